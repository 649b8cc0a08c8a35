/*
 * Runs each of the three HttpInterfaceService calls against InterfaceServer and reads back what it
 * echoed: the service name, yw_name and data fields. A code of OK shows that the md5 the server
 * recomputed matched. A server is started before and stopped after every test. The last test stops
 * it early to check the fixed string each call returns when nothing is listening.
 */
package com.sx.service;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.sx.common.InterConfig;
import com.sx.stub.InterfaceServer;

import java.util.HashMap;

import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpInterfaceServiceTest {
	private HttpServer server;

	@Before
	public void startStandIn() throws Exception {
		server = InterfaceServer.start(Integer.parseInt(InterConfig.getPort()));
	}

	@After
	public void stopStandIn() {
		server.stop(0);
	}

	private static void assertReceived(String answer, String serviceName, String ywName, String data) {
		JSONObject json = JSONObject.fromObject(answer);
		// OK means the md5 the server computed over param equals the md5 the client sent.
		assertEquals("OK", json.getString("code"));
		JSONObject param = json.getJSONObject("param");
		assertEquals(serviceName, param.getString("service_name"));
		assertEquals(ywName, param.getString("yw_name"));
		// Both sides are copied into HashMaps so that only keys and values are compared, whatever
		// their order in the JSON.
		assertEquals(new HashMap<>(JSONObject.fromObject(data)), new HashMap<>(param.getJSONObject("data")));
	}

	@Test
	public void rsdaglServiceSendsSignedRecord() throws Exception {
		assertReceived(HttpInterfaceService.rsdaglService("rsdagl", "人事档案", "J01", "Y02", "U03", "UTF-8"),
				"rsdagl", "人事档案", "{jgid:'J01',ywbh:'Y02',userNo:'U03'}");
	}

	@Test
	public void similarIdNoServiceSendsSignedQuery() throws Exception {
		assertReceived(HttpInterfaceService.similarIdNoService("similarIdNo", "近似身份证", "51", "199001", "1", "UTF-8"),
				"similarIdNo", "近似身份证", "{district:'51',birthday:'199001',sex:'1'}");
	}

	@Test
	public void gydagServiceSendsNumberAsString() throws Exception {
		// The int 7 must arrive as the string "7". The expected data uses single quotes, which
		// json-lib parses.
		assertReceived(HttpInterfaceService.gydagService("gydag", "干部档案", "D01", 7, "UTF-8"),
				"gydag", "干部档案", "{dagid:'D01',number:'7'}");
	}

	@Test
	public void unreachableServerAnswersConnectionTimeout() throws Exception {
		// With the listener gone the connection fails, and each call returns the fixed message
		// instead of throwing.
		server.stop(0);
		assertEquals("Connection Timeout !", HttpInterfaceService.rsdaglService("rsdagl", "", "J01", "Y02", "U03", "UTF-8"));
		assertEquals("Connection Timeout !", HttpInterfaceService.similarIdNoService("similarIdNo", "", "51", "199001", "1", "UTF-8"));
		assertEquals("Connection Timeout !", HttpInterfaceService.gydagService("gydag", "", "D01", 7, "UTF-8"));
	}
}

// Stand-in for the remote HTTP interface server: checks each POST's md5, echoes param with a code.
package com.sx.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Scanner;

import net.sf.json.JSONObject;

public class InterfaceServer {
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			JSONObject request = JSONObject.fromObject(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
			JSONObject param = request.getJSONObject("param");
			JSONObject answer = new JSONObject();
			answer.put("code", md5(param.toString()).equals(request.getString("md5")) ? "OK" : "MD5_MISMATCH");
			answer.put("param", param);
			byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	private static String md5(String text) throws IOException {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("Stand-in listening on 127.0.0.1:" + args[0]);
	}
}

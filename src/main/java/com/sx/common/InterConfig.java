/*
 * Loads the url, ip and port settings once, when the class is first initialised, from a properties
 * file on the class path, and serves them through static getters.
 */
package com.sx.common;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class InterConfig {
	private static String url;
	private static String ip;
	private static String port;
	static{
		try {
			Properties properties = new Properties();
			URL resource = InterConfig.class.getClassLoader().getResource("bksx_httpinterface.properties");
			try (InputStream in = resource.openStream()) {
				properties.load(in);
			}
			// A key missing from the file leaves its field null; if reading fails, the stack trace
			// is printed and all three fields stay null.
			url = properties.getProperty("url");
			ip = properties.getProperty("ip");
			port = properties.getProperty("port");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static String getUrl() {
		return url;
	}
	public static String getIp() {
		return ip;
	}
	public static String getPort() {
		return port;
	}
}

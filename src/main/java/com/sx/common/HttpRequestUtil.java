/*
 * Sends one POST request and returns the whole response body as a string. The Content-Type is JSON
 * or form encoding by isJson, while charset is used only to decode the answer. No timeouts are
 * set, so the connection and read timeouts are the HttpURLConnection defaults.
 */
package com.sx.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpRequestUtil {
	// POSTs params in UTF-8 as JSON, or as a form; decodes the answer with charset
	public static String doPost(String url, String params, String charset, boolean isJson) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", (isJson ? "application/json" : "application/x-www-form-urlencoded") + ";charset=UTF-8");
		// Closing the output stream finishes the request body before the response is read.
		try (OutputStream out = conn.getOutputStream()) {
			out.write(params.getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// For an error status such as 404 or 500, getInputStream throws IOException, so the caller
		// gets an exception and not the error body.
		try (InputStream in = conn.getInputStream()) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
		}
		// Decoding the full buffer once keeps a multibyte character intact even when it is split
		// across two 4096-byte reads.
		return body.toString(charset);
	}
}

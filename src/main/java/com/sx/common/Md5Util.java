/*
 * Hashes the UTF-8 bytes of text with MD5 and gives 32 lowercase hex digits, zero-padded because
 * BigInteger drops leading zeros.
 */
package com.sx.common;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	public static String encodeMd5(String text) throws NoSuchAlgorithmException {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
	}
}

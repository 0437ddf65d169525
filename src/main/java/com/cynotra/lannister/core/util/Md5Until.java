package com.cynotra.lannister.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Until {

	/** 
	 * @Title: getMd5In32 
	 * @Description: the 32 character lowercase hex md5 of the given text
	 * @param plainText
	 * @return String
	 */
	public static String getMd5In32(String plainText) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("MD5").digest(plainText.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}

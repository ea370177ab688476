package com.velteren.common.util.sign;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编解码
 */
public class Base64 {

	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}

	public static byte[] decode(String data) {
		return java.util.Base64.getMimeDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
	}
}

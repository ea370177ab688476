package com.cysabex.widget.betconfirm.tool;

/**
 * Base64 of the bet content sent to the server.
 */
public class Base64 {

	/** The standard Base64 alphabet, with padding, on one line. */
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}

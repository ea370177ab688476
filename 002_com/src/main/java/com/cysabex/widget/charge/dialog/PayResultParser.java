package com.cysabex.widget.charge.dialog;

/**
 * Reads the Alipay pay result "resultStatus={9000};memo={…};result={…}": 9000 paid, 8000 being
 * confirmed, anything else failed.
 */
public class PayResultParser {
	private final String resultStatus;
	private final String memo;
	private final String result;

	public PayResultParser(String raw) {
		resultStatus = field(raw, "resultStatus");
		memo = field(raw, "memo");
		result = field(raw, "result");
	}

	private static String field(String raw, String key) {
		if (raw == null) {
			return null;
		}
		for (String part : raw.split(";")) {
			part = part.trim();
			if (part.startsWith(key + "={") && part.endsWith("}")) {
				return part.substring(key.length() + 2, part.length() - 1);
			}
		}
		return null;
	}

	/** The status code, or null when the text holds none. */
	public String parse() {
		return resultStatus;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}

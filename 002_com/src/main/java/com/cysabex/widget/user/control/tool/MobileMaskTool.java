package com.cysabex.widget.user.control.tool;

/** Hides the middle of a phone number for display: 13812345678 shows as 138****5678. */
public final class MobileMaskTool {

	public static String maskMobile(String mobile) {
		if (mobile == null || mobile.length() < 7) {
			return mobile == null ? "" : mobile;
		}
		return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
	}
}

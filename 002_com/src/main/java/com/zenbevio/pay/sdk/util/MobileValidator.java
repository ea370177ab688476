/*
 * Accepts a trimmed string of exactly 11 digits whose first digit is 1; null or empty input gives
 * false.
 */
package com.zenbevio.pay.sdk.util;

import java.util.regex.Pattern;

public final class MobileValidator {

	public static boolean isMobileNumber(String user_mobile) {
		if (StringUtil.isEmpty(user_mobile)) {
			return false;
		}
		String cur_mobile = user_mobile.trim();
		String mobileNumber = "1[0-9]{10}";
		return Pattern.matches(mobileNumber, cur_mobile);
	}
}

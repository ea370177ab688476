package com.zenbevio.pay.sdk.util;

import android.text.TextUtils;

/**
 * 字符串工具。银行参数 flags 每位一个开关（'1' 需要，'0' 不需要）：第 1 位 CVV2，第 2 位有效期，第 3 位短信验证码；
 * 缺位时用默认值。
 */
public final class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	private static boolean flagAt(String flags, int index, boolean defValue) {
		if (TextUtils.isEmpty(flags) || flags.length() <= index) {
			return defValue;
		}
		return flags.charAt(index) == '1';
	}

	public static boolean isCvv2Required(String flags, boolean defValue) {
		return flagAt(flags, 0, defValue);
	}

	public static boolean isValidDateRequired(String flags, boolean defValue) {
		return flagAt(flags, 1, defValue);
	}

	public static boolean isSmsRequired(String flags, boolean defValue) {
		return flagAt(flags, 2, defValue);
	}

	/** 手机号只显示前 3 位和后 4 位，如 138****5678 */
	public static String maskPhoneNumber(String phone) {
		if (phone == null || phone.length() < 7) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}
}

package com.zenbevio.pay.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 居民身份证号校验：18 位（出生日期与校验位）或 15 位（出生日期）
 */
public final class IdCardValidator {
	private static final IdCardValidator instance = new IdCardValidator();
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	public static IdCardValidator getInstance() {
		return instance;
	}

	public boolean isValid(String idNo) {
		if (idNo == null) {
			return false;
		}
		String id = idNo.trim().toUpperCase();
		if (id.matches("[0-9]{15}")) {
			return isDate("19" + id.substring(6, 12));
		}
		if (!id.matches("[0-9]{17}[0-9X]") || !isDate(id.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
	}

	private static boolean isDate(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			format.parse(yyyyMMdd);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}

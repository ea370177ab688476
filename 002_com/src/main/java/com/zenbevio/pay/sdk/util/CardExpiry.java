package com.zenbevio.pay.sdk.util;

/**
 * 输入格式：卡有效期（MMYY）和分组显示的手机号（3-4-4，以空格分隔）
 */
public final class CardExpiry {

	/** 如 5 月 2027 年为 "0527" */
	public static String format(int month, int year) {
		return String.format("%02d%02d", month, year % 100);
	}

	/** 去掉非数字后按 3-4-4 加空格，光标仍停在原来那位数字之后 */
	public static void format(TextWithCursor input) {
		String text = input.text == null ? "" : input.text;
		int cursor = Math.max(0, Math.min(input.cursor, text.length()));
		int digitsBeforeCursor = 0;
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.isDigit(c)) {
				digits.append(c);
				if (i < cursor) {
					digitsBeforeCursor++;
				}
			}
		}
		StringBuilder out = new StringBuilder();
		int newCursor = 0;
		for (int i = 0; i < digits.length(); i++) {
			if (i == 3 || i == 7) {
				out.append(' ');
			}
			out.append(digits.charAt(i));
			if (i + 1 == digitsBeforeCursor) {
				newCursor = out.length();
			}
		}
		input.text = out.toString();
		input.cursor = newCursor;
	}
}

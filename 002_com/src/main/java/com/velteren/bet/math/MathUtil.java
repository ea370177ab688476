package com.velteren.bet.math;

/**
 * 号码数组工具
 */
public class MathUtil {

	/** 把号码数组用 "," 连成一注号码串（getCombination 等按 "," 拆回） */
	public static String combinArrayStr(String[] array) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < array.length; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(array[i]);
		}
		return sb.toString();
	}

	/** 数组中是否已有 str（空位跳过） */
	public static boolean arrayContainStr(String[] array, String str) {
		for (String s : array) {
			if (s != null && s.equals(str)) {
				return true;
			}
		}
		return false;
	}
}

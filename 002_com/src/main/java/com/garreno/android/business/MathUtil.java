package com.garreno.android.business;

/**
 * 组合、排列计数与号码串工具
 */
public class MathUtil {

	/** 数组中是否有与 str 相同的元素 */
	public static boolean arrayContainStr(String[] array, String str) {
		for (String s : array) {
			if (s != null && s.equals(str)) {
				return true;
			}
		}
		return false;
	}

	/** 以 "," 连接 */
	public static String combinArrayStr(String[] array) {
		return join(array, ",");
	}

	/** 以 "|" 连接（各位之间） */
	public static String combinArrayStrShu(String[] array) {
		return join(array, "|");
	}

	private static String join(String[] array, String flag) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < array.length; i++) {
			if (i > 0) {
				sb.append(flag);
			}
			sb.append(array[i]);
		}
		return sb.toString();
	}

	/** 从 n 个中取 k 个的组合数 C(n,k)，超出 int 时为 Integer.MAX_VALUE */
	public static int getCombinationCount(int n, int k) {
		if (k < 0 || k > n) {
			return 0;
		}
		k = Math.min(k, n - k);
		long result = 1;
		for (int i = 1; i <= k; i++) {
			result = result * (n - k + i) / i;
			if (result > Integer.MAX_VALUE) {
				return Integer.MAX_VALUE;
			}
		}
		return (int) result;
	}

	/** 从 n 个中取 k 个的排列数 P(n,k)，超出 int 时为 Integer.MAX_VALUE */
	public static int getPermutationCount(int n, int k) {
		if (k < 0 || k > n) {
			return 0;
		}
		long result = 1;
		for (int i = 0; i < k; i++) {
			result *= n - i;
			if (result > Integer.MAX_VALUE) {
				return Integer.MAX_VALUE;
			}
		}
		return (int) result;
	}
}

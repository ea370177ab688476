/*
 * Provides the drawing helpers that lottery number generators share: values are drawn from an
 * inclusive integer range with java.util.Random and turned into strings through a DecimalFormat
 * pattern. randomNumInInterval produces one set of formatted values, with or without repeats.
 * getPermutation and getCombination call it once per wanted set, retry any set whose sorted form
 * was already produced, and cap the count at MathUtil.getCombinationCount. getCombination_QXC
 * draws digits that may repeat and does not compare sets. The default genRandomNumber returns
 * null, so subclasses override it and call these helpers.
 */
package com.garreno.android.business.random;

import com.garreno.android.business.MathUtil;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Random;

/**
 * 所需的工具方法
 *
 */
public abstract class AbstractNumberRandomGen implements NumberRandomGen {
	@Override
	public String[] genRandomNumber(BetType kind, int nums) {
		return null;
	}

	/**
	 * 格式化输出
	 *
	 * @param pattern
	 * @param num
	 * @return
	 * @see java.text.DecimalFormat
	 */
	protected String formatNum(String pattern, int num) {
		// The pattern sets the padding, so formatNum("00", 7) gives "07".
		DecimalFormat df = new DecimalFormat(pattern);
		return df.format(num);
	}

	/**
	 * 产生某个区间指定数目的随机数
	 *
	 * @param smaller
	 *            小数
	 * @param bigger
	 *            大数
	 * @param number
	 *            随机数的数目
	 * @return 随机数数组
	 */
	private String[] randomNumInInterval(int smaller, int bigger, int number,
			boolean repeatable, String pattern) {
		// A negative upper bound, a negative count or a pattern containing a space yields an empty
		// array instead of drawing.
		if (bigger < 0 || number < 0 || pattern.contains(" ")) {
			return new String[0];
		}
		// The range is inclusive: for 1..35 the width is 35, nextInt(35) gives 0..34, and adding
		// smaller shifts that to 1..35.
		int width = bigger - smaller + 1;
		String[] ball = new String[number];
		DecimalFormat format = new DecimalFormat(pattern);
		Random random = new Random();
		// i advances only when a value is stored, so without repeats the loop redraws until it has
		// number distinct strings. This ends only if width is at least number.
		for (int i = 0; i < number;) {
			int temp = random.nextInt(width) + smaller;
			String tempStr = format.format(temp);
			// 可重复
			if (repeatable) {
				ball[i] = tempStr;
				i++;
				continue;
			}
			// 不可重复
			if (!MathUtil.arrayContainStr(ball, tempStr)) {
				ball[i] = tempStr;
				i++;
			}
		}
		return ball;
	}

	/**
	 * @param 功能
	 *            描述 : 获得3位排列
	 * @param number
	 *            个数
	 * @return
	 */
	protected String[] getPermutation3(int number) {
		// The count is clamped to 1..999 before drawing distinct values from 0..999.
		int size = number;
		if (size < 1)
			size = 1;
		if (size > 999)
			size = 999;
		// The pattern pads each value to three digits and puts a grouping separator between the
		// digits.
		return randomNumInInterval(0, 999, size, false, "0,0,0");
	}

	/**
	 * @param 功能
	 *            描述 : 获得排列
	 *
	 * @param smaller
	 *            小数
	 * @param bigger
	 *            大数
	 * @param permutationLen
	 *            排列长度
	 * @param number
	 *            随机数的数目
	 * @return
	 */
	protected String[] getPermutation(int smaller, int bigger,
			int permutationLen, int number, String pattern) {
		if (smaller < 0 || bigger < 0 || smaller > bigger)
			return new String[0];
		int maxnum = 0;
		int size = number;
		if (size < 1)
			size = 1;
		// The count is capped at the value MathUtil.getCombinationCount returns for the range size
		// and set length. For 1..15 with length 5 the range size is 15.
		maxnum = MathUtil.getCombinationCount((bigger - smaller + 1),
				permutationLen);
		if (size > maxnum)
			size = maxnum;
		String[] result = new String[size];
		for (int i = 0; i < size; i++) {
			String[] ballArray = randomNumInInterval(smaller, bigger,
					permutationLen, false, pattern);
			String permutation = MathUtil
					.combinArrayStr(ballArray);
			// The joined draw is split on commas and sorted, so the same numbers drawn in a
			// different order give one key. Sorting is on strings, which matches numeric order
			// only when the pattern pads every value to one width.
			String[] permutationArray=permutation.split(",");
			Arrays.sort(permutationArray);
			permutation= MathUtil
					.combinArrayStr(permutationArray);
			if (!MathUtil.arrayContainStr(result, permutation)) {
				result[i] = permutation;
			} else {
				// Decrementing i retries this slot after a duplicate set.
				i--;
			}
		}
		return result;
	}

	/**
	 * @param 功能
	 *            描述 : 获得直选复式
	 * @param smaller
	 *            小数
	 * @param bigger
	 *            大数
	 * @param combinationLen
	 *            复式的组合长度
	 * @param number
	 *            要产生的组合数目
	 * @return
	 */
	protected String[] getCombination(int smaller, int bigger,
			int combinationLen, int number, String pattern) {
		if (smaller < 0 || bigger < 0 || smaller > bigger)
			return new String[0];
		if (combinationLen < 1)
			return new String[0];

		int maxnum = 0;
		int size = number;
		if (size < 1)
			size = 1;
		maxnum = MathUtil.getCombinationCount((bigger - smaller + 1),
				combinationLen);
		if (size > maxnum)
			size = maxnum;

		String[] result = new String[size];
		String[] keys = new String[size];
		for (int i = 0; i < size; i++) {
			String[] temp = randomNumInInterval(smaller, bigger, combinationLen,
					false, pattern);
			// A copy keeps the draw order before temp is sorted. The sorted form is only the
			// uniqueness key in keys, while result returns the unsorted order.
			String[] arrs = new String[temp.length];
			System.arraycopy(temp, 0, arrs, 0, temp.length);
			Arrays.sort(temp);
			String combination = MathUtil
					.combinArrayStr(temp);
			if (!MathUtil.arrayContainStr(keys, combination)) {
				keys[i] = combination;
				result[i] = MathUtil
						.combinArrayStr(arrs);
			} else {
				i--;
			}
		}
		return result;
	}

	/**
	 * Prints each element on its own line to standard output.
	 */
	protected static void pintArray(Object[] objects) {
		for (int i = 0; i < objects.length; i++) {
			System.out.println(objects[i]);
		}
	}

	protected String[] getCombination_QXC(int smaller, int bigger,
			int combinationLen, int number, String pattern) {
		if (smaller < 0 || bigger < 0 || smaller > bigger)
			return new String[0];
		if (combinationLen < 1)
			return new String[0];

		int maxnum = 0;
		int size = number;
		if (size < 1)
			size = 1;
		maxnum = MathUtil.getCombinationCount((bigger - smaller + 1),
				combinationLen);
		if (size > maxnum)
			size = maxnum;

		String[] result = new String[size];
		// Each slot gets a fresh draw that may repeat digits, and sets are not compared, so two
		// slots can hold the same string.
		for (int i = 0; i < size; i++) {
			String[] temp = randomNumInIntervalQXC(smaller, bigger,
					combinationLen, false, pattern);
			String[] arrs = new String[temp.length];
			System.arraycopy(temp, 0, arrs, 0, temp.length);
			Arrays.sort(temp);
			// The string is joined from the unsorted copy, so the digits keep their drawn
			// positions.
			String combination = MathUtil
					.combinArrayStr(arrs);
			result[i] = combination;
		}
		return result;
	}

	/**
	 * 产生某个区间指定数目的随机数
	 *
	 * @param smaller
	 *            小数
	 * @param bigger
	 *            大数
	 * @param number
	 *            随机数的数目
	 * @return 随机数数组
	 */
	private String[] randomNumInIntervalQXC(int smaller, int bigger,
			int number, boolean repeatable, String pattern) {
		if (bigger < 0 || number < 0 || pattern.contains(" ")) {
			return new String[0];
		}
		int width = bigger - smaller + 1;
		String[] ball = new String[number];
		DecimalFormat format = new DecimalFormat(pattern);
		Random random = new Random();
		// Each position is drawn on its own, so digits may repeat; the repeatable argument is not
		// read.
		for (int i = 0; i < number; i++) {
			int temp = random.nextInt(width) + smaller;
			String tempStr = format.format(temp);
			ball[i] = tempStr;
		}
		return ball;
	}

}

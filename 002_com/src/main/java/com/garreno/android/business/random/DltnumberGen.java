/*
 * Builds Da Le Tou tickets: five distinct two-digit numbers from 1..35 and two from 1..12, each
 * group sorted, joined with "|". Tickets are redrawn until nums distinct ones exist. A negative
 * nums makes the array allocation throw.
 */
package com.garreno.android.business.random;

import com.garreno.android.business.MathUtil;

import java.util.Arrays;

/**
 * 大乐透单式随机数生成类
 * 
 * 
 */
public class DltnumberGen extends AbstractNumberRandomGen {

	/**
	 * 指定长度的大乐透随机数
	 */
	@Override
	public String[] genRandomNumber(BetType kind, int nums) {
		String[] result = super.genRandomNumber(kind, nums);
		result = new String[nums];
		for (int i = 0; i < nums;) {
			// With the "00" pattern every number has two digits, so the string sort below gives
			// numeric order, for example "03" before "12".
			String red_ball = super.getCombination(1, 35, 5, 1, "00")[0];
			String blue_ball = super.getCombination(1, 12, 2, 1, "00")[0];
			String[] array1 = red_ball.split(",");
			String[] array2 = blue_ball.split(",");
			Arrays.sort(array1);
			Arrays.sort(array2);
			String temp = MathUtil
					.combinArrayStr(array1)
					+ "|" + MathUtil.combinArrayStr(array2);
			boolean flag = false;
			for (int j = 0; j < nums; j++) {
				if (temp.equalsIgnoreCase(result[j])) {
					flag = true;
					break;
				}
			}
			// i advances only for a new ticket, so a duplicate leads to another draw.
			if (!flag) {
				result[i] = temp;
				i++;
			}
		}
		return result;
	}
}

package com.garreno.android.business.random;

import com.garreno.android.business.MathUtil;

import java.util.Arrays;

/**
 * 双色球单式随机数生成类
 */
public class SsqnumberGen extends AbstractNumberRandomGen {

	/**
	 * 指定注数的双色球随机号码：红球 01..33 中 6 个，蓝球 01..16 中 1 个，格式 "红,红,...|蓝"，各注不同
	 */
	@Override
	public String[] genRandomNumber(BetType kind, int nums) {
		String[] result = new String[nums];
		for (int i = 0; i < nums;) {
			String[] red = super.getCombination(1, 33, 6, 1, "00")[0].split(",");
			Arrays.sort(red);
			String blue = super.getCombination(1, 16, 1, 1, "00")[0];
			String temp = MathUtil.combinArrayStr(red) + "|" + blue;
			if (!MathUtil.arrayContainStr(result, temp)) {
				result[i] = temp;
				i++;
			}
		}
		return result;
	}
}

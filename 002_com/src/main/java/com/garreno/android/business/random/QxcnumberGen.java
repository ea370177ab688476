/*
 * Builds Qi Xing Cai tickets of seven digits 0..9 in drawn order, with repeats allowed. Each
 * ticket is joined by MathUtil.combinArrayStrShu, and tickets are redrawn until nums distinct
 * strings exist. A negative nums makes the array allocation throw.
 */
package com.garreno.android.business.random;

import com.garreno.android.business.MathUtil;

/**
 * 七星彩号码产生器
 * 
 * 
 */
public class QxcnumberGen extends AbstractNumberRandomGen {

	@Override
	public String[] genRandomNumber(BetType kind, int nums) {
		String[] result = super.genRandomNumber(kind, nums);
		result = new String[nums];
		for (int i = 0; i < nums;) {
			// Only the first of the drawn sets is used for each ticket.
			String red_ball = super.getCombination_QXC(0, 9, 7, nums, "0")[0];
			String[] array1 = red_ball.split(",");
			String temp = MathUtil.combinArrayStrShu(array1);
			boolean flag = false;
			for (int j = 0; j < nums; j++) {
				if (temp.equalsIgnoreCase(result[j])) {
					flag = true;
					break;
				}
			}
			// i advances only when the ticket is new, so duplicates are drawn again.
			if (!flag) {
				result[i] = temp;
				i++;
			}
		}
		return result;
	}
}

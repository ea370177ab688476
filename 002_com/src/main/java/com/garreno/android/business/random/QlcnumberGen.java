/*
 * Returns nums distinct sets of seven distinct two-digit numbers from 1..30, each set sorted.
 */
package com.garreno.android.business.random;

/**
 * 七乐彩号码产生器
 * 
 * 
 */
public class QlcnumberGen extends AbstractNumberRandomGen {

	@Override
	public String[] genRandomNumber(BetType kind, int nums) {
		String[] result = super.genRandomNumber(kind, nums);
		result = super.getPermutation(1, 30, 7, nums, "00");
		return result;
	}
}

/*
 * Returns nums distinct sets of five distinct two-digit numbers from 1..15, with the numbers in
 * each set sorted.
 */
package com.garreno.android.business.random;

/**
 * 号码大厅15选5随机数的产生器
 * 
 * 
 */
public class Hd15x5_numberGen extends AbstractNumberRandomGen {

	@Override
	public String[] genRandomNumber(BetType kind, int nums) {
		String[] result = super.genRandomNumber(kind, nums);
		result = super.getPermutation(1, 15, 5, nums, "00");
		return result;
	}
}

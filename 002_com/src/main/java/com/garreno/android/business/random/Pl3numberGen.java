/*
 * Produces Pai Lie San straight picks as distinct three-digit values. Only p3_zx is handled; every
 * other kind returns an empty array.
 */
package com.garreno.android.business.random;

/**
 * 排列三号码产生器
 * 
 * 
 */
public class Pl3numberGen extends AbstractNumberRandomGen {

	@Override
	public String[] genRandomNumber(BetType kind, int nums) {

		String[] result = super.genRandomNumber(kind, nums);

		switch (kind) {

		case p3_zx: {
			// The count is clamped to 1..999, so zero or negative requests still give one pick.
			if (nums < 1) {
				nums = 1;
			}
			if (nums > 999) {
				nums = 999;
			}
			result = super.getPermutation3(nums);
			break;
		}

		default:
			result = new String[0];
			break;

		}

		return result;
	}
}

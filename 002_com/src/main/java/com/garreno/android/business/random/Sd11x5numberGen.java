package com.garreno.android.business.random;

/**
 * 11选5 号码产生器：01..11 中按玩法取号
 */
public class Sd11x5numberGen extends AbstractNumberRandomGen {

	@Override
	public String[] genRandomNumber(BetType kind, int nums) {
		return super.getPermutation(1, 11, count(kind), nums, "00");
	}

	/** 玩法要选的号码个数 */
	private static int count(BetType kind) {
		switch (kind) {
		case sd11x5_r1:
			return 1;
		case sd11x5_r2:
		case sd11x5_q2zx:
		case sd11x5_q2gx:
			return 2;
		case sd11x5_r3:
		case sd11x5_q3zx:
		case sd11x5_q3gx:
			return 3;
		case sd11x5_r4:
			return 4;
		case sd11x5_r5:
			return 5;
		case sd11x5_r6:
			return 6;
		case sd11x5_r7:
			return 7;
		default:
			return 8;
		}
	}
}

/*
 * Holds the matches of one bet; calBonus turns their odds into the top prize, and compareTo orders
 * items by that prize.
 */
package com.cysabex.widget.betconfirm.domain.bean;

import com.velteren.common.util.MathTool;

import java.util.ArrayList;

/**
 * 单注奖金项
 */
public class BonusItem implements Comparable<BonusItem> {
	/**
	 * 彩种id
	 */
	public String lotteryId;
	/**
	 * 最高奖金
	 */
	public float bonus = 1;
	/**
	 * 倍数
	 */
	public int bei = 1;
	/**
	 * 每场赛事奖金信息
	 */
	public ArrayList<MacthItem> matchList;

	public BonusItem(String lotteryId) {
		super();
		this.lotteryId = lotteryId;
		matchList = new ArrayList<MacthItem>();
	}

	/**
	 * 计算最高奖金
	 */
	public void calBonus() {
		// Multiplies onto the current bonus, so it expects the initial 1: odds 1.5 and 2.0 give
		// 3.0, doubled to 6.0, and lottery 405 gives 3.9.
		for (MacthItem item : matchList) {
			bonus = MathTool.mulFloat(bonus, item.selSp);
		}

		bonus *= 2;

		// 彩种405 给付率为65%
		if ("405".equals(lotteryId)) {
			bonus *= 0.65F;
		}

		bonus = MathTool.getTwoFloat(bonus);
	}

	@Override
	public int compareTo(BonusItem another) {
		if (bonus > another.bonus)
			return 1;
		if (bonus < another.bonus)
			return -1;
		return 0;
	}

}

/*
 * Holds a prize amount and the list of RandomPlanOpen results, which stays null until assigned.
 */
package com.cysabex.widget.betgpc.domain.entry.randomplan;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class RandomPlanOpenBean extends BaseBean{

	/**
	 * 中奖奖金
	 */
	public int prize;

	public ArrayList<RandomPlanOpen> openRandomPlanList;
}

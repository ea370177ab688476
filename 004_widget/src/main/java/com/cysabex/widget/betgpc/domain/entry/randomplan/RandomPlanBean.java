/*
 * Holds the random plans of one response; the list is null until assigned.
 */
package com.cysabex.widget.betgpc.domain.entry.randomplan;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class RandomPlanBean extends BaseBean{

	public ArrayList<RandomPlan> randomPlanList;
		
}

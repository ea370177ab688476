/*
 * Picks the card with the largest value in one omission field: average, previous or maximum. Each
 * method sorts the caller's list in place in descending order of its field, parsed with
 * MathTool.parseInt, and returns the first element. As a result, the list's order changes after
 * every call.
 */
package com.cysabex.widget.betgpc.common;

import com.cysabex.widget.betgpc.klpoker.CardBean;
import com.velteren.common.util.MathTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PockerMaxOmissionTool {

	public static CardBean getMaxAvgMiss(ArrayList<CardBean> cardBeans)
	{
		Collections.sort(cardBeans, new Comparator<CardBean>() {

			@Override
			public int compare(CardBean arg0, CardBean arg1) {
				
				int cardA = 0;
				int cardB = 0;
				// If parsing throws, cardA is reset and cardB keeps 0, so the pair compares equal.
				// Otherwise "30" before "12" gives 12-30=-18 and the pair keeps its order.
				try
				{
					cardA = MathTool.parseInt(arg0.averageOmission);
					cardB = MathTool.parseInt(arg1.averageOmission);
				}catch (Exception e) {
					cardA = 0;
				}
				return cardB-cardA;
			}
		});
		// An empty list makes get(0) throw IndexOutOfBoundsException. On ties, Collections.sort is
		// stable, so the earliest card in the original order wins.
		return cardBeans.get(0);
	}



	public static CardBean getMaxPreMiss(ArrayList<CardBean> cardBeans)
	{
		Collections.sort(cardBeans, new Comparator<CardBean>() {

			@Override
			public int compare(CardBean arg0, CardBean arg1) {

				int cardA = 0;
				int cardB = 0;
				try
				{
					cardA = MathTool.parseInt(arg0.previousOmission);
					cardB = MathTool.parseInt(arg1.previousOmission);
				}catch (Exception e) {
					cardA = 0;
				}
				return cardB-cardA;
			}
		});
		return cardBeans.get(0);
	}



	public static CardBean getMaxMaxMiss(ArrayList<CardBean> cardBeans)
	{
		Collections.sort(cardBeans, new Comparator<CardBean>() {

			@Override
			public int compare(CardBean arg0, CardBean arg1) {

				int cardA = 0;
				int cardB = 0;
				try
				{
					cardA = MathTool.parseInt(arg0.maxOmission);
					cardB = MathTool.parseInt(arg1.maxOmission);
				}catch (Exception e) {
					cardA = 0;
				}
				return cardB-cardA;
			}
		});
		return cardBeans.get(0);
	}
}

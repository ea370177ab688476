/*
 * Counts tickets and builds bet strings for a two-zone game that takes five front numbers and two
 * back numbers. Counts multiply CommonLogic.combination per zone. Content joins each zone's
 * sorted, comma-joined numbers from the inherited getDisplayContent with '|', and in dan-tuo mode
 * puts '#' between dan and tuo.
 */
package com.velteren.bet.math;

import java.util.List;

public class DltLogic extends LotteryLogic {
	// 大乐透普通投注方式中的最小球数
	public int DLT_Normal_MINFIRST = 5;// 大乐透基本区位选数
	public int DLT_Normal_MINSECOND = 2;// 大乐透特别区位选数

	/**
	 * 普通投注的注数
	 */
	public int getNormalZhushu(int first, int second) {
		// Six front and three back numbers give C(6,5)*C(3,2) = 6*3 = 18.
		return CommonLogic.combination(first, DLT_Normal_MINFIRST) * CommonLogic.combination(second, DLT_Normal_MINSECOND);
	}

	/**
	 * 胆拖投注的注数
	 */
	public int getDTZhushu(int firstTuoLength, int firstDanLength, int secondTuoLength, int secondDanLength) {
		if (firstTuoLength <= 0 || firstDanLength <= 0 || secondTuoLength <= 0 || secondDanLength <= 0) {
			return 0;
		}
		// Tuo fill the places the dan leave: two front dan with four tuo give C(4,3)=4, and one
		// back dan with three tuo give C(3,1)=3, so 12; more dan than the zone minimum makes k
		// negative and the count 0.
		return CommonLogic.combination(firstTuoLength, DLT_Normal_MINFIRST - firstDanLength) * CommonLogic.combination(secondTuoLength, DLT_Normal_MINSECOND - secondDanLength);
	}

	/**
	 * 获得普通投注的投注内容
	 * 
	 * @param firstSelected
	 *            前区选择的号码数
	 * @param secondSelected
	 *            后区选择的号码数
	 * @return 普通投注的投注内容
	 */
	public String getNormalContent(List<String> firstSelected, List<String> secondSelected) {
		StringBuffer result = new StringBuffer();
		result.append(getDisplayContent(firstSelected, ","));
		result.append("|");
		result.append(getDisplayContent(secondSelected, ","));
		return result.toString();
	}

	/**
	 * 获得胆拖投注的的投注内容
	 */
	public String getDTContent(List<String> firstDanSelected, List<String> firstTuoSelected, List<String> secondDanSelected,
			List<String> secondTuoSelected) {
		StringBuffer result = new StringBuffer();
		result.append(getDisplayContent(firstDanSelected, ","));
		result.append("#");
		result.append(getDisplayContent(firstTuoSelected, ","));
		result.append("|");
		result.append(getDisplayContent(secondDanSelected, ","));
		result.append("#");
		result.append(getDisplayContent(secondTuoSelected, ","));
		return result.toString();
	}

}

package com.velteren.bet.math;

import java.util.List;

public class SsqLogic extends LotteryLogic {
	//双色球普通投注方式中的最小球数
	public int SSQ_Normal_MINRED = 6;//双色球
	public int SSQ_Normal_MINBLUE = 1;
	
	/**
	 * 获得普通投注方式的注数
	 * @param redSize 红球（第一区）的个数
	 * @param blueSize 蓝球（第二区）的个数
	 * @return 普通投注的注数
	 */
	public int getNormalZhushu(int redSize, int blueSize) {
		// For example, 7 red and 2 blue give C(7,6)*C(2,1) = 14.
		return CommonLogic.combination(redSize, SSQ_Normal_MINRED) * CommonLogic.combination(blueSize, SSQ_Normal_MINBLUE);
	}
	
	/**
	 * 获得胆拖投注方式的注数
	 * @param redLength 红球（第一区）拖的个数
	 * @param redSelectedLength 红球（第一区）胆的个数
	 * @param blueLength 蓝球（第二区）的个数
	 * @return 胆拖投注的注数
	 */
	public int getDTZhushu(int redLength, int redSelectedLength, int blueLength) {
		// Red tuo, red dan and blue must all be non-empty.
		if (redLength <=0 || redSelectedLength <=0 || blueLength <=0)
			return 0;
		
		// For example, 2 dan, 6 tuo and 1 blue give C(6,4)*1 = 15. 6 dan gives C(n,0) = 1, and
		// more than 6 gives 0.
		return CommonLogic.combination(redLength, SSQ_Normal_MINRED - redSelectedLength) * CommonLogic.combination(blueLength, SSQ_Normal_MINBLUE);
	}

	
	/**
	 * 获得普通投注的投注内容
	 * @param firstSelected 第一区选择的号码 (双色球中选择是红球)
	 * @param secondSelected 第二区选择的号码（双色球中是蓝球）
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
	 * @param firstDanSelected 第一区胆码（双色球中是红球）
	 * @param firstTuoSelected 第一区拖码（双色球中是红球）
	 * @param secondSelected 第二区选择的号码（双色球中是蓝球）
	 * @return 胆拖投注的投注内容
	 */
	public String getDTContent(List<String> firstDanSelected, List<String> firstTuoSelected, List<String> secondSelected) {
		// Output is "dan#tuo|blue", and each list is sorted and comma-joined.
		StringBuffer result = new StringBuffer();
		result.append(getDisplayContent(firstDanSelected, ","));
		result.append("#");
		result.append(getDisplayContent(firstTuoSelected, ","));
		result.append("|");
		result.append(getDisplayContent(secondSelected, ","));
		return result.toString();
	}
}

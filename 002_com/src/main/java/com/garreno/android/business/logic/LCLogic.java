package com.garreno.android.business.logic;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 竞彩篮球投注内容（注数、奖金与足球相同，见 JCZQLogic）
 */
public class LCLogic {

	/**
	 * 每场为 日期+场次号(结果,结果)，让分/大小分玩法再加 "@让分值"；胆码在前，与拖码以 "#" 分隔
	 */
	public static String getLCBetContent(ArrayList<Vector<Object>> iSelectBall) {
		return JCZQLogic.getBetContent(iSelectBall, true);
	}
}

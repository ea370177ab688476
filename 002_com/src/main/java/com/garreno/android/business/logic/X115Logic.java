/*
 * Counts bets and draws random picks for a numbered-ball game. getNormal chooses the minimum pick
 * count from Config by matching the play type against each constant and returns C(ballNum,
 * minimum); a play type matching none of them yields 0. getRandom copies generated picks into a
 * vector.
 */
package com.garreno.android.business.logic;

import com.garreno.android.business.random.BetType;
import com.garreno.android.business.random.Sd11x5numberGen;
import com.garreno.android.tool.Config;

import java.util.Vector;

public class X115Logic {

	// 玩法类型原样返回
	public static String getX115PlayType(String what) {
		String nums;
		nums = Config.FC_Play_Single;
		return what;
	}

	// x115普通投注计算
	public static int getNormal(int ballNum, String lotteryType) {
		int res = 0;
		// Both R3 play-type constants share GDX115_R3_MIN, R8 is matched only by the X115 constant
		// and R7 only by the GDX115 constant.
		if(lotteryType.equals(Config.X115_PLAY_BZ_R3) || lotteryType.equals(Config.GDX115_PLAY_BZ_R3)){
			res = CommonLogic.combination(ballNum,Config.GDX115_R3_MIN);
		}else if(lotteryType.equals(Config.X115_PLAY_BZ_R5) || lotteryType.equals(Config.GDX115_PLAY_BZ_R5)){
			res = CommonLogic.combination(ballNum,Config.GDX115_R5_MIN);
		}else if(lotteryType.equals(Config.X115_PLAY_BZ_R8)){
			res = CommonLogic.combination(ballNum,Config.X115_R8_MIN);
		}else if (lotteryType.equals(Config.GDX115_PLAY_BZ_R7)){
			res = CommonLogic.combination(ballNum, Config.GDX115_R7_MIN);
		}
		return res;
	}
	
	public static Vector<String> getRandom(int zhuShu) {
		Vector<String> vector = new Vector<String>();
		Sd11x5numberGen x115 = new Sd11x5numberGen();
		// Always generates BetType.sd11x5_r2 entries, whatever play type the caller is on.
		String result[] = x115.genRandomNumber(BetType.sd11x5_r2, zhuShu);
		int len = result.length;
		for(int i =0;i<len;i++){
			vector.add(result[i]);
		}
		return vector;
	}


}

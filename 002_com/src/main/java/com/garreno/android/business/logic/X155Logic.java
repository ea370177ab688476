/*
 * Counts bets and formats selections for a game whose bets pick Config.X155_ZX_MIN numbers.
 * getNormal returns C(ballNum, minimum), and getDT lowers the minimum by the banker count before
 * choosing from the non-banker numbers. getDisplayCon joins picks in their given order,
 * getDTContent writes sorted bankers and non-bankers separated by "#", and getRandom copies
 * generated picks from Hd15x5_numberGen.
 */
package com.garreno.android.business.logic;

import com.garreno.android.business.random.BetType;
import com.garreno.android.business.random.Hd15x5_numberGen;
import com.garreno.android.tool.Config;

import java.util.Arrays;
import java.util.Vector;

public class X155Logic {

	// x155普通投注计算
	public static int getNormal(int ballNum) {
		int res = 0;
		res = CommonLogic.combination(ballNum, Config.X155_ZX_MIN);
		return res;
	}

	// x155胆拖投注计算
	public static int getDT(int danNum, int tuoNum) {
		int res = 0;
		// Each banker already fills one slot, so only X155_ZX_MIN minus danNum are chosen from
		// tuoNum.
		res = CommonLogic.combination(tuoNum, Config.X155_ZX_MIN - danNum);
		return res;
	}
	
	
	public static Vector<String> getRandom(int zhuShu) {
		Vector<String> vector = new Vector<String>();
		Hd15x5_numberGen x155 = new Hd15x5_numberGen();
		String result[] = x155.genRandomNumber(BetType.fc15x5, zhuShu);
		int len = result.length;
		for (int i = 0; i < len; i++) {
			vector.add(result[i]);
		}
		return vector;
	}

	public static String getDisplayCon(Vector<String> selectBall,String splitFlag){
		StringBuffer content = new StringBuffer();
		// Joins in the caller's order without sorting; an empty vector gives "".
		int len = selectBall.size();
		if(len>0){
			for(int j=0;j<len-1;j++){
				content.append((selectBall.elementAt(j)+splitFlag));
			}
			content.append(selectBall.elementAt(len-1));
		}
		return content.toString();
	}
	
	/**
	 * Both groups are sorted lexicographically and comma-joined around "#"; each needs at least
	 * one element, since its last element is read directly.
	 */
	public static String getDTContent(Vector<String> danMa,Vector<String> tuoMa){
		StringBuffer content = new StringBuffer();
		Object[] object1 = danMa.toArray();
		Arrays.sort(object1);
		Object[] object2 = tuoMa.toArray();
		Arrays.sort(object2);
		int redLen = object1.length;
		int blueLen = object2.length;
		
		for(int i =0;i<redLen-1;i++){
			content.append(object1[i]+",");
		}
		content.append(object1[redLen-1]);
		
		content.append("#");

		for(int i=0;i<blueLen-1;i++){
			content.append(object2[i]+",");
		}
		content.append(object2[blueLen-1]);
		return content.toString();
		
	}
}

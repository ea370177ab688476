/*
 * Counts bets, builds bet strings and draws random picks for a red-and-blue ball game. Counts come
 * from CommonLogic.combination over the red and blue picks against minimums in Config; in banker
 * mode the banker reds are subtracted from the red minimum. The content builders sort each group
 * lexicographically and comma-join it, placing "#" between banker and non-banker reds and "|"
 * before the blues. getRandom draws picks from SsqnumberGen and getRandomContent joins them, with
 * a separate format for PL3 and FC3D.
 */
package com.garreno.android.business.logic;

import com.garreno.android.business.random.BetType;
import com.garreno.android.business.random.SsqnumberGen;
import com.garreno.android.tool.Config;

import java.util.Arrays;
import java.util.Vector;

public class SsqLogic {
	// 普通投注
	public static int getNormal(int RedNum, int BlueNum) {
		int iReturn;
		int iRed = 0;
		int iBlue = 0;
		iRed = CommonLogic.combination(RedNum, Config.SSQ_Normal_MINRED);
		iBlue = CommonLogic.combination(BlueNum, Config.SSQ_Normal_MINBLUE);
		iReturn = iRed * iBlue;
		return iReturn;
	}

	// 胆拖投注,RedNum已选拖码数
	public static int getDT(int RedNum, int NowDanRedNum, int BlueNum) {
		int iReturn;
		int iRed = 0;
		int iBlue = 0;
		// Each banker red already fills one red slot, so only the minimum minus NowDanRedNum reds
		// are chosen from RedNum.
		iRed = CommonLogic.combination(RedNum, Config.SSQ_Normal_MINRED
				- NowDanRedNum);
		iBlue = CommonLogic.combination(BlueNum, Config.SSQ_Normal_MINBLUE);
		iReturn = iBlue * iRed;
		return iReturn;
	}
	
	/**
	 * Expects at least one red and one blue, since the last element of each sorted group is read
	 * directly.
	 */
	public static String getContent(Vector<String> red,Vector<String> blue){
		StringBuffer content = new StringBuffer();
		Object[] object1 = red.toArray();
		Arrays.sort(object1);
		Object[] object2 = blue.toArray();
		Arrays.sort(object2);
		int redLen = object1.length;
		int blueLen = object2.length;
		
		for(int i =0;i<redLen-1;i++){
			content.append(object1[i]+",");
		}
		content.append(object1[redLen-1]);
		
		content.append("|");

		for(int i=0;i<blueLen-1;i++){
			content.append(object2[i]+",");
		}
		content.append(object2[blueLen-1]);
		return content.toString();
		
	}
	
	public static String getDTContent(Vector<String> redDan,Vector<String> redTuo,Vector<String> blue){
		StringBuffer content = new StringBuffer();
		Object[] object0 = redDan.toArray();
		Arrays.sort(object0);
		Object[] object1 = redTuo.toArray();
		Arrays.sort(object1);
		Object[] object2 = blue.toArray();
		Arrays.sort(object2);
		int redDanLen = object0.length;
		int redTuoLen = object1.length;
		int blueLen = object2.length;
		
		for(int i = 0;i<redDanLen-1;i++){
			content.append(object0[i]+",");
		}
		// "#" follows the bankers only when there are any, and "|" follows the non-banker reds
		// only when there are any, e.g. banker ["05"], others ["09","01"] and blue ["03"] give
		// "05#01,09|03".
		if(redDanLen>=1){
			content.append(object0[redDanLen-1]);
			content.append("#");
		}
		
		for(int i = 0;i<redTuoLen-1;i++){
			content.append(object1[i]+",");
		}
		
		if(redTuoLen>=1){
			content.append(object1[redTuoLen-1]);
			content.append("|");
		}
		
		for(int j=0;j<blueLen-1;j++){
			content.append(object2[j]+",");
		}
		if(blueLen>=1){
			content.append(object2[blueLen-1]);
		}
		return content.toString();
	}
	
	public static String getRandomContent(Vector<String> randomCon, String splitFlag,String lotteryType) {
		StringBuffer content = new StringBuffer();
		int len = randomCon.size();
		for (int i = 0; i < len - 1; i++) {
			String iCon = randomCon.elementAt(i);
			// Only PL3 and FC3D entries are reformatted; other lottery types are joined unchanged.
			if(lotteryType.equalsIgnoreCase(Config.PL3) || lotteryType.equalsIgnoreCase(Config.FC3D)){
				iCon = getFCPL3RandomContent(iCon);
			}
			content.append(iCon + splitFlag);
		}
		if (len >= 1) {
			String iCon = randomCon.elementAt(len - 1);
			if(lotteryType.equalsIgnoreCase(Config.PL3) || lotteryType.equalsIgnoreCase(Config.FC3D)){
				iCon = getFCPL3RandomContent(iCon);
			}
			content.append(iCon);
		}

		return content.toString();
	}
	
	private static String getFCPL3RandomContent(String iCon){
		StringBuffer conSB = new StringBuffer();
		// The character class splits on either "," or "|", and the pieces are rejoined with "|",
		// e.g. "1,2|3" becomes "1|2|3".
		String[] ballValues = iCon.split("[,,|]");
		int len = ballValues.length;
		for(int j = 0; j < len - 1; j++){
			conSB.append(ballValues[j]).append("|");
		}
		if (len >= 1) {
			conSB.append(ballValues[len - 1]);
		}
		return conSB.toString();
	}
	
	public static Vector<String> getRandom(int zhuShu) {
		Vector<String> vector = new Vector<String>();
		SsqnumberGen ssq = new SsqnumberGen();
		// Asks the generator for zhuShu entries of BetType.ssq and copies them into the vector in
		// order.
		String result[] = ssq.genRandomNumber(BetType.ssq, zhuShu);
		int len = result.length;
		for(int i =0;i<len;i++){
			vector.add(result[i]);
		}
		return vector;
	}

	public static String getDisplayCon(Vector<String> selectBall,String splitFlag){
		StringBuffer content = new StringBuffer();
		Object[] o = selectBall.toArray();
		// Sorts lexicographically and joins with splitFlag; an empty vector gives "".
		Arrays.sort(o);
		int len = o.length;
		if(len>0){
			for(int j=0;j<len-1;j++){
				content.append(o[j]+splitFlag);
			}
			content.append(o[len-1]);
		}
		return content.toString();
	}
	
}

/*
 * Counts bets for a two-zone number pick and formats dan-and-tuo selections into bet text. The
 * count methods multiply one CommonLogic.combination per zone and return -1 when either zone is
 * invalid. getRandom wraps DltnumberGen output in a Vector.
 */
package com.garreno.android.business.logic;

import com.garreno.android.business.random.BetType;
import com.garreno.android.business.random.DltnumberGen;
import com.garreno.android.tool.Config;

import java.util.Arrays;
import java.util.Vector;

public class DltLogic {

	/**
	 * 单式和普通都由这个方法统计
	 * @param FirstNum 前区选号个数
	 * @param SecondNum 后区选号个数
	 * @return 总注数
	 */
	public static int getZXCombination(int FirstNum, int SecondNum) {
		// combination returns -1 when fewer numbers are picked than the minimum. Otherwise, for
		// example, combination(7,5) reduces n to 2 and computes 7*6/2 = 21.
		int FirstResult = CommonLogic.combination(FirstNum,Config.DLT_Normal_MINFIRST);      //红球
		int SecondResult = CommonLogic.combination(SecondNum,Config.DLT_Normal_MINSECOND);   //蓝球
		if (FirstResult < 0 || SecondResult < 0)
			return -1;
		return (FirstResult*SecondResult);
	}

	/**
	 * 胆拖投注
	 * @param tFirstNum 组合运算，托码球总数
	 * @param dFirstNum 去组合，胆码球总数  
	 * @param tSecondNum 组合运算，托码球总数
	 * @param dSecondNum 去组合，胆码球总数
	 * @return 总注数
	 */
	public static int getDT(int tFirstNum,int dFirstNum,int tSecondNum,int dSecondNum) {
		// Each zone chooses its minimum minus the dan count from the tuo numbers; if the dan count
		// exceeds the minimum, n is negative and the result is -1.
		int FirstResult=CommonLogic.combination(tFirstNum,Config.DLT_Normal_MINFIRST-dFirstNum);  //前区托球中取（最少个数-胆）
		int SecondResult=CommonLogic.combination(tSecondNum,Config.DLT_Normal_MINSECOND-dSecondNum);   //后区托球中取（最少个数-胆）
		if (FirstResult < 0 || SecondResult < 0)
			return -1;
		return FirstResult*SecondResult;
	}

	/**
	 * 机选返回的结果
	 * @param zhuShu 注数
	 * @return Vector<String> 机选结果集
	 */
	public static Vector<String> getRandom(int zhuShu) {
		Vector<String> vector=new Vector<String>();
		DltnumberGen dlt = new DltnumberGen();   
		// Results keep the generator's order, one string per bet.
		String result[]  = dlt.genRandomNumber(BetType.dlt, zhuShu);
		int len=result.length;
		for(int i=0;i<len;i++)
			vector.add(result[i]);
		return vector;
	}
	/**
	 * 得到集合后的投注内容
	 * @param selectD_FirstBallA  选择的胆码
	 * @param selectT_FirstBallA  选择的拖码
	 * @param selectD_SecondBallB 选择的胆码
	 * @param selectT_SecondBallB 选择的拖码
	 * @return 数字内容
	 */
	public static String getDTContent(Vector<String> selectD_FirstBallA,Vector<String> selectT_FirstBallA,Vector<String> selectD_SecondBallB,Vector<String> selectT_SecondBallB){
		StringBuffer content = new StringBuffer();
		Object selectD_FirstArray[]=selectD_FirstBallA.toArray();
		// Arrays.sort on Object[] uses each element's natural order, so the elements must be
		// mutually comparable, and Strings sort character by character.
		Arrays.sort(selectD_FirstArray);
		Object selectT_FirstArray[]=selectT_FirstBallA.toArray();
		Arrays.sort(selectT_FirstArray);
		Object selectD_SecondArray[]=selectD_SecondBallB.toArray();
		Arrays.sort(selectD_SecondArray);
		Object selectT_SecondArray[]=selectT_SecondBallB.toArray();
		Arrays.sort(selectT_SecondArray);

		int D_FirstLen=selectD_FirstArray.length;
		int T_FirstLen=selectT_FirstArray.length;
		int D_SecondLen=selectD_SecondArray.length;
		int T_SecondLen=selectT_SecondArray.length;
		// The layout is front dan "#" front tuo "|" back dan "#" back tuo. For example, [03,01],
		// [05,02], [] and [07,11] give "01,03#02,05|07,11".
		for (int i=0;i<D_FirstLen-1;i++){
			content.append(selectD_FirstArray[i]+ ",");
		}
		if (D_FirstLen>=1){
			content.append(selectD_FirstArray[D_FirstLen-1]);
			content.append("#");
		}
		for (int i=0;i<T_FirstLen-1;i++){
			content.append(selectT_FirstArray[i]+ ",");
		}
		if (T_FirstLen>=1){
			content.append(selectT_FirstArray[T_FirstLen-1]);
			// The "|" follows only a non-empty front tuo list, so when that list is empty the
			// back-zone numbers follow directly.
			content.append("|");
		}
		for (int i=0;i<D_SecondLen-1;i++){
			content.append(selectD_SecondArray[i]+ ",");
		}
		if (D_SecondLen>=1){
			content.append(selectD_SecondArray[D_SecondLen-1]);
			content.append("#");
		}
		for (int i=0;i<T_SecondLen-1;i++){
			content.append(selectT_SecondArray[i]+ ",");
		}
		if (T_SecondLen>=1){
			content.append(selectT_SecondArray[T_SecondLen-1]);
		}
		return content.toString();
	}
}

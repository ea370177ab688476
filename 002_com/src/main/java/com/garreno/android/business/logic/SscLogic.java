/*
 * Counts bets and builds bet strings for a five-position digit game. getFCNormal multiplies the
 * per-position counts that the private combination helper computes against Config.SSC_MIN. The
 * string builders either sort the picks and join them with a caller-given separator, or keep the
 * caller's order and join digits with commas and positions with "|".
 */
package com.garreno.android.business.logic;

import com.garreno.android.tool.Config;

import java.util.Arrays;
import java.util.Vector;

public class SscLogic {

	/**
	 * 各位选号数组合后相乘得出注数
	 */
	public static int getFCNormal(int GeWeiNum, int ShiWeiNum,
			int BaiWeiNum,int QianWeiNum,int WanWeiNum) {
		int iWan = 0;
		int iQian = 0;
		int iBai = 0;
		int iGe = 0;
		int iShi = 0;
		iWan = combination(WanWeiNum, Config.SSC_MIN);
		iQian = combination(QianWeiNum, Config.SSC_MIN);
		iBai = combination(BaiWeiNum, Config.SSC_MIN);
		iShi = combination(ShiWeiNum, Config.SSC_MIN);
		iGe = combination(GeWeiNum, Config.SSC_MIN);
		// combination returns -1 for a position with fewer than Config.SSC_MIN picks, so an odd
		// number of such positions makes the product negative; the sign flip returns its
		// magnitude.
		int iReturn=iGe * iShi*iBai*iQian*iWan;
		if (iReturn < 0) {
			iReturn = -iReturn;
		}
		return iReturn;
	}

	/**
	 * Computes C(m,n) by repeated multiplication and division, returning -1 when either argument
	 * is negative or m is less than n.
	 */
	private static int combination(int m, int n) {
		int i = 0;
		int j = 0;
		int result = 0;
		if (m >= 0 && n >= 0 && m >= n) {
			// Uses the smaller of n and m-n, e.g. C(5,3) is computed as C(5,2).
			if (n >= m - n) {
				n = m - n;
			}
			if (n == 0) {
				result = 1;
			} else {
				result = m;
				j = m - 1;
				i = 2;
				while (i <= n) {
					// Multiplying before dividing keeps every partial result an exact C(m,i), e.g.
					// for C(5,2) the result goes 5 then 5*4/2 = 10.
					result = result * j / i;
					i++;
					j--;
				}
			}
		} else {
			result = -1;
		}
		return result;
	}


	/**
	 * 排序后用 splitFlag 连接所选号码
	 */
	public static String getSSCContent(Vector<String> selectBall, String splitFlag) {
		StringBuffer content = new StringBuffer();
		Object[] objArray = selectBall.toArray();
		// The picks are strings, so the sort is lexicographic, e.g. "10" sorts before "2"; an
		// empty vector returns "".
		Arrays.sort(objArray);
		int len = objArray.length;
		if (len > 0) {
			for (int j = 0; j < len - 1; j++) {
				content.append(objArray[j] + splitFlag);
			}
			content.append(objArray[len - 1]);
		}
		return content.toString();

	}
	
	/**
	 * 排序后直接连接所选号码，末尾加 splitFlag
	 */
	public static String getSSC_Cmd_Content(Vector<String> selectBall, String splitFlag) {
		StringBuffer content = new StringBuffer();
		Object[] objArray = selectBall.toArray();
		Arrays.sort(objArray);
		int len = objArray.length;
		if (len > 0) {
			for (int j = 0; j < len - 1; j++) {
				content.append(objArray[j]);
			}
			// Digits are concatenated with no separator and splitFlag is added once at the end,
			// e.g. ["3","1"] with ";" gives "13;".
			content.append(objArray[len - 1]);
			content.append(splitFlag);
		}
		return content.toString();

	}

	
	/**
	 * 按位拼接投注内容
	 * @param wanWei 万位
	 * @param qianWei 千位
	 * @param baiWei 百位
	 * @param shiWei 十位
	 * @param geWei 个位
	 */
	public static String getSSCContent( Vector<String> wanWei, Vector<String> qianWei,Vector<String> baiWei, Vector<String> shiWei,
			Vector<String> geWei) {
		// Keeps each position in the caller's order without sorting; a null position counts as
		// zero picks.
		StringBuffer content = new StringBuffer();
		int wanLen = 0;
		int qianLen = 0;
		int baiLen = 0;
		int shiLen = 0;
		int geLen = 0;
		wanLen = wanWei == null ? 0 : wanWei.size();
		qianLen = qianWei == null ? 0 : qianWei.size();
		baiLen = baiWei == null ? 0 : baiWei.size();
		shiLen = shiWei == null ? 0 : shiWei.size();
		geLen = geWei == null ? 0 : geWei.size();
		
		//万位
		if (wanLen > 0) {
			for (int k = 0; k < wanLen - 1; k++) {
				content.append(wanWei.elementAt(k) + ",");
			}
			content.append(wanWei.elementAt(wanLen - 1));
		}
		// "|" is written only when this position has picks and the next vector is non-null, e.g.
		// ten-thousands ["1","2"], thousands ["3"] and the rest null give "1,2|3".
		if (wanLen > 0 && qianWei != null) {
			content.append("|");
		}
		
		//千位
		if (qianLen > 0) {
			for (int k = 0; k < qianLen - 1; k++) {
				content.append(qianWei.elementAt(k) + ",");
			}
			content.append(qianWei.elementAt(qianLen - 1));
		}
		if (qianLen > 0 && baiWei != null) {
			content.append("|");
		}
		
		//百位
		if (baiLen > 0) {
			for (int j = 0; j < baiLen - 1; j++) {
				content.append(baiWei.elementAt(j) + ",");
			}
			content.append(baiWei.elementAt(baiLen - 1));
		}
		if (baiLen > 0 && shiWei != null) {
			content.append("|");
		}
		
		//十位
		if (shiLen > 0) {
			for (int k = 0; k < shiLen - 1; k++) {
				content.append(shiWei.elementAt(k) + ",");	
			}
			content.append(shiWei.elementAt(shiLen - 1));
		}
		if (shiLen > 0 && geWei != null) {
			content.append("|");
		}
		
		//个位
		if (geLen > 0) {
			for (int k = 0; k < geLen - 1; k++) {
				content.append(geWei.elementAt(k) + ",");
			}
			content.append(geWei.elementAt(geLen - 1));
		}
		
		return content.toString();
	}

	/**
	 * 大小单双：十位与个位两两组合
	 * 
	 * @param shiWei
	 * @param geWei
	 */
	public static String getSSC_dxds_content(Vector<String> shiWei, Vector<String> geWei) {
		StringBuffer content = new StringBuffer();
		int shiLen = shiWei.size();
		int geLen = geWei.size();
		if (shiLen > 0 && geLen > 0) {
			// Pairs every tens pick with every units pick, each pair ending in ";", e.g. ["1","2"]
			// and ["3"] give "1|3;2|3;".
			for (int k = 0; k < shiLen; k++) {
				for (int j = 0; j < geLen; j++) {
					content.append(shiWei.elementAt(k) + "|"
							+ geWei.elementAt(j) + ";");
				}
			}
		}
		return content.toString();

	}

}

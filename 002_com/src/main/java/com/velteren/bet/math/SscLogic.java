/*
 * Counts tickets and builds bet strings for positional digit games keyed by lottery code.
 * getNormalZhushu chooses how many leading positions count for the code and multiplies their
 * lengths through countZhushu. The content builders join selections in the order given, without
 * sorting, and getXingConent returns both a display string and a coded string.
 */
package com.velteren.bet.math;

import java.util.ArrayList;
import java.util.Vector;

public class SscLogic extends LotteryLogic {

	/**
	 * 获取不同模式时的普通注数
	 * @param lotteryCode 彩票编码
	 * @param wanNum 万位球数
	 * @param qianNum 千位球数
	 * @param baiNum 百位球数
	 * @param shiNum 十位球数
	 * @param geNum 个位球数
	 * @return 普通投注的注数
	 */
	public int getNormalZhushu(String lotteryCode, int wanNum, int qianNum, int baiNum, int shiNum, int geNum) {
		int[][] a = null;
		// A null lotteryCode throws NullPointerException here; codes other than the four listed
		// leave a null, and countZhushu then returns 0.
		if(lotteryCode.equals("175")){	//时时彩
			a = new int[][]{{wanNum,1},{qianNum,1},{baiNum,1},{shiNum,1},{geNum,1}};
		}else if(lotteryCode.equals("179")){	//三星彩
			// Only the first three counts are read: 2, 3 and 1 give 6, and shiNum and geNum are
			// ignored.
			a = new int[][]{{wanNum,1},{qianNum,1},{baiNum,1}};
		}else if(lotteryCode.equals("186")){	//二星彩
			a = new int[][]{{wanNum,1},{qianNum,1}};
		}else if(lotteryCode.equals("190")){	//一星彩
			a = new int[][]{{wanNum,1}};
		}
		return countZhushu(a);
	}

	/**
	 * 获得时时彩投注内容 
	 * @param 五个位置的数字
	 * @return 
	 */
	public String getContent(Vector<String> wan, Vector<String> qian,Vector<String> bai,Vector<String> shi,Vector<String> ge) {
		StringBuffer content = new StringBuffer();
		int len1 = wan == null ? 0 : wan.size();
		int len2 = qian == null ? 0 : qian.size();
		int len3 = bai == null ? 0 : bai.size();
		int len4 = shi == null ? 0 : shi.size();
		int len5 = ge == null ? 0 : ge.size();
		if (len1 > 0) {
			for (int i = 0; i < len1 - 1; i++) {
				content.append(wan.elementAt(i) + ",");
			}

			content.append(wan.elementAt(len1 - 1));
		}

		// A bar follows a segment only if that segment is non-empty and the next vector is
		// non-null, so empty positions collapse: wan [1], qian empty, bai [2] give 1|2.
		if (len1 > 0 && qian != null)
			content.append("|");

		if (len2 > 0) {
			for (int i = 0; i < len2 - 1; i++) {
				content.append(qian.elementAt(i) + ",");
			}

			content.append(qian.elementAt(len2 - 1));
		}

		if (len2 > 0 && bai != null)
			content.append("|");

		if (len3 > 0) {
			for (int i = 0; i < len3 - 1; i++) {
				content.append(bai.elementAt(i) + ",");
			}

			content.append(bai.elementAt(len3 - 1));
		}

		if (len3 > 0 && shi != null)
			content.append("|");

		if (len4 > 0) {
			for (int i = 0; i < len4 - 1; i++) {
				content.append(shi.elementAt(i) + ",");
			}

			content.append(shi.elementAt(len4 - 1));
		}

		if (len4 > 0 && ge != null)
			content.append("|");

		if (len5 > 0) {
			for (int i = 0; i < len5 - 1; i++) {
				content.append(ge.elementAt(i) + ",");
			}

			content.append(ge.elementAt(len5 - 1));
		}
		return content.toString();

	}
	/**    
	 * 获得大小单双投注内容 
	 * @param tensVecStr 十位的选项
	 * @param unitVecStr 个位的选项
	 * @return 
	 */
	public String getDxdsContent(Vector<String> tensVecStr,Vector<String> unitVecStr) {
		StringBuffer content = new StringBuffer();
		int len1 = tensVecStr.size();
		int len2 = unitVecStr.size();
		if (len1 > 0 && len2 > 0) {
			for (int i = 0; i < len1; i++) {
				for(int j=0;j<len2; j++){
					// Every tens choice is paired with every unit choice: tens [a,b] and units [c]
					// give 192%a|c;192%b|c; and an empty vector on either side gives an empty
					// string.
					content.append("192%"+tensVecStr.elementAt(i) +"|"+ unitVecStr.elementAt(j) +";");
				}
			}
		}
		return content.toString();
	}
	/**
	 * 获得时时彩内容，后台使用两种格式
	 * @param 	五个位置的数字
	 * @return  两种格式
	 * 			前台格式 1,2 4,5 5,6 5,6 8,7
	 * 			后台格式 val%0,1|0,2|0,4|0,5|1,5|1,6|2,5|2,6|3,5|3,6|4,8|4,7;
	 */
	public ArrayList<String> getXingConent(ArrayList<Vector<String>> list,String code) {
		ArrayList<String> ret = new ArrayList<String>();
		int nSize = list.size();
		StringBuffer content = new StringBuffer("");
		StringBuffer val = new StringBuffer(code + "%");
		for (int i=0; i<nSize; i++) {
			Vector<String> view = list.get(i);
			if (view.size() > 1) {
				// The remove changes the caller's vector, so calling again on the same list drops
				// another element; vectors of size one or zero are skipped and get no separator.
				view.remove(0);	//去掉0索引
				int vSize = view.size();
				for (int j=0; j<vSize; j++) {
					content.append(view.get(j));
					val.append(view.get(j));
					if (j != vSize-1){
						content.append(" ");
						val.append(",");
					}
				}
				// A separator follows each kept position except the code's last index, and other
				// codes get none; for code 186, [x,1,2] and [x,5] give "1 2 | 5" and "186%1,2|5;".
				if(code.equals("175")){	//时时彩
					if(i!=4){
						content.append(" | ");
						val.append("|");
					}
				}else if(code.equals("179")){	//三星彩
					if(i!=2){
						content.append(" | ");
						val.append("|");
					}
				}else if(code.equals("186")){	//二星彩
					if(i!=1){
						content.append(" | ");
						val.append("|");
					}
				}
			}
		}
		val.append(";");
		ret.add(content.toString());
		ret.add(val.toString());
		return ret;
	}
}

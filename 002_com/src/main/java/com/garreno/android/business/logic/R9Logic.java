/*
 * Counts bets for a pick-nine game over match rows and builds the bet strings sent for it.
 * getR9DanTuo reads a comma-separated selection in which bracketed rows are bankers, multiplies
 * the banker rows' option counts and passes the other rows' option counts to
 * CommonLogic.combineTotalCount. The content builders take a list whose entry at index j maps the
 * key String.valueOf(j) to that row's token vector, with "(" and ")" tokens marking a banker row.
 * getTZR9Content uses checkDanTuo to choose between a "banker#non-banker" string and the plain
 * per-row listing from getR9Content_NoDan.
 */
package com.garreno.android.business.logic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class R9Logic {
	// 认9胆拖注数：带()的为胆码场次，其余非空的为拖码场次
	public static int getR9DanTuo(String iContent) {
		int tuoSum = 0;
		int dandanCount = 0;
		// Starts at 1 so the banker product is neutral when there are no bankers.
		int TypeNum = 1;
		int tuoCount = 0;
		String tuoBallNum = "";
		String[] iConArray = iContent.split(",");
		int conLen = iConArray.length;
		for (int i = 0; i < conLen; i++) {
			String iCon = iConArray[i].trim();
			if (iCon.indexOf("(") != -1 && iCon.indexOf(")") != -1) {
				// 胆码场次，去掉括号后的选项数相乘
				dandanCount++;
				// Each character is one option once the two brackets are removed, e.g. "(31)" has
				// 4 characters, so 2 options.
				tuoSum = iCon.toCharArray().length - 2;
				TypeNum = TypeNum * tuoSum;
			} else {
				// 拖码场次，记录选项数
				if (!iCon.equals("")) {
					tuoCount++;
					// Records the option count of each non-banker row, e.g. "310" adds "3,".
					tuoBallNum = tuoBallNum + iCon.toCharArray().length + ",";
				}
			}
		}
		// Drops the trailing comma, e.g. "3,1,2," becomes "3,1,2".
		tuoBallNum = tuoBallNum.substring(0, tuoBallNum.lastIndexOf(","));
		String[] tuoCodeArray = tuoBallNum.split(",");
		// Each banker fixes one of the nine matches, so the non-banker rows must fill the rest,
		// e.g. 2 bankers leave 7.
		int passType = 9 - dandanCount;
		return CommonLogic.combineTotalCount(tuoCodeArray, TypeNum, tuoCount, passType);
	}

	// split 为各场之间的分隔符
	public static String getR9Content(ArrayList<HashMap<String, Vector<String>>> listItem, String split) {
		StringBuffer content = new StringBuffer();
		int row = listItem.size();
		for (int j = 0; j < row; j++) {
			HashMap<String, Vector<String>> hash = listItem.get(j);
			Vector<String> vector = hash.get(String.valueOf(j));
			int vectorNum = vector.size();
			// A row whose second token is ")" adds nothing but its separator, so later rows keep
			// their positions; other rows concatenate their tokens, e.g. ["3","1"] gives "31".
			if (vectorNum < 2 || !vector.elementAt(1).equals(")")) {
				StringBuffer str = new StringBuffer();
				for (int i = 0; i < vectorNum; i++) {// 一个选号内容
					str.append(vector.elementAt(i));
				}
				content.append(str);
				// The separator follows every row but the last, so the row count survives even for
				// empty rows.
				if (j < row - 1) {
					content.append(split);
				}
			} else {
				if (j < row - 1) {
					content.append(split);
				}
			}
		}
		return content.toString();
	}
	
	//获得任九胆拖内容
	public static String getTZR9Content(ArrayList<HashMap<String, Vector<String>>> listItem, String split) {
		StringBuffer content = new StringBuffer();
		if (checkDanTuo(listItem)) {
			StringBuffer danCon = new StringBuffer();
			StringBuffer tuoCon = new StringBuffer();
			int row = listItem.size();
			for (int i = 0; i < row; i++) {
				HashMap<String, Vector<String>> hash = listItem.get(i);
				Vector<String> vector = hash.get(String.valueOf(i));
				int num = vector.size();
				// A banker row with options looks like ["(","3","1",")"]; the inner loop takes
				// only indexes 1 to num-2, giving "3,1" before sorting, and the non-banker string
				// gets "_" for this row.
				if (num > 2 && vector.contains("(") && vector.contains(")")) {
					StringBuffer danTeamCon = new StringBuffer();
					for (int j = 1; j < num - 1; j++) {
						danTeamCon.append(vector.elementAt(j));
						if (j < num - 2) {
							danTeamCon.append(",");
						}
					}
					danCon.append(SfcLogic.sortResult(danTeamCon.toString()));
					tuoCon.append("_");
					if (i < row - 1) {
						danCon.append(split);
						tuoCon.append(split);
					}
				} else if (num == 2 && vector.contains("(")) {
					tuoCon.append("_");
					danCon.append("_");
					if (i < row - 1) {
						tuoCon.append(split);
						danCon.append(split);
					}
				} else {
					// A non-banker row goes comma-joined into the non-banker string while the
					// banker string holds "_".
					if (num > 0) {
						StringBuffer matchTeam = new StringBuffer();
						for (int m = 0; m < num; m++) {
							matchTeam.append(vector.elementAt(m));
							if (m < num - 1) {
								matchTeam.append(",");
							}
						}
						tuoCon.append(SfcLogic.sortResult(matchTeam.toString()));
						danCon.append("_");
						if (i < row - 1) {
							tuoCon.append(split);
							danCon.append(split);
						}
					} else {
						tuoCon.append("_");
						danCon.append("_");
						if (i < row - 1) {
							tuoCon.append(split);
							danCon.append(split);
						}
					}

				}

			}
			// Both halves have one entry per row, so positions line up across the "#".
			content.append(danCon);
			content.append("#");
			content.append(tuoCon);
		} else {
			content.append(getR9Content_NoDan(listItem,split));
		}
		return content.toString();
	}
	
	/**
	 * Returns true at the first row holding both a "(" and a ")" token.
	 */
	private static boolean checkDanTuo(ArrayList<HashMap<String, Vector<String>>> listItem){
		boolean dtFlag = false;
		int row = listItem.size();
		for (int i = 0; i < row; i++) {
			HashMap<String, Vector<String>> hash = listItem.get(i);
			Vector<String> vector = hash.get(String.valueOf(i));
			if(vector.contains("(") && vector.contains(")")){
				dtFlag=true;
				break;
			}
		}
		return dtFlag;
	}
	
	private static String getR9Content_NoDan(ArrayList<HashMap<String, Vector<String>>> listItem, String split){
		StringBuffer content = new StringBuffer();
		int row = listItem.size();
		for (int j = 0; j < row; j++) {
			HashMap<String, Vector<String>> hash = listItem.get(j);
			Vector<String> vector = hash.get(String.valueOf(j));
			int vectorNum = vector.size();
			StringBuffer str = new StringBuffer();
			for (int i = 0; i < vectorNum - 1; i++) {// 一个选号内容
				str.append(vector.elementAt(i));
				// With a "(" present, no comma follows index 0 or index vectorNum-2, so
				// ["(","3","1",")"] becomes "(3,1)"; without brackets ["3","1","0"] becomes
				// "3,1,0".
				if (!vector.contains("(") || (i != 0 && i != vectorNum - 2)) {
					str.append(",");
				}
			}
			if (vectorNum >= 1) {
				str.append(vector.elementAt(vectorNum - 1));
			} else {
				// An empty row is written as "_".
				str.append("_");
			}
			content.append(str);
			if (j < row - 1) {
				content.append(split);
			}
		}
		return content.toString();
	}
}

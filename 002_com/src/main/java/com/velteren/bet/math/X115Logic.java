/*
 * Counts bets and builds display and bet-content strings for 11-choose-5, quick-three (K3),
 * seven-number and time-lottery (SSC) plays, and produces one random pick for high-frequency
 * lotteries. Plays are identified by numeric string codes. Counting methods pass a chosen-number
 * count and a bet size to CommonLogic.combination, and content methods join sorted numbers into
 * "code%numbers;" entries. getGpcJxOne ties the rest together: it draws a row from one of the
 * static play-type tables and generates numbers for that play through RandomNumberGen. It then
 * feeds them to the builders here, to SscLogic or to the inherited getDisplayContent. getGpcJxOne
 * relies on the row order of those shared tables.
 */
package com.velteren.bet.math;

import com.velteren.bet.util.LotteryTypeTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

public class X115Logic extends LotteryLogic{
	
	//时时彩玩法
	public static String[][] SSC_PLAYTYPES = new String[][]{
		{"175","五星"},
		{"179","三星"},{"186","二星"},
		{"190","一星"},{"192","大小单双"}
	};
	
	//快三玩法
	public static String[][] K3_PLAYTYPES = new String[][]{
		{"280","和值"},
		{"281","二同号单选"},{"282","二同号复选"},
		{"283","二不同"},{"284","三同号单选"},
		{"285","三同号通选"},{"286","三不同"},
		{"287","三连号通选"}
	};
	
	//11选5玩法
	public static String[][] X115_PLAYTYPES = new String[][]{
		{"204","任三"},{"208","任五"},
		{"210","任六"},{"214","任八"},
		{"200","前一"},{"222","前二组"},
		{"218","前三组"},{"212","任七"},
	};
	
	/**
	 * 
	* @Description: 11选5普通玩法获得注数
	 */
	public static int getX115NormalZhushu(int count,String playType){
		int zhushu = 0;
		// Each code fixes how many numbers make one bet; for example, 204 passes k=3, so five
		// chosen numbers call combination(5, 3). Codes not listed leave the result at 0.
		if (playType.equals("204")) {
			zhushu = CommonLogic.combination(count, 3);
		} else if (playType.equals("208")) {
			zhushu = CommonLogic.combination(count, 5);
		} else if (playType.equals("202")) {
			zhushu = CommonLogic.combination(count, 2);
		} else if (playType.equals("206")) {
			zhushu = CommonLogic.combination(count, 4);
		} else if (playType.equals("214")) {
			zhushu = CommonLogic.combination(count, 8);
		} else if (playType.equals("210")) {
			zhushu = CommonLogic.combination(count, 6);
		} else if (playType.equals("212")) {
			zhushu = CommonLogic.combination(count, 7);
		} else if (playType.equals("200")) {
			zhushu = CommonLogic.combination(count, 1);
		} else if (playType.equals("222")) {
			zhushu = CommonLogic.combination(count, 2);
		} else if (playType.equals("218")) {
			zhushu = CommonLogic.combination(count, 3);
		}
		return zhushu;
	}
	
	/**
	 * 
	* @Description: 11选5直选获得注数，counts为每一位选择的号码个数
	 */
	public static int getX115ZhiXZhushu(String playType,int[] counts){
		int[][] posCounts = null;
		// Direct plays count position by position: 220 reads the first two entries of counts and
		// 216 the first three, so counts must be at least that long. Each row pairs one position's
		// count with 1.
		if (playType.equals("220")) {
			posCounts = new int[][]{{counts[0], 1}, {counts[1], 1}};
		} else if (playType.equals("216")) {
			posCounts = new int[][]{{counts[0], 1}, {counts[1], 1}, {counts[2], 1}};
		}
		return countZhushu(posCounts);
	}
	
	/**
	 * 
	* @Description: 11选5直选内容，每一位之间用|分隔
	 */
	public static String getX115ZhiXContent(String playType,Vector<String>... balls){
		StringBuffer zhiXBuffer = new StringBuffer();
		// Numbers within a position are comma-joined, positions are separated by "|", and codes
		// other than 220 and 216 give an empty string.
		if (playType.equals("220")) {
			zhiXBuffer.append(getDisplayContent(balls[0], ","));
			zhiXBuffer.append("|");
			zhiXBuffer.append(getDisplayContent(balls[1], ","));
		} else if (playType.equals("216")) {
			zhiXBuffer.append(getDisplayContent(balls[0], ","));
			zhiXBuffer.append("|");
			zhiXBuffer.append(getDisplayContent(balls[1], ","));
			zhiXBuffer.append("|");
			zhiXBuffer.append(getDisplayContent(balls[2], ","));
		}
		return zhiXBuffer.toString();
	}
	
	/**
	 * 
	* @Description: 11选5胆拖获得注数，danCount为胆码个数，tuoCount为拖码个数
	 */
	public static int getX115DTZhushu(int danCount,int tuoCount,String playType){
		int zhushu = 0;
		// The bet size minus the dan count is chosen from the tuo count; for example, 225 with 1
		// dan and 4 tuo calls combination(4, 2). Unlisted codes give 0.
		if (playType.equals("225")) {
			zhushu = CommonLogic.combination(tuoCount, 3 - danCount);
		} else if (playType.equals("224")) {
			zhushu = CommonLogic.combination(tuoCount, 2 - danCount);
		} else if (playType.equals("226")) {
			zhushu = CommonLogic.combination(tuoCount, 4 - danCount);
		} else if (playType.equals("227")) {
			zhushu = CommonLogic.combination(tuoCount, 5 - danCount);
		} else if (playType.equals("228")) {
			zhushu = CommonLogic.combination(tuoCount, 6 - danCount);
		} else if (playType.equals("229")) {
			zhushu = CommonLogic.combination(tuoCount, 7 - danCount);
		} else if (playType.equals("230")) {
			zhushu = CommonLogic.combination(tuoCount, 8 - danCount);
		}
		return zhushu;
	}
	
	/**
	 * 
	* @Description:七乐彩胆拖内容
	 */
	public static String getQlcDTContent(Vector<String> danBalls,Vector<String> tuoBalls){
		StringBuffer qlcBuffer = new StringBuffer();
		// Dan and tuo groups are each comma-joined, then separated by "#".
		qlcBuffer.append(getDisplayContent(danBalls, ",")).append("#").append(getDisplayContent(tuoBalls, ","));
		return qlcBuffer.toString();
	}
	
	/**
	 * 
	* @Description: 快三获得注数
	 */
	public static int getK3NormalZhushu(int count,String playType){
		int zhushu = 0;
		if (playType.equals("280") || playType.equals("284") || playType.equals("282")) {
			// 和值、三同号单选、二同号复选的注数即为选择的个数
			zhushu = count;
		} else if (playType.equals("286")) {
			// Three-different needs at least three numbers and two-different at least two; fewer
			// leaves 0 bets.
			if (count >= 3) {
				zhushu = CommonLogic.combination(count, 3);	
			}
		} else if (playType.equals("283")) {
			if (count >= 2) {
				zhushu = CommonLogic.combination(count, 2);	
			}
		} else if (playType.equals("285") || playType.equals("287")) {
			// 285 and 287 are one fixed bet, so any non-empty selection counts as exactly one.
			if (count > 0) {
				zhushu = 1;
			}
		}
		return zhushu;
	}
	/**
	 * 
	* @Description:获取要展示的内容
	 */
	public static String getK3DisplayCon(Vector<String> k3NumList,String playType,String split){
		StringBuffer kjStrBuffer = new StringBuffer();
		if ("280".equals(playType)) {
			// Sums are parsed to ints so they sort numerically: {"10","9"} becomes 9,10, whereas
			// string sorting would put "10" first.
			int[] ll = toInts(k3NumList);
			Arrays.sort(ll);
			//和值，直接全部展示即可
			int len = ll.length;
			if (len > 0) {
				// Every value but the last gets the separator appended, so no separator trails the
				// result, and an empty list gives "".
				for (int i = 0; i < len - 1; i++) {
					kjStrBuffer.append(ll[i] + split);
				}
				kjStrBuffer.append(ll[len - 1]);
			}
		} else if ("282".equals(playType)) {
			Object[] ll = k3NumList.toArray();
			Arrays.sort(ll);
			// 二同号复选，每个号码展示为 xx*
			int len = ll.length;
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					// Each number is written twice followed by "*", so "3" becomes "33*".
					kjStrBuffer.append(ll[i]).append(ll[i]).append("*");
					if (i != len - 1) {
						kjStrBuffer.append(split);
					}
				}
			}
		} else {
			//其他玩法，号码用分隔符连接展示
			Object[] ll = k3NumList.toArray();
			// Other plays sort as strings, which matches numeric order for single-digit dice
			// values.
			Arrays.sort(ll);
			int len = ll.length;
			if (len > 0) {
				for (int i = 0; i < len - 1; i++) {
					kjStrBuffer.append(ll[i] + split);
				}
				kjStrBuffer.append(ll[len - 1]);
			}
		}
		return kjStrBuffer.toString();
	}
	
	/**
	 * 
	* @Description: 获取要投注的号码内容
	 */
	public static String getK3Content(Vector<String> k3NumList,String playType){
		StringBuffer kjStrBuffer = new StringBuffer();
		if ("280".equals(playType)) {
			int[] ll = toInts(k3NumList);
			Arrays.sort(ll);
			//和值，每个号码单独一注
			int len = ll.length;
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					// Each sum becomes its own entry: {"4","10"} gives "280%4;280%10;".
					kjStrBuffer.append(playType + "%" + ll[i] + ";");
				}
			}
		} else if ("285".equals(playType) || "287".equals(playType)) {
			// 285 and 287 carry no numbers, so any non-empty list yields just "285%;" or "287%;"
			// and its contents are ignored.
			if (k3NumList.size() > 0) {
				kjStrBuffer.append(playType + "%" + ";");
			}
		} else {
			//其他玩法
			Object[] ll = k3NumList.toArray();
			Arrays.sort(ll);
			int len = ll.length;
			if (len > 0) {
				if("284".equals(playType) || "282".equals(playType)){
					//三同号单选和二同号复选，每个号码单独一注
					for (int i = 0; i < len; i++) {
						// One entry per number: 284 with {"5","2"} gives "284%2;284%5;".
						kjStrBuffer.append(playType + "%" + ll[i] + ";");
					}
				}else {
					// All numbers form one entry: 286 with {"5","2","3"} gives "286%2,3,5;".
					kjStrBuffer.append(playType + "%");
					for (int i = 0; i < len; i++) {
						kjStrBuffer.append(ll[i] + ",");
					}
					//最后一个逗号需要去掉
					kjStrBuffer.deleteCharAt(kjStrBuffer.length()-1);
					kjStrBuffer.append(";");
				}
			}
		}
		return kjStrBuffer.toString();
	}
	
	/**
	 * 
	* @Description: 快三投注内容，281、288、289需要两组号码，其他玩法只用第一组
	 */
	public static String getK3Content(Vector<String> fePo,Vector<String> yiPo,String playType){
		// The second list is read only for 281, 288 and 289, so callers may pass null for it with
		// any other code, as getGpcJxOne does.
		StringBuffer kjStrBuffer = new StringBuffer();
		if ("288".equalsIgnoreCase(playType) || 
				"289".equalsIgnoreCase(playType) || 
				"281".equalsIgnoreCase(playType)) {
			//特殊处理这几种玩法的号码
			int[] fe = toInts(fePo);
			Arrays.sort(fe);
			int[] yi = toInts(yiPo);
			Arrays.sort(yi);
			int lenFe = fe.length;
			int lenYi = yi.length;
			// If either group is empty, nothing is written and the result is "".
			if(lenFe > 0 && lenYi > 0){
				if ("288".equalsIgnoreCase(playType) || "289".equalsIgnoreCase(playType)) {
					//两组号码之间用#分隔
					kjStrBuffer.append(playType + "%");
					// For example, 288 with {1,2} and {5} gives "288%1,2#5;".
					for (int i = 0; i < lenFe; i++) {
						kjStrBuffer.append(fe[i] + ",");
					}
					kjStrBuffer.deleteCharAt(kjStrBuffer.length()-1);
					kjStrBuffer.append("#");
					for (int i = 0; i < lenYi; i++) {
						kjStrBuffer.append(yi[i] + ",");
					}
					//最后一个逗号需要去掉
					kjStrBuffer.deleteCharAt(kjStrBuffer.length()-1);
					kjStrBuffer.append(";");
				}else {
					//二同号单选，双号和单号逐个组合成一注
					for (int i = 0; i < lenFe; i++) {
						for (int j = 0; j < lenYi; j++) {
							// Every double pairs with every single: {1,2} and {5} give
							// "281%1,1,5;281%2,2,5;".
							kjStrBuffer.append(playType + "%" + fe[i] +","+ fe[i]+ "," +yi[j] + ";");
						}
					}
				}
			}
		}else {
			// Any other code falls back to the single-list builder, and yiPo is ignored.
			kjStrBuffer.append(getK3Content(fePo, playType));
		}
		return kjStrBuffer.toString();
	}
	
	/**
	 * 
	* @Description: 获取快三二同号单选要展示的内容
	 */
	public static String getK3EdDisplayCon(Vector<String> fePo,String split){
		StringBuffer kjStrBuffer = new StringBuffer();
		int[] eds = toInts(fePo);
		Arrays.sort(eds);
		int len = eds.length;
		if (len > 0) {
			for (int i = 0; i < len - 1; i++) {
				// Each value is written twice as text: {5,2} sorts to 2,5 and, with a space
				// separator, gives "22 55".
				kjStrBuffer.append("" + eds[i] + eds[i] + split);
			}
			kjStrBuffer.append("" + eds[len - 1] + eds[len - 1]);
		}
		return kjStrBuffer.toString();
	}

	/**
	 * 
	* @Description: string型转换成int型
	 */
	public static int[] toInts(Vector<String> intList) {
        int[] ints = new int[intList.size()];
        for (int i = 0; i < ints.length; i++) {
            // Integer.parseInt throws NumberFormatException on any non-numeric entry, such as a
            // label or an empty string.
            ints[i] = Integer.parseInt(intList.get(i));
        }
        return ints;
    }

	/**
	 * 
	* @Description: 高频彩机选一注
	* return ArrayList<String>  玩法编号,玩法名称,展示内容,投注内容
	 */
	public static ArrayList<String> getGpcJxOne(String lotNo) {
		ArrayList<String> rs = new ArrayList<String>();
		RandomNumberGen rng = new RandomNumberGen();
		// Code 313 skips the tables and builds play 701 with a two-digit padded number, so 7 gives
		// display "07" and content "701%07;".
		if("313".equals(lotNo)){
			//冠亚军
			rs.add("701");
			rs.add("猜冠军");
			int number = rng.getRandomInt(1,12);
			String du = new DecimalFormat("00").format(number);
			rs.add(du);
			rs.add("701%" + du + ";");
		}else{
			String[][] playName = null;
			if(LotteryTypeTool.isK3(lotNo)){
				playName = K3_PLAYTYPES;
			}else if(LotteryTypeTool.isSsc(lotNo)){
				playName = SSC_PLAYTYPES;
			}else if ("303".equals(lotNo) || "312".equals(lotNo)
					|| "305".equals(lotNo) || "309".equals(lotNo)
					|| "310".equals(lotNo) || "304".equals(lotNo)) {
				playName = X115_PLAYTYPES;
			}
			//随机选择一种玩法
			int playIndex = rng.getRandomInt(0,playName.length-1);
			rs.add(playName[playIndex][0]);
			rs.add(playName[playIndex][1]);
			if (LotteryTypeTool.isK3(lotNo)) {
				//快三
				Vector<String> num = new Vector<String>();
				Vector<String> num2 = null;
				// Three distinct dice values are drawn once, and each K3 play takes what it needs
				// from them, so the double and single of 281 never coincide.
				String[] k3RanNum = rng.randomNumInInterval(1, 6, 3, false, "0");
				if (playIndex == 0) {
					// 和值，随机选择3-18中的一个
					num.add("" + rng.getRandomInt(3, 18));
				} else if (playIndex == 1) {
					// 双号单选，双号和单号必须各选一个号
					num2 = new Vector<String>();
					// For 281, the first value is the double and the second is the single, kept in
					// separate lists for the two-list content builder.
					num.add(k3RanNum[0]);
					num2.add(k3RanNum[1]);
				} else if (playIndex == 2) {
					//二同号复选是只选双号
					num.add(k3RanNum[0]);
				} else if (playIndex == 5 || playIndex == 7) {
					//三同号通选和三连号通选没有号码
					num.add(playIndex == 5 ? "三同号通选" : "三连号通选");
				} else if (playIndex == 6) {
					//三不同号选择3个号码
					for (int i = 0; i < 3; i++) {
						num.add(k3RanNum[i]);
					}
				} else if (playIndex == 3) {
					//二不同号选择2个号码
					for (int i = 0; i < 2; i++) {
						num.add(k3RanNum[i]);
					}
				} else if (playIndex == 4) {
					//三同号单选只需要选择一个号码
					num.add(k3RanNum[0] + "," + k3RanNum[0] + "," + k3RanNum[0]);
				}
				// 281 is shown as the doubled number, " | ", then the single, such as "33 | 5";
				// 285 and 287 show only their label, and the label stored in num is never parsed.
				if (playIndex == 1) {
					//特殊显示二同号单选  xx 展示内容
					rs.add(getK3EdDisplayCon(num, " ") + " | " + getK3DisplayCon(num2, playName[playIndex][0], " "));
				} else if(playIndex == 5 || playIndex == 7){
					//三同号通选和三连号通选，都是没有号码选择的
					rs.add(playIndex == 5 ? "三同号通选" : "三连号通选");
				}else {
					rs.add(getK3DisplayCon(num, playName[playIndex][0], " "));
				}
				// num2 is null except for 281, and among these plays only 281 makes the builder
				// read the second list.
				rs.add(getK3Content(num, num2, playName[playIndex][0]));
				
			}else if (LotteryTypeTool.isSsc(lotNo)) {
				//时时彩
				SscLogic sscLogic = new SscLogic();
				if (playIndex == 4) {
					//大小单双特殊处理
					String[] dxds = rng.randomNumInInterval(0, 3, 2, true, "0");
					final String[] dxdsStr = new String[]{"大","小","单","双"};
					Vector<String> dxFeList = new Vector<String>();
					Vector<String> dxYiList = new Vector<String>();
					dxFeList.add(dxdsStr[Integer.parseInt(dxds[0])]);
					dxYiList.add(dxdsStr[Integer.parseInt(dxds[1])]);
					rs.add(getDisplayContent(dxFeList, " ") + " | " +getDisplayContent(dxYiList, " "));
					// The lists are cleared and refilled with the raw indices, which are what
					// getDxdsContent receives.
					dxFeList.clear();
					dxYiList.clear();
					dxFeList.add(dxds[0]);
					dxYiList.add(dxds[1]);
					rs.add(sscLogic.getDxdsContent(dxFeList, dxYiList));
				}else {
					ArrayList<Vector<String>> sscList = new ArrayList<Vector<String>>();
					//产生5个随机数
					String[] rN = rng.randomNumInInterval(0, 9, 5, true,"0");
					// Five position lists each start with an empty-string entry, and positions
					// beyond rnCount keep only that placeholder.
					for (int i = 0; i < 5; i++) {
						Vector<String> sn = new Vector<String>();
						sn.add("");
						sscList.add(sn);
					}
					//多少位投注，根据参数不一样
					int rnCount = 5;
					// Rows 1, 2 and 3 fill 3, 2 and 1 positions from the front, while row 0 fills
					// all five.
					if(playIndex == 1){
						rnCount = 3;
					}else if (playIndex == 2) {
						rnCount = 2;
					}else if (playIndex == 3) {
						rnCount = 1;
					}
					
					for (int i = 0; i < rnCount; i++) {
						sscList.get(i).add(rN[i]);
					}

					// addAll appends every entry getXingConent returns after the code and name.
					rs.addAll(sscLogic.getXingConent(sscList, playName[playIndex][0]));
				}			
				
			}else if (LotteryTypeTool.isX115(lotNo)) {
				//十一选五随机生成数量
				Vector<String> num = new Vector<String>();
				// Eight distinct zero-padded numbers cover the largest selection, row 3 (214) with
				// eight, and smaller plays take a prefix in draw order.
				String[] rN = rng.randomNumInInterval(1, 11, 8, false, "00");
				//从1-11中随机选择8个不重复的号码
				//选择的数量，根据playIndex的不同，而不同
				int countNum = 1;
				String playType = null;
				// The codes here repeat X115_PLAYTYPES row by row, so the two must change
				// together.
				if (playIndex == 0) {
					countNum = 3;
					playType = "204";
				} else if (playIndex == 1) {
					countNum = 5;
					playType = "208";
				} else if (playIndex == 2) {
					countNum = 6;
					playType = "210";
				} else if (playIndex == 3) {
					countNum = 8;
					playType = "214";
				} else if (playIndex == 4) {
					countNum = 1;
					playType = "200";
				} else if (playIndex == 5) {
					countNum = 2;
					playType = "222";
				} else if (playIndex == 6) {
					countNum = 3;
					playType = "218";
				} else if (playIndex == 7) {
					countNum = 7;
					playType = "212";
				}
				
				for (int i = 0; i < countNum; i++) {
					num.add(rN[i]);
				}
				// Display is space-joined, and content is one entry, so 204 with 03,07,11 gives
				// "204%03,07,11;".
				rs.add(getDisplayContent(num, " "));
				rs.add(playType + "%" + getDisplayContent(num, ",") + ";");
			}
		}
		
		return rs;
	}
}

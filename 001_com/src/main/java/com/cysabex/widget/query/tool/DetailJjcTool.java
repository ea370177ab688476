/*
 * Prepares bet rows for the query detail screens. getJjcRowVector and getNewJjcRowVector turn a
 * raw string or a detail bean into positional lists whose entry 0 is the banker marker. dealRow
 * turns a draw and a bet into one display string, with HTML font tags around hits and 胆/拖 labels.
 * All methods are static and keep no state.
 */
package com.cysabex.widget.query.tool;

import com.cysabex.widget.query.data.querydetail.JjcBetDetailBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.Vector;

public class DetailJjcTool {
	/**
	 * Entry 0 is "胆" if the content contains it and "" otherwise; the marker is then removed and
	 * the rest split on "|", so "胆a|b" gives [胆, a, b]. String.split drops trailing empty parts,
	 * so the list length varies with the content.
	 */
	public static Vector<String> getJjcRowVector(String con) {
		Vector<String> vector = new Vector<String>();
		if (StringTool.isNotNull(con)) {
			String tempCon = new String(con);
			if (con.contains("胆")) {
				vector.add("胆");
				tempCon = con.replace("胆", "");
			} else {
				vector.add("");
			}
			String[] cons = tempCon.split("\\|");
			for (int i = 0; i < cons.length; i++) {
				vector.add(StringTool.isNotNull(cons[i]) ? cons[i] : "");
			}
		}
		return vector;
	}

	/**
	 * A fixed positional layout that callers read by index. When betContent is empty the marker is
	 * "", so every later field keeps its index.
	 */
	public static Vector<String> getNewJjcRowVector(JjcBetDetailBean bean) {
		Vector<String> vector = new Vector<String>();
		DebugLog.logInfo("bean: " + bean.betContent + "  " + bean.spContent
				+ bean.result);
		String tempContent = null;
		if (StringTool.isNotNull(bean.betContent)) {
			if (bean.betContent.contains("胆")) {
				vector.add("胆");
			} else {
				vector.add("");
			}
			tempContent = bean.betContent.replace("胆", "").trim();
		} else {
			vector.add("");
		}
		// Indexes: 1 week, 2 match number, 3 home team, 4 whole score, 5 guest team, 6 concede, 7
		// sp content, 8 result, 9 bet content without 胆, 10 match name, 11 match time, 12 floatSp.
		// Indexes 6 to 9 go through getDefultNotNullStr; the rest are added as they are.
		vector.add(bean.week);
		vector.add(bean.matchNo);
		vector.add(bean.homeTeam);
		vector.add(bean.wholeScore);
		vector.add(bean.guestTeam);
		vector.add(StringTool.getDefultNotNullStr(bean.concede, ""));
		vector.add(StringTool.getDefultNotNullStr(bean.spContent, ""));
		vector.add(StringTool.getDefultNotNullStr(bean.result, ""));
		vector.add(StringTool.getDefultNotNullStr(tempContent, ""));
		vector.add(bean.matchName);
		vector.add(bean.matchTime);
		vector.add(bean.floatSp);

		DebugLog.logInfo("vector.size: " + vector.size());
		return vector;
	}
	/**
	 * 方法描述: 处理投注内容的显示, 开奖号码命中的投注号码用颜色标记,
	 * 胆拖内容以"胆"/"拖"标出, 逗号替换为空格
	 * <p>
	 * 参数: 
	 * @param gameId 游戏ID
	 * @param openNum 开奖号码: 如: 01,04,07,09,10|07,14,15,17,25
	 * @param betContent 投注内容
	 * @param selectType 玩法类型, 包含"和值"时按和值处理
	 * @param bet2Reds 和值命中时是否标红
	 * @param luckball 幸运球号码 
	 * @return String 处理后的显示内容
	 */
	public static String dealRow(String gameId,String openNum, String betContent,
			String selectType, boolean bet2Reds, String luckball) {
		// With a draw, only as many "|" parts as the shorter side has are rewritten, and any later
		// bet parts stay unchanged.
		String str = "";

		boolean isSum = false;

		//双色球红球数量
		int ssqRedCount = 0;
		
		if (StringTool.isNotNull(openNum)) {// 开奖号码不为空,开奖了
			/* 确定是否和值 */
			if (StringTool.isNotNull(selectType)) {
				isSum = (selectType.contains("和值")) ? true : false;
			}

			// A sum play compares against one total: the draw 1|3|5 becomes "9", and parts that
			// fail to parse are left out.
			if (isSum) {/* 和值 */
				String[] openNums = openNum.split("\\|");
				int count = 0;
				for (int i = 0; i < openNums.length; i++) {
					try {
						int n = Integer.valueOf(openNums[i]);
						count += n;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				openNum = count + "";
			} else if ("102".equals(gameId) || "202".equals(gameId)
					|| "203".equals(gameId)) {
				// A bet with no "|" is compared with the whole draw merged into one comma list.
				if (!betContent.contains("|")) {
					openNum = openNum.replace("|", ",");
				}
			}

			String[] openNumPart = openNum.split("\\|");
			String[] betContentPart = betContent.split("\\|");

			// 比较的部分数取开奖号码与投注内容中较少的一方
			int partNum;
			if (openNumPart.length <= betContentPart.length) {
				partNum = openNumPart.length;
			} else {
				partNum = betContentPart.length;
			}

			for (int i = 0; i < partNum; i++) {
				String[] openNums = openNumPart[i].split(",");

				ArrayList<String> nums = new ArrayList<String>();// 投注号码
				String tempBetContentPart;// 返回每子选项的结果
				int danIndex = -1;// 拖码起始下标

				// 有#时, #号前面为胆码, #号后面为拖码
				if (betContentPart[i].contains("#")) {// 有#的情况，先拆开
					String[] tempNums = betContentPart[i].split("#");
					for (int j = 0; j < tempNums.length; j++) {
						String[] temp = tempNums[j].split(",");
						for (int k = 0; k < temp.length; k++) {
							if (j == 1 && k == 0) {
								danIndex = nums.size();/* 取拖码的第一个下标 */
							}
							nums.add(temp[k]);
						}

					}
				} else {// 没有#
					String[] temp = betContentPart[i].split(",");
					for (int k = 0; k < temp.length; k++) {
						nums.add(temp[k]);
					}
				}
				tempBetContentPart = "";
				if (danIndex > 0) {
					tempBetContentPart += "胆 ";
				}

				int openNo;
				int luckBule;
				for (int j = 0; j < openNums.length; j++) {
					openNo = -1;// 开奖单个数
					luckBule = -1;

					try {
						openNo = Integer.valueOf(openNums[j]);
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						if (StringTool.isNotNull(luckball)) {
							luckBule = Integer.valueOf(luckball);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					 
					for (int k = 0; k < nums.size(); k++) {// 遍历单个玩法中的响应数量的投注球列表
						String betNo = nums.get(k);// 投注号
						int tempBetNo = -2;
						try {
							// Matching is numeric, so bet "07" hits drawn "7". A number already
							// wrapped in a tag no longer parses, stays -2 and is not wrapped
							// again.
							tempBetNo = Integer.valueOf(betNo);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (openNo == tempBetNo) {
							if (isSum) {
								if (bet2Reds) {
									String temp = "<font color='#ff4444'>"
											+ betNo + "</font>";
									nums.remove(k);
									nums.add(k, temp);
								}
							} else {/* 非和值 */
								// For 101/201, part 1 turns blue and is matched only against its
								// first drawn number. Other hits turn red, and for 101 each red
								// hit is counted.
								if (i == 1
										&& ("101".equals(gameId) || "201"
												.equals(gameId))) {
									if (j == 0) {/* 双色球的蓝色球 */
										String temp = "<font color='#3b77e7'>"
												+ betNo + "</font>";
										nums.remove(k);
										nums.add(k, temp);
									}

								} else {
									if("101".equals(gameId)){
										ssqRedCount++ ;
									}
									String temp = "<font color='#ff4444'>"
											+ betNo + "</font>";
									nums.remove(k);
									nums.add(k, temp);
								}
							}
						}else{
							// A number that misses but equals luckball gets the 幸运 label once six
							// red hits are counted; the count runs across every part of the call.
							if(luckBule == tempBetNo){
								if(ssqRedCount == 6){
									String temp = "幸运<font color='#3b77e7'>"
											+ betNo + "</font>";
									nums.remove(k);
									nums.add(k, temp);
								}
							
							}
						}
						 

						// The part's text is built on the last drawn number, after all wrapping;
						// the number at danIndex is preceded by 拖.
						if (j == openNums.length - 1) {
							if (k == danIndex) {
								tempBetContentPart += " 拖 " + nums.get(k) + " ";
							} else {
								tempBetContentPart += nums.get(k) + " ";
							}
						}
					}

				}

				betContentPart[i] = tempBetContentPart;

			}

			String rowStr = "";
			for (int i = 0; i < betContentPart.length; i++) {
				if (i > 0) {
					rowStr += "|" + betContentPart[i];
				} else {
					rowStr += betContentPart[i];
				}
			}
			str = rowStr.replace(",", " ");
		} else {// 未开奖
			String[] betContentPart = betContent.split("\\|");
			String rowStr = "";
			for (int i = 0; i < betContentPart.length; i++) {
				// "#" pieces are labelled in turn, so "01#02,03|04" becomes "胆 01 拖 02 03|04" once
				// commas turn into spaces.
				if (betContentPart[i].contains("#")) {/* 有胆有拖 */
					String[] bets = betContentPart[i].split("#");
					for (int j = 0; j < bets.length; j++) {
						if (j % 2 == 0) {
							rowStr += "胆 " + bets[j];
						} else {
							rowStr += " 拖 " + bets[j];
						}
					}
				} else {/* 没有胆拖 */
					rowStr += betContentPart[i];
				}
				if (i < betContentPart.length - 1) {// 不是末尾
					rowStr += "|";
				}
			}
			str = rowStr.replace(",", " ");
		}

		return str;
	}

}

/*
 * Formats digit-lottery bet rows for display, wrapping bet numbers that match the draw in red or
 * blue font tags. dealRow uses haveKjNum when a draw string is present and noKjNum otherwise.
 * haveKjNum splits the draw and the bet into "|" zones and expands each bet zone into a list with
 * dealDanTuo. changeColor rewrites list entries in place, the zones are rejoined with "|", and
 * commas become spaces. Sum plays first collapse the draw into one total with dealHezhi, and game
 * ids 101, 201, 102, 202 and 203 get their own colour or split rules.
 */
package com.cysabex.widget.query.tool;

import com.velteren.common.util.StringTool;

import java.util.ArrayList;

/**
 * @desc 数字彩号码处理
 */
public class DetailSzcTool {

	public static String dealRow(String gameId, String openNum, String betContent,
			String selectType, boolean isRed, String luckball) {
		String rowStr = null;
		// 含有开奖号码
		rowStr = StringTool.isNotNull(openNum) ? haveKjNum(gameId, openNum, betContent, selectType, isRed, luckball, 0)
				// 无开奖号码
				: noKjNum(betContent);

		return rowStr;
	}

	/**
	 * 含有开奖号码
	 */
	private static String haveKjNum(String gameId, String openNum, String betContent,
			String selectType, boolean isRed, String luckball, int ssqRedCount) {
		int partNum = 0;
		// 和值
		boolean isSum = false;
		if (StringTool.isNotNull(selectType) && selectType.contains("和值")) {
			isSum = true;
		}
		String rowStr = "";

		// 开奖号码按| 分割
		if (isSum) {
			// For example "1|2|3" becomes "6", so every bet sum is compared with one value; the
			// next branch turns the draw's "|" into commas so a single-zone bet sees all draw
			// digits.
			openNum = dealHezhi(openNum);
		} else if (("102".equals(gameId) || "202".equals(gameId) || "203".equals(gameId))
				&& !betContent.contains("|")) {
			// 福彩3D ， 排列三， 排列五
			openNum = openNum.replace("|", ",");
		}

		String[] openNumPart = openNum.split("\\|");
		// 投注号码按| 分割
		String[] betContentPart = betContent.split("\\|");
		// partNum is the smaller zone count; any extra bet zones skip colouring and only lose
		// their commas at the end.
		if (openNumPart.length <= betContentPart.length) {
			partNum = openNumPart.length;
		} else {
			partNum = betContentPart.length;
		}

		for (int i = 0; i < partNum; i++) {
			// 开奖号码按，分割
			String[] openNums = openNumPart[i].split(",");
			// 投注号码按，分割
			ArrayList<String> nums = new ArrayList<String>();
			// 处理胆拖，返回拖码起始位置
			int danIndex = dealDanTuo(betContentPart[i], nums);
			// 处理投注信息
			String tempBetContentPart = "";
			if (danIndex > 0) {
				// 如有胆，先拼接胆
				tempBetContentPart = "胆 ";
			}

			// The row text is assembled only on the pass for the last draw number, after all
			// passes have coloured the list.
			for (int j = 0; j < openNums.length; j++) {
				int openNo = -1;
				int luckBule = -1;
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
				for (int k = 0; k < nums.size(); k++) {
					String betNo = nums.get(k);
					// The -2 default differs from openNo's -1, so a bet and a draw that both fail
					// to parse do not match; an entry that is already wrapped fails to parse and
					// is never wrapped twice.
					int tempBetNo = -2;
					try {
						tempBetNo = Integer.valueOf(betNo);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Sum plays colour red only when isRed; zone 1 of 101 and 201 is blue, and in
					// 101 only its first draw number counts; everything else is red and counts
					// toward ssqRedCount for 101.
					if (openNo == tempBetNo) {
						if (isSum) {
							if (isRed)
								changeColor(nums, "#ff4444", betNo, k, null);
						} else if (i == 1
								&& ("101".equals(gameId) || "201".equals(gameId))) {
							if (j == 0) {
								changeColor(nums, "#3b77e7", betNo, k, null);
							} else {
								// 大乐透后区
								if ("201".equals(gameId)) {
									changeColor(nums, "#3b77e7", betNo, k, null);
								}
							}
						} else {
							if ("101".equals(gameId)) {
								ssqRedCount++;
							}
							changeColor(nums, "#ff4444", betNo, k, null);
						}
					} else {
						// 只有双色球红球中了6个，才显示中的蓝球号码
						if (luckBule == tempBetNo && ssqRedCount == 6) {
							changeColor(nums, "#3b77e7", betNo, k, "幸运");
						}

					}
					if (j == openNums.length - 1) {
						// 处理胆
						if (k == danIndex) {
							// 拖码前加拖
							tempBetContentPart = tempBetContentPart + " 拖 " + nums.get(k) + " ";
						} else {

							tempBetContentPart = tempBetContentPart + nums.get(k) + " ";
						}
					}
				}

			}
			betContentPart[i] = tempBetContentPart;
		}
		for (int i = 0; i < betContentPart.length; i++) {
			if (i > 0){
				rowStr += "|" + betContentPart[i];
			}else{
				rowStr += betContentPart[i];
			}
		}
		return rowStr.replace(",", " ");
	}

	/**
	 * Replaces the entry at index inside the caller's list; callers ignore the returned list.
	 */
	private static ArrayList<String> changeColor(ArrayList<String> nums, String color,
			String content, int index, String extra) {
		String temp = (extra == null ? "" : extra) + "<font color='" + color + "'>" + content
				+ "</font>";
		nums.remove(index);
		nums.add(index, temp);
		return nums;
	}

	/**
	 * 处理胆拖显示
	 * @param betContentPart
	 * @param nums
	 * @return
	 */
	private static int dealDanTuo(String betContentPart, ArrayList<String> nums) {
		// For "1,2#3,4", nums becomes [1,2,3,4] and the method returns 2; without "#" it returns
		// -1.
		int danIndex = -1;
		if (betContentPart.contains("#")) {
			String[] tempNums = betContentPart.split("#");
			for (int j = 0; j < tempNums.length; j++) {
				String[] temp = tempNums[j].split(",");
				for (int k = 0; k < temp.length; k++) {
					if (j == 1 && k == 0) {
						danIndex = nums.size();
					}
					nums.add(temp[k]);
				}
			}
		} else {
			String[] temp = betContentPart.split(",");
			for (int k = 0; k < temp.length; k++) {
				nums.add(temp[k]);
			}
		}

		return danIndex;
	}

	/**
	 * 处理和值
	 * @param openNum
	 * @return
	 */
	private static String dealHezhi(String openNum) {
		// Parts that do not parse add 0 to the total.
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
		return count + "";
	}

	/**
	 * 无开奖号码
	 * @param betContent
	 * @return
	 */
	private static String noKjNum(String betContent) {
		// For example "1,2#3,4|5" becomes "胆 1 2 拖 3 4|5".
		String rowStr = "";
		String[] betContentPart = betContent.split("\\|");
		for (int i = 0; i < betContentPart.length; i++) {
			if (betContentPart[i].contains("#")) {
				String[] bets = betContentPart[i].split("#");
				for (int j = 0; j < bets.length; j++) {
					if (j % 2 == 0) {
						// 双数存放胆
						rowStr += "胆 "+bets[j];
					} else {
						// 单数存放拖
						rowStr += " 拖 "+bets[j];
					}
				}
			}else{
				rowStr += betContentPart[i];
			}
			if (i < betContentPart.length - 1) {
				rowStr += "|";
			}
		}
		return rowStr.replace(",", " ");
	}

}

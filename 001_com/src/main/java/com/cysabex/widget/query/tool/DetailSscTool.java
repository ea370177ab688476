/*
 * Marks the picks in a time-lottery bet that match the draw by wrapping them in red HTML font
 * tags. dealSscContent resets the static state, parses the "|"-separated draw into openNum and
 * derived values, then haveOpenNum picks one marker by searching planDesc for a play-name
 * substring. The derived values are the big/small and odd/even labels of the last two digits and
 * the group-three, group-six and two-star sums. All of this lives in static fields shared by every
 * caller, so each call overwrites the last one and concurrent calls would read each other's draw.
 * With no draw, only the separators are reformatted.
 */
package com.cysabex.widget.query.tool;

import com.velteren.common.util.StringTool;

/**
 * @desc 时时彩号码处理
 */
public class DetailSscTool {

	/**
	 * Type codes passed to heZhi to choose which three-digit sum a pick is compared with.
	 */
	private static final int G_Z3HZ = 1;
	
	private static final int G_Z6HZ = 2;
	
	private static final int G_ZXHZ = 3;
	
	// 开奖的号码
	private static int[] openNum;
	
	// 倒数第二位开奖号码的大小单双值
	private static String shiWeiDxds = "";
	
	// 最后一位开奖号码的大小单双值
	private static String geWeiDxds = "";
	
	// 后三组三的和值
	private static int z3Hezhi = -1;
	
	// 后三组六的和值
	private static int z6Hezhi = -1;
	
	// 二星和值
	private static int erXingHezhi = -1;

	/**
	 * The reset is needed because parseOpenNum sets the sums only for some draws, so a short draw
	 * would otherwise reuse the sums from the previous call.
	 */
	private static void initData() {
		shiWeiDxds = "";
		geWeiDxds = "";
		z3Hezhi = -1;
		z6Hezhi = -1;
		erXingHezhi = -1;
		openNum = null;
	}

	/**
	 * Returns "" when StringTool.isNotNull rejects betContent; parseOpenNum must run before
	 * haveOpenNum because the markers read the static fields it fills.
	 */
	public static String dealSscContent(String betContent, String planDesc, String open) {

		initData();

		String content = "";

		if (StringTool.isNotNull(betContent)) {

			if (StringTool.isNotNull(open)) {
				// 解析中奖号码和中奖情况
				parseOpenNum(open);
				content = haveOpenNum(betContent, planDesc, open);
			} else {

				// Without a draw, "1,2|3" becomes "1 2 | 3".
				content = betContent.replace(",", " ").replace("|", " | ");
			}
		}

		return content;
	}

	/**
	 * The first planDesc substring that matches wins, so the order of the checks decides the play;
	 * if none matches, betContent is returned unchanged with its commas.
	 */
	private static String haveOpenNum(String betContent, String planDesc, String open) {

		// 处理大小单双
		if (planDesc.contains("大小单双")) {
			// Commas are dropped so each character is one pick; group 0 is compared with the tens
			// labels and group 1 with the units labels, e.g. shiWeiDxds "大单" highlights both "大"
			// and "单".
			String[] contents = betContent.replace(",", "").split("\\|");
			String temp = "";
			for (int i = 0; i < contents.length; i++) {
				for (int j = 0; j < contents[i].length(); j++) {

					if (i == 0 && shiWeiDxds.contains(contents[i].charAt(j) + "")) {

						temp += "<font color='#ff4444'>" + contents[i].charAt(j) + "</font> ";
					} else if (i == 1 && geWeiDxds.contains(contents[i].charAt(j) + "")) {

						temp += "<font color='#ff4444'>" + contents[i].charAt(j) + "</font> ";
					} else {

						temp += contents[i].charAt(j) + " ";
					}
				}

				if (i < contents.length - 1) {
					temp += "| ";
				}
			}
			betContent = temp;
		} 
		// 处理五星直选
		else if (planDesc.contains("五星")) {
			betContent = zhiXuan(betContent, 5);
		}
		// 处理三星直选
		else if (planDesc.contains("三星直选")) {
			betContent = zhiXuan(betContent, 3);
		}
		// 处理二星直选
		else if (planDesc.contains("二星直选")) {
			betContent = zhiXuan(betContent, 2);
		}
		// 处理一星
		else if (planDesc.contains("一星")) {
			betContent = zhiXuan(betContent, 1);
		}
		// 处理包号
		else if (planDesc.contains("包号")) {
			betContent = baoHao(betContent, 3);
		}
		// 处理二星组选
		else if (planDesc.contains("二星组选")) {
			betContent = baoHao(betContent, 2);
		}
		// 处理三星组三和值
		else if (planDesc.contains("组三和值")) {
			betContent = heZhi(betContent, 3, G_Z3HZ);
		}
		// 处理三星组六和值
		else if (planDesc.contains("组六和值")) {
			betContent = heZhi(betContent, 3, G_Z6HZ);
		}
		// 处理二星和值
		else if (planDesc.contains("二星和值")) {
			betContent = heZhi(betContent, 2, G_ZXHZ);
		}
		return betContent;
	}

	/**
	 * 直选
	 */
	private static String zhiXuan(String betContent, int xing) {
		// Group i is aligned with draw index openNum.length-(xing-i), e.g. xing 3 on a five-digit
		// draw compares group 0 with index 2; the loop stops at the first empty group.
		String[] contents = betContent.split("\\|");
		String content = "";
		for (int i = 0; i < contents.length && StringTool.isNotNull(contents[i]); i++) {
			String[] evertContents = contents[i].split(",");
			String evertContent = "";
			// 开奖号码位数不足时跳过该位
			if (openNum.length - (xing - i) < 0) {
				continue;
			}

			for (int j = 0; j < evertContents.length; j++) {
				try {
					int num = Integer.parseInt(evertContents[j]);
					if (num == openNum[openNum.length - (xing - i)]) {
						evertContent += "<font color='#ff4444'>" + num + "</font> ";
					} else {
						evertContent += num + " ";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			content += evertContent;
			if (i < contents.length - 1) {
				content += "| ";
			}
		}

		return content;
	}

	/**
	 * 包号
	 */
	private static String baoHao(String betContent, int xing) {
		// Each pick is red if it equals any of the last xing draw digits; when the draw is shorter
		// than xing the loop condition stops the inner loop at once.
		String[] evertContents = betContent.split(",");
		String evertContent = "";
		for (int i = 0; i < evertContents.length; i++) {
			try {
				int num = Integer.parseInt(evertContents[i]);
				String temp = num + " ";
				for (int j = openNum.length - xing; j < openNum.length && openNum.length - xing >= 0; j++) {
					if (num == openNum[j]) {
						temp = "<font color='#ff4444'>" + num + "</font> ";
						break;
					}
				}
				evertContent += temp;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return evertContent;
	}

	/**
	 * 和值
	 */
	private static String heZhi(String betContent, int xing, int type) {
		String content = "";
		String[] evertContents = betContent.split(",");
		for (int i = 0; i < evertContents.length; i++) {
			try {
				int num = Integer.parseInt(evertContents[i]);
				if (xing == 2 && num == erXingHezhi) {
					content += "<font color='#ff4444'>" + num + "</font> ";
				} else if (xing == 3 && num == z3Hezhi && type == G_Z3HZ) {
					content += "<font color='#ff4444'>" + num + "</font> ";
				} else if (xing == 3 && num == z6Hezhi && type == G_Z6HZ) {
					content += "<font color='#ff4444'>" + num + "</font> ";
				} else {
					content += num + " ";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return content;
	}

	/**
	 * 解析开奖号码
	 */
	private static void parseOpenNum(String open) {
		// 号码分割，中奖情况
		String[] opens = open.split("\\|");
		// A draw part that does not parse leaves its slot at 0.
		openNum = new int[opens.length];
		geWeiDxds = "";
		shiWeiDxds = "";
		for (int i = 0; i < opens.length; i++) {
			try {
				openNum[i] = Integer.parseInt(opens[i]);

				if (i == opens.length - 1) {
					geWeiDxds = judgeDxds(openNum[i]);
				} else if (i == opens.length - 2) {
					shiWeiDxds = judgeDxds(openNum[i]);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The group-six sum is set only when the last three digits differ, e.g. 1,2,3 gives 6; the
		// group-three sum is set when exactly two are equal, e.g. 1,1,2 gives 4; for 5,5,5 both
		// stay -1.
		if(openNum.length >= 3) {
			if(openNum[openNum.length - 1] != openNum[openNum.length - 2]
					&& openNum[openNum.length - 2] != openNum[openNum.length - 3] && 
					openNum[openNum.length - 1] != openNum[openNum.length - 3]) {
				z6Hezhi = openNum[openNum.length - 1] + openNum[openNum.length - 2] + openNum[openNum.length - 3];
			} else {
				if(openNum[openNum.length - 1] != openNum[openNum.length - 2]) {
					z3Hezhi = openNum[openNum.length - 1] + openNum[openNum.length - 2] + openNum[openNum.length - 3];
				} else if(openNum[openNum.length - 2] != openNum[openNum.length - 3]) {
					z3Hezhi = openNum[openNum.length - 1] + openNum[openNum.length - 2] + openNum[openNum.length - 3];
				}
			}
		} 
		
		if(openNum.length >= 2) {
			// For a draw ending in 4,7 the two-star sum is 11.
			erXingHezhi = openNum[openNum.length - 1] + openNum[openNum.length - 2];
		}
		
	}

	/**
	 * 0–4 is 小 and larger values are 大, then even gives 双 and odd gives 单, so 7 gives "大单"; a
	 * negative number gives "".
	 */
	private static String judgeDxds(int num) {
		String dxds = "";
		if (num >= 0) {
			if (num >= 0 && num <= 4) {
				dxds += "小";
			} else {
				dxds += "大";
			}

			if (num % 2 == 0) {
				dxds += "双";
			} else {
				dxds += "单";
			}
		}
		return dxds;
	}
}

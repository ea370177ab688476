/*
 * Formats a bet string for a detail view. With no draw result, it only reformats the separators
 * and adds dan/tuo labels; with a draw, it wraps matching bet numbers in red font tags.
 * deal11x5Content must call parseOpenNum before haveOpenNum, because dealRx and dealQian read the
 * draw from the static openNum array. Each call that has a draw overwrites that array.
 */
package com.cysabex.widget.query.tool;

import com.velteren.common.util.StringTool;

public class Detail11x5Tool {

	/**
	 * Draw numbers from the latest call that had a result, in draw order; shared by every caller
	 * of this class.
	 */
	private static int[] openNum = null;
	
	public static String deal11x5Content(String betContent, String planDesc, String open) {
		String content = "";
		if (StringTool.isNotNull(betContent)) {
			if (StringTool.isNotNull(open)) {
				parseOpenNum(open);
				content = haveOpenNum(betContent, planDesc, open);
			} else {
				// Example: "01,02#03,04" becomes "胆01 02 拖03 04".
				content = betContent.replace(",", " ").replace("|", " | ");
				if (content.contains("#")) { // 胆拖
					String[] tempBetContent = content.split("#");
					if (tempBetContent.length == 2) {
						content = "胆"+tempBetContent[0]+" 拖"+tempBetContent[1];
					}
				}
			}
		}
		return content;
	}
	
	private static void parseOpenNum(String open) {
		String[] opens = open.split(",");
		openNum = new int[opens.length];
		for (int i=0; i<opens.length; i++) {
			try {
				// A draw entry that fails to parse stays 0 in the array.
				openNum[i] = Integer.parseInt(opens[i]);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private static String haveOpenNum(String betContent, String planDesc, String open) {
		// For 任选 plans, a bet number is a hit if it appears anywhere in the draw. A '#' string
		// without exactly two parts is handled as one list. Plans containing neither 任选 nor 前
		// return the raw bet string unchanged.
		if (planDesc.contains("任选")) { // 任选
			if (betContent.contains("#")) {
				String[] tempBetContent = betContent.split("#");
				if (tempBetContent.length == 2) {
					betContent = "胆"+dealRx(tempBetContent[0], openNum.length)
							+" 拖"+ dealRx(tempBetContent[1],  openNum.length);
				} else {
					betContent = dealRx(betContent, openNum.length);
				}
			} else {
				betContent = dealRx(betContent, openNum.length);
			}
		} else if (planDesc.contains("前")){ // 选前
			if (planDesc.contains("前二组选")) {
				betContent = dealRx(betContent, 2);
			} else if (planDesc.contains("前三组选")) {
				betContent = dealRx(betContent, 3);
			} else {
				betContent = dealQian(betContent);
			}
		}
		return betContent;
	}
	
	private static String dealRx(String betContent, int index) {
		String[] contents = betContent.split(",");
		String content = "";
		for (int i=0; i<contents.length; i++) {
			String temp = contents[i]+" ";
			try {
				int num = Integer.parseInt(contents[i]);
				
				// Example: with bet "01,05,09", a draw starting 05,03 and index 2, 05 matches
				// openNum[0] and is highlighted, while 01 and 09 are kept as-is.
				for (int j=0; j<openNum.length && j<index; j++) {
					if (num == openNum[j]) {
						temp = "<font color='#ff4444'>"+DetailCommTool.formatInteger(num)+"</font> ";
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			content += temp;
		}
		return content;
	}
	
	private static String dealQian(String betContent) {
		String content = "";
		// Segment i is compared only with openNum[i]. An entry that fails to parse, or whose
		// segment has no drawn number, throws inside the try and is left out of the output.
		String[] contents = betContent.split("\\|"); // 正则中的 | 需要转义
		for (int i=0; i<contents.length; i++) {
			String[] everyContents = contents[i].split(",");

			for (int j=0; j<everyContents.length; j++) {
				int num;
				try {
					num = Integer.parseInt(everyContents[j]);
					if (num == openNum[i]) {
						content += "<font color='#ff4444'>"+DetailCommTool.formatInteger(num)+"</font> ";
					} else {
						content += everyContents[j]+" ";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if (i < contents.length -1) {
				content += "| ";
			}
		}
		return content;
	}

}

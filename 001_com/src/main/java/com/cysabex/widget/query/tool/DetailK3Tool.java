/*
 * Turns a K3 dice bet string into display text, wrapping the parts that match the draw in red font
 * tags. dealK3Content resets the static state, then parseOpenNum reads the comma-separated draw
 * into openNum and the derived pattern fields. haveOpenNum then picks a highlighting rule by
 * substring of the plan description, and dealErTonghao handles one of those plans. All draw data
 * lives in static fields shared by every call, so parseOpenNum must run after initData and before
 * any highlighting in the same call.
 */
package com.cysabex.widget.query.tool;

import com.velteren.common.util.StringTool;

import java.util.ArrayList;

public class DetailK3Tool {
	// 三同号
	private static int sanTongHao = -1;
	// 二同号
	private static int erTongHao = -1;
	// 二同号的剩余一个
	private static int erTongHaoOther = -1;
	// 三连号
	private static int sanLianHao = -1;
	// 和值
	private static int sum = -1;
	// 开奖号码
	private static int[] openNum;

	/**
	 * Puts every derived field back to -1 so a draw without that pattern keeps its sentinel;
	 * without this, values from an earlier call would carry into the next one.
	 */
	private static void initData() {
		sanTongHao = -1;
		// 二同号
		erTongHao = -1;
		// 二同号的剩余一个
		erTongHaoOther = -1;
		// 三连号
		sanLianHao = -1;
		// 和值
		sum = -1;
		// 开奖号码
		openNum = null;
	}

	/**
	 * With no draw, only the dan/tuo layout is rebuilt: "1#2,3" becomes "胆1 拖2,3" and then "胆1 拖2
	 * 3" after the final comma replacement.
	 */
	public static String dealK3Content(String betContent, String planDesc, String open) {
		initData();
    	String content = "";
    	if (StringTool.isNotNull(betContent)) {
    		if (StringTool.isNotNull(open)) {
    			parseOpenNum(open);
    			content = haveOpenNum(betContent, planDesc, open);
    		}
    		else {
    			content = betContent;
    			// 处理胆拖格式
    			if (content.contains("#")) {
    				String[] tempBetContent = content.split("#");
    				if (tempBetContent.length == 2) {
						content = "胆" + tempBetContent[0] + " 拖" + tempBetContent[1];
					}
    			}
    		}
		}
		return content.replace(",", " ");
    }

	/**
	 * Whole-bet plans turn red as a unit when the draw has the matching pattern; every other plan
	 * first parses the bet into numbers.
	 */
	private static String haveOpenNum(String betContent, String planDesc, String open) {
		// 三同号通选
		if (planDesc.contains("三同号通选")) {
			if (sanTongHao > 0) {
				betContent = "<font color='#ff4444'>" + betContent + "</font>";
			}
		}
		// 三连号通选
		else if (planDesc.contains("三连号通选")) {
			if (sanLianHao > 0) {
				betContent = "<font color='#ff4444'>" + betContent + "</font>";
			}
		}
		else {
			// tuoIndex records where the part after '#' starts in nums, e.g. "1#2,3" gives nums
			// [1,2,3] and tuoIndex 1; an entry that fails to parse is stored as -1 so positions
			// stay aligned.
			int tuoIndex = -1;
			String[] danTuoContent = betContent.split("#");
			ArrayList<Integer> nums = new ArrayList<Integer>();
			for (int i = 0; i < danTuoContent.length; i++) {
				String[] contents = danTuoContent[i].split(",");
				for (int j = 0; j < contents.length; j++) {
					if (i == 1 && j == 0) {
						tuoIndex = nums.size();
					}
					int num = -1;
					try {
						num = Integer.parseInt(contents[j]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					nums.add(num);
				}
			}
			// 三同号单选
			if (planDesc.contains("三同号单选")) {
				if (nums.get(0) == sanTongHao) {
					betContent = "<font color='#ff4444'>" + betContent + "</font>";
				}
			}
			// 二同号复选
			else if (planDesc.contains("二同号复选")) {
				if (nums.get(0) == erTongHao) {
					betContent = "<font color='#ff4444'>" + betContent + "</font>";
				}
			}
			// 二同号单选
			else if (planDesc.contains("二同号单选")) {
				betContent = dealErTonghao(nums);
			}
			// 其他
			else {
				String content = "";
				// A tuo label needs tuoIndex > 0, so a bet whose dan part is empty gets no labels;
				// 和值 plans compare each number with the draw sum, the others with any drawn
				// number.
				if (tuoIndex > 0) {
					content += "胆";
				}
				for (int i = 0; i < nums.size(); i++) {
					String temp = "" + String.valueOf(nums.get(i));
					if (!planDesc.contains("和值")) {
						for (int j = 0; j < openNum.length; j++) {
							if (nums.get(i) == openNum[j]) {
								temp = "<font color='#ff4444'>" + String.valueOf(nums.get(i)) + "</font>";
								break;
							}
						}
					}
					else {
						if (nums.get(i) == sum) {
							temp = "<font color='#ff4444'>" + String.valueOf(nums.get(i)) + "</font>";
						}
					}
					if (tuoIndex == i && tuoIndex > 0) {
						content += " 拖";
					}
					content += temp + " ";
				}
				betContent = content;
			}
		}
		return betContent;
	}
	
	private static String dealErTonghao(ArrayList<Integer> nums) {
		// n is the repeated number among the first three bet entries, or -8 when none repeats; at
		// least three entries are read.
		int n = -8;
		if (nums.get(0) == nums.get(1)) {
			n = nums.get(0);
		}
		else if (nums.get(1) == nums.get(2)) {
			n = nums.get(1);
		}
		else if (nums.get(0) == nums.get(2)) {
			n = nums.get(0);
		}
		String betContent;
		if (n == erTongHao) {
			String content = "";
			for (int i = 0; i < nums.size(); i++) {
				String temp = "" + String.valueOf(nums.get(i));
				for (int j = 0; j < openNum.length; j++) {
					if (nums.get(i) == openNum[j]) {
						temp = "<font color='#ff4444'>" + String.valueOf(nums.get(i)) + "</font>";
						break;
					}
				}
				content += temp + " ";
			}
			betContent = content;
		}
		else {
			// When the bet pair differs from the drawn pair, only its first occurrence may turn
			// red: bet [2,2,5] against draw "2,3,5" colors the first 2 and the 5 but not the
			// second 2.
			String content = "";
			int count = 0;
			for (int i = 0; i < nums.size(); i++) {
				String temp = "" + String.valueOf(nums.get(i));
				if (nums.get(i) == n) {
					count++;
				}
				if (nums.get(i) == n && count > 1) {
					content += temp + " ";
				}
				else {
					for (int j = 0; j < openNum.length; j++) {
						if (nums.get(i) == openNum[j]) {
							temp = "<font color='#ff4444'>" + String.valueOf(nums.get(i)) + "</font>";
							break;
						}
					}
					content += temp + " ";
				}
			}
			betContent = content;
		}
		return betContent;
	}

	/**
	 * Entries that fail to parse stay 0. Patterns are derived only for exactly three numbers:
	 * "2,2,5" sets erTongHao 2, erTongHaoOther 5 and sum 9; "3,4,5" sets sanLianHao 3 and sum 12;
	 * a triple sets both sanTongHao and erTongHao.
	 */
	private static void parseOpenNum(String open) {
		String[] opens = open.split(",");
		openNum = new int[opens.length]; 
		for (int i = 0; i < opens.length; i++) {
			try {
				openNum[i] = Integer.parseInt(opens[i]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (openNum.length == 3) {
			if (openNum[0] == openNum[1] && openNum[1] == openNum[2]) {
				sanTongHao = openNum[0];
			}
			if (openNum[0] == openNum[1]) {
				erTongHao = openNum[0];
				erTongHaoOther = openNum[2];
			}
			else if (openNum[1] == openNum[2]) {
				erTongHao = openNum[1];
				erTongHaoOther = openNum[0];
			}
			else if (openNum[0] == openNum[2]) {
				erTongHao = openNum[0];
				erTongHaoOther = openNum[1];
			}
			// Only an ascending run in draw order counts, so "5,4,3" leaves sanLianHao at -1.
			if (openNum[0] == openNum[1] - 1 && openNum[1] == openNum[2] - 1) {
				sanLianHao = openNum[0];
			}
			sum = openNum[0] + openNum[1] + openNum[2];
		}
	}
}

/*
 * Converts poker-style lottery codes into card names and renders bet contents with hits wrapped in
 * red font tags. Each drawn card is an integer whose hundreds digit minus one indexes G_klpkType
 * and whose last two digits minus one index G_klpkNum. dealKlpkContent walks the bet, asks
 * dealKlpkBx for each entry's label and klpkSetRed whether the draw satisfies that entry. The play
 * is chosen by the first matching substring of planDesc, with 同花顺 tested before 同花.
 */
package com.cysabex.widget.query.tool;

import com.velteren.common.util.StringTool;

public class DetailKlpkTool {
	public static final String G_duizi = "对子";
	public static final String G_shunzi = "顺子";
	public static final String G_tonghua = "同花";
	public static final String G_baozi = "豹子";
	public static final String G_tonghuashun = "同花顺";

    public static final String[] G_klpkType = new String[]{"黑桃", "红桃", "梅花", "方块"};
    public static final String[] G_klpkNum = new String[]{"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    
    /**
     * Example: "213,101" gives type 1 and rank 12 for the first code and type 0 and rank 0 for the
     * second, so the result is "红桃K,黑桃A". A code that fails to parse or index adds no card.
     */
    public static String parseKlpkOpen(String orgOpen) {
    	String open = "";
    	if (StringTool.isNotNull(orgOpen)) {
    		String[] kjNums = orgOpen.split(",");
    		for (int i = 0; i < kjNums.length; i++) {
    			try {
    				int kjnum = Integer.parseInt(kjNums[i]);
    				int type = kjnum/100 - 1;
    				int num = kjnum%100 - 1;
    				open+=G_klpkType[type]+G_klpkNum[num];
    				if (i < kjNums.length - 1) {
    					open += ",";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
    		}
		}
    	return open;
    }
    
    /**
     * Bet entries are 1-based; values past the named range stand for the package bet on any suit
     * or rank. For 顺子, "12" gives index 11 and "Q K A" because ranks wrap modulo 13, while "13"
     * gives "顺子包选". An entry that fails to parse yields an empty label.
     */
    private static String dealKlpkBx(String planDesc, String kjNumStr) {
    	int num = -1;
    	try {
    		num = Integer.parseInt(kjNumStr);
    		num -= 1;
    	} catch (Exception e) {
    		e.printStackTrace();
    		return "";
    	}
        if (planDesc.contains(G_tonghuashun)) {
            return num <= G_klpkType.length-1 ? G_klpkType[num] + G_tonghuashun : G_tonghuashun + "包选";
        } else if (planDesc.contains(G_tonghua)) {
            return num <= G_klpkType.length-1 ? G_klpkType[num] + G_tonghua : G_tonghua + "包选";
        } else if (planDesc.contains(G_shunzi)) {
            return num < G_klpkNum.length-1 ? G_klpkNum[num%13] + " " + G_klpkNum[(num+1)%13] + " " + G_klpkNum[(num+2)%13] : G_shunzi + "包选";
        } else if (planDesc.contains(G_baozi)) {
            return num <= G_klpkNum.length-1 ? G_klpkNum[num] + " " + G_klpkNum[num] + " " + G_klpkNum[num] : G_baozi + "包选";
        } else if (planDesc.contains(G_duizi)) {
            return num <= G_klpkNum.length-1 ? G_klpkNum[num] + " " + G_klpkNum[num] : G_duizi + "包选";
        } else {
        	// Plain plays show the rank name alone, which needs the entry to be 1 to 13.
        	return G_klpkNum[num];
    	}
    }
    
    public static String dealKlpkContent(String klpkContent, String planDesc, String open) {
    	String content = "";
    	if (StringTool.isNotNull(klpkContent)) {
    		// Sections alternate between 胆 and 拖 labels only when a '#' is present; entries within
    		// a section are joined by commas.
    		String[] danTuoContent = klpkContent.split("#");
    		for (int i = 0; i < danTuoContent.length; i++) {
    			if (danTuoContent.length > 1) {
					if (i%2 == 0) {
						content += "胆";
					}
					else {
						content += " 拖";
					}
				}
				String[] contents = danTuoContent[i].split(",");
				for (int j = 0; j < contents.length; j++) {
					try {
						String numStr = dealKlpkBx(planDesc, contents[j]);
						// If the entry does not parse, this throws and the entry is dropped along
						// with its comma.
						int num = Integer.parseInt(contents[j]) - 1;
						// 设置同花，同花顺，顺子，豹子，对子设置红色
						numStr = klpkSetRed(open, numStr, planDesc, num);
						content += numStr;
						if (j < contents.length-1) {
							content += ",";
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
    	return content;
    }
    
    /**
     * contentNumIndex is the 0-based bet entry; it is compared with a suit index for the flush
     * plays and with a rank index otherwise, and values above the range accept any draw with the
     * pattern.
     */
    private static String klpkSetRed(String orgOpen, String content, String playDesc, int contentNumIndex) {
    	String redContent = content;
    	if (StringTool.isNotNull(orgOpen)) {
    		String[] kjNums = orgOpen.split(",");
			// Fixed size three: missing or unparseable cards stay 0, and a draw with more than
			// three cards throws.
			int[] types = new int[3];
			int[] nums = new int[3];
    		for (int i = 0; i < kjNums.length; i++) {
    			try {
    				int kjnum = Integer.parseInt(kjNums[i]);
    				int type = kjnum/100 - 1;
    				int num = kjnum%100 - 1;
    				types[i] = type;
    				nums[i] = num;
				} catch (Exception e) {
					e.printStackTrace();
				}
    		}
    		// 排序
    		for (int i = 0; i < nums.length; i++) {
    			for (int j = 0; j < nums.length; j++) {
    				if (nums[i] <= nums[j]) {
						int temp = nums[i];
						nums[i] = nums[j];
						nums[j] = temp;
					}
				}
			}
			boolean isRed = false;
			if (playDesc.contains(G_tonghuashun)) {
				if (types[0]==types[1] && types[1]==types[2] && (types[0]==contentNumIndex || contentNumIndex>=G_klpkType.length)) {
					if (nums[1] == nums[0] + 1 && nums[2] == nums[1]+ 1) {
						isRed = true;
					} else if (nums[0] == 0 && nums[1] == 11 && nums[2] == 12) {
						isRed = true;
					}
				}
			} else if (playDesc.contains(G_tonghua)) {
				if (types[0]==types[1] && types[1]==types[2] && (types[0]==contentNumIndex || contentNumIndex>=G_klpkType.length)) {
					isRed = true;
				}
			} else if (playDesc.contains(G_shunzi)) {
				if (nums[1] == nums[0] + 1 && nums[2] == nums[1]+ 1) {
					if (nums[0]==contentNumIndex || contentNumIndex>=G_klpkNum.length-1) {
						isRed = true;
					}
				} else if (nums[0] == 0 && nums[1] == 11 && nums[2] == 12 && (nums[1]==contentNumIndex || contentNumIndex>=G_klpkNum.length-1)) {
					isRed = true;
				}
			} else if (playDesc.contains(G_duizi)) {
				// A triple is excluded, so a 豹子 draw never counts as 对子.
				if (nums[0] != nums[1] || nums[1] != nums[2]) {
					if (nums[0] == nums[1]) {
						if (nums[0]==contentNumIndex || contentNumIndex>G_klpkNum.length-1) {
							isRed = true;
						}
					} else if (nums[1] == nums[2]) {
						if (nums[1]==contentNumIndex || contentNumIndex>G_klpkNum.length-1) {
							isRed = true;
						}
					} else if (nums[0] == nums[2]) {
						if (nums[0]==contentNumIndex || contentNumIndex>G_klpkNum.length-1) {
							isRed = true;
						}
					}
				}
			} else if (playDesc.contains(G_baozi)) {
				if (nums[0] == nums[1] && nums[1] == nums[2] && (nums[0]==contentNumIndex || contentNumIndex>G_klpkNum.length-1)) {
					isRed = true;
				}
			} else {
				// Any other play is red when the bet rank equals any drawn rank.
				for (int i = 0; i < nums.length; i++) {
					if (nums[i]==contentNumIndex) {
						isRed = true;
						break;
					}
				}
			}
			if (isRed) {
				redContent = "<font color='#ff4444'>" + content + "</font>";
			}
		}
    	return redContent;
    }
}

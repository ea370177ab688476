/*
 * Marks entries of a bet that match a draw result with red font tags. Each bet is split into "|"
 * groups and "," entries, and each entry goes to one matcher chosen by a substring of planDesc.
 * The matchers compare the entry with the comma-separated draw or with openType and return it
 * unchanged when it does not match or does not parse. Any non-empty result ends with a space.
 */
package com.cysabex.widget.query.tool;

import com.velteren.common.util.StringTool;

/**
 * @desc 投注号码开奖结果标记处理
 */
public class DetailXyscTool {

	/**
	 * 处理投注内容，标记中奖号码
	 * @param xyscContent
	 * @param planDesc
	 * @param open
	 * @param openType
	 * @return
	 */
	public static String dealXyscContent(String xyscContent, String planDesc, String open, String openType) {

		String content = "";

		if (StringTool.isNotNull(xyscContent)) {

				if (StringTool.isNotNull(open)) {
					content = haveOpenNum(xyscContent, planDesc, open, openType);
				} else {

					// Without a draw, commas become spaces but "|" stays as it is.
					content = xyscContent.replace(",", " ");
				}
			content+=" ";
		}

		return content;
	}
	
	/**
	 * 处理开奖数据
	 * @param xyscContent
	 * @param planDesc
	 * @param open
	 * @param openType 
	 * @return
	 */
	private static String haveOpenNum(String xyscContent, String planDesc, String open, String openType) {
		// The group index is passed to the colour and champion matchers, so group i is compared
		// with draw position i.
		String[] temCon = xyscContent.split("\\|");
		String s = "";
		for (int i = 0; i < temCon.length; i++) {
			String[] contents = temCon[i].split(",");
			String content = "";
				//颜色
				for (int j = 0; j < contents.length; j++) {
					// "颜色" is tested first, and dealGYJOpenResult is the fallback for any other or
					// null planDesc.
					if (StringTool.isNotNull(planDesc) && planDesc.contains("颜色")) {
						content += dealColorOpenResult(contents[j], openType, i) + " ";
					} //大小单双
					else if(StringTool.isNotNull(planDesc) && planDesc.contains("大小单双")){
						content += dealDxdsOpenResult(contents[j], open) + " ";
					} //组二
					else if(StringTool.isNotNull(planDesc) && planDesc.contains("组二")){
						content += dealCommOpenResult(contents[j], open, 2) +" ";
					} //位置，任选，组三
					else if(StringTool.isNotNull(planDesc) && (planDesc.contains("位置") || planDesc.contains("任选") || planDesc.contains("组三"))){
						content += dealCommOpenResult(contents[j], open, 3) +" ";
					} //冠亚军组合
					else{
						content += dealGYJOpenResult(contents[j], open, i) +" ";
					}
				}
			s+=content;	
			if (i < temCon.length - 1) {
				s += " | ";
			}
		}
		return s;
	}

	/**
	 * 处理颜色的开奖结果
	 * @param curContent
	 * @param openType
	 * @param kjIndex
	 * @return
	 */
	private static String dealColorOpenResult(String curContent, String openType, int kjIndex) {
		// For openType "红,蓝", entry "蓝" in group 1 is marked red.
		if (StringTool.isNotNull(openType)) {
			String[] openTypes = openType.split(",");
			if (kjIndex < openTypes.length 
				&& StringTool.isNotNull(openTypes[kjIndex])
				&& openTypes[kjIndex].equals(curContent)) {
				curContent = "<font color='#ff4444'>" + curContent + "</font>";
			}
		}
		return curContent;
	}
	
	/**
	 * 处理大小单双
	 * @param curContent
	 * @param open
	 * @return
	 */
	private static String dealDxdsOpenResult(String curContent, String open) {
	    // Only the first draw number counts: values up to 6 are small and 7 or more are big, e.g.
	    // 6 gives 小双 and 7 gives 大单.
	    String[] opens = open.split(",");
	    String result = "";
	    if(opens.length > 0 && StringTool.isNotNull(opens[0])) {
	        int first = 0;
            try {
                first = Integer.parseInt(opens[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return curContent;
            }
	        if(first % 2 == 0) {
	            if(first < 7) {
	                result = "小双";
	            } else {
	                result = "大双";
	            }
	        } else {
	            if(first < 6) {
	                result = "小单";
	            } else {
	                result = "大单";
	            }
	        }
	    }
	    if(StringTool.isNotNull(result) && result.equals(curContent)) {
            curContent = "<font color='#ff4444'>" + curContent + "</font>";
        }
	    return curContent;
	}

	/**
	 * 处理组二和任选，匹配前 index 个开奖号码
	 * @param curContent
	 * @param open
	 * @param index 
	 * @return
	 */
	private static String dealCommOpenResult(String curContent, String open, int index) {
		// Marks the entry if it equals any of the first index draw numbers, e.g. draw "3,8,1" with
		// index 2 marks "8" but not "1"; a draw number that does not parse ends the scan.
		String[] opens = open.split(",");
		int curNum = 0;
		try {
			curNum =  Integer.parseInt(curContent);
		} catch (Exception e) {
			e.printStackTrace();
			return curContent;
		}
		for (int i = 0; i < index  && i < opens.length; i++) {
			int curOpen = 0;
			try {
				curOpen = Integer.parseInt(opens[i]);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			if(curNum == curOpen){
				curContent = "<font color='#ff4444'>" + curContent + "</font>";
				break;
			}
		}
		return curContent;
	}
	
	/**
	 * 处理冠亚军组合
	 * @param curContent
	 * @param open
	 * @param index
	 * @return
	 */
	private static String dealGYJOpenResult(String curContent, String open, int index) {
		String[] opens = open.split(",");
		int curNum = 0;
		try {
			curNum =  Integer.parseInt(curContent);
		} catch (Exception e) {
			e.printStackTrace();
			return curContent;
		} 
		int curOpen = 0;
		try {
			// An index beyond the draw throws inside the try, so the entry comes back unchanged.
			curOpen = Integer.parseInt(opens[index]);
			if(curNum != curOpen) {
				return curContent;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return curContent;
		}
		curContent = "<font color='#ff4444'>" + curContent + "</font>";
		return curContent;
	}
}

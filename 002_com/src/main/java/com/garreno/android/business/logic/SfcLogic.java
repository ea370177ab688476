package com.garreno.android.business.logic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

/**
 * 胜负彩（14 场）逻辑。每场的选项存于 listItem.get(i).get(String.valueOf(i))，选项为 "3"（胜）、"1"（平）、"0"（负）
 */
public class SfcLogic {

	/** 已选的场次数 */
	public static int getSFCSelects(ArrayList<HashMap<String, Vector<String>>> listItem) {
		int count = 0;
		for (int i = 0; i < listItem.size(); i++) {
			Vector<String> vector = listItem.get(i).get(String.valueOf(i));
			if (vector != null && !vector.isEmpty()) {
				count++;
			}
		}
		return count;
	}

	/** 复式注数：各场所选项数之积，有一场未选为 0 */
	public static int getSFCNormal(ArrayList<HashMap<String, Vector<String>>> listItem) {
		int count = listItem.isEmpty() ? 0 : 1;
		for (int i = 0; i < listItem.size(); i++) {
			Vector<String> vector = listItem.get(i).get(String.valueOf(i));
			count *= vector == null ? 0 : vector.size();
		}
		return count;
	}

	/** 投注内容：每场的选项连写，场与场之间用 split 分隔 */
	public static String getSFCContent(ArrayList<HashMap<String, Vector<String>>> listItem, String split) {
		StringBuilder content = new StringBuilder();
		for (int i = 0; i < listItem.size(); i++) {
			if (i > 0) {
				content.append(split);
			}
			Vector<String> vector = listItem.get(i).get(String.valueOf(i));
			if (vector != null) {
				for (String s : vector) {
					content.append(s);
				}
			}
		}
		return content.toString();
	}

	/** 把 "," 分隔的选项按 3、1、0 的顺序重排，如 "0,3" 为 "3,0" */
	public static String sortResult(String result) {
		String[] options = result.split(",");
		Arrays.sort(options, Collections.reverseOrder());
		StringBuilder sb = new StringBuilder();
		for (String s : options) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(s.trim());
		}
		return sb.toString();
	}
}

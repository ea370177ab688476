/*
 * Standalone static helpers for the betting screens. They build a map from two arrays, convert dp,
 * slice date strings and name weekdays, check 竞彩 sp and handicap values on
 * JjcAgainstBean.MatchBean, parse integers leniently, build query strings, and collect Buttons. No
 * method shares state with another. Several catch parse failures and return a fallback such as "",
 * false or a given default.
 */
package com.velteren.bet.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velteren.bet.domain.JjcAgainstBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Util {

	public static final Map<String, String> getMapByArray(String[] key, String[] value) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Keys and values are paired by index. If value is shorter than key this throws; extra
		// values are ignored; a repeated key keeps its last value.
		for (int i = 0; i < key.length; i++) {
			map.put(key[i], value[i]);
		}
		return map;
	}


	public static final int dpToPx(Context context, int dp) {
		// The cast drops the fraction. For example, 3 dp at density 1.5 gives 4.5, which becomes
		// 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
				.getDisplayMetrics());
	}
	
	//截取时间字符串
	public static String subDataStr(String str, int begin, int end){
		String nStr = str;
		// A null string, or one shorter than end, is returned as it is. begin is not checked.
		if(str != null && str.length() >= end){
			nStr = str.substring(begin, end);
		}
		return nStr;
	}
	/** 换算时间为yyyy-MM-dd*/
	public static String timeToDataStr(String rawDate){
		String nStr = "";
		// Only a six-character yyMMdd string is converted: AABBCC becomes 20AA-BB-CC. Any other
		// length returns "".
		if(rawDate != null && !"".equals(rawDate) && rawDate.length() == 6){
			nStr = "20" + subDataStr(rawDate, 0, 2) + "-" + subDataStr(rawDate, 2, 4) + "-" + subDataStr(rawDate, 4, 6);
		}
		return nStr;
	}

	/**
	 * 竞彩的sp是否为空（空指没有或未开通）
	 * 
	 * @param bean
	 * @param spKey
	 * @return
	 * @throws IllegalArgumentException
	 *             异常：如果bean或者spKey为null，那么这是程序调用的时候代码错误
	 */
	public static boolean isSpNull(JjcAgainstBean.MatchBean bean, String spKey) {
		if (bean == null || spKey == null) {
			throw new IllegalArgumentException("bean == null || spKey == null");
		}
		// A value made only of whitespace counts as empty, because it is trimmed first.
		return bean.getSpValue(spKey) == null || "".equals(bean.getSpValue(spKey).trim() + "");
	}

	/**
	 * 竞彩sp是否有效：sp值大于0时有效，无法解析时无效
	 * 
	 * @param spValue
	 **/
	public static boolean isSpVaild(String spValue) {
		try {
			// Null or non-numeric input is caught and gives false. So do "0", negative values and
			// "NaN", since NaN > 0 is false.
			float sp = Float.parseFloat(spValue);
			return (sp > 0);

		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * 获取让球的字串，非0且不带符号时前面加上"+"
	 * 
	 * @param bean
	 * @return
	 */
	public static String getRqStr(JjcAgainstBean.MatchBean bean) {

		String concede = bean.getConcede();
		// concede must be non-null. "0" and values with a sign come back unchanged; "1.5" becomes
		// "+1.5".
		return "0".equals(concede) || concede.contains("-") || concede.contains("+") ? concede : ("+" + concede);
	}

	public static int getIdxFromArr(Object[] arr, Object obj) {
		if (arr == null) {
			return -1;
		}
		if (obj == null) {
			return -1;
		}
		for (int i = 0; i < arr.length; i++) {
			// Returns the index of the first equal element. Elements must be non-null, because
			// equals is called on them.
			if (arr[i].equals(obj)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 获取s代表的整形，如果发生异常，返回defaultValue。
	 * 
	 * @param s
	 * @param defaultValue
	 * @return
	 */
	public static int parseInt(String s, int defaultValue) {
		try {
			// Null, non-numeric or out-of-range input returns defaultValue.
			return Integer.parseInt(s);
		} catch (Exception e) {
			return defaultValue;
		}

	}
	/**
	 * 获取星期几（日、一 … 六）
	 * @param source
	 * @return
	 */
	public static String getweekEx(String source) {
		String dweek = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Input that cannot be parsed as yyyy-MM-dd is caught, and "" is returned.
			Date date = sdf.parse(source);
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			String[] weeks = new String[] { "日", "一", "二", "三", "四", "五", "六" };
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes the
			// array starting at 日.
			dweek = weeks[(c.get(Calendar.DAY_OF_WEEK) - 1)];
		} catch (ParseException e) {
		}
		return dweek;
	}
	
	/**
	 * 获取星期数
	 * @param source
	 * @return
	 */
	public static String getWeek(String source) {
		String dweek = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = sdf.parse(source);
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			String[] weeks = new String[] { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
			// Same mapping as getweekEx, but each name has the 周 prefix.
			dweek = weeks[(c.get(Calendar.DAY_OF_WEEK) - 1)];
		} catch (ParseException e) {

		}
		return dweek;
	}
	
	/**
	 * 合并URL和参数列表
	 * 
	 * @param url
	 *            baseUrl
	 * @param params
	 *            参数列表
	 * @return
	 */
	public static String combineUrlAndParams(String url, Map<String, String> params) {
		StringBuffer sb = new StringBuffer();
		sb.append(url);
		if (params != null) {
			// "?" is added whenever params is non-null, even if every value turns out to be empty.
			sb.append("?");
			for (String s : params.keySet()) {
				String value = params.get(s);
				if (value != null && !"".equals(value)) {
					// Values are not URL-encoded, and keys appear in the map's iteration order.
					sb.append(s + "=" + params.get(s) + "&");
				}
			}
			// Removes the last character: the final "&", or "?" if nothing was added. For example,
			// {a:"1", b:""} gives url?a=1.
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}
	/** 找到所有的子View里面的Button */
	public static void findAllBtnFromView(ViewGroup root, List<Button> btnList) {
		if (root == null || btnList == null) {
			return;
		}

		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child instanceof ViewGroup) {
				// Goes depth-first through nested groups. Buttons are added to the end of the
				// caller's list in the order found, and the list is not cleared first.
				findAllBtnFromView((ViewGroup) child, btnList);
			} else if (child instanceof Button) {
				btnList.add((Button) child);
			}
		}
	}

}

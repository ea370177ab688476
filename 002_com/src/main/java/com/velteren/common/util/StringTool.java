package com.velteren.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符处理类
 */

public class StringTool {
	/**
	 * 对URLENCODER 编码进行封装
	 * 
	 * @param aBaseStr
	 *            原串
	 * @return 转化后的结果
	 */
	public static String UTFCode(final String aBaseStr) {
		String ret = null;
		try {
			ret = URLEncoder.encode(aBaseStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取非空字符串
	 * 
	 * @param aText
	 * @return
	 */
	public static String getNotNullStr(final String aText) {
		String aResult = "";
		if (isNotNull(aText) == true) {
			aResult = aText.trim();
		}
		return aResult;
	}

	/**
	 * 判断是否是空字符串
	 * 
	 * @param aStr
	 * @return
	 */
	public static boolean isNull(final String aStr) {
		return aStr == null || "".equals(aStr.trim());
	}

	/**
	 * 判断是否是非空字符串
	 * 
	 * @param aStr
	 * @return
	 */
	public static boolean isNotNull(final String aStr) {
		return aStr != null && !"".equals(aStr.trim());
	}

	/**
	 * 文本中出现
	 * 
	 * @param aRegExp
	 *            匹配模式
	 * @param aText
	 *            需要处理的文本
	 */
	public static boolean contains(final String aRegExp, final String aText) {
		boolean result = false;
		Pattern patrn = Pattern.compile(aRegExp);
		Matcher mc = patrn.matcher(aText);
		result = mc.find();
		return result;
	}

	/***
	 * 文本匹配
	 * 
	 * @param aRegExp
	 *            匹配模式
	 * @param aText
	 *            需要处理的文本
	 */
	public static boolean matchingText(final String aRegExp, final String aText) {
		boolean result = false;
		Pattern patrn = Pattern.compile(aRegExp);
		Matcher mc = patrn.matcher(aText);
		result = mc.matches();
		return result;
	}

	/***
	 * 是否包含字符串
	 * 
	 * @param aRegExp
	 *            匹配模式
	 * @param aText
	 *            需要处理的文本
	 */
	public static boolean matchText(final String aRegExp, final String aText) {
		boolean result = false;
		Pattern patrn = Pattern.compile(aRegExp);
		Matcher mc = patrn.matcher(aText);
		result = mc.find();
		return result;
	}

	// 判断是否为数字
	public static boolean isNumeric(final String s) {
		return Pattern.compile("[0-9]+").matcher(s.trim()).matches();
	}

	/**
	 * 处理期号
	 * 
	 * @param curTerm
	 *            当前期号
	 * @return 处理后期号
	 */
	public static String dealTerm(final String curTerm) {
		String aResult = curTerm;
		if (aResult != null && aResult.startsWith("201")) { // 处理以201开头的期号
			aResult = aResult.substring(2);
		}
		return aResult;
	}

	public static String getEncode(final String aKey) {
		String result = aKey;
		String key = aKey.replace("+", "-");
		result = key.replace("/", "*");
		return result;
	}

	public static String getDefultNotNullStr(final String aText, final String aDefultText) {
		String aResult = "";
		String curText = aText;
		if (aDefultText == null) {
			aResult = "";
		} else {
			aResult = aDefultText;
		}
		if (curText != null && "null".equalsIgnoreCase(curText)) {
			curText = "";
		}
		if (isNotNull(curText)) {
			aResult = curText;
		}
		return aResult;
	}

	/**
	 * 格式化显示数字
	 * 
	 * @param pattern
	 *            显示格式
	 * @param number
	 *            数字
	 * @return
	 */
	public static String formatNumber(final String pattern, final double number) {
		DecimalFormat df = new DecimalFormat(pattern);
		df.setMaximumFractionDigits(2);

		return df.format(number);
	}

	/**
	 * 返回字符串的一部分
	 * 
	 * @param aText
	 *            字符串
	 * @param aStart
	 *            字符串开始位置
	 * @param aEnd
	 *            字符串结束位置
	 * @return 返回截取part后的字符串，如果发生异常，返回结果为NULL
	 */
	public static String subString(final String aText, final int aStart, final int aEnd) {
		String result = null;
		try {
			result = aText.substring(aStart, aEnd);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 获取字符串长度 中文字符串时只能使用这个方法 判断是汉字为2，其它为1
	 * 
	 * @param aText
	 *            字符串
	 * @return 字符串长度
	 */
	public static int getStringlength(final String aText) {
		int result = 0;
		if (aText != null) {
			char[] ch = aText.toCharArray();
			for (int i = 0; i < ch.length; i++) {
				char temp = ch[i];
				if (!isLetter(temp)) { // 不是ASCII的字符
					result += 1;
				}
				result += 1;
			}
		}
		return result;
	}

	/**
	 * 判断是否是ASCII字符
	 * 
	 * @param aChar
	 *            需要判断的字符
	 * @return 判断结果
	 */
	public static boolean isLetter(final char aChar) {
		int k = 0x80;
		return aChar / k == 0 ? true : false;
	}
}

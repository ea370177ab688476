/*
 * Holds static numeric helpers. They cover random ints, decimal rounding done through BigDecimal
 * built from a number's string form, float add and multiply, string-to-number parsing that either
 * throws or falls back to a default, and the display of large counts in 万 and 亿 units.
 */
package com.velteren.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

/**
 * 数学计算类
 */
public class MathTool {
	/**
	 * Formats with exactly three decimals, for example 2.5 gives "2.500".
	 */
	public static DecimalFormat df = new DecimalFormat("0.000");

	/**
	 * 获取0到N的随机数
	 * 
	 * @param aBounds
	 * @return 【0,aBounds)
	 */
	public static int getRandom(final int aBounds) {
		Random random = new Random();
		// Throws IllegalArgumentException when aBounds is zero or negative.
		return random.nextInt(aBounds);
	}
	/**
	 * 四舍五入
	 */
	public static double getRoundHalfup(final double d, final int digits) {
		// Building from Double.toString keeps the decimal as printed, so 2.675 rounded to 2 digits
		// gives 2.68 rather than working on the binary value just below 2.675.
		BigDecimal bi = new BigDecimal(Double.toString(d));
		return bi.setScale(digits, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 不四舍五入
	 */
	public static float getRoundDown(final float d, final int digits) {
		BigDecimal bi = new BigDecimal(Float.toString(d));
		return bi.setScale(digits, BigDecimal.ROUND_DOWN).floatValue();
	}

	/**
	 * Rounds to two decimals from the first three only: the value is truncated to three decimals,
	 * and the third digit decides. 1.237 gives 1.24, 1.235 gives 1.24 (3 is odd), 1.245 gives 1.24
	 * (4 is even), and 1.2451 is first cut to 1.245 and gives 1.24. The Locale.US format
	 * guarantees the "." that indexOf looks for.
	 */
	public static float getTwoFloat(final float mFloat) {
		float result = 0;
		String mFloatString = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US)).format(getRoundDown(mFloat, 3));
		// The step carries the sign, so -1.237 becomes -1.23 plus -0.01, giving -1.24.
		float step = mFloat < 0 ? (float) -0.01 : (float) 0.01;
		int re = mFloatString.indexOf(".");
		int da = Integer.parseInt(String.valueOf(mFloatString.charAt(re + 3)));
		String mString = mFloatString.substring(0, re + 3);
		result = Float.parseFloat(mString);
		if (da >= 5) {
			if (da > 5) {
				result = addFloat(result, step);
			} else if ((Integer.parseInt(String.valueOf(mFloatString.charAt(re + 2))) % 2) != 0) {
				result = addFloat(result, step);// 奇舍偶不舍，舍去后一位为偶则直接舍去，为奇则进位。
			}
		}
		return result;
	}

	/**
	 * float 乘法运算
	 * 
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static float mulFloat(final float v1, final float v2) {
		BigDecimal b1 = new BigDecimal(Float.toString(v1));
		BigDecimal b2 = new BigDecimal(Float.toString(v2));
		return b1.multiply(b2).floatValue();
	}

	/**
	 * float 乘法运算
	 * 
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static double mulFloatToDouble(final float v1, final float v2) {
		BigDecimal b1 = new BigDecimal(Float.toString(v1));
		BigDecimal b2 = new BigDecimal(Float.toString(v2));
		return b1.multiply(b2).doubleValue();
	}

	/**
	 * float 加法运算
	 * 
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static float addFloat(final float v1, final float v2) {
		BigDecimal b1 = new BigDecimal(Float.toString(v1));
		BigDecimal b2 = new BigDecimal(Float.toString(v2));
		return b1.add(b2).floatValue();
	}

	/**
	 * 把字符串转换成整型
	 * 
	 * @param aText
	 *            字符串
	 * @return 整型变量。
	 */
	public static int parseInt(final String aText) throws Exception {
		int result = 0;
		result = Integer.parseInt(aText);
		return result;
	}
	
	public static int parseIntSafely(final String aText) {
		// Returns 0 for null or non-numeric text.
		return parseIntSafely(aText, 0);
	}

	public static int parseIntSafely(final String aText, final int aDafaultValue) {
		int result = aDafaultValue;
		try {
			result = Integer.parseInt(aText);
		} catch(Exception aEx) {
		}
		return result;
	}
	
	/**
	 * 字符串转成float的过程。
	 * 
	 * @param aText
	 *            待转的字符串。
	 * @return 转换成功或后的值。
	 */
	public static float parseFloat(final String aText) throws Exception {
		float result = 0.0f;
		result = Float.parseFloat(aText);
		return result;
	}

	/**
	 * 把字符串转换成Double型
	 * 
	 * @param aText
	 * @return
	 */
	public static double parseDouble(final String aText) throws Exception {
		double result = 0;
		result = Double.parseDouble(aText);
		return result;
	}

	/**
	 * 把字符串转换成Long型
	 * 
	 * @param aText
	 * @return
	 */
	public static Long parseLong(final String aText) throws Exception {
		Long result = 0l;
		result = Long.parseLong(aText);
		return result;
	}

	/**
	 * 数字转成中文文字 如: 【1004501】-->100万；【10004501】-->1000万 【100450100】-->1亿45万
	 * 
	 * 
	 * @param aNum
	 *            传入的数
	 * @return String 转成的中文文字，建议使用时外部自己拼"注"、"人"等。
	 */
	public static String parseNumToChinese(final long aNum) {
		// The digit count uses the absolute value, but the divisions keep the sign. For example,
		// 1004501 has 7 digits and gives "100万", 100450100 gives "1亿45万", and 100000000 gives "1亿"
		// with no 万 part.
		String strNum = Math.abs(aNum) + "";
		String aResult = "";
		int m = strNum.length();
		long k0 = 0;
		long k1 = 0;
		if (m <= 4) {
			aResult += aNum;
		} else if (m <= 8) {
			k0 = aNum / 10000; // 整除万
			aResult = k0 + "万";
		} else {
			k0 = aNum / 100000000; // 整除亿
			k1 = (aNum % 100000000) / 10000; // 余数中去整除万
			aResult = k0 + "亿";
			if (k1 > 0) {
				aResult += k1 + "万";
			}
		}
		return aResult;
	}
}

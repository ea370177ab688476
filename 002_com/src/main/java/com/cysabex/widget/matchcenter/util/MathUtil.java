/*
 * Numeric helpers for statistics and display: rounding a double to a fixed number of decimals,
 * average, maximum and minimum of double arrays or numeric string lists, min and max over varargs,
 * thousands separators and conversion into 万 and 亿 units. The string list methods first parse
 * every entry with parseStrToValue and then reuse the array methods, which round their result
 * through getRetainBits at 2 decimals unless told otherwise. getStatDataStr combines the three
 * list methods into one row per list.
 */
package com.cysabex.widget.matchcenter.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 数学统计相关的工具类
 *
 */

public class MathUtil {

    /**
     * 默认保留小数点位数
     */
    public static final int DEFAULT_RETAIN_BITS = 2;

    public static double getRetainBits(double num) {
        return getRetainBits(num, DEFAULT_RETAIN_BITS);
    }

    public static double getRetainBits(double num, int retainBits) {
        // Rounding is done by formatting and reading back: 3.14159 with 2 bits gives the text
        // "3.14" and then 3.14. Locale.ROOT keeps the decimal point a dot, so parseDouble can read
        // the text back whatever the device locale.
        String floatFormor = "%." + retainBits + "f";
        //四舍五入，不考虑java的double精度问题
        return Double.parseDouble(String.format(Locale.ROOT, floatFormor, num));
    }

    public static double getAvg(double[] arr) {
        return getAvg(arr, DEFAULT_RETAIN_BITS);
    }

    public static double getAvg(double[] arr, int retainBits) {
        double sum = 0;
        for (double num : arr) {
            sum += num;
        }
        // An empty array divides 0 by 0, giving NaN, which survives the rounding and is returned
        // as NaN; a null array throws.
        return getRetainBits(sum / arr.length, retainBits);
    }

    public static String getAvgStr(List<String> list) {
        return getAvgStr(list, DEFAULT_RETAIN_BITS);
    }

    public static String getAvgStr(List<String> list, int retainBits) {
        double[] arr = MathUtil.parseStrToValue(list);
        double result = getAvg(arr, retainBits);
        return String.valueOf(result);
    }

    public static double getMax(double[] arr){
        return getMax(arr, DEFAULT_RETAIN_BITS);
    }

    public static double getMax(double[] arr, int retainBits) {
        // Null or empty input returns 0 instead of throwing, so getMaxStr of an empty list gives
        // "0.0".
        if (arr != null && arr.length > 0) {
            double max = arr[0];
            for (int i = 1; i < arr.length; i++) {
                max = Math.max(max, arr[i]);
            }
            return getRetainBits(max, retainBits);
        }
        return 0D;
    }

    public static String getMaxStr(List<String> list) {
        return getMaxStr(list, DEFAULT_RETAIN_BITS);
    }

    public static String getMaxStr(List<String> list, int retainBits) {
        double[] arr = MathUtil.parseStrToValue(list);
        double result = getMax(arr, retainBits);
        return String.valueOf(result);
    }

    public static final double getMin(double[] arr) {
        return getMin(arr, DEFAULT_RETAIN_BITS);
    }

    public static final double getMin(double[] arr, int retainBits) {
        // Same empty handling as getMax: null or empty input returns 0, and getMinStr then gives
        // "0.0".
        if (arr != null && arr.length > 0) {
            double min = arr[0];
            for (int i = 1; i < arr.length; i++) {
                min = Math.min(min, arr[i]);
            }
            return getRetainBits(min, retainBits);
        }
        return 0D;
    }

    public static final String getMinStr(List<String> list) {
        return getMinStr(list, DEFAULT_RETAIN_BITS);
    }

    public static final String getMinStr(List<String> list, int retainBits) {
        double[] arr = MathUtil.parseStrToValue(list);
        double result = getMin(arr, retainBits);
        return String.valueOf(result);
    }

    public static double[] parseStrToValue(List<String> list) {
        // Each entry must parse as a double; a null entry or text such as "-" throws, as no
        // fallback is applied here, unlike parseDouble below.
        double[] arr = new double[list.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = Double.parseDouble(list.get(i));
        }
        return arr;
    }

    public static String[][] getStatDataStr(List<List<String>> dataList) {
        // Each row holds average, maximum and minimum as strings rounded to 2 places;
        // ["1","2","4"] gives "2.33", "4.0" and "1.0", since String.valueOf drops trailing zeros.
        String[][] result = new String[dataList.size()][3];
        for (int i = 0; i < result.length; i++) {
            List<String> item = dataList.get(i);
            for (int j = 0; j < 3; j++) {
                String data = null;
                switch (j) {
                    case 0:
                        /*** 平均 */
                        data = MathUtil.getAvgStr(item);
                        break;
                    case 1:
                        /*** 最大 */
                        data = MathUtil.getMaxStr(item);
                        break;
                    case 2:
                        /*** 最小 */
                        data = MathUtil.getMinStr(item);
                        break;
                }
                result[i][j] = data;
            }
        }
        return result;
    }

    public static int getMinValue(int... data) {
        return getMinValue(false, data);
    }

    public static int getMinValue(boolean foreverNSelf, int... data) {
        List<Integer> cmpValueList = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            // With foreverNSelf set only values >= 0 are compared, so (true, -1, 5, 3) gives 3. If
            // no value qualifies or none is passed, the list is empty and get(0) throws
            // IndexOutOfBoundsException.
            if (!foreverNSelf || (foreverNSelf && data[i] >= 0)) {
                cmpValueList.add(data[i]);
            }
        }
        int value = cmpValueList.get(0);
        for (int i = 0; i < cmpValueList.size(); i++) {
            value = Math.min(value, cmpValueList.get(i));
        }
        return value;
    }

    public static float getMinValue(float... data) {
        // Null or empty input throws NullPointerException with a message, unlike getMin and getMax
        // on arrays, which return 0.
        if (data != null && data.length > 0) {
            float result = data[0];
            for (int i = 0; i < data.length; i++)
                result = Math.min(result, data[i]);
            return result;
        }
        throw new NullPointerException("values cannot be null or empty!");
    }

    public static int getMaxValue(int... data) {
        if (data != null && data.length > 0) {
            int result = data[0];
            for (int i = 0; i < data.length; i++)
                result = Math.max(result, data[i]);
            return result;
        }
        throw new NullPointerException("values cannot be null or empty!");
    }

    public static float getMaxValue(float... data) {
        if (data != null && data.length > 0) {
            float result = data[0];
            for (int i = 0; i < data.length; i++)
                result = Math.max(result, data[i]);
            return result;
        }
        throw new NullPointerException("values cannot be null or empty!");
    }

    public static String getDeviderText(Integer num) {
        if (num == null) {
            return null;
        } else {
            // The Integer is turned into a Long through its decimal text, so the result matches
            // the Long overload.
            return getDeviderText(Long.parseLong("" + num));
        }
    }

    public static String getDeviderText(Long num) {
        if (num == null) {
            return null;
        } else {
            String numStr = String.valueOf(num);
            int len = numStr.length();
            StringBuffer sb = new StringBuffer(numStr);
            // Commas go in every three digits counting from the right; working right to left keeps
            // the earlier insert positions valid. 1234567 gets commas at 4 then 1, giving
            // 1,234,567. For negatives the loop stops above index 1 so no comma follows the minus:
            // -1234 gives -1,234 and -123 stays as it is.
            for (int i = len - 3; i > (num < 0 ? 1 : 0); i -= 3) {
                sb.insert(i, ',');
            }
            return sb.toString();
        }
    }

    /**
     * 转为中文数量单位，以"万"和"亿"为单位
     * @param num
     * @return
     */
    public static String parseToChinese(int num) {
        return parseToChinese((long)num);
    }
    public static String parseToChinese(long num) {
        String numStr = String.valueOf(num);
        // The length counts a minus sign too. Up to 4 characters the number is returned as is; 5
        // to 8 characters divide by 10000 and add 万, so 123456 gives 12.35万; longer values divide
        // by 100000000 and add 亿, so 123456789 gives 1.23亿.
        int len = numStr.length();
        if (len > 4) {
            if (len <= 8) {
                double value = num / 10000d;
                numStr = MathUtil.getRetainBits(value) + "万";
            }else {
                double value = num / 100000000d;
                numStr = MathUtil.getRetainBits(value) + "亿";
            }
        }
        return numStr;
    }

    //比較兩個數字是否相等
    public static boolean isEquals(String preNum, String aftNum) {
        // Compared as doubles, so "1.50" and "1.5" are equal; unparsable text throws
        // NumberFormatException.
        if (Double.parseDouble(preNum) == Double.parseDouble(aftNum)) {
            return true;
        }
        return false;
    }

    /**
     * 解析获取String对应的double类型的值，出现异常则返回0
     * @param doubleStr
     * @return
     */
    public static double parseDouble(String doubleStr) {
        double result;
        try {
            result = Double.parseDouble(doubleStr);

        }catch (Exception e) {
            // Any exception, including a null or non-numeric string, yields 0, so a caller cannot
            // tell a failure from a real zero.
            result = 0;
        }
        return result;
    }
}

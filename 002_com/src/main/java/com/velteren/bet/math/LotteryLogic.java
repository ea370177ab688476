package com.velteren.bet.math;

import java.util.Arrays;
import java.util.List;

public class LotteryLogic {

	/**
	 * 计算注数 int[][] 参数格式如下： a[0] = { 被选中的球数N，该组需要选中的球数K }， a[1] = ... ... N
	 * 表示第1，2，3，...，K组分别选了多少球 K 表示分成多少组(几个数组) E.g. int[][] a =
	 * {{second,1},{last,1}}; LotteryLogic.countZhushu(a);
	 */
	public static int countZhushu(int[][] a) {

		// A null a gives 0, and an empty a gives 1.
		int total = 0;
		if (a != null) {
			int bensc = a.length;
			total = 1;
			for (int i = 0; i < bensc; i++) {
				// Any group with fewer balls than it needs makes the whole total 0.
				total *= CommonLogic.combination(a[i][0], a[i][1]);
			}
		}
		return total;
	}

	/**
	 * 获得投注内容
	 * 
	 * @param lstSelected
	 *            投注内容
	 * @param format
	 *            内容输出格式
	 * @return 排序后以format连接的内容
	 */
	public static String getDisplayContent(List<String> lstSelected, String format) {
		StringBuffer contentBuf = new StringBuffer();
		Object[] selected = lstSelected.toArray();
		// Elements are sorted as Strings, so "10" comes before "2" unless the numbers are
		// zero-padded. A null list throws.
		Arrays.sort(selected);
		int len = selected.length;
		if (len > 0) {
			for (int i = 0; i < len - 1; i++) {
				contentBuf.append(selected[i] + format);
			}

			contentBuf.append(selected[len - 1]);
		}
		return contentBuf.toString();
	}

	/**
	 * 获得投注内容
	 * @param lstRandom 随机内容
	 * @param format	内容输出格式
	 * @param code	彩票编码
	 * @return 输出内容
	 */
	public String getRandomContent(List<String> lstRandom, String format, String code) {
		StringBuffer val = new StringBuffer();

		int sz = lstRandom.size();
		for (int i = 0; i < sz; i++) {
			String number = lstRandom.get(i);
			// Only codes 202 and 102 are reformatted; other codes are appended unchanged.
			if (code.equalsIgnoreCase("202") || code.equalsIgnoreCase("102"))
				number = getFCPL3RandomContent(number);
			val.append(number);
			if (i < sz - 1)
				val.append(format);
		}
		return val.toString();
	}
	
	/**
	 * 随机投注后台转成前台的输出格式
	 * @param content	后台内容
	 * @return	前台格式化后的投注内容
	 */
	private String getFCPL3RandomContent(String content) {
		// This splits on either comma or pipe and rejoins everything with "|". For example,
		// "1,2|3" becomes "1|2|3".
		String[] nums = content.split("[,,|]");
		int len = nums.length;
		StringBuffer numbers = new StringBuffer();
		for (int j = 0; j < len -1; j++) {
			numbers.append(nums[j]);
			numbers.append("|");
		}	
		
		if (len > 0) {
			numbers.append(nums[len - 1]);
		}
		return numbers.toString();   //前后数字以"|"隔开
	}
}

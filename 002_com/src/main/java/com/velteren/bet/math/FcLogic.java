/*
 * Counts tickets and builds bet strings for digit-position games. Positional counts wrap each
 * position as {length, 1} and multiply them through countZhushu, while group counts use
 * CommonLogic.combination. Content sorts and comma-joins each position and separates positions
 * with '|'.
 */
package com.velteren.bet.math;

import java.util.Vector;

public class FcLogic extends LotteryLogic {
	// 福彩3D 普通投注方式中的最小球数
	public int FC_MIN = 1;

	// 福彩3D 组三投注方式中的最小球数
	public int FC_Z3MIN = 2;

	// 福彩3D 组六投注方式中的最小球数
	public int FC_Z6MIN = 3;

	/**
	 * 福彩普通投注的注数，参数为三个号段分别的号码长度
	 */
	public int getNormalZhushu(int baiLength, int shiLength, int geLength) {
		// C(n,1)=n, so the count is the product of the lengths: 2, 3 and 1 picks give 6, and any
		// empty position gives 0.
		int[][] a = { { baiLength, FC_MIN }, { shiLength, FC_MIN }, { geLength, FC_MIN } };
		return countZhushu(a);
	}

	/**
	 * 排列5普通投注的注数，参数为五个号段分别的号码长度
	 */
	public int getPl5NormalZhushu(int wanLength, int qianLength, int baiLength, int shiLength, int geLength) {
		int[][] a = { { wanLength, FC_MIN }, { qianLength, FC_MIN }, { baiLength, FC_MIN }, { shiLength, FC_MIN },
				{ geLength, FC_MIN } };
		return countZhushu(a);
	}

	/**
	 * 福彩组三投注的注数 length 由第一组被红球的长度决定
	 */
	public int getFC3Zhushu(int length) {
		// Each chosen pair counts twice: three numbers give C(3,2)*2 = 6.
		return CommonLogic.combination(length, FC_Z3MIN) * 2;
	}

	/**
	 * 福彩组六投注的注数 length 由第一组被红球的长度决定
	 */
	public int getFC6Zhushu(int length) {
		// Four numbers give C(4,3) = 4; fewer than three give 0.
		return CommonLogic.combination(length, FC_Z6MIN);
	}

	/**
	 * 生成福彩三个号段的内容
	 */
	public String getFCContent(Vector<String> bai, Vector<String> shi, Vector<String> ge) {
		StringBuffer buf = new StringBuffer();

		// An empty position leaves an empty segment between bars, e.g. 1,2||5.
		buf.append(getDisplayContent(bai, ","));
		buf.append("|");
		buf.append(getDisplayContent(shi, ","));
		buf.append("|");
		buf.append(getDisplayContent(ge, ","));

		return buf.toString();
	}

	/**
	 * 生成排列5五个号段的内容
	 */
	public String getPl5Content(Vector<String> wan, Vector<String> qian, Vector<String> bai, Vector<String> shi,
			Vector<String> ge) {
		StringBuffer buf = new StringBuffer();

		buf.append(getDisplayContent(wan, ","));
		buf.append("|");
		buf.append(getDisplayContent(qian, ","));
		buf.append("|");
		buf.append(getDisplayContent(bai, ","));
		buf.append("|");
		buf.append(getDisplayContent(shi, ","));
		buf.append("|");
		buf.append(getDisplayContent(ge, ","));

		return buf.toString();
	}
}

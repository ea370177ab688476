/*
 * Holds one standard Qlc bet as a sorted set of distinct number strings in the range 01–30. The
 * same set feeds the random pick, manual add and remove, the comma-joined bet string, the
 * space-joined display text, the count from QlcLogic and the 7–18 size check, so each of these
 * always sees the current selection. A saved bet string can also be parsed back into the set.
 */
package com.cysabex.widget.betszc.module.qlc;

import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.velteren.bet.math.QlcLogic;

import java.text.DecimalFormat;
import java.util.Set;
import java.util.TreeSet;

/**
 * 七乐彩投注内容.
 *
 */
public class QlcBzBetContent extends BaseSzcBetContent {

	/**
	 * A TreeSet orders entries as strings, so two-digit padded numbers such as "02" and "10" sort
	 * in numeric order.
	 */
	protected Set<String> mSelectNumber = new TreeSet<String>();
	
	@Override
	public String getPlayType() {	
		return "126";
	}

	/**
	 * 随机生成一注：从01-30中选出7个不重复的号码.
	 */
	public static BaseSzcBetContent getRandomOneZhu() {
		QlcBzBetContent betContent = new QlcBzBetContent();
		DecimalFormat df = new DecimalFormat("00");
		// Because the set drops duplicate draws, the loop runs until seven distinct numbers from
		// 01 to 30 are held.
		while (betContent.mSelectNumber.size() < 7) {
			betContent.mSelectNumber.add(df.format(mRandom.nextInt(30) + 1));
		}
		return betContent;
	}
	
	public boolean addNumber(String num) {
		boolean isAdded = false;
		try {
			int value = Integer.parseInt(num);
			// A string that does not parse is caught below, so this method returns false instead
			// of throwing.
			if (value >= 1 && value <= 30 && !mSelectNumber.contains(num)) {
				isAdded = mSelectNumber.add(num);
			}
		} catch (Exception e) {e.printStackTrace();}
		
		return isAdded;
	}

	public boolean removeNumber(String num) {
		boolean isRemoved = false;
		isRemoved = mSelectNumber.remove(num);
		return isRemoved;
	}

	public Set<String> getSelectNumbers() {
		return mSelectNumber;
	}

	@Override
	public String parseToBetContent() {
		StringBuffer sb = new StringBuffer();
		for (String num : mSelectNumber) {
			sb.append(num + ",");
		}
		// Drops the trailing comma; {"03","15"} gives "03,15", and an empty set gives "".
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	@Override
	public String parseToShowContent() {
		StringBuffer sb = new StringBuffer();
		for (String num : mSelectNumber) {
			sb.append(num + " ");
		}
		if (sb.length() > 0) {
			sb.deleteCharAt(Math.max(sb.length() - 1, 0));
		}
		return sb.toString();
	}

	@Override
	public void clearBetContent() {
		mSelectNumber.clear();
	}

	@Override
	public int getZhuCount() {
		int zhu = 0;
		QlcLogic qlcLogic = new QlcLogic();
		// The count depends only on how many numbers are chosen, not on which ones.
		zhu += qlcLogic.getQlcNormalZhushu(mSelectNumber.size());
		return zhu;
	}

	@Override
	public String isLegalWithErrMsg() {
		String errMsg = null;
		int size = mSelectNumber.size();

		// Sizes from 7 to 18 pass and yield null; otherwise the first rule that fails gives the
		// message.
		if (size < 7) {
			errMsg = "至少选择7个号码";
		} else if (size > 18) {
			errMsg = "不能超过18个号码";
		}

		return errMsg;
	}

	/********************************以下是投注号码单和页面显示内容的互相转换*********************************/
	@Override
	public BaseSzcBetContent convert(String betContent) {
		// 去除空格
		betContent = betContent.replaceAll(" ", "");
		// 去除%
		if (betContent.contains("%")) {
			betContent = betContent.substring(betContent.indexOf("%") + 1);
		}
		// 去除;
		if (betContent.contains(";")) {
			betContent = betContent.replace(";", "");
		}
		// For example, "x%01,02;" becomes "01,02" after stripping and splits into two entries.
		String[] numberArr = betContent.split(",");
		
		putArrToSet(mSelectNumber, numberArr);
		return this;
	}
}

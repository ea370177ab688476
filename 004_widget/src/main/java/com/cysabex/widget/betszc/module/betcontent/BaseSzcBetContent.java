/*
 * Abstract model of one bet selection. Subclasses store the picked numbers, check them, count the
 * bets and format them for the server and for display. The money total follows from the bet count
 * at 2 per bet.
 */
package com.cysabex.widget.betszc.module.betcontent;

import java.util.Arrays;
import java.util.Random;
import java.util.Set;

public abstract class BaseSzcBetContent {

	protected static Random mRandom = new Random();

	/**
	 * Replaces the set's contents with the array, so duplicates in the array collapse; a null set
	 * is left as it is.
	 */
	protected <T> void putArrToSet(Set<T> tarSet, T[] souce) {
		if (null != tarSet) {
			tarSet.clear();
			tarSet.addAll(Arrays.asList(souce));
		}
	}

	public abstract String isLegalWithErrMsg();

	public abstract int getZhuCount();

	public int getTotalMoney() {
		// For example, 6 bets cost 12.
		return getZhuCount() * 2;
	}

	public BaseSzcBetContent() {
	}

	/** 转换 */
	public BaseSzcBetContent(String betContent) {
		// Because convert is called from this constructor, it runs before any subclass field
		// initializers.
		convert(betContent);
	}

	/** 构造时的字符串转换成选号内容 */
	public abstract BaseSzcBetContent convert(String betContent);

	/** 选号区域内容转成投注内容，即 01,02,03 */
	public abstract String parseToBetContent();

	/** 选号区域内容转成显示内容，即 01 02 03 */
	public abstract String parseToShowContent();

	public abstract void clearBetContent();

	public static BaseSzcBetContent getRandomOneZhu() {
		return null;
	}

	public abstract String getPlayType();
}

/*
 * Abstract base for a bet content: subclasses define play type, bet count and conversion to and
 * from strings, and the money total is derived from the count.
 */
package com.cysabex.widget.betszc.lottery.betcontent;

import java.util.Arrays;
import java.util.Random;
import java.util.Set;

/**
 * 描述:投注内容类的基类 <br/>
 * 在子类中, 此投注内容类是主要的演算逻辑, 被UI中的投注内容等调用
 * 
 */
public abstract class BaseSzcBetContent {

	/**
	 * A single static generator shared by every subclass.
	 */
	protected static Random mRandom = new Random();

	public BaseSzcBetContent() {
	}

	/**
	 * convert runs before subclass field initializers, so a subclass convert must not rely on its
	 * own initialized fields.
	 */
	public BaseSzcBetContent(String betContent) {
		convert(betContent);
	}

	public abstract String getPlayType();

	public abstract int getZhuCount();

	/**
	 * 默认一注2元
	 */
	public int getTotalMoney() {
		// Example: 5 bets give 10.
		return getZhuCount() * 2;
	}

	/**
	 * 逻辑上的转换
	 */
	public abstract String parseToBetContent();

	/**
	 * 逻辑上的转换
	 */
	public abstract String parseToShowContent();

	/**
	 * 逻辑上的转换
	 */
	public abstract BaseSzcBetContent convert(String betContent);

	/**
	 * 判断构造后的投注内容是否合法
	 */
	public abstract String isLegalWithErrMsg();

	/**
	 * 清除投注内容, 方便重用
	 */
	public abstract void clearBetContent();

	/**
	 * 选取一注随机号码
	 */
	public static BaseSzcBetContent getRandomOneZhu() {
		// Always returns null; being static, subclasses can only hide it, not override it.
		return null;
	}

	/**
	 * Replaces the set's contents; a null set is skipped and duplicate entries collapse to one.
	 */
	protected <T> void putArrToSet(Set<T> tarSet, T[] source) {
		if (tarSet != null) {
			tarSet.clear();
			tarSet.addAll(Arrays.asList(source));
		}
	}
}

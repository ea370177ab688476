/*
 * Keeps the guess record about to be submitted in a shared static field and reads a guess
 * subject's status code: 1 means under way, and 4 or 5 means finished.
 */
package com.cysabex.widget.matchcenter.util;

import com.cysabex.widget.matchcenter.module.GuessRecordBean;
import com.cysabex.widget.matchcenter.module.GuessSubjectBean;

/**
 * 竞猜相关的工具类
 */
public class GuessUtils {
	
	
	/**
	 * 当前欲提交的竞猜记录
	 */
	public static GuessRecordBean record;
	
	/**
	 * 题目是否正在进行
	 */
	public static boolean isSubjectStarted(
			GuessSubjectBean guessSubjectBean) {
		return guessSubjectBean.status.shortValue() == 1;
	}

	/**
	 * 是否已结束
	 */
	public static boolean isSubjectFinished(
			GuessSubjectBean guessSubjectBean) {
		return (guessSubjectBean.status.shortValue() == 4 || guessSubjectBean.status.shortValue() == 5);

	}

}

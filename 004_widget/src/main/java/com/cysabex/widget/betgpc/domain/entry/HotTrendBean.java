/*
 * Holds occurrence and miss statistics as strings: count, average miss, largest miss, longest run
 * and current term, each with a key-name constant beside it.
 */
package com.cysabex.widget.betgpc.domain.entry;

import com.velteren.common.domain.BaseBean;

public class HotTrendBean extends BaseBean{	
	
	/**
	 * The key constants are static but not final, so reassigning one changes it for every user of
	 * the class.
	 */
	public static String FIND_COUNTS = "findCounts";
	/** 出现次数*/
	public String findCounts;
	
	public static String AVG_MISS = "avgMiss";
	/** 平均遗漏*/
	public String avgMiss;
	
	public static String MAX_MISS = "maxMiss";
	/** 最大遗漏*/
	public String maxMiss;
	
	/**
	 * MAX_LINE holds "maxLines", the same name as the field below.
	 */
	public static String MAX_LINE = "maxLines";
	/** 最大连出*/
	public String maxLines;
	
	
	/**
	 * curIssueNo has a getter and a setter, but like the other fields it is public and can also be
	 * used directly.
	 */
	public static String CUR_ISSUE_NO = "curIssueNo";
	/** 当前期*/
	public String curIssueNo;
	

	/**
	 * 获取：当前期
	 */
	public String getCurIssueNo() {
		return curIssueNo;
	}


	/**
	 * 设置：当前期
	 */
	public void setCurIssueNo(String curIssueNo) {
		this.curIssueNo = curIssueNo;
	}


	/**
	 * 获取： 出现次数
	 */
	public String getFindCounts() {
		return findCounts;
	}


	/**
	 * 设置： 出现次数
	 */
	public void setFindCounts(String findCounts) {
		this.findCounts = findCounts;
	}


	/**
	 * 获取： 平均遗漏
	 */
	public String getAvgMiss() {
		return avgMiss;
	}


	/**
	 * 设置： 平均遗漏
	 */
	public void setAvgMiss(String avgMiss) {
		this.avgMiss = avgMiss;
	}


	/**
	 * 获取： 最大遗漏
	 */
	public String getMaxMiss() {
		return maxMiss;
	}


	/**
	 * 设置： 最大遗漏
	 */
	public void setMaxMiss(String maxMiss) {
		this.maxMiss = maxMiss;
	}


	/**
	 * 获取： 最大连出
	 */
	public String getMaxLines() {
		return maxLines;
	}


	/**
	 * 设置： 最大连出
	 */
	public void setMaxLines(String maxLines) {
		this.maxLines = maxLines;
	}
	
	
}

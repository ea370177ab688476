/*
 * Data holder for a trend chart response. It keeps one key-sorted string map per returned row in a
 * list, and declares the name strings of the row fields, from query count and miss statistics to
 * issue number and winning number.
 */
package com.cysabex.widget.betgpc.domain.entry;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.TreeMap;

public class KlpkKjTrendListBean extends BaseBean {

	/**
	 * 查询期数
	 */
	public static final String G_findCounts = "findCounts";
	/**
	 * 平均遗漏值
	 */
	public static final String G_avgMiss = "G_avgMiss";
	/**
	 * 最大遗漏值
	 */
	public static final String G_maxMiss = "maxMiss";
	/**
	 * 最大连出
	 */
	public static final String G_maxLines = "maxLines";
	/**
	 * 近20期偏度
	 */
	public static final String G_rxOmission = "rxOmission";
	/**
	 * 期号
	 */
	public static final String G_issueNo = "issueNo";
	/**
	 * 中奖号码
	 */
	public static final String G_winNumber = "winNumber";
	/**
	 * 中奖号码描述：黑红梅方
	 */
	public static final String G_winNumberDesc = "winNumberDesc";



	/**
	 * 没一次请求返回数据信息
	 */
	public ArrayList<TreeMap<String,String>> klpkNumChartResponse = new ArrayList<TreeMap<String,String>>();
}

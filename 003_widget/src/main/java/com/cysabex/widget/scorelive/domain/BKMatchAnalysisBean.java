/*
 * Holds a basketball match analysis: each team's recent results and the head-to-head history as
 * lists of string maps, each list with a text summary, plus each team's league ranking as a single
 * string map. Records are appended one map per call by the add methods, while the ranking maps and
 * summaries are replaced whole by their setters. Getters return the live collections, so changes
 * made through them show up in the bean.
 */
package com.cysabex.widget.scorelive.domain;

import com.velteren.common.domain.BaseBean;

import java.util.HashMap;
import java.util.Vector;

/**
 * 比赛分析Bean
 */
public class BKMatchAnalysisBean extends BaseBean{

	//主队近期战绩
	private Vector <HashMap<String, String>> hostMilit=new Vector<HashMap<String, String>>();
	//主队近期战绩描述
	private String hostMilitDes;
	//客队近期战绩
	private Vector <HashMap<String, String>> awayMilit=new Vector<HashMap<String, String>>();
	//客队近期战绩描述
	private String awayMilitDes;
	//历史对战
	private Vector <HashMap<String, String>> historyRecord=new Vector<HashMap<String, String>>();
	//历史对战描述
	private String historyRecordDesc;
	//主队联赛积分排行
	private HashMap<String, String> hostLeagueRank=new HashMap<String, String>();
	//客队联赛积分排行
	private HashMap<String, String> awayLeagueRank=new HashMap<String, String>();
	public HashMap<String, String> getHostLeagueRank() {
		return hostLeagueRank;
	}
	/**
	 * Replaces the map; passing null makes getHostLeagueRank return null instead of the empty map
	 * the field starts with.
	 */
	public void setHostLeagueRank(HashMap<String, String> hostLeagueRank) {
		this.hostLeagueRank = hostLeagueRank;
	}
	public HashMap<String, String> getAwayLeagueRank() {
		return awayLeagueRank;
	}
	public void setAwayLeagueRank(HashMap<String, String> awayLeagueRank) {
		this.awayLeagueRank = awayLeagueRank;
	}
	public Vector<HashMap<String, String>> getHistoryRecord() {
		return historyRecord;
	}
	/**
	 * Appends one record; the list has no setter, so it only grows or is changed through
	 * getHistoryRecord.
	 */
	public void addHistoryRecord(HashMap<String, String> historyRecord) {
		this.historyRecord.add(historyRecord);
	}
	public String getHistoryRecordDesc() {
		return historyRecordDesc;
	}
	public void setHistoryRecordDesc(String historyRecordDesc) {
		this.historyRecordDesc = historyRecordDesc;
	}
	public Vector<HashMap<String, String>> getHostMilit() {
		return hostMilit;
	}
	public void addHostMilit(HashMap<String, String> hostMilit) {
		this.hostMilit.add(hostMilit);
	}
	public String getHostMilitDes() {
		return hostMilitDes;
	}
	public void setHostMilitDes(String hostMilitDes) {
		this.hostMilitDes = hostMilitDes;
	}
	public Vector<HashMap<String, String>> getAwayMilit() {
		return awayMilit;
	}
	public void addAwayMilit(HashMap<String, String> awayMilit) {
		this.awayMilit.add(awayMilit);
	}
	public String getAwayMilitDes() {
		return awayMilitDes;
	}
	public void setAwayMilitDes(String awayMilitDes) {
		this.awayMilitDes = awayMilitDes;
	}
}

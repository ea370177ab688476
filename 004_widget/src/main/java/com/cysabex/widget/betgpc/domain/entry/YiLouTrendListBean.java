/*
 * Collects a miss-trend response: the latest issue number plus a growing list of rows, each row
 * holding maximum, last and current miss and two rate values as strings. The upper-case fields
 * hold name strings such as curIssueNo and maxMiss; they are instance fields, not static
 * constants.
 */
package com.cysabex.widget.betgpc.domain.entry;

import com.velteren.common.domain.BaseBean;

import java.util.Vector;

public class YiLouTrendListBean extends BaseBean {
	
	/** 最新期号 */
	public String CURRENT_ISSUE_NUMBER = "curIssueNo";
	/** row[] */
	public String ITEM = "item";
	/** 最大遗漏 */
	public String MAX_OMIT = "maxMiss";
	/** 上次遗漏 */
	public String LAST_OMIT = "lastMiss";
	/** 本次遗漏 */
	public String CURRENT_OMIT = "currentMiss";
	/** 本期0-9 */
	public String WILL_ODDS = "willRate";
	/** 上期0-9 */
	public String BACK_ODDS = "backRate";

	private String curIssueNo;
	
	private Vector<YiLouBean> itemList = new Vector<YiLouBean>();
	
	public String getCurIssueNo() {
		return curIssueNo;
	}

	public void setCurIssueNo(String curIssueNo) {
		this.curIssueNo = curIssueNo;
	}

	/**
	 * Despite its name this appends one row rather than replacing the list, so calling it twice
	 * with the same row stores that row twice.
	 */
	public void setItemList(YiLouBean iItem){
		this.itemList.add(iItem);
	}
	
	/**
	 * Returns the live Vector, so changes made by the caller show up in this bean.
	 */
	public Vector<YiLouBean> getItemList(){
		return this.itemList;
	}

	/**
	 * Non-static inner class: rows are created through an outer YiLouTrendListBean instance, and
	 * all fields stay null until their setters run.
	 */
	public class YiLouBean extends BaseBean{
		
		private String maxOmit;
		private String lastOmit;
		private String currentOmit;
		private String willOdds;
		private String backOdds;
		
		public String getMaxOmit() {
			return maxOmit;
		}
		public void setMaxOmit(String maxOmit) {
			this.maxOmit = maxOmit;
		}
		public String getLastOmit() {
			return lastOmit;
		}
		public void setLastOmit(String lastOmit) {
			this.lastOmit = lastOmit;
		}
		public String getCurrentOmit() {
			return currentOmit;
		}
		public void setCurrentOmit(String currentOmit) {
			this.currentOmit = currentOmit;
		}
		public String getWillOdds() {
			return willOdds;
		}
		public void setWillOdds(String willOdds) {
			this.willOdds = willOdds;
		}
		public String getBackOdds() {
			return backOdds;
		}
		public void setBackOdds(String backOdds) {
			this.backOdds = backOdds;
		}
	}
}

/*
 * Holds a parsed list of activity entries, each a plain record of string fields with getters and
 * setters. The list field starts empty rather than null. BaseSzc's list handler copies this list
 * into a new one before passing it to its listener.
 */
package com.cysabex.widget.betszc.module.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class ZhtcInfoBean extends BaseBean {

	/**
	 * Public and mutable; an empty list means no activities, and readers iterate it without a null
	 * check.
	 */
	public ArrayList<ListItem> list = new ArrayList<ZhtcInfoBean.ListItem>();

	public ZhtcInfoBean() {
	}

	/**
	 * Every field is a string, including the issue times and the buy and gift counts, so callers
	 * must parse them before using them as numbers or dates.
	 */
	public static class ListItem extends BaseBean {
		public String beginIssueTime;// 开始时间
		public String endIssueTime;// 停售时间
		public String beginIssueNo;// 开始期号
		public String endIssueNo;// 结束期号
		public String holdonId;// 活动的ID
		public String numOfBuy;// 认购数量
		public String numOfGift;// 赠送数量
		public String activityName;

		public String getBeginIssueTime() {
			return beginIssueTime;
		}

		public void setBeginIssueTime(String beginIssueTime) {
			this.beginIssueTime = beginIssueTime;
		}

		public String getEndIssueTime() {
			return endIssueTime;
		}

		public void setEndIssueTime(String endIssueTime) {
			this.endIssueTime = endIssueTime;
		}

		public String getBeginIssueNo() {
			return beginIssueNo;
		}

		public void setBeginIssueNo(String beginIssueNo) {
			this.beginIssueNo = beginIssueNo;
		}

		public String getEndIssueNo() {
			return endIssueNo;
		}

		public void setEndIssueNo(String endIssueNo) {
			this.endIssueNo = endIssueNo;
		}

		public String getHoldonId() {
			return holdonId;
		}

		public void setHoldonId(String holdonId) {
			this.holdonId = holdonId;
		}

		public String getNumOfBuy() {
			return numOfBuy;
		}

		public void setNumOfBuy(String numOfBuy) {
			this.numOfBuy = numOfBuy;
		}

		public String getNumOfGift() {
			return numOfGift;
		}

		public void setNumOfGift(String numOfGift) {
			this.numOfGift = numOfGift;
		}

		public String getActivityName() {
			return activityName;
		}

		public void setActivityName(String activityName) {
			this.activityName = activityName;
		}

	}
}

/*
 * Gathers a miss-value listing: per-issue rows kept in itemList, each with an issue number, a
 * winning number and six lists of miss values, plus one HotTrendBean, the type HotTrendParser
 * fills with average and maximum miss figures. Upper-case instance fields hold name strings such
 * as issueNo and redMiss. Rows are added one at a time through setItemList, and inside a row each
 * list grows through its add method, so values keep the order in which they were added.
 */
package com.cysabex.widget.betgpc.domain.entry;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.Vector;

public class YilouListBean extends BaseBean {
	
	/** row[] */
	public String ITEM = "item";
	/** 期号 */
	public String ISSUENO = "issueNo";
	/** 开奖号码 */
	public String WINNUMBER = "winNumber";
	/** 遗漏值  */
	public String OMMISS = "ommiss";
	/** 红数平均遗漏 */
	public String REDMISS = "redMiss";
	/** 蓝数平均遗漏 */
	public String BLUEMISS = "blueMiss";
	/** 首位遗漏值  */
	public String ONETWOONEOMM = "onetwoOneomm";
	/** 次位遗漏值 */
	public String ONETWOTWOOMM = "onetwoTwoomm";
	/** 双位遗漏值 */
	public String ONETWOTHREEOMM = "onetwoThreeomm";
	/** 红球区遗漏 */
	public String ONETWOOMMISSION = "onetwoOmmission";
	/** 蓝球区遗漏 */
	public String ONETHREEOMMISSION = "onethreeOmmission";
	
	/**
	 * Created eagerly, so getHotTrendBean never returns null unless this public field is
	 * reassigned.
	 */
	public HotTrendBean hotTrendBean = new HotTrendBean();
	
	public YilouListBean(){
		
	}
	
	public HotTrendBean getHotTrendBean(){
		return this.hotTrendBean;
	}
	
	/**
	 * Though declared below the constructor, this initializer still runs before the constructor
	 * body, so the Vector exists as soon as the bean is built.
	 */
	private Vector<YilouBean> itemList = new Vector<YilouBean>();
	/**
	 * Appends rather than replaces; the name reads like a setter, but each call adds one more row.
	 */
	public void setItemList(YilouBean iItem){
		this.itemList.add(iItem);
	}
	
	public Vector<YilouBean> getItemList(){
		return this.itemList;
	}
	
	/**
	 * Non-static inner class, so rows are made through an outer YilouListBean; each add method
	 * appends one value and each list getter returns the live list.
	 */
	public class YilouBean extends BaseBean {
		
		private String issueNo;
		private String winNumber;
		private ArrayList<String> missNum = new ArrayList<String>();
		private ArrayList<String> onetwoOneomms = new ArrayList<String>();
		private ArrayList<String> onetwoTwoomms = new ArrayList<String>();
		private ArrayList<String> onetwoThreeomms = new ArrayList<String>();
		private ArrayList<String> onetwoOmmissions = new ArrayList<String>();
		private ArrayList<String> onethreeOmmissions = new ArrayList<String>();
		public String getIssueNo() {
			return issueNo;
		}
		public String getWinNumber() {
			return winNumber;
		}
		
		public void setIssueNo(String issueNo) {
			this.issueNo = issueNo;
		}
		public void setWinNumber(String winNumber) {
			this.winNumber = winNumber;
		}
		
		public ArrayList<String> getMissNum() {
			return missNum;
		}
		
		public void addMissNum(String missNum) {
			this.missNum.add(missNum);
		}
		
		public ArrayList<String> getOnetwoOneomms() {
			return onetwoOneomms;
		}
		public void addOnetwoOneomms(String onetwoOneomm) {
			this.onetwoOneomms.add(onetwoOneomm);
		}
		public ArrayList<String> getOnetwoTwoomms() {
			return onetwoTwoomms;
		}
		public void addOnetwoTwoomms(String onetwoTwoomm) {
			this.onetwoTwoomms.add(onetwoTwoomm);
		}
		public ArrayList<String> getOnetwoThreeomms() {
			return onetwoThreeomms;
		}
		public void addOnetwoThreeomms(String onetwoThreeomm) {
			this.onetwoThreeomms.add(onetwoThreeomm);
		}
		public ArrayList<String> getOnetwoOmmissions() {
			return onetwoOmmissions;
		}
		public void addOnetwoOmmissions(String onetwoOmmission) {
			this.onetwoOmmissions.add(onetwoOmmission);
		}
		public ArrayList<String> getOnethreeOmmissions() {
			return onethreeOmmissions;
		}
		public void addOnethreeOmmissions(String onethreeOmmission) {
			this.onethreeOmmissions.add(onethreeOmmission);
		}
	}
}

/*
 * Carries a paged list of chase plans and builds the URL that fetches it. Each plan is a ChaseBean
 * added through setChaseItemDetail, and tp is kept on the list itself. The public strings hold the
 * key names for the plan values. getChaseListURL filters by game type, session, date interval and
 * status, then adds paging.
 */
package com.garreno.android.data.user.query;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class ChaseListBean extends BaseBean {
	public String TP="tp";
	private String tp;
	/**
	 * The list key is item, while ChaseInfoBean uses holdonPlan. TYPENAME gives typeName here but
	 * type there.
	 */
	public String ITEM="item";
	public String ACCOUNT="account";
	public String AMOUNT="amount";
	public String PLANNO="planNo";
	public String CHASETYPE="chaseType";
	/**
	 * TYPE and TYPENAME are separate keys, type and typeName, for ChaseBean's type and typeName
	 * fields.
	 */
	public String TYPE="type";
	public String TYPENAME="typeName";
	public String MULTIPLE="multiple";
	public String CHASESTATUS="chaseStatus";
	public String ISSUECOUNT="issueCount";
	public String TERM="term";
	
	
	
	/**
	 * Grows only through setChaseItemDetail, which appends and keeps duplicates.
	 * getChaseItemDetail returns this live Vector.
	 */
	private Vector <ChaseBean > ChaseItemDetail = new Vector<ChaseBean >();
	public void setTP(String iTP){
		this.tp=iTP;
	}
	public String getTP(){
		return this.tp;
	}
	public void setChaseItemDetail(ChaseBean iItemDetail){
		this.ChaseItemDetail.add(iItemDetail);
	}
	public Vector<ChaseBean> getChaseItemDetail(){
		return this.ChaseItemDetail;
	}
	
	/**
	 * ilotType fills gameType and isTime fills dateInterval. The int iPn and iPs are appended in
	 * decimal and come last, pn before ps.
	 */
	public static String getChaseListURL(int iPn, int iPs, String iSession,String ilotType,String isTime,String iStatue){
		StringBuffer chaseListURL = new StringBuffer();
		chaseListURL.append(Config.serverURL);
		chaseListURL.append(Config.chaseQueryFileStr);
		chaseListURL.append(Config.gameType);
		chaseListURL.append(ilotType);
		chaseListURL.append(Config.sessionId);
		chaseListURL.append(iSession);
		chaseListURL.append(Config.dateInterval);
		chaseListURL.append(isTime);
		chaseListURL.append(Config.status);
		chaseListURL.append(iStatue);
		chaseListURL.append(Config.pn);
		chaseListURL.append(iPn);
		chaseListURL.append(Config.ps);
		chaseListURL.append(iPs);
		return Tool.getResultUrl(chaseListURL.toString(), Config.reserveParams);
	}
	/**
	 * A non-static inner class, so each plan is built from a list instance, as list.new
	 * ChaseBean(). Every field is a String stored with no parsing or checks.
	 */
	public class ChaseBean{
		private String account;
		private String amount ;
		private String planNo;
		private String chaseType; 
		private String type;
		private String typeName;
		private String multiple;
		private String chaseStatus;
		private String issueCount;
		private String term;
		public String getTerm() {
			return term;
		}
		public void setTerm(String term) {
			this.term = term;
		}
		public String getIssueCount() {
			return issueCount;
		}
		public void setIssueCount(String issueCount) {
			this.issueCount = issueCount;
		}
		public void setAccount(String iAccount){
			this.account=iAccount;
		}
		public String getAccount(){
			return this.account;
		}
		public void setAmount(String iAmount){
			this.amount = iAmount;
		}
		public String getAmount(){
			return this.amount;
		}
		public void setPlanNo(String iPlanNo){
			this.planNo = iPlanNo;
		}
		public String getPlanNo(){
			return this.planNo;
		}
		public void setChaseType(String iChaseType){
			this.chaseType =iChaseType;
		}
		public String getChaseType(){
			return this.chaseType;
		}
		public void setType(String iType){
			this.type = iType;
		}
		public String getType(){
			return this.type;
		}
		public void setTypeName(String iTypeName){
			this.typeName = iTypeName;
		}
		public String getTypeName(){
			return this.typeName;
		}
		public void setMultiple(String iMultiple){
			this.multiple =iMultiple;
		}
		public String getMultiple(){
			return this.multiple;
		}
		public void setChaseStatus(String iChaseStatus){
			this.chaseStatus = iChaseStatus;
		}
		public String getChaseStatus(){
			return this.chaseStatus;
		}
	}
}

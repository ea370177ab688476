/*
 * Carries one plan's summary values and its detail rows, and builds two server URLs for a plan:
 * one against chaseInfoFileStr and one against stopZhuiHaoFileStr. The public upper-case strings
 * hold response key names, and the private fields hold the values set for them. ChaseDetailBean
 * rows are appended one by one to chasedetail. Both URL builders take the paging values as strings
 * and finish with Tool.getResultUrl.
 */
package com.garreno.android.data.user.query;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class ChaseInfoBean extends BaseBean {
	public String TP="tp";
	private String tp;
	/**
	 * The item key here is holdonPlan, while ChaseListBean uses item.
	 */
	public String ITEM="holdonPlan";
	public String DESC="desc";
	/**
	 * TYPENAME is the key type here but typeName in ChaseListBean, so the same constant name gives
	 * different keys in the two classes.
	 */
	public String TYPENAME="type";
	private String typeName;
	public String PLAYTYPE="playType";
	private String playType;
	public String CONTENT="content";
	private String content;
	/**
	 * AMOUNT and ITEMAMOUNT hold the same string, so both give one key name, amount.
	 */
	public String AMOUNT="amount";
	private String chaseamount;
	public String ITEMAMOUNT="amount";
	public String CHASETYPE="chaseType";
	private String chaseType;
	public String STOPTYPE="stopType";
	private String stopType;
	public String CHASESTATUS="chaseStatus";
	private String chaseStatus;
	public String FINISHCOUNT="finishCount";
	private String finishCount;
	public String ISSUECOUNT="issueCount";
	private String issueCount;
	//ITEMDETAIL
	public String MULTIPLE="multiple";
	public String STATUS="status";
	public String TERM="term";
	public String ITEMDETAIL="item";
	/**
	 * The detail keys are lower-case winstatus and orderstatus, and POSTAXPRIZE is postaxPrize,
	 * unlike the afterTax key used for history rows.
	 */
	public String WINSTATUS="winstatus";
	public String POSTAXPRIZE="postaxPrize";
	public String ORDERSTATUE="orderstatus";
	
	
	/**
	 * Filled only by setChasedetail, which appends and keeps duplicates. getChasedetail hands back
	 * this live Vector.
	 */
	private Vector <ChaseDetailBean > chasedetail = new Vector<ChaseDetailBean >();
	public Vector<ChaseDetailBean> getChasedetail() {
		return chasedetail;
	}
	public void setChasedetail(ChaseDetailBean chasedetailinfo) {
		this.chasedetail.add(chasedetailinfo) ;
	}
	public String getFinishCount() {
		return finishCount;
	}
	public void setFinishCount(String finishCount) {
		this.finishCount = finishCount;
	}
	public String getIssueCount() {
		return issueCount;
	}
	public void setIssueCount(String issueCount) {
		this.issueCount = issueCount;
	}
	public void setTP(String iTP){
		this.tp=iTP;
	}
	public String getTP(){
		return this.tp;
	}
	public void setTypeName(String iTypeName){
		this.typeName = iTypeName;
	}
	public String getTypeName(){
		return this.typeName;
	}
	public void setPlayType(String iPlayType){
		this.playType = iPlayType;
	}
	public String getPlayType(){
		return this.playType;
	}
	public void setContent(String iContent){
		this.content = iContent;
	}
	public String getContent(){
		return this.content;
	}
	public String getChaseamount() {
		return chaseamount;
	}
	public void setChaseamount(String chaseamount) {
		this.chaseamount = chaseamount;
	}
	public void setChaseType(String iChaseType){
		this.chaseType = iChaseType;
	}
	public String getChaseType(){
		return this.chaseType ;
	}
	public void setStopType(String iStopType){
		this.stopType = iStopType;
	}
	public String getStopType(){
		return this.stopType;
	}
	public void setChaseStatus(String iChaseStatus){
		this.chaseStatus = iChaseStatus;
	}
	public String getChaseStatus(){
		return this.chaseStatus;
	}
	
	/**
	 * Parameters go in the order sessionId, planNo, pn, state, ps. iChaseNo fills planNo, and
	 * state sits between the two paging values.
	 */
	public static String getChaseInfoURL(String iPn,String iPs, String iSession,String iChaseNo,String state)
	{
		StringBuffer chaseInfoURL = new StringBuffer();
		chaseInfoURL.append(Config.serverURL);
		chaseInfoURL.append(Config.chaseInfoFileStr);
		chaseInfoURL.append(Config.sessionId);
		chaseInfoURL.append(iSession);
		chaseInfoURL.append(Config.planNo);
		chaseInfoURL.append(iChaseNo);
		chaseInfoURL.append(Config.pn);
		chaseInfoURL.append(iPn);
		chaseInfoURL.append(Config.state);
		chaseInfoURL.append(state);
		chaseInfoURL.append(Config.ps);
		chaseInfoURL.append(iPs);
		return Tool.getResultUrl(chaseInfoURL.toString(),Config.reserveParams);
	}
	
	/**
	 * Uses the same prefix sequence as getChaseInfoURL but against stopZhuiHaoFileStr, and without
	 * the state parameter.
	 */
	public static String Stop_ZhuiHaoURL(String iPn,String iPs, String iSession,String iChaseNo)
	{
		StringBuffer stop_zhuihaoURL = new StringBuffer();
		stop_zhuihaoURL.append(Config.serverURL);
		stop_zhuihaoURL.append(Config.stopZhuiHaoFileStr);
		stop_zhuihaoURL.append(Config.sessionId);
		stop_zhuihaoURL.append(iSession);
		stop_zhuihaoURL.append(Config.planNo);
		stop_zhuihaoURL.append(iChaseNo);
		
		stop_zhuihaoURL.append(Config.pn);
		stop_zhuihaoURL.append(iPn);
		stop_zhuihaoURL.append(Config.ps);
		stop_zhuihaoURL.append(iPs);
		return Tool.getResultUrl(stop_zhuihaoURL.toString(),Config.reserveParams);
	}
	/**
	 * A non-static inner class, so rows are created from an owning ChaseInfoBean, as info.new
	 * ChaseDetailBean(), and then added with setChasedetail.
	 */
	public class ChaseDetailBean{
		private String amount;
		private String orderstatue;
		private String status;
		private String multiple;
		private String term;
			public String getAmount() {
				return amount;
			}
			public void setAmount(String amount) {
				this.amount = amount;
			}
			public String getOrderstatue() {
				return orderstatue;
			}
			public void setOrderstatue(String orderstatue) {
				this.orderstatue = orderstatue;
			}
			public String getTerm() {
				return term;
			}
			public void setTerm(String term) {
				this.term = term;
			}
			public String getMultiple() {
				return multiple;
			}
			public void setMultiple(String multiple) {
				this.multiple = multiple;
			}
			public String getStatus() {
				return status;
			}
			public void setStatus(String status) {
				this.status = status;
			}
			private String winstatus;
			private String postaxPrize;
			public String getWinstatus() {
				return winstatus;
			}
			public void setWinstatus(String winstatus) {
				this.winstatus = winstatus;
			}
			public String getPostaxPrize() {
				return postaxPrize;
			}
			public void setPostaxPrize(String postaxPrize) {
				this.postaxPrize = postaxPrize;
			}
	}
	
}

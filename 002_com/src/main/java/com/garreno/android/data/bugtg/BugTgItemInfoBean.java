/*
 * Flat record for the details of one plan, with a public string constant naming the key of each
 * field and a builder for the detail request URL. Values go in through the setters and come out
 * through the getters unchanged. Every value, counts and amounts included, is kept as the string
 * received, so any arithmetic needs parsing by the caller. All fields start null until set.
 */
package com.garreno.android.data.bugtg;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class BugTgItemInfoBean extends BaseBean

{
//	<item>
//	<game>1</game>
//	<issueNo>20110113001</issueNo>
//	<reserverScore>5</reserverScore>	
//	<playType>1</playType>
//	<content>01,03<br/>02,07<br/>05,11</content>	
//	<surplusPart>20</surplusPart>	
//	<process>20%</process>
//	<planStatus>1</planStatus>	
//	<privateType>1</privateType>	
//	<title>标题</title>	
//	<desc>描述</desc>	
//	<betContent>投注内容</betContent>	
//	<publicType>0</publicType>	
//	<totalPart>100</totalPart>	
//	<perAmount>10</perAmount>	
//	<soldPart>80</soldPart>	
//	<buyPart>10</buyPart>	
//	<reservePart>10</reservePart>	
//	<time>20110112164323</time>	
//	<multiple>10</multiple>	
//	<amount>1000</amount>	
//	<joinedPerson>15</joinedPerson	
	private String prizeDeduct; // 奖金提成 
	private String orgAmount; //本金
	
	/**
	 * The key constants are instance fields, not static, so they are read through an instance;
	 * PRIZEDEDUCT and ORGAMOUT name the keys of the two fields declared above.
	 */
	public String ITEM = "item";
	public String GAME = "game";
	public String ISSUENO = "issueNo";
	/**
	 * ACCOUNT has a matching field and accessors, although the sample record shows no account tag.
	 */
	public String ACCOUNT = "account";
	public String RESERVERSCORE = "reserverScore";
	public String PLAYTYPE = "playType";
	public String CONTENT = "content";
	/**
	 * The constant is spelled SURPLUESPART but holds the key surplusPart; use this spelling when
	 * referring to it.
	 */
	public String SURPLUESPART = "surplusPart";
	public String PROCESS = "process";
	public String PLANSTATUS = "planStatus";
	public String TITLE = "title";
	public String DESC = "desc";
	public String BETCONTENT = "betContent";
	public String PUBLICTYPE = "publicType";
	public String TOTALPART = "totalPart";
	public String PERAMOUNT = "perAmount";
	public String SOLDPART = "soldPart";
	public String BUYPART = "buyPart";
	public String RESERVEPART = "reservePart";
	public String TIME = "time";
	public String MULTIPLE = "multiple";
	public String AMOUNT = "amount";
	public String JOINEDPERSON = "joinedPerson";
	public String GDITEM = "";
	public String PRIZEDEDUCT = "prizeDeduct";
	public String ORGAMOUT = "orgAmount";
	public String getPrizeDeduct() {
		return prizeDeduct;
	}

	public void setPrizeDeduct(String prizeDeduct) {
		this.prizeDeduct = prizeDeduct;
	}

	public String getOrgAmount() {
		return orgAmount;
	}

	public void setOrgAmount(String orgAmount) {
		this.orgAmount = orgAmount;
	}
	/**
	 * Plain strings with no defaults, each null until its setter runs.
	 */
	private String game;
	private String issueNo;
	private String account;
	private String reserverScore;
	private String playType;
	/**
	 * In the sample the content holds several bet lines joined by <br/>; they are stored as one
	 * string and not split here.
	 */
	private String content;
	private String surplusPart;
	/**
	 * A percentage string such as "20%" in the sample, kept with its percent sign.
	 */
	private String process;
	private String planStatus;
	private String privateType;
	private String title;
	private String desc;
	private String betContent;
	private String publicType;
	/**
	 * In the sample totalPart is 100, soldPart 80 and surplusPart 20; the bean stores each as
	 * given and checks no relation among them.
	 */
	private String totalPart;
	private String perAmount;
	private String soldPart;
	private String buyPart;
	private String reservePart;
	/**
	 * A digit string in yyyyMMddHHmmss form in the sample; it is not parsed into a date here.
	 */
	private String time;
	private String multiple;
	private String amount;
	private String joinedPerson;

	public void setGame(String iGame){
		game = iGame;
	}
	
	public String getGame(){
		return game;
	}
	
	public void setIssueNo(String iIssueNo){
		issueNo = iIssueNo;
	}
	
	public String getIssueNo(){
		return issueNo;
	}
	
	/**
	 * 获取账号
	 * @return
	 */
	public String getAccount() {
		return account;
	}

	/**
	 * 
	 * @param account 发起人
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	public void setReserverScore(String iReserverScore){
		reserverScore = iReserverScore;
	}
	
	public String getReserverScore(){
		return reserverScore;
	}
	
	public void setPlayType(String iPlayType){
		playType = iPlayType;
	}
	
	public String getPlayType(){
		return playType;
	}
	
	public void setContent(String iContent){
		content = iContent;
	}
	
	public String getContent(){
		return content;
	}
	
	public void setSurplusPart(String iSurplusPart){
		surplusPart = iSurplusPart;
	}
	
	public String getSurplusPart(){
		return surplusPart;
	}
	
	public void setProcess(String iProcess){
		process = iProcess;
	}
	
	public String getProcess(){
		return process;
	}
	
	public void setPlanStatus(String iPlanStatus){
		planStatus = iPlanStatus;
	}
	
	public String getPlanStatus(){
		return planStatus;
	}
	
	public void setPrivateType(String iPrivateType){
		privateType = iPrivateType;
	}
	
	public String getPrivateType(){
		return privateType;
	}
	
	public void setTitle(String iTitle){
		title = iTitle;
	}
	
	public String getTitle(){
		return title;
	}
	
	
	public void setDesc(String iDesc){
		desc = iDesc;
	}
	
	public String getDesc(){
		return desc;
	}
	
	public void setBetContent(String iBetContent){
		betContent = iBetContent;
	}
	
	public String getBetContent(){
		return betContent;
	}
	
	public void setPublicType(String iPublicType){
		publicType = iPublicType;
	}
	
	public String getPublicType(){
		return publicType;
	}
	
	public void setTotalPart(String iTotalPart){
		totalPart = iTotalPart;
	}
	
	public String getTotalPart(){
		return totalPart;
	}
	
	public void setPerAmount(String iPerAmount){
		perAmount = iPerAmount;
	}
	
	public String getPerAmount(){
		return perAmount;
	}
	
	public void setSoldPart(String iSoldPart){
		soldPart = iSoldPart;
	}
	
	public String getSoldPart(){
		return soldPart;
	}
	
	public void setBuyPart(String iBuyPart){
		buyPart = iBuyPart;
	}
	
	public String getBuyPart(){
		return buyPart;
	}
	
	public void setReservePart(String iReservePart){
		reservePart = iReservePart;
	}
	
	public String getReservePart(){
		return reservePart;
	}
	
	public void setTime(String iTime){
		time = iTime;
	}
	
	public String getTime(){
		return time;
	}
	
	public void setMultiple(String iMultiple){
		multiple = iMultiple;
	}
	
	public String getMultiple(){
		return multiple;
	}
	
	public void setAmount(String iAmount){
		amount = iAmount;
	}
	
	public String getAmount(){
		return amount;
	}
	
	public void setJoinedPerson(String iJoinedPerson){
		joinedPerson = iJoinedPerson;
	}
	
	public String getJoinedPerson(){
		return joinedPerson;
	}
	
	/**
	 * Joins serverURL, groupDetailFileStr and planNo with iPlanNo, and passes the string with
	 * Config.reserveParams to Tool.getResultUrl; a null iPlanNo is appended as the text "null".
	 */
	public static String getBugTgItemInfoURL(String iPlanNo,String iType,int iPn,int iPs){
		StringBuffer bugTgItemInfoURL = new StringBuffer();
		bugTgItemInfoURL.append(Config.serverURL);
		bugTgItemInfoURL.append(Config.groupDetailFileStr);
		bugTgItemInfoURL.append(Config.planNo);
		bugTgItemInfoURL.append(iPlanNo);
		return Tool.getResultUrl(bugTgItemInfoURL.toString(),Config.reserveParams);
	}
}

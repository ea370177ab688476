/*
 * Collects the rows of a plan list as BuyTgBean objects in insertion order and builds the paged,
 * sorted request URL for that list. Each row is added on its own through setItemList, and the
 * whole list is read back through getItemList. The key constants name the tags of one row, as in
 * the sample.
 */
package com.garreno.android.data.bugtg;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class BugTgListInfoBean extends BaseBean{
//<item>
//	<time>2011-08-12  15:54:06</time>
//	<top>0</top>
//	<game>3</game>
//	<playType>0</playType>
//	<issueNo>2011075</issueNo>
//	<process>0%</process>
//	<planNo>20110812155402964</planNo>
//	<orderNo>4b4eb9891242423a8a44745c31302133</orderNo>
//	<amount>2</amount>
//	<surplusPart>20</surplusPart>
//	<reserverScore>40</reserverScore>
//</item>


    //具体每一个子项的key
	public String ITEM = "item";
	public String ACCOUNT = "account";
	public String TIME = "time";
	public String TOP = "top";
	public String GAME = "game";
	public String PLAYTYPE = "playType";
	public String ISSUENO = "issueNo";
	public String PROCESS = "process";
	public String PLANNO = "planNo";
	public String ORDERNO = "orderNo";
	public String AMOUNT = "amount";
	public String SURPLUSPART = "surplusPart";
	public String RESERVERSCORE = "reserverScore";

	/**
	 * Vector methods are synchronized; rows keep the order they were added, and duplicates are
	 * kept.
	 */
	private Vector<BuyTgBean> itemList = new Vector<BuyTgBean>();
	
	/**
	 * 设置投注列表数据
	 * @param buyTgBean
	 */
	public void setItemList(BuyTgBean buyTgBean){
		itemList.add(buyTgBean);
	}
	
	/**
	 * 获取投注列表数据
	 * @return
	 */
	public Vector<BuyTgBean> getItemList(){
		// Returns the vector field itself, so rows the caller adds or removes change this bean.
		return itemList;
	}
	
	/**
	 * Non-static inner class, so each row needs an enclosing BugTgListInfoBean; the fields
	 * progress and gameId have no key constants of the same name, the closest being PROCESS and
	 * GAME.
	 */
	public class BuyTgBean{
		private String account;//账号
		private String time;//时间
		private String top;//
		private String gameId;//游戏id
		private String playType;//玩法
		private String issueNo;//期号
		private String progress;//进度
		private String planNo;//发单号
		private String orderNo;//订单号
		private String amount;//金额
		private String surplusPart;//剩余份额
		private String reserverScore;//佣金
		
		
		public String getTop() {
			return top;
		}
		public void setTop(String top) {
			this.top = top;
		}
		public String getReserverScore() {
			return reserverScore;
		}
		public void setReserverScore(String reserverScore) {
			this.reserverScore = reserverScore;
		}
		public String getSurplusPart() {
			return surplusPart;
		}
		public void setSurplusPart(String surplusPart) {
			this.surplusPart = surplusPart;
		}
		public void setGameId(String iGameId){
			gameId = iGameId;
		}
		
		public String getGameId(){
			return gameId;
		}
		
		public void setIssueNo(String iIssueNo){
			issueNo = iIssueNo;
		}
		
		public String getIssueNo(){
			return issueNo;
		}
		
		public void setAccount(String iAccount){
			account = iAccount;
		}
		
		public String getAccount(){
			return account;
		}
		
		public void setPlayType(String iPlayType){
			playType = iPlayType;
		}
		
		public String getPlayType(){
			return playType;
		}
		
		public void setProgress(String iProgress){
			progress = iProgress;
		}
		
		public String getProgress(){
			return progress;
		}
		
		public void setOrderNo(String iOrderNo){
			orderNo = iOrderNo;
		}
		
		public String getOrderNo(){
			return orderNo;
		}
		
		public void setAmount(String iAmount){
			amount = iAmount;
		}
		
		public String getAmount(){
			return amount;
		}
		
		public void setPlanNo(String iPlanNo){
			planNo = iPlanNo;
		}
		
		public String getPlanNo(){
			return planNo;
		}
		
		public void setTime(String iTime){
			time = iTime;
		}
		
		public String getTime(){
			return time;
		}
	}
	

	
	/**
	 * Appends GameId, sortType, pn and ps, each followed by its argument, in that fixed order,
	 * then passes the string with Config.reserveParams to Tool.getResultUrl; the paging values
	 * arrive as strings and are appended unchanged, a null one as "null".
	 */
	public static String getBugTgListURL(String iLotteryType,String iSortType,String iPn,String iPs){
		StringBuffer bugTgInfoURL = new StringBuffer();
		bugTgInfoURL.append(Config.serverURL);
		bugTgInfoURL.append(Config.groupListFileStr);
		bugTgInfoURL.append(Config.GameId);
		bugTgInfoURL.append(iLotteryType);
		bugTgInfoURL.append(Config.sortType);
		bugTgInfoURL.append(iSortType);
		bugTgInfoURL.append(Config.pn);
		bugTgInfoURL.append(iPn);
		bugTgInfoURL.append(Config.ps);
		bugTgInfoURL.append(iPs);
		return Tool.getResultUrl(bugTgInfoURL.toString(),Config.reserveParams);
	}
}

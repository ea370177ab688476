/*
 * Holds lottery draw detail results as a tp value plus a Vector of DetailJcItem match rows, and
 * builds the detail query address. getDetailURL picks a path and its parameters by detailType,
 * then appends page number and page size from param[0] and param[1]. setTransItem adds items one
 * at a time. getTransItemDetail returns the same Vector, so changes made by the caller show in the
 * bean.
 */
package com.garreno.android.data.kjgg;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class BulletinDetailJcBean extends BaseBean {
	public String TP="tp";
	public String ITEM="item";
	public String MATCHNO="matchNo";
	public String MATCHNAME="matchName";
	public String HOMETEAM="homeTeam";
	public String GUESTTEAM="guestTeam";
	public String CONCEDE="concede";
	public String HALFSCORE="halfScore";
	public String SCORE="score";
	public String SPVALUE="spValue";
	public String RESULT="result";
	public String ODDS="odds";//赔率
	public String MATCHTIME="matchTime";
	
	/**
	 * Every property is a String, including odds and scores, so any numeric use needs parsing by
	 * the caller. As a non-static inner class it is created with bean.new DetailJcItem().
	 */
	public class DetailJcItem{
		private String matchNo;   //matchNo          			是	 string	赛事编号（如001、 002等）  
		private String matchName;   //matchName          			是	 string	赛事名称（如英超、 意甲等）  
		private String concede;   //concede          			是	 string	让球筹码 （如+1、  -1等）  
		private String halfScore;   //halfScore          			否	 string	彩果半场比分  
		private String odds;   //odds          			是	 string	胜平负竞猜赔率值  
		private String homeTeam;   //homeTeam          			是	 string	主队名称  
		private String guestTeam;  //guestTeam          			是	 string	客队名称  
		private String result;  //result          			是	 string	胜平负彩果结果  
		private String score;   //score          			否	 string	彩果全场比分  
		private String spValue;   //spValue          			是	 string	胜平负让球赔率值 
		private String matchTime;   //matchTime         			否	 string	赛事时间 
		public String getMatchNo() {
			return matchNo;
		}
		public void setMatchNo(String matchNo) {
			this.matchNo = matchNo;
		}
		public String getMatchName() {
			return matchName;
		}
		public void setMatchName(String matchName) {
			this.matchName = matchName;
		}
		public String getConcede() {
			return concede;
		}
		public void setConcede(String concede) {
			this.concede = concede;
		}
		public String getHalfScore() {
			return halfScore;
		}
		public void setHalfScore(String halfScore) {
			this.halfScore = halfScore;
		}
		public String getOdds() {
			return odds;
		}
		public void setOdds(String odds) {
			this.odds = odds;
		}
		public String getHomeTeam() {
			return homeTeam;
		}
		public void setHomeTeam(String homeTeam) {
			this.homeTeam = homeTeam;
		}
		public String getGuestTeam() {
			return guestTeam;
		}
		public void setGuestTeam(String guestTeam) {
			this.guestTeam = guestTeam;
		}
		public String getResult() {
			return result;
		}
		public void setResult(String result) {
			this.result = result;
		}
		public String getScore() {
			return score;
		}
		public void setScore(String score) {
			this.score = score;
		}
		public String getSpValue() {
			return spValue;
		}
		public void setSpValue(String spValue) {
			this.spValue = spValue;
		}
		public String getMatchTime() {
			return matchTime;
		}
		public void setMatchTime(String matchTime) {
			this.matchTime = matchTime;
		}
		
		
		
	}
	private String tp;
	private Vector<DetailJcItem> transItemDetail;
	
	public BulletinDetailJcBean(){
		transItemDetail=new Vector<DetailJcItem>();
	}
	public void setTP(String iTP){
		tp=iTP;
	}
	public String getTP(){
		return tp;
	}
	public void setTransItem(DetailJcItem iTransItem){
		transItemDetail.add(iTransItem);
	}
	public Vector<DetailJcItem> getTransItemDetail(){
		return transItemDetail;
	}
	/**
	 * 取得开奖详情查询地址
	 * @param param
	 * param={
				pn,//PN    当前页
				ps,//PS    每页条目数
				gameName,//彩种
		 		gameIssure 或 startMatchTime,//北京单场为期次，竞彩为开始时间
		 		endMatchTime,//结束时间（仅竞彩）
			}
	 * @return
	 */
	public static String getDetailURL(int detailType,String[] param){
		// The required param length depends on detailType: 4 entries for type 0, 5 for types 1 and
		// 2, and 2 for any other value. A shorter array throws ArrayIndexOutOfBoundsException.
		StringBuffer transInfoURL=new StringBuffer();
		transInfoURL.append(Config.serverURL);
		switch(detailType)
		{
		case 0://北京单场
			transInfoURL.append(Config.detailBjdcStr);
			// For type 0, param[2] follows the game id key and param[3] follows the issue key, and
			// param[4] is never read.
			transInfoURL.append(Config.GameId);
			transInfoURL.append(param[2]);
			transInfoURL.append(Config.issueNo);
			transInfoURL.append(param[3]);
			break;
		case 1://竞彩足球
			transInfoURL.append(Config.detailJczqStr);
			// Types 1 and 2 differ only in the path string. Both reuse the detailJczq start and
			// end time keys for param[3] and param[4].
			transInfoURL.append(Config.GameId);
			transInfoURL.append(param[2]);
			transInfoURL.append(Config.detailJczq_startMatchTime);
			transInfoURL.append(param[3]);
			transInfoURL.append(Config.detailJczq_endMatchTime);
			transInfoURL.append(param[4]);
			break;
		case 2://竞彩篮球
			transInfoURL.append(Config.detailJclqStr);
			transInfoURL.append(Config.GameId);
			transInfoURL.append(param[2]);
			transInfoURL.append(Config.detailJczq_startMatchTime);
			transInfoURL.append(param[3]);
			transInfoURL.append(Config.detailJczq_endMatchTime);
			transInfoURL.append(param[4]);
			break;
		// An unknown type adds nothing here, so the server address is followed directly by the
		// page and size parts.
		default:	
		}
		
		// Paging comes last for every type. For example, type 0 with param {1, 20, g, 100} gives
		// serverURL, detailBjdcStr, GameId, g, issueNo, 100, pn, 1, ps, 20, and that string then
		// goes to getResultUrl.
		transInfoURL.append(Config.pn);
		transInfoURL.append(param[0]);
		transInfoURL.append(Config.ps);
		transInfoURL.append(param[1]);
		
		return Tool.getResultUrl(transInfoURL.toString(),Config.reserveParams);
	}
}

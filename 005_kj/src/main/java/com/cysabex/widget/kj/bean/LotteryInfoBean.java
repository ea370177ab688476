/*
 * Holds one draw's detail and builds the URL that requests it. The detail covers game id, issue,
 * open time, sales amounts, prize pools, result numbers and lucky ball, plus two lists: prize
 * levels (ItemBean) and matches (MatchBean). Both lists start empty at construction. Their set
 * methods append one element per call, and their getters return the live Vectors. The bean,
 * ItemBean and MatchBean all declare Serializable. getLotteryInfo is static and depends only on
 * its arguments and server settings.
 */
package com.cysabex.widget.kj.bean;

import com.cysabex.widget.kj.tool.KJConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.io.Serializable;
import java.util.Vector;

/**
 * 开奖公告详情解析接口地址
 * 
 */
public class LotteryInfoBean extends BaseBean implements Serializable {

	/**
	 * Key names are instance fields and do not always match the field names: BETMONEY is "amount",
	 * R9BETMONEY is "pairamount" and LUCKY_BLUE_BALL is "luckball".
	 */
	public String ITEM = "item";
	// 开奖公告
	public String GAMEID = "gameId";
	public String ISSUENO = "issueNo";
	public String OPENTIME = "openTime";
	public String BETMONEY = "amount";
	public String R9BETMONEY = "pairamount";
	public String PRIZEPOOL = "prizePool";
	public String RESULT = "result";
	public String LUCKY_BLUE_BALL = "luckball";

	// 中奖信息
	public String MONEY = "money";
	public String WIN = "win";
	public String LEVEL = "level";
	public String TEAMS = "teams";

	//TEAMS这个块包含的元素
	public String MATCHITEM = "matchitem";
	public String HOMETEAM = "hometeam";
	public String GUESTTEAM = "guestteam";
	public String FINALRESULT = "finalresult";
	/**
	 * FINALSCORE is camel case ("finalScore"), while the other match keys here are all lower case.
	 */
	public String FINALSCORE = "finalScore";
	
	public String PRIZE = "prize";
	public String SECONDPRIZE = "secondprize";
	public String PREVPRIZEPOOL = "prevprizepool";
	
	
	private String gameId;
	private String issueNo;
	private String openTime;
	private String betMoney;
	private String r9BetMoney;
	private String prizePool;
	private String result;
	private String luckyBlueBall;
	
	private String prevprizepool;
	private String prize;
	private String secondprize;
	/**
	 * Both lists are built at declaration, so they are never null, even before any set call.
	 */
	private Vector<MatchBean> teams = new Vector<MatchBean>();
	private Vector<ItemBean> bonuslevel = new Vector<ItemBean>();
	
	
	public Vector<MatchBean> getTeams() {
		return teams;
	}

	/**
	 * Takes a single MatchBean and appends it; the Vector is never replaced.
	 */
	public void setTeams(MatchBean team) {
		teams.add(team);
	}
	
	public void setBonusLevel(ItemBean iItemBean) {
		this.bonuslevel.add(iItemBean);
	}

	public Vector<ItemBean> getBonusLevel() {
		return bonuslevel;
	}
	
	
	public String getPrevprizepool() {
		return prevprizepool;
	}
	
	public void setPrevprizepool(String prevprizepool) {
		this.prevprizepool = prevprizepool;
	}


	public String getPrize() {
		return prize;
	}

	public void setPrize(String prize) {
		this.prize = prize;
	}

	public String getSecondprize() {
		return secondprize;
	}

	public void setSecondprize(String secondprize) {
		this.secondprize = secondprize;
	}

	public String getR9BetMoney() {
		return r9BetMoney;
	}

	public void setR9BetMoney(String r9BetMoney) {
		this.r9BetMoney = r9BetMoney;
	}

	public void setGameId(String iGameId){
			gameId = iGameId;
		}
	
	public String getGameId(){
			return gameId;
		}
	
	/**
	 * The parameter is named iWin, but the value is stored as the issue number.
	 */
	public void setIssueNo(String iWin){
			this.issueNo = iWin;
		}
	
	public String getIssueNo(){
			return issueNo;
		}
	
	public void setOpenTime(String iOpenTime){
			openTime = iOpenTime;
		}
	
	public String getOpenTime(){
			return openTime;
		}
	
	public void setBetMoney(String iBetMoney){
			betMoney = iBetMoney;
		}
	
	public String getBetMoney(){
			return betMoney;
		}
	
	public void setPrizePool(String iPrizePool){
			prizePool = iPrizePool;
		}
	
	public String getPrizePool(){
			return prizePool;
		}
	
	public void setResult(String iResult){
			result = iResult;
		}
	
	public String getResult(){
			return result;
		}
	
	/**
	 * Non-static inner class: each instance holds a hidden reference to its enclosing
	 * LotteryInfoBean, and serializing an ItemBean writes that enclosing bean too.
	 */
	public class ItemBean implements Serializable{
		private String win;
		private String money;
		private String level;
		
		
		public void setWin(String iWin){
			win = iWin;
		}
		
		public String getWin(){
			return win;
		}
		
		public void setLevel(String iLevel){
			level = iLevel;
		}
		
		public String getLevel(){
			return level;
		}
		
		public void setMoney(String iMoney){
			money = iMoney;
		}
		
		public String getMoney(){
			return money;
		}
	}
	
	public class MatchBean implements Serializable{
		private String hometeam;
		private String guestteam;
		private String finalresult;
		private String finalScore;
		
		public String getHometeam() {
			return hometeam;
		}
		public void setHometeam(String hometeam) {
			this.hometeam = hometeam;
		}
		public String getGuestteam() {
			return guestteam;
		}
		public void setGuestteam(String guestteam) {
			this.guestteam = guestteam;
		}
		
		public String getFinalresult() {
			return finalresult;
		}
		public void setFinalresult(String finalresult) {
			this.finalresult = finalresult;
		}
		/**
		 * getScore and setScore read and write the finalScore field; there is no getFinalScore.
		 */
		public String getScore() {
			return finalScore;
		}
		public void setScore(String score) {
			this.finalScore = score;
		}
	}
	
	/**
	 * Stores luckyBlueBall through methods named LuckBlueBall; the matching key text is
	 * "luckball".
	 */
	public void setLuckBlueBall(String luckBlueBall) {
		this.luckyBlueBall = luckBlueBall;
	}

	public String getLuckBlueBall() {
		return luckyBlueBall;
	}

	// 服务器接口 北单 竞彩足球 竞彩蓝球
	public static String getLotteryInfo(String iLotteryType,String iTerm ){
		StringBuffer lotteryInfoURL = new StringBuffer();
		// 服务器根地址
		lotteryInfoURL.append(AcpConfig.S_serverURL);
		// 服务器接口
		lotteryInfoURL.append(KJConfig.opendetailFileStr);
		// 彩种类型
		lotteryInfoURL.append(KJConfig.GameId);
		lotteryInfoURL.append(iLotteryType);
		// 期次号
		lotteryInfoURL.append(KJConfig.issueNo);
		lotteryInfoURL.append(iTerm);	
		// 返回
		return HttpParamTool.getResultUrl(lotteryInfoURL.toString(),
				KJConfig.reserveParams);
	}
}

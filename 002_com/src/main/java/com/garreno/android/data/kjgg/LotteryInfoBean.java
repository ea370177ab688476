/*
 * Holds the draw details for one issue of one game: game id, issue number, open time, bet amount,
 * prize pool and result, all as strings. It also holds an ordered list of prize-level items, each
 * with win, level and money. getLotteryInfo is a static builder for the URL that requests these
 * details, keyed by lottery type and issue.
 */
package com.garreno.android.data.kjgg;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class LotteryInfoBean extends BaseBean {
	
	public String ITEM = "item";
	public String GAMEID = "gameId";
	public String ISSUENO = "issueNo";
	public String OPENTIME = "openTime";
	/**
	 * The BETMONEY name string is "amount", not "betMoney". It pairs with the betMoney field.
	 */
	public String BETMONEY = "amount";
	public String PRIZEPOOL = "prizePool";
	public String RESULT = "result";
	public String MONEY="money";
	public String WIN = "win";
	public String LEVEL = "level";
	
	private String gameId;
	private String issueNo;
	private String openTime;
	private String betMoney;
	private String prizePool;
	private String result;
	
	/**
	 * Created eagerly, so getBonusLevel never returns null. The getter returns this same Vector.
	 */
	private Vector<ItemBean> bonuslevel = new Vector<ItemBean>();
	
	public LotteryInfoBean() {
		
	}
	
	/**
	 * Despite its name, this appends one level rather than replacing the list. Levels keep the
	 * order of the calls.
	 */
	public void setBonusLevel(ItemBean iItemBean) {
		
		bonuslevel.add(iItemBean);
	}
	
	public Vector<ItemBean> getBonusLevel() {
		
		return bonuslevel;
	}
	
	public void setGameId(String iGameId) {
		
		gameId = iGameId;
	}
	
	public String getGameId() {
		
		return gameId;
	}
	
	/**
	 * Stores its argument as the issue number.
	 */
	public void setIssueNo(String iWin){
		
		issueNo = iWin;
	}
	
	public String getIssueNo() {
		
		return issueNo;
	}
	
	public void setOpenTime(String iOpenTime){
		
		openTime = iOpenTime;
	}
	
	public String getOpenTime() {
		
		return openTime;
	}
	
	public void setBetMoney(String iBetMoney){
		
		betMoney = iBetMoney;
	}
	
	public String getBetMoney() {
		
		return betMoney;
	}
	
	public void setPrizePool(String iPrizePool){
		
		prizePool = iPrizePool;
	}
	
	public String getPrizePool() {
		
		return prizePool;
	}
	
	public void setResult(String iResult) {
		
		result = iResult;
	}
	
	public String getResult() {
		
		return result;
	}
	
	public class ItemBean {
		
		private String win;
		private String level;
		private String money;
		
		public ItemBean() {
			
		}
		
		public void setWin(String iWin){
			
			win=iWin;
		}
		
		public String getWin() {
			
			return win;
		}
		
		public void setLevel(String iLevel){
			
			level=iLevel;
		}
		
		public String getLevel() {
			
			return level;
		}
		
		public void setMoney(String iMoney){
			
			money=iMoney;
		}
		
		public String getMoney() {
			
			return money;
		}
	}
	
	/**
	 * 每期算奖信息
	 * 
	 * @param iLotteryType	彩票类型
	 * @param iTerm 期号
	 * 
	 * @return	返回查询URL
	 */
	public static String getLotteryInfo(String iLotteryType,String iTerm) {
		
		// Appends opendetailFileStr, GameId with the type, then issueNo with the term. The term is
		// appended without change, so a null term appears as the text "null".
		StringBuffer lotteryInfoURL = new StringBuffer();
		
		lotteryInfoURL.append(Config.serverURL);
		lotteryInfoURL.append(Config.opendetailFileStr);
		lotteryInfoURL.append(Config.GameId);
		lotteryInfoURL.append(iLotteryType);
		lotteryInfoURL.append(Config.issueNo);
		lotteryInfoURL.append(iTerm);
		
		return Tool.getResultUrl(lotteryInfoURL.toString(), Config.reserveParams);
	}
}

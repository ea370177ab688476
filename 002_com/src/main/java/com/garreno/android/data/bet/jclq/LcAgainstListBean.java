package com.garreno.android.data.bet.jclq;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.HashMap;
import java.util.Vector;

/**
 * 竞彩篮球对阵列表
 */
public class LcAgainstListBean extends BaseBean {

	//节点名
	public final String TOTAL = "total";
	public final String SPMAPERS = "spmapers";
	public final String MAPER = "maper";
	public final String MAPERVALUE = "mvalue";
	public final String NAME = "name";
	public final String ITEM = "item";
	public final String MATCHNO = "matchNo";
	public final String MATCHNAME = "matchName";
	public final String HOMETEAM = "homeTeam";
	public final String CONCEDE = "concede";
	public final String GUESTTEAM = "guestTeam";
	public final String ENDTIME = "endTime";
	public final String MATCHTIME = "matchTime";
	public final String PUBLISHTIME = "publishTime";
	public final String AVG = "avg";
	public final String WIN = "win";
	public final String DRAW = "draw";
	public final String LOSS = "loss";
	public final String SPLIST = "splist";
	public final String SP = "sp";
	public final String SPVALUE = "spValue";
	public final String VALUE = "value";
	public final String LEAGUENAME = "leagueName";
	public final String GUESTSCORE = "guestScore";
	public final String HOMESCORE = "homeScore";
		
	//列表信息
	private String total;
	private Vector<Maper> maperList;			//固定玩法
	private Vector<MatchBean> matchList;		//比赛信息列表
	private Vector<String> endTimeList;			//截止时间列表
	private Vector<String> matchNameList;		//赛事列表
	private Vector<String> leagueNameList;		//联赛名列表
	
	/**
	 * 设置总数
	 * @param iTotal 总数
	 */
	public void setTotal(String iTotal) {
		total = iTotal;
	}
	
	/**
	 * 获取总数
	 * @return
	 */
	public String getTotal() {
		return total;
	}
	
	/**
	 * 设置固定玩法
	 * @param iMaper 固定玩法
	 */
	public void setMaperList(Maper iMaper) {
		// Each call appends one entry, and no duplicate check is made here, unlike the name lists.
		maperList.add(iMaper);
	}

	/**
	 * 获取固定玩法列表
	 * @return
	 */
	public Vector<Maper> getMaperList() {
		return maperList;
	}
	
	/**
	 * 设置比赛信息列表
	 * @param iMatchBean 比赛信息
	 */
	public void setMatchList(MatchBean iMatchBean) {
		// Each call appends one match, and duplicates are kept.
		matchList.add(iMatchBean);
	}

	/**
	 * 获取比赛信息列表
	 * @return
	 */
	public Vector<MatchBean> getMatchList() {
		return matchList;
	}
	
	/**
	 * 设置截止时间
	 * @param iEndTime 截止时间
	 */
	public void setEndTimeList(String iEndTime) {
		// Only the first occurrence is kept, so the list holds distinct end times in the order
		// they were first added. The contains check is a linear scan over the Vector.
		if(!endTimeList.contains(iEndTime)) {
			endTimeList.add(iEndTime);
		}
	}

	/**
	 * 获取截止时间列表
	 * @return
	 */
	public Vector<String> getEndTimeList() {
		// Returns the live Vector, so changes the caller makes show up in the bean and skip the
		// duplicate check.
		return endTimeList;
	}
	
	/**
	 * 设置赛事名称列表
	 * @param iMatchName 赛事名称
	 */
	public void setMatchNameList(String iMatchName) {
		// Follows the same first-occurrence rule as the end time list.
		if(!matchNameList.contains(iMatchName)) {
			matchNameList.add(iMatchName);
		}
	}

	/**
	 * 获取赛事名列表
	 * @return
	 */
	public Vector<String> getMatchNameList() {
		return matchNameList;
	}
	
	/**
	 * 设置联赛名称列表
	 * @param iLeagueName 联赛名
	 */
	public void setLeagueNameList(String iLeagueName) {
		// Follows the same first-occurrence rule as the end time list.
		if(!leagueNameList.contains(iLeagueName)) {
			leagueNameList.add(iLeagueName);
		}
	}

	/**
	 * 获取联赛名列表
	 * @return
	 */
	public Vector<String> getLeagueNameList() {
		return leagueNameList;
	}
	
	/**
	 * All lists are created here, so the add methods never meet a null list. A new bean starts
	 * with empty lists and a null total.
	 */
	public LcAgainstListBean() {
		maperList = new Vector<Maper>();
		matchList = new Vector<MatchBean>();
		endTimeList = new Vector<String>();
		matchNameList = new Vector<String>();
		leagueNameList = new Vector<String>();
	}
	
	/**
	 * 固定玩法
	 */
	public class Maper {
		private String name;
		private String value;
		/**
		 * 设置玩法名称
		 * @param iName 玩法名称
		 */
		public void setName(String iName) {
			name = iName;
		}
		
		/**
		 * 获取玩法名称
		 * @return
		 */
		public String getName() {
			return name;
		}
		
		/**
		 * 设置玩法值
		 * @param iValue 玩法值
		 */
		public void setValue(String iValue) {
			value = iValue;
		}
		
		/**
		 * 获取玩法值
		 * @return
		 */
		public String getValue() {
			return value;
		}
	}
	
	/**
	 * 比赛信息
	 */
	public class MatchBean {
		/**
		 * MatchBean is a non-static inner class, so creating one needs an enclosing
		 * LcAgainstListBean instance.
		 */
		private String matchNo;
		private String matchName;
		private String homeTeam;
		private String concede;
		private String guestTeam;
		private String endTime;
		private String matchTime;//开赛时间
		private String publishTime;
		
		private String win;
		private String loss;
		/**
		 * Each match gets its own sp map, filled through setSpValue.
		 */
		private HashMap<String, String> spValueList =new HashMap<String, String>();
		private String hostScore;
		private String guestScore;
		
		/**
		 * 设置比赛编号
		 * @param iMatchNo 比赛编号
		 */
		public void setMatchNo(String iMatchNo) {
			matchNo = iMatchNo;
		}
		
		/**
		 * 获取比赛编号
		 * @return
		 */
		public String getMatchNo() {
			return matchNo;
		}
		
		/**
		 * 设置赛事名称
		 * @param iMatchName 赛事名称
		 */
		public void setMatchName(String iMatchName) {
			matchName = iMatchName;
		}
		
		/**
		 * 获取赛事名称
		 * @return
		 */
		public String getMatchName() {
			return matchName;
		}
		
		/**
		 * 设置主队名称
		 * @param iHomeTeam 主队名
		 */
		public void setHomeTeam(String iHomeTeam) {
			homeTeam = iHomeTeam;
		}
		
		/**
		 * 获取主队名称
		 * @return
		 */
		public String getHomeTeam() {
			return homeTeam;
		}
		
		/**
		 * 设置让球数
		 * @param iConcede
		 */
		public void setConcede(String iConcede) {
			concede = iConcede;
		}
		
		/**
		 * 获取让球数
		 * @return
		 */
		public String getConcede() {
			return concede;
		}
		
		/**
		 * 设置客队名称
		 * @param iGuestTeam 客队名
		 */
		public void setGuestTeam(String iGuestTeam) {
			guestTeam = iGuestTeam;
		}
		
		/**
		 * 获取客队名称
		 * @return
		 */
		public String getGuestTeam() {
			return guestTeam;
		}
		
		/**
		 * 设置发布时间
		 * @param iPublishTime 发布时间
		 */
		public void setPublishTime(String iPublishTime) {
			publishTime = iPublishTime;
		}
		
		/**
		 * 获取发布时间
		 * @return
		 */
		public String getPublishTime() {
			return publishTime;
		}
		
		/**
		 * 设置截止时间
		 * @param iEndTime 截止时间
		 */
		public void setEndTime(String iEndTime) {
			endTime = iEndTime;
		}
		
		/**
		 * 获取截至时间
		 * @return
		 */
		public String getEndTime() {
			return endTime;
		}
		
		
		
		/**
		 * 设置胜
		 * @param iWin 胜
		 */
		public void setWin(String iWin) {
			win = iWin;
		}
		
		/**
		 * 获取胜
		 * @return
		 */
		public String getWin() {
			return win;
		}
		
		/**
		 * 设置败
		 * @param iLoss 败
		 */
		public void setLoss(String iLoss) {
			loss = iLoss;
		}
		
		/**
		 * 获取败
		 * @return
		 */
		public String getLoss() {
			return loss;
		}

		
		/**
		 * 开赛时间
		 * @return
		 */
		public String getMatchTime() {
			return matchTime;
		}

		/**
		 * 开赛时间
		 * @param matchTime 开赛时间
		 */
		public void setMatchTime(String matchTime) {
			this.matchTime = matchTime;
		}

		/**
		 * 设置sp值
		 * @param iSpValue sp值
		 */
		public void setSpValue(SPValue iSpValue) {
			// Entries are keyed by the SPValue's value, so a later SPValue with the same value
			// replaces the earlier sp value, and a null value is stored under the null key.
			spValueList.put(iSpValue.getValue(), iSpValue.getSpValue());
		}
		
		/**
		 * 获取sp值
		 * @return
		 * @param iKey 唯一标示
		 */
		public String getSpValue(String iKey) {
			// Returns null when no SPValue was stored under this key.
			return spValueList.get(iKey);
		}
		
		/**
		 * 设置客队得分
		 * @param iGuestScore 客队得分
		 */
		public void setGuestScore(String iGuestScore) {
			guestScore = iGuestScore;
		}
		
		/**
		 * 获取客队得分
		 * @return
		 */
		public String getGuestScore() {
			return guestScore;
		}
		
		/**
		 * 设置主队得分
		 * @param iHostScore 主队得分
		 */
		public void setHostScore(String iHostScore) {
			hostScore = iHostScore;
		}
		
		/**
		 * 获取主队得分
		 * @return
		 */
		public String getHostScore() {
			return hostScore;
		}
	}
	
	/**
	 * sp值
	 */
	public class SPValue {
		private String spValue;
		private String value;
		/**
		 * 设置sp值
		 * @param iSpValue
		 */
		public void setSpValue(String iSpValue) {
			spValue = iSpValue;
		}
		
		/**
		 * 获取sp值
		 * @return
		 */
		public String getSpValue() {
			return spValue;
		}
		
		/**
		 * 设置唯一标示
		 * @param iValue
		 */
		public void setValue(String iValue) {
			value = iValue;
		}
		
		/**
		 * 获取唯一标示
		 * @return
		 */
		public String getValue() {
			return value;
		}
		
	}
	
	/**
	 * 获取竞彩篮球列表数据
	 * @param iGameId 玩法
	 * @param iPn 获取页码
	 * @return
	 */
	public static String getLCAgainstURL(String iGameId, int iPn) {
		// Parameters are appended in a fixed order, each Config key followed directly by its
		// value. The page size is always 10.
		StringBuffer LCSFlistURL = new StringBuffer();

		LCSFlistURL.append(Config.serverURL);
		LCSFlistURL.append(Config.lcsfFileStr);
		LCSFlistURL.append(Config.showNba);
		LCSFlistURL.append(Config.showNbaValue);
		LCSFlistURL.append(Config.SPType);
		LCSFlistURL.append(Config.SPTypeValue);
		LCSFlistURL.append(Config.GameId);
		LCSFlistURL.append(iGameId);
		LCSFlistURL.append(Config.matchType);
		LCSFlistURL.append(Config.MATCHTYPEValue);
		LCSFlistURL.append(Config.pn);
		LCSFlistURL.append(iPn);
		LCSFlistURL.append(Config.ps);
		LCSFlistURL.append(10);

		// The assembled string is passed to Tool.getResultUrl with Config.reserveParams, and that
		// result is returned instead of the raw string.
		return Tool.getResultUrl(LCSFlistURL.toString(), Config.reserveParams);
		
	}

	
}

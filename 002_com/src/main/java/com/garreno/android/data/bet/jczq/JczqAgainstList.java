package com.garreno.android.data.bet.jczq;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.HashMap;
import java.util.Vector;

/**
 * 竞彩足球对阵列表：比赛、赛事筛选项，以及出现过的截止日期、赛事名、联赛名（各不重复，按出现顺序）
 */
public class JczqAgainstList extends BaseBean {

	private String total;
	private Vector<Maper> maperList = new Vector<Maper>();
	private Vector<MatchBean> matchList = new Vector<MatchBean>();
	private Vector<String> endTimeList = new Vector<String>();
	private Vector<String> matchNameList = new Vector<String>();
	private Vector<String> leagueNameList = new Vector<String>();

	public void setTotal(String iTotal) {
		total = iTotal;
	}

	public String getTotal() {
		return total;
	}

	/** 每次追加一项 */
	public void setMaperList(Maper iMaper) {
		maperList.add(iMaper);
	}

	public Vector<Maper> getMaperList() {
		return maperList;
	}

	/** 每次追加一场比赛 */
	public void setMatchList(MatchBean iMatchBean) {
		matchList.add(iMatchBean);
	}

	public Vector<MatchBean> getMatchList() {
		return matchList;
	}

	public void setEndTimeList(String iEndTime) {
		if (!endTimeList.contains(iEndTime)) {
			endTimeList.add(iEndTime);
		}
	}

	public Vector<String> getEndTimeList() {
		return endTimeList;
	}

	public void setMatchNameList(String iMatchName) {
		if (!matchNameList.contains(iMatchName)) {
			matchNameList.add(iMatchName);
		}
	}

	public Vector<String> getMatchNameList() {
		return matchNameList;
	}

	public void setLeagueNameList(String iLeagueName) {
		if (!leagueNameList.contains(iLeagueName)) {
			leagueNameList.add(iLeagueName);
		}
	}

	public Vector<String> getLeagueNameList() {
		return leagueNameList;
	}

	/**
	 * 对阵列表地址（每页 10 场）
	 */
	public static String getJCZQAgainstURL(String iGameId, int iPn) {
		return getJCZQAgainstURL(iGameId, iPn, null);
	}

	/**
	 * 按联赛筛选的对阵列表地址；iFilters 为 null 时不筛选
	 */
	public static String getJCZQAgainstURL(String iGameId, int iPn, String iFilters) {
		StringBuffer againstListURL = new StringBuffer();
		againstListURL.append(Config.serverURL);
		againstListURL.append(Config.againstListFileStr);
		againstListURL.append(Config.GameId);
		againstListURL.append(iGameId);
		againstListURL.append(Config.pn);
		againstListURL.append(iPn);
		againstListURL.append(Config.ps);
		againstListURL.append(10);
		if (iFilters != null) {
			againstListURL.append(Config.filters);
			againstListURL.append(iFilters);
		}
		againstListURL.append(Config.matchType);
		againstListURL.append(Config.MATCHTYPEValue);
		return Tool.getResultUrl(againstListURL.toString(), Config.reserveParams);
	}

	/** 一场比赛 */
	public class MatchBean {
		private String matchNo;
		private String matchName;
		private String homeTeam;
		private String concede;
		private String guestTeam;
		private String endTime;
		private String publishTime;
		private String win;
		private String draw;
		private String loss;
		/** 各选项（3 胜、1 平、0 负）的 SP 值 */
		private HashMap<String, String> spValueList = new HashMap<String, String>();

		public void setMatchNo(String iMatchNo) {
			matchNo = iMatchNo;
		}

		public String getMatchNo() {
			return matchNo;
		}

		public void setMatchName(String iMatchName) {
			matchName = iMatchName;
		}

		public String getMatchName() {
			return matchName;
		}

		public void setHomeTeam(String iHomeTeam) {
			homeTeam = iHomeTeam;
		}

		public String getHomeTeam() {
			return homeTeam;
		}

		public void setConcede(String iConcede) {
			concede = iConcede;
		}

		public String getConcede() {
			return concede;
		}

		public void setGuestTeam(String iGuestTeam) {
			guestTeam = iGuestTeam;
		}

		public String getGuestTeam() {
			return guestTeam;
		}

		public void setEndTime(String iEndTime) {
			endTime = iEndTime;
		}

		public String getEndTime() {
			return endTime;
		}

		public void setPublishTime(String iPublishTime) {
			publishTime = iPublishTime;
		}

		public String getPublishTime() {
			return publishTime;
		}

		public void setWin(String iWin) {
			win = iWin;
		}

		public String getWin() {
			return win;
		}

		public void setDraw(String iDraw) {
			draw = iDraw;
		}

		public String getDraw() {
			return draw;
		}

		public void setLoss(String iLoss) {
			loss = iLoss;
		}

		public String getLoss() {
			return loss;
		}

		public void setSpValue(SPValue iSpValue) {
			spValueList.put(iSpValue.getValue(), iSpValue.getSpValue());
		}

		public String getSpValue(String iKey) {
			return spValueList.get(iKey);
		}
	}

	/** 筛选项：名称和值 */
	public class Maper {
		private String name;
		private String value;

		public void setName(String iName) {
			name = iName;
		}

		public String getName() {
			return name;
		}

		public void setValue(String iValue) {
			value = iValue;
		}

		public String getValue() {
			return value;
		}
	}

	/** 一个选项（value）及其 SP 值 */
	public class SPValue {
		private String value;
		private String spValue;

		public void setSpValue(String iSpValue) {
			spValue = iSpValue;
		}

		public String getSpValue() {
			return spValue;
		}

		public void setValue(String iValue) {
			value = iValue;
		}

		public String getValue() {
			return value;
		}
	}
}

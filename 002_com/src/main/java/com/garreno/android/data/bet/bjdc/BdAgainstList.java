/*
 * Holds one page of against-list data: total and issue number as strings, plus five Vectors.
 * Matches and mapers are appended in arrival order. End times, match names and league names are
 * kept free of repeats. Two static overloads build the request addresses for the list. The inner
 * classes model a match (MatchBean), a name/value pair (Maper) and an SP pair (SPValue) that
 * MatchBean flattens into its own map.
 */
package com.garreno.android.data.bet.bjdc;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.HashMap;
import java.util.Vector;

/**
 * The three inner classes are non-static, so each needs an enclosing instance, for example
 * list.new MatchBean().
 */
public class BdAgainstList extends BaseBean {
	
	/**
	 * These key names are public final instance fields rather than static ones, so they are read
	 * through an instance.
	 */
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
	public final String ENDTIMEVO = "endTimeVo";
	public final String MATCHTIMEHM="matchTimeHM";
	public final String AVG = "avg";
	public final String WIN = "win";
	public final String DRAW = "draw";
	public final String LOSS = "loss";
	public final String SPLIST = "splist";
	public final String SP = "sp";
	public final String SPVALUE = "spValue";
	public final String VALUE = "value";
	public final String LEAGUENAME = "leagueName";
	public final String ISSUENO = "issueNo";
	
	private String total;
	private String issueNo;
	private Vector<Maper> maperList;
	private Vector<MatchBean> matchList;
	private Vector<String> endTimeList;
	private Vector<String> matchNameList;
	private Vector<String> leagueNameList;

	/**
	 * All five vectors exist from construction, so every getter returns a non-null, possibly empty
	 * Vector. The getters hand out the live vectors themselves.
	 */
	public BdAgainstList() {
		maperList = new Vector<Maper>();
		matchList = new Vector<MatchBean>();
		endTimeList = new Vector<String>();
		matchNameList = new Vector<String>();
		leagueNameList = new Vector<String>();
	}

	public void setTotal(String iTotal) {
		total = iTotal;
	}

	public String getTotal() {
		return total;
	}

	public void setISSueNo(String iIssueNo) {
		issueNo = iIssueNo;
	}

	public String getISSueNo() {
		return issueNo;
	}

	/**
	 * Despite the set prefix, this appends. Calling it twice with the same Maper keeps both
	 * entries.
	 */
	public void setMaperList(Maper iMaper) {
		this.maperList.add(iMaper);
	}

	public Vector<Maper> getMaperList() {
		return maperList;
	}

	public void setMatchList(MatchBean iMatchBean) {
		this.matchList.add(iMatchBean);
	}

	public Vector<MatchBean> getMatchList() {
		return matchList;
	}

	/**
	 * Adds only when no equal string is already present, checked with contains and String.equals,
	 * and keeps first-seen order. For example, adding "A", "B", "A" leaves [A, B]. A null is
	 * stored once at most. The check is a linear scan, so cost grows with list size.
	 */
	public void setEndTimeList(String iEndTime) {
		if (!endTimeList.contains(iEndTime)) {
			this.endTimeList.add(iEndTime);
		}
	}

	public Vector<String> getEndTimeList() {
		return endTimeList;
	}

	/**
	 * Same de-duplicating append as setEndTimeList, applied to match names.
	 */
	public void setMatchNameList(String iMatchName) {
		if (!matchNameList.contains(iMatchName)) {
			this.matchNameList.add(iMatchName);
		}
	}

	public Vector<String> getMatchNameList() {
		return matchNameList;
	}
	
	/**
	 * Same de-duplicating append again, for league names.
	 */
	public void setLeagueNameList(String iLeagueName) {
		if (!leagueNameList.contains(iLeagueName)) {
			this.leagueNameList.add(iLeagueName);
		}
	}
	
	public Vector<String> getLeagueNameList() {
		return leagueNameList;
	}

	/*
	 * 获取对阵列表数据
	 */
	public static String getBDAgainstURL(String iGameId, int iPn, int iPs) {
		// Appends in fixed order: serverURL, againstListFileStr, the GameId key and iGameId, the
		// pn key and iPn, the ps key and iPs, then the matchType key and MATCHTYPEValue. The ints
		// are appended as decimal text, so iPn 2 and iPs 20 add "2" and "20".
		StringBuffer againstListURL = new StringBuffer();
		againstListURL.append(Config.serverURL);
		againstListURL.append(Config.againstListFileStr);
		againstListURL.append(Config.GameId);
		againstListURL.append(iGameId);
		againstListURL.append(Config.pn);
		againstListURL.append(iPn);
		againstListURL.append(Config.ps);
		againstListURL.append(iPs);
		againstListURL.append(Config.matchType);
		againstListURL.append(Config.MATCHTYPEValue);
		return Tool.getResultUrl(againstListURL.toString(), Config.reserveParams);
	}

	/*
	 * 获取对阵列表数据
	 */
	public static String getBDAgainstURL(String issueNo,String iGameId, int iPn, int iPs, String iFilters) {
		// Same order as the shorter overload, with two additions: an issueNo segment right after
		// the file string, and a filters segment just before matchType. A null issueNo or iFilters
		// is appended as the text "null" by StringBuffer.append.
		StringBuffer againstListURL = new StringBuffer();
		againstListURL.append(Config.serverURL);
		againstListURL.append(Config.againstListFileStr);

		againstListURL.append(Config.issueNo);
		againstListURL.append(issueNo);
		
		againstListURL.append(Config.GameId);
		againstListURL.append(iGameId);
		againstListURL.append(Config.pn);
		againstListURL.append(iPn);
		againstListURL.append(Config.ps);
		againstListURL.append(iPs);
		againstListURL.append(Config.filters);
		againstListURL.append(iFilters);
		againstListURL.append(Config.matchType);
		againstListURL.append(Config.MATCHTYPEValue);
		return Tool.getResultUrl(againstListURL.toString(), Config.reserveParams);
	}

	/**
	 * isDan starts false and every string starts null until set. Each MatchBean gets its own
	 * spValueList map.
	 */
	public class MatchBean {
		private boolean isDan;
		private String select;
		private String matchNo;
		private String matchName;
		private String homeTeam;
		private String concede;
		private String guestTeam;
		private String endTime;
		private String endTimeVo;
		private String endTimeHM;
		private String matchTimeHM;
		private String win;
		private String draw;
		private String loss;
		/**
		 * Maps an SPValue's value string to its SP string.
		 */
		private HashMap<String, String> spValueList = new HashMap<String, String>();

		public void setMatchNo(String iMatchNo) {
			matchNo = iMatchNo;
		}

		public String getMatchNo() {
			return this.matchNo;
		}

		public void setMatchName(String iMatchName) {
			matchName = iMatchName;
		}

		public String getMatchName() {
			return this.matchName;
		}

		public void setHomeTeam(String iHomeTeam) {
			this.homeTeam = iHomeTeam;
		}

		public String getHomeTeam() {
			return this.homeTeam;
		}

		public String getSelect() {
			return select;
		}

		public void setSelect(String select) {
			this.select = select;
		}

		public boolean isDan() {
			return isDan;
		}

		public void setDan(boolean isDan) {
			this.isDan = isDan;
		}

		public String getEndTimeVo() {
			return endTimeVo;
		}

		public void setEndTimeVo(String endTimeVo) {
			this.endTimeVo = endTimeVo;
		}

		public String getEndTimeHM() {
			return endTimeHM;
		}

		public void setEndTimeHM(String endTimeHM) {
			this.endTimeHM = endTimeHM;
		}
		
		public String getMatchTimeHM() {
			return matchTimeHM;
		}
		
		public void setMatchTimeHM(String MatchTimeHM) {
			this.matchTimeHM = MatchTimeHM;
		}

		public void setConcede(String iConcede) {
			this.concede = iConcede;
		}

		public String getConcede() {
			return this.concede;
		}

		public void setGuestTeam(String iGuestTeam) {
			this.guestTeam = iGuestTeam;
		}

		public String getGuestTeam() {
			return this.guestTeam;
		}

		public void setEndTime(String iEndTime) {
			this.endTime = iEndTime;
		}

		public String getEndTime() {
			return this.endTime;
		}

		public void setWin(String iWin) {
			this.win = iWin;
		}

		public String getWin() {
			return this.win;
		}

		public void setDraw(String iDraw) {
			this.draw = iDraw;
		}

		public String getDraw() {
			return this.draw;
		}

		public void setLoss(String iLoss) {
			this.loss = iLoss;
		}

		public String getLoss() {
			return this.loss;
		}

		/**
		 * Uses iSpValue.getValue() as the key and getSpValue() as the value. A later SPValue with
		 * the same key replaces the earlier entry. A null iSpValue throws NullPointerException.
		 */
		public void setSpValue(SPValue iSpValue) {
			spValueList.put(iSpValue.getValue(), iSpValue.getSpValue());
		}

		/**
		 * Returns null for a key that was never put.
		 */
		public String getSpValue(String iKey) {
			return spValueList.get(iKey);
		}
	}

	/**
	 * A plain name/value pair, collected into the outer list through setMaperList.
	 */
	public class Maper {
		private String name;
		private String value;

		public void setName(String iName) {
			this.name = iName;
		}

		public String getName() {
			return this.name;
		}

		public void setValue(String iValue) {
			this.value = iValue;
		}

		public String getValue() {
			return this.value;
		}
	}

	/**
	 * Only carries a pair. MatchBean.setSpValue copies its two string references into the map, so
	 * later setter calls on this object do not change what the map holds.
	 */
	public class SPValue {
		private String value;
		private String spValue;

		public void setSpValue(String iSpValue) {
			this.spValue = iSpValue;
		}

		public String getSpValue() {
			return this.spValue;
		}

		public void setValue(String iValue) {
			this.value = iValue;
		}

		public String getValue() {
			return this.value;
		}
	}
}

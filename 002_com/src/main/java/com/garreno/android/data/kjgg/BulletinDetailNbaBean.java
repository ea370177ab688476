/*
 * Holds the data behind one match detail view as string-valued beans, plus a static builder for
 * the request URL that fetches it. The enclosing bean keeps ordered Vector lists: live items,
 * quarter items, head-to-head records, two previous-game and two next-game lists, and team titles.
 * Each list is filled through an add method and read through a getter that returns the same Vector
 * object. Two single sub-beans, the basic win/loss counts and the title, start null and are set
 * directly. Every nested bean is an inner (non-static) class, so it is created against an instance
 * of this bean, e.g. `bean.new DetailLiveItem()`. getDetailURL is static and reads no instance
 * state.
 */
package com.garreno.android.data.kjgg;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class BulletinDetailNbaBean extends BaseBean {
	
	/**
	 * Each of these fields holds a fixed name string. They are public, non-final instance fields,
	 * not constants, so every bean instance carries its own copy and any caller can reassign them.
	 */
	public String ITEM = "item";
	public String MATCHNO = "matchNo";
	public String MATCHNAME = "matchName";
	public String hTeam = "hTeam";
	public String gTeam = "gTeam";
	public String status = "status";
	public String matchDate = "matchDate";
	public String quarter = "quarter";
	public String remaindSeconds = "remaindSeconds";
	public String remaindMinutes = "remaindMinutes";
	public String score = "score";
	public String result = "result";
	public String hPlace = "hPlace";
	public String gPlace = "gPlace";
	public String oneScore = "oneScore";
	public String twoScore = "twoScore";
	public String threeScore = "threeScore";
	public String fourScore = "fourScore";
	public String fiveScore = "fiveScore";
	
	/**
	 * Created eagerly, so getLiveItems never returns null. Items keep insertion order, and
	 * duplicates are kept.
	 */
	private Vector<DetailLiveItem> liveItems = new Vector<DetailLiveItem>();
	
	/**
	 * Appends without any check, so a null or repeated item is stored as given.
	 */
	public void addLiveItem(DetailLiveItem iTransItem) {
		
		liveItems.add(iTransItem);
	}
	
	/**
	 * Returns the live Vector itself rather than a copy. Clearing or adding through the result
	 * changes this bean's contents.
	 */
	public Vector<DetailLiveItem> getLiveItems() {
		
		return liveItems;
	}
	
	/**
	 * Inner class of this bean: constructing it needs an enclosing BulletinDetailNbaBean instance.
	 * All fields are plain strings with no parsing, so time, quarter and score values stay in
	 * whatever text form the setter received.
	 */
	public class DetailLiveItem {
		
		private String hPlace;
		private String gPlace;
		private String hTeam;
		private String gTeam;
		private String status;
		private String matchDate;
		private String quarter;
		private String remaindSeconds;
		private String remaindMinutes;
		private String score;
		private String result;
		
		public DetailLiveItem() {
			
		}
		
		public String gethPlace() {
			return hPlace;
		}

		public void sethPlace(String hPlace) {
			this.hPlace = hPlace;
		}

		public String getgPlace() {
			return gPlace;
		}

		public void setgPlace(String gPlace) {
			this.gPlace = gPlace;
		}

		public String gethTeam() {
			return hTeam;
		}

		public void sethTeam(String hTeam) {
			this.hTeam = hTeam;
		}

		public String getgTeam() {
			return gTeam;
		}

		public void setgTeam(String gTeam) {
			this.gTeam = gTeam;
		}
		
		public String getStatus() {
			return status;
		}
		
		public void setStatus(String status) {
			this.status = status;
		}

		public String getMatchDate() {
			return matchDate;
		}

		public void setMatchDate(String matchDate) {
			this.matchDate = matchDate;
		}

		public String getQuarter() {
			return quarter;
		}

		public void setQuarter(String quarter) {
			this.quarter = quarter;
		}

		public String getRemaindSeconds() {
			return remaindSeconds;
		}

		public void setRemaindSeconds(String remaindSeconds) {
			this.remaindSeconds = remaindSeconds;
		}
		
		public String getRemaindMinutes() {
			return remaindMinutes;
		}
		
		public void setRemaindMinutes(String remaindMinutes) {
			this.remaindMinutes = remaindMinutes;
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}
	}

	/**
	 * Pairs a score string with a quarter name. Instances go into liveQuarterItems, which is
	 * separate from liveItems.
	 */
	public class DetailLiveQuarterItem {
		
		private String score;
		private String quartername;
		
		public DetailLiveQuarterItem() {
			
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public String getQuartername() {
			return quartername;
		}

		public void setQuartername(String quartername) {
			this.quartername = quartername;
		}
	}
	
	/**
	 * Name strings for win/loss fields. The prefixed variants below repeat the same pattern for
	 * each side.
	 */
	public String hWins = "hWins";
	public String hLosses = "hLosses";
	public String gWins = "gWins";
	public String gLosses = "gLosses";

	public String h_hWins = "h_hWins";
	public String h_hLosses = "h_hLosses";
	public String g_gWins = "g_gWins";
	public String g_gLosses = "g_gLosses";
	
	public String hScore = "hScore";
	
	public String h_hTeam = "h_hTeam";
	public String h_gTeam = "h_gTeam";
	public String h_date = "h_date";
	public String h_score = "h_score";
	public String h_hScore = "h_hScore";
	
	/**
	 * The stored values here use a lowercase letter l after the h ("hl_..."), not the digit 1 that
	 * appears in the field names. Code comparing against these names must use the field values,
	 * not the field names.
	 */
	public String h1_hTeam = "hl_hTeam";
	public String h1_gTeam = "hl_gTeam";
	public String h1_date = "hl_date";
	public String h1_score = "hl_score";
	public String h1_hScore = "hl_hScore";
	
	public String g_hTeam = "g_hTeam";
	public String g_gTeam = "g_gTeam";
	public String g_date = "g_date";
	public String g_score = "g_score";
	public String g_hScore = "g_hScore";
	
	/**
	 * Same as the h1_ group: the values begin with "gl_", written with a letter l, while the field
	 * names use the digit 1.
	 */
	public String g1_hTeam = "gl_hTeam";
	public String g1_gTeam = "gl_gTeam";
	public String g1_date = "gl_date";
	public String g1_score = "gl_score";
	public String g1_hScore = "gl_hScore";

	/**
	 * Stays null until setlCJiBenBasicBean is called. Readers must handle null.
	 */
	private LCJiBenBasicBean lCJiBenBasicBean = null;
	/**
	 * Win and loss counts for both teams, kept as strings. One set covers all games and one set
	 * covers home games. No numeric checking is done, so a non-numeric value is stored unchanged.
	 */
	public class LCJiBenBasicBean {
		
		private String homeTeam;
		private String hostTeam;
		private String homeTeam_allShengNum;
		private String homeTeam_allFuNum;
		private String loessTeam_allShengNum;
		private String loessTeam_allFuNum;
		private String homeTeam_zhuCShengNum;
		private String homeTeam_zhuCFuNum;
		private String loessTeam_zhuCShengNum;
		private String loessTeam_zhuCFuNum;
		
		public LCJiBenBasicBean() {
			
		}
		
		public String getHomeTeam() {
			return homeTeam;
		}
		public void setHomeTeam(String homeTeam) {
			this.homeTeam = homeTeam;
		}
		public String getHostTeam() {
			return hostTeam;
		}
		public void setHostTeam(String hostTeam) {
			this.hostTeam = hostTeam;
		}
		
		public String getHomeTeam_allShengNum() {
			return homeTeam_allShengNum;
		}
		public void setHomeTeam_allShengNum(String homeTeamAllShengNum) {
			homeTeam_allShengNum = homeTeamAllShengNum;
		}
		
		public String getHomeTeam_allFuNum() {
			
			return homeTeam_allFuNum;
		}
		
		public void setHomeTeam_allFuNum(String homeTeamAllFuNum) {
			
			homeTeam_allFuNum = homeTeamAllFuNum;
		}
		
		public String getLoessTeam_allShengNum() {
			
			return loessTeam_allShengNum;
		}
		
		public void setLoessTeam_allShengNum(String loessTeamAllShengNum) {
			
			loessTeam_allShengNum = loessTeamAllShengNum;
		}
		
		public String getLoessTeam_allFuNum() {
			
			return loessTeam_allFuNum;
		}
		
		public void setLoessTeam_allFuNum(String loessTeamAllFuNum) {
			
			loessTeam_allFuNum = loessTeamAllFuNum;
		}
		
		public String getHomeTeam_zhuCShengNum() {
			
			return homeTeam_zhuCShengNum;
		}
		
		public void setHomeTeam_zhuCShengNum(String homeTeamZhuCShengNum) {
			
			homeTeam_zhuCShengNum = homeTeamZhuCShengNum;
		}
		
		public String getHomeTeam_zhuCFuNum() {
			
			return homeTeam_zhuCFuNum;
		}
		
		public void setHomeTeam_zhuCFuNum(String homeTeamZhuCFuNum) {
			
			homeTeam_zhuCFuNum = homeTeamZhuCFuNum;
		}
		
		public String getLoessTeam_zhuCShengNum() {
			
			return loessTeam_zhuCShengNum;
		}
		
		public void setLoessTeam_zhuCShengNum(String loessTeamZhuCShengNum) {
			
			loessTeam_zhuCShengNum = loessTeamZhuCShengNum;
		}
		
		public String getLoessTeam_zhuCFuNum() {
			
			return loessTeam_zhuCFuNum;
		}
		
		public void setLoessTeam_zhuCFuNum(String loessTeamZhuCFuNum) {
			
			loessTeam_zhuCFuNum = loessTeamZhuCFuNum;
		}
	}
	
	/**
	 * Null until setTitleBean is called, so getTitleBean can return null.
	 */
	private TitleBean titleBean = null;
	public class TitleBean {
		
		private String matchDate;
		private String hPlace;
		private String gPlace;
		
		public TitleBean() {
			
		}

		public String getMatchDate() {
			return matchDate;
		}

		public void setMatchDate(String matchDate) {
			this.matchDate = matchDate;
		}
		
		public String gethPlace() {
			return hPlace;
		}

		public void sethPlace(String hPlace) {
			this.hPlace = hPlace;
		}

		public String getgPlace() {
			return gPlace;
		}

		public void setgPlace(String gPlace) {
			this.gPlace = gPlace;
		}
	}

	/**
	 * Created eagerly like liveItems. The getter exposes this same mutable Vector.
	 */
	private Vector<DetailLiveQuarterItem> liveQuarterItems = new Vector<DetailLiveQuarterItem>();
	
	public void addLiveQuarterItem(DetailLiveQuarterItem liveQuarterItem) {
		
		liveQuarterItems.add(liveQuarterItem);
	}
	
	public Vector<DetailLiveQuarterItem> getLiveQuarterItems() {
		
		return liveQuarterItems;
	}
	
	/**
	 * Head-to-head records in the order they were added. The getter returns this Vector itself.
	 */
	private Vector<WarRecordBean> recordVector = new Vector<WarRecordBean>();
	
	public void addRecordVector(WarRecordBean record) {
		
		recordVector.add(record);
	}
	
	public Vector<WarRecordBean> getRecordVector() {
		
		return recordVector;
	}
	
	/**
	 * Holds score and hScore as two independent strings. Nothing keeps them consistent with each
	 * other.
	 */
	public class WarRecordBean {
		
		private String hTeam;
		private String gTeam;
		private String score;
		private String matchDate;
		private String hScore;
		
		public WarRecordBean() {
			
		}

		public String gethTeam() {
			return hTeam;
		}

		public void sethTeam(String hTeam) {
			this.hTeam = hTeam;
		}

		public String getgTeam() {
			return gTeam;
		}

		public void setgTeam(String gTeam) {
			this.gTeam = gTeam;
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public String gethScore() {
			return hScore;
		}

		public void sethScore(String hScore) {
			this.hScore = hScore;
		}

		public String getMatchDate() {
			return matchDate;
		}

		public void setMatchDate(String matchDate) {
			this.matchDate = matchDate;
		}
	}
	
	/**
	 * Items here use the h1_ fields, whose name strings are the "hl_..." values above.
	 */
	private Vector<NearFutureHomePrevBean> homePrevVec = new Vector<NearFutureHomePrevBean>();
	
	public void addNearFutureHomePrevBean(NearFutureHomePrevBean nearFutureHomePrevBean) {
		
		homePrevVec.add(nearFutureHomePrevBean);
	}
	
	public Vector<NearFutureHomePrevBean> getNearFutureHomePrevBean() {
		
		return homePrevVec;
	}
	
	/**
	 * Inner class: it needs an enclosing bean instance to be created.
	 */
	public class NearFutureHomePrevBean {
		
		private String h1_hTeam;
		private String h1_gTeam;
		private String h1_date;
		private String h1_score;
		private String h1_hScore;
		
		public NearFutureHomePrevBean() {
			
		}
		
		public String getH1_hTeam() {
			return h1_hTeam;
		}
		
		public void setH1_hTeam(String h1HTeam) {
			h1_hTeam = h1HTeam;
		}
		
		public String getH1_gTeam() {
			return h1_gTeam;
		}
		
		public void setH1_gTeam(String h1GTeam) {
			h1_gTeam = h1GTeam;
		}
		
		public String getH1_date() {
			return h1_date;
		}
		
		public void setH1_date(String h1Date) {
			h1_date = h1Date;
		}
		
		public String getH1_score() {
			return h1_score;
		}
		
		public void setH1_score(String h1Score) {
			h1_score = h1Score;
		}
		
		public String getH1_hScore() {
			return h1_hScore;
		}
		
		public void setH1_hScore(String h1HScore) {
			h1_hScore = h1HScore;
		}
	}
	
	/**
	 * Items here use the h_ fields. The list is separate from homePrevVec, so adding to one never
	 * touches the other.
	 */
	private Vector<NearFutureHomeNextBean> homeNextVec = new Vector<NearFutureHomeNextBean>();
	
	public void addNearFutureHomeNextBean(NearFutureHomeNextBean nearFutureHomeNextBean) {
		
		homeNextVec.add(nearFutureHomeNextBean);
	}
	
	public Vector<NearFutureHomeNextBean> getNearFutureHomeNextBean() {
		
		return homeNextVec;
	}
	
	public class NearFutureHomeNextBean {
		
		private String h_hTeam;
		private String h_gTeam;
		private String h_date;
		private String h_score;
		private String h_hScore;
		
		public NearFutureHomeNextBean() {
			
		}
		
		public String getH_hTeam() {
			return h_hTeam;
		}
		
		public void setH_hTeam(String hHTeam) {
			h_hTeam = hHTeam;
		}
		
		public String getH_gTeam() {
			return h_gTeam;
		}
		
		public void setH_gTeam(String hGTeam) {
			h_gTeam = hGTeam;
		}
		
		public String getH_date() {
			return h_date;
		}
		
		public void setH_date(String hDate) {
			h_date = hDate;
		}
		
		public String getH_score() {
			return h_score;
		}
		
		public void setH_score(String hScore) {
			h_score = hScore;
		}
		
		public String getH_hScore() {
			return h_hScore;
		}
		
		public void setH_hScore(String hHScore) {
			h_hScore = hHScore;
		}
	}
	
	/**
	 * Items here use the g1_ fields, whose name strings are the "gl_..." values.
	 */
	private Vector<NearFutureLoessPrevBean> loessPrevVec = new Vector<NearFutureLoessPrevBean>();
	
	public void addNearFutureLoessPrevBean(NearFutureLoessPrevBean nearFutureLoessPrevBean) {
		
		loessPrevVec.add(nearFutureLoessPrevBean);
	}
	
	public Vector<NearFutureLoessPrevBean> getNearFutureLoessPrevBean() {
		
		return loessPrevVec;
	}
	
	public class NearFutureLoessPrevBean {
		
		private String g1_hTeam;
		private String g1_gTeam;
		private String g1_date;
		private String g1_score;
		private String g1_hScore;
		
		public NearFutureLoessPrevBean() {
			
		}
		
		public String getG1_hTeam() {
			return g1_hTeam;
		}
		
		public void setG1_hTeam(String g1HTeam) {
			g1_hTeam = g1HTeam;
		}
		
		public String getG1_gTeam() {
			return g1_gTeam;
		}
		
		public void setG1_gTeam(String g1GTeam) {
			g1_gTeam = g1GTeam;
		}
		
		public String getG1_date() {
			return g1_date;
		}
		
		public void setG1_date(String g1Date) {
			g1_date = g1Date;
		}
		
		public String getG1_score() {
			return g1_score;
		}
		
		public void setG1_score(String g1Score) {
			g1_score = g1Score;
		}
		
		public String getG1_hScore() {
			return g1_hScore;
		}
		
		public void setG1_hScore(String g1HScore) {
			g1_hScore = g1HScore;
		}
	}
	
	/**
	 * Items here use the g_ fields. Like the other lists, it is created eagerly and is never null.
	 */
	private Vector<NearFutureLoessNextBean> loessNextVec = new Vector<NearFutureLoessNextBean>();
	
	public void addNearFutureLoessNextBean(NearFutureLoessNextBean nearFutureLoessNextBean) {
		
		loessNextVec.add(nearFutureLoessNextBean);
	}
	
	public Vector<NearFutureLoessNextBean> getNearFutureLoessNextBean() {
		
		return loessNextVec;
	}
	
	public class NearFutureLoessNextBean {
		
		private String g_hTeam;
		private String g_gTeam;
		private String g_date;
		private String g_score;
		private String g_hScore;
		
		public NearFutureLoessNextBean() {
			
		}
		
		public String getG_hTeam() {
			return g_hTeam;
		}
		
		public void setG_hTeam(String gHTeam) {
			g_hTeam = gHTeam;
		}
		
		public String getG_gTeam() {
			return g_gTeam;
		}
		
		public void setG_gTeam(String gGTeam) {
			g_gTeam = gGTeam;
		}
		
		public String getG_date() {
			return g_date;
		}
		
		public void setG_date(String gDate) {
			g_date = gDate;
		}
		
		public String getG_score() {
			return g_score;
		}
		
		public void setG_score(String gScore) {
			g_score = gScore;
		}
		
		public String getG_hScore() {
			return g_hScore;
		}
		
		public void setG_hScore(String gHScore) {
			g_hScore = gHScore;
		}
	}

	/**
	 * Team-name entries in the order they were added. The list may hold any number of them,
	 * including duplicates.
	 */
	private Vector<NearFutureTeamTitle> nearFutureTeamTitle = new Vector<NearFutureTeamTitle>();
	
	public void addNearFutureTeamTitle(NearFutureTeamTitle nearFutureTeamTitle) {
		
		this.nearFutureTeamTitle.add(nearFutureTeamTitle);
	}
	
	public Vector<NearFutureTeamTitle> getNearFutureTeamTitle() {
		
		return nearFutureTeamTitle;
	}
	
	public class NearFutureTeamTitle {
		
		private String teamName;
		
		public NearFutureTeamTitle() {
			
		}

		public String getTeamName() {
			return teamName;
		}

		public void setTeamName(String teamName) {
			this.teamName = teamName;
		}
	}
	
	/**
	 * May return null if no basic bean was set.
	 */
	public LCJiBenBasicBean getlCJiBenBasicBean() {
		
		return lCJiBenBasicBean;
	}

	public void setlCJiBenBasicBean(LCJiBenBasicBean lCJiBenBasicBean) {
		
		this.lCJiBenBasicBean = lCJiBenBasicBean;
	}

	public TitleBean getTitleBean() {
		
		return titleBean;
	}

	public void setTitleBean(TitleBean titleBean) {
		
		this.titleBean = titleBean;
	}

	/**
	 * NBA比赛详情
	 * 
	 * @param detailType 详情类型
	 * @param params 查询参数
	 * 
	 * @return 返回查询URL
	 */
	public static String getDetailURL(int detailType, String[] params) {		
		
		// The pieces are appended in a fixed order, and each Config value is placed without a
		// separator. Any delimiters must therefore already be inside the Config strings.
		StringBuffer transInfoURL = new StringBuffer();
		
		transInfoURL.append(Config.serverURL);
		transInfoURL.append(Config.detailNbaStr);
		
		transInfoURL.append(Config.typeStr);
		// Only the type value is substituted: when detailType equals Config.titleData, the digit 2
		// is appended in its place. Every other value is appended as its decimal text.
		transInfoURL.append(detailType == Config.titleData ? 2 : detailType);
		
		// The switch tests the original detailType, not the substituted value. A type matching no
		// case adds no parameters at all.
		switch(detailType) {
			     
			case 0:
				// Needs params to hold at least one element. Otherwise params[0] throws
				// ArrayIndexOutOfBoundsException.
				transInfoURL.append(Config.startDate).append(params[0]);
				break;
				 
			// Needs three params, in the order date, home, guest. Example: type 1 with
			// {"d","A","B"} yields …typeStr+"1"+startDate+"d"+homeTeam+"A"+guestTeam+"B".
			case 1:
				transInfoURL.append(Config.startDate).append(params[0]);
				transInfoURL.append(Config.homeTeam).append(params[1]);
				transInfoURL.append(Config.guestTeam).append(params[2]);
				break;
					 
			// Cases 2, 3, 4 and 10 all append the same way. Here params[0] is the guest team and
			// params[1] is the home team, the reverse of case 1's order. At least two elements are
			// required.
			case 2:
				transInfoURL.append(Config.guestTeam).append(params[0]);
				transInfoURL.append(Config.homeTeam).append(params[1]);
				break;
				 
			case 3:
				transInfoURL.append(Config.guestTeam).append(params[0]);
				transInfoURL.append(Config.homeTeam).append(params[1]);
				break;
				 
			case 4:
				transInfoURL.append(Config.guestTeam).append(params[0]);
				transInfoURL.append(Config.homeTeam).append(params[1]);
				break;
				
			case 10:
				transInfoURL.append(Config.guestTeam).append(params[0]);
				transInfoURL.append(Config.homeTeam).append(params[1]);
				break;
				
		}
		
		// The assembled string is passed to Tool.getResultUrl together with Config.reserveParams,
		// and that call's result is returned.
		return Tool.getResultUrl(transInfoURL.toString(), Config.reserveParams);
	}
}

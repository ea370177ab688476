/*
 * Holds the detail data for one match in seven lists: three of JiaofengItem, two of LiansaiItem
 * and two of PeiluItem. Each list stays null until its add or get method first touches it. A
 * caller fills the lists through the add methods and reads them back through the getters. The
 * public string fields hold key names, and for the op, yp, h and g groups they equal the field
 * names of the item classes. The static getDetailURL builds a request address from Config pieces
 * and returns it through Tool.getResultUrl.
 */
package com.garreno.android.data.bet;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * The three item classes below are inner, non-static classes, so each one must be created from an
 * existing bean instance, for example bean.new JiaofengItem().
 */
public class ZqDataBean extends BaseBean {

	/** 交锋 */
	private List<JiaofengItem> jfHomeItems;
	/**
	 * All three jf lists start null and are created on first add or get, so the bean costs nothing
	 * for sections that never arrive.
	 */
	private List<JiaofengItem> jfGuestItems;
	private List<JiaofengItem> jfItems;

	/** 联赛 */
	private List<LiansaiItem> homeItems;
	private List<LiansaiItem> guestItems;

	/**
	 * Creates the list if needed, then appends. Duplicate and null items are kept as given, in
	 * call order.
	 */
	public void addJfHomeItem(JiaofengItem item) {
		if (jfHomeItems == null) {
			jfHomeItems = new ArrayList<JiaofengItem>();
		}
		jfHomeItems.add(item);
	}

	/**
	 * Never returns null, because an empty list is created and kept when none exists yet. The
	 * returned list is the bean's own list, so a caller that adds to or clears it changes the bean
	 * directly.
	 */
	public List<JiaofengItem> getJfHomeItems() {
		if (jfHomeItems == null) {
			jfHomeItems = new ArrayList<JiaofengItem>();
		}
		return jfHomeItems;
	}

	public void addJfGuestItem(JiaofengItem item) {
		if (jfGuestItems == null) {
			jfGuestItems = new ArrayList<JiaofengItem>();
		}
		jfGuestItems.add(item);
	}

	public List<JiaofengItem> getJfGuestItems() {
		if (jfGuestItems == null) {
			jfGuestItems = new ArrayList<JiaofengItem>();
		}
		return jfGuestItems;
	}

	/**
	 * Same lazy pattern, but for the list that belongs to neither side. Which of the three jf
	 * lists an item lands in is decided only by which add method the caller picks.
	 */
	public void addJfItem(JiaofengItem item) {
		if (jfItems == null) {
			jfItems = new ArrayList<JiaofengItem>();
		}
		jfItems.add(item);
	}

	/**
	 * Callers can test size() for 0 instead of checking for null when nothing was added.
	 */
	public List<JiaofengItem> getJfItems() {
		if (jfItems == null) {
			jfItems = new ArrayList<JiaofengItem>();
		}
		return jfItems;
	}

	/**
	 * Each LiansaiItem carries both an h and a g field set. Putting it in the home list or the
	 * guest list does not change which of its fields are filled; the caller decides that.
	 */
	public void addHomeItem(LiansaiItem item) {
		if (homeItems == null) {
			homeItems = new ArrayList<LiansaiItem>();
		}
		homeItems.add(item);
	}

	public List<LiansaiItem> getHomeItems() {
		if (homeItems == null) {
			homeItems = new ArrayList<LiansaiItem>();
		}
		return homeItems;
	}

	public void addGuestItem(LiansaiItem item) {
		if (guestItems == null) {
			guestItems = new ArrayList<LiansaiItem>();
		}
		guestItems.add(item);
	}

	/**
	 * Like every getter here, this returns the bean's own list, lazily created. Reordering it
	 * reorders the bean's data.
	 */
	public List<LiansaiItem> getGuestItems() {
		if (guestItems == null) {
			guestItems = new ArrayList<LiansaiItem>();
		}
		return guestItems;
	}

	/** 即时 */
	private List<PeiluItem> yapeiItems;
	/**
	 * Both lists start null and follow the same create-on-first-use rule as the lists above.
	 */
	private List<PeiluItem> oupeiItems;

	public void addYapeiItem(PeiluItem item) {
		if (yapeiItems == null) {
			yapeiItems = new ArrayList<PeiluItem>();
		}
		yapeiItems.add(item);
	}

	public List<PeiluItem> getYapeiItems() {
		if (yapeiItems == null) {
			yapeiItems = new ArrayList<PeiluItem>();
		}
		return yapeiItems;
	}

	/**
	 * Behaves exactly like addYapeiItem, but targets oupeiItems.
	 */
	public void addOupeiItem(PeiluItem iTransItem) {
		if (oupeiItems == null) {
			oupeiItems = new ArrayList<PeiluItem>();
		}
		oupeiItems.add(iTransItem);
	}

	public List<PeiluItem> getOupeiItems() {
		if (oupeiItems == null) {
			oupeiItems = new ArrayList<PeiluItem>();
		}
		return oupeiItems;
	}

	/**
	 * Every value is stored as a String, including counts, ranks and scores. No parsing or range
	 * check happens here, and a value that was never set stays null.
	 */
	public class LiansaiItem {
		public LiansaiItem() {

		}

		/**
		 * The h fields and the g fields below are two independent sets with the same eleven
		 * meanings. Filling one set never fills the other.
		 */
		private String hteamName;// 球队名
		private String hmatch;// 赛事
		private String hsort;// 名次
		private String hmatchNum;// 场次
		private String hscore;// 积分
		private String hgoal;// 进球/失球
		private String hwinGoal;// 进球
		private String hloseGoal;// 失球
		private String hwinNum;// 胜场
		private String hdrawNum;// 平场
		private String hloseNum;// 负场

		public String getHteamName() {
			return hteamName;
		}

		public void setHteamName(String hteamName) {
			this.hteamName = hteamName;
		}

		public String getHmatch() {
			return hmatch;
		}

		public void setHmatch(String hmatch) {
			this.hmatch = hmatch;
		}

		public String getHsort() {
			return hsort;
		}

		public void setHsort(String hsort) {
			this.hsort = hsort;
		}

		public String getHmatchNum() {
			return hmatchNum;
		}

		public void setHmatchNum(String hmatchNum) {
			this.hmatchNum = hmatchNum;
		}

		public String getHscore() {
			return hscore;
		}

		public void setHscore(String hscore) {
			this.hscore = hscore;
		}

		public String getHgoal() {
			return hgoal;
		}

		public void setHgoal(String hgoal) {
			this.hgoal = hgoal;
		}

		public String getHwinGoal() {
			return hwinGoal;
		}

		public void setHwinGoal(String hwinGoal) {
			this.hwinGoal = hwinGoal;
		}

		public String getHloseGoal() {
			return hloseGoal;
		}

		public void setHloseGoal(String hloseGoal) {
			this.hloseGoal = hloseGoal;
		}

		public String getHwinNum() {
			return hwinNum;
		}

		public void setHwinNum(String hwinNum) {
			this.hwinNum = hwinNum;
		}

		public String getHdrawNum() {
			return hdrawNum;
		}

		public void setHdrawNum(String hdrawNum) {
			this.hdrawNum = hdrawNum;
		}

		public String getHloseNum() {
			return hloseNum;
		}

		public void setHloseNum(String hloseNum) {
			this.hloseNum = hloseNum;
		}

		/**
		 * These g fields mirror the h fields one for one. Their getters return null for any field
		 * left unset.
		 */
		private String gteamName;// 客队名
		private String gmatch;// 赛事
		private String gsort;// 名次
		private String gmatchNum;// 场次
		private String gscore;// 积分
		private String ggoal;// 进球/失球
		private String gwinGoal;// 进球
		private String gloseGoal;// 失球
		private String gwinNum;// 胜场
		private String gdrawNum;// 平场
		private String gloseNum;// 负场

		public String getGteamName() {
			return gteamName;
		}

		public void setGteamName(String gteamName) {
			this.gteamName = gteamName;
		}

		public String getGmatch() {
			return gmatch;
		}

		public void setGmatch(String gmatch) {
			this.gmatch = gmatch;
		}

		public String getGsort() {
			return gsort;
		}

		public void setGsort(String gsort) {
			this.gsort = gsort;
		}

		public String getGmatchNum() {
			return gmatchNum;
		}

		public void setGmatchNum(String gmatchNum) {
			this.gmatchNum = gmatchNum;
		}

		public String getGscore() {
			return gscore;
		}

		public void setGscore(String gscore) {
			this.gscore = gscore;
		}

		public String getGgoal() {
			return ggoal;
		}

		public void setGgoal(String ggoal) {
			this.ggoal = ggoal;
		}

		public String getGwinGoal() {
			return gwinGoal;
		}

		public void setGwinGoal(String gwinGoal) {
			this.gwinGoal = gwinGoal;
		}

		public String getGloseGoal() {
			return gloseGoal;
		}

		public void setGloseGoal(String gloseGoal) {
			this.gloseGoal = gloseGoal;
		}

		public String getGwinNum() {
			return gwinNum;
		}

		public void setGwinNum(String gwinNum) {
			this.gwinNum = gwinNum;
		}

		public String getGdrawNum() {
			return gdrawNum;
		}

		public void setGdrawNum(String gdrawNum) {
			this.gdrawNum = gdrawNum;
		}

		public String getGloseNum() {
			return gloseNum;
		}

		public void setGloseNum(String gloseNum) {
			this.gloseNum = gloseNum;
		}

	}

	/** 交锋数据 */
	public class JiaofengItem {

		/**
		 * Only a no-argument constructor exists, so all three fields are filled through the
		 * setters afterwards.
		 */
		public JiaofengItem() {
		}

		/** 比赛日期 */
		private String matchTime;
		/** 赛事 */
		private String match;
		/** 比分 */
		private String score;

		public String getMatchTime() {
			return matchTime;
		}

		public void setMatchTime(String matchTime) {
			this.matchTime = matchTime;
		}

		public String getMatch() {
			return match;
		}

		public void setMatch(String match) {
			this.match = match;
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}

	}

	/** 即时 */
	public class PeiluItem {

		/**
		 * Holds two groups, op and yp. Each group has a company and three values, all kept as raw
		 * strings with no conversion.
		 */
		private String opcompany;// 公司
		private String opwin;// 主胜
		private String opdraw;// 和
		private String oplose;// 客胜
		private String ypcompany;// 公司
		private String ypwin;
		private String ypdraw;// 让球
		private String yplose;
		public String getOpcompany() {
			return opcompany;
		}
		public void setOpcompany(String opcompany) {
			this.opcompany = opcompany;
		}
		public String getOpwin() {
			return opwin;
		}
		public void setOpwin(String opwin) {
			this.opwin = opwin;
		}
		public String getOpdraw() {
			return opdraw;
		}
		public void setOpdraw(String opdraw) {
			this.opdraw = opdraw;
		}
		public String getOplose() {
			return oplose;
		}
		public void setOplose(String oplose) {
			this.oplose = oplose;
		}
		public String getYpcompany() {
			return ypcompany;
		}
		public void setYpcompany(String ypcompany) {
			this.ypcompany = ypcompany;
		}
		public String getYpwin() {
			return ypwin;
		}
		public void setYpwin(String ypwin) {
			this.ypwin = ypwin;
		}
		public String getYpdraw() {
			return ypdraw;
		}
		public void setYpdraw(String ypdraw) {
			this.ypdraw = ypdraw;
		}
		public String getYplose() {
			return yplose;
		}
		public void setYplose(String yplose) {
			this.yplose = yplose;
		}
		
	}

	// 联赛
	public String ITEM = "item";

	/**
	 * These key fields are public, non-final and per instance, not static. Each bean has its own
	 * copy, and any code holding a bean can reassign one.
	 */
	public String OPCOMPANY = "opcompany";// 公司
	public String OPWIN = "opwin";// 主胜
	public String OPDRAW = "opdraw";// 和
	public String OPLOSE = "oplose";// 客胜
	public String YPCOMPANY = "ypcompany";// 公司
	public String YPWIN = "ypwin";
	public String YPDRAW = "ypdraw";// 让球
	public String YPLOSE = "yplose";
	public String HTEAMNAME = "hteamName";// 球队名
	public String HMATCH = "hmatch";// 赛事
	public String HSORT = "hsort";// 名次
	public String HMATCHNUM = "hmatchNum";// 场次
	public String HSCORE = "hscore";// 积分
	public String HGOAL = "hgoal";// 进球/失球
	public String HWINGOAL = "hwinGoal";// 进球
	public String HLOSEGOAL = "hloseGoal";// 失球
	public String HWINNUM = "hwinNum";// 胜场
	public String HDRAWNUM = "hdrawNum";// 平场
	public String HLOSENUM = "hloseNum";// 负场

	public String GTEAMNAME = "gteamName";// 客队名
	public String GMATCH = "gmatch";// 赛事
	public String GSORT = "gsort";// 名次
	public String GMATCHNUM = "gmatchNum";// 场次
	public String GSCORE = "gscore";// 积分
	public String GGOAL = "ggoal";// 进球/失球
	public String GWINGOAL = "gwinGoal";// 进球
	public String GLOSEGOAL = "gloseGoal";// 失球
	public String GWINNUM = "gwinNum";// 胜场
	public String GDRAWNUM = "gdrawNum";// 平场
	public String GLOSENUM = "gloseNum";// 负场

	public String HMATCHTIME = "hmatchTime";
	public String GMATCHTIME = "gmatchTime";

	// 交锋
	public String HGMATCHTIME = "hgmatchTime";
	public String HGMATCH = "hgmatch";
	public String HGSORT = "hgsort";

	/**
	 * Builds the address in this order: serverURL, detailZqStr, the type segment made from
	 * Config.typeStr and detailType, an optional match-date segment, the homeTeam segment with
	 * param[0], then the guestTeam segment with param[1]. For detailType 1 and param {"H","G"},
	 * the result is serverURL+detailZqStr+type segment+homeTeam+"H"+guestTeam+"G", passed through
	 * Tool.getResultUrl. A null param throws NullPointerException.
	 */
	public static String getDetailURL(int detailType, String[] param) {
		StringBuffer url = new StringBuffer();
		url.append(Config.serverURL);
		url.append(Config.detailZqStr).append(Config.typeStr + detailType);
		// Only type 0 reads param[2], so other types need just two elements. Type 0 with fewer
		// than three elements throws ArrayIndexOutOfBoundsException, and the date segment then
		// sits before the team segments.
		if (detailType == 0) {
			url.append(Config.matchDate).append(param[2]);
		}
		url.append(Config.homeTeam).append(param[0]);
		url.append(Config.guestTeam).append(param[1]);
		// Whatever Tool.getResultUrl makes of the built string and Config.reserveParams is
		// returned unchanged.
		return Tool.getResultUrl(url.toString(), Config.reserveParams);
	}

}

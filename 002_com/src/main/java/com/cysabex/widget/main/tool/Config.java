/*
 * Holds global settings: the server type, the milliseconds in one day, and the set of native page
 * ids that may open the app.
 */
package com.cysabex.widget.main.tool;

import java.util.HashSet;

public class Config {
	//控制服务器信息
	public static int S_serverType = 2;
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms.
	 */
	public static final long G_oneDayTime = 24*60*60*1000;//一天的毫秒数


	/**
	 * Native page ids are compared as strings, so "10002" and 10002 are not interchangeable.
	 */
	public static final String G_NATIVE_HUODONG = "10002";
	public static final String G_NATIVE_JSJC = "10004";
	public static final String G_NATIVE_HEMAI = "10005";
	public static final String G_NATIVE_FORUM = "10006";
	public static final String G_NATIVE_CHARGE = "10007";
	public static final String G_NATIVE_ZHUI_TAOCAN = "10008";
	public static final String G_NATIVE_KJ = "10010";
	public static final String G_NATIVE_CALENDAR = "10011";
	public static final String G_NATIVE_MORE_LOTTERY = "10012";
	public static final String G_NATIVE_JCZQ_DGJH = "10013";
	public static final String G_NATIVE_JCZQ_2x1 = "10014";
	public static final String G_NATIVE_BAR_JH = "10015";
	public static final String G_NATIVE_BAR_ALL = "10016";
	public static final String G_NATIVE_FIND_HOT = "10017";
	public static final String G_NATIVE_BAR_ONE = "10018";
	public static final String G_NATIVE_BAR_MEMBER = "10019";
	public static final String G_NATIVE_ZST = "10020";
	public static final String G_NATIVE_VIP_TREE = "10021";
	/**
	 * 定义所有能打开app的nativeid
	 */
	public static HashSet<String> S_NATIVE_SET = new HashSet<String>(17);
	static {
		// All 18 ids above are added here. The 17 passed to the HashSet constructor is only an
		// initial capacity, and the set holds all 18.
		S_NATIVE_SET.add(G_NATIVE_HUODONG);
		S_NATIVE_SET.add(G_NATIVE_JSJC);
		S_NATIVE_SET.add(G_NATIVE_HEMAI);
		S_NATIVE_SET.add(G_NATIVE_FORUM);
		S_NATIVE_SET.add(G_NATIVE_CHARGE);
		S_NATIVE_SET.add(G_NATIVE_ZHUI_TAOCAN);
		S_NATIVE_SET.add(G_NATIVE_KJ);
		S_NATIVE_SET.add(G_NATIVE_CALENDAR);
		S_NATIVE_SET.add(G_NATIVE_MORE_LOTTERY);
		S_NATIVE_SET.add(G_NATIVE_JCZQ_DGJH);
		S_NATIVE_SET.add(G_NATIVE_JCZQ_2x1);
		S_NATIVE_SET.add(G_NATIVE_BAR_JH);
		S_NATIVE_SET.add(G_NATIVE_BAR_ALL);
		S_NATIVE_SET.add(G_NATIVE_FIND_HOT);
		S_NATIVE_SET.add(G_NATIVE_BAR_ONE);
		S_NATIVE_SET.add(G_NATIVE_BAR_MEMBER);
		S_NATIVE_SET.add(G_NATIVE_ZST);
		S_NATIVE_SET.add(G_NATIVE_VIP_TREE);
	}
}

/*
 * Holds a football match's odds as Vectors of string maps: a general list plus European, Asian,
 * daxiao, rangfen and daxiaofen lists, each filled one map per call by its own add method. The
 * static String fields hold key names as text, for example FIRSTWINODDS holds "firstWinOdds";
 * EUROPODDSLIST, ASIAODDSLIST and DAXIAOODDSLIST spell the same text as three list fields. A
 * queryType number and a betProportion string are kept alongside the lists, and all lists are
 * public and returned live by their getters.
 */
package com.cysabex.widget.scorelive.domain;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * 足球指数Bean
 * 
 * 综合历史首次终盘指数存入Vector
 */
public class MatchOddsInfoBean extends BaseBean implements Serializable{
	/**
	 * Changing this number makes streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 2L;

	private HashMap<String, String> oddsinfoMap;
	
	/**
	 * Static but not final, so assigning one changes it for every object of this class.
	 */
	public static String EUROPODDSLIST = "europOddsList";
	public static String ITEM = "item";
	public static String COMPANYNAME = "companyName";
	public static String CREATETIME= "createTime";
	public static String LASTUPDATETIME = "lastUpdateTime";
	public static String FIRSTWINODDS = "firstWinOdds";
	public static String FIRSTDROWODDS = "firstDrowOdds";
	public static String FIRSTLOSEODDS = "firstLoseOdds";
	public static String WINODDS = "winOdds";
	public static String DROWODDS = "drowOdds";
	public static String LOSEODDS = "loseOdds";
	public static String WINSTATE = "winState";
	public static String DROWSTATE = "drowState";
	public static String LOSESTATE = "loseState";
	
	public static String ASIAODDSLIST = "asiaOddsList";
	public static String FIRSTTAPE = "firstTape";
	public static String FIRSTTAPESTR = "firstTapeStr";
	public static String FIRSTHOSTODDS= "firstHostOdds";
	public static String FIRSTAWAYODDS = "firstAwayOdds";
	public static String TAPE = "tape";
	public static String TAPESTR = "tapeStr";
	public static String HOSTODDS = "hostOdds";
	public static String AWAYODDS = "awayOdds";
	public static String TAPESTATE = "tapeState";
	public static String HOSTODDSSTATE = "hostOddsState";
	public static String AWAYODDSSTATE = "awayOddsState";
	
	public static String DAXIAOODDSLIST = "daxiaoOddsList";
	
	/**
	 * Reached through getVector and addVector rather than accessors named after the field.
	 */
	public Vector<HashMap<String, String>> oddsinfos = new Vector<HashMap<String, String>>();
	public Vector<HashMap<String, String>> europOddsList = new Vector<HashMap<String, String>>();
	public Vector<HashMap<String, String>> asiaOddsList = new Vector<HashMap<String, String>>();
	public Vector<HashMap<String, String>> daxiaoOddsList = new Vector<HashMap<String, String>>();
	
	/**
	 * Starts as an empty string, not null.
	 */
	public String betProportion = "";
	
	
	/**
	 * Defaults to 0 until setQueryType is called; within this class only its getter reads it.
	 */
	private int queryType = 0;
	
	public Vector<HashMap<String, String>> rangfenOddsList = new Vector<HashMap<String, String>>();
	
	public Vector<HashMap<String, String>> daxiaofenOddsList = new Vector<HashMap<String, String>>();
	
	/**
	 * The rangfen and daxiaofen getters are written on one line but work like the rest, returning
	 * the live public list.
	 */
	public Vector<HashMap<String, String>> getRangfenOddsList(){return rangfenOddsList;}
	
	public Vector<HashMap<String, String>> getDaxiaofenOddsList(){return daxiaofenOddsList;}
	

	public Vector<HashMap<String, String>> getVector() {
		return oddsinfos;
	}

	/**
	 * Appends one map per call with no duplicate check, so adding the same map twice stores it
	 * twice.
	 */
	public void addVector(HashMap<String, String> oddsinfo) {
		this.oddsinfos.add(oddsinfo);
	}
	public int getQueryType() {
		return queryType;
	}
	public void setQueryType(int queryType) {
		this.queryType = queryType;
	}
	public Vector<HashMap<String, String>> getEuropOddsList() {
		return europOddsList;
	}

	public void addEuropOddsList(HashMap<String, String> item) {
		this.europOddsList.add(item);
	}
	public void addDaxiaofenOddsList(HashMap<String, String> item) {
		this.daxiaofenOddsList.add(item);
	}
	public void addRangfenOddsList(HashMap<String, String> item) {
		this.rangfenOddsList.add(item);
	}
	public Vector<HashMap<String, String>> getAsiaOddsList() {
		return asiaOddsList;
	}

	public void addAsiaOddsList(HashMap<String, String> item) {
		this.asiaOddsList.add(item);
	}

	public Vector<HashMap<String, String>> getDaxiaoOddsList() {
		return daxiaoOddsList;
	}

	public void addDaxiaoOddsList(HashMap<String, String> item) {
		this.daxiaoOddsList.add(item);
	}

	public String getBetProportion() {
		return betProportion;
	}

	public void setBetProportion(String betProportion) {
		this.betProportion = betProportion;
	}

}

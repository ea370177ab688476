package com.cysabex.widget.scorelive.domain;

import com.velteren.common.domain.BaseBean;

import java.util.HashMap;
import java.util.Vector;

/**
 * 积分/战绩Bean. Rank type "1": the standing totals of each side (one map each); rank type "2":
 * the recent matches of each side (one map per match).
 */
public class MatchScoreBean extends BaseBean {

	/** Element name of the rank type, kept apart from the parsed value. */
	public String rankType = "rankType";

	private String rankTypeValue;
	private HashMap<String, String> mapTotalHost = new HashMap<String, String>();
	private HashMap<String, String> mapTotalGuest = new HashMap<String, String>();
	private Vector<HashMap<String, String>> hostScore = new Vector<HashMap<String, String>>();
	private Vector<HashMap<String, String>> guestScore = new Vector<HashMap<String, String>>();

	public String getRankType() {
		return rankTypeValue;
	}

	public void setRankType(String rankType) {
		this.rankTypeValue = rankType;
	}

	public HashMap<String, String> getMapTotal_Host() {
		return mapTotalHost;
	}

	public void addMapTotal_Host(HashMap<String, String> map) {
		mapTotalHost = map;
	}

	public HashMap<String, String> getMapTotal_Guest() {
		return mapTotalGuest;
	}

	public void addMapTotal_Guest(HashMap<String, String> map) {
		mapTotalGuest = map;
	}

	public Vector<HashMap<String, String>> getHostScore() {
		return hostScore;
	}

	public void addHostScore(HashMap<String, String> match) {
		hostScore.add(match);
	}

	public Vector<HashMap<String, String>> getGuestScore() {
		return guestScore;
	}

	public void addGuestScore(HashMap<String, String> match) {
		guestScore.add(match);
	}
}

/*
 * Holds basketball match events in three maps of maps, for score info, player statistics and
 * top-player entries, each filled by a put method under an outer key. The public String fields
 * each hold text equal to their own field name, for example hostQ1Score holds "hostQ1Score". The
 * index and description strings start empty and are replaced through their setters.
 */
package com.cysabex.widget.scorelive.domain;

import com.velteren.common.domain.BaseBean;

import java.util.HashMap;

/**
 * 篮球事件Bean
 */
public class BKMatchEventBean extends BaseBean {

	/**
	 * These are instance fields and not final, so each object carries its own copies and any of
	 * them can be reassigned.
	 */
	public String scoreInfo = "scoreInfo";// 比分
	public String host = "host";
	public String hostQ1Score = "hostQ1Score";
	public String hostQ2Score = "hostQ2Score";
	public String hostQ3Score = "hostQ3Score";
	public String hostQ4Score = "hostQ4Score";
	public String hostScore = "hostScore";
	public String away = "away";
	public String awayQ1Score = "awayQ1Score";
	public String awayQ2Score = "awayQ2Score";
	public String awayQ3Score = "awayQ3Score";
	public String awayQ4Score = "awayQ4Score";
	public String awayScore = "awayScore";

	public String playerStatInfo = "playerStatInfo";
	public String sumScore = "sumScore";
	public String sumBlock = "sumBlock";
	public String shootPercent = "shootPercent";
	public String freeThrowPercent = "freeThrowPercent";
	public String shoot3Percent = "shoot3Percent";
	public String sumFoul = "sumFoul";
	public String sumReBound = "sumReBound";
	public String sumMisPlay = "sumMisPlay";
	// 最高
	public String topScore = "topScore";
	public String topAssis = "topAssis";
	public String topSteal = "topSteal";
	public String topBlock = "topBlock";

	public String topNum = "topNum";
	public String playerName = "playerName";

	/**
	 * Both start as empty strings, not null.
	 */
	public String indexString = "";
	public String descString = "";

	/**
	 * The outer key is the one passed to putScoreInfoMap; the inner map is stored by reference, so
	 * later changes to it show here.
	 */
	public HashMap<String, HashMap<String, String>> scoreInfoMap = new HashMap<String, HashMap<String, String>>();

	public HashMap<String, HashMap<String, String>> playerStatInfoMap = new HashMap<String, HashMap<String, String>>();

	/**
	 * Each outer key maps to a map of BKTopEventBean objects, filled through putPlayerTopInfoMap.
	 */
	public HashMap<String, HashMap<String, BKTopEventBean>> playerTopInfoMap = new HashMap<String, HashMap<String, BKTopEventBean>>();

	public String getIndexString() {
		return indexString;
	}

	public void setIndexString(String indexString) {
		this.indexString = indexString;
	}

	public String getDescString() {
		return descString;
	}

	public void setDescString(String descString) {
		this.descString = descString;
	}

	public HashMap<String, HashMap<String, String>> getScoreInfoMap() {
		return scoreInfoMap;
	}

	/**
	 * Putting under a key already present replaces the earlier inner map; HashMap also accepts a
	 * null key.
	 */
	public void putScoreInfoMap(String scoreMapKey,
			HashMap<String, String> scoreInfoMap) {
		this.scoreInfoMap.put(scoreMapKey, scoreInfoMap);
	}

	public HashMap<String, HashMap<String, String>> getPlayerStatInfoMap() {
		return playerStatInfoMap;
	}

	public void putPlayerStatInfoMap(String playerStatKey,
			HashMap<String, String> playerStatInfoMap) {
		this.playerStatInfoMap.put(playerStatKey, playerStatInfoMap);
	}

	public HashMap<String, HashMap<String, BKTopEventBean>> getPlayerTopInfoMap() {
		return playerTopInfoMap;
	}

	public void putPlayerTopInfoMap(String topPlayerKey,
			HashMap<String, BKTopEventBean> map) {
		this.playerTopInfoMap.put(topPlayerKey, map);
	}

	/**
	 * 最佳球员详情类
	 * */
	public class BKTopEventBean {
		/**
		 * BKTopEventBean is a non-static inner class, so each one must be created through an outer
		 * instance, for example outer.new BKTopEventBean().
		 */
		public String topNum;
		public String playerNames;

		public String getTopNum() {
			return topNum;
		}

		public void setTopNum(String topNum) {
			this.topNum = topNum;
		}

		public String getPlayerNames() {
			return playerNames;
		}

		public void setPlayerNames(String playerNames) {
			this.playerNames = playerNames;
		}

	}
}

package com.cysabex.widget.scorelive.domain;

import com.velteren.common.domain.BaseBean;

import java.util.HashMap;
import java.util.Vector;

/**
 * 赛前阵容Bean: one row per line-up place, keys "host", "location" and "guest".
 */
public class MatchPlayerBean extends BaseBean {

	private Vector<HashMap<String, String>> vectorPlayer = new Vector<HashMap<String, String>>();

	public Vector<HashMap<String, String>> getVectorPlayer() {
		return vectorPlayer;
	}

	public void addVectorPlayer(HashMap<String, String> player) {
		vectorPlayer.add(player);
	}
}

/*
 * Requests single-match lists, for a fixed game id or a caller-chosen one, through the inherited
 * sendReq.
 */
package com.cysabex.widget.betjc.module.datagetter;

import android.content.Context;

import com.cysabex.widget.betjc.control.datagetter.jcagainst.ZcDataGetter;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述: 足彩单关比赛列表
 */
public class ZcDgjhDateGetter extends ZcDataGetter {
	public ZcDgjhDateGetter(Context context) {
		super(context);
	}
	/**
	 * Same as getDgMatchList with gameId fixed to "4075".
	 */
	public void getDgjhMatchList() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("gameId", "4075");
		param.put("playType", "2");
		param.put("matchType", "1");
		sendReq(param);
	}
	/**
	 * Sends playType 2 and matchType 1 with the caller's gameId, in a fresh map.
	 */
	public void getDgMatchList(String gameId) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("gameId", gameId);
		param.put("playType", "2");
		param.put("matchType", "1");
		sendReq(param);
	}
}

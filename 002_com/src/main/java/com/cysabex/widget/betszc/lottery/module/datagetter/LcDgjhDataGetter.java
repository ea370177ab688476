/*
 * Requests the single-match list for a given game by filling gameId, playType and matchType and
 * passing them to the inherited sendReq.
 */
package com.cysabex.widget.betszc.lottery.module.datagetter;

import android.content.Context;

import com.cysabex.widget.betszc.lottery.control.datagetter.jcagainst.LcDataGetter;

import java.util.HashMap;
import java.util.Map;

/**
 * 单关精华数据获取
 * 
 */
public class LcDgjhDataGetter extends LcDataGetter {
	public LcDgjhDataGetter(Context context) {
		super(context);
	}

	/**
	 * @param playType 彩种id
	 */
	public void getDgjhMatchList(String playType){
		// The argument goes in as gameId, while the playType parameter is fixed at "2" and
		// matchType at "0".
		Map<String, String> param = new HashMap<String, String>();
		param.put("gameId", playType);
		param.put("playType", "2");
		param.put("matchType", "0");
		sendReq(param);
	} 
	 
}

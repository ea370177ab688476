/*
 * Requests single-match lists through the inherited sendReq with playType "2" and matchType "1";
 * the two methods differ only in where gameId comes from.
 */
package com.cysabex.widget.betszc.lottery.module.datagetter;

import android.content.Context;

import com.cysabex.widget.betszc.lottery.control.datagetter.jcagainst.ZcDataGetter;

import java.util.HashMap;
import java.util.Map;

/**
 * 足彩单关精华
 * 
 */
public class ZcDgjhDateGetter extends ZcDataGetter {
	public ZcDgjhDateGetter(Context context) {
		super(context);
	}

	public void getDgjhMatchList(){
		Map<String, String> param = new HashMap<String, String>();
		// Fixed gameId; use getDgMatchList to request another game.
		param.put("gameId", "4075");
		param.put("playType", "2");
		param.put("matchType", "1");
		sendReq(param);
	}
	/**
	 * @param playType 彩种id
	 */
	public void getDgMatchList(String playType){
		Map<String, String> param = new HashMap<String, String>();
		param.put("gameId", playType);
		param.put("playType", "2");
		param.put("matchType", "1");
		sendReq(param);
	}
	 
}

/*
 * Asks for the single-match list of a given game through the inherited sendReq.
 */
package com.cysabex.widget.betjc.module.datagetter;

import android.content.Context;

import com.cysabex.widget.betjc.control.datagetter.jcagainst.LcDataGetter;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述:  获取单关比赛列表
 */
public class LcDgjhDataGetter extends LcDataGetter {
    public LcDgjhDataGetter(Context context) {
        super(context);
    }
    /**
     * Builds its own map, with playType 2 and matchType 0 for the given gameId.
     */
    public void getDgjhMatchList(String gameId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("gameId", gameId);
        param.put("playType", "2");
        param.put("matchType", "0");
        sendReq(param);
    }
}

/*
 * Holds two raw JSON texts of betting proportions: current ones keyed by match id, and historical
 * ones keyed by time and then by match id. Each text is parsed into a JSONObject as it is set. The
 * parse methods then look up one match and copy its win, loss and, for current data, draw values
 * into a MatchBl. Missing values and the literal word null become empty strings. They return null
 * when the text, an id or the parsed object is absent.
 */
package com.cysabex.widget.betjc.module.bean;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述: 比例数据bean
 */
public class BlDataBean extends BaseBean {
    public String matchData;
    public JSONObject jsonMap;//下注比例

    public String histPercent;
    public JSONObject lcJsonMap;//历次比例
    public ArrayList<MatchBl> blList = new ArrayList<MatchBl>();

    public void setMatchData(String matchData) {
        this.matchData = matchData;
        try {
            // A malformed text is ignored, so jsonMap keeps its earlier value (null on a new bean)
            // while matchData already holds the new text.
            jsonMap = new JSONObject(matchData);
        } catch (JSONException e) {
        }
    }
    public void setLcMatchData(String lcMatchData) {
        this.histPercent = lcMatchData;
        try {
            lcJsonMap = new JSONObject(histPercent);
        } catch (JSONException e) {
        }
    }
    /**
     * Returns null unless the raw text and the id both pass StringTool.isNotNull, the text parsed,
     * and the id maps to an object.
     */
    public MatchBl parseMatchData(String matchId) {
        MatchBl matchBl = null;
        if (StringTool.isNotNull(matchData) && StringTool.isNotNull(matchId) && jsonMap != null) {
            JSONObject jsonbl = jsonMap.optJSONObject(matchId);
            if (jsonbl != null) {
                matchBl = new MatchBl();
                matchBl.draw = getNotNullStr(jsonbl.optString("draw"));
                matchBl.loss = getNotNullStr(jsonbl.optString("loss"));
                matchBl.win = getNotNullStr(jsonbl.optString("win"));
            }
        }

        return matchBl;
    }
    /**
     * Needs both the time level and the match level; draw is not read here, so it keeps its
     * default empty string.
     */
    public MatchBl parseLcMatchData(String time, String matchId) {
        MatchBl matchBl = null;
        if (StringTool.isNotNull(histPercent) && StringTool.isNotNull(time)
                && StringTool.isNotNull(matchId) && lcJsonMap != null) {
            JSONObject timeJsonbl = lcJsonMap.optJSONObject(time);
            if (timeJsonbl != null) {
                JSONObject jsonbl = timeJsonbl.optJSONObject(matchId);
                if (jsonbl != null) {
                    matchBl = new MatchBl();
                    matchBl.loss = getNotNullStr(jsonbl.optString("loss"));
                    matchBl.win = getNotNullStr(jsonbl.optString("win"));
                }
            }
        }

        return matchBl;
    }
    /**
     * optString gives "null" for a JSON null value, and this drops it case-insensitively: "null"
     * or "NULL" gives "", while "0.42" stays "0.42".
     */
    public String getNotNullStr(String str) {
        String nullStr = "";
        if (StringTool.isNotNull(str) && !"null".equalsIgnoreCase(str)) {
            nullStr = str;
        }
        return nullStr;
    }

    /**
     * 一场比赛的比例
     */
    public class MatchBl {
        public String betId;//胜平负code
        public String draw = "";//平比例
        public String loss = "";//负比例
        public String win = "";//胜比例
    }
}

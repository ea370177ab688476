/*
 * Turns a basketball match-analysis JSON response into a BKMatchAnalysisBean through the single
 * static getBean. getBean reads five sections in a fixed sequence: response code and message, the
 * host team's recent matches, the away team's recent matches, head-to-head history, and league
 * rankings for both sides. Each recent-match or history entry becomes a HashMap of six string
 * fields appended to the bean in array order, while each ranking becomes one map of 23 string
 * fields. Sections missing from the response are skipped. A JSONException at any point ends
 * parsing and returns the bean as filled so far.
 */
package com.cysabex.widget.scorelive.parser.score;

import com.cysabex.widget.scorelive.domain.BKMatchAnalysisBean;
import com.cysabex.widget.scorelive.utils.ScoreLiveUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BKMatchAnalysisParser {

	/**
	 * Returns a bean rather than throwing JSONException. A malformed string, or a missing resCode
	 * or resMesg, makes the constructor or getString throw, the catch swallows it, and the caller
	 * gets a bean with none or only some fields set. A caller can only judge the outcome from what
	 * the bean holds.
	 */
	public static BKMatchAnalysisBean getBean(String json){
		BKMatchAnalysisBean bean = new BKMatchAnalysisBean();
		try {
				JSONObject	JsonBean = new JSONObject(json);
				// resCode and resMesg are read with getString, unlike the optional sections, so a
				// response lacking either stops the parse here and every later section stays
				// unset.
				bean.setRespCode(JsonBean.getString("resCode"));
				bean.setRespMesg(JsonBean.getString("resMesg"));
				
				// optJSONObject yields null for a missing or non-object value, which is why each
				// section is guarded by a null check rather than by its own try.
				JSONObject hostMilitInfoJsonObject = JsonBean.optJSONObject("hostMilitInfo");
				if(hostMilitInfoJsonObject!=null){
					// The host description falls back to an empty string through optString,
					// whereas the away and history descriptions go through
					// ScoreLiveUtil.getJSONNotNull, so the two sides are read by different calls.
					bean.setHostMilitDes(hostMilitInfoJsonObject.optString("hostMilitDes", ""));
					JSONArray hostMilitArray = hostMilitInfoJsonObject.optJSONArray("hostMilit");
					if(hostMilitArray!=null){
						for(int i=0;i<hostMilitArray.length();i++){
							JSONObject hostMilitjJsonObject = hostMilitArray.optJSONObject(i);
							// The same six keys are used here, in the away loop and in the history
							// loop, so consumers read all three lists alike; renaming a key here
							// means renaming it in the other two loops as well.
							HashMap<String,String> hashMap = new HashMap<String, String>();
							hashMap.put("leagueName", ScoreLiveUtil.getJSONNotNull(hostMilitjJsonObject, "leagueName"));
							hashMap.put("matchDate", ScoreLiveUtil.getJSONNotNull(hostMilitjJsonObject, "matchDate"));
							hashMap.put("hostName", ScoreLiveUtil.getJSONNotNull(hostMilitjJsonObject, "hostName"));
							hashMap.put("awayName", ScoreLiveUtil.getJSONNotNull(hostMilitjJsonObject, "awayName"));
							hashMap.put("hostScore", ScoreLiveUtil.getJSONNotNull(hostMilitjJsonObject, "hostScore"));
							hashMap.put("awayScore", ScoreLiveUtil.getJSONNotNull(hostMilitjJsonObject, "awayScore"));
							// Entries are appended in the order the server lists them, and an
							// empty array adds nothing.
							bean.addHostMilit(hashMap);
						}
					}
				}
				
				JSONObject awayMilitInfoJsonObject = JsonBean.optJSONObject("awayMilitInfo");
				if(awayMilitInfoJsonObject!=null){
					bean.setAwayMilitDes(ScoreLiveUtil.getJSONNotNull(awayMilitInfoJsonObject, "awayMilitDes"));
					// optJSONArray below already returns null when awayMilit is missing or not an
					// array, so either this check or the null test alone is enough to skip the
					// loop.
					if(awayMilitInfoJsonObject.has("awayMilit")){
						JSONArray awayMilitArray;
						awayMilitArray = awayMilitInfoJsonObject.optJSONArray("awayMilit");
						if(awayMilitArray!=null){
							for(int i=0;i<awayMilitArray.length();i++){
								JSONObject awayMilitjJsonObject = awayMilitArray.optJSONObject(i);
								HashMap<String,String> hashMap = new HashMap<String, String>();
								hashMap.put("leagueName", ScoreLiveUtil.getJSONNotNull(awayMilitjJsonObject, "leagueName"));
								hashMap.put("matchDate", ScoreLiveUtil.getJSONNotNull(awayMilitjJsonObject, "matchDate"));
								hashMap.put("hostName", ScoreLiveUtil.getJSONNotNull(awayMilitjJsonObject, "hostName"));
								hashMap.put("awayName", ScoreLiveUtil.getJSONNotNull(awayMilitjJsonObject, "awayName"));
								hashMap.put("hostScore", ScoreLiveUtil.getJSONNotNull(awayMilitjJsonObject, "hostScore"));
								hashMap.put("awayScore", ScoreLiveUtil.getJSONNotNull(awayMilitjJsonObject, "awayScore"));
								bean.addAwayMilit(hashMap);
							}
						}
					}
				}
				
				JSONObject historyInfoObject = JsonBean.optJSONObject("historyInfo");
				if(historyInfoObject!=null){
					bean.setHistoryRecordDesc(ScoreLiveUtil.getJSONNotNull(historyInfoObject, "historyRecordDesc"));
					JSONArray historyRecordArray = historyInfoObject.optJSONArray("historyRecord");
					if(historyRecordArray!=null){
						for(int i=0;i<historyRecordArray.length();i++){
							JSONObject hisJsonObject = historyRecordArray.optJSONObject(i);
							HashMap<String,String> hashMap = new HashMap<String, String>();
							hashMap.put("leagueName", ScoreLiveUtil.getJSONNotNull(hisJsonObject, "leagueName"));
							hashMap.put("matchDate", ScoreLiveUtil.getJSONNotNull(hisJsonObject, "matchDate"));
							hashMap.put("hostName", ScoreLiveUtil.getJSONNotNull(hisJsonObject, "hostName"));
							hashMap.put("awayName", ScoreLiveUtil.getJSONNotNull(hisJsonObject, "awayName"));
							hashMap.put("hostScore", ScoreLiveUtil.getJSONNotNull(hisJsonObject, "hostScore"));
							hashMap.put("awayScore", ScoreLiveUtil.getJSONNotNull(hisJsonObject, "awayScore"));
							bean.addHistoryRecord(hashMap);
							
						}
					}
				}
				
				// Rankings sit one level deeper than the other sections: leagueRankInfo holds
				// hostLeagueRank and awayLeagueRank, each parsed independently, so one can be
				// present without the other.
				JSONObject rankInfoObject = JsonBean.optJSONObject("leagueRankInfo");
				if(rankInfoObject!=null){
					JSONObject hostRankObject = rankInfoObject.optJSONObject("hostLeagueRank");
					if(hostRankObject!=null){
						// Both ranking maps carry the same 23 keys, copied verbatim from the JSON,
						// including hostLostScore next to awayLoseScore, so a consumer must look
						// values up with exactly these strings.
						HashMap<String,String> hashMap = new HashMap<String, String>();
						hashMap.put("allRank", ScoreLiveUtil.getJSONNotNull(hostRankObject, "allRank"));
						hashMap.put("alliance", ScoreLiveUtil.getJSONNotNull(hostRankObject, "alliance"));
						hashMap.put("reBound", ScoreLiveUtil.getJSONNotNull(hostRankObject, "reBound"));
						hashMap.put("hostRank", ScoreLiveUtil.getJSONNotNull(hostRankObject, "hostRank"));
						hashMap.put("awayRank", ScoreLiveUtil.getJSONNotNull(hostRankObject, "awayRank"));
						hashMap.put("hostWin", ScoreLiveUtil.getJSONNotNull(hostRankObject, "hostWin"));
						hashMap.put("awayWin", ScoreLiveUtil.getJSONNotNull(hostRankObject, "awayWin"));
						hashMap.put("hostLose", ScoreLiveUtil.getJSONNotNull(hostRankObject, "hostLose"));
						hashMap.put("awayLose", ScoreLiveUtil.getJSONNotNull(hostRankObject, "awayLose"));
						hashMap.put("hostShoot", ScoreLiveUtil.getJSONNotNull(hostRankObject, "hostShoot"));
						hashMap.put("awayShoot", ScoreLiveUtil.getJSONNotNull(hostRankObject, "awayShoot"));
						hashMap.put("hostShootHit", ScoreLiveUtil.getJSONNotNull(hostRankObject, "hostShootHit"));
						hashMap.put("awayShootHit", ScoreLiveUtil.getJSONNotNull(hostRankObject, "awayShootHit"));
						hashMap.put("hostShoot3", ScoreLiveUtil.getJSONNotNull(hostRankObject, "hostShoot3"));
						hashMap.put("awayShoot3", ScoreLiveUtil.getJSONNotNull(hostRankObject, "awayShoot3"));
						hashMap.put("hostShootHit3", ScoreLiveUtil.getJSONNotNull(hostRankObject, "hostShootHit3"));
						hashMap.put("awayShootHit3", ScoreLiveUtil.getJSONNotNull(hostRankObject, "awayShootHit3"));
						hashMap.put("hostScore", ScoreLiveUtil.getJSONNotNull(hostRankObject, "hostScore"));
						hashMap.put("awayScore", ScoreLiveUtil.getJSONNotNull(hostRankObject, "awayScore"));
						hashMap.put("hostLostScore", ScoreLiveUtil.getJSONNotNull(hostRankObject, "hostLostScore"));
						hashMap.put("awayLoseScore", ScoreLiveUtil.getJSONNotNull(hostRankObject, "awayLoseScore"));
						hashMap.put("hostRebound", ScoreLiveUtil.getJSONNotNull(hostRankObject, "hostRebound"));
						hashMap.put("awayRebound", ScoreLiveUtil.getJSONNotNull(hostRankObject, "awayRebound"));
						bean.setHostLeagueRank(hashMap);
					}
					JSONObject awayRankObject = rankInfoObject.optJSONObject("awayLeagueRank");
					if(awayRankObject!=null){
						// Built exactly like the host ranking map but from awayLeagueRank; any
						// change to the key list must be mirrored in both blocks.
						HashMap<String,String> hashMap = new HashMap<String, String>();
						hashMap.put("allRank", ScoreLiveUtil.getJSONNotNull(awayRankObject, "allRank"));
						hashMap.put("alliance", ScoreLiveUtil.getJSONNotNull(awayRankObject, "alliance"));
						hashMap.put("reBound", ScoreLiveUtil.getJSONNotNull(awayRankObject, "reBound"));
						hashMap.put("hostRank", ScoreLiveUtil.getJSONNotNull(awayRankObject, "hostRank"));
						hashMap.put("awayRank", ScoreLiveUtil.getJSONNotNull(awayRankObject, "awayRank"));
						hashMap.put("hostWin", ScoreLiveUtil.getJSONNotNull(awayRankObject, "hostWin"));
						hashMap.put("awayWin", ScoreLiveUtil.getJSONNotNull(awayRankObject, "awayWin"));
						hashMap.put("hostLose", ScoreLiveUtil.getJSONNotNull(awayRankObject, "hostLose"));
						hashMap.put("awayLose", ScoreLiveUtil.getJSONNotNull(awayRankObject, "awayLose"));
						hashMap.put("hostShoot", ScoreLiveUtil.getJSONNotNull(awayRankObject, "hostShoot"));
						hashMap.put("awayShoot", ScoreLiveUtil.getJSONNotNull(awayRankObject, "awayShoot"));
						hashMap.put("hostShootHit", ScoreLiveUtil.getJSONNotNull(awayRankObject, "hostShootHit"));
						hashMap.put("awayShootHit", ScoreLiveUtil.getJSONNotNull(awayRankObject, "awayShootHit"));
						hashMap.put("hostShoot3", ScoreLiveUtil.getJSONNotNull(awayRankObject, "hostShoot3"));
						hashMap.put("awayShoot3", ScoreLiveUtil.getJSONNotNull(awayRankObject, "awayShoot3"));
						hashMap.put("hostShootHit3", ScoreLiveUtil.getJSONNotNull(awayRankObject, "hostShootHit3"));
						hashMap.put("awayShootHit3", ScoreLiveUtil.getJSONNotNull(awayRankObject, "awayShootHit3"));
						hashMap.put("hostScore", ScoreLiveUtil.getJSONNotNull(awayRankObject, "hostScore"));
						hashMap.put("awayScore", ScoreLiveUtil.getJSONNotNull(awayRankObject, "awayScore"));
						hashMap.put("hostLostScore", ScoreLiveUtil.getJSONNotNull(awayRankObject, "hostLostScore"));
						hashMap.put("awayLoseScore", ScoreLiveUtil.getJSONNotNull(awayRankObject, "awayLoseScore"));
						hashMap.put("hostRebound", ScoreLiveUtil.getJSONNotNull(awayRankObject, "hostRebound"));
						hashMap.put("awayRebound", ScoreLiveUtil.getJSONNotNull(awayRankObject, "awayRebound"));
						bean.setAwayLeagueRank(hashMap);
					}
				}
				
			
		} catch (JSONException e) {
		}
		
		
		// Reached both after a full parse and after any swallowed JSONException, so the returned
		// bean may be only partly filled.
		return bean;
	}
	
}

/*
 * Turns a basketball match-event JSON response into a BKMatchEventBean. getBean reads the response
 * code and message, then per-quarter scores for host and away, then team statistics and five
 * top-player lists per side, and delegates each list to parserJson. Parsing stops early when
 * scoreInfo or playerStatInfo is absent, so later sections are filled only when the earlier ones
 * are present. parserJson folds one JSON array into a BKTopEventBean holding newline-joined player
 * names and one topNum, and files it under its list key in a per-side map that getBean then passes
 * to the bean.
 */
package com.cysabex.widget.scorelive.parser.score;

import com.cysabex.widget.scorelive.domain.BKMatchEventBean;
import com.cysabex.widget.scorelive.utils.ScoreLiveUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BKMatchEventParser {

	
	/**
	 * resCode and resMesg are read with optString, so their absence leaves empty strings instead
	 * of aborting. A malformed string still raises a JSONException, which is swallowed, and the
	 * bean is returned with whatever was set by then.
	 */
	public static BKMatchEventBean getBean(String json){
		BKMatchEventBean bean = new BKMatchEventBean();
		try {
			JSONObject	JsonBean = new JSONObject(json);
			
			bean.setRespCode(JsonBean.optString("resCode", ""));
			bean.setRespMesg(JsonBean.optString("resMesg", ""));
			
			// When the response carries no scoreInfo object the bean is returned with only the
			// response code and message.
			JSONObject scoreInfoBean = JsonBean.optJSONObject("scoreInfo");
			if(scoreInfoBean==null){
				return bean;
			}
			// index and desc default to empty strings when scoreInfo lacks them.
			bean.setIndexString(scoreInfoBean.optString("index", ""));
			bean.setDescString(scoreInfoBean.optString("desc", ""));
			
			JSONObject hostObject = scoreInfoBean.optJSONObject("host");
			JSONObject awayObject = scoreInfoBean.optJSONObject("away");
			// The score maps are stored under "host" and "away" and hold four quarter scores plus
			// the total, with side-prefixed keys such as hostQ1Score and awayQ1Score, so a
			// consumer must use the prefix that matches the map it reads.
			HashMap<String,String> scoreHostMap = new HashMap<String, String>();
			scoreHostMap.put("hostQ1Score", ScoreLiveUtil.getJSONNotNull(hostObject, "hostQ1Score"));
			scoreHostMap.put("hostQ2Score", ScoreLiveUtil.getJSONNotNull(hostObject, "hostQ2Score"));
			scoreHostMap.put("hostQ3Score", ScoreLiveUtil.getJSONNotNull(hostObject, "hostQ3Score"));
			scoreHostMap.put("hostQ4Score", ScoreLiveUtil.getJSONNotNull(hostObject, "hostQ4Score"));
			scoreHostMap.put("hostScore", ScoreLiveUtil.getJSONNotNull(hostObject, "hostScore"));
			bean.putScoreInfoMap("host", scoreHostMap);
			
			HashMap<String,String> scoreAwayMap = new HashMap<String, String>();
			scoreAwayMap.put("awayQ1Score", ScoreLiveUtil.getJSONNotNull(awayObject, "awayQ1Score"));
			scoreAwayMap.put("awayQ2Score", ScoreLiveUtil.getJSONNotNull(awayObject, "awayQ2Score"));
			scoreAwayMap.put("awayQ3Score", ScoreLiveUtil.getJSONNotNull(awayObject, "awayQ3Score"));
			scoreAwayMap.put("awayQ4Score", ScoreLiveUtil.getJSONNotNull(awayObject, "awayQ4Score"));
			scoreAwayMap.put("awayScore", ScoreLiveUtil.getJSONNotNull(awayObject, "awayScore"));
			bean.putScoreInfoMap("away", scoreAwayMap);
			
			// When playerStatInfo is absent the bean is returned with the score data only; its
			// host and away children are optional as well.
			JSONObject playerStatInfoBean = JsonBean.optJSONObject("playerStatInfo");
			if(playerStatInfoBean==null){
				return bean;
			}
			JSONObject hostStatInfoObject = playerStatInfoBean.optJSONObject("host");
			JSONObject awayStatInfoObject = playerStatInfoBean.optJSONObject("away");
			// Each side is parsed only when its object is present, so a response may yield
			// statistics for one team only.
			if(hostStatInfoObject!=null){
				
				HashMap<String,String> statHostMap = new HashMap<String, String>();
				statHostMap.put("sumScore", ScoreLiveUtil.getJSONNotNull(hostStatInfoObject, "sumScore"));
				statHostMap.put("sumBlock", ScoreLiveUtil.getJSONNotNull(hostStatInfoObject, "sumBlock"));
				statHostMap.put("shootPercent", ScoreLiveUtil.getJSONNotNull(hostStatInfoObject, "shootPercent"));
				statHostMap.put("freeThrowPercent", ScoreLiveUtil.getJSONNotNull(hostStatInfoObject, "freeThrowPercent"));
				statHostMap.put("shoot3Percent", ScoreLiveUtil.getJSONNotNull(hostStatInfoObject, "shoot3Percent"));
				statHostMap.put("sumFoul", ScoreLiveUtil.getJSONNotNull(hostStatInfoObject, "sumFoul"));
				statHostMap.put("sumReBound", ScoreLiveUtil.getJSONNotNull(hostStatInfoObject, "sumReBound"));
				statHostMap.put("sumMisPlay", ScoreLiveUtil.getJSONNotNull(hostStatInfoObject, "sumMisPlay"));
				
				bean.putPlayerStatInfoMap("host", statHostMap);
				
				// A new map per side keeps the host and away top lists apart. The five calls below
				// each add one entry, keyed topScore, topRebound, topAssis, topSteal and topBlock,
				// even when the array is missing.
				HashMap<String,BKMatchEventBean.BKTopEventBean> hashMapnew = new HashMap<String, BKMatchEventBean.BKTopEventBean>();
				JSONArray topScoreArrayHost = hostStatInfoObject.optJSONArray("topScore");
				parserJson(bean, topScoreArrayHost, "topScore", hashMapnew);
				
				JSONArray topReboundArrayHost = hostStatInfoObject.optJSONArray("topRebound");
				parserJson(bean, topReboundArrayHost, "topRebound",hashMapnew);
				
				JSONArray topAssisArrayHost = hostStatInfoObject.optJSONArray("topAssis");
				parserJson(bean, topAssisArrayHost, "topAssis",hashMapnew);
				
				JSONArray topStealArrayHost = hostStatInfoObject.optJSONArray("topSteal");
				parserJson(bean, topStealArrayHost, "topSteal",hashMapnew);

				JSONArray topBlockArrayHost = hostStatInfoObject.optJSONArray("topBlock");
				parserJson(bean, topBlockArrayHost, "topBlock",hashMapnew);
				
				bean.putPlayerTopInfoMap("host",hashMapnew);
				
			}
			if(awayStatInfoObject!=null){
				
				HashMap<String,String> statAwayMap = new HashMap<String, String>();
				statAwayMap.put("sumScore", ScoreLiveUtil.getJSONNotNull(awayStatInfoObject, "sumScore"));
				statAwayMap.put("sumBlock", ScoreLiveUtil.getJSONNotNull(awayStatInfoObject, "sumBlock"));
				statAwayMap.put("shootPercent", ScoreLiveUtil.getJSONNotNull(awayStatInfoObject, "shootPercent"));
				statAwayMap.put("freeThrowPercent", ScoreLiveUtil.getJSONNotNull(awayStatInfoObject, "freeThrowPercent"));
				statAwayMap.put("shoot3Percent", ScoreLiveUtil.getJSONNotNull(awayStatInfoObject, "shoot3Percent"));
				statAwayMap.put("sumFoul", ScoreLiveUtil.getJSONNotNull(awayStatInfoObject, "sumFoul"));
				statAwayMap.put("sumReBound", ScoreLiveUtil.getJSONNotNull(awayStatInfoObject, "sumReBound"));
				statAwayMap.put("sumMisPlay", ScoreLiveUtil.getJSONNotNull(awayStatInfoObject, "sumMisPlay"));
				
				bean.putPlayerStatInfoMap("away", statAwayMap);
				
				// A separate map from the host one for the same reason; the two blocks must stay
				// in step when a list key is added or renamed.
				HashMap<String,BKMatchEventBean.BKTopEventBean> hashMapnew = new HashMap<String, BKMatchEventBean.BKTopEventBean>();
				JSONArray topScoreArrayAway = awayStatInfoObject.optJSONArray("topScore");
				parserJson(bean, topScoreArrayAway, "topScore", hashMapnew);
				
				JSONArray topReboundArrayAway = awayStatInfoObject.optJSONArray("topRebound");
				parserJson(bean, topReboundArrayAway, "topRebound",hashMapnew);
				
				JSONArray topAssisArrayAway = awayStatInfoObject.optJSONArray("topAssis");
				parserJson(bean, topAssisArrayAway, "topAssis",hashMapnew);
				
				JSONArray topStealArrayAway = awayStatInfoObject.optJSONArray("topSteal");
				parserJson(bean, topStealArrayAway, "topSteal",hashMapnew);

				JSONArray topBlockArrayAway = awayStatInfoObject.optJSONArray("topBlock");
				parserJson(bean, topBlockArrayAway, "topBlock",hashMapnew);
				
				bean.putPlayerTopInfoMap("away",hashMapnew);
				
			}
			
		} catch (JSONException e) {
		}
		
		
		return bean;
	}

	// Joins the player names of one top list line by line and keeps the last topNum.
	private static void parserJson(BKMatchEventBean bean,
			JSONArray array, String key,HashMap<String,BKMatchEventBean.BKTopEventBean> hashMapnew) {
		
		// A missing or non-array list gives length 0, so the loop is skipped and the stored entry
		// has empty names and an empty topNum.
		int len = array == null ? 0 : array.length();
		BKMatchEventBean.BKTopEventBean bkTop =  bean.new BKTopEventBean();
		StringBuffer buffer = new StringBuffer();
		// Example: for [{topNum:"25",playerName:"A"},{topNum:"25",playerName:"B"}] the result is
		// names "A\nB" and topNum "25".
		String string ="";
		for(int i=0;i<len;i++){
			// The try sits inside the loop, so one entry lacking topNum or playerName is skipped
			// while the rest are still joined. If topNum reads but playerName fails, topNum is
			// updated without a name being added.
			try {
				 JSONObject beanObject = array.optJSONObject(i);
				 string = beanObject.getString("topNum");
				 buffer.append(beanObject.getString("playerName"));
				 // The separator follows every name except the one at the final index, so a
				 // failure on the last element leaves the previous name followed by a trailing
				 // newline.
				 if(i<len-1){
					 buffer.append("\n");
				 }
			} catch (JSONException e) {
			}
		}
		
		bkTop.setPlayerNames(buffer.toString());
		bkTop.setTopNum(string);
		// put replaces any earlier entry with the same key, so each key holds the result of its
		// latest call.
		hashMapnew.put(key, bkTop);
	}
	
}

/*
 * Builds a BKMatchPlayerBean from a basketball pre-match JSON string. It copies the response code
 * and message and the two team ids, then fills the injury lists and the starter and reserve lists
 * for each side. Each record becomes a small string map that is appended to the bean in array
 * order. setVector runs after all lists are filled, so it sees the complete data, or only the part
 * parsed before a JSONException.
 */
package com.cysabex.widget.scorelive.parser.score;

import com.cysabex.widget.scorelive.domain.BKMatchPlayerBean;
import com.cysabex.widget.scorelive.utils.ScoreLiveUtil;
import com.velteren.common.util.StringTool;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 篮球 赛前球员信息 
*/
public class BKMatchPlayerParser {

	/**
	 * Always returns a non-null bean. A JSONException is printed rather than thrown, and any
	 * fields and lists set before the failure are kept.
	 */
	public static BKMatchPlayerBean getBean(String json){
		BKMatchPlayerBean bean=new BKMatchPlayerBean();
		try {
			JSONObject JsonBean=new JSONObject(json);
			
			// optString with an "" default turns a missing key into an empty string instead of an
			// error.
			bean.setRespCode(JsonBean.optString("resCode", ""));
			
			bean.setRespMesg(JsonBean.optString("resMesg", ""));
			
			bean.setHostTeamId(JsonBean.optString("hostTeamId", ""));
			
			bean.setAwayTeamId(JsonBean.optString("awayTeamId", ""));
			
			// optJSONObject returns null when injuryList is absent or is not an object, and then
			// the whole injury block is skipped.
			JSONObject JsonInjuryList=JsonBean.optJSONObject("injuryList");
			if (JsonInjuryList!=null) {
				bean.setTeam1IdInjuryListString(StringTool.getNotNullStr(JsonInjuryList.optString("team1Id")));
				bean.setTeam2IdInjuryListString(StringTool.getNotNullStr(JsonInjuryList.optString("team2Id")));
			// Each element of team1Injury becomes one map with the keys injuryDate, position,
			// playerName, reason and remark, added in array order.
			JSONArray jsonInjuryListArray=JsonInjuryList.optJSONArray("team1Injury");
			if (jsonInjuryListArray!=null) {
				for (int i = 0; i < jsonInjuryListArray.length(); i++) {
					JSONObject jsonteam1Injury=jsonInjuryListArray.optJSONObject(i);
					HashMap<String, String> hashMap=new HashMap<String, String>();
					hashMap.put("injuryDate", ScoreLiveUtil.getJSONNotNull(jsonteam1Injury, "injuryDate"));
					hashMap.put("position",ScoreLiveUtil.getJSONNotNull(jsonteam1Injury, "position"));
					hashMap.put("playerName",ScoreLiveUtil.getJSONNotNull(jsonteam1Injury, "playerName"));
					hashMap.put("reason",ScoreLiveUtil.getJSONNotNull(jsonteam1Injury, "reason"));
					hashMap.put("remark", ScoreLiveUtil.getJSONNotNull(jsonteam1Injury, "remark"));
					bean.addTeam1InjuryList(hashMap);
				}	
			}
			// Same five-key mapping as for team1Injury, but the maps go to the second team's
			// injury list.
			JSONArray jsonInjuryListArray2=JsonInjuryList.optJSONArray("team2Injury");
			if (jsonInjuryListArray2!=null) {
				for (int i = 0; i < jsonInjuryListArray2.length(); i++) {
					JSONObject jsonteam2Injury=jsonInjuryListArray2.optJSONObject(i);
					HashMap<String, String> hashMap=new HashMap<String, String>();
					hashMap.put("injuryDate", ScoreLiveUtil.getJSONNotNull(jsonteam2Injury, "injuryDate"));
					hashMap.put("position", ScoreLiveUtil.getJSONNotNull(jsonteam2Injury, "position"));
					hashMap.put("playerName", ScoreLiveUtil.getJSONNotNull(jsonteam2Injury, "playerName"));
					hashMap.put("reason", ScoreLiveUtil.getJSONNotNull(jsonteam2Injury, "reason"));
					hashMap.put("remark", ScoreLiveUtil.getJSONNotNull(jsonteam2Injury, "remark"));
					bean.addTeam2InjuryList(hashMap);
				}	
			}
			}
			
			// The player section is independent of the injury section, so either one can be
			// missing without affecting the other.
			JSONObject jsonPlayerList=JsonBean.optJSONObject("playerList");
			if (jsonPlayerList != null) {

				bean.setTeam1IdPlayerListString(ScoreLiveUtil.getJSONNotNull(jsonPlayerList, "team1Id"));
				bean.setTeam2IdPlayerListString(ScoreLiveUtil.getJSONNotNull(jsonPlayerList, "team2Id"));

				// team1Player is an array of group objects. Each group may hold a teamReserve
				// array and a teamStarter array.
				JSONArray jsonListArray = jsonPlayerList.optJSONArray("team1Player");

				
				if (jsonListArray != null) {
					for (int i = 0; i < jsonListArray.length(); i++) {

						JSONObject jsonteam1Player = jsonListArray
								.optJSONObject(i);

						// Elements that are not JSON objects come back as null from optJSONObject
						// and are skipped.
						if (jsonteam1Player != null) {
							// 主队替补
							JSONArray teamReserveJson = jsonteam1Player
									.optJSONArray("teamReserve");

							if (teamReserveJson != null) {
								for (int j = 0; j < teamReserveJson.length(); j++) {

									JSONObject teamJson = teamReserveJson
											.optJSONObject(j);

									// Lineup entries keep only playerName and position. Within a
									// group, every reserve is appended before any starter.
									HashMap<String, String> hashMap = new HashMap<String, String>();
									hashMap.put("playerName",
											ScoreLiveUtil.getJSONNotNull(
													teamJson, "playerName"));
									hashMap.put(
											"position",
											ScoreLiveUtil.getJSONNotNull(
													teamJson, "position"));
									bean.addTeam1ReserveList(hashMap);

								}
							}

							// 主队首发
							JSONArray teamStarterJson = jsonteam1Player
									.optJSONArray("teamStarter");

							if (teamStarterJson != null) {
								for (int j = 0; j < teamStarterJson.length(); j++) {

									JSONObject teamJson = teamStarterJson
											.optJSONObject(j);

									HashMap<String, String> hashMap = new HashMap<String, String>();
									hashMap.put("playerName",
											ScoreLiveUtil.getJSONNotNull(
													teamJson, "playerName"));
									hashMap.put(
											"position",
											ScoreLiveUtil.getJSONNotNull(
													teamJson, "position"));
									bean.addTeam1StarterList(hashMap);

								}
							}

						}
					}
				}

					// 客队
					JSONArray jsonListArray2 = jsonPlayerList
							.optJSONArray("team2Player");

					// The away side is parsed the same way as team1Player, but into the second
					// team's reserve and starter lists.
					if (jsonListArray2 != null) {
						for (int i = 0; i < jsonListArray2.length(); i++) {

							JSONObject jsonteam2Player = jsonListArray2
									.optJSONObject(i);

							if (jsonteam2Player != null) {

								// 客队替补
								JSONArray teamReserveJson = jsonteam2Player
										.optJSONArray("teamReserve");

								if (teamReserveJson != null) {
									for (int j = 0; j < teamReserveJson.length(); j++) {

										JSONObject teamJson = teamReserveJson
												.optJSONObject(j);

										HashMap<String, String> hashMap = new HashMap<String, String>();
										hashMap.put("playerName",
												ScoreLiveUtil.getJSONNotNull(
														teamJson, "playerName"));
										hashMap.put(
												"position",
												ScoreLiveUtil.getJSONNotNull(
														teamJson, "position"));
										bean.addTeam2ReserveList(hashMap);

									}
								}

								// 客队首发
								JSONArray teamStarterJson = jsonteam2Player
										.optJSONArray("teamStarter");

								if (teamStarterJson != null) {
									for (int j = 0; j < teamStarterJson.length(); j++) {

										JSONObject teamJson = teamStarterJson
												.optJSONObject(j);

										HashMap<String, String> hashMap = new HashMap<String, String>();
										hashMap.put("playerName",
												ScoreLiveUtil.getJSONNotNull(
														teamJson, "playerName"));
										hashMap.put(
												"position",
												ScoreLiveUtil.getJSONNotNull(
														teamJson, "position"));
										bean.addTeam2StarterList(hashMap);

									}
								}

							}
						}
					}

			}
			
		} catch (JSONException e) {
			// The stack trace is printed and execution falls through, so setVector and the return
			// below still run.
			e.printStackTrace();
		}
		// Runs after every list is populated, including after a parse failure, so it works on
		// whatever was collected.
		bean.setVector();
		return bean;
	}

}

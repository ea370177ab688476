/*
 * Parses basketball odds JSON into a MatchOddsInfoBean. It reads three optional arrays:
 * point-spread (rfOdd), over/under (dxOdd) and European (europ). Each entry becomes a string map
 * that goes into its own typed list and also into one shared vector, in the order rfOdd, dxOdd,
 * europ. Any exception ends parsing quietly, and the bean is returned with what was read so far.
 */
package com.cysabex.widget.scorelive.parser.score;

import com.cysabex.widget.scorelive.domain.MatchOddsInfoBean;
import com.cysabex.widget.scorelive.utils.ScoreLiveUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BKOddsInfoParser {
	public static MatchOddsInfoBean getBean(String json){
		MatchOddsInfoBean matchOddsInfoBean=new MatchOddsInfoBean();
		try {
			JSONObject jsonObject=new JSONObject(json);
			
			//投注比例
			if(jsonObject.has("betProportion")){
				// Set only when the key exists, so a response without betProportion leaves the
				// bean's existing value untouched.
				matchOddsInfoBean.setBetProportion(jsonObject.optString("betProportion", ""));
			}
			
			matchOddsInfoBean.setRespCode(jsonObject.optString("resCode", ""));
			
			matchOddsInfoBean.setRespMesg(jsonObject.optString("resMesg", ""));
			
			//让分
			if(jsonObject.has("rfOdd")){
				// has() is true even when the value is not an array. In that case optJSONArray
				// gives null, length() throws, and the catch below skips the remaining sections.
				JSONArray jsonArrayRF=jsonObject.optJSONArray("rfOdd");
				for (int i = 0; i < jsonArrayRF.length(); i++) {
					HashMap<String, String> hashMap=new HashMap<String, String>();
					JSONObject jObject=jsonArrayRF.optJSONObject(i);
					// The JSON key comName is stored under companyName. The other keys keep their
					// JSON names, and missing values go through getJSONNotNull.
					hashMap.put("companyName",ScoreLiveUtil.getJSONNotNull(jObject, "comName"));
					hashMap.put("hostFirstOdd",ScoreLiveUtil.getJSONNotNull(jObject, "hostFirstOdd"));
					hashMap.put("awayFirstOdd",ScoreLiveUtil.getJSONNotNull(jObject, "awayFirstOdd"));
					hashMap.put("firsttape",ScoreLiveUtil.getJSONNotNull(jObject, "firsttape"));
					hashMap.put("hostOdd",ScoreLiveUtil.getJSONNotNull(jObject, "hostOdd"));
					hashMap.put("awayOdd",ScoreLiveUtil.getJSONNotNull(jObject, "awayOdd"));
					hashMap.put("tape",ScoreLiveUtil.getJSONNotNull(jObject, "tape"));
					hashMap.put("hostOddsState",ScoreLiveUtil.getJSONNotNull(jObject, "hostOddsState"));
					hashMap.put("awayOddsState",ScoreLiveUtil.getJSONNotNull(jObject, "awayOddsState"));
					hashMap.put("tapeState",ScoreLiveUtil.getJSONNotNull(jObject, "tapeState"));
					matchOddsInfoBean.addRangfenOddsList(hashMap);
					// The same map object goes into both the point-spread list and the combined
					// vector, so both hold the entries in the same order.
					matchOddsInfoBean.addVector(hashMap);
				}
			}
			
			//大小分
			if(jsonObject.has("dxOdd")){
				JSONArray jsonArrayDX=jsonObject.optJSONArray("dxOdd");
				for (int i = 0; i < jsonArrayDX.length(); i++) {
					HashMap<String, String> hashMap=new HashMap<String, String>();
					JSONObject jObject=jsonArrayDX.optJSONObject(i);
					hashMap.put("companyName",ScoreLiveUtil.getJSONNotNull(jObject, "comName"));
					hashMap.put("hostFirstOdd",ScoreLiveUtil.getJSONNotNull(jObject, "hostFirstOdd"));
					hashMap.put("awayFirstOdd",ScoreLiveUtil.getJSONNotNull(jObject, "awayFirstOdd"));
					hashMap.put("firsttape",ScoreLiveUtil.getJSONNotNull(jObject, "firsttape"));
					hashMap.put("hostOdd",ScoreLiveUtil.getJSONNotNull(jObject, "hostOdd"));
					hashMap.put("awayOdd",ScoreLiveUtil.getJSONNotNull(jObject, "awayOdd"));
					hashMap.put("tape",ScoreLiveUtil.getJSONNotNull(jObject, "tape"));
					hashMap.put("hostOddsState",ScoreLiveUtil.getJSONNotNull(jObject, "hostOddsState"));
					hashMap.put("awayOddsState",ScoreLiveUtil.getJSONNotNull(jObject, "awayOddsState"));
					hashMap.put("tapeState",ScoreLiveUtil.getJSONNotNull(jObject, "tapeState"));
					// Over/under entries use the same ten keys as point-spread entries, but they
					// go to the daxiaofen list.
					matchOddsInfoBean.addDaxiaofenOddsList(hashMap);
					matchOddsInfoBean.addVector(hashMap);
				}
			}
			
			//欧赔
			if(jsonObject.has("europ")){
				JSONArray jsonArrayEUR=jsonObject.optJSONArray("europ");
				for (int i = 0; i < jsonArrayEUR.length(); i++) {
					HashMap<String, String> hashMap=new HashMap<String, String>();
					JSONObject jObject=jsonArrayEUR.optJSONObject(i);
					hashMap.put("companyName",ScoreLiveUtil.getJSONNotNull(jObject, "comName"));
					hashMap.put("hostFirstOdd",ScoreLiveUtil.getJSONNotNull(jObject, "hostFirstOdd"));
					hashMap.put("awayFirstOdd",ScoreLiveUtil.getJSONNotNull(jObject, "awayFirstOdd"));
					hashMap.put("firsttape",ScoreLiveUtil.getJSONNotNull(jObject, "firsttape"));
					hashMap.put("hostOdd",ScoreLiveUtil.getJSONNotNull(jObject, "hostOdd"));
					hashMap.put("awayOdd",ScoreLiveUtil.getJSONNotNull(jObject, "awayOdd"));
					// European entries replace the tape fields with winState and loseState, so
					// they carry eight keys instead of ten.
					hashMap.put("winState",ScoreLiveUtil.getJSONNotNull(jObject, "winState"));
					hashMap.put("loseState",ScoreLiveUtil.getJSONNotNull(jObject, "loseState"));
					matchOddsInfoBean.addEuropOddsList(hashMap);
					matchOddsInfoBean.addVector(hashMap);
				}
			}
			
		} catch (Exception e) {
		}
		// Returned even after a failure. The empty catch leaves no trace of the error, so callers
		// can only tell from the response code or from empty lists.
		return matchOddsInfoBean;
	}
	
}

/*
 * SAX handler for pre-match player data, stored in a MatchPlayerBean. The XML carries the response
 * code and message as elements, plus a value element whose text is a JSON object. parserJson
 * splits that JSON into four positions keyed "1" to "4", in the order forward, midfield, defence,
 * goalkeeper. It pairs host and guest names index by index into table rows.
 */
package com.cysabex.widget.scorelive.parser.score;

import com.cysabex.widget.scorelive.domain.MatchPlayerBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * 赛前球员信息 MatchPlayerParser
 */
public class MatchPlayerParser extends BaseHandler {

	private MatchPlayerBean matchPlayerBean;
	private StringBuilder builder;

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A fresh buffer and bean for every document. getDataBean returns null until this has run.
		builder = new StringBuilder();
		matchPlayerBean = new MatchPlayerBean();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (matchPlayerBean != null) {
			if (localName.equalsIgnoreCase(MatchPlayerBean.RESPCODE)) {
				matchPlayerBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(MatchPlayerBean.RESPMESG)) {
				matchPlayerBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase("value")) {
				// The buffer is cleared only at end tags, so whitespace between elements gathers
				// in front of the JSON text. trim removes it.
				String jsonString = builder.toString().trim();
				parserJson(jsonString);
			}
			// Cleared after every end tag so that text is not carried into the next element.
			builder.setLength(0);
		}
	}

	/**
	 * Appends one row per index. Each row is a map with host, location and guest, so a position
	 * list becomes a two-column table.
	 */
	private void parserJson(String jsonString) {

		try {
			JSONObject obj = new JSONObject(jsonString);

			// getJSONObject throws if any of the four position keys is missing, so no rows are
			// added in that case.
			JSONObject objForward = obj.getJSONObject("1");
			JSONObject objCenter = obj.getJSONObject("2");
			JSONObject objBack = obj.getJSONObject("3");
			JSONObject objGuard = obj.getJSONObject("4");

			// 前锋
			int lenForward = 0;
			JSONArray arrForward_Host = objForward.getJSONArray("host");
			JSONArray arrForward_Guest = objForward.getJSONArray("guest");

			// The row count is the longer of the two lists. For example, 3 host names and 2 guest
			// names give 3 rows.
			if (arrForward_Host.length() > arrForward_Guest.length()) {
				lenForward = arrForward_Host.length();
			} else {
				lenForward = arrForward_Guest.length();
			}

			for (int i = 0; i < lenForward; i++) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				// optString with an "" default fills the shorter side, so the third row in the
				// example gets an empty guest.
				hashMap.put("host", arrForward_Host.optString(i, ""));
				hashMap.put("location", "前锋");
				hashMap.put("guest", arrForward_Guest.optString(i, ""));
				matchPlayerBean.addVectorPlayer(hashMap);
			}

			// 中场
			int lenCenter = 0;
			JSONArray arrCenter_Host = objCenter.getJSONArray("host");
			JSONArray arrCenter_Guest = objCenter.getJSONArray("guest");

			if (arrCenter_Host.length() > arrCenter_Guest.length()) {
				lenCenter = arrCenter_Host.length();
			} else {
				lenCenter = arrCenter_Guest.length();
			}

			for (int i = 0; i < lenCenter; i++) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("host", arrCenter_Host.optString(i, ""));
				hashMap.put("location", "中场");
				hashMap.put("guest", arrCenter_Guest.optString(i, ""));
				matchPlayerBean.addVectorPlayer(hashMap);
			}

			// 后卫
			int lenBack = 0;
			JSONArray arrBack_Host = objBack.getJSONArray("host");
			JSONArray arrBack_Guest = objBack.getJSONArray("guest");

			if (arrBack_Host.length() > arrBack_Guest.length()) {
				lenBack = arrBack_Host.length();
			} else {
				lenBack = arrBack_Guest.length();
			}

			for (int i = 0; i < lenBack; i++) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("host", arrBack_Host.optString(i, ""));
				hashMap.put("location", "后卫");
				hashMap.put("guest", arrBack_Guest.optString(i, ""));
				matchPlayerBean.addVectorPlayer(hashMap);
			}

			// 门将
			int lenGuard = 0;
			JSONArray arrGuard_Host = objGuard.getJSONArray("host");
			JSONArray arrGuard_Guest = objGuard.getJSONArray("guest");

			if (arrGuard_Host.length() > arrGuard_Guest.length()) {
				lenGuard = arrGuard_Host.length();
			} else {
				lenGuard = arrGuard_Guest.length();
			}

			for (int i = 0; i < lenGuard; i++) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("host", arrGuard_Host.optString(i, ""));
				hashMap.put("location", "门将");
				hashMap.put("guest", arrGuard_Guest.optString(i, ""));
				matchPlayerBean.addVectorPlayer(hashMap);
			}

		} catch (JSONException e) {
			// A failure in a later position keeps the rows already added for earlier positions.
			e.printStackTrace();
		}

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		this.builder.append(ch, start, length);
	}

	public BaseBean getDataBean() {
		return matchPlayerBean;
	}
}

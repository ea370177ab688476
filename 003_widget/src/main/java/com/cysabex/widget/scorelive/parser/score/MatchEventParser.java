package com.cysabex.widget.scorelive.parser.score;

import com.cysabex.widget.scorelive.domain.MatchEventBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * 比赛事件解析器: the text of the value element is a JSON array of events, each with the keys
 * that MatchEventBean names (playerName, timePoint, eventType, eventDesc, isHome).
 */
public class MatchEventParser extends BaseHandler {

	private MatchEventBean matchEventBean;

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		matchEventBean = new MatchEventBean();
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		if (localName.equalsIgnoreCase(MatchEventBean.RESPCODE)) {
			matchEventBean.setRespCode(builder.toString().trim());
		} else if (localName.equalsIgnoreCase(MatchEventBean.RESPMESG)) {
			matchEventBean.setRespMesg(builder.toString().trim());
		} else if (localName.equalsIgnoreCase(matchEventBean.value)) {
			parserJson(builder.toString().trim());
		}
		builder.setLength(0);
	}

	private void parserJson(String json) {
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				MatchEventBean.MEventBean event = matchEventBean.new MEventBean();
				event.setPlayerName(obj.optString(matchEventBean.playerName, ""));
				event.setTimePoint(obj.optString(matchEventBean.timePoint, ""));
				event.setEventType(obj.optInt(matchEventBean.eventType, 0));
				event.setEventDesc(obj.optString(matchEventBean.eventDesc, ""));
				event.setIsHome(obj.optInt(matchEventBean.isHome, -1));
				matchEventBean.addVectorEvent(event);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public BaseBean getDataBean() {
		return matchEventBean;
	}
}

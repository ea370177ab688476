/*
 * Builds a LeagueScoreBean from an XML response whose value element is a JSON array of standings
 * rows. characters buffers element text. endElement stores the response code and message or, for
 * value, converts each row in array order into a ScoreItemBean appended to the bean. startDocument
 * must run first to create the buffer and bean.
 */
package com.cysabex.widget.scorelive.parser.score.db;

import com.cysabex.widget.scorelive.domain.db.LeagueScoreBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * [联赛积分榜 解析]
 */
public class LeagueScoreParser extends BaseHandler {
    private StringBuilder builder = null;
    private LeagueScoreBean leagueScoreBean = null;
    
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        builder = new StringBuilder();
        leagueScoreBean = new LeagueScoreBean();
    }
    
    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if (leagueScoreBean != null) {
            if (localName.equalsIgnoreCase(LeagueScoreBean.RESPCODE)) {
                leagueScoreBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(LeagueScoreBean.RESPMESG)) {
                leagueScoreBean.setRespMesg(builder.toString());
            } else if (localName.equalsIgnoreCase("value")) {
                String jsonStr = builder.toString();
                try {
                    // Unlike the other parsers here, value must be a top-level array; an object
                    // throws JSONException and no rows are added.
                    JSONArray jsonArray = new JSONArray(jsonStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        LeagueScoreBean.ScoreItemBean itemBean = leagueScoreBean.new ScoreItemBean();
                        itemBean.setTeamName(item.getString("teamName"));
                        itemBean.setGame(item.getString("game"));
                        itemBean.setWingame(item.getString("winGame"));
                        itemBean.setDrawGame(item.getString("drawGame"));
                        itemBean.setLostGame(item.getString("loseGame"));
                        itemBean.setGoal(item.getString("goal"));
                        itemBean.setLosegoal(item.getString("loseGoal"));
                        // Rank is copied as text from the data, not computed from list position.
                        itemBean.setRank(item.getString("rank"));
                        itemBean.setScore(item.getString("score"));
                        leagueScoreBean.addVectorLeagueScore(itemBean);
                    }
                } catch (JSONException e) {
                    // A bad row stops the loop; rows added before it remain.
                    e.printStackTrace();
                }
            }
            // Clears the buffer after every end tag so the next element's text starts empty.
            builder.setLength(0);
        }
    }
    
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        builder.append(ch, start, length);
    }
    
    public BaseBean getDataBean() {
        return leagueScoreBean;
    }
}

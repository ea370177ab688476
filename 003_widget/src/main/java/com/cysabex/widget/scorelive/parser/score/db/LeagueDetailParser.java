/*
 * Builds a LeagueDetailBean from an XML response whose value element holds league schedule JSON:
 * current round, season, round labels and a match list. characters buffers text, and endElement
 * dispatches on the element name, logging each name under the SCORE tag. Round labels come from
 * roundInfo when present and are otherwise generated from sumRound. sumRound is set from whichever
 * source is used. startDocument must run before any element so the buffer and bean exist.
 */
package com.cysabex.widget.scorelive.parser.score.db;

import android.util.Log;

import com.cysabex.widget.scorelive.domain.db.LeagueDetailBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * [联赛赛程 解析]
 */
public class LeagueDetailParser extends BaseHandler {
    private StringBuilder builder = null;
    private LeagueDetailBean leagueDetailBean = null;
    
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        builder = new StringBuilder();
        leagueDetailBean = new LeagueDetailBean();
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        // Logs every closing element name, not just the handled ones.
        Log.i("SCORE",localName);
        if (leagueDetailBean != null) {
            if (localName.equalsIgnoreCase(LeagueDetailBean.RESPCODE)) {
                leagueDetailBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(LeagueDetailBean.RESPMESG)) {
                leagueDetailBean.setRespMesg(builder.toString());
            } else if (localName.equalsIgnoreCase("value")) {
                String jsonStr = builder.toString();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // optString turns missing fields into empty strings instead of failing the
                    // parse.
                    leagueDetailBean.setCurRound(jsonObject.optString("curRound",""));
                    leagueDetailBean.setCurSeason(jsonObject.optString("curSeason",""));
                    leagueDetailBean.setSeasonInfo(jsonObject.optString("seasonInfo",""));
                    try {
                        JSONArray jString = jsonObject.getJSONArray("roundInfo");
                        String[] jStrings = new String[jString.length()];
                        for(int i = 0;i<jString.length();i++) {
                            jStrings[i] = jString.getString(i);
                        }
                        leagueDetailBean.setRoundInfo(jStrings);
                        // The round count follows the number of labels, e.g. three labels give
                        // sumRound 3.
                        leagueDetailBean.setSumRound(leagueDetailBean.getRoundInfo().length);
                    } catch (Exception e) {
                        // no roundInfo array: fall back to sumRound
                        int jsonSumRound = jsonObject.getInt("sumRound");
                        // Reached when roundInfo is missing, is not an array, or has an entry that
                        // cannot be read. If sumRound is also missing, the JSONException goes to
                        // the outer catch and the match list is skipped.
                        leagueDetailBean.setSumRound(jsonSumRound);
                        String[] roundInfoStrings = new String[leagueDetailBean.getSumRound()];
                        for(int j = 0;j<roundInfoStrings.length;j++) {
                            // Generated labels are zero-based indices, so sumRound 3 gives "0",
                            // "1", "2".
                            roundInfoStrings[j] = String.valueOf(j);
                        }
                        leagueDetailBean.setRoundInfo(roundInfoStrings);
                    }
                    
                    // Each match is appended in array order; a missing field stops the loop, and
                    // earlier matches are kept.
                    JSONArray jsonArray = jsonObject.getJSONArray("matchList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        LeagueDetailBean.LeagueCourseBean courseBean = leagueDetailBean.new LeagueCourseBean();
                        courseBean.setMatchTime(item.getString("matchTime"));
                        courseBean.setHostTeamName(item.getString("hostTeamName"));
                        courseBean.setHostScore(item.getString("hostScore"));
                        courseBean.setHostHalfScore(item.getString("hostHalfScore"));
                        courseBean.setAwayTeamName(item.getString("awayTeamName"));
                        courseBean.setAwayScore(item.getString("awayScore"));
                        courseBean.setAwayHalfScore(item.getString("awayHalfScore"));
                        try {
                            courseBean.setStatus(item.getInt("status"));
                        } catch (Exception e) {
                            // A status that is missing or not an int becomes 101, so the match is
                            // still added.
                            courseBean.setStatus(101);
                        }
                        
                        leagueDetailBean.addVectorLeagueCourse(courseBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            builder.setLength(0);
        }
    }
    
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        builder.append(ch, start, length);
    }
    
    public BaseBean getDataBean() {
        return leagueDetailBean;
    }
}

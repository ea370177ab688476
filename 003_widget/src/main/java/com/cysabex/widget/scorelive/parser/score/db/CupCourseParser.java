/*
 * Turns a SAX-parsed XML response into a CupCourseBean. characters gathers each element's text
 * into a shared buffer, and endElement stores the response code and message in the bean and hands
 * the JSON text of a value element to parserJson. parserJson fills the season list, current round
 * and round table, then collects the group names of the selected round into sortGroup. It then
 * reads matches either per group or as one flat list. startDocument must run first because it
 * creates the buffer, bean and group list, and getDataBean returns whatever was filled, even after
 * a JSON error stops parsing part way.
 */
package com.cysabex.widget.scorelive.parser.score.db;

import android.text.TextUtils;

import com.cysabex.widget.scorelive.domain.db.CupCourseBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import java.util.HashMap;
import java.util.Objects;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * [杯赛赛程 解析]
 */
public class CupCourseParser extends BaseHandler {
    /**
     * Text of the element being closed; it is cleared after every end tag so each element starts
     * empty.
     */
    private StringBuilder builder = null;
    private CupCourseBean cupCourseBean = null;
    /**
     * Round whose groups become tabs; an empty value is replaced by the current round during
     * parsing, and that replacement stays in this instance for later documents.
     */
    private String flagName = "";
    
    /**
     * Group names in the order given by the selected round's groups string; they are used as keys
     * into matchInfo.
     */
    private Vector<String> sortGroup = null;
    
    public CupCourseParser(String flagName) {
        this.flagName = flagName;
    }
    
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        builder = new StringBuilder();
        cupCourseBean = new CupCourseBean();
        sortGroup =  new Vector<String>();
    }
    
    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if (cupCourseBean != null) {
            if (localName.equalsIgnoreCase(CupCourseBean.RESPCODE)) {
                cupCourseBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(CupCourseBean.RESPMESG)) {
                cupCourseBean.setRespMesg(builder.toString());
            } else if (localName.equalsIgnoreCase("value")) {
                String jsonStr = builder.toString();
                parserJson(jsonStr);
            }
        }
        // The reset runs after every end tag, including ones not handled above, so their text
        // cannot run into the next element.
        builder.setLength(0);
    }
    
    /**
     * 解析value节点中的json数据
     * 
     * @param jsonStr json字符串
     */
    private void parserJson(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String strSeasons = jsonObject.getString("seasonInfo");
            //SEASONINFO
            String[] seasonArr = strSeasons.split(",");
            // Each comma-separated entry becomes a season, e.g. "2019,2020" adds two seasons.
            for(String str:seasonArr) {
                cupCourseBean.addSeasons(str);
            }
            //current Round
            cupCourseBean.setCurRound(jsonObject.getString("curRound"));
            //if the flagName is empty, use the current round
            if(TextUtils.isEmpty(flagName)) {
                // This comes after curRound is set, so a parser built with no flag picks the
                // groups of the current round.
                flagName = cupCourseBean.getCurRound();
            }
            //roundsInfo
            JSONArray arrayRounds = jsonObject.getJSONArray("roundsInfo");
            for (int i = 0;i<arrayRounds.length();i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                JSONObject objRounds = arrayRounds.getJSONObject(i);
                String roundAlias = objRounds.getString("roundAlias");
                String round = objRounds.getString("round");
                String groups = objRounds.getString("groups");
                map.put("roundAlias", roundAlias);
                map.put("round", round);
                map.put("groups", groups);
                //如果分组标志不为空，并且分组标志相等，则加入到TAB队列
                if(!TextUtils.isEmpty(groups)) {
                    if (!TextUtils.isEmpty(flagName)) {
                        if(round.equalsIgnoreCase(flagName)) {
                            // Only the round equal to flagName, ignoring case, feeds sortGroup;
                            // e.g. groups "A,B" adds A then B. Every round still goes into the
                            // round table below.
                            String[] split = groups.split(",");
                            for(String str:split) {
                                sortGroup.add(str);
                            }
                        }
                    }
                }
                cupCourseBean.addRoundsInfo(map);
            }
            
            //courseList
            JSONObject matchInfoObj = jsonObject.getJSONObject("matchInfo");
            //set the flagGroup
            if (matchInfoObj.length() > 1) {//grouped
                // More than one key in matchInfo means grouped data; a single key is read as the
                // flat "matchs" list.
                cupCourseBean.setFlagGroup(true);
                // Labels and match vectors are added in pairs, so index n of one matches index n
                // of the other. A group key missing from matchInfo throws and ends parserJson, and
                // the groups read before it remain.
                for (String key : sortGroup) {
                    Vector<CupCourseBean.CourseItemBean> vectorCourseItem = new Vector<CupCourseBean.CourseItemBean>();
                    cupCourseBean.addGroupLabel(key);
                    JSONArray jsonArray = matchInfoObj.getJSONArray(key);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CupCourseBean.CourseItemBean courseBean = Objects.requireNonNull(cupCourseBean).new CourseItemBean();
                        JSONObject item = jsonArray.getJSONObject(i);
                        courseBean.setAwayHalfScore(item.getString("awayHalfScore"));
                        courseBean.setAwayScore(item.getString("awayScore"));
                        courseBean.setAwayTeamName(item.getString("awayTeamName"));
                        courseBean.setHostHalfScore(item.getString("hostHalfScore"));
                        courseBean.setHostScore(item.getString("hostScore"));
                        courseBean.setHostTeamName(item.getString("hostTeamName"));
                        courseBean.setMatchTime(item.getString("matchTime"));
                        try {
                            // A status that is missing or not numeric falls back to 101, so the
                            // item is still added.
                            courseBean.setStatus(item.getInt("status"));
                        } catch (Exception e) {
                            courseBean.setStatus(101);
                        }
                        vectorCourseItem.add(courseBean);
                    }
                    
                    cupCourseBean.addGroupedData(vectorCourseItem);
                }
            } else {//unGrouped
                cupCourseBean.setFlagGroup(false);
                JSONArray arrayUnGrouped = matchInfoObj.getJSONArray("matchs");
                for(int k = 0; k<arrayUnGrouped.length();k++) {
                    CupCourseBean.CourseItemBean courseBean = Objects.requireNonNull(cupCourseBean).new CourseItemBean();
                    JSONObject item = arrayUnGrouped.getJSONObject(k);
                    courseBean.setAwayHalfScore(item.getString("awayHalfScore"));
                    courseBean.setAwayScore(item.getString("awayScore"));
                    courseBean.setAwayTeamName(item.getString("awayTeamName"));
                    courseBean.setHostHalfScore(item.getString("hostHalfScore"));
                    courseBean.setHostScore(item.getString("hostScore"));
                    courseBean.setHostTeamName(item.getString("hostTeamName"));
                    courseBean.setMatchTime(item.getString("matchTime"));
                    try {
                        courseBean.setStatus(item.getInt("status"));
                    } catch (Exception e) {
                        courseBean.setStatus(101);
                    }
                    cupCourseBean.addUnGroupedData(courseBean);
                }
            }
        } catch (JSONException e) {
            // Any JSONException stops parsing at that point; data already added stays in the bean.
            e.printStackTrace();
        }
    }
    
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        builder.append(ch, start, length);
    }
    
    /**
     * Returns the bean built by the last document, or null if startDocument has not run.
     */
    public BaseBean getDataBean() {
        return cupCourseBean;
    }
}

/*
 * Builds a CupGroupScoreBean from an XML response whose value element carries a JSON object that
 * maps group labels to arrays of team standings. characters buffers text, and endElement stores
 * the response code and message. For value, it walks the groups in sorted key order, turns each
 * team row into a GroupItemBean, and adds one label plus one row vector per group. startDocument
 * must run first to create the buffer and bean.
 */
package com.cysabex.widget.scorelive.parser.score.db;

import com.cysabex.widget.scorelive.domain.db.CupGroupScoreBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * [杯赛积分榜 解析]
 */
public class CupGroupScoreParser extends BaseHandler {
    private StringBuilder builder = null;
    /**
     * Filled across endElement calls; labels and row vectors are appended in step so their indices
     * line up.
     */
    private CupGroupScoreBean groupScoreBean = null;
    
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        builder = new StringBuilder();
        groupScoreBean = new CupGroupScoreBean();
    }
    
    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if (groupScoreBean != null) {
            if (localName.equalsIgnoreCase(CupGroupScoreBean.RESPCODE)) {
                groupScoreBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(CupGroupScoreBean.RESPMESG)) {
                groupScoreBean.setRespMesg(builder.toString());
            } else if (localName.equalsIgnoreCase("value")) {
                String jsonStr = builder.toString();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    Iterator<String> it = jsonObject.keys();
                    ArrayList<String> listKey = new ArrayList<String>();
                    while(it.hasNext()) {
                        Object key = it.next();
                        listKey.add(key.toString());
                    }
                    // JSONObject key order is not fixed, so the keys are sorted to give a stable
                    // tab order, e.g. "B","A","C" becomes A, B, C.
                    Collections.sort(listKey);//sort it.
                    for (String key : listKey) {
                        Vector<CupGroupScoreBean.GroupItemBean> vector = new Vector<CupGroupScoreBean.GroupItemBean>();
                        groupScoreBean.addVectorGroupLabel(key);
                        // A group value that is not an array, or a row missing a field, throws
                        // JSONException and ends the loop; groups finished earlier stay in the
                        // bean.
                        JSONArray jsonArray = jsonObject.getJSONArray(key);
                        for (int i = 0 ; i<jsonArray.length();i++) {
                            CupGroupScoreBean.GroupItemBean groupItemBean = groupScoreBean.new GroupItemBean();
                            JSONObject item = jsonArray.getJSONObject(i);
                            groupItemBean.setDrawGame(item.getString("drawGame"));
                            groupItemBean.setGame(item.getString("game"));
                            groupItemBean.setGoal(item.getString("goal"));
                            groupItemBean.setLoseGame(item.getString("loseGame"));
                            groupItemBean.setLosegoal(item.getString("loseGoal"));
                            groupItemBean.setScore(item.getString("score"));
                            groupItemBean.setTeamName(item.getString("teamName"));
                            groupItemBean.setWinGame(item.getString("winGame"));
                            
                            vector.add(groupItemBean);
                        }
                        groupScoreBean.addVectorData(vector);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Although it sits inside the null check, the clearing still runs on every end tag
            // once startDocument has created the bean.
            builder.setLength(0);
        }
    }
    
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        builder.append(ch, start, length);
    }
    
    public BaseBean getDataBean() {
        return groupScoreBean;
    }
}

/*
 * Parses a score XML response through SAX callbacks into one MatchScoreBean, which getDataBean
 * returns. startDocument creates the bean and the text buffer, and startElement clears the buffer
 * and opens fresh maps at each hostTeamScore or guestTeamScore block. characters collects element
 * text, and endElement stores it. The rankType value, which must close before the team blocks,
 * picks the mode. Under 1 the team fields fill mapTotal, under 2 they fill hashMap, and the
 * closing tag of each block hands the filled map to the bean's host or guest list.
 */
package com.cysabex.widget.scorelive.parser.score;

import android.text.TextUtils;

import com.cysabex.widget.scorelive.domain.MatchScoreBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 比分相关参数解析器
 */
public class MatchScoreParser extends BaseHandler {
    /**
     * Result of the parse, created anew by each startDocument, so one handler instance reports
     * only the last document it parsed.
     */
    private MatchScoreBean matchScoreBean;
    /**
     * Text of the element being read; it is appended to and cleared at every element start and
     * end.
     */
    private StringBuilder builder;
    /**
     * Per-block map used when rankType is 2, replaced at each team block start.
     */
    private HashMap<String, String> hashMap;
    /**
     * Per-block map used when rankType is 1, also replaced at each team block start, so a map
     * already handed to the bean is not written to again by this parser.
     */
    private HashMap<String, String> mapTotal;
    /**
     * Last rankType text read; it stays empty until that element closes, and while it is neither 1
     * nor 2 no team field is stored.
     */
    private String flagRankType;

    /**
     * Name of the team block currently open, as written in the XML; the rankType 1 branch compares
     * closing tags against it.
     */
    private String flag;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // One element's text may arrive in several calls, so the chunks are joined rather than
        // replaced.
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        // Nothing is stored until startDocument has created the bean.
        if (matchScoreBean != null) {
            if (localName.equalsIgnoreCase(MatchScoreBean.RESPCODE)) {
                matchScoreBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(MatchScoreBean.RESPMESG)) {
                matchScoreBean.setRespMesg(builder.toString());
            } else if (localName.equalsIgnoreCase(matchScoreBean.rankType)) {
                matchScoreBean.setRankType(builder.toString());
                flagRankType = builder.toString();
            }
            // This check runs for every closing tag, including the three above, so the tag name
            // alone decides where text lands, and the maps exist only once a team block has
            // opened. Example with rankType 1: closing rank holding 3 inside hostTeamScore puts
            // rank=3 into mapTotal, and the later closing hostTeamScore passes that map to
            // addMapTotal_Host.
            if (!TextUtils.isEmpty(flagRankType) && flagRankType.equalsIgnoreCase("1")) {
                if (localName.equalsIgnoreCase("game")) {
                    mapTotal.put("game", builder.toString());
                } else if (localName.equalsIgnoreCase("winGame")) {
                    mapTotal.put("winGame", builder.toString());
                } else if (localName.equalsIgnoreCase("drawGame")) {
                    mapTotal.put("drawGame", builder.toString());
                } else if (localName.equalsIgnoreCase("loseGame")) {
                    mapTotal.put("loseGame", builder.toString());
                } else if (localName.equalsIgnoreCase("goal")) {
                    mapTotal.put("goal", builder.toString());
                } else if (localName.equalsIgnoreCase("loseGoal")) {
                    mapTotal.put("loseGoal", builder.toString());
                } else if (localName.equalsIgnoreCase("rank")) {
                    mapTotal.put("rank", builder.toString());
                } else if (localName.equalsIgnoreCase("score")) {
                    mapTotal.put("score", builder.toString());
                } else if (localName.equalsIgnoreCase("hostGame")) {
                    mapTotal.put("hostGame", builder.toString());
                } else if (localName.equalsIgnoreCase("hostWinGame")) {
                    mapTotal.put("hostWinGame", builder.toString());
                } else if (localName.equalsIgnoreCase("hostDrawGame")) {
                    mapTotal.put("hostDrawGame", builder.toString());
                } else if (localName.equalsIgnoreCase("hostLoseGame")) {
                    mapTotal.put("hostLoseGame", builder.toString());
                } else if (localName.equalsIgnoreCase("hostGoal")) {
                    mapTotal.put("hostGoal", builder.toString());
                } else if (localName.equalsIgnoreCase("hostLoseGoal")) {
                    mapTotal.put("hostLoseGoal", builder.toString());
                } else if (localName.equalsIgnoreCase("hostScore")) {
                    mapTotal.put("hostScore", builder.toString());
                } else if (localName.equalsIgnoreCase("hostRank")) {
                    mapTotal.put("hostRank", builder.toString());
                } else if (localName.equalsIgnoreCase("awayGame")) {
                    mapTotal.put("awayGame", builder.toString());
                } else if (localName.equalsIgnoreCase("awayWinGame")) {
                    mapTotal.put("awayWinGame", builder.toString());
                } else if (localName.equalsIgnoreCase("awayDrawGame")) {
                    mapTotal.put("awayDrawGame", builder.toString());
                } else if (localName.equalsIgnoreCase("awayLoseGame")) {
                    mapTotal.put("awayLoseGame", builder.toString());
                } else if (localName.equalsIgnoreCase("awayGoal")) {
                    mapTotal.put("awayGoal", builder.toString());
                } else if (localName.equalsIgnoreCase("awayLoseGoal")) {
                    mapTotal.put("awayLoseGoal", builder.toString());
                } else if (localName.equalsIgnoreCase("awayScore")) {
                    mapTotal.put("awayScore", builder.toString());
                } else if (localName.equalsIgnoreCase("awayRank")) {
                    mapTotal.put("awayRank", builder.toString());
                } else if (localName.equalsIgnoreCase("win")) {
                    mapTotal.put("win", builder.toString());
                } else if (localName.equalsIgnoreCase("draw")) {
                    mapTotal.put("draw", builder.toString());
                } else if (localName.equalsIgnoreCase("lose")) {
                    mapTotal.put("lose", builder.toString());
                } else if (localName.equalsIgnoreCase("goal6")) {
                    mapTotal.put("goal6", builder.toString());
                } else if (localName.equalsIgnoreCase("loseGoal6")) {
                    mapTotal.put("loseGoal6", builder.toString());
                } else if (localName.equalsIgnoreCase("firstHalfWin")) {
                    mapTotal.put("firstHalfWin", builder.toString());
                } else if (localName.equalsIgnoreCase("firstHalfDraw")) {
                    mapTotal.put("firstHalfDraw", builder.toString());
                } else if (localName.equalsIgnoreCase("firstHalfLose")) {
                    mapTotal.put("firstHalfLose", builder.toString());
                } else if (localName.equalsIgnoreCase("firstHalfGoal")) {
                    mapTotal.put("firstHalfGoal", builder.toString());
                } else if (localName.equalsIgnoreCase("firstHalfLoseGoal")) {
                    mapTotal.put("firstHalfLoseGoal", builder.toString());
                } else if (localName.equalsIgnoreCase("firstHalfScore")) {
                    mapTotal.put("firstHalfScore", builder.toString());
                } else if (localName.equalsIgnoreCase("firstHalfRank")) {
                    mapTotal.put("firstHalfRank", builder.toString());
                } else if (localName.equalsIgnoreCase("secondHalfWin")) {
                    mapTotal.put("secondHalfWin", builder.toString());
                } else if (localName.equalsIgnoreCase("secondHalfDraw")) {
                    mapTotal.put("secondHalfDraw", builder.toString());
                } else if (localName.equalsIgnoreCase("secondHalfLose")) {
                    mapTotal.put("secondHalfLose", builder.toString());
                } else if (localName.equalsIgnoreCase("secondHalfGoal")) {
                    mapTotal.put("secondHalfGoal", builder.toString());
                } else if (localName.equalsIgnoreCase("secondHalfLoseGoal")) {
                    mapTotal.put("secondHalfLoseGoal", builder.toString());
                } else if (localName.equalsIgnoreCase("secondHalfScore")) {
                    mapTotal.put("secondHalfScore", builder.toString());
                } else if (localName.equalsIgnoreCase("secondHalfRank")) {
                    mapTotal.put("secondHalfRank", builder.toString());
                } else if (localName.equalsIgnoreCase(flag) && flag.equalsIgnoreCase("hostTeamScore")) {
                    matchScoreBean.addMapTotal_Host(mapTotal);
                } else if (localName.equalsIgnoreCase(flag) && flag.equalsIgnoreCase("guestTeamScore")) {
                    matchScoreBean.addMapTotal_Guest(mapTotal);
                }
            } else if (flagRankType.equalsIgnoreCase("2")) {
                if (localName.equalsIgnoreCase("matchTime")) {
                    hashMap.put("matchTime", builder.toString());
                } else if (localName.equalsIgnoreCase("hostTeamName")) {
                    hashMap.put("hostTeamName", builder.toString());
                } else if (localName.equalsIgnoreCase("awayTeamName")) {
                    hashMap.put("awayTeamName", builder.toString());
                } else if (localName.equalsIgnoreCase("hostScore")) {
                    hashMap.put("hostScore", builder.toString());
                } else if (localName.equalsIgnoreCase("hostHalfScore")) {
                    hashMap.put("hostHalfScore", builder.toString());
                } else if (localName.equalsIgnoreCase("awayScore")) {
                    hashMap.put("awayScore", builder.toString());
                } else if (localName.equalsIgnoreCase("awayHalfScore")) {
                    hashMap.put("awayHalfScore", builder.toString());
                } else if (localName.equalsIgnoreCase("hostTeamScore")) {
                    // Closing a team block hands the map collected since its start to the bean;
                    // the next block gets a new map from startElement.
                    matchScoreBean.addHostScore(hashMap);
                } else if (localName.equalsIgnoreCase("guestTeamScore")) {
                    matchScoreBean.addGuestScore(hashMap);
                }
            }
            // Clearing after every closing tag keeps a parent's end from seeing its children's
            // text; only text between child tags remains.
            builder.setLength(0);
        }
    }

    /**
     * Returns the bean from the most recent parse, or null if no document has started.
     */
    public BaseBean getDataBean() {
        return matchScoreBean;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // The bean, buffer and both flags are reset here; the two maps are replaced only when a
        // team block opens.
        matchScoreBean = new MatchScoreBean();
        builder = new StringBuilder();
        flag = new String();
        flagRankType = new String();

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clearing at the start as well drops text seen between a parent's start and its first
        // child.
        builder.setLength(0);
        // Only team block starts create maps; leaf fields write into the maps of the block they
        // sit in.
        if (qName.equalsIgnoreCase("hostTeamScore") || qName.equalsIgnoreCase("guestTeamScore")) {
            hashMap = new HashMap<String, String>();
            mapTotal = new HashMap<String, String>();
            flag = qName;
        }
    }

}

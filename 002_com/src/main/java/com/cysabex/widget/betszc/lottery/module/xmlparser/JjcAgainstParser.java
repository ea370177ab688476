/*
 * Parses a match-list response into one JjcAgainstBean, created in the constructor and returned by
 * getDataBean. startElement opens a new Maper, SPValue or MatchBean for the maper, sp and item
 * tags, and characters collects text into builder. endElement writes that text into the current
 * object and hands a finished maper, sp or item to the bean when its closing tag arrives. The
 * lotteryId given to the constructor decides which tag supplies each match's end time and which
 * values go into the bean's end-time list. builder is created in startDocument, so parsing must
 * begin with that event.
 */
package com.cysabex.widget.betszc.lottery.module.xmlparser;

import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class JjcAgainstParser extends BaseHandler {
    private JjcAgainstBean.MatchBean matchBean;
    private JjcAgainstBean.Maper maper;
    private JjcAgainstBean.SPValue spValue;
    /**
     * 临时变量使用
     */
    private String tmp;
    private JjcAgainstBean JjcAgainstBean;
    private StringBuilder builder;

    /**
     * 彩种ID
     */
    private String lotteryId;

    public JjcAgainstParser(String mlotteryId) {
        lotteryId = mlotteryId;
        JjcAgainstBean = new JjcAgainstBean();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Text for one element may arrive in several chunks, hence appending rather than
        // replacing.
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if (JjcAgainstBean != null) {
            if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
                JjcAgainstBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
                JjcAgainstBean.setRespMesg(builder.toString());
            } else if (localName.equalsIgnoreCase("total")) {
                JjcAgainstBean.setTotal(builder.toString());
            } else if (localName.equalsIgnoreCase("issueNo")) {
                JjcAgainstBean.setISSueNo(builder.toString());
            } else if (localName.equalsIgnoreCase("name")) {
                // name and mvalue are expected inside a maper element, since maper is only
                // assigned when a maper tag opens.
                maper.setName(builder.toString());
            } else if (localName.equalsIgnoreCase("mvalue")) {
                maper.setValue(builder.toString());
            } else if (localName.equalsIgnoreCase("maper")) {
                // Closing maper hands the filled Maper to the bean; the next maper tag replaces
                // the field with a new object.
                JjcAgainstBean.setMaperList(maper);
            } else if (localName.equalsIgnoreCase("leagueName")) {
                // 联赛筛选列表
                JjcAgainstBean.setLeagueNameList(builder.toString().trim());
            } else if (localName.equalsIgnoreCase("matchNo")) {
                matchBean.setMatchNo(builder.toString());
            } else if (localName.equalsIgnoreCase("betId")) {
                matchBean.setBetId(builder.toString());
            } else if (localName.equalsIgnoreCase("matchName")) {
                matchBean.setMatchName(builder.toString());
                JjcAgainstBean.setMatchNameList(builder.toString());
            } else if (localName.equalsIgnoreCase("match")) {
                // A match tag also sets the match name, so whichever of match and matchName closes
                // later wins.
                matchBean.setMatchName(builder.toString());
            } else if (localName.equalsIgnoreCase("id")) {
                matchBean.setId(builder.toString());
            } else if (localName.equalsIgnoreCase("homeTeam")) {
                matchBean.setHomeTeam(builder.toString());
            } else if (localName.equalsIgnoreCase("concede")) {
                matchBean.setConcede(builder.toString());
            } else if (localName.equalsIgnoreCase("scoreUnit")) {
                matchBean.setScoreUnit(builder.toString());
            } else if (localName.equalsIgnoreCase("matchType")) {
                matchBean.setMatchType(builder.toString());
            } else if (localName.equalsIgnoreCase("wapconcede")) {
                // wapconcede writes the same concede field, so within an item the later of concede
                // and wapconcede is kept.
                matchBean.setConcede(builder.toString());
            } else if (localName.equalsIgnoreCase("advancedscore")) {
                matchBean.setAdvancedscore(builder.toString());
            } else if (localName.equalsIgnoreCase("guestTeam")) {
                matchBean.setGuestTeam(builder.toString());
            } else if (localName.equalsIgnoreCase("endTimeVo")) {
                tmp = builder.toString();
                // Values of 10 characters or fewer are skipped. For a value shaped yyyy-MM-dd
                // HH:mm, substring(11) keeps HH:mm.
                if (tmp != null && tmp.length() > 10) {
                    matchBean.setEndTimeVo(tmp);
                    matchBean.setEndTimeHM(tmp.substring(11));
                }

                // 彩种470按截止时间计算期次日期
                if ("470".equals(lotteryId)) {
                    tmp = builder.toString();
                    matchBean.setEndTime(getSfggDate(tmp));
                    JjcAgainstBean.setEndTimeList(matchBean.getEndTime());
                }
            } else if (localName.equalsIgnoreCase("matchTimeHM")) {
                matchBean.setMatchTimeHM(builder.toString());
            } else if (localName.equalsIgnoreCase("matchTime")) {
                matchBean.setMatchTime(builder.toString());
            } else if (localName.equalsIgnoreCase("endTime")) {
                // 非470直接取截止时间
                if (!"470".equals(lotteryId)) {
                    matchBean.setEndTime(builder.toString());
                }

                // Lottery 405 also collects the raw endTime into the bean's end-time list; 406 and
                // 407 use publishTime for that list instead.
                if ("405".equals(lotteryId)) {
                    JjcAgainstBean.setEndTimeList(builder.toString());
                }
            } else if (localName.equalsIgnoreCase("publishTime")) {
                matchBean.setPublishTime(builder.toString());
                if ("407".equals(lotteryId) || "406".equals(lotteryId)) {
                    JjcAgainstBean.setEndTimeList(builder.toString());
                }
            } else if (localName.equalsIgnoreCase("win")) {
                matchBean.setWin(builder.toString());
            } else if (localName.equalsIgnoreCase("loss")) {
                matchBean.setLoss(builder.toString());
            } else if (localName.equalsIgnoreCase("draw")) {
                matchBean.setDraw(builder.toString());
            } else if (localName.equalsIgnoreCase("spValue")) {
                spValue.setSpValue(builder.toString().trim());
            } else if (localName.equalsIgnoreCase("value")) {
                spValue.setValue(builder.toString().trim());
            } else if (localName.equalsIgnoreCase("sp")) {
                // Closing sp attaches the SPValue built since the sp tag opened to the current
                // match.
                matchBean.setSpValue(spValue);
            } else if (localName.equalsIgnoreCase("result")) {
                matchBean.setResult(builder.toString().trim());
            } else if (localName.equalsIgnoreCase("resultSp")) {
                matchBean.setResultSp(builder.toString().trim());
            } else if (localName.equalsIgnoreCase("score")) {
                matchBean.setScore(builder.toString().trim());
            } else if (localName.equalsIgnoreCase("item")) {
                // Closing item passes the completed MatchBean to the bean; a new one is created
                // when the next item opens.
                JjcAgainstBean.setMatchList(matchBean);
            } else if ("betplaytype".equalsIgnoreCase(localName)) {
                // 单关玩法
                matchBean.setDgSellingTypes(builder.toString().trim());
            } else if ("cmsHot".equalsIgnoreCase(localName)) {
                // cms热门标记
                String temp = builder.toString().trim();
                // Only the exact trimmed text 1 marks the match as hot; empty or any other value
                // gives false.
                matchBean.setHot("1".equals(temp));
            }
            // Reset after each closing tag; without it the next element's value would start with
            // this one's text.
            builder.setLength(0);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        builder = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        if (JjcAgainstBean != null) {
            if (localName.equalsIgnoreCase("maper")) {
                // Maper and SPValue are inner classes created through the bean instance, while
                // MatchBean is created through the type alone.
                maper = JjcAgainstBean.new Maper();
            } else if (localName.equalsIgnoreCase("sp")) {
                spValue = JjcAgainstBean.new SPValue();
            } else if (localName.equalsIgnoreCase("item")) {
                matchBean = new JjcAgainstBean.MatchBean();
            }

        }
    }

    /**
     * Returns the single bean filled across all events; every call returns the same object.
     */
    public BaseBean getDataBean() {
        return JjcAgainstBean;
    }

    /**
     * 以10:00为界获取期次日期(yyyy-MM-dd)
     */
    public static String getSfggDate(String datatime) {

        // Expects exactly 16 characters shaped yyyy-MM-dd HH:mm. Null, empty or any other length
        // returns an empty string, and so does a non-numeric part, because both catch blocks leave
        // time empty.
        String time = "";
        if (datatime == null || "".equals(datatime) || datatime.length() != 16) {
            return time;
        }

        Calendar leageCal = null;
        Calendar currCal = null;

        try {
            // 获取比赛时间
            leageCal = Calendar.getInstance();
            // Both calendars start from the current moment and only hour, minute, seconds and
            // milliseconds are set, so the comparison is purely on time of day against 10:00.
            leageCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(datatime.substring(11, 13)));
            leageCal.set(Calendar.MINUTE, Integer.parseInt(datatime.substring(14)));
            leageCal.set(Calendar.SECOND, 0);
            leageCal.set(Calendar.MILLISECOND, 0);

            // 获取10:00的时间 作为比较
            currCal = Calendar.getInstance();
            currCal.set(Calendar.HOUR_OF_DAY, 10);
            currCal.set(Calendar.MINUTE, 0);
            currCal.set(Calendar.SECOND, 0);
            currCal.set(Calendar.MILLISECOND, 0);

            // Worked case: an input ending 09:30 gives hour 9, minute 30, earlier than 10:00, so
            // compareTo is negative and the day before the input date is returned. An input ending
            // 10:00 compares equal and keeps its own first 10 characters.
            int compareTime = leageCal.compareTo(currCal);

            // 比较 比赛时间和10:00

            if (compareTime >= 0) {
                // 比赛时间不早于10:00 取当天日期
                time = datatime.substring(0, 10);
            } else {
                // 比赛时间早于10:00 取前一天
                Calendar currCalTemp = null;
                try {
                    currCalTemp = Calendar.getInstance();
                    int currYear = Integer.parseInt(datatime.substring(0, 4));
                    int currMonth = Integer.parseInt(datatime.substring(5, 7));
                    int currDay = Integer.parseInt(datatime.substring(8, 10));
                    // Calendar months are zero-based, hence the minus one.
                    currCalTemp.set(currYear, currMonth - 1, currDay);
                    // Calendar.add rolls across month and year ends, so the first day of a month
                    // yields the last day of the previous month.
                    currCalTemp.add(Calendar.DATE, -1);// 把日期往前减少一天
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    time = dateFormat.format(currCalTemp.getTime());
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return time;
    }

}

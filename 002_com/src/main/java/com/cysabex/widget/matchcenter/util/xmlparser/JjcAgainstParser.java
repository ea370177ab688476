/*
 * Fills one JjcAgainstBean from a SAX stream of response fields, "maper" name/value pairs and
 * match "item" records. startElement creates the current Maper, SPValue or MatchBean when that
 * element opens. endElement copies the collected text into the current object and attaches the
 * object to the bean when its element closes. The lotteryId passed to the constructor decides
 * which time field feeds the bean's end-time list: endTimeVo through getSfggDate for 470, endTime
 * for 405, and publishTime for 406 and 407. startDocument must run before any characters call,
 * because it creates the text buffer.
 */
package com.cysabex.widget.matchcenter.util.xmlparser;

import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class JjcAgainstParser extends BaseHandler {
    /**
     * Result bean, created once in the constructor rather than in startDocument.
     */
    private JjcAgainstBean jjcAgainstBean;

    /**
     * Current match, replaced each time an "item" element opens.
     */
    private JjcAgainstBean.MatchBean matchBean;
    /**
     * Lottery code that selects how the time fields are handled in endElement.
     */
    private String lotteryId;
    private JjcAgainstBean.SPValue spValue;
    private JjcAgainstBean.Maper maper;
    /**
     * This class's own text buffer, separate from the builder that BaseHandler provides.
     */
    private StringBuilder builder;
    /**
     * Holds the endTimeVo text while it is checked and split.
     */
    private String tmp;

    public JjcAgainstParser(String lotteryId) {
        super();
        this.lotteryId = lotteryId;
        jjcAgainstBean = new JjcAgainstBean();
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        // SAX may deliver one element's text in several chunks, so the chunks are appended and
        // read only at the end tag.
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
        super.endElement(uri, localName, name);
        if (jjcAgainstBean != null) {
            // 响应码
            if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
                jjcAgainstBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
                jjcAgainstBean.setRespMesg(builder.toString());

            } else if (localName.equalsIgnoreCase("total")) {
                jjcAgainstBean.setTotal(builder.toString());
            } else if (localName.equalsIgnoreCase("issueNo")) {
                jjcAgainstBean.setISSueNo(builder.toString());
            } else if (localName.equalsIgnoreCase("name")) {
                // name and mvalue must sit inside a "maper" element, because maper is only
                // assigned when one opens.
                maper.setName(builder.toString());
            } else if (localName.equalsIgnoreCase("mvalue")) {
                maper.setValue(builder.toString());
            } else if (localName.equalsIgnoreCase("maper")) {
                jjcAgainstBean.setMaperList(maper);

            } else if (localName.equalsIgnoreCase("leagueName")) {
                // League names are trimmed before they are added, unlike most other values here.
                jjcAgainstBean.setLeagueNameList(builder.toString().trim());

            } else if (localName.equalsIgnoreCase("matchNo")) {
                matchBean.setMatchNo(builder.toString());

            } else if (localName.equalsIgnoreCase("betId")) {
                matchBean.setBetId(builder.toString());

            } else if (localName.equalsIgnoreCase("matchName")) {
                // matchName goes both to the current match and to the bean-wide list of match
                // names.
                matchBean.setMatchName(builder.toString());
                jjcAgainstBean.setMatchNameList(builder.toString());
            } else if (localName.equalsIgnoreCase("match")) {
                // A "match" element writes the same matchName field, so whichever of the two
                // closes later wins.
                matchBean.setMatchName(builder.toString());            	
            } else if (localName.equalsIgnoreCase("id")) {
				matchBean.setId(builder.toString());
            }else if (localName.equalsIgnoreCase("homeTeam")) {
                matchBean.setHomeTeam(builder.toString());

            } else if (localName.equalsIgnoreCase("concede")) {
                matchBean.setConcede(builder.toString());
            } else if (localName.equalsIgnoreCase("scoreUnit")) {
                matchBean.setScoreUnit(builder.toString());         
            } else if (localName.equalsIgnoreCase("matchType")) {
                matchBean.setMatchType(builder.toString());
            } else if (localName.equalsIgnoreCase("wapconcede")) {
				// wapconcede writes the same concede field as concede, so the later element
				// overrides the earlier one.
				matchBean.setConcede(builder.toString());
            } else if (localName.equalsIgnoreCase("advancedscore")) {
				matchBean.setAdvancedscore(builder.toString());
            } else if (localName.equalsIgnoreCase("guestTeam")) {

                matchBean.setGuestTeam(builder.toString());

            } else if (localName.equalsIgnoreCase("endTimeVo")) {
            	tmp = builder.toString();
				// Only text longer than 10 characters is kept; for "yyyy-MM-dd HH:mm",
				// substring(11) gives the "HH:mm" part.
				if (tmp!=null && tmp.length()>10) {
	                matchBean.setEndTimeVo(tmp);
					matchBean.setEndTimeHM(tmp.substring(11));
				}
				// For 470, the end time is derived from endTimeVo and added to the bean's end-time
				// list.
				if ("470".equals(lotteryId)) {
					matchBean.setEndTime(getSfggDate(builder.toString()));
                 jjcAgainstBean.setEndTimeList(matchBean.getEndTime());
				}
            } else if (localName.equalsIgnoreCase("matchTimeHM")) {
                matchBean.setMatchTimeHM(builder.toString());
            } else if (localName.equalsIgnoreCase("matchTime")) {
                matchBean.setMatchTime(builder.toString());

            } else if (localName.equalsIgnoreCase("endTime")) {
            	// For 470, the endTime element is ignored so that the value derived from endTimeVo
            	// stands.
            	if (!"470".equals(lotteryId)) {
					matchBean.setEndTime(builder.toString());
				}
                if ("405".equals(lotteryId)) {
                    jjcAgainstBean.setEndTimeList(builder.toString());
                }
            } else if (localName.equalsIgnoreCase("publishTime")) {
                matchBean.setPublishTime(builder.toString());
                // For 406 and 407, publishTime rather than endTime supplies the end-time list.
                if ("407".equals(lotteryId) || "406".equals(lotteryId)) {
                    jjcAgainstBean.setEndTimeList(builder.toString());
                }
            } else if (localName.equalsIgnoreCase("win")) {
                matchBean.setWin(builder.toString());
            } else if (localName.equalsIgnoreCase("loss")) {
                matchBean.setLoss(builder.toString());
            } else if (localName.equalsIgnoreCase("draw")) {
                matchBean.setDraw(builder.toString());

            } else if (localName.equalsIgnoreCase("spValue")) {
                // spValue and value must be inside an "sp" element, which creates spValue.
                spValue.setSpValue(builder.toString().trim());

            } else if (localName.equalsIgnoreCase("value")) {
                spValue.setValue(builder.toString().trim());
            } else if (localName.equalsIgnoreCase("sp")) {
                // The finished sp object is attached to the match only when "sp" closes.
                matchBean.setSpValue(spValue);
            } else if (localName.equalsIgnoreCase("result")) {
                matchBean.setResult(builder.toString().trim());
            } else if (localName.equalsIgnoreCase("resultSp")) {
                matchBean.setResultSp(builder.toString().trim());

            } else if (localName.equalsIgnoreCase("score")) {
                matchBean.setScore(builder.toString().trim());
            } else if (localName.equalsIgnoreCase("item")) {
                // A match is added to the bean only when its "item" closes, after all its fields
                // are set.
                jjcAgainstBean.setMatchList(matchBean);
            }  else if ("betplaytype".equalsIgnoreCase(localName)) {// 玩法
                matchBean.setDgSellingTypes(builder.toString().trim());
            } else if ("cmsHot".equalsIgnoreCase(localName)) {//热销标签
            	// Hot is true only when the trimmed text is exactly "1"; any other text, including
            	// empty text, gives false.
            	matchBean.setHot("1".equals(builder.toString().trim()));
            }
            // The reset runs after every end tag, so each value holds only the text since the
            // previous end tag.
            builder.setLength(0);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // SAX calls startDocument first, so the buffer exists before characters appends to it.
        builder = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        if (jjcAgainstBean != null) {
            if (localName.equalsIgnoreCase("maper")) {
                // Maper and SPValue are inner classes and need the bean as their outer instance.
                maper = jjcAgainstBean.new Maper();
            } else if (localName.equalsIgnoreCase("sp")) {
                spValue = jjcAgainstBean.new SPValue();
            } else if (localName.equalsIgnoreCase("item")) {
                matchBean = new JjcAgainstBean.MatchBean();
            }
        }

    }

    public BaseBean getDataBean() {
        // Returns the same bean instance that the constructor created.
        return jjcAgainstBean;
    }
    /**
     * Expects exactly 16 characters in "yyyy-MM-dd HH:mm" form. If the time is 10:00 or later, the
     * given date part is returned. An earlier time, such as 09:30, gives the previous day, and
     * Calendar.add rolls the first of a month back to the last day of the month before. Both
     * calendars keep today's date and change only the time, so the comparison looks at time of day
     * alone.
     */
    public static String getSfggDate(String endTimeVo){
    	String sfggDate="";
		if(endTimeVo==null||"".equals(endTimeVo)||endTimeVo.length()!=16){
			return sfggDate;
		}
		try{
			Calendar calendarEndTimeVo=Calendar.getInstance();
			calendarEndTimeVo.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTimeVo.substring(11,13)));
			// substring(14) takes the two minute digits after the colon.
			calendarEndTimeVo.set(Calendar.MINUTE, Integer.parseInt(endTimeVo.substring(14)));
			calendarEndTimeVo.set(Calendar.SECOND, 0);
			calendarEndTimeVo.set(Calendar.MILLISECOND, 0);
			Calendar nineTenCalendar=Calendar.getInstance();
			nineTenCalendar.set(Calendar.HOUR_OF_DAY, 10);
			nineTenCalendar.set(Calendar.MINUTE, 0);
			nineTenCalendar.set(Calendar.SECOND, 0);
			nineTenCalendar.set(Calendar.MILLISECOND, 0);
			if(calendarEndTimeVo.compareTo(nineTenCalendar)>=0){
				sfggDate=endTimeVo.substring(0,10);
			}else{
				Calendar calendarLocalDate=Calendar.getInstance();
				// Calendar months are zero-based, so the parsed month is reduced by one.
				calendarLocalDate.set(Integer.parseInt(endTimeVo.substring(0,4)), 
						Integer.parseInt(endTimeVo.substring(5,7))-1, Integer.parseInt(endTimeVo.substring(8,10)));
				calendarLocalDate.add(Calendar.DAY_OF_MONTH, -1);
				sfggDate = new SimpleDateFormat("yyyy-MM-dd").format(calendarLocalDate.getTime());
			}
		}catch (Exception e) {
		}
		// A parse failure is swallowed, and because sfggDate is assigned only after formatting
		// succeeds, the empty string is returned.
		return sfggDate;
	}
}

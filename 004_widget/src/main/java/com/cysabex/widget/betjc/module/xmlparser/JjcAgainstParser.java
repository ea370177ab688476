/*
 * SAX handler that turns a match-list response into one JjcAgainstBean. Opening item, maper and sp
 * tags create a fresh MatchBean, Maper or SPValue. The closing tags of their children copy the
 * text gathered by characters into the current object, and the closing item, maper and sp tags
 * hand that object to its parent. Text collects in this class's own builder, which startDocument
 * creates and endElement empties after each tag. The lotteryId decides which tag gives a match its
 * end time and which values reach the bean's end-time list.
 */
package com.cysabex.widget.betjc.module.xmlparser;

import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class JjcAgainstParser extends BaseHandler {
	private JjcAgainstBean jjcAgainstBean;
	/**
	 * Hides the builder inherited from BaseHandler; only this class's characters and endElement
	 * use it.
	 */
	private StringBuilder builder;
	private JjcAgainstBean.Maper maper;
	private JjcAgainstBean.MatchBean matchBean;
	private JjcAgainstBean.SPValue spValue;

	private String tmp;
	private String lotteryId;
	
	/**
	 * The bean is built here rather than in startDocument, so parsing a second document with the
	 * same instance writes into the same bean.
	 */
	public JjcAgainstParser(String LotteryId) {
		lotteryId = LotteryId;
		jjcAgainstBean = new JjcAgainstBean();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);

		if (jjcAgainstBean != null) {
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				jjcAgainstBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				jjcAgainstBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase("total")) {
				jjcAgainstBean.setTotal(builder.toString());
			} else if (localName.equalsIgnoreCase("issueNo")) {
				jjcAgainstBean.setISSueNo(builder.toString());
			} else if (localName.equalsIgnoreCase("name")) {
				maper.setName(builder.toString());
			} else if (localName.equalsIgnoreCase("mvalue")) {
				maper.setValue(builder.toString());
			} else if (localName.equalsIgnoreCase("maper")) {
				jjcAgainstBean.setMaperList(maper);
			} else if (localName.equalsIgnoreCase("leagueName")) {
				jjcAgainstBean.setLeagueNameList(builder.toString().trim());
			} else if (localName.equalsIgnoreCase("matchNo")) {
				matchBean.setMatchNo(builder.toString());
			} else if (localName.equalsIgnoreCase("betId")) {
				matchBean.setBetId(builder.toString());
			} else if (localName.equalsIgnoreCase("matchName")) {
				matchBean.setMatchName(builder.toString());
				// matchName also goes to the bean's name list, while the match tag below only sets
				// the match's own name.
				jjcAgainstBean.setMatchNameList(builder.toString());
			} else if (localName.equalsIgnoreCase("match")) { // 相当于matchName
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
				// wapconcede writes the same field as concede, so whichever of the two closes
				// later wins.
				matchBean.setConcede(builder.toString());
			} else if (localName.equalsIgnoreCase("advancedscore")) {
				matchBean.setAdvancedscore(builder.toString());
			} else if (localName.equalsIgnoreCase("guestTeam")) {
				matchBean.setGuestTeam(builder.toString());
			} else if (localName.equalsIgnoreCase("endTimeVo")) {
				tmp = builder.toString();
				// Only values longer than ten characters are kept; for text shaped yyyy-MM-dd
				// HH:mm, substring(11) leaves HH:mm as the hour-minute end time.
				if (tmp != null && tmp.length() > 10) {
					matchBean.setEndTimeVo(tmp);
					matchBean.setEndTimeHM(tmp.substring(11));
				}
				// For lottery 470 the end date comes from endTimeVo through getSfggDate, and a
				// later endTime tag leaves the match's end time alone.
				if("470".equals(lotteryId)){ //老足彩截止日期
					matchBean.setEndTime(getSfggDate(builder.toString()));
					jjcAgainstBean.setEndTimeList(matchBean.getEndTime());
				}
			} else if (localName.equalsIgnoreCase("matchTimeHM")) {
				matchBean.setMatchTimeHM(builder.toString());
			} else if (localName.equalsIgnoreCase("matchTime")) {
				matchBean.setMatchTime(builder.toString());
			} else if (localName.equalsIgnoreCase("endTime")) {
				if(!"470".equals(lotteryId)){//老足彩已处理
					matchBean.setEndTime(builder.toString());
					
				}
				// For lottery 405 the raw endTime text feeds the bean's end-time list; for 406 and
				// 407 publishTime does so instead.
				if("405".equals(lotteryId)){
					jjcAgainstBean.setEndTimeList(builder.toString());
				}
			} else if (localName.equalsIgnoreCase("publishTime")) { //单关
				matchBean.setPublishTime(builder.toString());
				if("407".equals(lotteryId)||"406".equals(lotteryId)){ //单关集合开赛,单关冠军
					jjcAgainstBean.setEndTimeList(builder.toString());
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
				// The closing sp tag attaches the SPValue filled by the spValue and value tags;
				// the closing item tag hands the finished match to the bean.
				matchBean.setSpValue(spValue);
			} else if (localName.equalsIgnoreCase("result")) {
				matchBean.setResult(builder.toString().trim());
			} else if (localName.equalsIgnoreCase("resultSp")) {
				matchBean.setResultSp(builder.toString().trim());
			} else if (localName.equalsIgnoreCase("score")) {
				matchBean.setScore(builder.toString().trim());
			} else if (localName.equalsIgnoreCase("item")) {
				jjcAgainstBean.setMatchList(matchBean);
			}
			/** 单关类 */
			else if("betplaytype".equalsIgnoreCase(localName)){
				matchBean.setDgSellingTypes(builder.toString().trim());
			}
			
			else if("cmsHot".equalsIgnoreCase(localName)){
				//甲级联赛是否有热度标记。
				matchBean.setHot("1".equals(builder.toString().trim()));
			}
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
		// Each child tag expects its item, maper or sp parent to have opened first, since only
		// these branches create the objects it writes into.
		if (jjcAgainstBean != null) {
			if (localName.equalsIgnoreCase("maper")) {
				maper = jjcAgainstBean.new Maper();
			} else if (localName.equalsIgnoreCase("sp")) {
				spValue = jjcAgainstBean.new SPValue();
			} else if (localName.equalsIgnoreCase("item")) {
				matchBean = new JjcAgainstBean.MatchBean();
			}
		}
	}

	public BaseBean getDataBean() {
		return jjcAgainstBean;
	}
	
	/**
	 * Returns the date part of a yyyy-MM-dd HH:mm value, moved back one day when the time is
	 * before 10:00; any other length, or text that fails to parse, gives an empty string.
	 */
	public static String getSfggDate(String endTimeVo){
		String sfggDate = "";
		if(endTimeVo==null ||"".equals(endTimeVo) || endTimeVo.length()!=16){
			return sfggDate;
		}
		try{
			Calendar calNew = Calendar.getInstance();
			calNew.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTimeVo.substring(11,13)));
			calNew.set(Calendar.MINUTE, Integer.parseInt(endTimeVo.substring(14)));
			calNew.set(Calendar.SECOND, 0);
			calNew.set(Calendar.MILLISECOND, 0);
			// Both calendars start from the current instant and differ only in the fields set
			// here, so the comparison looks at the time of day alone.
			Calendar rule = Calendar.getInstance();
			rule.set(Calendar.HOUR_OF_DAY, 10);
			rule.set(Calendar.MINUTE, 0);
			rule.set(Calendar.SECOND, 0);
			rule.set(Calendar.MILLISECOND, 0);
			int result = calNew.compareTo(rule);
			// Example: 10:00 compares equal and keeps its own date, while 09:59 falls through to
			// the previous day.
			if(result>=0){
				sfggDate = endTimeVo.substring(0,10);
			}else{
				Calendar calendar = Calendar.getInstance();
				calendar.set(Integer.parseInt(endTimeVo.substring(0,4)),
						Integer.parseInt(endTimeVo.substring(5,7))-1,Integer.parseInt(endTimeVo.substring(8,10)));
				// add carries into the month and year, so the first of a month becomes the last
				// day of the month before.
				calendar.add(Calendar.DAY_OF_MONTH, -1);
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				sfggDate =df.format(calendar.getTime());
			}
		}catch(Exception e){
			// malformed input leaves the date empty
		}
		return sfggDate;
		
	}
}

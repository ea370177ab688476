/*
 * Fills one LcAgainstListBean from SAX callbacks using a single shared text buffer. Text collected
 * by characters is routed in endElement by tag name, either to the list itself or to the Maper,
 * SPValue or MatchBean that startElement opened for the enclosing maper, sp or item. Closing maper
 * or item stores the finished object in the list, and closing sp attaches the SPValue to the
 * current match. Field tags are only valid inside their parent element, because the current
 * objects are null before the first parent opens.
 */
package com.garreno.android.xmlparser.bet.jclq;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.bet.jclq.LcAgainstListBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 对阵列表xml解析
 */
public class LcAgainstListParser extends BaseHandler {
	/**
	 * One instance lives as long as the handler; every callback writes into it and getDataBean
	 * returns it.
	 */
	private LcAgainstListBean lcAgainstList = new LcAgainstListBean();
	//缓存，存放解析字串
	private StringBuilder builder;
	//map
	private LcAgainstListBean.Maper maper;
	//当前比赛
	private LcAgainstListBean.MatchBean matchBean;
	//对应的SP值
	private LcAgainstListBean.SPValue spValue;
	
	/**
	 * 解析的字符
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// Chunks are appended rather than stored, since SAX can split one element's text across
		// calls.
		builder.append(ch, start, length);
	}
	
	/**
	 * 解析结束
	 */
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (lcAgainstList != null) {
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				lcAgainstList.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				lcAgainstList.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase("total")) {
				lcAgainstList.setTotal(builder.toString());
			} else if (localName.equalsIgnoreCase("name")) {
				maper.setName(builder.toString());
			} else if (localName.equalsIgnoreCase("mvalue")) {
				maper.setValue(builder.toString());
			} else if (localName.equalsIgnoreCase("maper")) {
				lcAgainstList.setMaperList(maper);
			} else if (localName.equalsIgnoreCase("leagueName")) {
				lcAgainstList.setLeagueNameList(builder.toString().trim());
			} else if (localName.equalsIgnoreCase("matchNo")) {
				matchBean.setMatchNo(builder.toString());
			} else if (localName.equalsIgnoreCase("matchName")) {
				matchBean.setMatchName(builder.toString());
				lcAgainstList.setMatchNameList(builder.toString());
			} else if (localName.equalsIgnoreCase("homeTeam")) {
				matchBean.setHomeTeam(builder.toString());
			} else if (localName.equalsIgnoreCase("concede")) {
				matchBean.setConcede(builder.toString());
			} else if (localName.equalsIgnoreCase("guestTeam")) {
				matchBean.setGuestTeam(builder.toString());
			}else if (localName.equalsIgnoreCase("homeScore")) {
				// The homeScore tag is stored through setHostScore.
				matchBean.setHostScore(builder.toString());
			}else if (localName.equalsIgnoreCase("guestScore")) {
				matchBean.setGuestScore(builder.toString());
			}else if (localName.equalsIgnoreCase("matchTime")) {
				matchBean.setMatchTime(builder.toString());
			}else if (localName.equalsIgnoreCase("endTime")) {
				matchBean.setEndTime(builder.toString());
				// endTime is kept on the match and also added to the list-level end time
				// collection.
				lcAgainstList.setEndTimeList(builder.toString());
			}else if (localName.equalsIgnoreCase("publishTime")) {
				matchBean.setPublishTime(builder.toString());
			}else if (localName.equalsIgnoreCase("win")) {
				matchBean.setWin(builder.toString());
			}else if (localName.equalsIgnoreCase("loss")) {
				matchBean.setLoss(builder.toString());
			}else if (localName.equalsIgnoreCase("spValue")) {
				spValue.setSpValue(builder.toString());
			}else if (localName.equalsIgnoreCase("value")) {
				spValue.setValue(builder.toString());
			}else if (localName.equalsIgnoreCase("sp")) {
				// Runs after the spValue and value children have closed, so the SPValue is
				// complete when it is attached.
				matchBean.setSpValue(spValue);
			} else if (localName.equalsIgnoreCase("item")) {
				// Closing item is the only point where a match enters the list; one missing its
				// item end tag is never added.
				lcAgainstList.setMatchList(matchBean);
			}
			// Reset after each closing tag, so a value is the text since the previous closing tag,
			// whitespace between tags included; only leagueName is trimmed.
			builder.setLength(0);
		}
	}
	
	/**
	 * 解析开始
	 */
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The buffer is created here, so characters fails if called before startDocument.
		builder = new StringBuilder();
	}

	/**
	 * 开始
	 */
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (lcAgainstList != null) {
			if (localName.equalsIgnoreCase("maper")) {
				// Replaces the current object so each maper, sp or item gets its own instance.
				maper = lcAgainstList.new Maper();
			} else if (localName.equalsIgnoreCase("sp")) {
				spValue = lcAgainstList.new SPValue();
			} else if (localName.equalsIgnoreCase("item")) {
				matchBean = lcAgainstList.new MatchBean();
			}
		}
	}
	
	/**
	 * 返回对阵列表的对象
	 */
	@Override
	public BaseBean getDataBean() {
		return lcAgainstList;
	}
}

/*
 * Builds one BdAgainstList from a SAX stream. startDocument creates the text buffer, characters
 * fills it, and endElement copies the buffered text into the list or into the maper, sp or item
 * object currently open, then empties the buffer. startElement opens a fresh object at each maper,
 * sp or item tag, and the matching end tag files it. Child tags must therefore sit inside their
 * parent: name and mvalue in maper, spValue and value in sp, match fields in item.
 */
package com.garreno.android.xmlparser.bet.bjdc;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.bet.bjdc.BdAgainstList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 对阵列表xml解析
 */
public class BdAgainstListParser extends BaseHandler {
	/**
	 * Created with the handler and never reassigned, so this one instance collects everything
	 * parsed and is what getDataBean returns.
	 */
	private BdAgainstList bdAgainstList = new BdAgainstList();
	//缓存，存放解析字串
	private StringBuilder builder;
	//map
	private BdAgainstList.Maper maper;
	//当前比赛
	private BdAgainstList.MatchBean matchBean;
	//对应的SP值
	private BdAgainstList.SPValue spValue;
	
	private String tmp;
	/**
	 * 解析的字符
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// An element's text may arrive in several chunks; they are joined here and read only when
		// the element closes.
		builder.append(ch, start, length);
	}
	
	/**
	 * 解析结束
	 */
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (bdAgainstList != null) {
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				bdAgainstList.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				bdAgainstList.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase("total")) {
				bdAgainstList.setTotal(builder.toString());
			} else if (localName.equalsIgnoreCase("issueNo")) {
				bdAgainstList.setISSueNo(builder.toString());
			} else if (localName.equalsIgnoreCase("name")) {
				maper.setName(builder.toString());
			} else if (localName.equalsIgnoreCase("mvalue")) {
				maper.setValue(builder.toString());
			} else if (localName.equalsIgnoreCase("maper")) {
				bdAgainstList.setMaperList(maper);
			} else if (localName.equalsIgnoreCase("leagueName")) {
				bdAgainstList.setLeagueNameList(builder.toString().trim());
			} else if (localName.equalsIgnoreCase("matchNo")) {
				matchBean.setMatchNo(builder.toString());
			} else if (localName.equalsIgnoreCase("matchName")) {
				matchBean.setMatchName(builder.toString());
				// matchName goes both to the current match and to the list-level collection, so
				// the two stay in step.
				bdAgainstList.setMatchNameList(builder.toString());
			} else if (localName.equalsIgnoreCase("homeTeam")) {
				matchBean.setHomeTeam(builder.toString());
			} else if (localName.equalsIgnoreCase("concede")) {
				matchBean.setConcede(builder.toString());
			} else if (localName.equalsIgnoreCase("guestTeam")) {
				matchBean.setGuestTeam(builder.toString());
			}else if (localName.equalsIgnoreCase("endTimeVo")) { // 拆分为日期和时分
				// Splits a value shaped like "YYYY-MM-DD HH:MM": characters 0–9 become the date,
				// index 10 (the separator) is skipped, and the rest from index 11 becomes the
				// time; values of ten characters or fewer set neither field.
				tmp = builder.toString();
				if (tmp != null && tmp.length() > 10) {
					matchBean.setEndTimeVo(tmp.substring(0, 10));
					matchBean.setEndTimeHM(tmp.substring(11));
				}
			}else if (localName.equalsIgnoreCase("matchTimeHM")) {
				matchBean.setMatchTimeHM(builder.toString());
			}else if (localName.equalsIgnoreCase("endTime")) {
				matchBean.setEndTime(builder.toString());
				bdAgainstList.setEndTimeList(builder.toString());
			}else if (localName.equalsIgnoreCase("win")) {
				matchBean.setWin(builder.toString());
			}else if (localName.equalsIgnoreCase("loss")) {
				matchBean.setLoss(builder.toString());
			}else if (localName.equalsIgnoreCase("draw")) {
				matchBean.setDraw(builder.toString());
			}else if (localName.equalsIgnoreCase("spValue")) {
				spValue.setSpValue(builder.toString());
			}else if (localName.equalsIgnoreCase("value")) {
				spValue.setValue(builder.toString());
			}else if (localName.equalsIgnoreCase("sp")) {
				// The SPValue is attached when sp closes, after its spValue and value children
				// have filled it.
				matchBean.setSpValue(spValue);
			} else if (localName.equalsIgnoreCase("item")) {
				// The match is added only when item closes, so all its fields and its SPValue are
				// set by then.
				bdAgainstList.setMatchList(matchBean);
			}
			// Cleared after every closing tag, so the next value holds only text read since here,
			// including whitespace between tags.
			builder.setLength(0);
		}
	}
	
	/**
	 * 解析开始
	 */
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Must run before any characters call, since the buffer is null until then.
		builder = new StringBuilder();
	}

	/**
	 * 开始
	 */
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (bdAgainstList != null) {
			if (localName.equalsIgnoreCase("maper")) {
				// A new object per opening tag keeps repeated maper, sp or item elements from
				// overwriting one another.
				maper = bdAgainstList.new Maper();
			} else if (localName.equalsIgnoreCase("sp")) {
				spValue = bdAgainstList.new SPValue();
			} else if (localName.equalsIgnoreCase("item")) {
				matchBean = bdAgainstList.new MatchBean();
			}
		}
	}
	
	/**
	 * 返回对阵列表的对象
	 */
	@Override
	public BaseBean getDataBean() {
		return bdAgainstList;
	}
}

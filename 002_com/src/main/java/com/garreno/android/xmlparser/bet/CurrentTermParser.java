/*
 * Fills one CurrentTermBean from a current issue response via SAX. Text gathers in a buffer
 * created by startDocument. At each end tag the local name is compared, ignoring case, against the
 * bean's tag names, the first match receives the buffered text, and the buffer is then emptied.
 * Elements with no matching name are skipped, and getDataBean hands back the same bean the
 * callbacks wrote into.
 */
package com.garreno.android.xmlparser.bet;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.bet.CurrentTermBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * 说明：解析当前期号信息
 * </p>
 */
public class CurrentTermParser extends BaseHandler {

	private StringBuilder builder;
	/**
	 * Built once with the handler, so a reused handler keeps earlier values in any field the new
	 * response leaves out.
	 */
	private CurrentTermBean currentTermBean = new CurrentTermBean();

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (currentTermBean != null)
		{
			// Both the LASTTIME element and "endTime" write the deadline, so when a response holds
			// both, the one that closes later wins; for example, endTime closing after LASTTIME
			// leaves endTime's text as the deadline.
			if (localName.equalsIgnoreCase(CurrentTermBean.RESPCODE))
				currentTermBean.setRespCode(builder.toString());
			else if (localName.equalsIgnoreCase(CurrentTermBean.RESPMESG))
				currentTermBean.setRespMesg(builder.toString());
			else if (localName.equalsIgnoreCase("issueNo"))
				currentTermBean.setPeriodicalNum(builder.toString());
			else if (localName.equalsIgnoreCase(currentTermBean.LASTTIME))
				currentTermBean.setDeadLine(builder.toString());
			else if (localName.equalsIgnoreCase(currentTermBean.OPENTIME))
				currentTermBean.setOpenTime(builder.toString());
			else if (localName.equalsIgnoreCase(currentTermBean.LASTISSUENO))
				currentTermBean.setLastIssueNo(builder.toString());
			else if (localName.equalsIgnoreCase(currentTermBean.RESULT))
				currentTermBean.setResult(builder.toString());
			else if (localName.equalsIgnoreCase(currentTermBean.BAI))
				currentTermBean.setBai(builder.toString());
			else if (localName.equalsIgnoreCase(currentTermBean.SHI))
				currentTermBean.setShi(builder.toString());
			else if (localName.equalsIgnoreCase(currentTermBean.GE))
				currentTermBean.setGe(builder.toString());
			else if (localName.equalsIgnoreCase(currentTermBean.RX))
				currentTermBean.setRx(builder.toString());
			else if (localName.equalsIgnoreCase(currentTermBean.WAN))
				currentTermBean.setWan(builder.toString());
			else if (localName.equalsIgnoreCase(currentTermBean.QIAN))
				currentTermBean.setQian(builder.toString());
			else if (localName.equalsIgnoreCase(currentTermBean.DXSHI))
				currentTermBean.setDxshi(builder.toString());
			else if (localName.equalsIgnoreCase(currentTermBean.DXGE))
				currentTermBean.setDxge(builder.toString());
			else if (localName.equalsIgnoreCase(currentTermBean.MONEY))
				currentTermBean.setNumber(builder.toString());
			else if (localName.equalsIgnoreCase("endTime"))
				currentTermBean.setDeadLine(builder.toString());
			else if (localName.equalsIgnoreCase(currentTermBean.RESULT))
				currentTermBean.setResult(builder.toString());
			// Cleared on every end tag, matched or not, so each value holds only the text reported
			// since the previous end tag.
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
	}

	@Override
	public BaseBean getDataBean() {
		return currentTermBean;
	}
}

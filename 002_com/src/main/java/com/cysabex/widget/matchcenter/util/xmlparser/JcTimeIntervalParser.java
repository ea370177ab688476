/*
 * Builds a JcTimeIntervalBean from SAX events. Each "redact" element opens a new info record, the
 * text of its child elements fills that record's fields, and closing "redact" appends the record
 * to the bean's infoList. Element text collects in the inherited builder and is cleared after
 * every end tag.
 */
package com.cysabex.widget.matchcenter.util.xmlparser;

import com.cysabex.widget.betszc.lottery.module.bean.JcTimeIntervalBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class JcTimeIntervalParser extends BaseHandler {
	private JcTimeIntervalBean.JcTimeIntervalInfo mJcTimeIntervalInfo;
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A new bean for each document, so every parse starts from an empty infoList.
		bean = new JcTimeIntervalBean();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// The record exists only after a "redact" start, so field elements that come before the
		// first "redact" would write to a null record.
		if ("redact".equalsIgnoreCase(localName)) {
			mJcTimeIntervalInfo = new JcTimeIntervalBean.JcTimeIntervalInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if ("redact".equalsIgnoreCase(localName)) {
			((JcTimeIntervalBean)bean).infoList.add(mJcTimeIntervalInfo);
		}else if ("agentId".equals(localName)) {
			// agentId and txtUrl match case-sensitively, while the other tags here ignore case.
			mJcTimeIntervalInfo.agentId = builder.toString();
		}else if ("gameId".equalsIgnoreCase(localName)) {
			mJcTimeIntervalInfo.gameId = builder.toString();
		}else if ("markTxt".equalsIgnoreCase(localName)) {
			mJcTimeIntervalInfo.markTxt = builder.toString();
		}else if ("markLocation".equalsIgnoreCase(localName)) {
			mJcTimeIntervalInfo.markLocation = builder.toString();
		}else if ("startTime".equalsIgnoreCase(localName)) {
			mJcTimeIntervalInfo.startTime = builder.toString();
		}else if ("endTime".equalsIgnoreCase(localName)) {
			mJcTimeIntervalInfo.endTime = builder.toString();
		}else if ("txtUrl".equals(localName)) {
			mJcTimeIntervalInfo.txtUrl = builder.toString();
		}else if ("id".equalsIgnoreCase(localName)) {
			mJcTimeIntervalInfo.id = builder.toString();
		}else if ("timeType".equalsIgnoreCase(localName)) {
			mJcTimeIntervalInfo.timeType = builder.toString();
		}
		// Clearing after every end tag keeps this element's text out of the next element's value.
		builder.delete(0, builder.length());
		super.endElement(uri, localName, name);
	}
}

/*
 * SAX handler that builds a JcTimeIntervalBean holding a list of info records. startDocument puts
 * a new bean in the inherited bean field, and each opening redact tag starts a fresh record. The
 * closing tags of that record's children copy the inherited builder's text into the matching
 * field, and the closing redact tag appends the record to infoList. Child tags must therefore sit
 * inside a redact element.
 */
package com.cysabex.widget.betjc.module.xmlparser;

import com.cysabex.widget.betjc.module.bean.JcTimeIntervalBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class JcTimeIntervalParser extends BaseHandler{
	/**
	 * Record being filled; it is replaced at each opening redact tag and added to the list only
	 * when that tag closes.
	 */
	private JcTimeIntervalBean.JcTimeIntervalInfo mJcTimeIntervalInfo;
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		bean = new JcTimeIntervalBean();
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if("redact".equalsIgnoreCase(localName)){
			mJcTimeIntervalInfo = new JcTimeIntervalBean.JcTimeIntervalInfo();
		}
		
		super.startElement(uri, localName, name, attributes);
	}
	
	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {

		if("redact".equalsIgnoreCase(localName)){
			((JcTimeIntervalBean)bean).infoList.add(mJcTimeIntervalInfo);
		}else if("agentId".equals(localName)){
			// agentId and txtUrl are matched case-sensitively; the other tags ignore case.
			mJcTimeIntervalInfo.agentId = builder.toString();
		}else if("gameId".equalsIgnoreCase(localName)){
			mJcTimeIntervalInfo.gameId = builder.toString();
		}else if("markTxt".equalsIgnoreCase(localName)){
			mJcTimeIntervalInfo.markTxt = builder.toString();
		}else if("markLocation".equalsIgnoreCase(localName)){
			mJcTimeIntervalInfo.markLocation = builder.toString();
		}else if("startTime".equalsIgnoreCase(localName)){
			mJcTimeIntervalInfo.startTime = builder.toString();
		}else if("endTime".equalsIgnoreCase(localName)){
			mJcTimeIntervalInfo.endTime = builder.toString();
		}else if("txtUrl".equals(localName)){
			mJcTimeIntervalInfo.txtUrl = builder.toString();
		}else if("id".equalsIgnoreCase(localName)){
			mJcTimeIntervalInfo.id = builder.toString();
		}else if("timeType".equalsIgnoreCase(localName)){
			mJcTimeIntervalInfo.timeType = builder.toString();
		}
		// Emptying the text after every closing tag keeps one element's value from running into
		// the next.
		builder.delete(0, builder.length());
		super.endElement(uri, localName, name);
	}
	
}

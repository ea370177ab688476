/*
 * SAX handler base that gathers element character data into builder and, on each element end,
 * copies respCode or respMesg text into bean once a subclass has set it. startDocument creates
 * builder, so parsing must begin there before characters runs.
 */
package com.velteren.common.util.xml;

import com.velteren.common.domain.BaseBean;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 用于解析通用返回结果（respCode、respMesg）
 */
public class BaseHandler extends DefaultHandler {

	protected StringBuilder builder;
	protected BaseBean bean;

	public BaseHandler() {
		super();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {

		if (bean != null) {
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE))
				bean.setRespCode(builder.toString());
			else if (localName.equalsIgnoreCase(BaseBean.RESPMESG))
				bean.setRespMesg(builder.toString());
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Appends without ever clearing; subclasses reset builder themselves.
		builder.append(ch, start, length);
	}

	@Override
	public void startDocument() throws SAXException {

		super.startDocument();
		builder = new StringBuilder();
	}

	public BaseBean getDataBean() {
		return bean;
	}
}

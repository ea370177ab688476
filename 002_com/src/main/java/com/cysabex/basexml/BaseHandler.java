package com.cysabex.basexml;

import com.cysabex.basedata.BaseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析通用返回结果（respCode、respMesg）的基类
 */
public class BaseHandler extends DefaultHandler {

	protected StringBuilder builder;
	protected BaseBean bean;

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		// 每个元素的文本单独收集
		builder.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		if (bean != null) {
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE))
				bean.setRespCode(builder.toString());
			else if (localName.equalsIgnoreCase(BaseBean.RESPMESG))
				bean.setRespMesg(builder.toString());
		}
	}

	public BaseBean getDataBean() {
		return bean;
	}
}

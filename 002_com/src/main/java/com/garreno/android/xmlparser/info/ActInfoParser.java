package com.garreno.android.xmlparser.info;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.info.ActsBeanList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 解析活动列表：每个 item 为一项活动（id、标题、类型名）
 */
public class ActInfoParser extends BaseHandler {

	private ActsBeanList actsBeanList = new ActsBeanList();
	private ActsBeanList.ActBean actBean;

	public ActInfoParser() {
		bean = actsBeanList;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(actsBeanList.ITEM)) {
			actBean = actsBeanList.new ActBean();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (actBean == null) {
			return;
		}
		if (localName.equalsIgnoreCase(actsBeanList.id)) {
			actBean.setId(builder.toString());
		} else if (localName.equalsIgnoreCase(actsBeanList.title)) {
			actBean.setTitle(builder.toString());
		} else if (localName.equalsIgnoreCase(actsBeanList.typeName)) {
			actBean.setTypeName(builder.toString());
		} else if (localName.equalsIgnoreCase(actsBeanList.ITEM)) {
			actsBeanList.setActTitleList(actBean);
			actBean = null;
		}
	}
}

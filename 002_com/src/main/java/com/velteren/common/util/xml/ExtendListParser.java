/*
 * Collects a list of string maps, one per redact element, into a single ExtendInfoBean, along with
 * respCode and respMesg. A redact start opens a fresh map, child element ends store their text
 * under fixed keys, and the redact end appends that map to the bean's list.
 */
package com.velteren.common.util.xml;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ExtendInfoBean;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 用于解析扩展信息列表
 */
public class ExtendListParser extends BaseHandler {

	private ExtendInfoBean extendInfoBean = new ExtendInfoBean();

	private HashMap<String, String> map;

	public ExtendListParser() {

		// The bean's list must exist before addList runs at the first redact end.
		extendInfoBean.createList();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Matched on qName here but on localName in endElement.
		if (qName.equalsIgnoreCase("redact")) {
			map = new HashMap<String, String>();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
			extendInfoBean.setRespCode(builder.toString());
		} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
			extendInfoBean.setRespMesg(builder.toString());
		} else if (localName.equalsIgnoreCase("gameId")) {
			// map is created only at a redact start, so these child fields must sit inside a
			// redact element.
			map.put("gameId", builder.toString());
		} else if (localName.equalsIgnoreCase("note")) {
			map.put("note", builder.toString());
		} else if (localName.equalsIgnoreCase("link")) {
			map.put("link", builder.toString());
		} else if (localName.equalsIgnoreCase("gameSelect")) {
			map.put("gameSelect", builder.toString());
		} else if (localName.equalsIgnoreCase("title")) {
			map.put("title", builder.toString());
		} else if (localName.equalsIgnoreCase("url")) {
			map.put("url", builder.toString());
		} else if (localName.equalsIgnoreCase("redact")) {
			extendInfoBean.addList(map);
		}
		builder.setLength(0);

	}

	@Override
	public BaseBean getDataBean() {

		return extendInfoBean;
	}
}

package com.velteren.common.domain;

import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 解析广告图列表：每个 item 元素为一张图（billId、title、content、pigUrl、pigSize、actionUrl、reponseType）
 */
public class AdImgListParser extends BaseHandler {

	private final AdImgListBean listBean = new AdImgListBean();
	private AdImgListBean.AdImgBean item;

	public AdImgListParser() {
		bean = listBean;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if ("item".equalsIgnoreCase(localName)) {
			item = listBean.new AdImgBean();
		}
		builder.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		String text = builder.toString().trim();
		if (item == null) {
			super.endElement(uri, localName, name);
		} else if ("item".equalsIgnoreCase(localName)) {
			listBean.addBeanToList(item);
			item = null;
		} else if ("billId".equalsIgnoreCase(localName)) {
			item.billId = text;
		} else if ("title".equalsIgnoreCase(localName)) {
			item.title = text;
		} else if ("content".equalsIgnoreCase(localName)) {
			item.content = text;
		} else if ("pigUrl".equalsIgnoreCase(localName)) {
			item.pigUrl = text;
		} else if ("pigSize".equalsIgnoreCase(localName)) {
			item.pigSize = text;
		} else if ("actionUrl".equalsIgnoreCase(localName)) {
			item.actionUrl = text;
		} else if ("reponseType".equalsIgnoreCase(localName)) {
			item.actionType = text;
		}
		builder.setLength(0);
	}
}

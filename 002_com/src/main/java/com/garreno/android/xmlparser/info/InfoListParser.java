package com.garreno.android.xmlparser.info;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.info.InfoListBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 解析资讯标题列表：每个 item 为一条资讯（id、标题）
 */
public class InfoListParser extends BaseHandler {

	private InfoListBean infoListBean = new InfoListBean();
	private InfoListBean.NewsTitle newsTitle;

	public InfoListParser() {
		bean = infoListBean;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(infoListBean.ITEM)) {
			newsTitle = infoListBean.new NewsTitle();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (newsTitle == null) {
			return;
		}
		if (localName.equalsIgnoreCase(infoListBean.ID)) {
			newsTitle.setId(builder.toString());
		} else if (localName.equalsIgnoreCase(infoListBean.TITLE)) {
			newsTitle.setTitle(builder.toString());
		} else if (localName.equalsIgnoreCase(infoListBean.ITEM)) {
			infoListBean.setNewsTitleList(newsTitle);
			newsTitle = null;
		}
	}
}

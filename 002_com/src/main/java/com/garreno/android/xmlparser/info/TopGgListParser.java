package com.garreno.android.xmlparser.info;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.info.TopGgListBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 解析首页滚动广告列表：每个 item 为一条广告（标题、内容、图片地址、跳转地址、跳转类型）
 */
public class TopGgListParser extends BaseHandler {

	private TopGgListBean topGgListBean = new TopGgListBean();
	private TopGgListBean.NewsTitle newsTitle;

	public TopGgListParser() {
		bean = topGgListBean;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(topGgListBean.ITEM)) {
			newsTitle = topGgListBean.new NewsTitle();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (newsTitle == null) {
			return;
		}
		if (localName.equalsIgnoreCase(topGgListBean.TITLE)) {
			newsTitle.setTitle(builder.toString());
		} else if (localName.equalsIgnoreCase(topGgListBean.content)) {
			newsTitle.setContent(builder.toString());
		} else if (localName.equalsIgnoreCase(topGgListBean.pigUrl)) {
			newsTitle.setPigurl(builder.toString());
		} else if (localName.equalsIgnoreCase(topGgListBean.actionUrl)) {
			newsTitle.setActionurl(builder.toString());
		} else if (localName.equalsIgnoreCase(topGgListBean.actionType)) {
			newsTitle.setActiontype(builder.toString());
		} else if (localName.equalsIgnoreCase(topGgListBean.ITEM)) {
			topGgListBean.setNewsTitleList(newsTitle);
			newsTitle = null;
		}
	}
}

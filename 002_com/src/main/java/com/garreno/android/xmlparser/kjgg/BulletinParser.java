package com.garreno.android.xmlparser.kjgg;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.kjgg.BulletinListBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 解析开奖公告列表：每个 item 为一期开奖（id、期号、结果）
 */
public class BulletinParser extends BaseHandler {

	private BulletinListBean bulletinListBean = new BulletinListBean();
	private BulletinListBean.BulletinBean bulletinBean;

	public BulletinParser() {
		bean = bulletinListBean;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(bulletinListBean.ITEM)) {
			bulletinBean = bulletinListBean.new BulletinBean();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (bulletinBean == null) {
			return;
		}
		if (localName.equalsIgnoreCase(bulletinListBean.ID)) {
			bulletinBean.setId(builder.toString());
		} else if (localName.equalsIgnoreCase(bulletinListBean.ISSUE)) {
			bulletinBean.setIssuse(builder.toString());
		} else if (localName.equalsIgnoreCase(bulletinListBean.RESULT)) {
			bulletinBean.setResult(builder.toString());
		} else if (localName.equalsIgnoreCase(bulletinListBean.ITEM)) {
			bulletinListBean.setItemList(bulletinBean);
			bulletinBean = null;
		}
	}
}

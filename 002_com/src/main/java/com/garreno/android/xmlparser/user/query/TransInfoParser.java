package com.garreno.android.xmlparser.user.query;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.user.query.TransInfoBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 解析交易明细：tp 为总页数，每个 item 为一笔交易（时间、类型、状态、金额）
 */
public class TransInfoParser extends BaseHandler {

	private TransInfoBean transInfoBean = new TransInfoBean();
	private TransInfoBean.TransItem transItem;

	public TransInfoParser() {
		bean = transInfoBean;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(transInfoBean.ITEM)) {
			transItem = transInfoBean.new TransItem();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (localName.equalsIgnoreCase(transInfoBean.TP)) {
			transInfoBean.setTP(builder.toString());
		} else if (transItem == null) {
			return;
		} else if (localName.equalsIgnoreCase(transInfoBean.TIME)) {
			transItem.setTime(builder.toString());
		} else if (localName.equalsIgnoreCase(transInfoBean.TYPE)) {
			transItem.setType(builder.toString());
		} else if (localName.equalsIgnoreCase(transInfoBean.STATUS)) {
			transItem.setStatus(builder.toString());
		} else if (localName.equalsIgnoreCase(transInfoBean.AMOUNT)) {
			transItem.setAmount(builder.toString());
		} else if (localName.equalsIgnoreCase(transInfoBean.ITEM)) {
			transInfoBean.setTransItem(transItem);
			transItem = null;
		}
	}
}

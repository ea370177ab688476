package com.garreno.android.xmlparser.user.operator;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.user.operator.GiftBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 解析充值优惠活动列表：每个 item 为一项优惠（编号、说明、金额档位）
 */
public class GiftParser extends BaseHandler {

	private GiftBean giftBean = new GiftBean();
	private GiftBean.GiftItem giftItem;

	public GiftParser() {
		bean = giftBean;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(giftBean.ITEM)) {
			giftItem = giftBean.new GiftItem();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (localName.equalsIgnoreCase(giftBean.TP)) {
			giftBean.setTP(builder.toString());
		} else if (giftItem == null) {
			return;
		} else if (localName.equalsIgnoreCase(giftBean.GIFTID)) {
			giftItem.setGiftId(builder.toString());
		} else if (localName.equalsIgnoreCase(giftBean.GIFTINFO)) {
			giftItem.setGiftInfo(builder.toString());
		} else if (localName.equalsIgnoreCase(giftBean.AMOUNT)) {
			giftItem.setGiftValues(builder.toString());
		} else if (localName.equalsIgnoreCase(giftBean.ITEM)) {
			giftBean.setGiftItem(giftItem);
			giftItem = null;
		}
	}
}

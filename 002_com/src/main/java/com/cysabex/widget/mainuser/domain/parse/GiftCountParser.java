package com.cysabex.widget.mainuser.domain.parse;

import com.cysabex.widget.mainuser.domain.data.GiftCountBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.SAXException;

/** Reads the counts of the user's gifts (handsel, coupon, deduct) into a GiftCountBean. */
public class GiftCountParser extends BaseHandler {

	public GiftCountParser() {
		super();
		bean = new GiftCountBean();
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		GiftCountBean giftBean = (GiftCountBean) bean;
		if ("handsel".equalsIgnoreCase(localName)) {
			giftBean.setHandsel(builder.toString().trim());
		} else if ("coupon".equalsIgnoreCase(localName)) {
			giftBean.setCoupon(builder.toString().trim());
		} else if ("deduct".equalsIgnoreCase(localName)) {
			giftBean.setDeduct(builder.toString().trim());
		}
		builder.setLength(0);
	}
}

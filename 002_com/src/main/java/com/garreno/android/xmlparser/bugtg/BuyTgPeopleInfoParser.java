package com.garreno.android.xmlparser.bugtg;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.bugtg.BuyTgPeopleListBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 解析合买方案的跟单人列表：每个 item 为一位跟单人（时间、份数、金额、状态、购买方式、账号）
 */
public class BuyTgPeopleInfoParser extends BaseHandler {

	private BuyTgPeopleListBean peopleListBean = new BuyTgPeopleListBean();
	private BuyTgPeopleListBean.FolloerBean folloerBean;

	public BuyTgPeopleInfoParser() {
		bean = peopleListBean;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(peopleListBean.ITEM)) {
			folloerBean = peopleListBean.new FolloerBean();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (folloerBean == null) {
			return;
		}
		if (localName.equalsIgnoreCase(peopleListBean.TIME)) {
			folloerBean.setTime(builder.toString());
		} else if (localName.equalsIgnoreCase(peopleListBean.PART)) {
			folloerBean.setPart(builder.toString());
		} else if (localName.equalsIgnoreCase(peopleListBean.AMOUNT)) {
			folloerBean.setAmount(builder.toString());
		} else if (localName.equalsIgnoreCase(peopleListBean.ORDERSTATUS)) {
			folloerBean.setOrderStatus(builder.toString());
		} else if (localName.equalsIgnoreCase(peopleListBean.BUYTYPE)) {
			folloerBean.setBuyType(builder.toString());
		} else if (localName.equalsIgnoreCase(peopleListBean.ACCOUNT)) {
			folloerBean.setAccount(builder.toString());
		} else if (localName.equalsIgnoreCase(peopleListBean.ITEM)) {
			peopleListBean.addFolloers(folloerBean);
			folloerBean = null;
		}
	}
}

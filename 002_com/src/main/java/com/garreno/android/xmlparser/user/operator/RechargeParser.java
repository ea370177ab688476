package com.garreno.android.xmlparser.user.operator;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.user.money.RechargeBean;

import org.xml.sax.SAXException;

/**
 * 解析充值结果（订单号）
 */
public class RechargeParser extends BaseHandler {

	private RechargeBean rechargeBean = new RechargeBean();

	public RechargeParser() {
		bean = rechargeBean;
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (localName.equalsIgnoreCase(rechargeBean.ORDERNO)) {
			rechargeBean.setOrderNo(builder.toString());
		}
	}
}

package com.garreno.android.xmlparser.user.money;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.user.money.InstructionBean;

import org.xml.sax.SAXException;

/**
 * 解析充值、提款说明
 */
public class InstructionParser extends BaseHandler {

	private InstructionBean instructionBean = new InstructionBean();

	public InstructionParser() {
		bean = instructionBean;
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (localName.equalsIgnoreCase(instructionBean.BANKCARD)) {
			instructionBean.setBankCard(builder.toString());
		} else if (localName.equalsIgnoreCase(instructionBean.PHONECARD)) {
			instructionBean.setPhoneCard(builder.toString());
		} else if (localName.equalsIgnoreCase(instructionBean.ALIPAY)) {
			instructionBean.setAlipay(builder.toString());
		} else if (localName.equalsIgnoreCase(instructionBean.GETMONEY)) {
			instructionBean.setGetMoney(builder.toString());
		}
	}
}

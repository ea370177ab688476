package com.garreno.android.xmlparser.bet;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.bet.BaseShoppingBean;
import com.garreno.android.data.bet.ShoppingBean;

import org.xml.sax.SAXException;

/**
 * 解析投注结果：方案号、期号及投注后的账户余额、冻结金额、历史消费
 */
public class ShoppingParser extends BaseHandler {

	private BaseShoppingBean shoppingBean;

	public ShoppingParser() {
		this(new ShoppingBean());
	}

	/** 结果相同、数据对象不同的解析（如参与合买）用 */
	protected ShoppingParser(BaseShoppingBean iShoppingBean) {
		shoppingBean = iShoppingBean;
		bean = iShoppingBean;
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (localName.equalsIgnoreCase(shoppingBean.PLANNO)) {
			shoppingBean.setPlanNo(builder.toString());
		} else if (localName.equalsIgnoreCase(shoppingBean.TERM)) {
			shoppingBean.setTerm(builder.toString());
		} else if (localName.equalsIgnoreCase(shoppingBean.BALANCE)) {
			shoppingBean.setBalance(builder.toString());
		} else if (localName.equalsIgnoreCase(shoppingBean.FREEZEAMOUNT)) {
			shoppingBean.setFreezeAmount(builder.toString());
		} else if (localName.equalsIgnoreCase(shoppingBean.HISTORYConsumption)) {
			shoppingBean.setHistoryConsumption(builder.toString());
		}
	}
}

/*
 * Copies account and order values from a shopping response into a BaseShoppingBean, matching each
 * closing element name case-insensitively and storing its collected text as a string. The bean is
 * created in the constructor and kept in the inherited bean field. The betToken element is the
 * exception: its trimmed text goes into the static AcpConfig.S_bettoken instead of the bean, so it
 * is visible outside this parser.
 */
package com.cysabex.widget.betconfirm.domain.parser;

import com.cysabex.widget.betconfirm.domain.bean.BaseShoppingBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.SAXException;

public class ShoppingParser extends BaseHandler {

	public ShoppingParser() {
		super();
		bean = new BaseShoppingBean();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		// The cast relies on the constructor having stored a BaseShoppingBean in bean.
		BaseShoppingBean tempBean = (BaseShoppingBean) bean;

		if (tempBean != null) {
			if (localName.equalsIgnoreCase(tempBean.PLANNO)) {
				tempBean.setPlanNo(builder.toString());
			} else if (localName.equalsIgnoreCase(tempBean.BALANCE)) {
				tempBean.setBalance(builder.toString());
			} else if (localName.equalsIgnoreCase(tempBean.FREEZEAMOUNT)) {
				tempBean.setFreezeAmount(builder.toString());
			} else if (localName.equalsIgnoreCase(tempBean.HISTORYConsumption)) {
				tempBean.setHistoryConsumption(builder.toString());
			} else if (localName.equalsIgnoreCase(tempBean.TERM)) {
				tempBean.setTerm(builder.toString());
			} else if (localName.equalsIgnoreCase(tempBean.OPENTIME)) {
				tempBean.openTime = builder.toString();
			} else if (localName.equalsIgnoreCase("orderNo")) {
				tempBean.orderNo = builder.toString();
			} else if (localName.equalsIgnoreCase("amount")) {
				tempBean.amount = builder.toString();
			} else if (localName.equalsIgnoreCase("sinaPayBalance")) {
				tempBean.sinaPayBalance = builder.toString();
			} else if (localName.equalsIgnoreCase("freezeSinaPayBalance")) {
				tempBean.freezeSinaPayBalance = builder.toString();
			} else if (localName.equalsIgnoreCase("giftBalance")) {
				tempBean.giftBalance = builder.toString();
			} else if (localName.equalsIgnoreCase("freezeGiftBalance")) {
				tempBean.freezeGiftBalance = builder.toString();
			} else if (localName.equalsIgnoreCase("betToken")) {
				AcpConfig.S_bettoken = builder.toString() != null ? builder
						.toString().trim() : "";
			}
		}

		// Runs for every element, matched or not, so text from an unmatched element can't prefix
		// the next value.
		builder.setLength(0);
	}
}

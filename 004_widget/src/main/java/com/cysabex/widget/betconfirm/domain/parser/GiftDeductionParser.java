/*
 * Turns a gift deduction XML response into one DkqListBean: the response code and message are set
 * on the list, and each ITEM element becomes a DkqBean filled from its GIFTID, GIFTNAME and AMOUNT
 * children and added to the list when ITEM closes. startElement and endElement share the current
 * DkqBean, which each new ITEM start replaces. Call getDataBean after parsing to get the list.
 */
package com.cysabex.widget.betconfirm.domain.parser;

import com.cysabex.widget.betconfirm.domain.bean.DkqBean;
import com.cysabex.widget.betconfirm.domain.bean.DkqListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GiftDeductionParser extends BaseHandler {
	private DkqListBean deductionListBean = null;
	/**
	 * Item being filled; child values are written to whichever item opened last.
	 */
	private DkqBean deductionBean = null;

	public GiftDeductionParser() {
		deductionListBean = new DkqListBean();
	}

	@Override
	public void endElement(String uri, final String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);

		if (deductionListBean != null) {
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				deductionListBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				deductionListBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(deductionListBean.GIFTID)) {
				deductionBean.setGiftId(builder.toString());
			} else if (localName.equalsIgnoreCase(deductionListBean.GIFTNAME)) {
				deductionBean.setGiftName(builder.toString());
			} else if (localName.equalsIgnoreCase(deductionListBean.AMOUNT)) {
				deductionBean.setGiftAmount(builder.toString());
			} else if (localName.equalsIgnoreCase(deductionListBean.ITEM)) {
				deductionListBean.addGiftList(deductionBean);
			}
			// Cleared after every element so the next element's text starts empty.
			builder.setLength(0);
		}

	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(deductionListBean.ITEM)) {
			deductionBean = new DkqBean();
		}
	}

	public BaseBean getDataBean() {
		return deductionListBean;
	}
}

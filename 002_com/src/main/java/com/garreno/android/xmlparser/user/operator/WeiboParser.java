/*
 * Parses a response into a WeiboBean that carries a nested LoginBean. Text collects in a buffer
 * that is cleared at each start and end tag, and each end tag's local name, compared without case,
 * picks the field to set. Response code and message go into both beans. Password and weibo id go
 * to the WeiboBean, and the user, bank, balance and point fields go to the LoginBean. After every
 * end tag the LoginBean is attached to the WeiboBean, so the result always carries a login part.
 */
package com.garreno.android.xmlparser.user.operator;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.user.operator.LoginBean;
import com.garreno.android.data.user.operator.WeiboBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WeiboParser extends BaseHandler {
	/**
	 * Created by startDocument, so no text may arrive before the document starts. Appended to
	 * because one element's text can come in several chunks.
	 */
	private StringBuilder builder;
	private WeiboBean weiboBean = new WeiboBean();
	/**
	 * One LoginBean serves the whole parse and is handed to the WeiboBean at every end tag, so the
	 * final handover follows the last field that was set.
	 */
	private LoginBean loginBean = new LoginBean();

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		// weiboBean is assigned at construction and never set to null in this class, so this block
		// runs at every end tag.
		if (weiboBean != null) {
			// The code and message are written to both beans, so each reports the same status on
			// its own.
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				weiboBean.setRespCode(builder.toString());
				loginBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				weiboBean.setRespMesg(builder.toString());
				loginBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(weiboBean.ACCOUNT)) {
				// An account tag fills the LoginBean's account, not a WeiboBean field.
				loginBean.setAccount(builder.toString());
			} else if (localName.equalsIgnoreCase(weiboBean.Password)) {
				weiboBean.setPassword(builder.toString());
			} else if (localName.equalsIgnoreCase(weiboBean.WEIBOID)) {
				weiboBean.setWeiboId(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.SESSIONID)) {
				loginBean.setSessionId(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.ACCOUNT)) {
				loginBean.setAccount(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.NAME)) {
				loginBean.setName(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.PHONE)) {
				loginBean.setMobile(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.CERTNO)) {
				loginBean.setCertNo(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.BankId)) {
				loginBean.setKhBankId(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.BankName)) {
				loginBean.setKhBank(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.BankCardNo)) {
				loginBean.setKhBankNo(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.ABLEBalance)) {
				loginBean.setYuE(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.FREEZEGiftBalance)) {
				loginBean.setDongjieYuE(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.ABLEGiftBalance)) {
				loginBean.setAbleGiftBalance(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.HISTORYConsumption)) {
				loginBean.setLishiXF(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.HISTORYGift)) {
				loginBean.setHistoryGift(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.HISTORYPrize)) {
				loginBean.setHistoryPrize(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.YIDONG)) {
				loginBean.setYidong(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.LIANTONG)) {
				loginBean.setLiantong(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.DIANXIN)) {
				loginBean.setDianxin(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.BANK)) {
				loginBean.setYlfl(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.APIPAY)) {
				loginBean.setAlipay(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.BINDBANKINFO)) {
				loginBean.setBindBankInfo(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.ABLEPOINT)) {
				loginBean.setAblePoint(builder.toString());
			} else if (localName.equalsIgnoreCase(loginBean.HEAPPOINT)) {
				loginBean.setHeapPoint(builder.toString());
			}
			// Runs after every end tag, matched or not, so even a response holding only a response
			// code yields a WeiboBean with a LoginBean attached.
			weiboBean.setLoginBean(loginBean);
			// The buffer is cleared at start and end tags, so a value carries only the text
			// inside its own element.
			builder.setLength(0);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Text between sibling elements is discarded here before the new element's own text
		// starts.
		builder.setLength(0);
	}

	@Override
	public BaseBean getDataBean() {
		// Only the WeiboBean is returned; login fields are reached through the LoginBean attached
		// to it.
		return weiboBean;
	}
}

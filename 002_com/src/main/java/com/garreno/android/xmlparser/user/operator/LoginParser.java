/*
 * Builds a LoginBean from a SAX parse of a login response. Text chunks collect in a shared buffer.
 * At each end tag, the local name is compared without case against the bean's field-name
 * constants, and the first match stores the buffered text in that field; unmatched tags are
 * dropped. The buffer is emptied at every start and end tag, so a setter receives only the text of
 * the innermost element. startDocument must run before any text arrives because it creates the
 * buffer, and getDataBean returns the filled bean afterwards.
 */
package com.garreno.android.xmlparser.user.operator;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.user.operator.LoginBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LoginParser extends BaseHandler {
	/**
	 * Holds the current element's text. SAX may deliver one element's text over several characters
	 * calls, so chunks are appended rather than stored one at a time.
	 */
	private StringBuilder builder;
	/**
	 * Created once with the handler and never reset, so one instance should parse only one
	 * document; a second parse writes into the same bean.
	 */
	private LoginBean loginBean = new LoginBean();

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// Appends without trimming, so whitespace inside an element stays part of its value.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (loginBean != null) {
			// The first matching name wins and ends the chain. For example, an end tag "respcode"
			// in any letter case stores the buffer as the response code and skips every later
			// test.
			if (localName.equalsIgnoreCase(LoginBean.RESPCODE)) {
				loginBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.RESPMESG)) {
				loginBean.setRespMesg(builder.toString());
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
			// Cleared after every end tag, matched or not, so a parent's closing tag does not
			// collect the values of the children that ended before it.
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
		// Clearing here drops text that lay between sibling elements, so only text after this
		// start tag reaches the element's value.
		builder.setLength(0);
	}

	@Override
	public BaseBean getDataBean() {
		// Returns the same bean that parsing filled; reading it before the document ends gives
		// only the fields stored so far.
		return loginBean;
	}
}

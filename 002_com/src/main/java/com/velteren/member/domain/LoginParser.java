/*
 * SAX handler that fills one LoginBean from a login response, matching each closing tag, ignoring
 * case, to a bean setter or field. It keeps its own builder, cleared at every element start and
 * end, so each value is only that element's text. The bet token goes into the static
 * AcpConfig.S_bettoken instead of the bean, and getDataBean returns the bean after parsing.
 */
package com.velteren.member.domain;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LoginParser extends BaseHandler {

	/**
	 * Shadows BaseHandler's builder; the base one still receives text through super.characters but
	 * is never cleared here.
	 */
	private StringBuilder builder;
	private LoginBean loginBean = new LoginBean();

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		// The base handler's bean stays null in this class, so its endElement does nothing with
		// the text it receives through this call.
		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {

		super.endElement(uri, localName, name);
		if (loginBean != null) {
			if (localName.equalsIgnoreCase(LoginBean.RESPCODE)) {
				loginBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.RESPMESG)) {
				loginBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.G_sessionid)) {
				loginBean.setSessionId(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.G_account)) {
				loginBean.setAccount(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.G_name)) {
				loginBean.setName(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.G_bindBankInfo)) {
				loginBean.setBindBankInfo(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.G_degreeCode)) {
				loginBean.setDegreeCode(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.G_phone)) {
				loginBean.setMobile(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.G_certno)) {
				loginBean.setCertNo(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.G_ableBalance)) {
				// The balance and freezeAmount tags fill string fields, while freezeGiftBalance
				// further down is parsed to a double instead.
				loginBean.setYuE(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.G_freezeGiftBalance)) {
				loginBean.setDongjieYuE(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.G_historyConsumption)) {
				loginBean.setLishiXF(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.G_betToken)) {
				// Trimmed and kept globally, so it outlives this bean and is replaced by the next
				// parse that contains a betToken element.
				AcpConfig.S_bettoken = builder.toString().trim();
			} else if (localName.equalsIgnoreCase(LoginBean.G_isBindPhone)) {
				loginBean.setIsBindPhone(builder.toString());
			}else if (localName.equalsIgnoreCase(LoginBean.G_istips)) {
				loginBean.isUpdateSinaPay=builder.toString();
			} else if (localName.equalsIgnoreCase(LoginBean.G_vipTreeLevel)) {
				loginBean.setVipTreeLevel(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.G_vipTreeFruitNum)) {
				loginBean.setVipTreeFruitNum(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.G_wealth)) {
				loginBean.setWealth(builder.toString());
			} else if (localName.equalsIgnoreCase(LoginBean.G_nextBaseWealth)) {
				loginBean.setNextBaseWealth(builder.toString());
			} else if (localName.equalsIgnoreCase("isMigrate")) {
				loginBean.setMigrate(builder.toString());
			} else if (localName.equalsIgnoreCase("sinaPayBalance")) {
				// These numeric setters keep the old value on bad numbers, so a malformed balance
				// leaves 0 rather than failing the parse.
				loginBean.setSinaPayBalance(builder.toString());
			} else if (localName.equalsIgnoreCase("freezeSinaPayBalance")) {
				loginBean.setFreezeSinaPayBalance(builder.toString());
			} else if (localName.equalsIgnoreCase("giftBalance")) {
				loginBean.setGiftBalance(builder.toString());
			} else if (localName.equalsIgnoreCase("freezeGiftBalance")) {
				loginBean.setFreezeGiftBalance(builder.toString());
			} else if (localName.equalsIgnoreCase("waitSendPlanNum")) {
				loginBean.waitSendPlanNum = builder.toString();
			} else if (localName.equalsIgnoreCase("waitOpenPlanNum")) {
				loginBean.waitOpenPlanNum = builder.toString();

			} else if (localName.equalsIgnoreCase("photoPath")) {
				loginBean.photoPath = builder.toString();
			} else if (localName.equalsIgnoreCase("thirdId")) {
				loginBean.thirdId = builder.toString();
			} else if (localName.equalsIgnoreCase("thirdType")) {
				loginBean.thirdType = builder.toString();

			} else if (localName.equalsIgnoreCase("moneyPhone")) {
				loginBean.setMoneyPhone(builder.toString());
			}

			// Together with the clear in startElement, no text carries over from one element to
			// the next.
			builder.setLength(0);
		}
	}

	@Override
	public void startDocument() throws SAXException {

		super.startDocument();
		// Recreated per document, so parsing must start with startDocument before characters
		// arrives.
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Drops whitespace between tags so it does not prefix the next element's value.
		builder.setLength(0);
	}

	@Override
	public BaseBean getDataBean() {

		// Returns loginBean directly, since the inherited bean field is never set here.
		return loginBean;
	}
}

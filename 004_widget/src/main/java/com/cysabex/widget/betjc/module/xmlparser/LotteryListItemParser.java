/*
 * SAX handler that collects charge elements into a LotteryListitemBean. An opening charge tag
 * creates a new listitem in the public charge field, and each child's closing tag copies the
 * gathered text into it. The closing charge tag appends that item to the bean's list, while
 * respCode and respMesg go to the bean itself.
 */
package com.cysabex.widget.betjc.module.xmlparser;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LotteryListItemParser extends BaseHandler {
	/**
	 * Hides the inherited builder and is created in startDocument.
	 */
	private StringBuilder builder;
	private LotteryListitemBean listBean;
	public LotteryListitemBean.listitem charge;

	/**
	 * The bean is created once here, so reusing the parser appends to the same list.
	 */
	public LotteryListItemParser() {
		listBean = new LotteryListitemBean();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Unlike the other overrides, this one does not pass the text to super.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);

		if (listBean != null) {
			if (localName.equalsIgnoreCase(listBean.RESPCODE)) {
				listBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(listBean.RESPMESG)) {
				listBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase("gameId")) {
				charge.setGameId(builder.toString());
			} else if (localName.equalsIgnoreCase("name")) {
				charge.setName(builder.toString());
			} else if (localName.equalsIgnoreCase("status")) {
				charge.setStatus(builder.toString());
			}  else if (localName.equalsIgnoreCase("note")) {
				charge.setNote(builder.toString());
			} else if (localName.equalsIgnoreCase("url")) {
				charge.setUrl(builder.toString());
			} else if (localName.equalsIgnoreCase("playName")) {
				charge.setPlayName(builder.toString());
			} else if (localName.equalsIgnoreCase("playSwitch")) {
				charge.setPlaySwitch(builder.toString());
			}else if (localName.equalsIgnoreCase("charge")) {
				listBean.list.add(charge);
			} else if ("parentLocation".equals(localName)) {
				charge.setParentLocation(builder.toString());
			} else if ("playId".equalsIgnoreCase(localName)) {
				charge.playTypeId = builder.toString();
			} 

			builder.setLength(0);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);

		// Because the text is cleared on opening as well as closing tags, whitespace between a
		// charge's child tags never reaches a value.
		builder.setLength(0);

		if (localName.equalsIgnoreCase("charge")) {
			charge = listBean.new listitem();
		}
	}

	public BaseBean getDataBean() {
		return listBean;
	}
}

/*
 * Parses the SAX events of a plan's follower list into a BuyTgPeopleListBean. Response code and
 * message go onto the list bean. The other recognised tags fill the FolloerBean opened by the
 * current item start tag, and endElement adds that entry to the list bean when the item closes.
 * startDocument creates the text buffer that the other callbacks append to and clear.
 */
package com.cysabex.widget.bethm.xmlparser;

import com.cysabex.widget.bethm.data.BuyTgPeopleListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *     方案内跟单用户列表xml解析器
 */
public class BuyTgPeopleInfoParser extends BaseHandler {
	/**
	 * Created once with the parser, so reusing the parser for a second document writes into the
	 * same bean.
	 */
	private BuyTgPeopleListBean bugTgPeopleListBean = new BuyTgPeopleListBean();
	private StringBuilder builder;
	/**
	 * The entry for the item currently open; it is only valid between an item start tag and its
	 * end tag.
	 */
	private BuyTgPeopleListBean.FolloerBean folloerBean;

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
		if (bugTgPeopleListBean == null) {
			return;
		}
		if (localName.equalsIgnoreCase(BuyTgPeopleListBean.RESPCODE)) {
			bugTgPeopleListBean.setRespCode(builder.toString());
		} else if (localName.equalsIgnoreCase(BuyTgPeopleListBean.RESPMESG)) {
			bugTgPeopleListBean.setRespMesg(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgPeopleListBean.TIME)) {
			// These fields go to folloerBean, so the tags must sit inside an item element.
			folloerBean.setTime(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgPeopleListBean.AMOUNT)) {
			folloerBean.setAmount(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgPeopleListBean.BUYTYPE)) {
			folloerBean.setBuyType(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgPeopleListBean.PART)) {
			folloerBean.setPart(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgPeopleListBean.ACCOUNT)) {
			folloerBean.setAccount(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgPeopleListBean.ORDERSTATUS)) {
			folloerBean.setOrderStatus(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgPeopleListBean.POSTAXPRIZE)) {
			folloerBean.setPostaxprize(builder.toString());
		}else if (localName.equalsIgnoreCase(bugTgPeopleListBean.FOLLOWTYPE)) {
			folloerBean.setFollowType(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgPeopleListBean.ITEM)) {
			// The entry is added only at the item's end tag, once all its child tags have set
			// their values.
			bugTgPeopleListBean.addFolloers(folloerBean);
		}
		// Cleared after each end tag so the next value does not carry text from this one.
		builder.setLength(0);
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
		if (localName.equalsIgnoreCase(bugTgPeopleListBean.ITEM)) {
			folloerBean = bugTgPeopleListBean.new FolloerBean();
		}
		// Clearing at each start tag keeps whitespace before the tag out of the element's value.
		builder.setLength(0);
	}

	public BaseBean getDataBean() {
		return bugTgPeopleListBean;
	}

}

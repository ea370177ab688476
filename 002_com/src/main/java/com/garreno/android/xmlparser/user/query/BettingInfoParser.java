/*
 * Parses a list of betting orders into a BettingInfoBean that holds OrderItem entries. Each item
 * start tag creates a new OrderItem. The field end tags inside it fill that item, and the item's
 * end tag adds it to the bean. Response code and message go onto the bean itself. Text collects in
 * a buffer cleared at every start and end tag, and tag names compare without case.
 */
package com.garreno.android.xmlparser.user.query;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.bet.BettingInfoBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BettingInfoParser extends BaseHandler {
	private StringBuilder builder;
	private BettingInfoBean bettingBean = new BettingInfoBean();
	/**
	 * The item being filled. It is null until the first item start tag, so order field tags are
	 * expected only inside an item element.
	 */
	private BettingInfoBean.OrderItem orderItem;
	
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// Appends rather than replaces, because one element's text may come in several chunks.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (bettingBean != null) {
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				bettingBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				bettingBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingBean.TIME)) {
				// Writes to the current item. With two items, the second item's time lands on the
				// second object, which was created at its own start tag.
				orderItem.setTime(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingBean.TYPE)) {
				orderItem.setType(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingBean.PLAYType)) {
				orderItem.setPlayType(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingBean.TERM)) {
				orderItem.setTerm(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingBean.AMOUNT)) {
				orderItem.setAmount(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingBean.ORDERNo)) {
				orderItem.setOrderNo(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingBean.PLANNo)) {
				orderItem.setPlanNo(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingBean.WINStatue)) {
				orderItem.setWinStatue(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingBean.ITEM)) {
				// Added at the item's end tag, after all its fields are set. For example, three
				// item elements give three addBettingItem calls with three distinct objects.
				bettingBean.addBettingItem(orderItem);
			} else if(localName.equalsIgnoreCase(bettingBean.postaxPrize)) {
				orderItem.setPostaxPrize(builder.toString());
			} else if(localName.equalsIgnoreCase(bettingBean.orderStatus)) {
				orderItem.setOrderStatus(builder.toString());
			}
			// The buffer is cleared at start and end tags, so a value holds only the text since
			// the element's start tag.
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
		builder.setLength(0);
		if (localName.equalsIgnoreCase(bettingBean.ITEM)){
			// A new inner instance per item stops the next item's fields from overwriting entries
			// already added to the bean.
			orderItem = bettingBean.new OrderItem();
		}
	}

	@Override
	public BaseBean getDataBean() {
		// The returned bean holds every item closed before the document ended, in the order their
		// end tags arrived.
		return bettingBean;
	}
}

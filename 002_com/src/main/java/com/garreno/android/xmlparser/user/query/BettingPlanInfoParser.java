/*
 * Fills one flat BettingPlanInfoBean from a SAX parse of a single plan's details, with no nested
 * objects. Each end tag whose local name matches a bean constant, compared without case, sets one
 * field from the buffered element text. The first match wins and unknown tags are ignored.
 * startDocument creates the buffer before any text can arrive. The bean lives as long as the
 * handler, so each instance serves one document.
 */
package com.garreno.android.xmlparser.user.query;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.bet.BettingPlanInfoBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BettingPlanInfoParser extends BaseHandler {
	/**
	 * Collects the current element's text across however many characters calls SAX makes for it.
	 */
	private StringBuilder builder;
	/**
	 * Built with the handler and returned as is; fields whose tags never appear are not touched.
	 */
	private BettingPlanInfoBean bettingPlanInfoBean = new BettingPlanInfoBean();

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
		// The bean is set at construction and never set to null here, so this guard always passes.
		if (bettingPlanInfoBean != null) {
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				bettingPlanInfoBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				bettingPlanInfoBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.TIME)) {
				// Plan-level fields go straight onto the bean. If a tag name repeats, the last
				// occurrence's text is the one kept.
				bettingPlanInfoBean.setTime(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.TYPE)) {
				bettingPlanInfoBean.setType(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.PLAYType)) {
				bettingPlanInfoBean.setPlayType(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.TERM)) {
				bettingPlanInfoBean.setTerm(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.AMOUNT)) {
				bettingPlanInfoBean.setAmount(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.CONTENT)) {
				bettingPlanInfoBean.setContent(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.PRIZE)) {
				bettingPlanInfoBean.setPrize(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.OPENNO)) {
				bettingPlanInfoBean.setOpenNo(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.BEFORETAX)) {
				bettingPlanInfoBean.setBeforeTax(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.AFTERTAX)) {
				// The after-tax tag fills the post-tax prize field, separate from the before-tax
				// value stored just above.
				bettingPlanInfoBean.setPostaxPrize(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.ORDERNO)) {
				bettingPlanInfoBean.setOrderNo(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.PLANNO)) {
				// The plan number tag is stored through setPlayNo.
				bettingPlanInfoBean.setPlayNo(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.BEISHU)) {
				bettingPlanInfoBean.setBeishu(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.ORIGINATOR)) {
				bettingPlanInfoBean.setOriginator(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.ORDERAMOUNT)) {
				bettingPlanInfoBean.setOrderAmount(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.WINSTATUS)) {
				bettingPlanInfoBean.setWinStatus(builder.toString());
			} else if (localName.equalsIgnoreCase(bettingPlanInfoBean.JOINEDPERSON)) {
				bettingPlanInfoBean.setJoinedPerson(builder.toString());
			}
			// The buffer is also cleared at start tags, so text between elements, such as
			// indentation, is not kept in a child's value.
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
		// Together with the clear at end tags, this means a value holds only the text between an
		// element's start tag and its end tag.
		builder.setLength(0);
	}

	@Override
	public BaseBean getDataBean() {
		// Returns the one bean built during the parse, holding the last value seen for each
		// matched tag.
		return bettingPlanInfoBean;
	}
}

/*
 * Turns a SAX stream of a result response into one BulletinDetailJcBean. startDocument creates the
 * text buffer, characters appends element text to it, and startElement opens a new DetailJcItem at
 * each ITEM tag. endElement copies the buffered text into the field whose tag just closed and then
 * clears the buffer. Response code, message and TP go on the bean itself, while match fields go on
 * the current item, which is passed to setTransItem when its ITEM closes.
 */
package com.garreno.android.xmlparser.kjgg;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.kjgg.BulletinDetailJcBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BulletinDetailJcParser extends BaseHandler {
	/**
	 * Created once per parser instance, and startDocument resets only the buffer, so a second
	 * parse with the same parser writes into this same bean.
	 */
	private BulletinDetailJcBean detailBean = new BulletinDetailJcBean();
	private BulletinDetailJcBean.DetailJcItem detailItem;
	private StringBuilder builder;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// SAX may split one element's text across several calls, so the pieces are appended and
		// read only when the element ends.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (detailBean != null) {
			if (localName.equalsIgnoreCase(BulletinDetailJcBean.RESPCODE)) {
				detailBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BulletinDetailJcBean.RESPMESG)) {
				detailBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.TP)) {
				detailBean.setTP(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.MATCHNO)) {
				// Item fields rely on an ITEM start tag having set detailItem first; a field tag
				// seen before any ITEM reaches a null item.
				detailItem.setMatchNo(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.MATCHNAME)) {
				detailItem.setMatchName(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.HOMETEAM)) {
				// Team names and the concede value are trimmed, while the other item fields keep
				// their whitespace as received.
				detailItem.setHomeTeam(builder != null ? builder.toString().trim() : null);
			} else if (localName.equalsIgnoreCase(detailBean.GUESTTEAM)) {
				detailItem.setGuestTeam(builder != null ? builder.toString().trim() : null);
			} else if (localName.equalsIgnoreCase(detailBean.CONCEDE)) {
				detailItem.setConcede(builder != null ? builder.toString().trim() : null);
			} else if (localName.equalsIgnoreCase(detailBean.HALFSCORE)) {
				detailItem.setHalfScore(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.SPVALUE)) {
				detailItem.setSpValue(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.SCORE)) {
				detailItem.setScore(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.RESULT)) {
				detailItem.setResult(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.ODDS)) {
				detailItem.setOdds(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.MATCHTIME)) {
				detailItem.setMatchTime(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.ITEM)) {
				detailBean.setTransItem(detailItem);
			}
			// Clearing after every end tag keeps each field to its own text, so a parent end tag
			// such as ITEM sees only the text after its last child closed.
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
		if (localName.equalsIgnoreCase(detailBean.ITEM)) {
			detailItem = detailBean.new DetailJcItem();
		}
	}

	@Override
	public BaseBean getDataBean() {
		return detailBean;
	}

}

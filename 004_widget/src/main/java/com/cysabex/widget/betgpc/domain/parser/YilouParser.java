/*
 * Parses an omission-list XML response into a YilouListBean with SAX callbacks. An opening item
 * tag creates a new YilouBean. Closing tags inside the item fill its issue number, winning number
 * and omission values, and the closing item tag adds it to the list bean. Separately, hot-trend
 * tags fill the list's single hotTrendBean, and the response code and message go to the list bean
 * itself. getDataBean returns the list bean once parsing ends.
 */
package com.cysabex.widget.betgpc.domain.parser;

import com.cysabex.widget.betgpc.domain.entry.YilouListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class YilouParser extends BaseHandler {
	private YilouListBean yilouListBean = new YilouListBean();
	/**
	 * Replaced at every opening item tag; the item field setters below need such a tag to have
	 * come first.
	 */
	private YilouListBean.YilouBean yilouBean;

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (yilouListBean != null) {
			if (localName.equalsIgnoreCase(YilouListBean.RESPCODE)) {
				yilouListBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(YilouListBean.RESPMESG)) {
				yilouListBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(yilouListBean.ISSUENO)) {
				yilouBean.setIssueNo(builder.toString());
			} else if (localName.equalsIgnoreCase(yilouListBean.WINNUMBER)) {
				yilouBean.setWinNumber(builder.toString());
			} else if (localName.equalsIgnoreCase(yilouListBean.OMMISS)) {
				// The plain, red and blue miss tags all feed the same addMissNum call, so the item
				// does not record which kind a value came from.
				yilouBean.addMissNum(builder.toString());
			} else if (localName.equalsIgnoreCase(yilouListBean.REDMISS)) {
				yilouBean.addMissNum(builder.toString());
			} else if (localName.equalsIgnoreCase(yilouListBean.BLUEMISS)) {
				yilouBean.addMissNum(builder.toString());
			} else if (localName.equalsIgnoreCase(yilouListBean.ONETWOONEOMM)) {
				yilouBean.addOnetwoOneomms(builder.toString());
			} else if (localName.equalsIgnoreCase(yilouListBean.ONETWOTWOOMM)) {
				yilouBean.addOnetwoTwoomms(builder.toString());
			} else if (localName.equalsIgnoreCase(yilouListBean.ONETWOTHREEOMM)) {
				yilouBean.addOnetwoThreeomms(builder.toString());
			} else if (localName.equalsIgnoreCase(yilouListBean.ONETWOOMMISSION)) {
				yilouBean.addOnetwoOmmissions(builder.toString());
			} else if (localName.equalsIgnoreCase(yilouListBean.ONETHREEOMMISSION)) {
				yilouBean.addOnethreeOmmissions(builder.toString());
			}

			// Separate from the chain above, so the closing item tag is checked even though it
			// matches none of the field names.
			if (localName.equalsIgnoreCase(yilouListBean.ITEM)) {
				yilouListBean.setItemList(yilouBean);
			}
			

			// Checked on every closing tag, inside or outside an item. These values always go to
			// the one hotTrendBean on the list, never to the current item.
			if (localName.equalsIgnoreCase(yilouListBean.hotTrendBean.AVG_MISS)) {
				yilouListBean.hotTrendBean.setAvgMiss(builder.toString());
			} else if (localName.equalsIgnoreCase(yilouListBean.hotTrendBean.FIND_COUNTS)) {
				yilouListBean.hotTrendBean.setFindCounts(builder.toString());
			} else if (localName.equalsIgnoreCase(yilouListBean.hotTrendBean.MAX_LINE)) {
				yilouListBean.hotTrendBean.setMaxLines(builder.toString());
			} else if (localName.equalsIgnoreCase(yilouListBean.hotTrendBean.MAX_MISS)) {
				yilouListBean.hotTrendBean.setMaxMiss(builder.toString());
			} else if (localName.equalsIgnoreCase(yilouListBean.hotTrendBean.CUR_ISSUE_NO)) {
				yilouListBean.hotTrendBean.setCurIssueNo(builder.toString());
			}
			
			// Reset after each closing tag so text never accumulates across elements.
			builder.setLength(0);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(yilouListBean.ITEM)) {
			yilouBean = yilouListBean.new YilouBean();
		}
	}

	public BaseBean getDataBean() {
		return yilouListBean;
	}

}

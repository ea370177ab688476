/*
 * Parses an omission-trend XML response into a YiLouTrendListBean with SAX callbacks. Each opening
 * item tag starts a fresh YiLouBean. Closing tags copy the accumulated text in the inherited
 * builder into either the list bean (response code, message, current issue) or the current item
 * (omission and odds values). A closing item tag adds the item to the list, and getDataBean
 * returns the list bean.
 */
package com.cysabex.widget.betgpc.domain.parser;

import com.cysabex.widget.betgpc.domain.entry.YiLouTrendListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class YiLouTrendParser extends BaseHandler {
	private YiLouTrendListBean yiLouTrendListBean = new YiLouTrendListBean();
	/**
	 * Set only in startElement on an item tag, so omission and odds tags must sit inside an item
	 * for these setters to have a target.
	 */
	private YiLouTrendListBean.YiLouBean yiLouBean;

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (yiLouTrendListBean != null) {
			if (localName.equalsIgnoreCase(YiLouTrendListBean.RESPCODE)) {
				yiLouTrendListBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(YiLouTrendListBean.RESPMESG)) {
				yiLouTrendListBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(yiLouTrendListBean.CURRENT_ISSUE_NUMBER)) {
				yiLouTrendListBean.setCurIssueNo(builder.toString());
			}
			if (localName.equalsIgnoreCase(yiLouTrendListBean.MAX_OMIT)) {
				yiLouBean.setMaxOmit(builder.toString());
			} else if (localName.equalsIgnoreCase(yiLouTrendListBean.LAST_OMIT)) {
				yiLouBean.setLastOmit(builder.toString());
			} else if (localName.equalsIgnoreCase(yiLouTrendListBean.CURRENT_OMIT)) {
				yiLouBean.setCurrentOmit(builder.toString());
			}else if (localName.equalsIgnoreCase(yiLouTrendListBean.WILL_ODDS )) {
				yiLouBean.setWillOdds(builder.toString());
			}else if (localName.equalsIgnoreCase(yiLouTrendListBean.BACK_ODDS)) {
				yiLouBean.setBackOdds(builder.toString());
			}
			// Checked separately from the chains above; by now every field tag inside this item
			// has been applied to yiLouBean.
			if (localName.equalsIgnoreCase(yiLouTrendListBean.ITEM)) {
				yiLouTrendListBean.setItemList(yiLouBean);
			}
			// Emptied after each closing tag so every value holds only its own element's text.
			builder.setLength(0);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(yiLouTrendListBean.ITEM)) {
			yiLouBean = yiLouTrendListBean.new YiLouBean();
		}
	}

	public BaseBean getDataBean() {
		return yiLouTrendListBean;
	}

}

package com.garreno.android.xmlparser.user.query;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.user.query.BuyHistorylistBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 解析本彩种的购买记录：每个 item 为一期（期号、投注内容、中奖状态、税后奖金）
 */
public class BuyHistorylistParser extends BaseHandler {

	private static final String ITEM = "item";

	private BuyHistorylistBean historyBean = new BuyHistorylistBean();
	private BuyHistorylistBean.BulletinBean item;

	public BuyHistorylistParser() {
		bean = historyBean;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(ITEM)) {
			item = historyBean.new BulletinBean();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (item == null) {
			return;
		}
		if (localName.equalsIgnoreCase(historyBean.issueNo)) {
			item.setIssuse(builder.toString());
		} else if (localName.equalsIgnoreCase(historyBean.content)) {
			item.setResult(builder.toString());
		} else if (localName.equalsIgnoreCase(historyBean.winStatus)) {
			item.setWinStatus(builder.toString());
		} else if (localName.equalsIgnoreCase(historyBean.postaxPrize)) {
			item.setPostaxPrize(builder.toString());
		} else if (localName.equalsIgnoreCase(ITEM)) {
			historyBean.setItemList(item);
			item = null;
		}
	}
}

/*
 * Parses a draw result response with SAX into one LotteryInfoBean. characters fills a shared text
 * buffer, endElement copies it into the field whose tag just closed and then clears it, and
 * startElement starts a new ItemBean at each ITEM tag. Game, issue, open time, bet money, prize
 * pool and result go on the bean itself. Level, win and money fill the current item, which
 * setBonusLevel receives when its ITEM closes.
 */
package com.garreno.android.xmlparser.kjgg;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.kjgg.LotteryInfoBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LotteryInfoParser extends BaseHandler {

	/**
	 * Made once per parser, so a second parse through the same instance fills this same bean,
	 * since startDocument only renews the buffer.
	 */
	private LotteryInfoBean lotteryInfoBean = new LotteryInfoBean();
	private StringBuilder builder;
	private LotteryInfoBean.ItemBean itemBean ;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// Element text may come in pieces, so it is appended here and read at the end tag.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (lotteryInfoBean != null) {
			if (localName.equalsIgnoreCase(LotteryInfoBean.RESPCODE)) {
				lotteryInfoBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(LotteryInfoBean.RESPMESG)) {
				lotteryInfoBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(lotteryInfoBean.GAMEID)) {
				lotteryInfoBean.setGameId(builder.toString());
			} else if (localName.equalsIgnoreCase(lotteryInfoBean.ISSUENO)) {
				lotteryInfoBean.setIssueNo(builder.toString());
			} else if (localName.equalsIgnoreCase(lotteryInfoBean.OPENTIME)) {
				lotteryInfoBean.setOpenTime(builder.toString());
			} else if (localName.equalsIgnoreCase(lotteryInfoBean.BETMONEY)) {
				lotteryInfoBean.setBetMoney(builder.toString());
			} else if (localName.equalsIgnoreCase(lotteryInfoBean.PRIZEPOOL)) {
				lotteryInfoBean.setPrizePool(builder.toString());
			} else if (localName.equalsIgnoreCase(lotteryInfoBean.RESULT)) {
				lotteryInfoBean.setResult(builder.toString());
			} else if (localName.equalsIgnoreCase(lotteryInfoBean.LEVEL)) {
				// Level, win and money need an ITEM start tag first, because that is where
				// itemBean is created.
				itemBean.setLevel(builder.toString());
			} else if (localName.equalsIgnoreCase(lotteryInfoBean.WIN)) {
				itemBean.setWin(builder.toString());
			} else if (localName.equalsIgnoreCase(lotteryInfoBean.MONEY)) {
				itemBean.setMoney(builder.toString());
			} else if (localName.equalsIgnoreCase(lotteryInfoBean.ITEM)) {
				lotteryInfoBean.setBonusLevel(itemBean);
			}
			// Reset after every end tag so the next field starts with empty text.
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
		if (localName.equalsIgnoreCase(lotteryInfoBean.ITEM)) {
			// A new ItemBean for each ITEM keeps one prize level from overwriting another.
			itemBean = lotteryInfoBean.new ItemBean();
		}
	}

	@Override
	public BaseBean getDataBean() {
		return lotteryInfoBean;
	}
}

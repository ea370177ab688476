/*
 * Builds a BugTgListInfoBean from the SAX events of a bet-plan list. Response code and message go
 * onto the list bean, while every other recognised tag fills the BuyTgBean for the item currently
 * open. startElement clears the text buffer and starts a new BuyTgBean at each item tag,
 * characters appends text, and endElement stores that text and hands the finished entry to the
 * list bean when its item closes.
 */
package com.cysabex.widget.bethm.xmlparser;

import com.cysabex.widget.bethm.data.BugTgListInfoBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 	购买投注列表xml解析器
 */
public class BugTgListInfoParser extends BaseHandler {
	/**
	 * Created with the parser and filled across the whole parse; getDataBean returns this same
	 * instance.
	 */
	private BugTgListInfoBean bugTgInfoBean = new BugTgListInfoBean();
	private StringBuilder builder;
	/**
	 * The entry for the item element currently open; it is replaced at each item start tag.
	 */
	private BugTgListInfoBean.BuyTgBean buyTgBean;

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
		if (bugTgInfoBean == null) {
			return;
		}
		if (localName.equalsIgnoreCase(bugTgInfoBean.RESPCODE)) {
			bugTgInfoBean.setRespCode(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgInfoBean.RESPMESG)) {
			bugTgInfoBean.setRespMesg(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgInfoBean.ACCOUNT)) {
			// From here down, fields are written to buyTgBean, so these tags are expected inside
			// an item whose start tag created it.
			buyTgBean.setAccount(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgInfoBean.TIME)) {
			buyTgBean.setTime(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgInfoBean.GAME)) {
			// The game tag's text is stored as the game id.
			buyTgBean.setGameId((builder.toString()));
		} else if (localName.equalsIgnoreCase(bugTgInfoBean.PLAYTYPE)) {
			buyTgBean.setPlayType(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgInfoBean.ISSUENO)) {
			buyTgBean.setIssueNo(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgInfoBean.PROCESS)) {
			// The process tag's text is stored through setProgress.
			buyTgBean.setProgress(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgInfoBean.PLANNO)) {
			buyTgBean.setPlanNo(builder.toString());
		} 
		 else if (localName.equalsIgnoreCase(bugTgInfoBean.ORDERNO)) {
				buyTgBean.setOrderNo(builder.toString());
		} 
		  else if (localName.equalsIgnoreCase(bugTgInfoBean.AMOUNT)) {
			buyTgBean.setAmount(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgInfoBean.SURPLUSPART)) {
			buyTgBean.setSurplusPart(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgInfoBean.RESERVERSCORE)) {
			buyTgBean.setReserverScore(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgInfoBean.TOP)) {
			buyTgBean.setTop(builder.toString());
		}else if (localName.equalsIgnoreCase("reserveprogress")) {
			buyTgBean.setReserveprogress(builder.toString());
		}else if (localName.equalsIgnoreCase("hotStatus")) {
			buyTgBean.setHotStatus(builder.toString());
		}
		else if (localName.equalsIgnoreCase("prizeDeduct")) {
			buyTgBean.setPrizeDeduct(builder.toString());
		}
		else if (localName.equalsIgnoreCase("profit")) {
			buyTgBean.setProfit(builder.toString());
		}else if (localName.equalsIgnoreCase(bugTgInfoBean.ITEM)) {
			// The entry is handed over only when the item closes, after all its child tags have
			// filled it.
			bugTgInfoBean.setItemList(buyTgBean);
		}
		// Also cleared after every end tag, so an item's own text is only what follows its last
		// child.
		builder.setLength(0);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The buffer must exist before the first element event, since every other callback uses
		// it.
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// The builder is cleared here as well as in endElement, so a value holds only the text
		// after its own start tag, not text seen since the previous end tag, such as indentation.
		builder.setLength(0);
		if (localName.equalsIgnoreCase(bugTgInfoBean.ITEM)) {
			buyTgBean = bugTgInfoBean.new BuyTgBean();
		}
	}

	public BaseBean getDataBean() {
		return bugTgInfoBean;
	}

}

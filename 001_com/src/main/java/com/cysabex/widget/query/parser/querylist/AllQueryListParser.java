/*
 * Parses an XML order-list response through SAX callbacks into an AllQueryListBean. The response
 * code and message go on the list bean, and each item element becomes an AllQueryItemBean whose
 * string fields come from its child tags. startDocument creates the shared text buffer and
 * characters fills it. endElement copies the buffer into the field named by the closing tag and
 * then empties it, while startElement only creates a new item and leaves the buffer untouched.
 */
package com.cysabex.widget.query.parser.querylist;

import com.cysabex.widget.query.data.querylist.AllQueryListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AllQueryListParser extends BaseHandler {

	/**
	 * Created once per parser and not reset by startDocument, so reusing an instance keeps what
	 * earlier parses added.
	 */
	private AllQueryListBean allQueryListBean;

	/**
	 * Item being filled now, set at each item start tag and handed to the list bean when that item
	 * closes.
	 */
	private AllQueryListBean.AllQueryItemBean allQueryItemBean;

	/**
	 * Emptied only after closing tags, so at a closing tag it holds all character data since the
	 * previous closing tag, including text before nested start tags.
	 */
	private StringBuilder builder;

	public AllQueryListParser() {
		allQueryListBean = new AllQueryListBean();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (allQueryListBean != null) {
			
			if (BaseBean.RESPCODE.equalsIgnoreCase(localName)) {
				allQueryListBean.setRespCode(builder.toString());
			} else if (BaseBean.RESPMESG.equalsIgnoreCase(localName)) {
				allQueryListBean.setRespMesg(builder.toString());
			}else if ("time".equalsIgnoreCase(localName)) {
				allQueryItemBean.time = builder.toString();
			} else if ("orderType".equalsIgnoreCase(localName)) {
				allQueryItemBean.orderType = builder.toString();
			} else if ("orderTypeDesc".equalsIgnoreCase(localName)) {
				allQueryItemBean.orderTypeDesc = builder.toString();
			} else if ("account".equalsIgnoreCase(localName)) {
				allQueryItemBean.account = builder.toString();
			} else if ("issueNo".equalsIgnoreCase(localName)) {
				allQueryItemBean.issueNo = builder.toString();
			} else if ("gameId".equalsIgnoreCase(localName)) {
				allQueryItemBean.gameId = builder.toString();
			} else if ("game".equalsIgnoreCase(localName)) {
				allQueryItemBean.game = builder.toString();
			} else if ("amount".equalsIgnoreCase(localName)) {
				allQueryItemBean.amount = builder.toString();
			} else if ("orderStatus".equalsIgnoreCase(localName)) {
				allQueryItemBean.orderStatus = builder.toString();
			} else if ("orderStatusDesc".equalsIgnoreCase(localName)) {
				allQueryItemBean.orderStatusDesc = builder.toString();
			} else if ("winStatus".equalsIgnoreCase(localName)) {
				allQueryItemBean.winStatus = builder.toString();
			} else if ("winStatusDesc".equalsIgnoreCase(localName)) {
				allQueryItemBean.winStatusDesc = builder.toString();
			} else if ("postaxPrize".equalsIgnoreCase(localName)) {
				allQueryItemBean.postaxPrize = builder.toString();
			} else if ("planNo".equalsIgnoreCase(localName)) {
				allQueryItemBean.planNo = builder.toString();
			} else if ("orderNo".equalsIgnoreCase(localName)) {
				allQueryItemBean.orderNo = builder.toString();
			} else if ("orderId".equalsIgnoreCase(localName)) {
				allQueryItemBean.orderId = builder.toString();
			} else if ("issueCount".equalsIgnoreCase(localName)) {
				allQueryItemBean.issueCount = builder.toString();
			} else if ("finishCount".equalsIgnoreCase(localName)) {
				allQueryItemBean.finishCount = builder.toString();
			} else if ("planStatus".equalsIgnoreCase(localName)) {
				allQueryItemBean.planStatus = builder.toString();
			} else if ("planStatusDesc".equalsIgnoreCase(localName)) {
				allQueryItemBean.planStatusDesc = builder.toString();
			} else if ("followStatus".equalsIgnoreCase(localName)) {
				allQueryItemBean.followStatus = builder.toString();
			} else if ("followType".equalsIgnoreCase(localName)) {
				allQueryItemBean.followType = builder.toString();
			} else if ("followStatusDesc".equalsIgnoreCase(localName)) {
				allQueryItemBean.followStatusDesc = builder.toString();
			} else if ("forderNo".equalsIgnoreCase(localName)) {
				allQueryItemBean.forderNo = builder.toString();
			}  else if ("item".equalsIgnoreCase(localName)) {
				// Passes the completed item to the list bean. The next item start tag creates a
				// new object, so this entry is not overwritten later.
				allQueryListBean.setAllQueryVector(allQueryItemBean);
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
		if ("item".equalsIgnoreCase(localName)) {
			// AllQueryItemBean is an inner class, so each item is created through the list bean
			// instance that encloses it.
			allQueryItemBean = allQueryListBean.new AllQueryItemBean();
		}
	}

	/**
	 * Returns the bean that the callbacks filled, typed as BaseBean, so read it once parsing ends.
	 */
	public BaseBean getDataBean() {
		return allQueryListBean;
	}

}

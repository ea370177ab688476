/*
 * SAX handler that reads a draw-bulletin list into a BulletinListBean. It creates one BulletinBean
 * at each item start and fills its id, issue, result, open time and lucky blue ball from closing
 * tags. The record is appended when its item closes. Response code and message go on the list
 * bean, and the builder inherited from BaseHandler is read and then cleared after each end tag.
 */
package com.cysabex.widget.kj.parser;

import com.cysabex.widget.kj.bean.BulletinListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LotteryParser extends BaseHandler {
	private BulletinListBean bulletinBean = new BulletinListBean();
	private BulletinListBean.BulletinBean lotteryBean;

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (bulletinBean != null) {
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				bulletinBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				bulletinBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(bulletinBean.ID)) {
				// Item fields write to lotteryBean, which is null until the first item start tag.
				lotteryBean.setId(builder.toString());
			} else if (localName.equalsIgnoreCase(bulletinBean.ISSUE)) {
				lotteryBean.setIssue(builder.toString());
			} else if (localName.equalsIgnoreCase(bulletinBean.RESULT)) {
				lotteryBean.setResult(builder.toString());
			} else if (localName.equalsIgnoreCase(bulletinBean.OPEN_TIME)) {
				lotteryBean.setOpenTime(builder.toString());
			} else if (localName
					.equalsIgnoreCase(bulletinBean.LUCKY_BLUE_BALL)) {
				lotteryBean.setLuckyBlueBall(builder.toString());
			} else if (localName.equalsIgnoreCase(bulletinBean.ITEM)) {
				// Appends the current object; the next item start points lotteryBean at a new one,
				// so appended entries keep their values.
				bulletinBean.setItemList(lotteryBean);
			}
			// Cleared after each end tag so the next element's text starts empty.
			builder.setLength(0);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(bulletinBean.ITEM)) {
			lotteryBean = bulletinBean.new BulletinBean();
		}
	}

	public BaseBean getDataBean() {
		return bulletinBean;
	}

}

/*
 * SAX handler that turns a bulletin response into a BulletinListBean. Each item start tag creates
 * a fresh inner BulletinBean, the tags inside the item fill it, and the item end tag appends it to
 * the root's list. Response code and message go onto the root itself. getDataBean hands back the
 * root once parsing is done.
 */
package com.cysabex.widget.betgpc.domain.parser;

import com.cysabex.widget.betgpc.domain.entry.BulletinListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>公告的入口 </p>
 */
public class BulletinParser extends BaseHandler {
	
	/** 数据根源实体 */
	private BulletinListBean bulletinBean = new BulletinListBean();
	/** 具体数据子实体 */
	private BulletinListBean.BulletinBean lotteryBean;
	
	/**
	 * 单个标签解析结束
	 * uri 命名空间
	 * localName 不带前缀的标签名
	 * name 带前缀的标签名
	 */
	@Override
	public void endElement(String uri, String localName, String name)
		throws SAXException {
		super.endElement(uri, localName, name);
		if (bulletinBean != null) {
			if (localName.equalsIgnoreCase(BulletinListBean.RESPCODE)) {
				bulletinBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BulletinListBean.RESPMESG)) {
				bulletinBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(bulletinBean.ID)) {
				// Item fields are written to lotteryBean, which only exists after an item start
				// tag has been seen.
				lotteryBean.setId(builder.toString());
			} else if (localName.equalsIgnoreCase(bulletinBean.ISSUE)) {
				lotteryBean.setIssuse(builder.toString());
			} else if (localName.equalsIgnoreCase(bulletinBean.RESULT)) {
				lotteryBean.setResult(builder.toString());
			} else if (localName.equalsIgnoreCase(bulletinBean.OPENTIME)) {
				lotteryBean.setOpenTime(builder.toString());
			} else if (localName
					.equalsIgnoreCase(bulletinBean.LUCKY_BLUE_BALL)) {
				lotteryBean.setLuckyBlueBall(builder.toString());
			} else if (localName.equalsIgnoreCase(bulletinBean.TESTRESULT)) {
				lotteryBean.setTestresult(builder.toString());
			} else if (localName.equalsIgnoreCase(bulletinBean.OPENTYPE)) {
				lotteryBean.setOpentype(builder.toString());
			} else if (localName.equalsIgnoreCase(bulletinBean.ITEM)) {
				// The finished item is appended; lotteryBean keeps pointing at it until the next
				// item start replaces it.
				bulletinBean.setItemList(lotteryBean);
			}
			// Clears the collected text so the next element's value does not include this one's.
			builder.setLength(0);
		}
	}
	
	/**
	 * 标签开始
	 * uri 命名空间
	 * localName 不带前缀的标签名
	 * name 带前缀的标签名
	 */
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(bulletinBean.ITEM)) {
			// Inner class instances need the outer bean, hence bulletinBean.new.
			lotteryBean = bulletinBean.new BulletinBean();
		}
	}
	
	/**
	 * 返回基类 
	 * @return BaseBean
	 */
	public BaseBean getDataBean() {
		return bulletinBean;
	}
}

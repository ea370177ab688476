/*
 * Builds a LotteryListitemBean holding the response code, the message and a list of "charge"
 * items. Each "charge" start creates a new listitem, the child elements fill its fields, and the
 * "charge" end tag adds it to listBean.list. The text buffer is cleared at both start and end
 * tags, so each value holds only its own element's text.
 */
package com.cysabex.widget.matchcenter.util.xmlparser;

import com.cysabex.widget.betjc.module.xmlparser.LotteryListitemBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LotteryListItemParser extends BaseHandler {
	/**
	 * Current item, replaced when each "charge" element opens; child tags before the first
	 * "charge" would find it null.
	 */
	public LotteryListitemBean.listitem charge;// 单个数据封装
	private LotteryListitemBean listBean;
	private StringBuilder builder;

	public LotteryListItemParser() {
		super();
		listBean = new LotteryListitemBean();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text goes only to this class's buffer and is read at the end tag.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (listBean != null) {
			// 响应码
			if (localName.equalsIgnoreCase(listBean.RESPCODE)) {
				listBean.setRespCode(builder.toString());
			} // 响应信息
			else if (localName.equalsIgnoreCase(listBean.RESPMESG)) {
				listBean.setRespMesg(builder.toString());
			} // 游戏id
			else if (localName.equalsIgnoreCase("gameId")) {
				charge.setGameId(builder.toString());
			} // 彩种名称
			else if (localName.equalsIgnoreCase("name")) {
				charge.setName(builder.toString());
			} // 状态
			else if (localName.equalsIgnoreCase("status")) {
				charge.setStatus(builder.toString());
			} // 说明
			else if (localName.equalsIgnoreCase("note")) {
				charge.setNote(builder.toString());
			} // 详情
			else if (localName.equalsIgnoreCase("url")) {
				charge.setUrl(builder.toString());
			} // 玩法名
			else if (localName.equalsIgnoreCase("playName")) {
				charge.setPlayName(builder.toString());
			} // 玩法开关
			else if (localName.equalsIgnoreCase("playSwitch")) {
				charge.setPlaySwitch(builder.toString());
			}
			else if (localName.equalsIgnoreCase("charge")) {
				// The item is added only when "charge" closes, after its fields are filled.
				listBean.list.add(charge);
			}
			else if ("parentLocation".equals(localName)) {
				// parentLocation matches case-sensitively, unlike the other tags.
				charge.setParentLocation(builder.toString());
			}else if ("playId".equalsIgnoreCase(localName)) {// 玩法标识
				// playId is written straight to the playTypeId field, not through a setter.
				charge.playTypeId = builder.toString();
			}
			// Clears the buffer so an enclosing element's end tag does not pick up this element's
			// text.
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

		builder.setLength(0);
		if (localName.equalsIgnoreCase("charge")) {
			// listitem is an inner class of LotteryListitemBean, so it is created through
			// listBean.
			charge = listBean.new listitem();
		}
	}

	// 获取 结果实体 且填充好数据
	public BaseBean getDataBean() {
		return listBean;
	}
}

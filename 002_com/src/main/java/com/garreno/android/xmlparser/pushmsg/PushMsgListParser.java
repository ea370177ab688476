package com.garreno.android.xmlparser.pushmsg;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.pushmsg.PushMsgListBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 解析推送消息列表：每个 push 为一条消息（标题、内容、推送编号、消息编号）
 */
public class PushMsgListParser extends BaseHandler {

	private PushMsgListBean pushMsgListBean = new PushMsgListBean();
	private PushMsgListBean.PushMsgItem pushMsgItem;

	public PushMsgListParser() {
		bean = pushMsgListBean;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(pushMsgListBean.PUSH)) {
			pushMsgItem = pushMsgListBean.new PushMsgItem();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (pushMsgItem == null) {
			return;
		}
		if (localName.equalsIgnoreCase(pushMsgListBean.TITLE)) {
			pushMsgItem.setTitle(builder.toString());
		} else if (localName.equalsIgnoreCase(pushMsgListBean.Content)) {
			pushMsgItem.setContent(builder.toString());
		} else if (localName.equalsIgnoreCase(pushMsgListBean.PushId)) {
			pushMsgItem.setPushid(builder.toString());
		} else if (localName.equalsIgnoreCase(pushMsgListBean.MsgId)) {
			pushMsgItem.setMsgid(builder.toString());
		} else if (localName.equalsIgnoreCase(pushMsgListBean.PUSH)) {
			pushMsgListBean.setPushMsgList(pushMsgItem);
			pushMsgItem = null;
		}
	}
}

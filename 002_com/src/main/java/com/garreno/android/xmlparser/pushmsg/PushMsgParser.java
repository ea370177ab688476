package com.garreno.android.xmlparser.pushmsg;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.pushmsg.PushMsgBean;

import org.xml.sax.SAXException;

/**
 * 解析推送轮询结果：是否有消息、标题、内容、下次轮询的延时和周期、推送类型及其目标
 */
public class PushMsgParser extends BaseHandler {

	private PushMsgBean pushMsgBean = new PushMsgBean();

	public PushMsgParser() {
		bean = pushMsgBean;
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (localName.equalsIgnoreCase(pushMsgBean.TITLE)) {
			pushMsgBean.setTitle(builder.toString());
		} else if (localName.equalsIgnoreCase(pushMsgBean.CON)) {
			pushMsgBean.setCon(builder.toString());
		} else if (localName.equalsIgnoreCase(pushMsgBean.DELAY)) {
			pushMsgBean.setDelay(builder.toString());
		} else if (localName.equalsIgnoreCase(pushMsgBean.PERIOD)) {
			pushMsgBean.setPeriod(builder.toString());
		} else if (localName.equalsIgnoreCase(pushMsgBean.HASHMSG)) {
			pushMsgBean.setHashmsg(builder.toString());
		} else if (localName.equalsIgnoreCase(pushMsgBean.PUSHTYPE)) {
			pushMsgBean.setPushType(builder.toString());
		} else if (localName.equalsIgnoreCase(pushMsgBean.ID)) {
			pushMsgBean.setId(builder.toString());
		}
	}
}

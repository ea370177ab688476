package com.garreno.android.xmlparser.pushmsg;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.pushmsg.PushMsgInfoBean;

import org.xml.sax.SAXException;

/**
 * 解析一条推送消息的内容（标题、正文、摘要、时间）
 */
public class PushMsgInfoParser extends BaseHandler {

	private PushMsgInfoBean pushMsgInfoBean = new PushMsgInfoBean();

	public PushMsgInfoParser() {
		bean = pushMsgInfoBean;
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (localName.equalsIgnoreCase(pushMsgInfoBean.TITLE)) {
			pushMsgInfoBean.setTitle(builder.toString());
		} else if (localName.equalsIgnoreCase(pushMsgInfoBean.CONTENT)) {
			pushMsgInfoBean.setContent(builder.toString());
		} else if (localName.equalsIgnoreCase(pushMsgInfoBean.SHORTCONTENT)) {
			pushMsgInfoBean.setShortContent(builder.toString());
		} else if (localName.equalsIgnoreCase(pushMsgInfoBean.TIME)) {
			pushMsgInfoBean.setTime(builder.toString());
		}
	}
}

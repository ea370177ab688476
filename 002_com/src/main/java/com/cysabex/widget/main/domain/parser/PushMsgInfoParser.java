package com.cysabex.widget.main.domain.parser;

import com.cysabex.widget.main.domain.pushmsg.PushMsgInfoBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.SAXException;

/**
 * Reads the detail of one pushed message (title, content, short content, time) into a
 * PushMsgInfoBean.
 */
public class PushMsgInfoParser extends BaseHandler {

	public PushMsgInfoParser() {
		super();
		bean = new PushMsgInfoBean();
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		PushMsgInfoBean infoBean = (PushMsgInfoBean) bean;
		if (infoBean != null) {
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				infoBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				infoBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(infoBean.TITLE)) {
				infoBean.setTitle(builder.toString());
			} else if (localName.equalsIgnoreCase(infoBean.CONTENT)) {
				infoBean.setContent(builder.toString());
			} else if (localName.equalsIgnoreCase(infoBean.SHORTCONTENT)) {
				infoBean.setShortContent(builder.toString());
			} else if (localName.equalsIgnoreCase(infoBean.TIME)) {
				infoBean.setTime(builder.toString());
			}
			builder.setLength(0);
		}
	}
}

package com.garreno.android.xmlparser.info;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.info.InfoDetailBean;

import org.xml.sax.SAXException;

/**
 * 解析一条资讯的内容（id、标题、正文、时间、作者、彩种）
 */
public class InfoDetailParser extends BaseHandler {

	private InfoDetailBean infoDetailBean = new InfoDetailBean();

	public InfoDetailParser() {
		bean = infoDetailBean;
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (localName.equalsIgnoreCase(infoDetailBean.TID)) {
			infoDetailBean.setTid(builder.toString());
		} else if (localName.equalsIgnoreCase(infoDetailBean.TITLE)) {
			infoDetailBean.setTitle(builder.toString());
		} else if (localName.equalsIgnoreCase(infoDetailBean.CONTENT)) {
			infoDetailBean.setContent(builder.toString());
		} else if (localName.equalsIgnoreCase(infoDetailBean.DATE)) {
			infoDetailBean.setDate(builder.toString());
		} else if (localName.equalsIgnoreCase(infoDetailBean.AUTHOR)) {
			infoDetailBean.setAuthor(builder.toString());
		} else if (localName.equalsIgnoreCase(infoDetailBean.GAMEID)) {
			infoDetailBean.setGameId(builder.toString());
		}
	}
}

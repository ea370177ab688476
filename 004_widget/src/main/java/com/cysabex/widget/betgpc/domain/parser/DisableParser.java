package com.cysabex.widget.betgpc.domain.parser;

import com.cysabex.widget.betgpc.domain.entry.DisableBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the restricted numbers or plays (限号) of a term into a DisableBean: the term, and one
 * DisCon (playType, content) per item element.
 */
public class DisableParser extends BaseHandler {
	private DisableBean disableBean = new DisableBean();
	private DisableBean.DisCon disCon;

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase("item")) {
			disCon = disableBean.new DisCon();
		}
		builder.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		String text = builder.toString().trim();
		if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
			disableBean.setRespCode(text);
		} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
			disableBean.setRespMesg(text);
		} else if (localName.equalsIgnoreCase("term")) {
			disableBean.term = text;
		} else if (localName.equalsIgnoreCase("playType") && disCon != null) {
			disCon.playType = text;
		} else if (localName.equalsIgnoreCase("content") && disCon != null) {
			disCon.content = text;
		} else if (localName.equalsIgnoreCase("item") && disCon != null) {
			disableBean.disConList.add(disCon);
			disCon = null;
		}
		builder.setLength(0);
	}

	@Override
	public BaseBean getDataBean() {
		return disableBean;
	}
}

/*
 * Parses an XML response into one JiaJiangBean as a SAX handler. startDocument creates the text
 * buffer, characters appends element text to it, and each endElement copies the buffer into the
 * bean field named by the closing tag (compared without case) and then empties it. At each closing
 * item tag, the current gameid and desc are stored as a pair in jiajiangMap. getDataBean returns
 * the filled bean.
 */
package com.cysabex.widget.betgpc.domain.parser;

import com.cysabex.widget.betgpc.domain.entry.JiaJiangBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.SAXException;

public class JiajiangParser extends BaseHandler {
	private JiaJiangBean allCurrentTermBean = new JiaJiangBean();
	/**
	 * Created in startDocument, so characters and endElement need startDocument to have run first.
	 */
	private StringBuilder builder;

	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}

	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (allCurrentTermBean != null) {
			if (localName.equalsIgnoreCase(allCurrentTermBean.RESPCODE)) {
				allCurrentTermBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(allCurrentTermBean.RESPMESG)) {
				allCurrentTermBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase("gameid")){
				allCurrentTermBean.gameid = builder.toString();
			}else if (localName.equalsIgnoreCase("stoptype")){
				allCurrentTermBean.stoptype = builder.toString();
			}else if (localName.equalsIgnoreCase("desc")){
				allCurrentTermBean.desc = builder.toString();
			}else if (localName.equalsIgnoreCase("smallicon")){
				allCurrentTermBean.smallicon = builder.toString();
			}else if (localName.equalsIgnoreCase("iconstatus")){
				allCurrentTermBean.iconstatus = builder.toString();
			}else if (localName.equalsIgnoreCase("clientversion")){
				allCurrentTermBean.clientversion = builder.toString();
			}
			
			// Runs after the field chain, so this item's gameid and desc are already set. An item
			// missing either tag reuses the previous item's value.
			if(localName.equalsIgnoreCase("item")){
				allCurrentTermBean.jiajiangMap.put(allCurrentTermBean.gameid, allCurrentTermBean.desc);
			}
			// Emptied after every closing tag so one element's text does not carry into the next.
			builder.setLength(0);
		}
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		builder = new StringBuilder();
	}

	public BaseBean getDataBean() {
		return allCurrentTermBean;
	}

}

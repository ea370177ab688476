package com.cysabex.widget.betjc.module.xmlparser;

import com.cysabex.widget.betjc.module.bean.BlDataBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.SAXException;

/**
 * Reads the bet-ratio answer into a BlDataBean: respCode, respMesg, and the JSON texts matchData
 * (ratios per match) and histPercent (past ratios).
 */
public class BlDataParser extends BaseHandler {
	private BlDataBean blDataBean = new BlDataBean();

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
			blDataBean.setRespCode(builder.toString());
		} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
			blDataBean.setRespMesg(builder.toString());
		} else if (localName.equalsIgnoreCase("matchData")) {
			blDataBean.setMatchData(builder.toString().trim());
		} else if (localName.equalsIgnoreCase("histPercent")) {
			blDataBean.setLcMatchData(builder.toString().trim());
		}
		builder.setLength(0);
	}

	@Override
	public BaseBean getDataBean() {
		return blDataBean;
	}
}

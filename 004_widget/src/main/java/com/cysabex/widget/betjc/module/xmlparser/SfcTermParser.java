package com.cysabex.widget.betjc.module.xmlparser;

import com.cysabex.widget.betjc.module.bean.SfcTermBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the term list of 胜负彩/任九 into a SfcTermBean: one TeamBean (issueNo, endTime) per item
 * element, and the prize pool.
 */
public class SfcTermParser extends BaseHandler {
	private SfcTermBean termBean = new SfcTermBean();
	private SfcTermBean.TeamBean term;

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase("item")) {
			term = new SfcTermBean.TeamBean();
		}
		builder.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		String text = builder.toString().trim();
		if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
			termBean.setRespCode(text);
		} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
			termBean.setRespMesg(text);
		} else if (localName.equalsIgnoreCase(termBean.ISSUENO) && term != null) {
			term.issueNo = text;
		} else if (localName.equalsIgnoreCase(termBean.ENDTIME) && term != null) {
			term.endTime = text;
		} else if (localName.equalsIgnoreCase("item") && term != null) {
			termBean.listTerm.add(term);
			term = null;
		} else if (localName.equalsIgnoreCase("prizePool")) {
			termBean.prizePool = text;
		}
		builder.setLength(0);
	}

	@Override
	public BaseBean getDataBean() {
		return termBean;
	}
}

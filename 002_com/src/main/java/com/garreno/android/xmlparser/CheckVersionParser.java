package com.garreno.android.xmlparser;

import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.CheckVersionBean;

import org.xml.sax.SAXException;

/**
 * 解析版本检查结果
 */
public class CheckVersionParser extends BaseHandler {

	private CheckVersionBean checkVersionBean = new CheckVersionBean();

	public CheckVersionParser() {
		bean = checkVersionBean;
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (localName.equalsIgnoreCase(checkVersionBean.CURVERSION)) {
			checkVersionBean.setCurVersion(builder.toString());
		} else if (localName.equalsIgnoreCase(checkVersionBean.NEWVERSION)) {
			checkVersionBean.setNewVersion(builder.toString());
		} else if (localName.equalsIgnoreCase(checkVersionBean.ISUPDATE)) {
			checkVersionBean.setIsupdate(builder.toString());
		} else if (localName.equalsIgnoreCase(checkVersionBean.FEATURE)) {
			checkVersionBean.setFeature(builder.toString());
		} else if (localName.equalsIgnoreCase(checkVersionBean.UPDATEURL)) {
			checkVersionBean.setUpdateURL(builder.toString());
		}
	}
}

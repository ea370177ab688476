package com.cysabex.widget.main.domain.parser;

import com.cysabex.widget.main.domain.CheckVersionBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.SAXException;

/**
 * Reads the version-check reply (client type, current and new version, update flag, download URL,
 * features) into a CheckVersionBean.
 */
public class CheckVersionParser extends BaseHandler {

	public CheckVersionParser() {
		super();
		bean = new CheckVersionBean();
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		CheckVersionBean versionBean = (CheckVersionBean) bean;
		if (versionBean != null) {
			String text = builder.toString();
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				versionBean.setRespCode(text);
			} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				versionBean.setRespMesg(text);
			} else if (localName.equalsIgnoreCase(versionBean.CLIENTTYPE)) {
				versionBean.setClientType(text);
			} else if (localName.equalsIgnoreCase(versionBean.CURVERSION)) {
				versionBean.setCurVersion(text);
			} else if (localName.equalsIgnoreCase(versionBean.NEWVERSION)) {
				versionBean.setNewVersion(text);
			} else if (localName.equalsIgnoreCase(versionBean.ISUPDATE)) {
				versionBean.setIsupdate(text);
			} else if (localName.equalsIgnoreCase(versionBean.UPDATEURL)) {
				versionBean.setUpdateURL(text);
			} else if (localName.equalsIgnoreCase(versionBean.FEATURE)) {
				versionBean.setFeature(text);
			}
			builder.setLength(0);
		}
	}
}

package com.velteren.common.util;

import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.SAXException;

/**
 * 解析激活配置与激活上传结果
 */
public class ActivationParser extends BaseHandler {

	private final ActivationBean activationBean = new ActivationBean();

	public ActivationParser() {
		bean = activationBean;
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		String text = builder.toString().trim();
		if (localName.equalsIgnoreCase("clientBrTime")) {
			activationBean.setClientBrTime(text);
		} else if (localName.equalsIgnoreCase("time")) {
			activationBean.setTime(text);
		} else if (localName.equalsIgnoreCase("isClientBr")) {
			activationBean.setIsClientBr(text);
		}
		builder.setLength(0);
	}
}

/*
 * Fills one ExtendInfoBean from a flat response. Each element end matches the tag name, ignoring
 * case, and stores the text gathered since the last reset into the matching field. After every
 * element the bean is published through the inherited bean field and the shared builder is
 * emptied, so values do not run together.
 */
package com.velteren.common.util.xml;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ExtendInfoBean;

import org.xml.sax.SAXException;

/**
 * 用于解析扩展信息
 */
public class ExtendInfoParser extends BaseHandler {

	ExtendInfoBean extendInfoBean = new ExtendInfoBean();

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// On the first element end bean is still null, so the base class does nothing; from then
		// on it sets respCode and respMesg on this same bean, repeating the branches below.
		super.endElement(uri, localName, name);
		if (extendInfoBean != null) {
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				extendInfoBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				extendInfoBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase("isShow")) {
				extendInfoBean.setIsShow(builder.toString());
			} else if (localName.equalsIgnoreCase("url")) {
				extendInfoBean.setUrl(builder.toString());
			} else if (localName.equalsIgnoreCase("btn2Txt")) {
				extendInfoBean.setBtn2Txt(builder.toString());
			} else if (localName.equalsIgnoreCase("btn3Txt")) {
				extendInfoBean.setBtn3Txt(builder.toString());
			} else if (localName.equalsIgnoreCase("btn4Txt")) {
				extendInfoBean.setBtn4Txt(builder.toString());
			} else if (localName.equalsIgnoreCase("title")) {
				System.out.println("ExtendInfoBean.TITLE"+builder.toString());
				extendInfoBean.setTitle(builder.toString());
			} else if (localName.equalsIgnoreCase("requestUrl")) {
				extendInfoBean.setRequestUrl(builder.toString());
			} else if (localName.equalsIgnoreCase("hdInfo") || localName.equals("chargeNote")) {
				extendInfoBean.setHdInfo(builder.toString());
			} else if (localName.equalsIgnoreCase("txtOne")) {
				// txtOne and txtTwo become the update push title and content.
				extendInfoBean.setUpdatePushTitle(builder.toString());
			} else if (localName.equalsIgnoreCase("txtTwo")) {
				extendInfoBean.setUpdatePushContent(builder.toString());
			} else if (localName.equalsIgnoreCase("bjdcNote")) {
				extendInfoBean.setBjdcNote(builder.toString());
			} else if (localName.equalsIgnoreCase("jclqNote")) {
				extendInfoBean.setJclqNote(builder.toString());
			} else if (localName.equalsIgnoreCase("jczqNote")) {
				extendInfoBean.setJczqNote(builder.toString());
			} else if (localName.equalsIgnoreCase("lzcNote")) {
				extendInfoBean.lzcNote = builder.toString();
			} else if (localName.equalsIgnoreCase("note")) {
				extendInfoBean.setNote(builder.toString());
			} else if (localName.equalsIgnoreCase("link")) {
				extendInfoBean.setLink(builder.toString());
			} else if (localName.equalsIgnoreCase("gameSelect")) {
				extendInfoBean.setGameSelect(builder.toString());
			}
		}
		// Set on every element end, so getDataBean returns null only before the first element has
		// closed.
		bean = extendInfoBean;
		builder.setLength(0);
	}
}

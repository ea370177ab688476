/*
 * SAX handler that keeps only the response code and message of a reply, in a plain BaseBean that
 * getDataBean returns; startDocument creates the buffer, characters fills it and each end tag
 * copies or discards the text before clearing it.
 */
package com.cysabex.widget.user.domain.auth;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 基本结果集解析器
 */
public final class BaseResultHandler extends BaseHandler {
	private BaseBean		bean		= new BaseBean();
	private StringBuilder	textBuffer;

	/**
	 * 将读取到的字符追加到缓冲区
	 */
	@Override
	public void characters(final char[] ch, final int start, final int length)
			throws SAXException {
		super.characters(ch, start, length);
		// Needs startDocument to have created textBuffer first.
		textBuffer.append(ch, start, length);
	}
	@Override
	public void endElement(final String uri, final String name,
			final String qName) throws SAXException {
		super.endElement(uri, name, qName);
		if (bean != null) {
			if (name.equalsIgnoreCase(BaseBean.RESPCODE)) {
				// 响应码
				bean.setRespCode(textBuffer.toString());
			} else if (name.equalsIgnoreCase(BaseBean.RESPMESG)) {
				// 错误信息
				bean.setRespMesg(textBuffer.toString());
			}
			// Also runs for unmatched elements, so an outer element's text never builds up across
			// its children.
			textBuffer.setLength(0);
		}
	}
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		textBuffer = new StringBuilder();
	}
	@Override
	public void startElement(final String uri, final String localName,
			final String qName, final Attributes attributes)
			throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}
	
	@Override
	public BaseBean getDataBean() {
		return bean;
	}
	
}

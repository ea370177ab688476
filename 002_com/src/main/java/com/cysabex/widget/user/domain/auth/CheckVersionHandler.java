/*
 * SAX handler that fills one CheckVersionBean from a version-check reply, holding the response
 * code and message plus the client, version, update-flag, update-URL and feature values.
 * startDocument creates the text buffer, characters appends to it, and each end tag copies the
 * text into the matching setter, then clears the buffer whether or not the name matched. Names are
 * compared case-insensitively, and values are stored as raw strings with no trimming or parsing.
 */
package com.cysabex.widget.user.domain.auth;

import com.cysabex.widget.user.domain.data.CheckVersionBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 版本更新SAX解析器
 */
public final class CheckVersionHandler extends BaseHandler {
	private CheckVersionBean	versionBean	= new CheckVersionBean();
	private StringBuilder		textBuffer;

	/**
	 * 将读取到的字符追加到缓冲区
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// Throws NullPointerException if text arrives before startDocument has created the buffer.
		textBuffer.append(ch, start, length);
	}
	@Override
	public void endElement(String uri, String name, String qName)
			throws SAXException {
		super.endElement(uri, name, qName);
		if (versionBean != null) {
			if (name.equalsIgnoreCase(CheckVersionBean.RESPCODE)) {
				// 响应码
				versionBean.setRespCode(textBuffer.toString());
			} else if (name.equalsIgnoreCase(CheckVersionBean.RESPMESG)) {
				// 错误信息
				versionBean.setRespMesg(textBuffer.toString());
			} else if (name.equalsIgnoreCase(versionBean.CLIENTTYPE)) {
				// 取回客户端类型
				versionBean.setClientType(textBuffer.toString());
			} else if (name.equalsIgnoreCase(versionBean.CURVERSION)) {
				// 取回当前版本
				versionBean.setCurVersion(textBuffer.toString());
			} else if (name.equalsIgnoreCase(versionBean.NEWVERSION)) {
				// 取回最新版本
				versionBean.setNewVersion(textBuffer.toString());
			} else if (name.equalsIgnoreCase(versionBean.ISUPDATE)) {
				// 取回是否更新
				versionBean.setIsupdate(textBuffer.toString());
			} else if (name.equalsIgnoreCase(versionBean.UPDATEURL)) {
				// 取回更新地址
				versionBean.setUpdateURL(textBuffer.toString());
			} else if (name.equalsIgnoreCase(versionBean.FEATURE)) {
				// 取回新版特性
				versionBean.setFeature(textBuffer.toString());
			}
			// Clearing here means each value holds only the text since the previous end tag,
			// including any whitespace between tags.
			textBuffer.setLength(0);
		}
	}
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		textBuffer = new StringBuilder();
	}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}
	@Override
	public BaseBean getDataBean() {
		return versionBean;
	}
}

/*
 * Fills an InfoTipBean through SAX callbacks: the constructor installs the bean, and each closing
 * element whose name matches, without regard to case, one of the bean's element-name fields has
 * the inherited builder's text stored through the matching setter.
 */
package com.cysabex.widget.main.domain.parser;

import com.cysabex.widget.main.domain.InfoTipBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.SAXException;

/**
 * 消息提示
 */
public class InfoTipParser extends BaseHandler {
    /**
     * 默认构造函数.
     */
	public InfoTipParser() {
		super();
		// 指定用来保存数据的实体类
		bean = new InfoTipBean();
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		InfoTipBean tipsBean = (InfoTipBean) bean;
		if (tipsBean != null) {
			// Keys are read from the bean instance because InfoTipBean declares them as instance
			// fields.
			if (localName.equalsIgnoreCase(tipsBean.WID)) {
				tipsBean.setWid(builder.toString());
            }else  if (localName.equalsIgnoreCase(tipsBean.WTITLE)) {
                tipsBean.setWtitle(builder.toString());
            }else  if (localName.equalsIgnoreCase(tipsBean.WCONTENT)) {
                tipsBean.setWcontent(builder.toString());
            }else  if (localName.equalsIgnoreCase(tipsBean.WLEFTMSG)) {
                tipsBean.setWleftMsg(builder.toString());
            }else  if (localName.equalsIgnoreCase(tipsBean.WRIGHTMSG)) {
                tipsBean.setWrightMsg(builder.toString());
            }else  if (localName.equalsIgnoreCase(tipsBean.WURL)) {
                tipsBean.setwUrl(builder.toString());
            }
			// The buffer is reset only when the bean is non-null; otherwise text would keep
			// accumulating across elements.
			builder.setLength(0);
		}
	}
}

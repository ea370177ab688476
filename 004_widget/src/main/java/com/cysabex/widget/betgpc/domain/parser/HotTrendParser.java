/*
 * SAX handler that fills one HotTrendBean from a flat response. Each closing tag that matches a
 * HotTrendBean constant, ignoring case, has its collected text passed to the matching setter:
 * average miss, query count, maximum lines, maximum miss, current issue number, and response code
 * and message.
 */
package com.cysabex.widget.betgpc.domain.parser;

import com.cysabex.widget.betgpc.domain.entry.HotTrendBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HotTrendParser extends BaseHandler {
	
	/** 数据根源实体 */
	public HotTrendBean hotTrendBean = new HotTrendBean();
	
	/**
	 * 单个标签解析结束
	 * uri 命名空间
	 * localName 不带前缀的标签名
	 * name 带前缀的标签名
	 */
	@Override
	public void endElement(String uri, String localName, String name)
		throws SAXException {
		super.endElement(uri, localName, name);
		// The bean is a public field; if it is set to null, no value is stored and the builder is
		// not cleared here.
		if (hotTrendBean != null) {
			if (localName.equalsIgnoreCase(HotTrendBean.RESPCODE)) {
				hotTrendBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(HotTrendBean.RESPMESG)) {
				hotTrendBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(HotTrendBean.AVG_MISS)) {
				hotTrendBean.setAvgMiss(builder.toString());
			} else if (localName.equalsIgnoreCase(HotTrendBean.FIND_COUNTS)) {
				hotTrendBean.setFindCounts(builder.toString());
			} else if (localName.equalsIgnoreCase(HotTrendBean.MAX_LINE)) {
				hotTrendBean.setMaxLines(builder.toString());
			} else if (localName.equalsIgnoreCase(HotTrendBean.MAX_MISS)) {
				hotTrendBean.setMaxMiss(builder.toString());
			} else if (localName.equalsIgnoreCase(HotTrendBean.CUR_ISSUE_NO)) {
				hotTrendBean.setCurIssueNo(builder.toString());
			} 
			builder.setLength(0);
		}
	}
	
	/**
	 * 标签开始
	 * uri 命名空间
	 * localName 不带前缀的标签名
	 * name 带前缀的标签名
	 */
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		// Only delegates to the base handler; no per-item object is created.
		super.startElement(uri, localName, name, attributes);
	}
	
	/**
	 * 返回基类 
	 * @return BaseBean
	 */
	public BaseBean getDataBean() {
		return hotTrendBean;
	}
}

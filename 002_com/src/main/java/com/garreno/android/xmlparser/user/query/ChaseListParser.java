/*
 * Builds a ChaseListBean from a SAX-parsed XML reply. The response code and message are set on the
 * list bean. The child fields of each ITEM element fill a fresh ChaseBean, which is passed to the
 * list bean at the item's end tag. startDocument must run before the other callbacks, because it
 * creates the text buffer they append to and reset.
 */
package com.garreno.android.xmlparser.user.query;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.user.query.ChaseListBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>追号列表</p>
 * 
 */
public class ChaseListParser extends BaseHandler{

	/**
	 * Created once with the parser and never replaced, so getDataBean always returns this same
	 * instance.
	 */
	private ChaseListBean chaseListBean = new ChaseListBean();
	/**
	 * The item currently being filled, replaced with a new object at every ITEM start tag.
	 */
	private ChaseListBean.ChaseBean chaseBean;

	private StringBuilder builder;// 存储字符串的缓冲变量
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// The parser may deliver one element's text in several chunks, so the text is appended
		// rather than assigned.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);

		// The buffer is cleared at every start and end tag, so each value is the element's own
		// text.
		if (chaseListBean != null) {
			if (localName.equalsIgnoreCase(ChaseListBean.RESPCODE)) {
				chaseListBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(ChaseListBean.RESPMESG)) {
				chaseListBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(chaseListBean.ACCOUNT)) {
				chaseBean.setAccount(builder.toString());
			} else if (localName.equalsIgnoreCase(chaseListBean.AMOUNT)) {
				chaseBean.setAmount(builder.toString());
			} else if (localName.equalsIgnoreCase(chaseListBean.PLANNO)) {
				chaseBean.setPlanNo(builder.toString());
			} else if (localName.equalsIgnoreCase(chaseListBean.TYPE)) {
				chaseBean.setType(builder.toString());
			} else if (localName.equalsIgnoreCase(chaseListBean.TYPENAME)) {
				chaseBean.setTypeName(builder.toString());
			} else if (localName.equalsIgnoreCase(chaseListBean.MULTIPLE)) {
				chaseBean.setMultiple(builder.toString());
			} else if (localName.equalsIgnoreCase(chaseListBean.CHASETYPE)) {
				chaseBean.setChaseType(builder.toString());
			} else if (localName.equalsIgnoreCase(chaseListBean.CHASESTATUS)) {
				chaseBean.setChaseStatus(builder.toString());
			} else if (localName.equalsIgnoreCase(chaseListBean.ISSUECOUNT)) {
				chaseBean.setIssueCount(builder.toString());
			} else if (localName.equalsIgnoreCase(chaseListBean.TERM)) {
				chaseBean.setTerm(builder.toString());
			} else if (localName.equalsIgnoreCase(chaseListBean.ITEM)) {
				// The ITEM end tag passes the finished item to the list bean; later field tags
				// write to the next item created at its start tag.
				chaseListBean.setChaseItemDetail(chaseBean);
			}
			// 清理缓存
			builder.setLength(0);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		//开始时初始化解析数据存储空间
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// For a parent such as ITEM, this leaves only the text after its last child in the buffer,
		// and that text is ignored.
		builder.setLength(0);
		if(localName.equalsIgnoreCase(chaseListBean.ITEM)){
			// An inner-class instance bound to chaseListBean, one per ITEM element.
			chaseBean = chaseListBean.new ChaseBean();
		}
	}

	@Override
	public BaseBean getDataBean() {
		// Complete only after the parser has delivered the document's end.
		return chaseListBean;
	} 
}

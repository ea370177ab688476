/*
 * Builds a PushMsgListBean from a SAX stream of a push message list. Each "item" start tag creates
 * a fresh PushMsgItem. The closing tags of its child elements copy the collected text into that
 * item, and the closing "item" tag appends the item to the bean's list. Response code and message
 * go on the bean itself. The text buffer is created in startDocument, so parsing must begin there,
 * and it is emptied after every closing tag.
 */
package com.cysabex.widget.main.domain.parser;

import com.cysabex.widget.main.domain.pushmsg.PushMsgListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PushMsgListParser extends BaseHandler {

	/**
	 * Text gathered since the last closing tag; it is null until startDocument runs.
	 */
	private StringBuilder builder;
	private PushMsgListBean pushMsgListBean;
	/**
	 * Item currently being filled. Item-level tags are expected only after an "item" start has set
	 * it.
	 */
	private PushMsgListBean.PushMsgItem pushMsgItem;

	public PushMsgListParser() {
		pushMsgListBean = new PushMsgListBean();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// SAX may deliver one element's text in several calls, so text is appended rather than
		// replaced.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (pushMsgListBean != null) {
			// Tag names are compared ignoring case and the first match wins, so a tag equal to two
			// name fields only fills the earlier one.
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				pushMsgListBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				pushMsgListBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(pushMsgListBean.TITLE)) {
				pushMsgItem.setTitle(builder.toString());
			}else if (localName.equalsIgnoreCase(pushMsgListBean.Content)) {
				pushMsgItem.setContent(builder.toString());
			}else if (localName.equalsIgnoreCase(pushMsgListBean.MsgId)) {
				pushMsgItem.setMsgid(builder.toString());
			}else if (localName.equalsIgnoreCase(pushMsgListBean.PushId)) {
				pushMsgItem.setPushid(builder.toString());
			}else if(localName.equalsIgnoreCase(pushMsgListBean.creatTime)){
				pushMsgItem.setTime(builder.toString());
			}else if(localName.equalsIgnoreCase(pushMsgListBean.Pushtype)){
				pushMsgItem.setPushtype(builder.toString());
			}else if(localName.equalsIgnoreCase(pushMsgListBean.restype)){
				pushMsgItem.setResType(builder.toString());
			}else if(localName.equalsIgnoreCase(pushMsgListBean.PlanNo)){
				pushMsgItem.setPlanNo(builder.toString());
			}else if(localName.equalsIgnoreCase(pushMsgListBean.GameMsgID)){
				pushMsgItem.setGameMsgId(builder.toString());
			}else if(localName.equalsIgnoreCase(pushMsgListBean.OrderNo)){
				pushMsgItem.setOrderNo(builder.toString());
			}else if(localName.equalsIgnoreCase(pushMsgListBean.redirecturl)){
				pushMsgItem.setRedirecturl(builder.toString());
			}else if(localName.equalsIgnoreCase("giftId")){
				pushMsgItem.setGiftId(builder.toString());
			}else if(localName.equalsIgnoreCase("gameId")){
				pushMsgItem.setGameId(builder.toString());
			}else if (localName.equalsIgnoreCase(pushMsgListBean.PUSH)) {
				pushMsgListBean.setPushMsgList(pushMsgItem);
			} 
			// Reset after each closing tag, so a value holds only the text since the previous
			// closing tag. For example, <a>x</a><b>y</b> gives "y" for b, not "xy".
			builder.setLength(0);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(pushMsgListBean.PUSH)) {
			pushMsgItem = pushMsgListBean.new PushMsgItem();
		}
	}

	/**
	 * 获取数据bean
	 * 
	 * @return BaseBean
	 */
	public BaseBean getDataBean() {
		return pushMsgListBean;
	}
}

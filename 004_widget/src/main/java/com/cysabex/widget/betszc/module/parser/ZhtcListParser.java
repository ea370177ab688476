/*
 * SAX handler that builds one ZhtcInfoBean from a response. The tags named by RESPCODE and
 * RESPMESG set the bean's code and message, and each item element becomes a ListItem appended to
 * its list. The characters callback collects text in builder, and every end tag reads that text
 * and then clears it. startElement opens a new ListItem on item, endElement fills its fields, and
 * the closing item tag adds it. getDataBean hands back the bean once parsing is done.
 */
package com.cysabex.widget.betszc.module.parser;

import com.cysabex.widget.betszc.module.bean.ZhtcInfoBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ZhtcListParser extends BaseHandler {
	
	private ZhtcInfoBean infoBean;
	private ZhtcInfoBean.ListItem listItem;
	/**
	 * Created in startDocument, so characters and endElement rely on the parser calling
	 * startDocument first.
	 */
	private StringBuilder builder;
	
	public ZhtcListParser(){
		infoBean = new ZhtcInfoBean();
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		builder.append(ch,start,length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		// Matching uses localName and ignores case, so HOLDONID and holdonId reach the same
		// branch.
		if(infoBean!=null){
			if(localName.equalsIgnoreCase(ZhtcInfoBean.RESPCODE)){
				infoBean.setRespCode(builder.toString());
			}else if(localName.equalsIgnoreCase(ZhtcInfoBean.RESPMESG)){
				infoBean.setRespMesg(builder.toString());
			}else if(localName.equalsIgnoreCase("holdonId")){
				listItem.setHoldonId(builder.toString());
			}else if(localName.equalsIgnoreCase("numOfBuy")){
				listItem.setNumOfBuy(builder.toString());
			}else if(localName.equalsIgnoreCase("numOfGift")){
				listItem.setNumOfGift(builder.toString());
			}else if(localName.equalsIgnoreCase("activityName")){
				listItem.setActivityName(builder.toString());
			}else if(localName.equalsIgnoreCase("beginIssueTime")){
				listItem.setBeginIssueTime(builder.toString());
			}else if(localName.equalsIgnoreCase("endIssueTime")){
				listItem.setEndIssueTime(builder.toString());
			}else if(localName.equalsIgnoreCase("beginIssueNo")){
				listItem.setBeginIssueNo(builder.toString());
			}else if(localName.equalsIgnoreCase("endIssueNo")){
				listItem.setEndIssueNo(builder.toString());
			}else if(localName.equalsIgnoreCase("item")){
				// The item is added only at its own closing tag, after its field tags have filled
				// it.
				infoBean.list.add(listItem);
			}
			
			// Clearing on every end tag, matched or not, stops one element's text from running
			// into the next value.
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
		if(localName.equalsIgnoreCase("item")){
			listItem = new ZhtcInfoBean.ListItem();
		}
	}

	/**
	 * Returns the same bean the handler filled during parsing, so call it after the parse
	 * completes.
	 */
	public BaseBean getDataBean() {
		return infoBean;
	}
}

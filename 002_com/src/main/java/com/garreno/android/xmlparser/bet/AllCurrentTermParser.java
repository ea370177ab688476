/*
 * Builds per-game current issue details from one SAX pass. Each ITEM start tag opens a fresh
 * CurrentTermBean, the child end tags fill it, and the ITEM end tag files it under the last game
 * id seen. Response code and message go straight to the AllCurrentTermBean. The text buffer is
 * created in startDocument and cleared after every end tag.
 */
package com.garreno.android.xmlparser.bet;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.bet.AllCurrentTermBean;
import com.garreno.android.data.bet.CurrentTermBean;
import com.garreno.android.tool.Config;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * 说明：一次性获取所有彩种的期号信息，每个item对应一个彩种
 * </p>
 */

public class AllCurrentTermParser extends BaseHandler {

	private StringBuilder builder;
	private AllCurrentTermBean allCurrentTermBean = new AllCurrentTermBean();
	/**
	 * Not reset between items, so an item without its own game id element is filed under the
	 * previous item's id.
	 */
	private String gameId;
	private CurrentTermBean currentTermBean;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (allCurrentTermBean != null)
		{
			if (localName.equalsIgnoreCase(CurrentTermBean.RESPCODE))
				allCurrentTermBean.setRespCode(builder.toString());
			else if (localName.equalsIgnoreCase(CurrentTermBean.RESPMESG))
				allCurrentTermBean.setRespMesg(builder.toString());
			else if (localName.equalsIgnoreCase(allCurrentTermBean.GAMEID))
				gameId = builder.toString();
			else if (localName.equalsIgnoreCase("issueNo"))
			{
				// Before the first ITEM start there is no open entry, so issue, time, stop type,
				// description and title values closing earlier are dropped.
				if (currentTermBean!=null)
				{
					currentTermBean.setPeriodicalNum(builder.toString());
				}
			}
			else if (localName.equalsIgnoreCase("endTime"))
			{
				if (currentTermBean!=null)
				{
					currentTermBean.setDeadLine(builder.toString());
				}
			}
			else if (localName.equalsIgnoreCase(allCurrentTermBean.STOPTYPE))
			{
				if (currentTermBean!=null)
				{
					currentTermBean.setStopType(builder.toString());
				}
			}
			else if (localName.equalsIgnoreCase(allCurrentTermBean.DESC))
			{
				if (currentTermBean!=null)
				{
					currentTermBean.setDesc(builder.toString());
				}
			}
			else if (localName.equalsIgnoreCase(allCurrentTermBean.TITLE))
			{
				if (currentTermBean!=null)
				{
					currentTermBean.setTitle(builder.toString());
				}
			}
			else if (localName.equalsIgnoreCase(allCurrentTermBean.ITEM))
			{
				allCurrentTermBean.setAllTermInfo(gameId, currentTermBean);
				
				// 胜负14场的期号同样用于任九
				if(gameId.equalsIgnoreCase(Config.SF14)){
					// For an SF14 item, the same CurrentTermBean object is passed a second time
					// under the R9 key, so both keys are given one object.
					allCurrentTermBean.setAllTermInfo(Config.R9, currentTermBean);
				}
				
			}
			builder.setLength(0);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// A new entry is opened here rather than reused, so one item's fields never carry into the
		// next item's object.
		if (localName.equalsIgnoreCase(allCurrentTermBean.ITEM))
		{
			currentTermBean = new CurrentTermBean();
		}
	}

	@Override
	public BaseBean getDataBean() {
		return allCurrentTermBean;
	}
}

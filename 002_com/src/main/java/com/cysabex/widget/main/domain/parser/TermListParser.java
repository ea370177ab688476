/*
 * Parses a term list response into a TermListBean and also into the shared
 * AcpConfig.S_extendSetMap. Each "item" start creates a TermLotteryBean, which is filled from
 * child tags and stored on the closing "item" under the most recently read gameId. Each "planitem"
 * start creates a new string Vector. Its child values are appended in document order, and the
 * vector is put into the map under the last location value when "planitem" closes. startDocument
 * must run first because it creates the text buffer.
 */
package com.cysabex.widget.main.domain.parser;

import com.cysabex.widget.main.domain.term.TermListBean;
import com.cysabex.widget.main.domain.term.TermLotteryBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TermListParser extends BaseHandler {

	private StringBuilder builder;
	private TermLotteryBean currentTermBean;
	private TermListBean allCurrentTermBean;
	/**
	 * Values of one planitem in the order their tags close. For example, name, location and url
	 * give [name, location, url]; no keys are kept, so only position tells them apart.
	 */
	private Vector<String> moreconfiglist;
	/**
	 * Both values persist across elements, so an item or planitem uses whatever was read last,
	 * even if it came from an earlier block.
	 */
	private String gameId,location;

	public TermListParser() {
		allCurrentTermBean = new TermListBean();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (allCurrentTermBean != null) {

			// Response-level tags fill the list bean whether or not an item is open.
			if (localName.equalsIgnoreCase(TermLotteryBean.RESPCODE))
				allCurrentTermBean.setRespCode(builder.toString());
			else if (localName.equalsIgnoreCase(TermLotteryBean.RESPMESG))
				allCurrentTermBean.setRespMesg(builder.toString());
			else if (localName.equalsIgnoreCase("gameId"))
				gameId = builder.toString();
			// Runs only once an "item" has started. The bean is not reset when the item closes.
			if (currentTermBean != null) {
				if (localName.equalsIgnoreCase("issueNo"))
					currentTermBean.issueNo = builder.toString();
				else if (localName.equalsIgnoreCase("endTime"))
					currentTermBean.endTime = builder.toString();
				else if (localName.equalsIgnoreCase("stopType"))
					currentTermBean.stopType = builder.toString();
	        		else if (localName.equalsIgnoreCase("prizePool"))
					currentTermBean.prizePool = builder.toString();
				else if (localName.equalsIgnoreCase("desc"))
					currentTermBean.desc = builder.toString();
				else if (localName.equalsIgnoreCase("title"))
					currentTermBean.title = builder.toString();
				else if (localName.equalsIgnoreCase("smallIcon"))
					currentTermBean.smallIcon = builder.toString();
				else if (localName.equalsIgnoreCase("iconStatus"))
					currentTermBean.iconStatus = builder.toString();
				else if (localName.equalsIgnoreCase("item"))
					allCurrentTermBean.setAllTermInfo(gameId, currentTermBean);
			}
			// Checked independently of the item chain above, so these tags are handled even inside
			// an item. Each appends to the current planitem's vector, which exists only after a
			// "planitem" start.
			if(localName.equalsIgnoreCase("name")){
				moreconfiglist.addElement(builder.toString());
			} else if (localName.equalsIgnoreCase("location")) {
				// Kept as well as appended, because the closing "planitem" uses it as the map key.
				location = builder.toString();
				moreconfiglist.addElement(location);
			} else if (localName.equalsIgnoreCase("url"))
				moreconfiglist.addElement(builder.toString());
			else if (localName.equalsIgnoreCase("playSmallIcon"))
				moreconfiglist.addElement(builder.toString());
			else if (localName.equalsIgnoreCase("playIconStatus"))
				moreconfiglist.addElement(builder.toString());
			else if (localName.equalsIgnoreCase("picUrl"))
				moreconfiglist.addElement(builder.toString());
			else if (localName.equalsIgnoreCase("planitem"))
				AcpConfig.S_extendSetMap.put(location, moreconfiglist);

			// Reset after every closing tag, so each value is only the text since the previous
			// closing tag.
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
		// Start tags only create fresh containers; all values are taken on closing tags.
		if (localName.equalsIgnoreCase("item"))
			currentTermBean = new TermLotteryBean();
		else if(localName.equalsIgnoreCase("planitem"))
			moreconfiglist = new Vector<String>();
	}

	/**
	 * 获取数据bean
	 * 
	 * @return BaseBean
	 */
	public BaseBean getDataBean() {
		return allCurrentTermBean;
	}
}

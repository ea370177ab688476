/*
 * SAX handler that fills one AllCurrentTermBean from a reply that lists the current term of each
 * game. startDocument creates the text buffer and characters appends to it. Each end tag copies
 * the text into the bean, the term being built or the plan info list, then clears the buffer.
 * startElement starts a new CurrentTermBean at each item and a new infoList at each planitem, and
 * the closing item tag stores the term under the most recent gameId. Element names are matched
 * case-insensitively.
 */
package com.cysabex.widget.user.domain.auth;

import com.cysabex.widget.user.domain.data.AllCurrentTermBean;
import com.cysabex.widget.user.domain.data.CurrentTermBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AllCurrentTermHandler extends BaseHandler {
	/**
	 * Created with the handler and returned by getDataBean, and each closing item adds its term to
	 * it.
	 */
	private AllCurrentTermBean		allTerms	= new AllCurrentTermBean();
	private CurrentTermBean			currentTerm;
	private StringBuilder			textBuffer;
	private String					gameId;

	private Vector<String>			infoList;
	private String					location;

	/**
	 * 将读取到的字符追加到缓冲区
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// startDocument must have run first, because textBuffer is created only there.
		textBuffer.append(ch, start, length);
	}
	@Override
	public void endElement(String uri, String name, String qName)
			throws SAXException {
		super.endElement(uri, name, qName);
		if (allTerms != null) {
			if (name.equalsIgnoreCase(CurrentTermBean.RESPCODE)) {
				// 响应码
				allTerms.setRespCode(textBuffer.toString());
			} else if (name.equalsIgnoreCase(CurrentTermBean.RESPMESG)) {
				// 错误信息
				 allTerms.setRespMesg(textBuffer.toString());
			} else if (name.equalsIgnoreCase(allTerms.GAMEID)) {
				// Only the latest gameId is kept, so an item is stored under whichever gameId
				// closed most recently before it, which may come from an earlier item.
				gameId = textBuffer.toString();
			} else if (name.equalsIgnoreCase("issueNo")) {
				// 当前期编号
				if (currentTerm != null)
					currentTerm.setPeriodicalNum(textBuffer.toString());
			} else if (name.equalsIgnoreCase("endTime")) {
				// 截止时间
				if (currentTerm != null)
					currentTerm.setDeadLine(textBuffer.toString());
			} else if (name.equalsIgnoreCase(allTerms.STOPTYPE)) {
				// 截止方式
				if (currentTerm != null)
					currentTerm.setStopType(textBuffer.toString());
			} else if (name.equalsIgnoreCase(allTerms.PRIZEPOOL)) {
				// 奖金池
				if (currentTerm != null)
					currentTerm.setPrizePool(textBuffer.toString());
			} else if (name.equalsIgnoreCase(allTerms.DESC)) {
				// 描述
				if (currentTerm != null)
					currentTerm.setDesc(textBuffer.toString());
			} else if (name.equalsIgnoreCase(allTerms.TITLE)) {
				// 标题
				if (currentTerm != null)
					currentTerm.setTitle(textBuffer.toString());
			} else if (name.equalsIgnoreCase(allTerms.SMALLICON)) {
				// 标志
				if (currentTerm != null)
					currentTerm.smallIcon = textBuffer.toString();
			} else if (name.equalsIgnoreCase(allTerms.ICONSTATUS)) {
				// 标志状态
				if (currentTerm != null)
					currentTerm.iconStatus = textBuffer.toString();
			} else if (name.equalsIgnoreCase(allTerms.ITEM)) {
				// Stores the term built since the item start tag; currentTerm is not reset here,
				// so it keeps its fields until the next item start replaces it.
				allTerms.setAllTermInfo(gameId, currentTerm);
			} else if (name.equalsIgnoreCase(allTerms.GAMENAME)) {
				// infoList exists only after a planitem start tag; a game name, location or URL
				// closing before one would reach a null list.
				infoList.addElement(textBuffer.toString());
			} else if (name.equalsIgnoreCase(allTerms.LOCATION)) {
				location = textBuffer.toString();
				infoList.addElement(location);
			} else if (name.equalsIgnoreCase(allTerms.URL)) {
				infoList.addElement(textBuffer.toString());
			} else if (name.equalsIgnoreCase("planitem")) {
			}
			// Because the buffer is cleared only at end tags, each value is all text since the
			// previous end tag, so whitespace between tags stays at the front of a value.
			textBuffer.setLength(0);
		}
	}
	/**
	 * 开始解析 新建一个StringBuilder
	 */
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		textBuffer = new StringBuilder();
	}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equalsIgnoreCase(allTerms.ITEM)) {
			currentTerm = new CurrentTermBean();
		} else if (localName.equalsIgnoreCase("planitem")) {

			infoList = new Vector<String>();
		}
	}
	@Override
	public BaseBean getDataBean() {
		return allTerms;
	}
}

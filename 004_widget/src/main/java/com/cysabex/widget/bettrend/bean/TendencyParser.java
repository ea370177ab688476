/*
 * Reads a betting-tendency XML response with SAX into one TendencyBean. startDocument creates the
 * text buffer. Each "item" start tag creates a fresh item, characters collects element text, and
 * endElement stores that text into the response code, the message or the current item's fields.
 * When an item's area element closes, the red or blue maximum is updated and the item is filed
 * into the red or blue list. Within an item, betCount must close before area, because the maximum
 * is computed from the bet count already stored on the item.
 */
package com.cysabex.widget.bettrend.bean;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 走势XML数据解释器
 * 
 * @MoudleName 投注走势集
 */
public class TendencyParser extends BaseHandler {

	// 走势集POJO
	private TendencyBean tendencyBean = new TendencyBean();

	// 走势POJO
	private TendencyBean.TendencyItemBean tendencyItemBean;

	/**
	 * Created in startDocument and emptied after every end tag, so it only ever holds the text of
	 * the element that is closing.
	 */
	private StringBuilder builder;
	
	//最大投注额
	private int maxRed = 0;
	/**
	 * Parser-side copies of the running maxima; each rise is pushed into the bean through setMax
	 * or setMaxBlue.
	 */
	private int maxBlue=0;
	
	//区域
	private boolean isRed=true;

	public TendencyParser() {
		super();
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {

		super.characters(ch, start, length);
		// SAX may deliver one element's text in several chunks, so the chunks are appended rather
		// than assigned.
		builder.append(ch, start, length);
	}

	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (tendencyBean != null) {
			// RESPCODE and RESPMESG are inherited from BaseBean. The tag names are checked in
			// order and at most one branch runs per end tag.
			if (localName.equalsIgnoreCase(tendencyBean.RESPCODE)) {
				// 响应码
				tendencyBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(tendencyBean.RESPMESG)) {
				// 交互说明
				tendencyBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(tendencyBean.ISSUENO)) {
				// 走势期号
				tendencyItemBean.setIssueNo(builder.toString());
			} else if (localName.equalsIgnoreCase(tendencyBean.CODE)) {
				// code
				tendencyItemBean.setCode(builder.toString());
			} else if (localName.equalsIgnoreCase(tendencyBean.BETCOUNT)) {
				// 投注数
				int betCount=0;
				try{
				// Surrounding whitespace is trimmed before parsing. Empty or non-numeric text
				// leaves the count at 0 instead of aborting the parse.
				betCount=Integer.parseInt(builder.toString().trim());
				}catch(Exception e){
				}
				tendencyItemBean.setBetCount(betCount);
			} else if (localName.equalsIgnoreCase(tendencyBean.AREA)) {
				// 区域
				tendencyItemBean.setArea(builder.toString());
				// This is the count stored when this item's betCount element closed; it stays 0 if
				// that element has not closed yet.
				int betCount=tendencyItemBean.getBetCount();
				
				// The maximum is updated only for "red" or "blue" (ignoring case).
				if(tendencyItemBean.getArea().equalsIgnoreCase("red")&&maxRed<betCount){
					maxRed=betCount;
					tendencyBean.setMax(maxRed);
				}
				if(tendencyItemBean.getArea().equalsIgnoreCase("blue")&&maxBlue<betCount){
					maxBlue=betCount;
					tendencyBean.setMaxBlue(maxBlue);
				}
				// Only the text "red", ignoring case, goes to the red list; every other area
				// value, including "blue", goes to the blue list.
				if(builder.toString().equalsIgnoreCase("red")){
					tendencyBean.setTransItemVectorRed(tendencyItemBean);
				}else{
					tendencyBean.setTransItemVectorblue(tendencyItemBean);
				}
			}
			
			// Runs after every end tag, including tags not matched above, so text from one element
			// cannot carry into the next.
			builder.setLength(0);
		}
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		builder = new StringBuilder();
	}

	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Each item start replaces the current item. The previous item stays referenced only if
		// its area element already filed it into a list.
		if (localName.equalsIgnoreCase(tendencyBean.ITEM)) {
			// 建立走势POJO
			tendencyItemBean = tendencyBean.new TendencyItemBean();
		
		}
	}

	/**
	 * Returns the same bean on every call. The bean and the maxima are never reset, so a second
	 * document parsed with this instance adds to the first document's data.
	 */
	public BaseBean getDataBean() {
		return tendencyBean;
	}

}

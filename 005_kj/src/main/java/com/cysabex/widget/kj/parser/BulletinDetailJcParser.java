/*
 * SAX handler that turns one score-detail XML response into a BulletinDetailJcBean. startDocument
 * creates the text buffer, and characters appends each chunk to it. startElement opens a fresh
 * DetailJcItem on every item tag. endElement copies the buffered text into the matching field of
 * either the bean or the current item, then clears the buffer. Closing an item appends the current
 * item to the bean, so item-level values always land in the item opened most recently; getDataBean
 * hands back the bean once parsing ends.
 */
package com.cysabex.widget.kj.parser;

import com.cysabex.widget.kj.bean.BulletinDetailJcBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 竞彩比分详情解析类
 * 
 * 
 */
public class BulletinDetailJcParser extends BaseHandler {

	/**
	 * This buffer is the class's own, separate from the builder that BaseHandler gives subclasses.
	 * It is created in startDocument, which SAX calls before any characters event.
	 */
	private StringBuilder builder;
	/**
	 * Created with the parser and filled across the whole document, so one parser instance serves
	 * one response.
	 */
	private BulletinDetailJcBean detailBean = new BulletinDetailJcBean();
	/**
	 * The item currently being filled; it is replaced on each item start tag and is null before
	 * the first one.
	 */
	private BulletinDetailJcBean.DetailJcItem detailItem;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// Text for one element can arrive over several characters calls, so the chunks are
		// appended and read only when the element ends.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (detailBean != null) {
			// Tag names are compared ignoring case, and the first branch in the chain whose name
			// matches takes the text.
			if (localName.equalsIgnoreCase(BulletinDetailJcBean.RESPCODE)) {
				detailBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BulletinDetailJcBean.RESPMESG)) {
				detailBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.TP)) {
				detailBean.setTP(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.MATCHNO)) {
				// Item-level tags write into detailItem, so they must appear inside an item
				// element, because detailItem is null before the first item start.
				detailItem.setMatchNo(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.MATCHNAME)) {
				detailItem.setMatchName(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.HOMETEAM)) {
				// Team names and the concede value are trimmed of surrounding whitespace. Other
				// fields keep the buffered text exactly as it is, including line breaks.
				detailItem.setHomeTeam(builder != null ? builder.toString()
						.trim() : null);
			} else if (localName.equalsIgnoreCase(detailBean.GUESTTEAM)) {
				detailItem.setGuestTeam(builder != null ? builder.toString()
						.trim() : null);
			} else if (localName.equalsIgnoreCase(detailBean.CONCEDE)) {
				detailItem.setConcede(builder != null ? builder.toString()
						.trim() : null);
			} else if (localName.equalsIgnoreCase(detailBean.HALFSCORE)) {
				detailItem.setHalfScore(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.SPVALUE)) {
				detailItem.setSpValue(builder.toString());
			} else if (localName.equalsIgnoreCase("score")) {
				detailItem.setScore(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.RESULT)) {
				detailItem.setResult(builder.toString());
			} else if (localName.equalsIgnoreCase(detailBean.ODDS)) {
				detailItem.setOdds(builder.toString());
			} else if (localName.equalsIgnoreCase("matchTime")) {
				detailItem.setMatchTime(builder.toString());
			} else if (localName.equalsIgnoreCase("resultsfsp")) {
				detailItem.setResultSfsp(builder.toString());
			} else if (localName.equalsIgnoreCase("resultSf")) {
				detailItem.setResultSf(builder.toString());
			} else if (localName.equalsIgnoreCase("item")) {
				// Adds the finished item to the bean. The next item start creates a new object, so
				// items already added are not overwritten.
				detailBean.setTransItem(detailItem);
			} else if(localName.equalsIgnoreCase("betId")) {
				detailItem.setBetId(builder.toString());
			} else if (localName.equalsIgnoreCase("resultSpf")) {
				detailItem.setResultSpf(builder.toString());
			} else if (localName.equalsIgnoreCase("resultSxds")) {
				detailItem.setResultSxds(builder.toString());
			} else if (localName.equalsIgnoreCase("resultJqs")) {
				detailItem.setResultJqs(builder.toString());
			} else if (localName.equalsIgnoreCase("resultBf")) {
				detailItem.setResultBf(builder.toString());
			} else if (localName.equalsIgnoreCase("resultBcsfp")) {
				detailItem.setResultBqcSpf(builder.toString());
			} else if (localName.equalsIgnoreCase("resultbcsfp")) {
				detailItem.setResultBqcSpf(builder.toString());
			} else if (localName.equalsIgnoreCase("resultrqspf")) {
				detailItem.setResultRfSpf(builder.toString());
			} else if (localName.equalsIgnoreCase("resultJqs")) {
				detailItem.setResultJqs(builder.toString());
			} else if (localName.equalsIgnoreCase("resultBf")) {
				detailItem.setResultBf(builder.toString());
			} else if (localName.equalsIgnoreCase("resultSf")) {
				detailItem.setResultSf(builder.toString());
			} else if (localName.equalsIgnoreCase("resultRfsf")) {
				detailItem.setResultRfsf(builder.toString());
			} else if (localName.equalsIgnoreCase("resultDxf")) {
				detailItem.setResultDxf(builder.toString());
			} else if (localName.equalsIgnoreCase("resultSpfSp")) {
				// SP values come from either result...Sp tags or oddsSingle... tags that share
				// setters, such as resultSpfSp and oddsSingleSpfno both calling setSpSpf, so
				// whichever tag comes later in an item wins.
				detailItem.setSpSpf(builder.toString());
			} else if (localName.equalsIgnoreCase("resultSxdsSp")) {
				detailItem.setSpSxds(builder.toString());
			} else if (localName.equalsIgnoreCase("resultJqsSp")) {
				detailItem.setSpJqs(builder.toString());
			} else if (localName.equalsIgnoreCase("resultBfSp")) {
				detailItem.setSpBf(builder.toString());
			} else if (localName.equalsIgnoreCase("resultBcsfpSp")) {
				detailItem.setSpBqcSpf(builder.toString());
			} else if (localName.equalsIgnoreCase("resultRqspfSp")) {
				detailItem.setSpRfSpf(builder.toString());
			} else if (localName.equalsIgnoreCase("resultJqsSp")) {
				detailItem.setSpJqs(builder.toString());
			} else if (localName.equalsIgnoreCase("resultBfSp")) {
				detailItem.setSpBf(builder.toString());
			} else if (localName.equalsIgnoreCase("oddsSingleSf")) {
				detailItem.setSpSf(builder.toString());
			} else if (localName.equalsIgnoreCase("oddsSingleRfsf")) {
				detailItem.setSpRfsf(builder.toString());
			} else if (localName.equalsIgnoreCase("oddsSingleDxf")) {
				detailItem.setSpDxf(builder.toString());
			} else if (localName.equalsIgnoreCase("resultsfsp")) {
				detailItem.setResultSfsp(builder.toString());
			} else if (localName.equalsIgnoreCase("oddsSingleSpfno")) {
				detailItem.setSpSpf(builder.toString());
			} else if (localName.equalsIgnoreCase("oddsSingleSpf")) {
				// oddsSingleSpf fills setSpRfSpf, while oddsSingleSpfno above fills setSpSpf.
				detailItem.setSpRfSpf(builder.toString());
			} else if (localName.equalsIgnoreCase("oddsSingleZjqs")) {
				detailItem.setSpJqs(builder.toString());
			} else if (localName.equalsIgnoreCase("oddsSingleBqcspf")) {
				detailItem.setSpBqcSpf(builder.toString());
			} else if (localName.equalsIgnoreCase("advancedScore")) {
				// The advancedScore text is stored through setCiticalScore.
				detailItem.setCiticalScore(builder.toString());
			} else if (localName.equalsIgnoreCase("score")) {
				detailItem.setScore(builder.toString());
			} else if (localName.equalsIgnoreCase("matchTime")) {
				detailItem.setMatchTime(builder.toString());
			} else if (localName.equalsIgnoreCase("item")) {
				detailBean.setTransItem(detailItem);
			}
			// This check sits outside the else-if chain, so issueStr is tested after whatever
			// branch ran; its text goes to the bean's other-issue field.
			if (localName.equalsIgnoreCase("issueStr"))
				detailBean.setOtherIssue(builder.toString());
			// Clearing after every end tag means the buffer holds only the text since the previous
			// end tag; for a parent such as item, that is just the whitespace after its last
			// child.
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
		if (localName.equalsIgnoreCase("item")) {
			// Creates an inner-class instance bound to detailBean, which starts empty for each
			// item.
			detailItem = detailBean.new DetailJcItem();
		}
	}

	/**
	 * Returns the same object the parser filled; because it is typed as BaseBean, using it as a
	 * BulletinDetailJcBean needs a cast.
	 */
	public BaseBean getDataBean() {

		return detailBean;
	}
}

/*
 * SAX handler that builds a LotteryInfoBean from a draw-information response. Most closing tags
 * set a field on the top-level bean, such as game, issue, open time, bet money, pools, prizes,
 * result and lucky blue ball. Two kinds of nested record are built alongside: an ItemBean for each
 * prize-level item (level, win, money) and a MatchBean for each match item (teams, final result,
 * score). Each record is created when its start tag opens and added to the bean when that tag
 * closes. Text is gathered in the class's own buffer, created in startDocument and cleared after
 * every end tag.
 */
package com.cysabex.widget.kj.parser;

import com.cysabex.widget.kj.bean.LotteryInfoBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 开奖信息解析类
 * 
 *
 */
public class LotteryInfoParser extends BaseHandler {

	/**
	 * Chunks are appended because an element's text can arrive over several characters calls.
	 */
	private StringBuilder builder;
	/**
	 * One bean per parser instance; every record in the document accumulates in it.
	 */
	private LotteryInfoBean lotteryInfoBean = new LotteryInfoBean();
	/**
	 * The current prize-level record; it is replaced at each ITEM start and is null before the
	 * first one.
	 */
	private LotteryInfoBean.ItemBean itemBean;
	/**
	 * The current match record; it is replaced at each MATCHITEM start and is null before the
	 * first one.
	 */
	private LotteryInfoBean.MatchBean matchBean;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);

		if (lotteryInfoBean != null) {
			// Matching ignores case and stops at the first equal name.
			if (localName.equalsIgnoreCase(
					LotteryInfoBean.RESPCODE)) {
				lotteryInfoBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(
					LotteryInfoBean.RESPMESG)) {
				lotteryInfoBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase(
					lotteryInfoBean.GAMEID)) {
				lotteryInfoBean.setGameId(builder.toString());
			} else if (localName.equalsIgnoreCase(
					lotteryInfoBean.ISSUENO)) {
				lotteryInfoBean.setIssueNo(builder.toString());
			} else if (localName.equalsIgnoreCase(
					lotteryInfoBean.OPENTIME)) {
				lotteryInfoBean.setOpenTime(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.BETMONEY)) {
				lotteryInfoBean.setBetMoney(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.R9BETMONEY)) {
				lotteryInfoBean.setR9BetMoney(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.PRIZEPOOL)) {
				lotteryInfoBean.setPrizePool(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.PREVPRIZEPOOL)) {
				lotteryInfoBean.setPrevprizepool(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.PRIZE)) {
				lotteryInfoBean.setPrize(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.SECONDPRIZE)) {
				lotteryInfoBean.setSecondprize(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.RESULT)) {
				lotteryInfoBean.setResult(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.HOMETEAM)) {
				// Match fields write to matchBean, so these tags must sit inside a MATCHITEM
				// element.
				matchBean.setHometeam(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.LUCKY_BLUE_BALL)) {
				// The lucky blue ball value goes on the top-level bean, not on the current match.
				lotteryInfoBean.setLuckBlueBall(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.GUESTTEAM)) {
				matchBean.setGuestteam(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.FINALRESULT)) {
				matchBean.setFinalresult(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.FINALSCORE)) {
				// The FINALSCORE tag fills the match's score field.
				matchBean.setScore(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.MATCHITEM)) {
				// Closing a match appends it through setTeams; the next MATCHITEM start creates a
				// new object.
				lotteryInfoBean.setTeams(matchBean);
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.LEVEL)) {
				itemBean.setLevel(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.WIN)) {
				itemBean.setWin(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.MONEY)) {
				itemBean.setMoney(builder.toString());
			} else if (localName
					.equalsIgnoreCase(lotteryInfoBean.ITEM)) {
				// Closing a prize-level item appends it through setBonusLevel.
				lotteryInfoBean.setBonusLevel(itemBean);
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
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Only these two start tags create nested records; every other start tag is left to the
		// base handler.
		if (localName.equalsIgnoreCase(
				lotteryInfoBean.ITEM)) {
			itemBean = lotteryInfoBean.new ItemBean();
		} else if (localName.equalsIgnoreCase(
				lotteryInfoBean.MATCHITEM)) {
			matchBean = lotteryInfoBean.new MatchBean();
		}
	}

	public BaseBean getDataBean() {

		return lotteryInfoBean;
	}

}

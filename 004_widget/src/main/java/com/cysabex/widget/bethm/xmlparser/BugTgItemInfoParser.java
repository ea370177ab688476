/*
 * Turns the SAX events of a single bet-plan detail response into one BugTgItemInfoBean.
 * startDocument creates the shared text buffer. characters appends text to it, startElement clears
 * it, and endElement copies it into the bean field whose tag name matches, then clears it again.
 * Each item element opens a new Detail in con, its contentstr and contentjson children fill that
 * Detail, and the closing item tag adds it to the bean, which getDataBean hands back.
 */
package com.cysabex.widget.bethm.xmlparser;

import com.cysabex.widget.bethm.data.BugTgItemInfoBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *     获取投注项详情xml解析器
 */
public class BugTgItemInfoParser extends BaseHandler {
	/**
	 * Created once with the parser, not per document, so parsing a second document with the same
	 * instance writes into the same bean.
	 */
	private BugTgItemInfoBean bugTgItemInfoBean = new BugTgItemInfoBean();
	/**
	 * The Detail being filled for the item element currently open; it is replaced at each item
	 * start tag.
	 */
	public BugTgItemInfoBean.Detail con;
	/**
	 * Holds the text collected since the last start or end tag; it exists only after startDocument
	 * has run, so the callbacks below need a SAX parse that begins with a document start.
	 */
	private StringBuilder builder;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// One element's text may arrive over several characters calls, so it is appended rather
		// than assigned.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (bugTgItemInfoBean == null) {
			return;
		}
		// Tags are matched with equalsIgnoreCase, so for example gameid and GAMEID both reach the
		// gameId branch below; the chain stops at its first match.
		if (localName.equalsIgnoreCase(BugTgItemInfoBean.RESPCODE)) {
			bugTgItemInfoBean.setRespCode(builder.toString());
		} else if (localName.equalsIgnoreCase(BugTgItemInfoBean.RESPMESG)) {
			bugTgItemInfoBean.setRespMesg(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.GAME)) {
			bugTgItemInfoBean.setGame(builder.toString());
		} else if (localName.equalsIgnoreCase("gameId")) {
			bugTgItemInfoBean.gameId = builder.toString();
		} else if (localName.equalsIgnoreCase("homeTeam")) {
			bugTgItemInfoBean.homeTeam = builder.toString();
		} else if (localName.equalsIgnoreCase("orderNo")) {
			bugTgItemInfoBean.orderNo = builder.toString();
		} else if (localName.equalsIgnoreCase("planNo")) {
			bugTgItemInfoBean.planNo = builder.toString();
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.ISSUENO)) {
			bugTgItemInfoBean.setIssueNo(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.ACCOUNT)) {
			bugTgItemInfoBean.setAccount(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.ENCODEACCOUNT)) {
			bugTgItemInfoBean.setEncodeAccount(builder.toString());
		} else if (localName
				.equalsIgnoreCase(bugTgItemInfoBean.RESERVERSCORE)) {
			bugTgItemInfoBean.setReserverScore(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.PLAYTYPE)) {
			bugTgItemInfoBean.setPlayType(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.CONTENT)) {
			bugTgItemInfoBean.setContent(builder.toString());
		} else if (localName
				.equalsIgnoreCase(bugTgItemInfoBean.SURPLUESPART)) {
			bugTgItemInfoBean.setSurplusPart(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.PROCESS)) {
			bugTgItemInfoBean.setProcess(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.PLANSTATUS)) {
			bugTgItemInfoBean.setPlanStatus(builder.toString());
		} else if (localName.equalsIgnoreCase("privatetype")) {
			bugTgItemInfoBean.setPrivateType(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.TITLE)) {
			bugTgItemInfoBean.setTitle(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.DESC)) {
			bugTgItemInfoBean.setDesc(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.BETCONTENT)) {
			bugTgItemInfoBean.setBetContent(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.PUBLICTYPE)) {
			bugTgItemInfoBean.setPublicType(builder.toString());
		} else if (localName.equalsIgnoreCase("publicTypeId")) {
			bugTgItemInfoBean.publicTypeId = builder.toString();
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.TOTALPART)) {
			bugTgItemInfoBean.setTotalPart(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.PERAMOUNT)) {
			bugTgItemInfoBean.setPerAmount(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.SOLDPART)) {
			bugTgItemInfoBean.setSoldPart(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.BUYPART)) {
			bugTgItemInfoBean.setBuyPart(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.RESERVEPART)) {
			bugTgItemInfoBean.setReservePart(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.TIME)) {
			bugTgItemInfoBean.setTime(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.MULTIPLE)) {
			bugTgItemInfoBean.setMultiple(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.AMOUNT)) {
			bugTgItemInfoBean.setAmount(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.PRIZEDEDUCT)) {
			bugTgItemInfoBean.setPrizeDeduct(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.ORGAMOUT)) {
			bugTgItemInfoBean.setOrgAmount(builder.toString());
		} else if (localName.equalsIgnoreCase(bugTgItemInfoBean.JOINEDPERSON)) {
			bugTgItemInfoBean.setJoinedPerson(builder.toString());
		} else if (bugTgItemInfoBean.ACCOUNT_FULL.equals(localName)) {
			bugTgItemInfoBean.setAccountFull(builder.toString());
		} else if (localName.equalsIgnoreCase("joinEndTime")) {
			bugTgItemInfoBean.setJoinEndTime(builder.toString());
		} else if (localName.equalsIgnoreCase("selectTypeDesc")) {
			bugTgItemInfoBean.setSelectTypeDesc(builder.toString());
		} else if (localName.equalsIgnoreCase("processReserve")) {
			bugTgItemInfoBean.setProcessReserve(builder.toString());
		} else if (localName.equalsIgnoreCase("profit")) {
			bugTgItemInfoBean.setProfit(builder.toString());
		} else if (localName.equalsIgnoreCase("follower")) {
			bugTgItemInfoBean.setFollower(builder.toString());
		} else if (localName.equalsIgnoreCase("gplanCount")) {
			bugTgItemInfoBean.setGplanCount(builder.toString());
		} else if (localName.equalsIgnoreCase("floatAmount")) {
			bugTgItemInfoBean.setFloatAmount(builder.toString());
		} else if (localName.equalsIgnoreCase("hotStatus")) {
			bugTgItemInfoBean.setHotStatus(builder.toString());
		} else if (localName.equalsIgnoreCase("autoCount")) {
			bugTgItemInfoBean.setAutoCount(builder.toString());
		} else if (localName.equalsIgnoreCase("winStatusId")) {
			bugTgItemInfoBean.setWinStatus(builder.toString());
		} else if (localName.equalsIgnoreCase("totalAmount")) {
			bugTgItemInfoBean.setTotalAmount(builder.toString());
		} else if (localName.equalsIgnoreCase("historyAmount")) {
			bugTgItemInfoBean.setHistoryAmount(builder.toString());
		} else if (localName.equalsIgnoreCase("betType")) {
			bugTgItemInfoBean.setBetType(builder.toString());
		} else if ("selectType".equals(localName)) {
			// -1 when the value is not a number
			int selectType = -1;
			try {
				// For example "12" gives 12, while "" or "abc" throw and leave -1.
				selectType = Integer.parseInt(builder.toString());
			} catch (Exception e) {
			}
			bugTgItemInfoBean.setSelectType(selectType);
		} else if ("upload".equals(localName)) {
			// only 0 means not uploaded; unparsable values count as uploaded
			boolean upload = true;
			try {
				// For example "0" and "00" give 0 and clear the flag, "2" keeps it true, and " 0"
				// with a space throws and also keeps it true.
				int flag = Integer.parseInt(builder.toString());
				switch (flag) {
				case 0:
					upload = false;
					break;
				default:
					upload = true;
					break;
				}
			} catch (Exception e) {
			}
			bugTgItemInfoBean.setUpload(upload);
		}
		// Runs after the field chain on every end tag, whether or not that chain matched;
		// contentstr and contentjson go into con, so they are expected inside an item whose start
		// tag created it.
		if (localName.equalsIgnoreCase("item")) {
			// The Detail is added only when its item closes, after its children have filled it.
			bugTgItemInfoBean.addContent(con);
		} else if (localName.equalsIgnoreCase("contentstr")) {
			con.contentstr = builder.toString();
		} else if (localName.equalsIgnoreCase("contentjson")) {
			con.jsonContent = builder.toString();
		}
		// Clearing after every end tag means a container element's text holds only what follows
		// its last child, never its children's values.
		builder.setLength(0);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Every other callback appends to or clears this buffer, so it must exist before the first
		// element event.
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase("item")) {
			// Detail is an inner class bound to this bean instance, so each entry belongs to the
			// bean that will hold it.
			con = bugTgItemInfoBean.new Detail();
		}
		// Clearing at each start tag drops text between the previous tag and this one, so the
		// value holds only this element's own text.
		builder.setLength(0);
	}

	/**
	 * Returns the bean filled so far; read it once the parse ends, because fields are set only as
	 * their end tags arrive.
	 */
	public BaseBean getDataBean() {
		return bugTgItemInfoBean;
	}

}

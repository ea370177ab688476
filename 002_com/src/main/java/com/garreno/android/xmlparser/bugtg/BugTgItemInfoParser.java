/*
 * Copies a flat XML response into one BugTgItemInfoBean. characters gathers text, and endElement
 * compares the closing tag name case-insensitively against the bean's tag constants. It stores the
 * text through the matching setter, and the buffer is cleared after every end tag. No child
 * objects are created, so nesting and order of tags do not matter. A repeated tag calls its setter
 * again with the new text. Tags that match no constant only clear the buffer.
 */
package com.garreno.android.xmlparser.bugtg;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.bugtg.BugTgItemInfoBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BugTgItemInfoParser extends BaseHandler {

    // 数据对象
    private BugTgItemInfoBean bugTgItemInfoBean = new BugTgItemInfoBean();
    // 存放每个节点的文本
    private StringBuilder builder;

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        // Appending covers text delivered in several chunks for one element.
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
        super.endElement(uri, localName, name);
        if (bugTgItemInfoBean == null)
            return;
        // Every value is stored as a raw string. No number parsing happens here, so counts and
        // amounts are passed on exactly as received.
        if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
            bugTgItemInfoBean.setRespCode(builder.toString());
        } else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
            bugTgItemInfoBean.setRespMesg(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgItemInfoBean.GAME)) {
            bugTgItemInfoBean.setGame(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgItemInfoBean.ISSUENO)) {
            bugTgItemInfoBean.setIssueNo(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgItemInfoBean.ACCOUNT)) {
            bugTgItemInfoBean.setAccount(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgItemInfoBean.RESERVERSCORE)) {
            bugTgItemInfoBean.setReserverScore(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgItemInfoBean.PLAYTYPE)) {
            bugTgItemInfoBean.setPlayType(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgItemInfoBean.CONTENT)) { 
        	// The buffer keeps everything since the previous end tag, so whitespace before this
        	// tag's start becomes part of the stored value.
        	bugTgItemInfoBean.setContent(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgItemInfoBean.SURPLUESPART)) { 
        	bugTgItemInfoBean.setSurplusPart(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgItemInfoBean.PROCESS)) {
            bugTgItemInfoBean.setProcess(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgItemInfoBean.PLANSTATUS)) {
            bugTgItemInfoBean.setPlanStatus(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgItemInfoBean.PUBLICTYPE)) {
            bugTgItemInfoBean.setPrivateType(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgItemInfoBean.TITLE)) { 
        	bugTgItemInfoBean.setTitle(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgItemInfoBean.DESC)) { 
        	bugTgItemInfoBean.setDesc(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgItemInfoBean.BETCONTENT)) {
            bugTgItemInfoBean.setBetContent(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgItemInfoBean.PUBLICTYPE)) { 
        	bugTgItemInfoBean.setPublicType(builder.toString());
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
        }
        // Clearing after each end tag keeps one field's text from running into the next.
        builder.setLength(0);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // The buffer is made here, so characters depends on startDocument having run. The bean is
        // not recreated, so reusing this parser writes into the same object again.
        builder = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) throws SAXException {
        // Nothing is prepared at element start because every field belongs directly to the single
        // bean.
        super.startElement(uri, localName, name, attributes);
    }

    @Override
    public BaseBean getDataBean() {
        // Returns the same instance that endElement filled during the parse.
        return bugTgItemInfoBean;
    }
}

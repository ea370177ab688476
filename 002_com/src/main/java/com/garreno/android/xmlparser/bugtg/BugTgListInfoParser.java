/*
 * Builds a BugTgListInfoBean from a SAX stream. Each item start tag creates a new BuyTgBean, and
 * endElement copies into it the text of the tags named by the bean's constants. Matching is
 * case-insensitive, and the buffer is cleared after every end tag. The item end tag hands the
 * finished entry to the list bean's item list. Response code and message are set on the outer
 * bean.
 */
package com.garreno.android.xmlparser.bugtg;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.bugtg.BugTgListInfoBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BugTgListInfoParser extends BaseHandler {
    private StringBuilder builder;
    private BugTgListInfoBean bugTgInfoBean = new BugTgListInfoBean();
    /**
     * Entry currently being filled. Field tags rely on an item start tag having created it first.
     */
    private BugTgListInfoBean.BuyTgBean buyTgBean;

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
        if (bugTgInfoBean == null)
            return;
        if (localName.equalsIgnoreCase(BugTgListInfoBean.RESPCODE)) {
            bugTgInfoBean.setRespCode(builder.toString());
        } else if (localName.equalsIgnoreCase(BugTgListInfoBean.RESPMESG)) {
            bugTgInfoBean.setRespMesg(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgInfoBean.ACCOUNT)) {
            buyTgBean.setAccount(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgInfoBean.TIME)) {
            buyTgBean.setTime(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgInfoBean.GAME)) {
            // The GAME tag's text is stored as the entry's game id, and the PROCESS tag's text
            // below is stored as its progress.
            buyTgBean.setGameId(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgInfoBean.PLAYTYPE)) { 
        	buyTgBean.setPlayType(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgInfoBean.ISSUENO)) { 
        	buyTgBean.setIssueNo(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgInfoBean.PROCESS)) { 
        	buyTgBean.setProgress(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgInfoBean.PLANNO)) { 
        	buyTgBean.setPlanNo(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgInfoBean.ORDERNO)) { 
        	buyTgBean.setOrderNo(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgInfoBean.AMOUNT)) { 
        	buyTgBean.setAmount(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgInfoBean.SURPLUSPART)) {
            buyTgBean.setSurplusPart(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgInfoBean.RESERVERSCORE)) {
            buyTgBean.setReserverScore(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgInfoBean.TOP)) { 
        	buyTgBean.setTop(builder.toString());
        } else if (localName.equalsIgnoreCase(bugTgInfoBean.ITEM)) { 
        	// Each entry is handed over at its end tag. The next item start builds a fresh object,
        	// so this one is not changed afterwards.
        	bugTgInfoBean.setItemList(buyTgBean);
        }
        builder.setLength(0);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // The buffer must exist before characters runs. The outer bean is not reset, so another
        // parse on this instance passes more entries to the same bean.
        builder = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        if (localName.equalsIgnoreCase(bugTgInfoBean.ITEM)) {
            buyTgBean = bugTgInfoBean.new BuyTgBean();
        } 
    }

    @Override
    public BaseBean getDataBean() {
        return bugTgInfoBean;
    }

}

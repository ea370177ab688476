/*
 * Fills a SfcAgainstBean from a SAX stream. Each item start tag creates a new MatchBean, and the
 * text of the id, match, team, win, draw, loss and match-time tags is copied into it. The item end
 * tag then passes it to the bean's football item list. Response code and message are set on the
 * outer bean.
 */
package com.garreno.android.xmlparser.bet.sfc;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.bet.sfc.SfcAgainstBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SfcAgainstParser extends BaseHandler {
    // 数据对象
    private SfcAgainstBean sfcAgainstBean = new SfcAgainstBean();

    /**
     * Match currently being filled. Field tags rely on an item start tag having set it first.
     */
    private SfcAgainstBean.MatchBean matchBean;


    // 存放每个节点的文本
    private StringBuilder builder;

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
        if (sfcAgainstBean == null)
            return;
        if (localName.equalsIgnoreCase(SfcAgainstBean.RESPCODE)) {
            sfcAgainstBean.setRespCode(builder.toString());
        } else if (localName.equalsIgnoreCase(SfcAgainstBean.RESPMESG)) {
            sfcAgainstBean.setRespMesg(builder.toString());
        } else if (localName.equalsIgnoreCase(sfcAgainstBean.ID)) {
            matchBean.setId(builder.toString());
        } else if (localName.equalsIgnoreCase(sfcAgainstBean.MATCH)) {
            // The text of the MATCH tag is stored as the match's type.
            matchBean.setType(builder.toString());
        } else if (localName.equalsIgnoreCase(sfcAgainstBean.HOMETEAM)) {
            matchBean.setHomeTeam(builder.toString());
        } else if (localName.equalsIgnoreCase(sfcAgainstBean.GUESTTEAM)) {
            matchBean.setGuestTeam(builder.toString());
        } else if (localName.equalsIgnoreCase(sfcAgainstBean.WIN)) {
            matchBean.setWin(builder.toString());
        } else if (localName.equalsIgnoreCase(sfcAgainstBean.DRAW)) {
            matchBean.setDraw(builder.toString());
        } else if (localName.equalsIgnoreCase(sfcAgainstBean.LOSS)) {
            matchBean.setLoss(builder.toString());
        } else if (localName.equalsIgnoreCase(sfcAgainstBean.MATCHTIME)) { 
        	matchBean.setMatchTime(builder.toString());
        } else if (localName.equalsIgnoreCase(sfcAgainstBean.ITEM)) { 
        	// A new MatchBean is made at the next item start, so the one passed here is not
        	// changed afterwards.
        	sfcAgainstBean.setFootBallItemList(matchBean);
        }
        builder.setLength(0);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // Only the buffer is recreated per document. The outer bean is made once, so reusing this
        // parser passes more matches to the same bean.
        builder = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        if (localName.equalsIgnoreCase(sfcAgainstBean.ITEM)) { 
        	matchBean = sfcAgainstBean.new MatchBean();
        }
    }

    @Override
    public BaseBean getDataBean() {
        return sfcAgainstBean;
    }

}

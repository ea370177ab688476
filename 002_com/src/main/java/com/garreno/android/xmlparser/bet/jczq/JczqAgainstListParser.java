/*
 * Builds a JczqAgainstList from a SAX stream. startElement opens a fresh Maper, SPValue or
 * MatchBean when a maper, sp or item tag begins, and characters gathers text into a shared buffer.
 * endElement copies that text into whichever object the closing tag's name selects, compared
 * case-insensitively. Closing maper and item tags hand the finished object to the list bean, and a
 * closing sp tag hands it to the current match. A field tag such as name or win needs its
 * enclosing tag to have been opened first. getDataBean returns the one bean filled during the
 * parse.
 */
package com.garreno.android.xmlparser.bet.jczq;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.bet.jczq.JczqAgainstList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class JczqAgainstListParser extends BaseHandler {

    // 数据对象
    private JczqAgainstList jczqAgainstList = new JczqAgainstList();

    /**
     * Objects currently being filled. Each is replaced when its opening tag starts, so an earlier
     * object stays with whatever it was already handed to.
     */
    private JczqAgainstList.Maper maper;
    private JczqAgainstList.MatchBean matchBean;
    private JczqAgainstList.SPValue spValue;

    // 存放每个节点的文本
    private StringBuilder builder;

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        // One element's text can arrive in several chunks, so chunks are appended rather than
        // assigned.
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
        super.endElement(uri, localName, name);
        if (jczqAgainstList == null)
            return;
        // The buffer holds all text since the previous end tag, including whitespace before this
        // element's start tag. Only leagueName is trimmed; every other value is stored as
        // collected.
        if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
            jczqAgainstList.setRespCode(builder.toString());
        } else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
            jczqAgainstList.setRespMesg(builder.toString());
        } else if (localName.equalsIgnoreCase("total")) {
            jczqAgainstList.setTotal(builder.toString());
        } else if (localName.equalsIgnoreCase("name")) { 
        	maper.setName(builder.toString());
        } else if (localName.equalsIgnoreCase("mvalue")) { 
        	maper.setValue(builder.toString());
        } else if (localName.equalsIgnoreCase("maper")) { 
        	jczqAgainstList.setMaperList(maper);
        } else if (localName.equalsIgnoreCase("leagueName")) { 
        	jczqAgainstList.setLeagueNameList(builder.toString().trim());        	
        } else if (localName.equalsIgnoreCase("matchNo")) { 
            matchBean.setMatchNo(builder.toString());
        } else if (localName.equalsIgnoreCase("matchName")) { 
        	matchBean.setMatchName(builder.toString());
        	// The match name goes both onto the match and into a separate list on the list bean.
        	// endTime below does the same.
        	jczqAgainstList.setMatchNameList(builder.toString());
        } else if (localName.equalsIgnoreCase("homeTeam")) {
        	matchBean.setHomeTeam(builder.toString());
        } else if (localName.equalsIgnoreCase("concede")) { 
        	matchBean.setConcede(builder.toString());
        } else if (localName.equalsIgnoreCase("guestTeam")) { 
        	matchBean.setGuestTeam(builder.toString());
        } else if (localName.equalsIgnoreCase("endTime")) {  
        	matchBean.setEndTime(builder.toString());
        	jczqAgainstList.setEndTimeList(builder.toString());
        } else if (localName.equalsIgnoreCase("publishTime")) { 
        	matchBean.setPublishTime(builder.toString());
        } else if (localName.equalsIgnoreCase("win")) { 
        	matchBean.setWin(builder.toString());
        } else if (localName.equalsIgnoreCase("loss")) { 
        	matchBean.setLoss(builder.toString());
        } else if (localName.equalsIgnoreCase("draw")) { 
        	matchBean.setDraw(builder.toString());
        }else if (localName.equalsIgnoreCase("spValue")) { 
        	spValue.setSpValue(builder.toString());
        } else if (localName.equalsIgnoreCase("value")) { 
        	spValue.setValue(builder.toString());
        } else if (localName.equalsIgnoreCase("sp")) { 
        	// The sp object is attached to the current match, so it reaches the list only if the
        	// sp tag sits inside an item.
        	matchBean.setSpValue(spValue);
        }else if (localName.equalsIgnoreCase("item")) { 
        	jczqAgainstList.setMatchList(matchBean);
        }
        
        // After this, the next element starts with an empty buffer. A container tag such as item
        // therefore sees only the text after its last child.
        builder.setLength(0);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // The buffer is created here, so startDocument must run before characters. The list bean
        // is not recreated, so a second parse on this instance passes more objects to the same
        // bean.
        builder = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        if (jczqAgainstList == null)
            return;
        if (localName.equalsIgnoreCase("maper")) { 
        	maper = jczqAgainstList.new Maper();
        } else if (localName.equalsIgnoreCase("sp")) { 
        	spValue = jczqAgainstList.new SPValue();
        } else if (localName.equalsIgnoreCase("item")) { 
        	matchBean = jczqAgainstList.new MatchBean();
        } 
    }

    @Override
    public BaseBean getDataBean() {
        return jczqAgainstList;
    }
}

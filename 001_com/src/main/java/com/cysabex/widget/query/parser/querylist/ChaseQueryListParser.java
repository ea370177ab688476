/*
 * Builds a ChaseQueryListBean from SAX events. The response code and message are set on the list
 * bean, and each item element becomes a ChaseBean that is filled from its child tags and passed to
 * setChaseItemDetail when the item closes. startDocument creates the text buffer and characters
 * appends to it. Every start and end tag empties the buffer, so a closing tag sees only the text
 * received since the latest tag.
 */
package com.cysabex.widget.query.parser.querylist;

import com.cysabex.widget.query.data.querylist.ChaseQueryListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * @Description: 追号查询字段解析
 */
public class ChaseQueryListParser extends BaseHandler {


    /**
     * Result bean, created in the constructor and not replaced by startDocument.
     */
    private ChaseQueryListBean chaseListBean;
    /**
     * ChaseBean for the open item, replaced at each item start tag.
     */
    private ChaseQueryListBean.ChaseBean chaseBean;
    private StringBuilder builder;

    public ChaseQueryListParser() {
        chaseListBean = new ChaseQueryListBean();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Appends because SAX can split one element's text across calls.
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if (chaseListBean != null) {
            // Field names are compared case-insensitively. Matched text is copied, then the buffer
            // is cleared for the next element.
            if (ChaseQueryListBean.RESPCODE.equalsIgnoreCase(localName)) {
                chaseListBean.setRespCode(builder.toString());
            } else if (ChaseQueryListBean.RESPMESG.equalsIgnoreCase(localName)) {
                chaseListBean.setRespMesg(builder.toString());
            } else if ("account".equalsIgnoreCase(localName)) {
                chaseBean.account = builder.toString();
            } else if ("amount".equalsIgnoreCase(localName)) {
                chaseBean.amount = builder.toString();
            } else if ("planNo".equalsIgnoreCase(localName)) {
                chaseBean.planNo = builder.toString();
            } else if ("gameId".equalsIgnoreCase(localName)) {
                chaseBean.gameId = builder.toString();
            } else if ("chaseStatus".equalsIgnoreCase(localName)) {
                chaseBean.chaseStatus = builder.toString();
            } else if ("finishCount".equalsIgnoreCase(localName)) {
                chaseBean.finishCount = builder.toString();
            } else if ("issueCount".equalsIgnoreCase(localName)) {
                chaseBean.issueCount = builder.toString();
            } else if ("payWinAmount".equalsIgnoreCase(localName)) {
                chaseBean.payWinAmount = builder.toString();
            } else if ("time".equalsIgnoreCase(localName)) {
                chaseBean.time = builder.toString();
            } else if ("finishAmount".equalsIgnoreCase(localName)) {
                chaseBean.finishAmount = builder.toString();
            } else if ("typeName".equalsIgnoreCase(localName)) {
                chaseBean.typeName = builder.toString();
            } else if ("winStatus".equalsIgnoreCase(localName)) {
                chaseBean.winStatus = builder.toString();
            }  else if ("item".equalsIgnoreCase(localName)) {
                // The finished ChaseBean goes to the list bean. startElement makes a new one for
                // the next item, so earlier entries stay separate objects.
                chaseListBean.setChaseItemDetail(chaseBean);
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
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        // Clearing at each start tag keeps text between tags, such as indentation, from prefixing
        // the next value.
        builder.setLength(0);
        if ("item".equalsIgnoreCase(localName)) {
            // ChaseBean is an inner class, so it is created through the list bean instance.
            chaseBean = chaseListBean.new ChaseBean();
        }
    }

    /**
     * Returns the bean the callbacks filled, so call it after parsing completes.
     */
    public BaseBean getDataBean() {
        return chaseListBean;
    }
}

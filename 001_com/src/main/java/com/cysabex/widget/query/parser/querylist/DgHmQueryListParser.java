/*
 * Parses an XML order-list response through SAX into a DgHmQueryBean. It puts the response code
 * and message on the bean and turns each item element into an OrderItem with string fields.
 * startDocument creates the buffer, characters appends text to it, and startElement empties it and
 * opens a new OrderItem at item. endElement stores the text under the closing tag's name, adds
 * each finished item with addBettingItem and empties the buffer.
 */
package com.cysabex.widget.query.parser.querylist;

import com.cysabex.widget.query.data.querylist.DgHmQueryBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DgHmQueryListParser extends BaseHandler {


    /**
     * Result bean, created in the constructor and not reset when a new document starts, so one
     * instance collects every item it parses.
     */
    private DgHmQueryBean bettingBean;

    /**
     * OrderItem being filled now, reassigned at each item start tag so added items stay distinct.
     */
    private DgHmQueryBean.OrderItem orderItem;

    /**
     * Created in startDocument, which must run before the first characters call.
     */
    private StringBuilder builder;

    public DgHmQueryListParser() {
        bettingBean = new DgHmQueryBean();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Appends because SAX may split one element's text into several chunks.
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if (bettingBean != null) {

            // Tag names are compared case-insensitively, starting with the shared response code
            // and message constants.
            if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
                bettingBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
                bettingBean.setRespMesg(builder.toString());
            } else if ("time".equalsIgnoreCase(localName)) {
                orderItem.time = builder.toString();
            } else if ("type".equalsIgnoreCase(localName)) {
                orderItem.type = builder.toString();
            } else if ("playType".equalsIgnoreCase(localName)) {
                orderItem.playType = builder.toString();
            } else if ("term".equalsIgnoreCase(localName)) {
                orderItem.term = builder.toString();
            } else if ("issueNo".equalsIgnoreCase(localName)) {
                orderItem.issueNo = builder.toString();
            } else if ("amount".equalsIgnoreCase(localName)) {
                orderItem.amount = builder.toString();
            } else if ("orderNo".equalsIgnoreCase(localName)) {
                orderItem.orderNo = builder.toString();
            } else if ("planNo".equalsIgnoreCase(localName)) {
                orderItem.planNo = builder.toString();
            } else if ("orderId".equalsIgnoreCase(localName)) {
                orderItem.orderId = builder.toString();
            } else if ("gameId".equalsIgnoreCase(localName)) {
                orderItem.gameId = builder.toString();
            } else if ("winStatus".equalsIgnoreCase(localName)) {
                orderItem.winStatus = builder.toString();
            } else if ("winStatusDesc".equalsIgnoreCase(localName)) {
                orderItem.winStatusDesc = builder.toString();
            } else if ("orderStatusDesc".equalsIgnoreCase(localName)) {
                orderItem.orderStatusDesc = builder.toString();
            } else if ("forderNo".equalsIgnoreCase(localName)) {
                orderItem.forderNo = builder.toString();
            } else if ("followType".equalsIgnoreCase(localName)) {
                orderItem.followType = builder.toString();
            } else if ("game".equalsIgnoreCase(localName)) {
                orderItem.game = builder.toString();
            } else if ("postaxPrize".equalsIgnoreCase(localName)) {
                orderItem.postaxPrize = builder.toString();
            } else if ("orderStatus".equalsIgnoreCase(localName)) {
                orderItem.orderStatus = builder.toString();
            } else if ("account".equalsIgnoreCase(localName)) {
                orderItem.account = builder.toString();
            }else if ("item".equalsIgnoreCase(localName)) {
                // A closing item hands the completed OrderItem to the bean.
                bettingBean.addBettingItem(orderItem);
            }
            // Cleared after every closing tag, matched or not, so no value leaks into the parent's
            // text.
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
        // Clearing on each start tag means a value holds only the text inside its own element.
        builder.setLength(0);
        if ("item".equalsIgnoreCase(localName)) {
            // OrderItem is an inner class, so it is created through the bean instance it belongs
            // to.
            orderItem = bettingBean.new OrderItem();
        }
    }

    /**
     * Returns the bean that the callbacks filled, typed as BaseBean, so read it after parsing
     * ends.
     */
    public BaseBean getDataBean() {
        return bettingBean;
    }

}

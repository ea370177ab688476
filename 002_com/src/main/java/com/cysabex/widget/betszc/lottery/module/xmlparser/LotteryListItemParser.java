/*
 * Parses a game list into one LotteryListitemBean, created in the constructor and returned by
 * getDataBean. Each opening charge tag starts a new listitem, and closing child tags copy the
 * collected text into it. The closing charge tag adds the item to the bean's list, while the
 * response code and message go straight onto the bean.
 */
package com.cysabex.widget.betszc.lottery.module.xmlparser;

import com.cysabex.widget.betjc.module.xmlparser.LotteryListitemBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LotteryListItemParser extends BaseHandler {
    // 解析网络数据对象
    private LotteryListitemBean listBean;
    /**
     * Current item. It is null before the first charge tag opens, so the field tags are expected
     * inside a charge element.
     */
    public LotteryListitemBean.listitem charge;
    private StringBuilder builder;

    public LotteryListItemParser() {
        listBean = new LotteryListitemBean();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // builder is created in startDocument, which must run before any text arrives.
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if (listBean != null) {
            if (localName.equalsIgnoreCase(listBean.RESPCODE)) {
                listBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(listBean.RESPMESG)) {
                listBean.setRespMesg(builder.toString());
            } else if (localName.equalsIgnoreCase("gameId")) {
                charge.setGameId(builder.toString());
            } else if (localName.equalsIgnoreCase("name")) {
                charge.setName(builder.toString());
            } else if (localName.equalsIgnoreCase("status")) {
                charge.setStatus(builder.toString());
            } else if (localName.equalsIgnoreCase("note")) {
                charge.setNote(builder.toString());
            } else if (localName.equalsIgnoreCase("url")) {
                charge.setUrl(builder.toString());
            } else if (localName.equalsIgnoreCase("playName")) {
                charge.setPlayName(builder.toString());
            } else if (localName.equalsIgnoreCase("playSwitch")) {
                charge.setPlaySwitch(builder.toString());
            } else if (localName.equalsIgnoreCase("charge")) {
                listBean.list.add(charge);
            } else if ("parentLocation".equals(localName)) {
                charge.setParentLocation(builder.toString());
            } else if ("playId".equalsIgnoreCase(localName)) {
                charge.playTypeId = builder.toString();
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

        // Cleared here as well as after every closing tag, so a leaf element's value holds only
        // its own text.
        builder.setLength(0);

        if (localName.equalsIgnoreCase("charge")) {
            // listitem is an inner class, so it is created through the bean instance.
            charge = listBean.new listitem();
        }
    }

    public BaseBean getDataBean() {
        return listBean;
    }

}

/*
 * SAX handler that builds one RankingListBean (排行榜) from an XML response. startElement creates a
 * RankingBean at each ITEM start tag. endElement stores each closing tag's builder text as the
 * response code or message or as a field of the current item. At ITEM's end it passes the item to
 * the list.
 */
package com.cysabex.widget.kj.parser;

import com.cysabex.widget.kj.bean.RankingListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 排行榜
 */
public class RankingListParser extends BaseHandler {

    /**
     * One result per parser instance; getDataBean returns it.
     */
    private RankingListBean passListBean = new RankingListBean();
    /**
     * Current ranking item; it is null before the first ITEM tag.
     */
    private RankingListBean.RankingBean passBean;

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (passListBean != null) {
            // Names compare ignoring case, and only the first matching branch is taken.
            if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
                passListBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
                passListBean.setRespMesg(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.ACCOUNT)) {
                passBean.setAccount(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.AMOUNT)) {
                passBean.setAmount(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.PRETAXPRIZE)) {
                passBean.setPretaxprize(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.PRIZEPLANCNT)) {
                passBean.setPrizeplancnt(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.WINPRIZE)) {
                passBean.setWinprize(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.HBL)) {
                passBean.setHbl(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.ITEM)) {
                // All child tags of the item have closed by now, so the item is handed over with
                // its fields set.
                passListBean.setItemList(passBean);
            }
            // Reset after every end tag so text never leaks into the next element's value.
            builder.setLength(0);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (localName.equalsIgnoreCase(passListBean.ITEM)) {
            // A new item per ITEM tag, so values never carry over between entries.
            passBean = passListBean.new RankingBean();
        }
    }

    public BaseBean getDataBean() {
        return passListBean;
    }

}

/*
 * SAX handler that builds one PassListBean (串过关赛果) from an XML response. startElement opens a new
 * PassBean whenever an ITEM tag starts. endElement reads the text held in builder for each closing
 * tag and stores it either as the list's response code or message or as a field of the current
 * item. At ITEM's close it hands that item to the list bean. The caller fetches the result through
 * getDataBean after parsing.
 */
package com.cysabex.widget.kj.parser;

import com.cysabex.widget.kj.bean.PassListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 串过关赛果
 */
public class PassListParser extends BaseHandler {

    /**
     * Created once per parser instance, so one parser fills one result; getDataBean returns this
     * same object.
     */
    private PassListBean passListBean = new PassListBean();
    /**
     * The item being filled; it stays null until the first ITEM start tag and is replaced at each
     * new one.
     */
    private PassListBean.PassBean passBean;

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (passListBean != null) {
            // Tag names match ignoring case, so "respcode" and "RESPCODE" both hit. Only the first
            // matching branch runs.
            if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
                passListBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
                passListBean.setRespMesg(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.ACCOUNT)) {
                passBean.setAccount(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.SCORE)) {
                passBean.setScore(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.BETCOUNT)) {
                passBean.setBetCount(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.PASSANCOUNT)) {
                passBean.setPassancount(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.PASSNMINUSONECOUNT)) {
                passBean.setPassnMinusoneCount(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.HITNUMBER)) {
                passBean.setHitNumber(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.PRIZE) && passBean != null) {
                passBean.setPrize(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.ORDERTYPE)) {
                passBean.setOrderType(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.PLAN)) {
                passBean.setPlanNo(builder.toString());
            } else if (localName.equalsIgnoreCase(passListBean.SELECTTYPE)) {
                passBean.setSelectType(builder.toString());// 投注方式
            } else if (localName.equalsIgnoreCase(passListBean.WINSTATUSID)) {
                passBean.setWinStatusId(builder.toString());// 中奖状态ID
            } else if (localName.equalsIgnoreCase(passListBean.ITEM)) {
                // By ITEM's end tag its child tags have already closed, so the item passed on is
                // complete. For example, <item><account>a</account></item> sets account first and
                // then hands the item over.
                passListBean.setItemList(passBean);
            }
            // The text is cleared after every end tag, matched or not, so one element's text never
            // prefixes the next element's value.
            builder.setLength(0);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // A fresh inner PassBean, bound to passListBean, is made for each ITEM so that fields
        // never carry over between items.
        if (localName.equalsIgnoreCase(passListBean.ITEM)) {
            passBean = passListBean.new PassBean();
        }
    }

    /**
     * Read this only after the parse ends, since it is the same bean the handler keeps filling.
     */
    public BaseBean getDataBean() {
        return passListBean;
    }

}

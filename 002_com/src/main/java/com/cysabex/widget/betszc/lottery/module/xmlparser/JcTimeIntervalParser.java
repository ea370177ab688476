/*
 * Builds a JcTimeIntervalBean from SAX events. startDocument creates the bean, and each opening
 * redact element starts a fresh JcTimeIntervalInfo. Closing child elements copy the inherited
 * builder's text into that info, and the closing redact element appends it to infoList. The
 * builder is emptied after every closing tag, so each field gets only the text read since the
 * previous end tag.
 */
package com.cysabex.widget.betszc.lottery.module.xmlparser;

import com.cysabex.widget.betszc.lottery.module.bean.JcTimeIntervalBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class JcTimeIntervalParser extends BaseHandler {

    /**
     * Record being filled. It is null until the first redact element opens, so the field tags are
     * expected only inside a redact element.
     */
    private JcTimeIntervalBean.JcTimeIntervalInfo mJcTimeIntervalInfo;

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        bean = new JcTimeIntervalBean();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {

        // A new object per redact element keeps each record separate; the one already added to
        // infoList is not touched again.
        if ("redact".equalsIgnoreCase(localName)) {
            mJcTimeIntervalInfo = new JcTimeIntervalBean.JcTimeIntervalInfo();
        }

        super.startElement(uri, localName, qName, attributes);
    }

    /**
     * 截取获得xml文件中的数据
     *
     * @param uri    命名空间
     * @param name   当前节点的名称
     * @param qName  当前节点的限定名
     */
    @Override
    public void endElement(String uri, String name, String qName)
            throws SAXException {
        if ("redact".equalsIgnoreCase(name)) {
            JcTimeIntervalBean jcTimeIntervalBean = (JcTimeIntervalBean) bean;
            jcTimeIntervalBean.infoList.add(mJcTimeIntervalInfo);

        } else if ("agentId".equals(name)) {

            // agentId and txtUrl are matched case-sensitively, unlike the other tags, so a tag
            // spelled agentid or TXTURL would be ignored.
            mJcTimeIntervalInfo.agentId = builder.toString();
        } else if ("gameId".equalsIgnoreCase(name)) {

            mJcTimeIntervalInfo.gameId = builder.toString();
        } else if ("markTxt".equalsIgnoreCase(name)) {

            mJcTimeIntervalInfo.markTxt = builder.toString();
        } else if ("markLocation".equalsIgnoreCase(name)) {

            mJcTimeIntervalInfo.markLocation = builder.toString();
        } else if ("startTime".equalsIgnoreCase(name)) {

            mJcTimeIntervalInfo.startTime = builder.toString();
        } else if ("endTime".equalsIgnoreCase(name)) {

            mJcTimeIntervalInfo.endTime = builder.toString();
        } else if ("txtUrl".equals(name)) {

            mJcTimeIntervalInfo.txtUrl = builder.toString();
        } else if ("id".equalsIgnoreCase(name)) {

            mJcTimeIntervalInfo.id = builder.toString();
        } else if ("timeType".equalsIgnoreCase(name)) {

            mJcTimeIntervalInfo.timeType = builder.toString();
        }

        builder.delete(0, builder.length());    //清空字符串序列
        super.endElement(uri, name, qName);
    }

}

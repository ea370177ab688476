package com.cysabex.widget.charge.net;

import com.cysabex.widget.charge.datebean.RechargeBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.member.domain.LoginBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 处理充值数据
 * 
 */

public final class RechargeHandler extends BaseHandler {

    /**
     * Character content.
     */
    private StringBuilder text;

    /**
     * 充值数据
     */
    private RechargeBean recharge;

    private LoginBean login;

    /**
     * Construct a new RechargeHandler.
     */
    public RechargeHandler() {
        recharge = new RechargeBean();
        login = new LoginBean();
    }

    /**
     * Receive notification of character data.
     * 
     * @param ch The characters from the XML document.
     * @param start The start position in the array.
     * @param length The number of characters to read from the array.
     * @throws SAXException Any SAX exception, possibly wrapping another exception.
     * @see org.xml.sax.ContentHandler#characters
     */
    public final void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Text arrives in chunks and is accumulated until the element closes.
        text.append(ch, start, length);
    }

    /**
     * 结束一个Tag时 节点
     * 
     * @param uri the Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed.
     * @param localName the local Name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param name the qualified name (with prefix), or the empty string if qualified names are not available.
     * @throws SAXException Any SAX exception, possibly wrapping another exception.
     * @see org.xml.sax.ContentHandler#endElement
     */
    public final void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);

        if (recharge == null) {
            return;
        }

        System.out.println("localName:" + localName);
        // All fields are taken when an element ends. Text is whatever was collected since the
        // previous end tag, then the buffer is cleared.
        if (localName.equalsIgnoreCase(RechargeBean.RESPCODE)) {// 响应码
            recharge.setRespCode(text.toString());
        } else if (localName.equalsIgnoreCase(RechargeBean.RESPMESG)) {// 错误信息
            recharge.setRespMesg(text.toString());
        } else if (localName.equalsIgnoreCase("orderNo")) {// 订单号
            recharge.setOrderNo(text.toString());
        } else if (localName.equals("paramurl")) {
            recharge.setParamurl(text.toString());// 参数
        } else if (localName.equalsIgnoreCase("tradeNo")) {// 订单号
            recharge.setTradeNo(text.toString());
        } else if (localName.equalsIgnoreCase("merchantId")) {// 商户号
            recharge.setMerchantId(text.toString());
        } else if (localName.equalsIgnoreCase("merchantOrderId")) {// 商户订单号
            recharge.setMerchantOrderId(text.toString());
        } else if (localName.equalsIgnoreCase("merchantOrderTime")) {// 商户订单时间
            recharge.setMerchantOrderTime(text.toString());
        } else if (localName.equalsIgnoreCase("sign")) {// 签名数据
            recharge.setSign(text.toString());
        } else if (localName.equalsIgnoreCase("cancel")) {
            recharge.setCancel(text.toString());
        } else if (localName.equalsIgnoreCase("shortName")) {// 卡所属银行
            recharge.setShortName(text.toString());
        } else if (localName.equalsIgnoreCase("bankCardType")) {// 卡类型
            recharge.setBankCardType(text.toString());
        } else if (localName.equalsIgnoreCase("realName")) {// 真实姓名
            recharge.setRealName(text.toString());
        } else if (localName.equalsIgnoreCase("cerdNo")) {// 证件号码
            recharge.setCerdNo(text.toString());
        } else if (localName.equalsIgnoreCase("balance")) { // 可用余额
            // Balance, frozen amount and history consumption go into the global AppData.userData,
            // not into the returned bean. Parsing this response therefore updates shared user
            // state as a side effect.
            AppData.userData.setYuE(text.toString());
        } else if (localName.equalsIgnoreCase("freezeAmount")) {// 冻结金额
            AppData.userData.setDongjieYuE(text.toString());
        } else if (localName.equalsIgnoreCase("historyConsumption")) {// 累计消费
            AppData.userData.setLishiXF(text.toString());
        } else if (localName.equalsIgnoreCase("betToken")) {// 投注token
            // The token is written to the global AcpConfig.S_bettoken with surrounding whitespace
            // trimmed. StringBuilder.toString never returns null, so an empty element sets an
            // empty token.
            AcpConfig.S_bettoken = text.toString() != null ? text.toString().trim() : "";
        }

        // 清空缓存
        text.setLength(0);

    }

    /**
     * Receive notification of the beginning of the document.
     * 
     * @throws SAXException Any SAX exception, possibly wrapping another exception.
     * @see org.xml.sax.ContentHandler#startDocument
     */
    public final void startDocument() throws SAXException {
        super.startDocument();

        // The buffer is reset per document, so a repeated parse starts clean.
        text = new StringBuilder();
    }

    /**
     * 开始一个Tag标记
     * 
     * @param uri the Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed.
     * @param localName the local Name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName the qualified name (with prefix), or the empty string if qualified names are not available.
     * @param attrs the attributes attached to the element. If there are no attributes, it shall be an empty Attributes object.
     * @throws SAXException Any SAX exception, possibly wrapping another exception.
     * @see org.xml.sax.ContentHandler#startElement
     */
    public final void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
        // No per-element setup is needed, because every value is read in endElement.
        super.startElement(uri, localName, qName, attrs);
    }

    public final BaseBean getDataBean() {
        // The bean holds only the order and card fields. Account amounts and the bet token must be
        // read from the global state.
        return recharge;
    }
}

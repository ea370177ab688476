/*
 * Parses the XML login reply with SAX into a LoginBean. Text between tags is gathered in builder.
 * startDocument creates builder and startElement empties it. endElement copies the text into the
 * field named by the closing tag, then empties builder again. The betToken value is trimmed and
 * stored in the static AcpConfig.S_bettoken instead of the bean, so it outlives this parser.
 */
package com.example.query;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.member.domain.LoginBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 用户登录
 */
public class LoginParser extends BaseHandler {

    private LoginBean loginBean = new LoginBean(); // 登录对象域

    /**
     * Created in startDocument; the other callbacks rely on SAX calling that first.
     */
    private StringBuilder builder;

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        // One element's text can arrive over several characters calls, so the pieces are appended
        // rather than set.
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
        super.endElement(uri, localName, name);

        if (loginBean == null) {
            return;
        }
        // Tag names match case-insensitively. Tags not listed here are ignored, and their text is
        // dropped by the reset below.
        if (localName.equalsIgnoreCase(LoginBean.RESPCODE)) {
            loginBean.setRespCode(builder.toString());
        } else if (localName.equalsIgnoreCase(LoginBean.RESPMESG)) {
            loginBean.setRespMesg(builder.toString());
        } else if (localName.equalsIgnoreCase("sessionId")) {
            loginBean.setSessionId(builder.toString());
        } else if (localName.equalsIgnoreCase("account")) {
            loginBean.setAccount(builder.toString());
        } else if (localName.equalsIgnoreCase("name")) {
            loginBean.setName(builder.toString());
        } else if (localName.equalsIgnoreCase("bindBankInfo")) {
            loginBean.setBindBankInfo(builder.toString());
        } else if (localName.equalsIgnoreCase("degreeCode")) {
            loginBean.setDegreeCode(builder.toString());
        } else if (localName.equalsIgnoreCase("phone")) {
            loginBean.setMobile(builder.toString());
        } else if (localName.equalsIgnoreCase("certNo")) {
            loginBean.setCertNo(builder.toString());
        } else if (localName.equalsIgnoreCase("balance")) { // 余额
            loginBean.setYuE(builder.toString());
        } else if (localName.equalsIgnoreCase("freezeAmount")) { // 冻结余额
            loginBean.setDongjieYuE(builder.toString());
        } else if (localName.equalsIgnoreCase("historyConsumption")) {
            // 历史消费
            loginBean.setLishiXF(builder.toString());
        } else if (localName.equalsIgnoreCase("betToken")) {
            // 投注防刷，验证Token
            AcpConfig.S_bettoken = builder.toString().trim();
        } else if (localName.equalsIgnoreCase("isBindPhone")) {
            // 是否绑定手机号
            loginBean.setIsBindPhone(builder.toString());
        } else if (localName.equalsIgnoreCase("viptreelevel")) {
            // 树叶级别
            loginBean.setVipTreeLevel(builder.toString());
        } else if (localName.equalsIgnoreCase("viptreefruitnum")) {
            // 水果数量
            loginBean.setVipTreeFruitNum(builder.toString());
        }

        // Clearing after each closing tag keeps text that follows it out of the next field.
        builder.setLength(0);


    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        builder = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        builder.setLength(0);
    }

    /**
     * Returns the same bean that was filled during parsing, typed as a BaseBean.
     */
    public BaseBean getDataBean() {
        return loginBean;
    }

}

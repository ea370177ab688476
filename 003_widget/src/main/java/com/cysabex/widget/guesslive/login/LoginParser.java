/*
 * A SAX handler that reads a login reply into one LoginBean. A shared StringBuilder collects text
 * between tags. Each closing tag that matches a known name copies that text into the bean. The bet
 * token goes to a global config field instead. The buffer is cleared at every start and end tag,
 * so each value holds only the text of its innermost element.
 */
package com.cysabex.widget.guesslive.login;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.member.domain.LoginBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LoginParser extends BaseHandler {

    /**
     * Created in the constructor and returned as-is by getDataBean, so the caller sees every field
     * set during parsing.
     */
    private LoginBean loginBean;
    private StringBuilder builder;// 用于读取节点之间的值

    public LoginParser() {
        super();
        this.loginBean = new LoginBean();
    }

    /**
     * Returns the bean being filled; read it after parsing ends, or some fields may still be
     * unset.
     */
    public BaseBean getDataBean() {
        return loginBean;
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        // Needs startDocument to have run first, since that is where builder is created; SAX
        // always calls it before any text.
        builder.append(ch, start, length);

    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // A fresh buffer for each document, so reusing the parser does not carry text over from a
        // previous reply.
        builder = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        // Clearing here drops any text of the parent read before a child tag, so the child's value
        // starts clean.
        builder.setLength(0);
    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
        super.endElement(uri, localName, name);
        // Names are matched without regard to case, and values are stored untrimmed except the bet
        // token: a value of " 12 " is kept with its spaces.
        if (loginBean != null) {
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
            } else if (localName.equalsIgnoreCase("balance")) {
                // The balance, freeze amount and history values are stored as plain text; no
                // number parsing happens here.
                loginBean.setYuE(builder.toString());
            } else if (localName.equalsIgnoreCase("freezeAmount")) {
                loginBean.setDongjieYuE(builder.toString());
            } else if (localName.equalsIgnoreCase("historyConsumption")) {
                loginBean.setLishiXF(builder.toString());
            } else if (localName.equalsIgnoreCase("betToken")) {
                // The bet token goes to a global config field rather than the bean, and each login
                // overwrites it.
                AcpConfig.S_bettoken = builder.toString().trim();
            } else if (localName.equalsIgnoreCase("isBindPhone")) {
                loginBean.setIsBindPhone(builder.toString());
            } else if (localName.equalsIgnoreCase("isTips")) {
                // isTips is ignored
            } else if (localName.equalsIgnoreCase("viptreelevel")) {
                loginBean.setVipTreeLevel(builder.toString());
            } else if (localName.equalsIgnoreCase("viptreefruitnum")) {
                loginBean.setVipTreeFruitNum(builder.toString());
            }
            // Runs on every closing tag, matched or not. With <a><b>x</b>y</a>, the closing b
            // stores "x" and clears the buffer, so a reads "y" and not "xy".
            builder.setLength(0);
        }
    }
}

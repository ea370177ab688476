/*
 * A SAX handler layered on WeiboParser that reads a third-party login response into a
 * ThirdLoginBean. Text is gathered in builder and consumed in endElement, which then clears it.
 * When the response code is "1113", startElement opens a new ThirdAccountBean at each item, its
 * child elements fill it, and closing the item adds it to the list. Other elements go to
 * loginBean, which the constructor links into weiboBean, and weiboBean into loginListBean. Every
 * callback first calls the superclass, which fills its own private beans from the same events.
 */
package com.cysabex.widget.mainuser.domain.parse;

import com.cysabex.widget.user.domain.data.ThirdAccountBean;
import com.cysabex.widget.mainuser.domain.data.ThirdLoginBean;
import com.cysabex.widget.user.domain.data.WeiboBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.member.domain.LoginBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ThirdLoginParser extends WeiboParser {
    /**
     * Field initializers run before this body, so the three beans already exist when they are
     * linked here.
     */
    public ThirdLoginParser() {
        weiboBean.setLoginBean(loginBean);
        loginListBean.setWeiboBean(weiboBean);
    }

    private ThirdLoginBean loginListBean = new ThirdLoginBean();
    private WeiboBean weiboBean = new WeiboBean();
    private LoginBean loginBean = new LoginBean();
    private StringBuilder builder;
    private ThirdAccountBean member;


    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // The superclass keeps its own private buffer, so the same text is appended to both.
        super.characters(ch, start, length);
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
        // The superclass handler runs first and may already have written the same static values,
        // such as the bet token.
        super.endElement(uri, localName, name);
        if (loginListBean != null) {
            // Response code and message go to all three beans, so callers see the same status
            // whichever bean they read.
            if (localName.equalsIgnoreCase(ThirdLoginBean.RESPCODE)) {
                loginListBean.setRespCode(builder.toString());
                loginBean.setRespCode(builder.toString());
                weiboBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(ThirdLoginBean.RESPMESG)) {
                loginListBean.setRespMesg(builder.toString());
                loginBean.setRespMesg(builder.toString());
                weiboBean.setRespMesg(builder.toString());
            } else if (loginListBean.getRespCode().equalsIgnoreCase("1113")
                    && localName.equalsIgnoreCase(loginListBean.G_account)) {
                member.setAccount(builder.toString());
            } else if (loginListBean.getRespCode().equalsIgnoreCase("1113")
                    && localName.equalsIgnoreCase(loginListBean.G_thirdId)) {
                member.setThirdId(builder.toString());
            } else if (loginListBean.getRespCode().equalsIgnoreCase("1113")
                    && localName.equalsIgnoreCase(loginListBean.G_thirdType)) {
                member.setThirdType(builder.toString());
            } else if (loginListBean.getRespCode().equalsIgnoreCase("1113")
                    && localName.equalsIgnoreCase(loginListBean.G_desc)) {
                member.setDesc(builder.toString());
            } else if (loginListBean.getRespCode().equalsIgnoreCase("1113")
                    && localName.equalsIgnoreCase(loginListBean.G_item)) {
                // Closing an item adds the account filled since its start; the next item start
                // makes a new object, so added entries are not overwritten.
                loginListBean.addThirdAccountList(member);
            } else if (localName.equalsIgnoreCase("ACCOUNT")) {
                loginBean.setAccount(builder.toString());
            } else if (localName.equalsIgnoreCase("PASSWORD")) {
                weiboBean.setPassword(builder.toString());
            } else if (localName.equalsIgnoreCase("weiboId")) {
                weiboBean.setWeiboId(builder.toString());
            } else if (localName.equalsIgnoreCase("sessionId")) {
                loginBean.setSessionId(builder.toString());
            } else if (!loginListBean.getRespCode().equalsIgnoreCase("1113") && localName.equalsIgnoreCase("account")) {
                loginBean.setAccount(builder.toString());
            } else if (localName.equalsIgnoreCase("name")) {
                loginBean.setName(builder.toString());
            } else if (localName.equalsIgnoreCase("phone")) {
                loginBean.setMobile(builder.toString());
            } else if (localName.equalsIgnoreCase("certNo")) {
                loginBean.setCertNo(builder.toString());
            } else if (localName.equalsIgnoreCase("balance")) {
                loginBean.setYuE(builder.toString());
            } else if (localName.equalsIgnoreCase("freezeAmount")) {
                loginBean.setDongjieYuE(builder.toString());
            } else if (localName.equalsIgnoreCase("historyConsumption")) {
                loginBean.setLishiXF(builder.toString());
            } else if (localName.equalsIgnoreCase("bindBankInfo")) {
                loginBean.setBindBankInfo(builder.toString());
            } else if (localName.equalsIgnoreCase("degreeCode")) {
                loginBean.setDegreeCode(builder.toString());
            } else if (localName.equalsIgnoreCase("viptreelevel")) {
                loginBean.setVipTreeLevel(builder.toString());
            } else if (localName.equalsIgnoreCase("viptreefruitnum")) {
                loginBean.setVipTreeFruitNum(builder.toString());
            } else if (localName.equalsIgnoreCase("isTips")) {
                loginBean.isUpdateSinaPay = builder.toString();
            } else if (localName.equalsIgnoreCase("betToken")) {
                // The trimmed token is written to a static shared across the app and replaced by
                // each response that carries it.
                AcpConfig.S_bettoken = (builder.toString() != null) ? builder.toString().trim() : "";
            } else if (localName.equalsIgnoreCase("wealth")) {
                //真实钱包等级
                loginBean.setWealth(builder.toString());
            } else if (localName.equalsIgnoreCase("nextBaseWealth")) {
                //下一等级钱包需充值钱数
                loginBean.setNextBaseWealth(builder.toString());
            } else if (localName.equalsIgnoreCase("isMigrate")) {
                //是否进行了数据迁移：0:未迁移，1：迁移中，2：已迁移
                loginBean.setMigrate(builder.toString());
            } else if (localName.equalsIgnoreCase("sinaPayBalance")) {
                //新浪支付可用金额
                loginBean.setSinaPayBalance(builder.toString());
            } else if (localName.equalsIgnoreCase("freezeSinaPayBalance")) {
                //新浪支付冻结金额
                loginBean.setFreezeSinaPayBalance(builder.toString());
            } else if (localName.equalsIgnoreCase("giftBalance")) {
                //可用福利
                loginBean.setGiftBalance(builder.toString());
            } else if (localName.equalsIgnoreCase("freezeGiftBalance")) {
                //冻结福利
                loginBean.setFreezeGiftBalance(builder.toString());
            }

            // Unlike the superclass, startElement here does not clear the buffer, so any text
            // after the last closing tag, such as whitespace before a child's opening tag, becomes
            // part of that child's value.
            builder.setLength(0);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // A fresh buffer per document; characters needs it to exist before the first text event.
        builder = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        // Items are matched ignoring case, so a closing item adds the object created at its own
        // start.
        if (localName.equalsIgnoreCase("item")) {
            member = new ThirdAccountBean();
        }
    }

    @Override
    public BaseBean getDataBean() {
        return loginListBean;
    }
}

/*
 * A SAX handler that reads a login response into a WeiboBean and the LoginBean it carries.
 * startElement clears the buffer, characters appends text, and endElement matches the element
 * name, ignoring case, against a chain where the first match wins. The text goes to a login or
 * weibo field, or to a static config value. After every element, endElement links loginBean into
 * weiboBean again and clears the buffer. getDataBean returns weiboBean, so the login details are
 * reached through it.
 */
package com.cysabex.widget.mainuser.domain.parse;

import com.cysabex.widget.main.tool.LoginConfig;
import com.cysabex.widget.user.domain.data.WeiboBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.member.domain.LoginBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WeiboParser extends BaseHandler {

    private WeiboBean weiboBean = new WeiboBean();
    private LoginBean loginBean = new LoginBean();
    private StringBuilder builder;

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        // A parser may split one element's text into several callbacks, so the chunks are joined
        // here.
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
        super.endElement(uri, localName, name);
        // weiboBean is private and never reassigned, so this check always passes.
        if (weiboBean != null) {
            if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
                weiboBean.setRespCode(builder.toString());
                loginBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
                weiboBean.setRespMesg(builder.toString());
                loginBean.setRespMesg(builder.toString());
            } else if (localName.equalsIgnoreCase("ACCOUNT")) {
                loginBean.setAccount(builder.toString());
            } else if (localName.equalsIgnoreCase("PASSWORD")) {
                weiboBean.setPassword(builder.toString());
            } else if (localName.equalsIgnoreCase("weiboId")) {
                weiboBean.setWeiboId(builder.toString());
            } else if (localName.equalsIgnoreCase("unionid")) {
                weiboBean.unionid = builder.toString();
            } else if (localName.equalsIgnoreCase("weiXinNickname")) {
                weiboBean.weiXinNickname = builder.toString();
            } else if (localName.equalsIgnoreCase("sessionId")) {
                loginBean.setSessionId(builder.toString());
            } else if (localName.equalsIgnoreCase("account")) {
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
                // The token is trimmed and stored in a static field for the whole app; a later
                // response replaces it.
                AcpConfig.S_bettoken = (builder.toString() != null) ? builder.toString().trim() : "";
            } else if (localName.equalsIgnoreCase("alipay_user_userinfo_share_response")) {
                // The trimmed text of this response element is kept in a static LoginConfig field
                // rather than on a bean.
                LoginConfig.S_userinfo = (builder.toString() != null) ? builder.toString().trim() : "";
                System.out.println("LoginConfig.S_userid=" + LoginConfig.S_userid);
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
            } else if (localName.equalsIgnoreCase("thirdId")) {
                // thirdId and thirdType are written straight to public LoginBean fields instead of
                // through setters.
                loginBean.thirdId = builder.toString();
            } else if (localName.equalsIgnoreCase("thirdType")) {
                loginBean.thirdType = builder.toString();
            }

            // Runs after every element, so weiboBean always carries loginBean even when no branch
            // matched.
            weiboBean.setLoginBean(loginBean);
            // Clearing after each element keeps text from being carried into the next element's
            // value.
            builder.setLength(0);
        }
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
        // Clearing at each start drops text between tags, so in a closing tag, a line break and
        // then an opening b tag holding x, element b gets exactly "x".
        builder.setLength(0);
    }

    /**
     * The LoginBean filled by this parse is reached through the returned WeiboBean.
     */
    public BaseBean getDataBean() {
        return weiboBean;
    }

}

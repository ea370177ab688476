/*
 * Fills a LoginBean from the SAX events of a login response. Each end tag matches an element name
 * without regard to case and copies the collected text into the matching bean field. The betToken
 * value goes to the static AcpConfig.S_bettoken instead of the bean. The buffer is cleared at
 * every start and end tag, so a value holds only the text directly before its own end tag.
 */
package com.cysabex.widget.matchcenter.util.xmlparser;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.member.domain.LoginBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LoginParser extends BaseHandler {// xml解析器
    /**
     * Created in the constructor, so getDataBean returns this same instance after parsing.
     */
    private LoginBean loginBean;
    private StringBuilder builder;

    public LoginParser() {
        super();
        loginBean = new LoginBean();
    }

    // 获取为element开始、element结束、字符数据sax事件

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Text may arrive in several chunks, so it is appended and read at the end tag.
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if (loginBean != null) {
            // 响应码
            if (localName.equalsIgnoreCase(LoginBean.RESPCODE)) {
                loginBean.setRespCode(builder.toString());
            }//响应信息
            else if (localName.equalsIgnoreCase(LoginBean.RESPMESG)) {
                loginBean.setRespMesg(builder.toString());
            }// session
            else if (localName.equalsIgnoreCase("sessionId")) {
                loginBean.setSessionId(builder.toString());
            }//用户名
            else if (localName.equalsIgnoreCase("account")) {
                loginBean.setAccount(builder.toString());
            }//真实姓名
            else if (localName.equalsIgnoreCase("name")) {
                loginBean.setName(builder.toString());
            }//是否绑定了银行
            else if (localName.equalsIgnoreCase("bindBankInfo")) {
                loginBean.setBindBankInfo(builder.toString());
            }//等级编码
            else if (localName.equalsIgnoreCase("degreeCode")) {
                loginBean.setDegreeCode(builder.toString());

            }//手机号
            else if (localName.equalsIgnoreCase("phone")) {
                // The "phone" element is stored as the mobile value.
                loginBean.setMobile(builder.toString());
            }//证件号
            else if (localName.equalsIgnoreCase("certNo")) {
                loginBean.setCertNo(builder.toString());

            }//余额
            else if (localName.equalsIgnoreCase("balance")) {
                // The "balance" element is stored as the YuE value.
                loginBean.setYuE(builder.toString());
            } //冻结余额
            else if (localName.equalsIgnoreCase("freezeAmount")) {
                loginBean.setDongjieYuE(builder.toString());
            }//历史消费
            else if (localName.equalsIgnoreCase("historyConsumption")) {
                loginBean.setLishiXF(builder.toString());
            }//投注token
            else if (localName.equalsIgnoreCase("betToken")) {
                // Written to a shared static after trimming, so each parse that contains betToken
                // replaces the value for all code that reads AcpConfig.
                AcpConfig.S_bettoken = builder.toString().trim();

            }//是否绑定手机
            else if (localName.equalsIgnoreCase("isBindPhone")) {
                loginBean.setIsBindPhone(builder.toString());

            }// VIP树等级
            else if (localName.equalsIgnoreCase("viptreelevel")) {
                loginBean.setVipTreeLevel(builder.toString());

            }// VIP树果实数量
            else if (localName.equalsIgnoreCase("viptreefruitnum")) {
                loginBean.setVipTreeFruitNum(builder.toString());

            }
            // Clears the buffer after each end tag so the parent's end tag does not see its
            // children's text.
            builder.setLength(0);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // The buffer is created here, before SAX sends any characters.
        builder = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        // Clearing at each start tag drops any whitespace or text between tags before the new
        // element.
        builder.setLength(0);
    }

    //获取 结果实体 且填充好数据
    public BaseBean getDataBean() {
        return loginBean;
    }
}

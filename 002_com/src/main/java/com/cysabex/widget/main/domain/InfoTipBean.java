/*
 * Holds one message-tip record (id, title, content, left and right messages, URL) and builds the
 * address used to fetch tips. The public string fields carry the XML element names that
 * InfoTipParser compares against in endElement to choose which setter receives the buffered text.
 * getTipsDialogURL joins the server base address, the tips path and a type parameter, then hands
 * the string to HttpParamTool.getResultUrl with the argument 3.
 */
package com.cysabex.widget.main.domain;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

/**
 * 消息提示实体
 */
public class InfoTipBean extends BaseBean {
    /**
     * These element-name keys are instance fields, not static, so they are read through a bean
     * instance; InfoTipParser reads them through the bean it fills.
     */
    public  String WID ="wid";
    public  String WTITLE ="wtitle";
    public  String WCONTENT ="wcontent";
    public  String WLEFTMSG ="wleftMsg";
    public  String WRIGHTMSG ="wrightMsg";
    public String WURL ="wUrl";

    private String wid;
    private String wtitle;
    private String wcontent;
    private String wleftMsg;
    private String wrightMsg;
    private String wUrl;

    public  InfoTipBean(){

    }

    /**
     * The URL is not part of this constructor, so wUrl stays null until setwUrl is called.
     */
    public InfoTipBean(String wid,String wtitle,String wcontent,String wleftMsg,String wrightMsg){
        this.wid=wid;
        this.wtitle=wtitle;
        this.wcontent=wcontent;
        this.wleftMsg=wleftMsg;
        this.wrightMsg=wrightMsg;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getWtitle() {
        return wtitle;
    }

    public void setWtitle(String wtitle) {
        this.wtitle = wtitle;
    }

    public String getWcontent() {
        return wcontent;
    }

    public void setWcontent(String wcontent) {
        this.wcontent = wcontent;
    }

    public String getWleftMsg() {
        return wleftMsg;
    }

    public void setWleftMsg(String wleftMsg) {
        this.wleftMsg = wleftMsg;
    }

    public String getWrightMsg() {
        return wrightMsg;
    }

    public void setWrightMsg(String wrightMsg) {
        this.wrightMsg = wrightMsg;
    }

    public String getwUrl() {
        return wUrl;
    }

    public void setwUrl(String WrUrl) {
        this.wUrl = WrUrl;
    }

    /**
     * The query starts as "?&type=", so type follows an empty segment; type is appended as given,
     * with no encoding here, e.g. "2" gives server + "/support/queryclientTips.do?&type=2" before
     * getResultUrl.
     */
    public static String getTipsDialogURL(String type) {
        StringBuffer bugTgInfoURL = new StringBuffer();
        bugTgInfoURL.append(AcpConfig.S_serverURL);
        bugTgInfoURL.append("/support/queryclientTips.do?");
        bugTgInfoURL.append("&type=");
        bugTgInfoURL.append(type);
        return HttpParamTool.getResultUrl(bugTgInfoURL.toString(),3);
    }
}

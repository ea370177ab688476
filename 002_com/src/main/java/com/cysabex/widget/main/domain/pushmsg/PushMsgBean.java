/*
 * Holds the title, content, delay, period, hasmsg flag, push type and id of one push message, all
 * as strings. It also builds the URL for receiving push messages. The upper-case public fields
 * hold name strings for these values, such as "content" for con.
 */
package com.cysabex.widget.main.domain.pushmsg;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

public class PushMsgBean extends BaseBean {
	
	/**
	 * These are instance fields rather than constants, so each bean carries its own copy and they
	 * are read through an instance.
	 */
	public String TITLE = "title" ;
	public String CON = "content" ;
	public String DELAY = "delay" ;
	public String PERIOD = "period" ;
	public String HASHMSG = "hasmsg" ;
	public String PUSHTYPE = "pushType" ;
	public String ID = "id" ;

	private String title;
	private String con;
	private String delay; 
	private String period;
	private String hashmsg ;
	private String pushType ;
	private String id ;
	
	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDelay() {
		return delay;
	}
	
	public void setDelay(String iDelay) {
		delay = iDelay;
	}
	
	public String getHashmsg() {
		return hashmsg;
	}
	
	public void setHashmsg(String iHashmsg) {
		hashmsg = iHashmsg;
	}
	
	public String getPeriod() {
		return period ;
	}
	
	public void setPeriod(String iPeriod) {
		period = iPeriod;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String iTitle) {
		title = iTitle;
	}
	
	public String getCon() {
		return con ;
	}
	
	public void setCon(String iCon) {
		con =iCon;
	}
	
	/**
	 * Appends the receive path to the configured server URL, then passes the string with 0 to
	 * HttpParamTool.getResultUrl.
	 */
	public static String getPusMsgURL(String imeiStr) {
		StringBuffer pushMsgURL = new StringBuffer();
		pushMsgURL.append(AcpConfig.S_serverURL);
		pushMsgURL.append("/push/receivePushMsg.do");
		return HttpParamTool.getResultUrl(pushMsgURL.toString(), 0);
	}
}

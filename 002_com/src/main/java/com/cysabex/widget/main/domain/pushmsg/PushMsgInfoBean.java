/*
 * Stores the title, full content, short content and time of one push message. It also builds the
 * two request URLs for reading a message's content.
 */
package com.cysabex.widget.main.domain.pushmsg;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

public class PushMsgInfoBean extends BaseBean{

	/**
	 * Name strings for the values. CONTENT is "pushMsg" while the field is content, so code should
	 * match on these strings, not on field names.
	 */
	public String TITLE = "title" ;
	public String CONTENT = "pushMsg" ;
	public String TIME = "time" ;
	public String SHORTCONTENT = "shortContent" ;
	
	private String title;
	private String content ;
	private String shortContent;
	private String time ;
	
	public void setTitle(String iTitle) {
		title = iTitle;
	}
	
	public String getTitle(){
		return title ;
	}
	
	public void setContent(String iCon) {
		content = iCon;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setShortContent(String iShortCon) {
		shortContent = iShortCon;
	}
	
	public String getShortContent() {
		return shortContent;
	}
	
	public void setTime(String iTime) {
		time = iTime;
	}
	
	public String getTime() {
		return time;
	}
	
	/**
	 * Appends msgId, pushId, pushType and resType, in that order, as &-joined parameters after the
	 * read path. The result is passed with 0 to HttpParamTool.getResultUrl. A null argument is
	 * appended as the text "null" by StringBuffer.
	 */
	public static String getMsgConInfo(String msgId, String pushId,String pushtype,String restype) {
		StringBuffer msgConInfoURL = new StringBuffer();
		msgConInfoURL.append(AcpConfig.S_serverURL);
		msgConInfoURL.append("/push/readMsg.do");
		msgConInfoURL.append("&msgId=");
		msgConInfoURL.append(msgId);
		msgConInfoURL.append("&pushId=");
		msgConInfoURL.append(pushId);
		msgConInfoURL.append("&pushType=");
		msgConInfoURL.append(pushtype);
		msgConInfoURL.append("&resType=");
		msgConInfoURL.append(restype);
		return HttpParamTool.getResultUrl(msgConInfoURL.toString(),0);
	}
	/**
	 * This overload takes only pushId and queries a different path, with pushId as its only
	 * parameter.
	 */
	public static String getMsgConInfo(String pushId){
		StringBuffer msgConInfoURL = new StringBuffer();
		msgConInfoURL.append(AcpConfig.S_serverURL);
		msgConInfoURL.append("/push/queryIphonePush.do?");
		msgConInfoURL.append("&pushId=");
		msgConInfoURL.append(pushId);
		return HttpParamTool.getResultUrl(msgConInfoURL.toString(),0);
	}
}

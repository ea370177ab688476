/*
 * Holds one pushed message's title, full content, short content and time as strings, and builds
 * the URL that requests that message. getMsgConInfo appends the message id, push id and device
 * identifier to the server base and endpoint, each value after its own Config key. It then passes
 * the string and Config.reserveParams to Tool.getResultUrl.
 */
package com.garreno.android.data.pushmsg;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class PushMsgInfoBean extends BaseBean
{
	/**
	 * 主题
	 */
	private String title;
	/**
	 * 消息内容
	 */
	private String content;
	/**
	 * 短内容
	 */
	private String shortContent;
	/**
	 * 消息时间
	 */
	private String time;

	public String TITLE = "title";
	public String CONTENT = "content";
	public String TIME = "time";
	public String SHORTCONTENT="shortContent";

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String iTitle)
	{
		this.title = iTitle;
	}

	public void setContent(String iCon)
	{
		this.content = iCon;
	}

	public String getContent()
	{
		return content;
	}
	
	public void setShortContent(String iShortCon)
	{
	    this.shortContent = iShortCon;
	}
	
	public String getShortContent()
	{
	    return shortContent;
	}

	public void setTime(String iTime)
	{
		this.time = iTime;
	}

	public String getTime()
	{
		return time;
	}
	
	/**
	 * 获取推送消息内容接口
	 * @param msgId  推送消息ID
	 * @param pushId  推送ID
	 * @param imeiStr  手机唯一标识串
	 * @return 推送消息内容URL
	 */
	public static String getMsgConInfo(String msgId, String pushId, String imeiStr)
	{
		// Append order is msgId, pushId, then imeiStr. For msgId "7" and pushId "3", the string
		// ends with Config.msgId, "7", Config.pushId, "3", Config.imeiStr and the identifier.
		StringBuffer msgConInfoURL = new StringBuffer();
		msgConInfoURL.append(Config.serverURL);
		msgConInfoURL.append(Config.pushMsgInfoFileStr);
		msgConInfoURL.append(Config.msgId);
		msgConInfoURL.append(msgId);
		msgConInfoURL.append(Config.pushId);
		msgConInfoURL.append(pushId);
		msgConInfoURL.append(Config.imeiStr);		
		msgConInfoURL.append(imeiStr);
		
		return Tool.getResultUrl(msgConInfoURL.toString(), Config.reserveParams);
	}
}

/*
 * Holds one push-status reply (title, content, delay, period, a has-message flag, push type and
 * id) as plain strings, and builds the URL that requests it. The public uppercase strings are key
 * names kept per instance, so reading them needs an object because they are not static.
 * getPusMsgURL joins the server base, the endpoint string, the Config.imeiStr key and the caller's
 * identifier. It then passes that string with Config.reserveParams to Tool.getResultUrl, which
 * returns the final URL.
 */
package com.garreno.android.data.pushmsg;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class PushMsgBean extends BaseBean
{
	/**
	 * 消息内容
	 */
	private String con;
	/**
	 * 延时时间
	 */
	private String delay;
    /**
     * 是否有消息
     */
	private String hashmsg;
	/**
	 * 消息取检时间
	 */
	private String period;
	/**
	 * 消息标题 
	 */
	private String title;
	
	public String TITLE = "title";
	public String CON = "content";
	public String DELAY = "delay";
	public String PERIOD = "period";
	/**
	 * The key text is "hasmsg", while the field and its accessors are named hashmsg, so look
	 * values up by this string.
	 */
	public String HASHMSG = "hasmsg";
	
    public String PUSHTYPE = "pushType";
    public String ID = "id";
    
    private String pushType;
    private String id;
    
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

    public String getDelay()
	{
		return delay;
	}

	public void setDelay(String iDelay)
	{
		this.delay = iDelay;
	}

	public String getHashmsg()
	{
		return hashmsg;
	}

	public void setHashmsg(String iHashmsg)
	{
		this.hashmsg = iHashmsg;
	}

	public String getPeriod()
	{
		return period;
	}

	public void setPeriod(String iPeriod)
	{
		this.period = iPeriod;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String iTitle)
	{
		this.title = iTitle;
	}

	public String getCon()
	{
		return con;
	}

	public void setCon(String iCon)
	{
		this.con = iCon;
	}

    /**
     * 获取拉去推送消息开关状态接口
     * @param imeiStr  手机唯一标识串
     * @return 推送消息开关URL
     */
	public static String getPusMsgURL(String imeiStr)
	{
		// No separators are added here, so any that are needed must come from the Config strings
		// or from Tool.getResultUrl. A null imeiStr is appended as the text "null".
		StringBuffer pushMsgURL = new StringBuffer();
		pushMsgURL.append(Config.serverURL);
		pushMsgURL.append(Config.pushMsgNotifyFileStr);
		pushMsgURL.append(Config.imeiStr);		
		pushMsgURL.append(imeiStr);
		
		return Tool.getResultUrl(pushMsgURL.toString(), Config.reserveParams);
	}
}

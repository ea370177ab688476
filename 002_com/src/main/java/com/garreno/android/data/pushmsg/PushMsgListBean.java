/*
 * Collects push message entries, each with a title, content, push id and message id, and builds
 * the URL that requests that list. Entries are created through an instance of the outer bean,
 * because PushMsgItem is an inner class, and are added one at a time with setPushMsgList.
 * getPushMsgList returns the field itself, so callers share and can change its contents.
 */
package com.garreno.android.data.pushmsg;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class PushMsgListBean extends BaseBean
{
	/**
	 * 消息主题
	 */
	public String TITLE = "title";

	/**
	 * 摘要
	 */
	public String Content = "content";
	/**
	 * 推送ID
	 */
	public String PushId = "pushId";
	/**
	 * 消息ID
	 */
	public String MsgId = "msgId";
	
	public String PUSH = "push";

    private Vector<PushMsgItem> pushMsgList = new Vector<PushMsgItem>();       
    
    /**
     * Despite its name, this appends one item and does not replace the list. Passing the same item
     * twice stores it twice.
     */
    public void setPushMsgList(PushMsgItem pushMsgItem)
    {
        pushMsgList.add(pushMsgItem);
    }
    
    public Vector<PushMsgItem> getPushMsgList()
    {
        return pushMsgList;
    }

    /**
     * description:
     * 单个推送消息实体
     */
    public class PushMsgItem
    {
        private String title;
        private String content;
        private String pushid;
        private String msgid;
        
        public void setTitle(String iTitle)
        {
            this.title = iTitle;
        }
        
        public String getTitle()
        {
            return title;
        }
        
        public void setContent(String iContent)
        {
            this.content = iContent;
        }
        
        public String getContent()
        {
            return content;
        }
        
        public void setPushid(String iPushId)
        {
            this.pushid = iPushId;
        }
        
        public String getPushid()
        {
            return pushid;
        }
        
        public void setMsgid(String iMsgId)
        {
            this.msgid = iMsgId;
        }
        
        public String getMsgid()
        {
            return msgid;
        }
    }
    
    /**
     * 获取推送消息列表接口
     * @param imeiStr  手机唯一标识串
     * @return 推送消息列表URL
     */
	public static String getPushMsgListURL(String imeiStr)
	{
		// Appends the endpoint, then the Config.imeiStr key and the caller's identifier. A null
		// identifier becomes the text "null".
		StringBuffer pushMsgListURL = new StringBuffer();
		pushMsgListURL.append(Config.serverURL);
		pushMsgListURL.append(Config.pushMsgListFileStr);
		pushMsgListURL.append(Config.imeiStr);		
		pushMsgListURL.append(imeiStr);
		
		return Tool.getResultUrl(pushMsgListURL.toString(), Config.reserveParams);
	}
}

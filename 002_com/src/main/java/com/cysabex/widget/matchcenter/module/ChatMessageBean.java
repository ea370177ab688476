package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

/**
 * One message of the live chat room, as sent over XMPP in JSON.
 */
public class ChatMessageBean extends BaseBean {

	public long memberId;
	public String account;
	public String headImgUrl;
	public boolean anonymousStatus;
	public String anonymousName;
	public String msg;
	/** 0 text, 1 image. */
	public int msgType;
	public long timeStamp;
	public String matchMsgPrefix;

	public static class Anonymity extends BaseBean {
		public String anonymity;
	}

	public static class ChatRoom extends BaseBean {
		public String roomJId;
	}
}

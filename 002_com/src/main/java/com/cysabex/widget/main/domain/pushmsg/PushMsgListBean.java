/*
 * Collects the push message items parsed from a list response and builds URLs that request the
 * list or one message's content. The public string fields hold tag names that PushMsgListParser
 * matches ignoring case. PushMsgItem is an inner class, so each item is created through an
 * existing list bean. Items stay in the order they were added. The list itself is returned, so
 * callers' changes show in the bean.
 */
package com.cysabex.widget.main.domain.pushmsg;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

public class PushMsgListBean extends BaseBean{
	
	public String TITLE = "pushTile";
	public String Content = "pushMsg";
	public String PushId = "pushId";
	public String MsgId = "newsId";
	public String PUSH = "item";
	public String GameMsgID = "gameMsgId";
	public String creatTime = "tiem";
	public String Pushtype="pushType";
	public String restype = "resType";
	public String PlanNo = "planNo";
	public String OrderNo = "orderNo";
	public String redirecturl = "redirectUrl";
	/**
	 * Created together with the bean, so getPushMsgList never returns null. Duplicates are kept.
	 */
	private Vector<PushMsgItem> pushMsgList = new Vector<PushMsgItem>();
	
	/**
	 * Appends one item to the list; it does not replace the list.
	 */
	public void setPushMsgList(PushMsgItem pushMsgItem){
		pushMsgList.add(pushMsgItem);
	}
	
	public Vector<PushMsgItem> getPushMsgList(){
		return pushMsgList;
	}
	
	/**
	 * Non-static inner class, so creating one needs an enclosing bean, as in outer.new
	 * PushMsgItem(). Every field starts null and stays so unless its setter is called, which the
	 * parser does only when the matching tag appears.
	 */
	public class PushMsgItem{
		private String title;
		private String content;
		private String pushid;
		private String msgid;
		private String gameMsgId;
		private String time;
		private String pushtype ;
		private String resType;
		private String planNo;
		private String orderNo;
		private String redirecturl;
		
		/**
		 * These two have no name field on the outer bean; the parser matches them with literal
		 * tags.
		 */
		private String gameId;
		private String giftId;
		
		public String getGiftId() {
			return giftId;
		}

		public void setGiftId(String giftId) {
			this.giftId = giftId;
		}

		public String getGameId() {
			return gameId;
		}

		public void setGameId(String gameId) {
			this.gameId = gameId;
		}

		public String getRedirecturl() {
			return redirecturl;
		}

		public void setRedirecturl(String redirecturl) {
			this.redirecturl = redirecturl;
		}

		public String getPlanNo() {
			return planNo;
		}

		public void setPlanNo(String planNo) {
			this.planNo = planNo;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public String getResType() {
			return resType;
		}

		public void setResType(String resType) {
			this.resType = resType;
		}

		public String getPushtype() {
			return pushtype;
		}

		public void setPushtype(String pushtype) {
			this.pushtype = pushtype;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public void setTitle(String iTitle){
			title = iTitle;
		}
		
		public String getTitle(){
			return title;
		}
		
		public void setContent(String iContent){
			content = iContent;
		}
		
		public String getContent(){
			return content;
		}
		
		public void setPushid(String iPushId){
			pushid = iPushId;
		}
		
		public String getPushid(){
			return pushid;
		}
		
		public void setMsgid(String iMsgId){
			msgid = iMsgId;
		}
		
		public String getMsgid(){
			return msgid;
		}

		public String getGameMsgId() {
			return gameMsgId;
		}

		public void setGameMsgId(String gameMsgId) {
			this.gameMsgId = gameMsgId;
		}
	
	}

	/**
	 * Builds the list query from the server URL, the query path, a fixed type of 1203 and a status
	 * set to type. For example, type 0 adds "&status=0". The string is then passed with 0 to
	 * HttpParamTool.getResultUrl.
	 */
	public static String getPushMsgListURL(String imeiStr,int type) {
		StringBuffer pushMsgListURL = new StringBuffer();
		pushMsgListURL.append(AcpConfig.S_serverURL);
		pushMsgListURL.append("/push/queryIphonePush.do?");
		pushMsgListURL.append("&type=1203");
		pushMsgListURL.append("&status=");
		pushMsgListURL.append(type);
		return HttpParamTool.getResultUrl(pushMsgListURL.toString(), 0);
	}
	/**
	 * Queries the same path as the list, but only pushId is appended, directly after the "?". A
	 * null pushid becomes the text "null" through string concatenation.
	 */
	public static String getPushMsgcontentURL(String pushid) {
		StringBuffer pushMsgListURL = new StringBuffer();
		pushMsgListURL.append(AcpConfig.S_serverURL);
		pushMsgListURL.append("/push/queryIphonePush.do?");
		pushMsgListURL.append("pushId="+pushid);
		return HttpParamTool.getResultUrl(pushMsgListURL.toString(), 0);
	}

}

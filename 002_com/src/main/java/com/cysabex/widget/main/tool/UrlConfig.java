/*
 * Request paths the client sends to its server. All but G_bbsUrl start with a slash; those ending
 * in '?' expect query parameters after them, and G_newsDetailURL ends in activityId= and needs an
 * id appended. G_bbsUrl is absolute and already has a query, which is why Tool appends its session
 * id with &.
 */
package com.cysabex.widget.main.tool;

/**
 * G_hdModuleUrl and G_deskdbeStr name the same path and differ only by the trailing '?'.
 */
public class UrlConfig {
	
	/** 实时消息请求Url */
	public static final String G_newsListURL = "/info/cmsnews.do?";
	/** 资讯详细请求Url */
	public static final String G_newsDetailURL = "/transfer/cmsInfo.do?type=1&activityId=";
	 /** 消息推送定义文件名 */
	public static final String G_pushMsgListFileStr = "/push/queryIphonePush.do?";
	/** 消息推送内容信息文件名 */
	public static final String G_pushMsgInfoFileStr = "/push/readMsg.do";
	
	/** 客户端信息接口 */
	public static final String G_clinetInfoUrl = "/support/clientinfo.do?";
	
	/** 接收推送消息接口 */
	public static final String G_receivePushMsgUrl = "/push/receivePushMsg.do";
	
	/** 服务器获取桌面模块接口 */
	public static final String G_hdModuleUrl = "/support/clientHomePage.do";
	
	/** 拉取提示语消息 */
	public static final String G_clientTipsURL = "/support/queryclientTips.do?";
	
	/** 系统升级检测 */
	public static final String G_upgratedURL = "/support/upgrated.do?";

	/** 推送消息计数定义文件名 */
	public static final String G_pushCountURL = "/push/recordCount.do?";
	
	/** 角标列表  */
	public static final String G_allCornerUrl = "/support/supersciptlist.do";  
	
	/** 停售详细信息请求url  */
	public static final String G_gameStopTypeURL = "/info/gameStopType.do?"; 

	/** 桌面处理接口  */
	public static final String G_desk_jrgz = "/support/followRefresh.do?"; 
	
	/** 桌面模块请求  */
	public static final String G_deskdbeStr = "/support/clientHomePage.do?";  
	
	//BBS
	public static final String G_bbsUrl = "http://bbs.m.lottery-site.example/index.do?vt=5";
	
}

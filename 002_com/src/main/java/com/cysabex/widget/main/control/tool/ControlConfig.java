/*
 * Holds app-wide dynamic settings as static fields: mutable image and URL slots that other code
 * fills at runtime, fixed lookup codes, and relative request paths.
 */
package com.cysabex.widget.main.control.tool;

import android.graphics.Bitmap;

/**
 * 全局的动态配置数据
 */
public class ControlConfig {
	/**
	 * Each image pairs with a URL field; all start as null until assigned, so readers must handle
	 * null.
	 */
	public static Bitmap S_loginGgImg;
	public static String S_loginGgUrl;
	
	public static String S_regSucDlgUrl;
	public static Bitmap S_regSucDlgImg;
	public static String S_exitDlgUrl;
	public static Bitmap S_exitDlgImg;
	public final static String G_ssqTc = "10009";	//双色球期次查询
	public final static String G_dltTc = "10011";	//大乐透期次查询
	public final static String G_jsjcUrl = "/jc/jcindex.do?vt=5";
	
	//分享及活动相关的URL
	public static String S_wxZhongjiangUrl = "/t/activity2309Hd.do?";
	/**
	 * These paths start with '/' and carry no host.
	 */
	public static String S_wxHmUrl = "/t/hmShareHd.do?";
	public static String S_wxGgkUrl = "/t/acitvity2307Hd.do?";
	public static String S_wxShareZXUrl = "/i/article.do?";
	public static String S_vipTreeUrl = "/m/memberTree.do?agentId=1&vt=5";
	public static String S_vipTreeShareSuccessUrl = "/member/treeShare.do";
	public static String S_huodongUrl = "/transfer/cyAward.do?hideHead=1";
	public static String S_shareRecordUrl = "/activity/activityNotify.do";
}

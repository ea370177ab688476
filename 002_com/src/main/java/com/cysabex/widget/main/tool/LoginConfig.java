/*
 * Holds string keys shared by the login screens: tip action, key and value names, login success
 * and failure intents including the _WX variants, logout, avatar upload, and a preferences name.
 * It also holds mutable static fields for the auto-login flag, the login notice URL and image, and
 * the current user's details, which any code in the process can read or overwrite.
 */
package com.cysabex.widget.main.tool;

import android.graphics.Bitmap;

import com.velteren.common.util.DebugLog;

/**
 * 登陆用的静态类
 *
 */
public class LoginConfig {

	public static final String G_TIP_ACTION_NEW_VERSION = "g_tip_action_new_version";

	public static final String G_TIP_KEY_NEW_VERSION = "g_tip_key_new_version";

	public static final String G_TIP_VALUE_NEW_VERSION = "g_tip_value_new_version";

	public static final String G_TIP_ACTION_MESSAGE = "g_tip_action_message";

	public static final String G_TIP_KEY_MESSAGE = "g_tip_key_message";

	public static final String G_login_bet = "LOGIN_BET";// 记录下注信息

	public static final String G_requestCode = "subModel"; // activity请求码

	public static final String G_lotteryType = "lotterytype"; // 彩种类型

	public static final String G_opwd = "&oldPassword="; // 原密码

	public static final String G_npwd = "&newPassword="; // 新密码

	public static final String G_intent_loginui_finish = "intent_loginui_finish"; // login_ui结束退出

	public static final String G_acpSet = "acp_set"; // 设置信息SharedPreferences名称

	public static final String INTENT_LOGINSECCED = "intent_loginsecced";
	public static final String INTENT_LOGIN_SECCED_WX = "intent_loginsecced_wx";
	public static final String INTENT_LOGIN_UN_BIND_WX = "intent_login_un_bind_wx";
	public static final String INTENT_LOGIN_FAIL_WX = "intent_login_fail_wx";

	public static final String INTENT_LOGINOUT = "intent_loginout";

	/**
	 * Starts false each time the class loads, and any code can reassign it without
	 * synchronization.
	 */
	public static boolean S_isAutoLogin = false; // 自动登录标示

	 public static final String INTENT_UPLOAD_USERIMG = "intent_upload_userimg"; //上传用户头像完毕

	public static String S_loginGgUrl; // 登陆公告url（推送消息）

	/**
	 * As a static field, the Bitmap stays referenced until someone sets the field to null.
	 */
	public static Bitmap S_loginGgImg; // 登陆公告img

	/**
	 * The user fields start as empty strings, not null, so code can append or compare them before
	 * login without a null check.
	 */
	public static String S_username = ""; // 用户姓名

	public static String S_userno = ""; // 用户身份证号码

	public static String S_userphone = ""; // 用户电话号码

	public static String S_userid = ""; // 用户账号

	public static String S_userinfo = "";

	/**
	 * Passes the text straight to DebugLog.logInfo, which decides whether anything is printed.
	 */
	public static void logInfo(String iInfo) {
		DebugLog.logInfo(iInfo);
	}
}

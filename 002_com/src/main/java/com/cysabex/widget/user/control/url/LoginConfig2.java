package com.cysabex.widget.user.control.url;

import com.velteren.common.util.DebugLog;

/**
 * Values of the current login kept in memory: the password and third-party id/type of the
 * session, the name data a third-party account registers with, and the Alipay user info.
 */
public final class LoginConfig2 {
	public static String userPwd = "";
	public static String thirdLoginId = "";
	public static String thirdLoginType = "";
	public static String userName = "";
	public static String realName = "";
	public static String certNo = "";
	public static String S_userid = "";
	public static String S_alipayUserInfo = "";

	public static void log(String msg) {
		DebugLog.logInfo(msg);
	}

	/** Notes a login outcome (the account, or the failure message) in the debug log. */
	public static void record(String msg) {
		DebugLog.logInfo("login: " + msg);
	}
}

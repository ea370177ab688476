package com.cysabex.widget.user.thirdlogin;

import android.content.Context;

import com.cysabex.widget.user.api.listener.LoginListener;
import com.cysabex.widget.user.control.url.LoginConfig2;
import com.velteren.common.util.net.NetConnect;
import com.velteren.member.util.UserTool;

/**
 * A login task of the login screen (account, WeChat, Weibo, Alipay, QQ), and the saving of the
 * credentials that a login ended with.
 */
public abstract class ThirdLoginHelper {
	protected Context context;
	protected NetConnect netConnect;
	protected LoginListener loginListener;

	protected ThirdLoginHelper(Context context, NetConnect netConnect, LoginListener loginListener) {
		this.context = context;
		this.netConnect = netConnect;
		this.loginListener = loginListener;
	}

	public abstract void startLogin();

	/**
	 * Keeps what the next start logs in with: the account and password of an account login, or the
	 * third-party id and type of a third-party one (the others empty).
	 */
	public static void saveLogin(Context context, String account, String pwd, String thirdId, String thirdType) {
		if (account != null && account.length() > 0) {
			UserTool.setUserName(context, account);
		}
		UserTool.setUserPwd(context, pwd);
		UserTool.setThirdLoginId(context, thirdId);
		UserTool.setThirdLoginType(context, thirdType);
		LoginConfig2.userPwd = pwd;
		LoginConfig2.thirdLoginId = thirdId;
		LoginConfig2.thirdLoginType = thirdType;
	}

	public static void saveLoginInfo(Context context, String account, String pwd, String thirdId, String thirdType) {
		saveLogin(context, account, pwd, thirdId, thirdType);
	}

	public static void handleLogin(Context context, String account, String pwd, String thirdId, String thirdType) {
		saveLogin(context, account, pwd, thirdId, thirdType);
	}
}

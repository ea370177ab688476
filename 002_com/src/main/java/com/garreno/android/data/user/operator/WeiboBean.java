/*
 * Holds login, password and weibo id data, and builds the server URL that sends a weibo user id
 * with an account. Both getWeiBoURL overloads write the same prefix sequence: agentId, password,
 * account, weiboId. The one-argument form writes the password and account prefixes with no values.
 */
package com.garreno.android.data.user.operator;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class WeiboBean  extends BaseBean{
	private LoginBean loginBean;
	private String password;
	/**
	 * These are public instance key strings, one per value, so they must be read through an
	 * instance because they are not static.
	 */
	public String ACCOUNT = "account";
	public String Password = "password";
	public String WEIBOID = "weiboId";
	private String weiboId;
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getWeiboId() {
		return weiboId;
	}

	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}

	public LoginBean getLoginBean() {
		return loginBean;
	}

	public void setLoginBean(LoginBean loginBean) {
		this.loginBean = loginBean;
	}

	public static String getWeiBoURL(String userId,String account,String password)
	{
		StringBuffer weiboURL = new StringBuffer();
		weiboURL.append(Config.serverURL);
		weiboURL.append(Config.weiboStr);
		weiboURL.append(Config.agentId);weiboURL.append(Config.agentIdValue);
		weiboURL.append(Config.password);weiboURL.append(password);
		weiboURL.append(Config.account);weiboURL.append(account);
		// The userId argument fills the weiboId parameter. Neither builder reads this bean's
		// weiboId field.
		weiboURL.append(Config.weiboId);weiboURL.append(userId);
		return Tool.getResultUrl(weiboURL.toString(),Config.reserveParams);
	}
	
	public static String getWeiBoURL(String userId)
	{
		StringBuffer weiboURL = new StringBuffer();
		weiboURL.append(Config.serverURL);
		weiboURL.append(Config.weiboStr);
		weiboURL.append(Config.agentId);weiboURL.append(Config.agentIdValue);
		weiboURL.append(Config.password);
		weiboURL.append(Config.account);
		weiboURL.append(Config.weiboId);weiboURL.append(userId);
		return Tool.getResultUrl(weiboURL.toString(),Config.reserveParams);
	}
}

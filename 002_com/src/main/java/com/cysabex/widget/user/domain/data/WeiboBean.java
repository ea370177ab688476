package com.cysabex.widget.user.domain.data;

import com.velteren.common.domain.BaseBean;
import com.velteren.member.domain.LoginBean;

/**
 * Reply of a third-party login: the session (LoginBean) when the account is bound, else the
 * third-party id, the WeChat union id and nickname for the bind screen.
 */
public class WeiboBean extends BaseBean {
	public String unionid;
	public String weiXinNickname;
	private String password;
	private String weiboId;
	private LoginBean loginBean;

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
}

package com.garreno.android.data.user.operator;

/**
 * 微博授权后得到的用户信息：用户 id、access token 及其 secret
 */
public class UserInfoBean {

	private String userId;
	private String token;
	private String sokenSecret;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setSokenSecret(String sokenSecret) {
		this.sokenSecret = sokenSecret;
	}
}

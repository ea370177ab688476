/*
 * Stand-in for the Weibo SDK's access token (obfuscated name com.sina.weibo.sdk.a.b): uid, token and
 * the time it expires (ms since 1970); a() tells whether it is still valid.
 */
package com.sina.weibo.sdk.a;

import android.text.TextUtils;

public class b {

	private String uid = "";
	private String token = "";
	private long expiresTime;

	public b() {
	}

	/** expiresIn: seconds from now, as the sign-in answer gives it. */
	public b(String token, String expiresIn) {
		this.token = token;
		if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
			expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
		}
	}

	public boolean a() {
		return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
	}

	public void a(String uid) {
		this.uid = uid;
	}

	public void b(String token) {
		this.token = token;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public String b() {
		return uid;
	}

	public String c() {
		return token;
	}

	public long d() {
		return expiresTime;
	}
}

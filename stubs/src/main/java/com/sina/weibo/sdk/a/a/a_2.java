/*
 * Stand-in for the Weibo SDK's single-sign-on handler under the obfuscated name that ShareManager
 * uses (com.sina.weibo.sdk.a.a.a_2): the same as com.sina.weibo.sdk.auth.sso.SsoHandler, with
 * a(listener) for authorize and a(requestCode, resultCode, data) for authorizeCallBack.
 */
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.os.Bundle;

import com.cysabex.widget.user.thirdlogin.WeiboAuthListener;
import com.sina.weibo.sdk.a.c;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class a_2 extends SsoHandler {

	public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
		super(activity, authInfo);
	}

	public void a(final c listener) {
		authorize(new WeiboAuthListener() {
			@Override
			public void onComplete(Bundle values) {
				listener.a(values);
			}

			@Override
			public void onWeiboException(WeiboException e) {
				listener.a((com.sina.weibo.sdk.c.c) e);
			}

			@Override
			public void onCancel() {
				listener.a();
			}
		});
	}

	public void a(int requestCode, int resultCode, android.content.Intent data) {
		authorizeCallBack(requestCode, resultCode, data);
	}
}

/*
 * Stand-in for the Weibo SDK's single-sign-on handler (com.sina.weibo.sdk.auth.sso.SsoHandler).
 * There is no Weibo app here to sign in with: authorize(listener) waits, and the answer comes back
 * through authorizeCallBack(requestCode, resultCode, data), as the Weibo app would return it:
 * RESULT_OK with the token in the extras ("error" set when it failed), otherwise cancelled.
 * The listener type is the one its caller names (com.cysabex.widget.user.thirdlogin.WeiboAuthListener).
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cysabex.widget.user.thirdlogin.WeiboAuthListener;
import com.sina.weibo.sdk.auth.AuthInfo;

public class SsoHandler {

	private WeiboAuthListener listener;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public void authorize(WeiboAuthListener listener) {
		this.listener = listener;
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (listener == null) {
			return;
		}
		Bundle values = data == null ? null : data.getExtras();
		if (resultCode == Activity.RESULT_OK && values != null) {
			if (values.getString("error") != null) {
				listener.onWeiboException(new com.sina.weibo.sdk.c.c(values.getString("error")));
			} else {
				listener.onComplete(values);
			}
		} else {
			listener.onCancel();
		}
	}
}

/*
 * Stand-in for the Weibo SDK's share API factory (obfuscated name com.sina.weibo.sdk.api.share.l).
 * There is no Weibo app on this machine: the API reports none installed and sends nothing; requests
 * the app tries to send are kept in sent. A response arrives as Intent extras "wb_errCode" and
 * "wb_errMsg", as the Weibo app would return it.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class l {

	/** Share requests the app sent, oldest first. */
	public static final List<h> sent = new ArrayList<h>();

	private l() {
	}

	public static f a(Context context, final String appKey) {
		return new f() {
			@Override
			public boolean a() {
				return false;
			}

			@Override
			public int b() {
				return 0;
			}

			@Override
			public boolean c() {
				return appKey != null;
			}

			@Override
			public boolean a(Intent intent, e.a_2 handler) {
				if (intent == null || handler == null || !intent.hasExtra("wb_errCode")) {
					return false;
				}
				c response = new c();
				response.b = intent.getIntExtra("wb_errCode", 0);
				response.c = intent.getStringExtra("wb_errMsg");
				handler.onResponse(response);
				return true;
			}

			@Override
			public boolean a(Activity activity, h request) {
				synchronized (sent) {
					sent.add(request);
				}
				return false;
			}
		};
	}
}

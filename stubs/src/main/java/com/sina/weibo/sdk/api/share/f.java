/*
 * Stand-in for the Weibo SDK's share API (obfuscated name com.sina.weibo.sdk.api.share.f):
 * a() Weibo app installed, b() its API level, c() register, a(Intent, handler) read a response,
 * a(Activity, request) send a request.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface f {

	boolean a();

	int b();

	boolean c();

	boolean a(Intent intent, e.a_2 handler);

	boolean a(Activity activity, h request);
}

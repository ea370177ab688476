/*
 * Stand-in for the Weibo SDK's log helper (obfuscated name com.sina.weibo.sdk.d.d).
 */
package com.sina.weibo.sdk.d;

import android.util.Log;

public final class d {

	private d() {
	}

	public static void c(String tag, String msg) {
		Log.w(tag, msg);
	}
}

/*
 * Stand-in for the Baidu push SDK's entry point (com.baidu.android.pushservice.PushManager). The Baidu
 * push service is not rebuilt: starting and stopping push only records whether push is on; nothing
 * is bound and no message is ever delivered.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	private static boolean enabled = false;

	public static void startWork(Context context, int loginType, String apiKey) {
		enabled = true;
	}

	public static void stopWork(Context context) {
		enabled = false;
	}

	public static boolean isPushEnabled(Context context) {
		return enabled;
	}
}

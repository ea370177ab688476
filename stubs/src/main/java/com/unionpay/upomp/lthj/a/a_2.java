/*
 * Stand-in for the UnionPay UPOMP payment plugin's launcher (obfuscated name
 * com.unionpay.upomp.lthj.a.a_2). The plugin is not available here, so no payment is ever made: the
 * order the app hands over is kept in lastRequest, and no paid answer comes back.
 */
package com.unionpay.upomp.lthj.a;

import android.app.Activity;
import android.os.Bundle;

public final class a_2 {

	/** The last order bundle ("xml", "action_cmd", "test") the app handed over. */
	public static Bundle lastRequest;

	private a_2() {
	}

	public static void a(Activity activity, Bundle bundle) {
		lastRequest = bundle;
	}
}

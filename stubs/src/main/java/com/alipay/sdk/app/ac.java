// Stand-in for the Alipay payment SDK (com.alipay.sdk.app, ProGuard name "ac"): no payment is
// made; every order is answered as not paid (user cancelled) unless a test sets the answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class ac {
	/** What a.pay answers: the Alipay result text "resultStatus={…};memo={…};result={…}". */
	public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";
	private static String answer = UNPAID;

	public ac(Activity activity) {
	}

	/** Pays the signed order text; here answers the set result without paying. */
	public String a(String orderInfo) {
		return answer;
	}

	/** For tests only: the result the next orders get. */
	public static void setAnswer(String result) {
		answer = result == null ? UNPAID : result;
	}
}

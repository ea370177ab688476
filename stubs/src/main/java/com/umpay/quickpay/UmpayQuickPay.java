// Stand-in for the UMPay quick-pay SDK (com.umpay.quickpay): no payment screen opens and nothing
// is paid; the request is refused.
package com.umpay.quickpay;

import android.app.Activity;

public class UmpayQuickPay {
	/** Result of a request that did not start a payment. */
	public static final int NOT_PAID = -1;

	public static int requestPayWithBind(Activity activity, String tradeNo, String merchantId, String payMode,
			String merchantName, UmpPayInfoBean info, int requestCode) {
		return NOT_PAID;
	}
}

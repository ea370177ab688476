/*
 * Parse result for one SMS; done stops the receiver's search.
 */
package com.zenbevio.pay.sdk.sms;

import android.text.Spanned;

public final class SmsResult {
	
	public Spanned text = null;
	public boolean done = false;
	public String code = "";
	
}

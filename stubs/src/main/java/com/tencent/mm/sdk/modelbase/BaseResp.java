/*
 * Stand-in for the WeChat open SDK's response base class (com.tencent.mm.sdk.modelbase.BaseResp).
 * A response travels as a Bundle in the Intent that starts the app's wxapi screens.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String errStr;
	public String transaction;

	/** The command type: 1 sign-in, 2 share, 5 pay. */
	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt("wx_type", getType());
		bundle.putInt("wx_errCode", errCode);
		bundle.putString("wx_errStr", errStr);
		bundle.putString("wx_transaction", transaction);
	}

	public void fromBundle(Bundle bundle) {
		errCode = bundle.getInt("wx_errCode");
		errStr = bundle.getString("wx_errStr");
		transaction = bundle.getString("wx_transaction");
	}
}

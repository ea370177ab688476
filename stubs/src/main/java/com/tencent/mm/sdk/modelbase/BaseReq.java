/*
 * Stand-in for the WeChat open SDK's request base class (com.tencent.mm.sdk.modelbase.BaseReq).
 * The WeChat app is not available here; requests only travel as Bundles between the app's own classes.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {

	public String transaction;

	/** The command type: 1 sign-in, 2 share, 5 pay. */
	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt("wx_type", getType());
		bundle.putString("wx_transaction", transaction);
	}

	public void fromBundle(Bundle bundle) {
		transaction = bundle.getString("wx_transaction");
	}
}

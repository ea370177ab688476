/*
 * Stand-in for the WeChat open SDK's API handle (com.tencent.mm.sdk.openapi.IWXAPI).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	/** The API level of the installed WeChat app; 0 when there is none. */
	int getWXAppSupportAPI();

	boolean isWXAppInstalled();

	/** Whether the installed WeChat app can pay. */
	boolean isWXAppSupportAPI();

	boolean sendReq(BaseReq req);
}

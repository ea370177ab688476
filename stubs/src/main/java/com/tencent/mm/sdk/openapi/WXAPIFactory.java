/*
 * Stand-in for the WeChat open SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory) and API.
 * There is no WeChat app on this machine: the API reports none installed (supportApi 0) and sends
 * nothing; a test's own call may set supportApi. Requests the app tries to send are kept in sent.
 * handleIntent reads the response Bundle that WeChat would put in the Intent (BaseResp.toBundle) and
 * hands it to the handler.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory {

	/** API level of the WeChat app on this machine: 0, none. */
	public static int supportApi = 0;
	/** Requests sent to the WeChat app, oldest first. */
	public static final List<BaseReq> sent = new ArrayList<BaseReq>();

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, true);
	}

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return id != null && id.equals(appId);
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				Bundle bundle = intent == null ? null : intent.getExtras();
				if (bundle == null || handler == null) {
					return false;
				}
				BaseResp resp;
				switch (bundle.getInt("wx_type")) {
				case 1:
					resp = new SendAuth.Resp();
					break;
				case 2:
					resp = new SendMessageToWX.Resp();
					break;
				case 5:
					resp = new PayResp();
					break;
				default:
					return false;
				}
				resp.fromBundle(bundle);
				handler.onResp(resp);
				return true;
			}

			@Override
			public int getWXAppSupportAPI() {
				return supportApi;
			}

			@Override
			public boolean isWXAppInstalled() {
				return supportApi > 0;
			}

			@Override
			public boolean isWXAppSupportAPI() {
				return supportApi >= 0x21020001;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				synchronized (sent) {
					sent.add(req);
				}
				return isWXAppInstalled();
			}
		};
	}
}

/*
 * Stand-in for the WeChat open SDK's pay request (com.tencent.mm.sdk.modelpay.PayReq).
 */
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;

	@Override
	public int getType() {
		return 5;
	}

	@Override
	public void toBundle(Bundle bundle) {
		super.toBundle(bundle);
		bundle.putString("wx_appId", appId);
		bundle.putString("wx_partnerId", partnerId);
		bundle.putString("wx_prepayId", prepayId);
		bundle.putString("wx_nonceStr", nonceStr);
		bundle.putString("wx_timeStamp", timeStamp);
		bundle.putString("wx_packageValue", packageValue);
		bundle.putString("wx_sign", sign);
	}

	@Override
	public void fromBundle(Bundle bundle) {
		super.fromBundle(bundle);
		appId = bundle.getString("wx_appId");
		partnerId = bundle.getString("wx_partnerId");
		prepayId = bundle.getString("wx_prepayId");
		nonceStr = bundle.getString("wx_nonceStr");
		timeStamp = bundle.getString("wx_timeStamp");
		packageValue = bundle.getString("wx_packageValue");
		sign = bundle.getString("wx_sign");
	}
}

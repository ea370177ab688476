/*
 * Supplies a WeChat pay request Bundle and receives the pay response Bundle.
 */
package com.velteren.charge.weixin;

import android.os.Bundle;

public interface WeiXinPayCallback {

	public abstract Bundle getPayReqBundle();

	public abstract void onPayResp(Bundle bundle);

}

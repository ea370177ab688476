package com.zenbevio.pay.sdk.util;

/**
 * 短信倒计时回调
 */
public interface CountdownCallback {

	void onTick(long millis);

	void onFinish();
}

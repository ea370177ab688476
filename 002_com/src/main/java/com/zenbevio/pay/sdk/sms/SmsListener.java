package com.zenbevio.pay.sdk.sms;

/**
 * SmsReceiver 的监听：parseSms 从短信文字中找验证码，fillCode 收到第一个找到的结果
 */
public interface SmsListener {

	SmsResult parseSms(String message);

	void fillCode(SmsResult result);
}

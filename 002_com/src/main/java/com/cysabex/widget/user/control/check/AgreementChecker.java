package com.cysabex.widget.user.control.check;

/** The service agreement must be ticked before registering. */
public final class AgreementChecker {
	public static final String TIP = "请先阅读并同意服务协议";
	public static final String AGREEMENT_TIP = TIP;

	public static boolean isAgreed(boolean ticked) {
		return ticked;
	}
}

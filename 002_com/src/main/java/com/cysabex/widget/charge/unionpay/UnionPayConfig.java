package com.cysabex.widget.charge.unionpay;

/** The order that the UnionPay plug-in is started with, and its command and log tag. */
public final class UnionPayConfig {
	public static String merchantId = "";
	public static String merchantOrderId = "";
	public static String merchantOrderTime = "";
	/** merchantId, merchantOrderId and merchantOrderTime joined for the order check */
	public static String orderInfo = "";
	public static final String actionCmd = "cmd_pay_plugin";
	public static final String logTag = "UnionPay";
}

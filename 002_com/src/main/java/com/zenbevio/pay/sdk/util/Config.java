package com.zenbevio.pay.sdk.util;

/**
 * 支付服务器地址。设置 lottery.server（Java 系统属性）时指向它。
 */
public final class Config {
	/** 正式环境 */
	public static String URL = server("https://pay.lottery.example/paysdk/");
	/** 测试环境（订单 test_mode 为 "1" 时） */
	public static String TEST_URL = server("https://paytest.lottery.example/paysdk/");

	private static String server(String url) {
		String setting = System.getProperty("lottery.server");
		return setting != null && setting.length() > 0 ? setting + "/paysdk/" : url;
	}
}

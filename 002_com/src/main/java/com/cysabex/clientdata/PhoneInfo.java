package com.cysabex.clientdata;

/**
 * 手机信息
 */
public class PhoneInfo {

	/** 手机 IMEI（ClientDataBean 读取后填入） */
	public static String imei = "";
}

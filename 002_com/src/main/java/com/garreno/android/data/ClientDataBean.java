package com.garreno.android.data;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.cysabex.clientdata.PhoneInfo;

/**
 * 客户端信息：手机标识、型号、系统版本、屏幕尺寸，提交给服务器
 */
public class ClientDataBean {

	/** 手机标识 */
	public static String mobileIMEI;

	private final Context context;

	public ClientDataBean(Context context) {
		this.context = context;
		mobileIMEI = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		PhoneInfo.imei = mobileIMEI != null ? mobileIMEI : "";
	}

	/** 客户端信息，以提交参数的形式 */
	public String getClientInfoParamsGet() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return "imei=" + PhoneInfo.imei + "&model=" + Build.MODEL + "&os=Android" + Build.VERSION.RELEASE
				+ "&screen=" + dm.widthPixels + "*" + dm.heightPixels;
	}
}

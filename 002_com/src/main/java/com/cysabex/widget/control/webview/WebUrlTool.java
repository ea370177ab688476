package com.cysabex.widget.control.webview;

import android.app.Activity;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.HostTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.sign.RsaUtils;

/**
 * Webview URL工具类
 */
public final class WebUrlTool {
	/**
	 * Matches the first occurrence of variable as a parameter name directly after "?" or "&" and
	 * before "=". An empty value followed by "&" gives null. For "a?id=&x", id is at 2, "&" is at
	 * 5 = 2+2+1, so the result is null.
	 */
	public static String getUrlParamValue(String url, String variable) {
		String value = null;
		int index = url.indexOf("?" + variable + "=");
		int indexAmp = url.indexOf("&" + variable + "=");
		if (index < 0 || (indexAmp >= 0 && indexAmp < index)) index = indexAmp;
		if (index >= 0) index++;
		int keyLenth = variable.length();
		int indexAnd = url.indexOf("&", index);
		if (index > 0 && (!(indexAnd >= 0 && indexAnd <= (index + keyLenth + 1)))) {
			try {
				if (indexAnd < 0) {
					value = url.substring(index + keyLenth + 1);
				} else {
					value = url.substring(index + keyLenth + 1, indexAnd);
				}
			} catch (Exception e) {
			}
		}
		System.out.println("getUrlParamValue " + variable + ":" + value);
		return value;
	}
	
	/**
	 * Uses the cached IMEI or reads it through HostTool, then appends the suffix. The result is
	 * RSA-encrypted only when a public key is set, and is otherwise sent as is.
	 */
	public static String addDevCode(Activity activity,String url){
		String result = url;
		String devCode = AcpConfig.S_mobileImei;
		if(StringTool.isNotNull(devCode)){
			devCode = devCode + "&&DEVCODE_SALT_PLACEHOLDER";
		}else{
			devCode = HostTool.getImei(activity) + "&&DEVCODE_SALT_PLACEHOLDER";
		}
		if(StringTool.isNotNull(RsaUtils.RsaPublicKey)){
		    devCode = RsaUtils.encryptByPublicKey(devCode,RsaUtils.RsaPublicKey);
		}
		result = HttpParamTool.addParamToUrl(result, "devCode", devCode);
		return result;
	}

	/**
	 * "lty=" at position 0 is ignored, and an empty value returns null.
	 */
	public static String getPlayTypeFromUrl(String url) {

		String PlayTypeStart = "lty=";
		String playType = null;
		int length = PlayTypeStart.length();
		int index = url.indexOf(PlayTypeStart);
		if (index > 0) {
			int end = url.indexOf("&", index);
			// lty may be the last parameter without a trailing "&"
			playType = end < 0 ? url.substring(index + length) : url.substring(index + length, end);
			DebugLog.logInfo("--getPlayTypeFromUrl--playType:" + playType);
			if (!StringTool.isNotNull(playType)) {
				playType = null;
			}
		}
		return playType;
	}
}

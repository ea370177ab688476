/*
 * Builds the device parameters sent with payment requests and performs the encrypted HTTP POST.
 * post chooses a key and base URL by the debug flag and encrypts the JSON through CryptoUtils. It
 * sends the result with the client from HttpClientProvider and reads the whole response body as
 * text. Network and parse failures become a JSON object with ret_code and ret_msg, so callers get
 * null for null input. Debug mode also logs both messages.
 */
package com.zenbevio.pay.sdk.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.zenbevio.pay.sdk.util.Config;
import com.zenbevio.pay.sdk.util.CryptoUtils;
import com.zenbevio.pay.sdk.util.DeviceInfo;
import com.zenbevio.pay.sdk.util.StringUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求类，包括构建设备参数和 http链接
 */
public final class PayRequest {

	/**
	 * 构建设备参数信息
	 * @param context 
	 * @return
	 */
	public static JSONObject buildDeviceParams(Context context) {
		// Missing device ids become empty strings, so their keys are always present.
		Map<String, String> map = new HashMap<String, String>();

		String macAddr = DeviceInfo.getInstance(context).getMacAddress();
		String imei = DeviceInfo.getInstance(context).getImei();
		String imsi = DeviceInfo.getInstance(context).getImsi();
		map.put("imei_request", TextUtils.isEmpty(imei) ? "" : imei);
		map.put("imsi_request", TextUtils.isEmpty(imsi) ? "" : imsi);
		map.put("mac_request", TextUtils.isEmpty(macAddr) ? "" : macAddr);
		map.put("flag_chn", "1");
		map.put("ver_app", "2.1");
		map.put("pay_chnl", "10");

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			Display display = wm.getDefaultDisplay();
			display.getMetrics(dm);
			// Example: 1080 by 1920 pixels gives "1080*1920"; the key is left out when there is no
			// window manager.
			map.put("screen", new StringBuilder(String.valueOf(dm.widthPixels))
					.append("*").append(dm.heightPixels).toString());
		}
		String network = "";
		// The carrier code comes from the IMSI prefix; an empty or unknown IMSI leaves "".
		String number = DeviceInfo.getInstance(context).getImsi();
		// 本机网络号码
		if (!StringUtil.isEmpty(number)) {
			if (number.startsWith("46000") || number.startsWith("46002")) {
				network = "YD"; // 移动网络
			} else if (number.startsWith("46001")) {
				network = "LT"; // 联通网络
			} else if (number.startsWith("46003")) {
				network = "DX"; // 电信网络
			}
		}
		map.put("net_work", network);
		map.put("net_type", new StringBuilder(String.valueOf(DeviceInfo
				.getInstance(context).getNetType())).toString());
		map.put("manufacturer", Build.MANUFACTURER);
		map.put("os_model", Build.MODEL);
		// Build.VERSION.SDK is the API level as a string.
		map.put("os_sdk", Build.VERSION.SDK);
		map.put("os_release", Build.VERSION.RELEASE);

		return new JSONObject(map);
	}

	/**
	 * 发起请求
	 * @param jsonobject
	 * 
	 * @param strUrl
	 */
	public static JSONObject post(JSONObject jsonobject, String strUrl,
			boolean debug) {
		if (jsonobject == null) {
			return null;
		}

		/** 密钥 */
		String SecKey = "YOUR_SECRET_KEY";

		if (debug) {
			SecKey = "YOUR_DEBUG_SECRET_KEY";
		}

		String url = Config.URL;

		if (debug) {
			url = Config.TEST_URL;
		}

		// Read before encryption only for the log lines; a missing field gives "".
		String transcode = jsonobject.optString("transcode", "");
		JSONObject requestJsonObject = CryptoUtils.encrypt(jsonobject, SecKey);

		/** 交易返回的报文 */
		String responseData = "";

		if (debug) {
			Log.d("HttpRequest", "发起交易[" + transcode + "]请求报文"
					+ ":" + requestJsonObject.toString());
		}

		HttpClient httpClient = HttpClientProvider.getClient(); 
		
		// strUrl is appended to the base URL as it stands.
		String requestUrl = url + strUrl; 
		
		HttpPost httppost = new HttpPost(requestUrl);

		// The body sent is the encrypted JSON's text under this form content type.
		httppost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");

		BufferedReader in = null;
		try {
			StringEntity entity = new StringEntity(requestJsonObject.toString(), "UTF-8");
			httppost.setEntity(entity);
			HttpResponse httpResponse = httpClient.execute(httppost);
			HttpEntity entity2 = httpResponse.getEntity();
			in = new BufferedReader(new InputStreamReader(
					entity2.getContent()));
			String readLine = null;
			StringBuffer sb = new StringBuffer();
			readLine = in.readLine();
			while (readLine != null) {
				sb.append(readLine);
				readLine = in.readLine();
			}

			responseData = sb.toString();
			if (debug) {
				Log.d("HttpRequest", "完成交易[" + transcode + "]返回报文"
						+ ":" + responseData);
			}
		} catch (ConnectTimeoutException e) {
			// Both timeout kinds give 999997, any other exception gives 999996, and an unparseable
			// reply later gives 999995.
			responseData = "{'ret_code':'999997','ret_msg':'网络连接超时，请检查网络设置！'}";
		} catch (SocketTimeoutException ste) {
			responseData = "{'ret_code':'999997','ret_msg':'网络连接超时，请检查网络设置！'}";
		} catch (Exception e) {
			responseData = "{'ret_code':'999996','ret_msg':'连接服务时发生未知错误，请稍后重试！'}";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception closeEx) {
				}
			}
		}
		JSONObject result = null;
		try {
			// org.json accepts the single-quoted strings in the fallback literals.
			result = new JSONObject(responseData);
		} catch (JSONException e) {
			try {
				result = new JSONObject("{'ret_code':'999995','ret_msg':'返回数据格式错误'}");
			} catch (JSONException e1) {
				result = null;
			}
		}
		return result;
	}

}

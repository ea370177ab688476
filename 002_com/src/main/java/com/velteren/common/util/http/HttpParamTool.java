/*
 * Builds signed request URLs and query strings for server calls, and keeps the client's offset
 * from the server clock. getResultUrl(String, int) merges the fixed device and session parameters
 * from getFixedParamsForURL into a URL through getFixedParams, then tiHuanUTF8url signs and
 * encodes the result. The map-based path packs getBaseParams and business parameters as JSON into
 * base and buzz fields, signs the map and serializes it. State is static and process-wide:
 * getSystemTimestamp fills timedifference and G_guessforreflushtime from the server, and
 * getBaseParams adds timedifference to its timestamp, so timestamps are uncorrected until that
 * request succeeds.
 */
package com.velteren.common.util.http;

import android.content.Context;

import com.velteren.bet.math.RandomNumberGen;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.sign.HmacSHA1Signature;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpParamTool {
	/**
	 * 时间差是否获取
	 */
	public static boolean S_TIME_DIFFERENCE_GET = false;

	/**
	 * Created on first use by getNetConnet and reused for later requests.
	 */
	private static NetConnect S_netConnect = null;

	/**
	 * 与服务器的时间差
	 */
	public static long timedifference = 0;

	/**
	 * 玩法刷新时间
	 */
	public static int G_guessforreflushtime = 5;

	public static NetConnect getNetConnet() {
		if (S_netConnect == null) {
			S_netConnect = new NetConnect();
		}
		return S_netConnect;
	}

	/**
	 * Each key carries its own separator ("agentId=" bare, the rest with a leading "&"), so
	 * getFixedParams can append key and value directly. Every entry of AcpConfig.G_fixedParams is
	 * looked up here, so it must match a key exactly or StringBuffer appends the text "null".
	 */
	public static Map<String, String> getFixedParamsForURL() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("agentId=", AcpConfig.S_agentIdValue);
		map.put("&version=", AcpConfig.S_softVersion);
		map.put("&appType=", AcpConfig.S_appTypeValue);
		map.put("&sid=", AppData.userData == null ? "" : AppData.userData.getSessionId());
		map.put("&clientType=", AcpConfig.S_android);
		map.put("&imei=", AcpConfig.S_mobileImei == null ? "" : AcpConfig.S_mobileImei);
		if (!StringTool.isNotNull(AcpConfig.S_bettoken)) {
			// When no bet token is set, one is created as the current millisecond count plus one
			// hour (3,600,000 ms) and stored in AcpConfig, so later calls reuse it.
			AcpConfig.S_bettoken = System.currentTimeMillis() + 60 * 60 * 1000 + "";
		}
		map.put("&token=", AcpConfig.S_bettoken);
		map.put("&macAdrs=", AcpConfig.S_macAdrs);
		map.put("&iv=", "2");
		// timeTag is read fresh on every call, unlike the token.
		map.put("&timeTag=", String.valueOf(System.currentTimeMillis()));
		return map;
	}

	/**
	 * 添加固定参数
	 * 
	 * @param
	 * @param blaocopy
	 * @return
	 */
	public static String getFixedParams(String[] excludeParamsSet, String baseURL, boolean blaocopy, int utf8) {
		// utf8 selects exclusions: 1 skips keys in G_excludeParamsSet, 4 skips keys in
		// G_wbViewExcludeParamsSet, and other values exclude nothing.
		StringBuffer sb = new StringBuffer();
		Map<String, String> map = getFixedParamsForURL();
		for (int i = 0; i < AcpConfig.G_fixedParams.length; i++) {
			if (utf8 == 1 && AcpConfig.G_excludeParamsSet.contains(AcpConfig.G_fixedParams[i])) {
				continue;
			}
			if (utf8 == 4 && AcpConfig.G_wbViewExcludeParamsSet.contains(AcpConfig.G_fixedParams[i])) {
				continue;
			}
			// A key that StringTool.contains matches against baseURL is skipped, so parameters the
			// URL already carries are not repeated.
			if (StringTool.contains(AcpConfig.G_fixedParams[i], baseURL)) {
				continue;
			}
			// Only the first array entry decides the joining character. Later entries are appended
			// with whatever separator their key already holds.
			if (i == 0) {
				// blaocopy means baseURL already has a "?". The first key gets no "&" when the
				// query is empty or starts with "&" ("a.do?" or "a.do?&x=1"), and a leading "&"
				// otherwise, so "a.do?x=1" gets "&agentId=...".
				if (blaocopy) {
					if (!StringTool.contains("&", AcpConfig.G_fixedParams[i])) {
						if (baseURL.endsWith("?")
								|| baseURL.substring(baseURL.indexOf("?") + 1, baseURL.indexOf("?") + 2).equalsIgnoreCase("&")) {
							sb.append(AcpConfig.G_fixedParams[i]).append(map.get(AcpConfig.G_fixedParams[i]));
						} else {
							sb.append("&" + AcpConfig.G_fixedParams[i]).append(map.get(AcpConfig.G_fixedParams[i]));
						}
					} else {
						if (baseURL.endsWith("?")
								|| baseURL.substring(baseURL.indexOf("?") + 1, baseURL.indexOf("?") + 2).equalsIgnoreCase("&")) {
							sb.append(AcpConfig.G_fixedParams[i].replace("&", "")).append(map.get(AcpConfig.G_fixedParams[i]));
						} else {
							sb.append(AcpConfig.G_fixedParams[i]).append(map.get(AcpConfig.G_fixedParams[i]));
						}
					}
				} else {
					// Without a "?" in baseURL, the first key opens the query: "agentId=" becomes
					// "?agentId=", and a key containing "&" has it stripped first.
					if (!StringTool.contains("&", AcpConfig.G_fixedParams[i])) {
						sb.append("?" + AcpConfig.G_fixedParams[i]).append(map.get(AcpConfig.G_fixedParams[i]));
					} else {
						sb.append("?" + AcpConfig.G_fixedParams[i].replace("&", "")).append(map.get(AcpConfig.G_fixedParams[i]));
					}
				}
			} else {
				sb.append(AcpConfig.G_fixedParams[i]).append(map.get(AcpConfig.G_fixedParams[i]));
			}
		}
		return sb.toString();
	}

	/**
	 * 转化utf-8url
	 * 
	 * @param
	 * @return
	 */
	public static String tiHuanUTF8url(String url) {
		// The signature is computed over the URL before any encoding, so it covers the raw
		// characters rather than the encoded text.
		String sign = HmacSHA1Signature.qianMing(url, AcpConfig.S_signValue);
		// StringTool.UTFCode percent-encodes the whole URL, then ?, +, &, =, :, ! and / are turned
		// back, leaving other characters encoded.
		url = StringTool.UTFCode(url).replaceAll("%3F", "?").replace("%2B", "+").replaceAll("%26", "&").replaceAll("%3D", "=").replaceAll("%3A", ":").replaceAll("%21", "!").replaceAll("%2F", "/").replaceAll("%2F%2F", "//").replaceAll("", "");
		return new StringBuffer(url).append("&sign=").append(sign).toString();
	}

	/**
	 * 主结果url
	 * 
	 * @param url
	 * @param utf8
	 * @return
	 */
	public static String getResultUrl(String url, int utf8) {
		StringBuffer sb = new StringBuffer(url);
		// utf8 2 adds "&datatype=json" and 3 adds "&format=json". Either suffix and keyWordId go
		// after the fixed parameters and before signing.
		String bodanjson = "";
		String keyWordId = "";
		if (StringTool.isNotNull(AcpConfig.S_keyWordIdValue)) {
			keyWordId = "&keyWordId=" + AcpConfig.S_keyWordIdValue;
		}
		if (utf8 == 2) {
			bodanjson = "&datatype=json";
		} else if (utf8 == 3) {
			bodanjson = "&format=json";
		}
		bodanjson += keyWordId;
		// With no "?" in url, the fixed parameters start the query. If a "&" follows the path they
		// are inserted before it, so "h/a.do&x=1" becomes "h/a.do?agentId=...&x=1". A "&" at index
		// 0 is not counted, and the parameters are appended instead.
		if (!StringTool.contains("\\?", url)) {
			if (sb.indexOf("&") > 0) {
				sb.insert(sb.indexOf("&"), HttpParamTool.getFixedParams(AcpConfig.G_fixedParams, url, false, utf8));
			} else {
				sb.append(HttpParamTool.getFixedParams(AcpConfig.G_fixedParams, url, false, utf8));
			}
			url = sb.toString() + bodanjson;
			url = HttpParamTool.tiHuanUTF8url(url);
			return url;
		}
		// With a "?" present, the fixed parameters go right after "?" when the query is empty or
		// begins with "&". Otherwise they go at the end, so "a.do?x=1" becomes
		// "a.do?x=1&agentId=...".
		if (url.endsWith("?")) {
			sb.append(HttpParamTool.getFixedParams(AcpConfig.G_fixedParams, url, true, utf8));
		} else {

			if (url.endsWith("?")
					|| url.substring(url.indexOf("?") + 1, url.indexOf("?") + 2).equalsIgnoreCase("&")) {
				sb.insert(sb.indexOf("?") + 1, HttpParamTool.getFixedParams(AcpConfig.G_fixedParams, url, true, utf8));
			} else {
				sb.append(HttpParamTool.getFixedParams(AcpConfig.G_fixedParams, url, true, utf8));
			}
		}
		url = sb.toString() + bodanjson;
		url = HttpParamTool.tiHuanUTF8url(url);
		return url;
	}

	/**
	 * 根据map获得地址
	 * @param url
	 * @param params
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static String getResultUrl(String url, HashMap<String, ?> params) {
		StringBuffer sb = new StringBuffer(url);
		// The caller's map is passed on and may gain a keyWordId entry in getJsonParamMap.
		HashMap<String, String> map = getJsonParamMap((HashMap<String, Object>) params);
		// Signing happens after base, buzz and format are in the map and before serializing. The
		// signature is stored under the "&sign=" key that SignParamMapToString reads.
		map = getUtfSignParamMap(map);
		String paramUrl = SignParamMapToString(map);
		if (url.endsWith("?")) {
			sb.append(paramUrl);
		} else {
			sb.append("?").append(paramUrl);
		}
		// Besides the URL delimiters, this turns {, }, " and , back so the JSON in base and buzz
		// stays readable in the query.
		url = StringTool.UTFCode(sb.toString()).replaceAll("%3F", "?").replaceAll("%26", "&").replaceAll("%3D", "=").replaceAll("%3A", ":").replaceAll("%21", "!").replaceAll("%2F", "/").replaceAll("%2F%2F", "//").replaceAll("%7B", "{").replaceAll("%7D", "}").replaceAll("%22", "\"").replaceAll("%2C", ",");
		return url;
	}

	/**
	 * 获得json字符串
	 * @param params
	 * @return
	 */
	public static String getJsonUrl(HashMap<String, Object> params) {
		StringBuffer sb = new StringBuffer("");
		// Unlike getJsonParamMap, this does not add keyWordId to the business parameters.
		sb.append("base=" + JSON.toJSONString(HttpParamTool.getBaseParams()));
		if (params != null)
			sb.append("&buzz=" + JSON.toJSONString(params));
		sb.append("&format=json");
		return sb.toString();
	}

	/**
	 * 获取MAP
	 * @param
	 * @return
	 */
	public static HashMap<String, String> getJsonParamMap(HashMap<String, Object> buzzParams) {
		// When keyWordId is configured, it is written into the caller's map, or into a new map if
		// none was given, so buzz is then always present.
		if (StringTool.isNotNull(AcpConfig.S_keyWordIdValue)) {
			if (buzzParams == null) {
				buzzParams = new HashMap<String, Object>();
				buzzParams.put("keyWordId", AcpConfig.S_keyWordIdValue);
			} else {
				buzzParams.put("keyWordId", AcpConfig.S_keyWordIdValue);
			}
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("base", JSON.toJSONString(HttpParamTool.getBaseParams()));
		if (buzzParams != null)
			map.put("buzz", JSON.toJSONString(buzzParams));
		map.put("format", "json");
		return map;
	}

	/**
	 * 加密后获取网络请求字符串
	 * @param map
	 * @return
	 */
	public static String SignParamMapToString(HashMap<String, String> map) {
		StringBuffer sb = new StringBuffer("");
		// base and buzz are emitted only when non-empty. format and sign always follow with a
		// leading "&", so a map without base yields a string starting with "&format=".
		if (StringTool.isNotNull(map.get("base"))) {
			sb.append("base=" + map.get("base"));
		}
		if (StringTool.isNotNull(map.get("buzz"))) {
			sb.append("&buzz=" + map.get("buzz"));
		}
		sb.append("&format=" + map.get("format"));
		sb.append("&sign=" + map.get("&sign="));
		return sb.toString();
	}

	/**
	 * hashmap请求
	 * @param params
	 * @return
	 */
	public static String getPostResultUrl(HashMap<String, Object> params) {
		String url;
		StringBuffer sb = new StringBuffer("");
		String baseUrl = getJsonUrl(params);
		// The signature covers the unencoded query text. It is appended before encoding, so the
		// "&sign=" pair goes through the same decoding as the rest.
		sb.append(baseUrl).append(getUtfSignUrl(baseUrl));
		url = sb.toString();
		url = StringTool.UTFCode(url).replaceAll("%3F", "?").replaceAll("%26", "&").replaceAll("%3D", "=").replaceAll("%3A", ":").replaceAll("%21", "!").replaceAll("%2F", "/").replaceAll("%2F%2F", "//").replaceAll("%7B", "{").replaceAll("%7D", "}").replaceAll("%22", "\"").replaceAll("%2C", ",");
		return url;
	}

	/**
	 * 获取基本参数
	 * @return
	 */
	public static HashMap<String, String> getBaseParams() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("agentId",AcpConfig.S_agentIdValue);
		map.put("sid",  AppData.userData == null ? "" : AppData.userData.getSessionId());
		map.put("version",AcpConfig.S_softVersion);
		map.put("clientType", AcpConfig.S_android);
		map.put("imei",AcpConfig.S_mobileImei == null ? "" : AcpConfig.S_mobileImei);
		map.put("appType",AcpConfig.S_appTypeValue);
		map.put("macAdrs", AcpConfig.S_macAdrs);
		map.put("iv", "2");
		// 随机六位数字后接校正后的时间毫秒数
		map.put("timestamp", "" + new RandomNumberGen().getRandomInt(100000, 999999) + (System.currentTimeMillis() + timedifference));
		return map;
	}

	/**
	 * 数字签名
	 * @param url
	 * @return
	 */
	public static String getUtfSignUrl(String url) {
		// Returns the signature of the given text as an "&sign=..." pair, ready to append.
		String sign = HmacSHA1Signature.qianMing(url, AcpConfig.S_signValue);
		StringBuffer sb = new StringBuffer("");
		sb.append("&sign=").append(sign);
		return sb.toString();
	}

	/**
	 * 数字签名
	 * @param map
	 * @return
	 */
	public static HashMap<String, String> getUtfSignParamMap(HashMap<String, String> map) {
		// The whole map is signed before the sign entry is added, so the signature does not cover
		// itself. The map is changed in place and returned.
		String sign = HmacSHA1Signature.qianMing(map, AcpConfig.S_signValue);
		map.put("&sign=", sign);
		return map;
	}

	/**
	 * 拼接参数
	 * @param params
	 * @return
	 */
	public static String getUrlParam(Map<String, String> params) {
		// Null or empty input gives "". Pairs with null or empty values are skipped, and order
		// follows the map's iteration order, so {a=1, b=""} gives "a=1".
		StringBuffer stringBuffer = new StringBuffer("");
		if (params == null || params.isEmpty()){
			return stringBuffer.toString();
		}
		// 遍历拼接参数字符串
		Set<String> set = params.keySet();
		Iterator<String> iterator = set.iterator();
		while(iterator.hasNext()){
			String key = iterator.next();
			String value = params.get(key);
			if (StringTool.isNotNull(value)){
				stringBuffer.append(key + "=" + value + "&");
			}
		}
		if (stringBuffer.length() > 0) {
			// Drops the "&" after the last pair.
			stringBuffer.deleteCharAt(stringBuffer.length()-1);
		}
		return stringBuffer.toString();
	}
	
	/**
	 * 获取上系统时间差
	 * @param context
	 */
	public static void getSystemTimestamp(Context context) {
		// The flag is set only after a successful reply, so a failed or unanswered request lets a
		// later call retry. Calls made while one request is in flight each queue another.
		if (!S_TIME_DIFFERENCE_GET) {
			BaseNetHandler btablenethandler = new BaseNetHandler(context) {
				@Override
				public final void handleFirst() {
				}
				
				@Override
				public final void handleBean(int type, BaseBean bb) {
					try {
						if (bb != null) {
							JSONObject json = JSON.parseObject(bb.getRespMesg());
							if (json != null) {
								String respCode = null;
								JSONObject jo = json.getJSONObject("ro");
								if (jo != null) {
									respCode = jo.getString("respCode");
								}
								// Only respCode "0000" under "ro" is accepted; any other code
								// leaves the flag false.
								if ("0000".equals(respCode)) {
									// 服务器时间差 NowTime 二者相减即可获得本机和服务器的时间差
									timedifference = Long.valueOf(json.getString("nowTime")) - System.currentTimeMillis();
									DebugLog.logInfo("respCode:" + respCode + " timedifference:" + timedifference);
									// quizRefresh replaces the refresh time when present,
									// otherwise the time falls back to 5. A non-numeric value
									// throws and is caught below after timedifference was already
									// updated, leaving the flag false.
									String quizRefresh = json.getString("quizRefresh");
									if (StringTool.isNotNull(quizRefresh)){
										G_guessforreflushtime = Integer.parseInt(quizRefresh);
									}else{
										G_guessforreflushtime = 5;
									}
									S_TIME_DIFFERENCE_GET = true;
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public final void handleBeanNull() {
					super.handleBeanNull();
				}
				
				@Override
				public final void handleNetError() {
				}
			};
			String url = getTimestampURL();
			NetParam param = new NetParam(context, url, null, btablenethandler, 0);
			getNetConnet().addNet(param);
		}
	}
	
	/**
	 * 获取系统毫秒数的url
	 * @return
	 */
	private static String getTimestampURL(){
		StringBuffer sbUrl = new StringBuffer();
		sbUrl.append(AcpConfig.S_serverURL)
				  .append("/support/startconfig.do");
		// null selects the map overload, since an int cannot be null. The request therefore
		// carries base, format and sign, plus buzz only when keyWordId is set.
		return getResultUrl(sbUrl.toString(), null);
	} 
	
	/**
	 * URL后添加参数
	 * @param url
	 * @param paramName
	 * @param paramVal
	 * @return
	 */
	public static String addParamToUrl(String url, String paramName, String paramVal) {
		try {
			// The presence check is a plain substring test, so "id" is not added when "userid=" is
			// already in the URL. A null url is returned as is, and any exception also returns the
			// url unchanged.
			if (url != null && !url.contains(paramName)) {
				String newParam = paramName + "=" + paramVal;
				// For example, "a.do" gets "?n=v", both "a.do?" and "a.do?&x" get "n=v", and
				// "a.do?x=1" gets "&n=v".
				if (!url.contains("?")) {
					url += "?" + newParam;
				} else if(url.endsWith("?")
						|| url.substring(url.indexOf("?") + 1, url.indexOf("?") + 2).equalsIgnoreCase("&")) {
					url += newParam;
				} else {
					url += "&" + newParam;
				}
				return url;
			}
		} catch (Exception e) {
		}
		return url;
	}
	
	/**
	 * URL后移除参数
	 * @param url
	 * @param paramName
	 * @return
	 */
	public static String removeParam(String url, String paramName) {
		try {
			if (url != null && url.contains(paramName)) {
				// Cuts from the first occurrence of the name that starts a parameter up to the next
				// "&". For example, "a?x=1&y=2" without "x" becomes "a?&y=2", which is cleaned to "a?y=2".
				int index = url.indexOf(paramName);
				// This skips matches not preceded by "?" or "&", such as "id" inside "userid", and
				// accepts a match at index 0. Only the start is checked, so removing "id" from
				// "a?idx=1&id=2" cuts "idx=1".
				while (index > 0 && url.charAt(index - 1) != '?' && url.charAt(index - 1) != '&') {
					index = url.indexOf(paramName, index + 1);
				}
				if (index < 0) {
					return url;
				}
				String str1 = url.substring(0, index);
				String str2 = url.substring(index, url.length());
				// Without a later "&", everything from the name onward is dropped. For example,
				// "a?y=2&x=1" becomes "a?y=2&", and the trailing "&" is then trimmed.
				if (str2 != null && str2.contains("&")) {
					int index1 = str2.indexOf("&");
					str2 = str2.substring(index1, str2.length());
				} else {
					str2 = "";
				}
				url = str1 + str2;
				url = url.replace("?&", "?");
				url = url.replace("&&", "&");
				if (url.endsWith("?") || url.endsWith("&")) {
					url = url.substring(0, url.length() - 1);
				}
				return url;
			}
		} catch (Exception e) {
		}
		return url;
	}
}

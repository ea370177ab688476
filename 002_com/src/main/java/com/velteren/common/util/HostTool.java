/*
 * Sets the app-wide connection settings held in AcpConfig: the plain version header, the device
 * IMEI and MAC, a keyword id read from assets/sem.properties, and the server URLs chosen by server
 * type. It then starts an asynchronous key request whose handler may replace the version header
 * with an RSA-encrypted one. In production it also probes two HTTPS hosts in parallel and falls
 * back to two HTTP hosts when both fail; the first host to answer becomes S_serverURL and is saved
 * for the next start. The static success and failure counters and the begin/end timestamps are the
 * state shared across these network callbacks.
 */
package com.velteren.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.sign.RsaUtils;
import com.velteren.common.util.sign.SKeyBean;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Properties;

import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.conn.scheme.PlainSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.params.HttpProtocolParams;

public class HostTool {

	/**
	 * Number of successful probes in the current round; only the probe that lifts it to 1 is
	 * applied. initSeverDoman and the HTTP fallback reset it to 0.
	 */
	public static int S_sucCount = 0;
	/**
	 * Number of failed HTTPS probes in the current round; when it reaches 2 the HTTP hosts are
	 * probed.
	 */
	public static int S_failCount = 0;
	/**
	 * Live-score hosts: handleUrl sets liveServerUrl3 after an HTTPS win, and liveServerUrl1 or
	 * liveServerUrl2 after an HTTP win, chosen by whether the winning host contains "open".
	 */
	public static final String liveServerUrl1 = "http://live.open.lottery.example";
	public static final String liveServerUrl2 = "http://live.mobile.lottery.example";
	public static final String liveServerUrl3 = "https://livemobile.lottery.example";

	/**
	 * serverUrl1 and serverUrl2 are probed first; serverUrl3 and serverUrl4 are their HTTP
	 * fallbacks, probed with the same codes 1 and 2.
	 */
	public static final String serverUrl1 = "https://open.lottery.example";
	public static final String serverUrl2 = "https://mobile.lottery.example";
	public static final String serverUrl3 = "http://open.lottery.example";
	public static final String serverUrl4 = "http://mobile.lottery.example";

	/**
	 * SharedDataTool key under which the winning probe URL is stored; initSeverDoman reads it back
	 * on the next start.
	 */
	public static final String serverSaveKey = "serverURL";

	/**
	 * 设置App 的必要信息 例如server URL, HTTP header
	 */
	public static void setAppInfo(final Context aCtx, final int aServerType) {
		// The plain header is set first so requests have a value at once; getSecretKey may later
		// overwrite it with the encrypted form of this same string.
		AcpConfig.S_HTTP_HEADER_VERSION_VALUE = "lotteryclient_" + AcpConfig.S_softVersion;
		// IMEI and MAC are looked up only when not already set, so a value stored earlier in the
		// process is kept.
		if (StringTool.isNotNull(AcpConfig.S_mobileImei) == false) {
			AcpConfig.S_mobileImei = getImei(aCtx);
		}

		if (StringTool.isNotNull(AcpConfig.S_macAdrs) == false) {
			AcpConfig.S_macAdrs = getMacAddress(aCtx);
		}

		// Any failure here, such as a missing asset, is swallowed and S_keyWordIdValue keeps its
		// previous value; a blank property becomes "".
		InputStream in = null;
		Properties aProp = new Properties();
		try {
			in = aCtx.getAssets().open("sem.properties"); // 文件名大小写
			aProp.load(in);
			String aKeyWordIdStr = aProp.getProperty("keyWordId"); // 属性文件中对应的值
			AcpConfig.S_keyWordIdValue = (StringTool.isNotNull(aKeyWordIdStr) ? aKeyWordIdStr : "");
		} catch (Exception e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// 带参数菜单选择URL
		setServerUrlByParam(aCtx, aServerType);
		// The key request is asynchronous, so setAppInfo returns while the header is still plain.
		getSecretKey(aCtx);
	}

	public static void setServerUrlByParam(final Context aCtx, final int aServerType) {
		// When AcpConfig reports its own server setting, none of the URLs below are applied and no
		// probing starts.
		if (AcpConfig.useServerSetting()) { // 设置指向本机服务器时不用代码里的服务器
			return;
		}
		// Types 3, 2 and 1 select test servers with debug on; any other value, 0 or negative
		// included, selects production.
		if (aServerType == 3) { // 集成站
			AcpConfig.S_serverURL = "http://open.project.lottery-test.example";
			AcpConfig.S_urlCydatix = "http://wap5.project.lottery-test.example";
			AcpConfig.S_serverScoreURL = AcpConfig.S_serverURL;
			AcpConfig.S_debugFlag = true;
		} else if (aServerType == 2) { // 日常
			AcpConfig.S_serverURL = "http://open.daily.lottery-test.example";
			AcpConfig.S_urlCydatix = "http://3g.daily.lottery-test.example";
			AcpConfig.S_serverScoreURL = "http://live.open.daily.lottery-test.example";
			AcpConfig.S_debugFlag = true;
		} else if (aServerType == 1) { // 灰度
			AcpConfig.S_serverURL = "http://beta.open.lottery-test.example";
			AcpConfig.S_urlCydatix = "http://3g.beta.lottery-test.example";
			AcpConfig.S_serverScoreURL = "http://live.open.beta.lottery-test.example";
			AcpConfig.S_debugFlag = true;
		} else { // 生产
			AcpConfig.S_serverURL = "https://open.lottery.example";
			AcpConfig.S_urlCydatix = "http://m.lottery.example";
			AcpConfig.S_serverScoreURL = liveServerUrl1;
			AcpConfig.S_debugFlag = false;
			// Only production probes hosts, and this call may replace the S_serverURL just set
			// with the saved or winning URL.
			initSeverDoman(aCtx);
		}
	}

	public static void getSecretKey(final Context aCtx) {
		// A Handler built without a Looper binds to the calling thread's Looper, so this method
		// must run on a thread that has one, such as the main thread.
		Handler aMyHandler = new Handler() {
			@Override
			public void handleMessage(final Message msg) {

				switch (msg.what) {
				case 10:
					try {
						SKeyBean aSkeyBean = JSON.parseObject(((BaseBean) msg.obj).getRespMesg(), SKeyBean.class);
						if (aSkeyBean != null && aSkeyBean.ro != null) {
							// The key is applied only when respCode is "0000", isrsa is "1" and
							// the key is non-blank; otherwise the header stays plain. Parse errors
							// and a payload that is not a BaseBean are caught and logged.
							if ("0000".equals(aSkeyBean.ro.respCode)
									&& "1".equals(aSkeyBean.isrsa)
									&& StringTool.isNotNull(aSkeyBean.key)) {
								RsaUtils.RsaPublicKey = aSkeyBean.key;
								AcpConfig.S_HTTP_HEADER_VERSION_VALUE = RsaUtils.encryptByPublicKey("lotteryclient_"
										+ AcpConfig.S_softVersion, RsaUtils.RsaPublicKey);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}
		};
		// The value 10 passed here is the msg.what that the handler above checks.
		NetParam netParam = new NetParam(aCtx, SKeyBean.getKeyUrl(), SKeyBean.getPostKeyUrl(), null, aMyHandler,
				10);
		NetConnect aNetConnect = new NetConnect();
		aNetConnect.addNet(netParam);
	}

	/**
	 * 获取域名
	 */
	public static long S_begin1 = 0;
	public static long S_end1 = 0;
	public static long S_begin2 = 0;
	public static long S_end2 = 0;

	public static void initSeverDoman(final Context aCtx) {
		DebugLog.logInfo("initSeverDoman----");
		// Counters are reset so a new round can pick a winner again. The saved URL is applied at
		// once, so requests made before the probes finish go to the last winner.
		S_sucCount = 0;
		S_failCount = 0;
		String saveUrl = SharedDataTool.getSharedData(aCtx, serverSaveKey);
		if (StringTool.isNotNull(saveUrl)) {
			AcpConfig.S_serverURL = saveUrl;
			DebugLog.logInfo("initSeverDoman----saveUrl:" + saveUrl);
		}
		getUrlAccessTime(aCtx, serverUrl1, 1);
		getUrlAccessTime(aCtx, serverUrl2, 2);
	}

	/**
	 * aHandlerCodeType 1 or 2 selects which begin/end timestamp pair times this probe, and the
	 * handler branches on msg.what with those same values.
	 */
	public static void getUrlAccessTime(final Context aCtx, final String url, final int aHandlerCodeType) {
		DebugLog.logInfo("getUrlAccessTime----1---url:" + url);
		Handler aMyHandler = new Handler() {
			@Override
			public void handleMessage(final Message msg) {

				long aTime = 0;
				// A null message or payload returns before handleUrl, so that probe counts as
				// neither a success nor a failure.
				if (msg == null || msg.obj == null) {
					return;
				}

				try {
					String resStr = ((BaseBean) msg.obj).getRespMesg();

					DebugLog.logInfo("getUrlAccessTime--2--what:" + msg.what + " url:" + url + " msg.what:" + msg.what);
					if (msg.what == 1) {
						// A response counts as success when its text contains "success", and the
						// elapsed milliseconds are passed on; for example, begin 1000 and end 1250
						// give 250. Any other response passes 0, which handleUrl treats as
						// failure.
						if (resStr != null && resStr.contains("success")) {
							S_end1 = System.currentTimeMillis();
							aTime = S_end1 - S_begin1;
							handleUrl(aCtx, aTime, url);
						} else {
							handleUrl(aCtx, 0, url);
						}
					} else if (msg.what == 2) {
						if (resStr != null && resStr.contains("success")) {
							S_end2 = System.currentTimeMillis();
							aTime = S_end2 - S_begin2;
							handleUrl(aCtx, aTime, url);
						} else {
							handleUrl(aCtx, 0, url);
						}
					} else {
						// A what value other than 1 or 2 passes aTime still at 0, so it takes the
						// failure path.
						handleUrl(aCtx, aTime, url);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		NetConnect aNetConnect = new NetConnect();
		NetParam netParam = new NetParam(aCtx, url, null, aMyHandler, aHandlerCodeType);
		// The start time is stored just before the request is queued; each code has one begin
		// slot, so a later probe with the same code overwrites it.
		if (aHandlerCodeType == 1) {
			S_begin1 = System.currentTimeMillis();
		} else if (aHandlerCodeType == 2) {
			S_begin2 = System.currentTimeMillis();
		}
		aNetConnect.addNet(netParam);
	}

	/**
	 * Synchronized on the HostTool class, so the counter changes and the persisted choice made for
	 * each probe are serialized.
	 */
	public synchronized static void handleUrl(final Context aCtx, final long aTime, final String url) {
		DebugLog.logInfo("handleUrl--***--accessTime:" + aTime + " url:" + url + " S_sucCount:" + S_sucCount);
		// HTTPS results: only the first success persists and applies its URL with the HTTPS live
		// host; later successes only raise the count.
		if (url.startsWith("https")) {
			if (aTime > 0) {
				S_sucCount++;
				if (S_sucCount <= 1) {
					SharedDataTool.setSharedData(aCtx, serverSaveKey, url);
					AcpConfig.S_serverURL = url;
					AcpConfig.S_serverScoreURL = liveServerUrl3;
					DebugLog.logInfo("handleUrl--https***result:" + AcpConfig.S_serverURL + " --- "
							+ AcpConfig.S_serverScoreURL + " S_sucCount:" + S_sucCount);
				}

			} else {
				S_failCount++;
				// The fallback starts only when both HTTPS probes fail. If one succeeds and one
				// fails, the count stays at 1 and no HTTP probe is sent.
				if (S_failCount == 2) {

					S_sucCount = 0;
					S_failCount = 0;
					S_begin1 = 0;
					S_end1 = 0;
					S_begin2 = 0;
					S_end2 = 0;
					getUrlAccessTime(aCtx, serverUrl3, 1);
					getUrlAccessTime(aCtx, serverUrl4, 2);
				}
			}
		} else {
			// HTTP results: failures are not counted, so there is no further fallback. For
			// example, a serverUrl4 win contains no "open" and selects liveServerUrl2.
			if (aTime > 0) {
				S_sucCount++;
				if (S_sucCount <= 1) {
					SharedDataTool.setSharedData(aCtx, serverSaveKey, url);
					AcpConfig.S_serverURL = url;
					if (url.contains("open")) {
						AcpConfig.S_serverScoreURL = liveServerUrl1;
					} else {
						AcpConfig.S_serverScoreURL = liveServerUrl2;
					}

					DebugLog.logInfo("handleUrl--http--result:" + AcpConfig.S_serverURL + " --- "
							+ AcpConfig.S_serverScoreURL);
				}
			}
		}
	}

	/**
	 * 获取本机IMEI
	 */
	public static String getImei(final Context aCtx) {
		// The device id comes first. If it is empty or contains nine zeros, the Wi-Fi MAC with its
		// colons removed is used, for example "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff". If that
		// is still blank, UUIDTool.getUUID is used.
		String mobileImei = null;
		final TelephonyManager tm = (TelephonyManager) aCtx.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm.getDeviceId() == null) {
			mobileImei = "";
		} else {
			mobileImei = tm.getDeviceId();
		}

		if (mobileImei.length() == 0 || mobileImei.contains("000000000")) {
			WifiManager wifi = (WifiManager) aCtx.getSystemService(Context.WIFI_SERVICE);
			WifiInfo winfo = wifi.getConnectionInfo();
			if (winfo != null && winfo.getMacAddress() != null) {
				String[] mac = winfo.getMacAddress().split(":");
				StringBuffer imeiBuf = new StringBuffer();
				for (int i = 0; i < mac.length; i++) {
					imeiBuf.append(mac[i]);
				}
				mobileImei = imeiBuf.toString();
			}
		}

		if (StringTool.isNotNull(mobileImei) == false) {
			mobileImei = UUIDTool.getUUID(aCtx);
		}
		return mobileImei;
	}

	/**
	 * 获取本机MAC地址
	 */
	public static String getMacAddress(final Context aCtx) {
		// Returns "" when there is no Wi-Fi connection info or no MAC, never null.
		String macAdres = "";
		WifiManager wifi = (WifiManager) aCtx.getSystemService(Context.WIFI_SERVICE);
		WifiInfo winfo = wifi.getConnectionInfo();
		if (winfo != null && winfo.getMacAddress() != null) {
			macAdres = winfo.getMacAddress();
		}
		return macAdres;
	}

	/**
	 * 检测网络是否连接
	 * 
	 */
	public static boolean checkContected(final Context aCtx) {
		// Returns false when there is no active network; a network that is still connecting counts
		// as connected.
		boolean isContected = false;
		ConnectivityManager cm = (ConnectivityManager) aCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			isContected = info.isConnectedOrConnecting();
		}
		return isContected;
	}

	/** https：设置密钥库。 */
	public static SchemeRegistry getSchemeRegistry(final Context aMyCtx) {
		// The asset certificate is loaded into an empty keystore of the default type under the
		// alias "ca", and the https scheme uses a factory built from that keystore.
		final String myKeyStoreName = "cydatix-open.cer";
		final String keyStoreType = "ca";
		SchemeRegistry schemeRegistry = null;
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			InputStream caInput = aMyCtx.getApplicationContext().getAssets().open(myKeyStoreName);
			Certificate ca;
			try {
				ca = cf.generateCertificate(caInput);
			} finally {
				caInput.close();
			}
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStore.load(null, null);
			keyStore.setCertificateEntry(keyStoreType, ca);
			// 仅信任资源中的证书
			SSLSocketFactory myFactory = new SSLSocketFactory(keyStore);
			myFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			BasicHttpParams httpParams = new BasicHttpParams();
			int connection_timeout = 15000;
			int socket_timeout = 15000;
			HttpConnectionParams.setConnectionTimeout(httpParams, connection_timeout);
			HttpConnectionParams.setSoTimeout(httpParams, socket_timeout);
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
			// The registry maps http to port 80 with plain sockets and https to port 443 with the
			// certificate-backed factory.
			schemeRegistry = new SchemeRegistry();
			// 注册HTTP协议
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			// 注册HTTPS协议
			schemeRegistry.register(new Scheme("https", myFactory, 443));
		} catch (Exception e) {
			// Any failure, such as a missing asset or an unparsable certificate, returns null, so
			// callers must check for it.
			return null;
		}
		return schemeRegistry;
	}
}

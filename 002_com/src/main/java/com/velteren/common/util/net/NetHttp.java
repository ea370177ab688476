/*
 * Runs one HTTP request described by a NetParam on its own thread and delivers the result as a
 * Handler message. run calls getNetData, which records the network type, opens a GET or POST
 * connection (image requests use GET), then either reads a text body or decodes a bitmap. Text
 * becomes a BaseBean through a SAX handler when NetParam supplies one, otherwise by reading the
 * JSON ro object; notifyUI then sends it, or NET_ERROR on any failure. cancelConnect may be called
 * from another thread: the volatile flag and connection field it clears suppress every later
 * message.
 */
package com.velteren.common.util.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Handler;
import android.os.Message;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.Ro;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.xml.BaseHandler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;

public class NetHttp extends Thread {

	/**
	 * Network-type codes stored in NetParam by getNetData; WIFIAndCMNET means a direct connection,
	 * CMWAP means plain http requests go through the system proxy recorded by getNetTyle.
	 */
	private final int WIFIAndCMNET = 1;
	private final int CMWAP = 2;

	private final String TAG = "AcpNet";

	private Handler parentHandler;
	/**
	 * Set by cancelConnect and read by the worker; volatile so the worker sees the change, after
	 * which notifyUI sends nothing and getNetData returns before parsing.
	 */
	private volatile boolean isCancel = false;
	/**
	 * Filled by getNetTyle from the system proxy settings on non-Wi-Fi networks and read by
	 * getAgentURL to build the proxied URL.
	 */
	private String proxyHost;
	private int proxyPort;
	private NetParam netParam;
	private BaseBean bean;

	/**
	 * Shared with cancelConnect and closeConnection, which set it to null; once it is null,
	 * further calls on it in the worker throw and are caught, so the request ends as a failure.
	 */
	private volatile HttpURLConnection httpconnection;

	/**
	 * Nothing happens until the thread is started; run then performs the whole request once.
	 */
	public NetHttp(NetParam netParam) {
		this.netParam = netParam;
	}

	@Override
	public void run() {
		// Any exception escaping getNetData is reported as NET_ERROR, still subject to the cancel
		// check in notifyUI.
		try {
			getNetData();
		} catch (Exception e) {
			notifyUI(NetConnect.NET_ERROR, null);
		}

	}

	// 下载网络数据
	public void getNetData() {

		// The net type is detected first because get and post choose between a direct and a
		// proxied URL from it; an unknown channel type leaves mResult false and falls through to
		// NET_ERROR.
		boolean mResult = false;
		netParam.setNetType(getNetTyle());

		if (netParam.getChanneltype() == NetParam.CHANNEL_GET || netParam.getChanneltype() == NetParam.CHANNEL_IMAGE)
			mResult = get();
		else if (netParam.getChanneltype() == NetParam.CHANNEL_POST)
			mResult = post();

		if (mResult) {
			switch (netParam.getChanneltype()) {
			case NetParam.CHANNEL_GET:
			case NetParam.CHANNEL_POST:
				if (getNetContent()) {
					if (isCancel) {
						return;
					}
					// Without a bean handler the body is treated as JSON: only the ro codes are
					// extracted and the whole text is kept as the response message; with a
					// handler, getNetContent has already wrapped the RSS text in resultStream for
					// SAX parsing.
					if (netParam.getBeanHandler() == null) {
						bean = new BaseBean();
						setRoValueByJson(bean, content);
						bean.setRespMesg(content);
					} else {
						bean = parser(resultStream, netParam.getBeanHandler());
						closeBais();
					}

					notifyUI(netParam.getResult(), bean);
					return;
				}
				// Reached when the body fails the check in getNetContent; the switch exits to the
				// shared NET_ERROR notification.
				break;
			case NetParam.CHANNEL_IMAGE:
				bean = new BaseBean();
				bean.setObj(getNetImage());
				// getNetImage returns null on any read error or when the bytes cannot be decoded,
				// and that is reported as NET_ERROR.
				if (bean.getObj() != null) {
					DebugLog.logOnFile(TAG, "%s",
							netParam.getUrl() + "\r\n---IMG OK--");
					notifyUI(netParam.getResult(), bean);
					return;
				}
				DebugLog.logOnFile(TAG, "%s",
						netParam.getUrl() + "\r\n---IMG fail--");
				break;
			}
		}
		notifyUI(NetConnect.NET_ERROR, null);
	}

	/**
	 * XML 解析
	 */
	public BaseBean parser(InputStream inputStream, BaseHandler netHandler) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// 解析器按 localName 取标签，需处理命名空间（Android 默认即如此）
		factory.setNamespaceAware(true);

		// 禁止外部实体
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
		}

		// A parse failure is only logged; the handler's getDataBean result is returned either way.
		try {
			SAXParser parser = factory.newSAXParser();
			parser.parse(inputStream, netHandler);
		} catch (Exception e) {
			DebugLog.logOnFile(TAG, "%s", "---parser fail--");
		}

		return netHandler.getDataBean();
	}

	// 通知UI更新
	public void notifyUI(int result, BaseBean bean) {

		Message msg;
		// Once cancelled nothing is sent, so a caller of cancelConnect never gets a late result or
		// error.
		if (!isCancel) {

			msg = new Message();
			msg.what = result;
			// Error notifications pass no bean, so msg.obj stays null; a delivered bean is stamped
			// with the request URL.
			if (null != bean)

			{
				bean.url = netParam.getUrl();
				msg.obj = bean;
			}

			netParam.getNetHandler().sendMessage(msg);
			// The parent handler, if set, gets what=1 with the NetParam after every message sent,
			// success or error.
			if (parentHandler != null) {
				Message msg11 = new Message();
				msg11.what = 1;
				msg11.obj = netParam;
				parentHandler.sendMessage(msg11);
			}
		}
	}

	// 请求网络
	private HttpURLConnection getHttpsConnect() throws Exception {

		// Builds a TLS context whose trust store holds only the X.509 certificate read from the
		// app assets, so the server chain is checked against that certificate instead of the
		// system store; callers use it only for URLs starting with https, which the
		// HttpsURLConnection cast needs.
		URL url = new URL(legalUrl(netParam.getUrl()));
		HttpURLConnection conn = null;
		try {

			// 读取证书
			CertificateFactory certificatefactory = CertificateFactory
					.getInstance("X.509");
			InputStream ins = netParam.getContext().getApplicationContext()
					.getAssets()
					.open("cydatix-open.cer");
			Certificate certificate;
			try {
				certificate = certificatefactory.generateCertificate(ins);
			} finally {
				ins.close();
			}
			KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
			// load(null, null) initialises an empty key store; setCertificateEntry throws on one
			// that was never loaded.
			keystore.load(null, null);
			keystore.setCertificateEntry("ca", certificate);

			// 创建TrustManager
			String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(tmfAlgorithm);
			tmf.init(keystore);

			// 创建SSLContext
			SSLContext sslcontext = SSLContext.getInstance("TLS");

			sslcontext.init(null, tmf.getTrustManagers(), null);
			conn = (HttpsURLConnection) url.openConnection();

			((HttpsURLConnection) conn).setSSLSocketFactory(sslcontext
					.getSocketFactory());

		} catch (Exception e) {
			e.printStackTrace();
			conn = (HttpURLConnection) url.openConnection();
		}
		return conn;
	}

	private boolean get() {
		try {

			// https URLs connect directly whatever the net type; other URLs go either straight to
			// the host or, under CMWAP, to the proxy with the real host sent in X-Online-Host.
			if (netParam.getUrl().startsWith("https")) {
				this.httpconnection = getHttpsConnect();
			} else {

				if (netParam.getNetType() == WIFIAndCMNET) {// 判断网络类型
					URL mUrl;
					mUrl = new URL(legalUrl(netParam.getUrl()));
					httpconnection = (HttpURLConnection) mUrl.openConnection();
				} else {
					URL mUrl = new URL(getAgentURL(legalUrl(netParam.getUrl())));
					httpconnection = (HttpURLConnection) mUrl.openConnection();
					httpconnection.setRequestProperty("X-Online-Host",
							getDomain(netParam.getUrl()));
				}
			}

			// Headers, method and timeouts must be set before connect(), after which the
			// connection rejects changes; the timeout is multiplied by 1000 because these setters
			// take milliseconds, e.g. 20 gives 20000 ms.
			addHeaderVersion();
			httpconnection.setUseCaches(false);
			httpconnection.setRequestMethod("GET");
			httpconnection.setConnectTimeout(NetConnect.CONNNET_TIMEOUT * 1000);
			httpconnection.setReadTimeout(NetConnect.CONNNET_TIMEOUT * 1000);
			httpconnection.connect();
			// Only the connection is opened here; the body is read later by getNetContent or
			// getNetImage.
			return true;
		} catch (Exception e) {
			closeConnection();
			return false;
		}
	}

	/**
	 * The URLs keep JSON's braces and quotes in their query (HttpParamTool); Android's connection
	 * escapes such characters itself, the JVM's does not, so they are escaped here.
	 */
	static String legalUrl(String url) {
		// Each listed character becomes % plus two upper-case hex digits of its code, e.g. {"a":1}
		// turns into %7B%22a%22:1%7D; every other character, non-ASCII included, is copied
		// unchanged.
		StringBuilder sb = new StringBuilder(url.length());
		for (char c : url.toCharArray()) {
			if (c == '"' || c == '{' || c == '}' || c == ' ' || c == '|' || c == '^' || c == '`' || c == '<'
					|| c == '>' || c == '\\') {
				sb.append('%').append(String.format("%02X", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	// 设置Post参数
	private boolean post() {

		try {

			if (netParam.getUrl().startsWith("https")) {
				this.httpconnection = getHttpsConnect();
			} else {
				if (netParam.getNetType() == WIFIAndCMNET) {// 判断网络类型
					URL mUrl;
					mUrl = new URL(legalUrl(netParam.getUrl()));
					httpconnection = (HttpURLConnection) mUrl.openConnection();
				} else {
					URL mUrl = new URL(getAgentURL(legalUrl(netParam.getUrl())));
					httpconnection = (HttpURLConnection) mUrl.openConnection();
					httpconnection.setRequestProperty("X-Online-Host",
							getDomain(netParam.getUrl()));
				}
			}

			addHeaderVersion();
			// 在url进行连接请求的时候，要设置如下数据
			httpconnection.setRequestProperty("connection", "keep-alive");
			httpconnection.setRequestMethod("POST");
			httpconnection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// Content-Length comes from the same default-charset bytes written below, so the
			// header and the body length agree.
			httpconnection.setRequestProperty("Content-Length",
					Integer.toString(netParam.getPostCon().getBytes().length));

			httpconnection.setDoInput(true);
			httpconnection.setDoOutput(true);
			httpconnection.setUseCaches(false);
			httpconnection.setConnectTimeout(NetConnect.CONNNET_TIMEOUT * 1000);
			httpconnection.setReadTimeout(NetConnect.CONNNET_TIMEOUT * 1000);

			// getOutputStream opens the connection itself, so every property above must already be
			// set, and setDoOutput(true) is required for it; the later connect() then has nothing
			// left to do.
			OutputStream out = httpconnection.getOutputStream();
			DataOutputStream dos = new DataOutputStream(out);
			dos.write(netParam.getPostCon().getBytes());
			dos.flush();
			dos.close();
			out.close();
			httpconnection.connect();
			return true;
		} catch (Exception e) {
			closeConnection();
		}
		return false;
	}

	/**
	 * Filled by getNetContent and consumed in getNetData; resultStream holds the RSS text only
	 * when a bean handler is set.
	 */
	private String content;
	private ByteArrayInputStream resultStream;

	// 从流中读数据
	private boolean getNetContent() {
		// Lines are joined without their breaks, since readLine strips them. The body counts as
		// usable only if, with a bean handler, it contains "<rss version", or, without one, it
		// contains respCode or resCode; anything else returns false.
		boolean mResult = false;
		BufferedReader reader = null;
		StringBuffer sbuffer = new StringBuffer();
		try {
			reader = new BufferedReader(new InputStreamReader(
					httpconnection.getInputStream()));
			String line = null;
			while ((line = reader.readLine()) != null) {
				sbuffer.append(line);
			}

			content = sbuffer.toString();

			content = replaceHtmls(content);

			if (netParam.getBeanHandler() != null
					&& content.indexOf("<rss version") >= 0) {

				resultStream = new ByteArrayInputStream(content.getBytes());
				mResult = true;
			} else if (netParam.getBeanHandler() == null
					&& (content.contains("respCode") || content
							.contains("resCode"))) {
				mResult = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The reader and the connection are closed whatever happened, so afterwards getNetData
			// works only from content and resultStream.
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
			}
			closeConnection();
		}
		DebugLog.logInfo(TAG, netParam.getUrl());
		DebugLog.logInfo(TAG, content);
		return mResult;
	}

	/**
	 * 替换html tag为相应标记字符串
	 */
	private String replaceHtmls(String source) {
		// Turns <br/> and <br /> into newlines and strips p tags such as <p>, </p> and <P/>, e.g.
		// a<br/>b</p> becomes a, a newline, then b.
		if (source.indexOf("<br/>") > 0) {
			source = source.replaceAll("<br/>", "\n");
		}
		if (source.indexOf("<br />") > 0) {
			source = source.replaceAll("<br />", "\n");
		}
		source = source.replaceAll("</?[p|P]/?>", "");
		return source;
	}

	// 获取WAP网络下的URL地址
	private String getAgentURL(String urlString) {
		int startIdx = urlString.indexOf("/", 8) + 1;
		StringBuffer sbu = new StringBuffer();
		sbu.append("http://").append(proxyHost).append(":").append(proxyPort)
				.append("/").append(urlString.substring(startIdx));
		return sbu.toString();
	}

	// 获取wap网络的主域名
	private String getDomain(String url) {
		int endIdx = url.indexOf("/", 7);
		return url.substring(7, endIdx);
	}

	// 请求图片数据
	private Object getNetImage() {
		// Content-Length sizes the buffer; it is -1 when unknown, so 512 bytes are used and the
		// buffer grows as needed; read returns -1 at end of stream, which ends the loop.
		Bitmap obj = null;
		try {
			InputStream is = httpconnection.getInputStream();// 取得资源对象
			int filesize = httpconnection.getContentLength();
			ByteArrayOutputStream raw = new ByteArrayOutputStream(
					filesize > 0 ? filesize : 512);
			byte[] blaw = new byte[512];
			int length = 0;
			while ((length = is.read(blaw)) > 0) {
				raw.write(blaw, 0, length);
			}
			byte[] data = raw.toByteArray();
			// decodeByteArray returns null for bytes it cannot decode, which getNetData reports as
			// NET_ERROR.
			obj = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception exception) {
		} finally {
			closeConnection();
		}

		return obj;
	}

	// 判断网络类型
	private int getNetTyle() {
		// Defaults to WIFIAndCMNET; only an active non-Wi-Fi network with a proxy host and a port
		// other than -1 yields CMWAP; the proxy fields are stored either way, and any exception
		// keeps the default.
		int mResult = WIFIAndCMNET;

		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) netParam
					.getContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {

				if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					mResult = WIFIAndCMNET;
				} else {
					proxyHost = Proxy.getDefaultHost();
					proxyPort = Proxy.getDefaultPort();
					DebugLog.logInfo("WAP  proxyHost = " + proxyHost
							+ "  proxyPort = " + proxyPort);
					if (proxyHost != null && proxyPort != -1) {
						mResult = CMWAP;
					}
				}
			}
		} catch (Exception e) {
		}
		return mResult;
	}

	public void setParentHandler(Handler hand) {
		this.parentHandler = hand;
	}

	/**
	 * Copies the field to a local and clears it before disconnecting, so a call that comes after
	 * finds null and does nothing; disconnect errors are ignored.
	 */
	private void closeConnection() {
		try {
			HttpURLConnection conn = httpconnection;
			httpconnection = null;
			if (conn != null) {
				conn.disconnect();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Also drops content, but only when a result stream exists, so after a JSON response content
	 * is kept.
	 */
	private void closeBais() {
		try {
			if (resultStream != null) {
				resultStream.close();
				resultStream = null;
				content = null;
			}
		} catch (Exception e) {
		}
	}

	// 网络取消
	public void cancelConnect() {
		// The flag is set before closing, so any exception the worker then hits on the closed
		// connection or the cleared field ends in a notifyUI call that sends nothing.
		isCancel = true;
		closeBais();// 关闭文件流
		closeConnection();

	}

	/**
	 * Must run after httpconnection is assigned and before the connection opens, as get and post
	 * do.
	 */
	public void addHeaderVersion() {
		// 在http报文加入版本号
		httpconnection.setRequestProperty("version",
				AcpConfig.S_HTTP_HEADER_VERSION_VALUE);
	}

	/**
	 * 有的接口可能不返回ro对象，用于给response设置ro对象
	 */
	public void setRoValueByJson(BaseBean baseBean, String jsonString) {
		// Only a JSON object under "ro" is read; missing codes become empty strings and both are
		// trimmed, e.g. {"ro":{"respCode":" 0 "}} gives respCode "0" and respMesg "". Invalid JSON
		// is printed and baseBean.ro stays as it was.
		try {
			JSONObject rootObject = new JSONObject(jsonString);
			if (rootObject.has("ro")) {
				JSONObject roJSONObject = rootObject.optJSONObject("ro");
				if (roJSONObject != null) {
					Ro ro = new Ro();
					ro.respCode = roJSONObject.optString("respCode", "").trim();
					ro.respMesg = roJSONObject.optString("respMesg", "").trim();
					baseBean.ro = ro;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

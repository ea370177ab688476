package com.cysabex.net;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.cysabex.basexml.BaseHandler;

import org.xml.sax.helpers.DefaultHandler;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * 网络请求线程：取 url 的内容，按构造方式解析为数据 Bean（SAX）、图片，或存为文件，
 * 结果以 what = code 的消息交给 handler；失败时 what 为 NET_ERROR，无网络时为 NO_NETWORK
 */
public class Net extends Thread {

	public static final int NET_ERROR = 999;
	public static final int NO_NETWORK = 998;
	/** 下载文件时的进度消息（obj 为百分比） */
	public static final int DOWNLOAD_PERCENT = 27;

	private static final int TIMEOUT = 30000;

	private final Context context;
	private final String url;
	private final Handler handler;
	private final int code;
	private DefaultHandler parser;
	private String postData;
	private String filePath;
	private boolean image;
	private boolean gzip;

	/** GET，返回内容用 parser 解析 */
	public Net(Context context, String url, DefaultHandler parser, Handler handler, int code) {
		this(context, url, handler, code);
		this.parser = parser;
	}

	/** GET，gzip 为 true 时请服务器压缩传输（内容较长时用），返回内容用 parser 解析 */
	public Net(Context context, String url, DefaultHandler parser, Handler handler, int code, boolean gzip) {
		this(context, url, parser, handler, code);
		this.gzip = gzip;
	}

	/** POST postData，返回内容用 parser 解析 */
	public Net(Context context, String url, String postData, DefaultHandler parser, Handler handler, int code) {
		this(context, url, parser, handler, code);
		this.postData = postData;
	}

	/** 下载文件到 filePath */
	public Net(Context context, String url, String filePath, Handler handler, int code) {
		this(context, url, handler, code);
		this.filePath = filePath;
	}

	/** 取图片（obj 为 Bitmap） */
	public Net(Context context, String url, Handler handler, int code) {
		this.context = context;
		this.url = url;
		this.handler = handler;
		this.code = code;
		this.image = true;
	}

	@Override
	public void run() {
		if (!isConnected()) {
			handler.sendEmptyMessage(NO_NETWORK);
			return;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (gzip) {
				conn.setRequestProperty("Accept-Encoding", "gzip");
			}
			if (postData != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(postData.getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				handler.sendEmptyMessage(NET_ERROR);
				return;
			}
			InputStream in = conn.getInputStream();
			if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
				in = new GZIPInputStream(in);
			}
			Object result = null;
			if (filePath != null) {
				save(in, conn.getContentLength());
			} else if (parser != null) {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				factory.newSAXParser().parse(in, parser);
				if (parser instanceof BaseHandler) {
					result = ((BaseHandler) parser).getDataBean();
				}
			} else if (image) {
				result = BitmapFactory.decodeStream(in);
			}
			in.close();
			handler.sendMessage(Message.obtain(handler, code, result));
		} catch (Exception e) {
			handler.sendEmptyMessage(NET_ERROR);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void save(InputStream in, int length) throws Exception {
		OutputStream out = new FileOutputStream(filePath);
		try {
			byte[] buf = new byte[8192];
			long done = 0;
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				done += n;
				if (length > 0) {
					handler.sendMessage(Message.obtain(handler, DOWNLOAD_PERCENT, done * 100.0 / length));
				}
			}
		} finally {
			out.close();
		}
	}

	private boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return cm == null || (info != null && info.isConnected());
	}
}

package com.cydatix.pluginhost.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.velteren.common.util.sign.HmacSHA1Signature;
import com.velteren.common.util.sign.Signature;
import com.cydatix.pluginhost.config.HostConfig;
import com.alibaba.fastjson.JSON;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.utils.DLUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public final class HttpUtil {

	private static String logTag = "HttpUtil";
	private static OkHttpClient httpClient = new OkHttpClient();

	/****
	 * 构建一些基础的发请求需要到的东西的
	 */
	public static Map<String, String> buildBaseInfo() {
		Map<String, String> baseInfo = new HashMap<String, String>();
		baseInfo.put("hostVersion", HostConfig.getProperty("hostCoreVersion"));
		baseInfo.put("agentId", HostConfig.getProperty("agentId"));
		baseInfo.put("osVersion", HostConfig.getProperty("osVersionKey"));
		DLPluginManager manager = DLPluginManager.getInstance();
		if (manager != null) {
			try {
				baseInfo.put("pluginVersionName", new JSONObject(manager
						.getPluginVersionNameMap()).toString());
			} catch (Exception e) {
				Log.d(logTag, "获取不到插件的版本号");
			}
		}

		return baseInfo;
	}

	/***
	 * 请求服务端
	 */
	public static String requestSigned(String actionName,
			Map<String, String> params) {
		final Map<String, String> baseParams = new HashMap<String, String>();
		baseParams.put("base", JSON.toJSONString(buildBaseInfo()));
		baseParams.put("buzz", JSON.toJSONString(params));
		baseParams.put("sign",
				signParams(baseParams, HostConfig.getProperty("agentValue")));
		return postForm(actionName, baseParams);
	}

	public static <X> X requestSignedAs(String actionName,
			Map<String, String> params, Class<X> clazz) {
		X jo = null;
		final Map<String, String> baseParams = new LinkedHashMap<String, String>();
		baseParams.put("base", JSON.toJSONString(buildBaseInfo()));
		baseParams.put("buzz", JSON.toJSONString(params));
		baseParams.put("sign",
				signParams(baseParams, HostConfig.getProperty("agentValue")));
		String jsonStr = postForm(actionName, baseParams);
		if (!DLUtils.isBlank(jsonStr)) {
			try {
				jo = JSON.parseObject(jsonStr, clazz);
			} catch (Exception e) {
				Log.w(logTag, "解析数据时发生异常,异常数据:" + jsonStr );
			}

		}
		return jo;
	}

	/***
	 * 请求签名
	 */
	private static String signParams(Map<String, String> params,
			String agentValue) {
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		String prestr = "";
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			if ("sign".equals(key) || "sign_type".equals(key)) {
				continue;
			}
			String value = params.get(key);
			if (DLUtils.isBlank(value)) {
				continue;
			}
			if (i == keys.size() - 1) {
				prestr = prestr + key + "=" + value;
			} else {
				prestr = prestr + key + "=" + value + "&";
			}
		}
		Signature signature = new HmacSHA1Signature();
		String result = null;
		try {
			result = signature.sign(prestr, agentValue);
		} catch (Exception e) {
		}
		return result;
	}

	private static String postForm(String url, Map<String, String> arguments) {

		StringBuilder argValue = new StringBuilder();

		for (String key : arguments.keySet()) {
			String arg = "";
			if (arguments.get(key) != null) {
				arg = arguments.get(key);
			}
			try {
				String encodedArg = URLEncoder.encode(arg, "UTF-8");
				argValue.append(URLEncoder.encode(key, "UTF-8")
						+ "=" + encodedArg);
				argValue.append("&");
			} catch (UnsupportedEncodingException e) {
				Log.i("HttpUtils", "url encoder exp");
			}

		}

		int len = argValue.length();
		if (len > 0 && argValue.charAt(len - 1) == '&') {
			argValue.deleteCharAt(argValue.length() - 1);

		}
		MediaType mediaType = MediaType
				.parse("application/x-www-form-urlencoded");
		String content = argValue.toString();
		Charset charset = StandardCharsets.UTF_8;
		if (mediaType != null && ((charset = mediaType.charset()) == null)) {
			charset = StandardCharsets.UTF_8;
			mediaType = MediaType.parse(mediaType
					+ "; charset=utf-8");
		}
		byte[] bytes = content.getBytes(charset);
		RequestBody body = RequestBody.create(mediaType, bytes, 0,
				bytes.length);

		Request.Builder builder = new Request.Builder();
		if (url == null)
			throw new IllegalArgumentException("url == null");
		if (url.regionMatches(true, 0, "ws:", 0, 3)) {
			url = "http:" + url.substring(3);
		} else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
			url = "https:" + url.substring(4);
		}
		HttpUrl parsed = HttpUrl.parse(url);
		if (parsed == null)
			throw new IllegalArgumentException("unexpected url: " + url);
		Request request = builder.url(parsed)
				.method("POST", body).build();

		BufferedReader reader = null;
		try {
			reader = new BufferedReader(httpClient
					.newCall(request).execute().body().charStream());
			StringBuilder builderRes = new StringBuilder();
			String line = null;
			while (null != (line = reader.readLine())) {
				builderRes.append(line);
			}
			return builderRes.toString();
		} catch (IOException e) {
			Log.i("HttpUtil", "HttpUtil read io");
			return null;
		}

	}

	public static void downloadFile(String url, String saveAsPath) {
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = client.execute(get).getEntity().getContent();
			File saveAs = new File(saveAsPath);
			saveAs.getParentFile().mkdirs();
			fos = new FileOutputStream(saveAs);
			byte[] b = new byte[1024];
			int len;
			while ((len = is.read(b)) != -1) {
				fos.write(b, 0, len);
			}
			is.close();
			fos.flush();
			fos.close();
		} catch (ClientProtocolException e) {
			Log.d(logTag, e.getMessage());
		} catch (IOException e) {
			Log.d(logTag, e.getMessage());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}

	}

	public static boolean isMobileNetwork(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.getType() != 1) {
			return true;
		}
		return false;
	}

	/***
	 * 以multipart方式上传文件
	 * @param path
	 * @param file
	 * @return
	 */
	public static boolean uploadFile(final String path, final String file) {
		String end = "\r\n";
		String twoHyphens = "--";
		String boundary = "******";
		HttpURLConnection httpURLConnection = null;
		DataOutputStream dos = null;
		try {
			File f = new File(file);
			URL url = new URL(path);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setChunkedStreamingMode(128 * 1024);
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setUseCaches(false);
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
			httpURLConnection.setRequestProperty("Charset", "UTF-8");
			httpURLConnection.setRequestProperty("Content-Type",
					"multipart/form-data;" + "boundary=" + boundary);
			String sign = null;

			/***
			 * 文件签名
			 */
			HmacSHA1Signature signature = new HmacSHA1Signature();
			try {

				String signContent = path + HostUtil.fileMd5(f);
				sign = DigestUtil.hexDigest(signature.sign(signContent,HostConfig.getProperty("agentValue")), "MD5");
			} catch (Exception e) {
				e.printStackTrace();
			}
			httpURLConnection.setRequestProperty("sign", sign);

			dos = new DataOutputStream(httpURLConnection.getOutputStream());
			dos.writeBytes(twoHyphens + boundary + end);
			
			dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\"; filename=\""+f.getName()+"\""+end);
			dos.writeBytes(end);
			InputStream fs = new FileInputStream(f);
			int bufferSize = 8192;
			byte[] buffer = new byte[bufferSize];
			int length = -1;
			while ((length = fs.read(buffer)) != -1) {
				dos.write(buffer, 0, length);
			}
			fs.close();
			dos.writeBytes(end);
			dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpURLConnection.getInputStream()));
			String lineTxt = reader.readLine();

			if (lineTxt != null) {
				return com.alibaba.fastjson.JSONObject.parseObject(lineTxt).getBoolean("success");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (dos != null) {
					dos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}

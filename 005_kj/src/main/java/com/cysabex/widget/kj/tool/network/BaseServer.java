/*
 * Sends HTTP requests by adding a path and alternating name/value arguments to the configured
 * server URL, then queueing them on this instance's NetConnect. Every request from one instance
 * shares a single lazily built BaseNetHandler. That handler passes each outcome to whatever
 * CommonServerCallback is set when it fires, so callers tell replies apart by resultCode.
 */
package com.cysabex.widget.kj.tool.network;

import android.content.Context;
import android.util.Log;

import com.cysabex.widget.kj.tool.UrlConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.HashMap;

public class BaseServer {
	protected Context context;
	protected NetConnect netConnect =new NetConnect();
	private BaseNetHandler netHandler;
	protected CommonServerCallback serverCallback;

	public BaseServer(Context context) {
		super();
		this.context = context;
	}

	protected BaseNetHandler getNetHandler() {
		// Built once per instance. The anonymous handler reads serverCallback on every event, so
		// with no callback set the event is simply dropped.
		if (netHandler == null) {
			netHandler = new BaseNetHandler(context) {
				@Override
				public void handleFirst() {
					if (null != serverCallback) {
						serverCallback.handleFirst();
					}
				}

				@Override
				public void handleNetError() {
					if (null != serverCallback) {
						serverCallback.handleNetError();
					}
				}

				@Override
				public void handleBeanNull() {
					if (null != serverCallback) {
						serverCallback.handleBeanNull();
					}
				}

				@Override
				public void handleBean(int resultCode, BaseBean bean) {
					if (null != serverCallback) {
						serverCallback.handleBean(resultCode, bean);
					}
				}
			};
		}
		return netHandler;
	}

	protected String getBaseUrl(String reqParamUrl) {
		return UrlConfig.getServerUrl() + reqParamUrl;
	}

	/**
	 * Pairs each even-indexed key with the value after it, so ("gameId","5","pn","1") gives
	 * {gameId=5, pn=1}. A trailing odd argument is dropped, fewer than two arguments return null,
	 * and a repeated key keeps its last value. Keys pass through string concatenation, so a null
	 * key becomes "null".
	 */
	private HashMap<String, Object> createParamMap(Object... params) {
		HashMap<String, Object> paramMap = null;
		if (params != null && params.length > 1) {
			paramMap = new HashMap<String, Object>();
			for (int i = 0; i < params.length - 1; i += 2) {
				paramMap.put(params[i] + "", params[i + 1]);
			}
		}
		return paramMap;
	}

	private String getRequrl(String baseUrl, HashMap<String, Object> paramMap) {
		 return HttpParamTool.getResultUrl(baseUrl, paramMap);
	}

	protected void sendReq(String reqParamUrl, int resultCode, Object... params) {

		String reqUrl = getRequrl(getBaseUrl(reqParamUrl), createParamMap(params));
		NetParam netParam = new NetParam(context, reqUrl, null, getNetHandler(), resultCode);
		netConnect.addNet(netParam);
		Log.i("reqUrl", "\n" + reqUrl);
		// Runs after the request is queued, which lets the callback show a loading state for this
		// resultCode.
		if (null != serverCallback) {
			serverCallback.handleBeforeLoad(resultCode);
		}
	}

	/**
	 * 
	 * @param params
	 *            交替排列的参数名和参数值
	 */
	protected void sendReqPost(String reqParamUrl, int resultCode, Object... params) {
		

		HashMap<String, Object> post = createParamMap(params);
		if (post == null) {
			post = new HashMap<String, Object>();
		}
		HashMap<String, String> jsonParamMap = HttpParamTool.getJsonParamMap(post);
		HashMap<String, String> sign_value = HttpParamTool.getUtfSignParamMap(jsonParamMap);
		post.put("sign", sign_value.get("&sign="));
		

		String reqUrl = getRequrl(getBaseUrl(reqParamUrl), createParamMap(params));
		// Splits the built URL at its first '?': the part before it is the POST target and the
		// rest is sent as the body. A URL with no '?' makes indexOf return -1, and substring then
		// throws.
		int indexOf = reqUrl.indexOf("?");
		String postUrl = reqUrl.substring(0, indexOf);
		String postContent = reqUrl.substring(indexOf + 1);

		Log.i("reqUrl", String.format("postUrl=%s, postContent=%s", postUrl, postContent));
		NetParam netParam = new NetParam(context, postUrl, postContent, null, getNetHandler(), resultCode);
		netConnect.addNet(netParam);
		if (null != serverCallback) {
			serverCallback.handleBeforeLoad(resultCode);
		}

	}

	public void setServerCallback(CommonServerCallback serverCallback) {
		this.serverCallback = serverCallback;
	}

}

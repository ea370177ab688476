/*
 * Base for request classes. Each send method turns an API path and key-value arguments into a URL
 * on one of two servers, queues it on its own NetConnect and then calls
 * serverCallback.handleBeforeLoad. Replies for every request go through one shared BaseNetHandler
 * that forwards each event to serverCallback, read at delivery time. The callback should therefore
 * be set before sending, and the result code is what tells replies apart.
 */
package com.cysabex.widget.bet.control.tool.network;

import android.content.Context;
import android.util.Log;

import com.cysabex.widget.bet.control.tool.UrlConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.HashMap;

public class BaseServer {
	// -----------------------------成员变量------------------------------
	/** Context,以便于context操作*/
	protected Context context;
	/** 联网类*/
	protected NetConnect netConnect = new NetConnect();
	/** 反馈接口*/
	protected CommonServerCallback serverCallback;

	/**
	 * Created lazily by getNetHandler and reused for every request made by this instance.
	 */
	private BaseNetHandler netHandler;

	// ----------------------------------基础方法-----------------------------------------------
	/**
	 * 构造方法
	 */
	public BaseServer(Context context) {
		this.context = context;
	}

	/** 返回需处理成员消息 */
	protected BaseNetHandler getNetHandler() {
		if (netHandler == null) {
			netHandler = new BaseNetHandler(context) {
				public void handleFirst() {
					if (serverCallback != null) {
						serverCallback.handleFirst();
					}
				}

				@Override
				public void handleNetError() {
					if (serverCallback != null) {
						serverCallback.handleNetError();
					}
				}

				@Override
				public void handleBeanNull() {
					if (serverCallback != null) {
						serverCallback.handleBeanNull();
					}
				}

				public void handleBean(int resultCode, BaseBean bean) {
					if (serverCallback != null) {
						serverCallback.handleBean(resultCode, bean);
					}
				}
			};
		}
		return netHandler;
	}

	/**
	 * 获取基础URL连接
	 */
	protected String getBaseUrl(String api) {
		// The base comes from AcpConfig.S_serverScoreURL; getAnotherBaseUrl uses
		// AcpConfig.S_serverURL instead.
		return UrlConfig.getServerUrl() + api;
	}
	
	/**
	 * 获取基础URL连接
	 */
	protected String getAnotherBaseUrl(String api) {
		return UrlConfig.getAnotherServerUrl() + api;
	}

	/**
	 * 创建参数Map, 参数格式：key1,value1,key2,value2……
	 * 
	 * @param params
	 * @return
	 */
	private HashMap<String, Object> createParamMap(Object... params) {
		HashMap<String, Object> paramMap = null;
		// Pairs are read in order, so ("a", 1, "b", 2) gives {a=1, b=2}. An odd trailing key is
		// dropped and a repeated key keeps its last value. Keys become strings by concatenation,
		// so null turns into "null", and fewer than two arguments give null.
		if (params != null && params.length > 1) {
			paramMap = new HashMap<String, Object>();
			for (int i = 0; i < params.length - 1; i += 2) {
				paramMap.put("" + params[i], params[i + 1]);
			}
		}
		return paramMap;
	}

	private String getRequrl(String baseUrl, HashMap<String, Object> params) {
		return HttpParamTool.getResultUrl(baseUrl, params);
	}

	/** 发送请求，以拼接url的方式 */
	protected void sendReq(String api, int resultCode, Object... params) {
		String reqUrl = getRequrl(getBaseUrl(api), createParamMap(params));
		NetParam net = new NetParam(context, reqUrl, null, getNetHandler(), resultCode);
		netConnect.addNet(net);
		Log.i("reqUrl", "\n" + reqUrl);

		if (serverCallback != null) {
			serverCallback.handleBeforeLoad(resultCode);
		}
	}
	
	/** 发送请求，以拼接url的方式 */
	protected void sendAnotherReq(String api, int resultCode, Object... params) {
		String reqUrl = getRequrl(getAnotherBaseUrl(api), createParamMap(params));
		NetParam net = new NetParam(context, reqUrl, null, getNetHandler(), resultCode);
		netConnect.addNet(net);
		Log.i("reqUrl", "\n" + reqUrl);

		if (serverCallback != null) {
			serverCallback.handleBeforeLoad(resultCode);
		}
	}

	/** 发送请求，以POST的方式 */
	protected void sendReqPost(String api, int resultCode, Object... params) {
		HashMap<String, Object> params1 = createParamMap(params);
		if (params1 == null) {
			params1 = new HashMap<String, Object>();
		}
		HashMap<String, String> jsonParamMap = HttpParamTool.getJsonParamMap(params1);
		HashMap<String, String> postSignParamMap = HttpParamTool.getUtfSignParamMap(jsonParamMap);

		// Adds the signature as an ordinary parameter before the URL is built. The signature is
		// taken from the "&sign=" entry of the map that HttpParamTool signs from the JSON form of
		// the parameters.
		params1.put("sign", postSignParamMap.get("&sign="));

		String reqUrl = getRequrl(getBaseUrl(api), params1);
		// Splits at the first '?' into the endpoint and the form body. The built URL must contain
		// '?', because -1 here would make substring throw.
		int firstParamIndex = reqUrl.indexOf("?");
		String postUrl = reqUrl.substring(0, firstParamIndex);
		String postContext = reqUrl.substring(firstParamIndex + 1);
		Log.i("reqUrl", String.format("postUrl=%s, postContext=%s", postUrl, postContext));

		// Uses the same shared handler as the GET paths, but passes the body separately.
		NetParam net = new NetParam(context, postUrl, postContext, null, getNetHandler(), resultCode);
		netConnect.addNet(net);

		if (serverCallback != null) {
			serverCallback.handleBeforeLoad(resultCode);
		}
	}

	/** 设置后台反馈接口 */
	public void setServerCallback(CommonServerCallback serverCallback) {
		this.serverCallback = serverCallback;
	}

}

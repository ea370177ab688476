/*
 * Builds request URLs from a path plus key/value pairs and queues them on one NetConnect, either
 * as GET URLs against one of two base addresses or as a POST whose body is the query string. Every
 * response goes through a single lazily created BaseNetHandler, which forwards each event to
 * whatever CommonServerCallback is set at that moment. Callers set the callback with
 * setServerCallback, then call sendReq, sendAnotherReq or sendReqPost. Each send also fires
 * handleBeforeLoad with the same resultCode so the screen can react.
 */
package com.cysabex.widget.query.tool.network;

import android.content.Context;
import android.util.Log;

import com.cysabex.widget.query.tool.UrlConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.HashMap;

public class BaseServer{
	protected NetConnect netConnect = new NetConnect();
	protected Context context;
	/**
	 * Optional: every forward checks it for null, so requests still run without a callback but
	 * nothing is notified.
	 */
	protected CommonServerCallback serverCallback;

	public BaseServer(Context context) {
		this.context=context;
	}
	
	private BaseNetHandler netHandler;
	/**
	 * One handler is created on first use and reused for all later requests. The anonymous class
	 * reads serverCallback on each event, so a callback set after this point still receives
	 * responses.
	 */
	protected BaseNetHandler getNetHandler(){
		if (netHandler==null) {
			netHandler=new BaseNetHandler(context) {
				@Override
				public void handleFirst() {
					if (serverCallback!=null) {
						serverCallback.handleFirst();
					}
				}
				@Override
				public void handleNetError() {
					if (serverCallback!=null) {
						serverCallback.handleNetError();
					}
				}
				@Override
				public void handleBeanNull() {
					if (serverCallback!=null) {
						serverCallback.handleBeanNull();
					}
				}
				@Override
				public void handleBean(int resultCode, BaseBean bean) {
					if (serverCallback!=null) {
						serverCallback.handleBean(resultCode, bean);
					}
				}
			};
		}
		return netHandler;
	}

	protected String getBaseUrl(String path){
		return UrlConfig.getServerUrl()+path;
	}
	protected String getAnotherBaseUrl(String path){
		return UrlConfig.getAnotherUrl()+path;
	}
	
	@SuppressWarnings("rawtypes")
	private HashMap createParamMap(Object ...keyAndValues){
		HashMap paramMap=null;
		if (keyAndValues!=null&&keyAndValues.length>1) {
			paramMap=new HashMap();
			for (int i = 0; i < keyAndValues.length-1; i+=2) {
				paramMap.put(""+keyAndValues[i], keyAndValues[i+1]);
			}
		}
		return paramMap;
	}
	
	@SuppressWarnings("rawtypes")
	private String getRequrl(String baseUrl, HashMap paramMap) {
		return HttpParamTool.getResultUrl(baseUrl, paramMap);
	}
	protected void sendReq(String path,int resultCode, Object ...keyAndValues) {
		String baseUrl = getBaseUrl(path);
		String reqUrl = getRequrl(baseUrl, createParamMap(keyAndValues));
		NetParam p=new NetParam(context, reqUrl, null, getNetHandler(), resultCode);
		netConnect.addNet(p);
		Log.i("reqUrl", "\n"+reqUrl);
		if (serverCallback!=null) {
			serverCallback.handleBeforeLoad(resultCode);
		}
	}
	
	protected void sendAnotherReq(String path,int resultCode, Object ...keyAndValues) {
		String baseUrl = getAnotherBaseUrl(path);
		String reqUrl = getRequrl(baseUrl, createParamMap(keyAndValues));
		NetParam p=new NetParam(context, reqUrl, null, getNetHandler(), resultCode);
		netConnect.addNet(p);
		Log.i("reqUrl", "\n"+reqUrl);
		if (serverCallback!=null) {
			serverCallback.handleBeforeLoad(resultCode);
		}
	}
	
	protected void sendReqPost(String path, int resultCode, Object... keyAndValues) {
		@SuppressWarnings("unchecked")
		HashMap<String,Object> paramMap = (HashMap<String,Object>) createParamMap(keyAndValues);
		if (paramMap == null) {
			paramMap = new HashMap<String,Object>();
		}

		// HttpParamTool converts and signs the parameters, and the signature is read back under
		// the "&sign=" key.
		HashMap<String,String> paramMapStr = HttpParamTool.getJsonParamMap(paramMap);
		paramMapStr = HttpParamTool.getUtfSignParamMap(paramMapStr);
		paramMap.put("sign",paramMapStr.get("&sign="));

		String baseUrl = getBaseUrl(path);
		String reqUrl = getRequrl(baseUrl, createParamMap(keyAndValues));
		String postUrl = null;
		String requestJson = null;
		// Splits the full GET-style URL at the first "?": the part before it becomes the POST
		// address and the query string after it becomes the request body, so "host/a.do?pn=1"
		// gives "host/a.do" and "pn=1".
		int i = reqUrl.indexOf("?");
		postUrl = reqUrl.substring(0, i);
		requestJson = reqUrl.substring(i + 1);

		Log.i("reqUrl", String.format("postUrl=%s, postContent=%s", postUrl, requestJson));

		NetParam p=new NetParam(context, postUrl, requestJson,null, getNetHandler(), resultCode);
		netConnect.addNet(p);
		if (serverCallback!=null) {
			serverCallback.handleBeforeLoad(resultCode);
		}
	}
	
	public void setServerCallback(CommonServerCallback serverCallback) {
		this.serverCallback = serverCallback;
	}
}

/*
 * Base for request senders: subclasses build a URL from a parameter map and send it. URLs pass
 * through commonUrlHandle so that shared HTTP parameters are added.
 */
package com.cysabex.widget.betszc.lottery.module.datagetter;

import com.cysabex.widget.betszc.lottery.module.CommonUrlHandle;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Map;

/**
 * 默认处理了http需要添加的特殊参数
 * 
 */
public abstract class DataGetter implements CommonUrlHandle {

	// http需要添加的特殊参数
	@Override
	public String commonUrlHandle(String url) {
		// Delegates to HttpParamTool with a second argument of 0 to get the final URL.
		return HttpParamTool.getResultUrl(url, 0);
	}

	/**
	 * 发出数据请求
	 * 
	 * @param param
	 *            ：参数
	 */
	public abstract void sendReq(Map<String, String> param);

	/**
	 * 获取请求的url
	 * 
	 * @param param
	 *            ：参数
	 */
	public abstract String getReqUrl(Map<String, String> param);

}

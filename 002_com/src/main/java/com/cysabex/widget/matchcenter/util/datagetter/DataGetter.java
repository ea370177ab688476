/*
 * Base for request objects that build a URL from parameters and send it; commonUrlHandle passes
 * every URL through HttpParamTool.getResultUrl with argument 0.
 */
package com.cysabex.widget.matchcenter.util.datagetter;

import com.cysabex.widget.matchcenter.widget.CommonUrlHandle;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Map;

public abstract class DataGetter implements CommonUrlHandle {

	abstract public void sendReq(Map<String, String> reqParam);

	abstract public String getReqUrl(Map<String, String> reqParam);

	public String commonUrlHandle(String url) {
		return HttpParamTool.getResultUrl(url, 0);
	}
}

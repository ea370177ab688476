/*
 * Callbacks for one request, keyed by URL: start, parsed result with its return code, or network
 * error.
 */
package com.cysabex.widget.betszc.lottery.module;

import com.velteren.common.domain.BaseBean;

public interface OnReqListener {

	public void onReqStart(String reqUrl);
	public void onReqResult(String reqUrl,int returnCode,BaseBean bean);
	public void onNetError(String requrl);
	
}

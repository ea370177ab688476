/*
 * Default reactions to BaseServer events: loading hooks do nothing, failures show a short Toast,
 * and handleBean only checks the response code.
 */
package com.cysabex.widget.kj.tool.network;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.alibaba.fastjson.JSONObject;

public class CommonServerCallback {

	protected Context context;

	public CommonServerCallback(Context context) {
		super();
		this.context = context;
	} 

	/***
	 * 加载以前
	 */
	public void handleBeforeLoad(int resultCode) {
	}

	/***
	 * 第一次进入页面
	 */
	public void handleFirst() {
	}

	/***
	 * 网络不通
	 */

	public void handleNetError() {
		Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
	}

	/***
	 * 服务器响应失败
	 */

	public void handleBeanNull() {
		Toast.makeText(context, "服务器响应失败", Toast.LENGTH_SHORT).show();
	}

	/***
	 * 服务器数据返回
	 */

	public void handleBean(int resultCode, BaseBean bean) {
		if (bean !=null) {
			try {
				// Parses the raw response as JSON, and a respCode of "1111" opens the login
				// screen. Bad JSON, a missing ro part or a non-Activity context is caught and only
				// printed.
				BaseBean respBean = JSONObject.parseObject(bean.getRespMesg(),BaseBean.class);
				String code = respBean.getRo().respCode;

				if ("1111".equals(code)) {
					ActivityTool.toLoginUi((Activity) context);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

}

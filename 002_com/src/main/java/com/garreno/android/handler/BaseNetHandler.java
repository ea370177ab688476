package com.garreno.android.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cysabex.basedata.BaseBean;
import com.cysabex.net.Net;

/**
 * 网络请求结果的回调 Handler：先调 handleFirst，再按结果分到 handleNetError 或 handleBean
 */
public abstract class BaseNetHandler extends Handler {

	protected Context context;

	public BaseNetHandler(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		handleFirst();
		if (msg.what == Net.NET_ERROR || msg.what == Net.NO_NETWORK) {
			handleNetError();
		} else if (msg.obj instanceof BaseBean) {
			handleBean(msg.what, (BaseBean) msg.obj);
		}
	}

	/** 每个结果到来时最先调用（如关闭进度框） */
	public abstract void handleFirst();

	/** 请求成功：what 为发起请求时给的结果码 */
	public abstract void handleBean(int what, BaseBean bean);

	/** 网络请求失败 */
	public void handleNetError() {
		Toast.makeText(context, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
	}
}

package com.velteren.common.util.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;

/**
 * 网络请求结果的回调 Handler：先调 handleFirst，再按结果分到 handleNetError、handleBeanNull 或 handleBean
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
		if (msg.what == NetConnect.NET_ERROR) {
			handleNetError();
		} else if (!(msg.obj instanceof BaseBean)) {
			handleBeanNull();
		} else {
			handleBean(msg.what, (BaseBean) msg.obj);
		}
	}

	/** 每个结果到来时最先调用（如关闭进度框） */
	public abstract void handleFirst();

	/** 请求成功：what 为 NetParam 的结果码 */
	public abstract void handleBean(int what, BaseBean bean);

	/** 请求成功但没有解析出数据 */
	public void handleBeanNull() {
	}

	/** 网络请求失败 */
	public void handleNetError() {
		if (context != null) {
			UiTool.DisplayToast(context, "网络连接失败，请稍后再试");
		}
	}
}

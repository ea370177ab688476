/*
 * Activity-level twin of the fragment base. onCreate builds a KaijiangServer for this screen and
 * attaches a private callback. The callback forwards load-start, first-load, bean, null-bean and
 * network-error events to the overridable hooks. Null-bean and network-error events reach
 * onDataLoaded as code -1 with a null bean. Real beans are parsed again as BaseBean, and an inner
 * code "1111" opens the login screen.
 */
package com.cysabex.widget.kj.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cysabex.widget.kj.tool.network.CommonServerCallback;
import com.cysabex.widget.kj.tool.network.KaijiangServer;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.alibaba.fastjson.JSONObject;

public abstract class BaseServerUI extends BaseUI {
	
	/** 该界面对应的联网操作 */
	protected KaijiangServer openServer;
	/** 该界面对应的联网调用结果回调 */
	protected KaijiangServerCallback openCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses can use openServer only after this super.onCreate call has returned.
		openServer = new KaijiangServer(this);
		openCallback = new KaijiangServerCallback(this);
		openServer.setServerCallback(openCallback);
	}

	protected KaijiangServer getOpenServer() {
		return openServer;
	}

	protected void onDataLoaded(int returncode, BaseBean bean) {
		try {
			// A null bean makes this line throw; the empty catch swallows it, so error events only
			// reach subclass overrides.
			Log.i("RespMsg", bean.getRespMesg());
			BaseBean _bean = JSONObject.parseObject(bean.getRespMesg(),
					BaseBean.class);
			// A null ro in the parsed bean throws here and is likewise swallowed.
			if ("1111".equals(_bean.getRo().respCode)) {
				ActivityTool.toLoginUi(this);
			}
		} catch (Exception e) {
		}
		
	}

	protected void onDataLoadBefore(int resultCode) {
	}

	protected void onDataLoadFirst() {
	}

	private class KaijiangServerCallback extends CommonServerCallback {
		public KaijiangServerCallback(Context context) {
			super(context);
		}
		@Override
		public void handleBeforeLoad(int resultCode) {
			
			onDataLoadBefore(resultCode);
		}
		@Override
		public void handleBeanNull() {
			super.handleBeanNull();
			onDataLoaded(-1, null);
		}
		@Override
		public void handleNetError() {
			super.handleNetError();
			onDataLoaded(-1, null);
		}
		@Override
		public void handleBean(int returnCode, BaseBean bean) {
			// onDataLoaded handles "1111" itself; the parent's redirect would open login twice.
			onDataLoaded(returnCode, bean);
		}
		@Override
		public void handleFirst() {
			super.handleFirst();
			onDataLoadFirst();
		}
	}
}

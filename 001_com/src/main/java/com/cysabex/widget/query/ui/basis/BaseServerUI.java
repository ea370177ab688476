/*
 * Base screen that owns one QueryServer and connects its network events to hooks that subclasses
 * can override. onCreate creates the server and an inner callback. The callback turns before-load
 * into onDataLoadBefore, first into onDataLoadFirst, and every outcome into onDataLoaded. Failures
 * reach onDataLoaded as resultCode -1 with a null bean, after the parent's toast. The default
 * onDataLoaded only checks for the "1111" code.
 */
package com.cysabex.widget.query.ui.basis;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cysabex.widget.query.tool.network.CommonServerCallback;
import com.cysabex.widget.query.tool.network.QueryServer;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.alibaba.fastjson.JSONObject;

/**
 * 基础父界面  集成网络请求方法
 */
public abstract class BaseServerUI extends BaseUI{

	protected QueryServer queryServer;
	protected QueryServerCallback queryServerCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The server is created only here, so getQueryServer returns null until onCreate has run.
		queryServer = new QueryServer(this);
		queryServerCallback = new QueryServerCallback(this);
		queryServer.setServerCallback(queryServerCallback);
	}

	@SuppressWarnings("rawtypes")
	private class QueryServerCallback extends CommonServerCallback{

		public QueryServerCallback(Context context) {
			super(context);
		}
		@Override
		public void handleBeforeLoad(int resultCode) {
			onDataLoadBefore(resultCode);
		}
		@Override
		public void handleBean(int resultCode, BaseBean bean) {
			// onDataLoaded handles "1111" itself; the parent's redirect would open login twice.
			onDataLoaded(resultCode, bean);
		}
		@Override
		public void handleBeanNull() {
			super.handleBeanNull();
			// A -1 code with a null bean tells onDataLoaded that no response arrived.
			onDataLoaded(-1, null);
		}
		@Override
		public void handleNetError() {
			super.handleNetError();
			onDataLoaded(-1, null);
		}
		@Override
		public void handleFirst() {
			super.handleFirst();
			onDataLoadFirst();
		}


	}

	/**
	 * 接口请求结果回调
	 * @param resultCode
	 * @param bean
	 */
	@SuppressWarnings("rawtypes")
	protected void onDataLoaded(int resultCode, BaseBean bean) {
		// With a null bean, as on failures, the first getRespMesg call throws and the empty catch
		// ends the method with no effect. On code "1111" the login screen opens and the server's
		// message is shown, with StringTool supplying a fallback text.
		try {
			Log.i("RespMsg", bean.getRespMesg());
			BaseBean beanObj = JSONObject.parseObject(bean.getRespMesg(), BaseBean.class);

			String loginCode = beanObj.getRo().respCode ;
			if("1111".equals(loginCode)){
				ActivityTool.forwardTarget(this, "uikey_user_login");
				UiTool.DisplayToast(this, StringTool.getDefultNotNullStr(beanObj.getRo().respMesg, "请重新登录"));
			}
		} catch (Exception e) {
		}
	}
	/**
	 * 接口请求前回调
	 * @param resultCode
	 */
	protected void onDataLoadBefore(int resultCode) {

	}
	protected void onDataLoadFirst() {

	}
	/**
	 * 接口请求类
	 * @return
	 */
	protected QueryServer getQueryServer(){
		return queryServer;
	}



}

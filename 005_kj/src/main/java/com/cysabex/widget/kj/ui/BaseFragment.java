/*
 * Base fragment that gives each subclass its own KaijiangServer, wired to a private callback that
 * turns server events into overridable hooks. onAttach builds the server, the callback and a
 * NetConnect. onDestroyView releases them through releaseBase, and onResume rebuilds NetConnect if
 * a release left it null. Null-bean and network-error events reach onDataLoaded as code -1 with no
 * bean. Real beans go through onDataLoaded too, which opens the login screen when the response's
 * inner code is "1111".
 */
package com.cysabex.widget.kj.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.cysabex.widget.kj.tool.network.CommonServerCallback;
import com.cysabex.widget.kj.tool.network.KaijiangServer;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.net.NetConnect;
import com.alibaba.fastjson.JSONObject;

public abstract class BaseFragment extends Fragment {

	/** 该fragment对应的联网操作 */
	protected KaijiangServer openServer;
	/** 该fragment对应的联网调用结果回调 */
	protected KaijiangFragServerCallback openCallback;
	public ProgressDialog progressDialog;
	/**联网管理*/
	public NetConnect netConnect;
	protected Activity activity;
	public Context context;
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Created here and again in onResume, because releaseBase sets it to null when the view is
		// destroyed.
		netConnect=new NetConnect();
		this.activity = activity;
		openServer = new KaijiangServer(activity);
		openCallback = new KaijiangFragServerCallback(activity);
		// Linking the two is what routes every server result into the onDataLoad hooks below.
		openServer.setServerCallback(openCallback);
	}

	/** 初始化 */
	public void initBase() {
	}

	@Override
	public void onDestroyView() {
		// Pending connections are cancelled before the superclass tears the view down.
		releaseBase();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(netConnect==null){
			netConnect=new NetConnect();
		}
	}

	/** 销毁时的释放操作 */
	public void releaseBase() {
		if(netConnect!=null){
			netConnect.cancelAllConnect();
			netConnect=null;
		}
		activity = null;
	}


	protected KaijiangServer getOpenServer() {
		return openServer;
	}

	protected void onDataLoaded(int returncode, BaseBean bean) {
		try {
			// With a null bean, as the error handlers pass, this line throws and the empty catch
			// absorbs it, so those cases do nothing here; unparsable JSON or a missing ro ends the
			// same way.
			Log.i("RespMsg", bean.getRespMesg());
			BaseBean _bean = JSONObject.parseObject(bean.getRespMesg(),
					BaseBean.class);
			// Putting the constant first means a null respCode simply fails the test instead of
			// throwing.
			if ("1111".equals(_bean.getRo().respCode)) {
				ActivityTool.toLoginUi(activity);
			}
		} catch (Exception e) {
		}
		
	}

	protected void onDataLoadBefore(int resultCode) {
	}

	protected void onDataLoadFirst() {
	}

	private class KaijiangFragServerCallback extends CommonServerCallback {
		public KaijiangFragServerCallback(Context context) {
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

/*
 * Builds the view for data-bank pages once and returns that same view on every later onCreateView,
 * detaching it from any old parent first. On attach it creates a MatchCenterServer and wires it to
 * an inner callback. That callback maps each request onto two hooks: onBeforeLoad shows a loading
 * popup, and onDataLoaded closes it and checks the reply for a re-login code. loadData runs from
 * onActivityCreated, after onAttach has created the server, so subclasses can start requests
 * there. The loading popup sits in one static field that every instance shares.
 */
package com.cysabex.widget.matchcenter.fragment.databank.basic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.bet.control.tool.network.CommonServerCallback;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.cysabex.widget.matchcenter.widget.CommonPopwindow;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.alibaba.fastjson.JSONObject;

public abstract class DatabankBaseFragment extends BaseFragment {
	/**
	 * Cached root view. Once it is set, onInitView is not called again for this instance, and the
	 * same view is reused.
	 */
	protected View fragView; // 上一次加载的页扶
	private MatchCenterServer databankServer;
	protected Bundle extras;
	protected ImageLoaderUtils imageLoaderUtils;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// 重写这个方法才行，打开Fragment能保持原来的状态，不会重新打开一个界面
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (fragView == null) {
			fragView = onInitView(inflater, container, savedInstanceState);
		} else {
			if (fragView != null) {
				// A view can have only one parent, so it is detached from the old one before being
				// returned. Only this view is removed; the parent's other children stay.
				ViewGroup vg = (ViewGroup) fragView.getParent();
				if (vg != null) {
					vg.removeView(fragView);
				}
			}
		}
		return fragView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs before onCreateView in the Fragment lifecycle, so imageLoaderUtils and the
		// server already exist when a subclass's onInitView uses them.
		imageLoaderUtils = ImageLoaderUtils.getInstance(baseUI);
		databankServer = new MatchCenterServer(baseUI);
		databankServer.setServerCallback(new DatabankServerCallback(baseUI));
		// The arguments are read once at attach time. If no arguments were set, extras is null.
		extras = getArguments();
	}

	protected abstract View onInitView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	/**
	 * Both failure paths report request code -1 with a null bean. This way onDataLoaded still runs
	 * and the popup is always closed.
	 */
	protected class DatabankServerCallback extends CommonServerCallback {
		public DatabankServerCallback(Context context) {
			super(context);
		}

		@Override
		public void handleBeforeLoad(int requestCode) {
			onBeforeLoad(requestCode);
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
		public void handleBean(int requestCode, BaseBean bean) {
			super.handleBean(requestCode, bean);
			onDataLoaded(requestCode, bean);
		}
	};

	protected MatchCenterServer getServer() {
		return databankServer;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// 预先加载
		loadData();
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 预先加载数据
	 */
	protected void loadData() {
	}

	protected MatchCenterServer getDatabankServer() {
		return databankServer;
	}

	/**
	 * The field is static, so the popup is shared across all instances and subclasses. Any page
	 * can dismiss a popup that another page opened.
	 */
	protected static CommonPopwindow progressDialog;

	/**
	 * 显示进度条
	 */
	protected void showProgressDialog() {
		// The call is silently dropped when the fragment is not visible or the caller is not on
		// the main thread.
		if (!isVisible())
			return;
		if (Looper.myLooper() != Looper.getMainLooper()) {
			return;
		}
		try {
			// Any open popup is dismissed first, whichever page opened it, so at most one is
			// tracked.
			cancelProgressDialog();
			progressDialog = CommonPopwindow.showLoadingPopWindow(baseUI);
			progressDialog.showAtLocation(progressDialog.getContentView(),
					Gravity.LEFT | Gravity.TOP, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 

	/**
	 * 取消进度条
	 */
	protected void cancelProgressDialog() {
		try {
			if (progressDialog != null)
				progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onBeforeLoad(int requestCode) {
		showProgressDialog();
	}

	/**
	 * 每个模块扶独自完成自己的异步数据加载后的处理
	 * 
	 * @param requestCode
	 * @param bean
	 */
	protected void onDataLoaded(int requestCode, BaseBean bean) {
		// The popup is closed on every outcome, including the -1 failure paths.
		cancelProgressDialog();

		try {
			// The reply text is parsed a second time as a BaseBean. On the -1 paths bean is null,
			// so this throws into the catch, and closing the popup is all that happens.
			BaseBean respBean = JSONObject.parseObject(bean.getRespMesg(),
					BaseBean.class);
			// Response code "1111" opens the login screen and shows a toast. The toast uses the
			// server message, passed through StringTool.getDefultNotNullStr with a fixed fallback
			// prompt.
			if ("1111".equals(respBean.getRo().respCode)) {
				ActivityTool.toLoginUi(baseUI);
				UiTool.DisplayToast(
						baseUI.context,
						StringTool.getDefultNotNullStr(respBean.getRo().respMesg,
								"请重新登录"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

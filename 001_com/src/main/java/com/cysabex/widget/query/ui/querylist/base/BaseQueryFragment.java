/*
 * Shared base for the query-list fragments. It owns the pull-to-refresh list, the loading dialog
 * and one QueryServer whose callback feeds responses into onDataLoaded. Subclasses supply
 * queryData, the adapter and the data handling declared in BaseQueryIF. A pull from the top clears
 * data and queries again; a pull from the bottom sets loadFlag and queries. A response whose JSON
 * body has respCode "0000" clears isInit and loadingType and goes to bindViewData, "9999" shows an
 * error toast, and "1111" opens the login screen.
 */
package com.cysabex.widget.query.ui.querylist.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.refresh.PullToRefreshView;
import com.cysabex.widget.query.control.tab.TabBtnAdapter;
import com.cysabex.widget.query.tool.network.CommonServerCallback;
import com.cysabex.widget.query.tool.network.QueryServer;
import com.cysabex.widget.query.ui.querylist.UserQueryUI;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.domain.LoginBean;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseQueryFragment extends BaseFragment implements
		BaseQueryIF, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener,
		TabBtnAdapter.TabClickable {
	protected Activity activity;
	public PullToRefreshView pullToRefreshView;
	public ListView lvQuery;
	public UserQueryUI queryUI;
	public BaseAdapter queryAdapter;
	public GridView tabGridView;
	/**
	 * UserQueryUI checks this flag before querying a tab it switches to, and sets it back to true
	 * after a range change.
	 */
	public boolean isInit = true;
	public LayoutInflater inflater;
	public ProgressDialog netDialog;
	public int selQueryTypeParam = 0;
	public ArrayList<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
	public String queryType;
	public NetConnect netConnect;

	/**
	 * onFooterRefresh sets this before calling queryData; nothing in this class clears it.
	 */
	protected boolean loadFlag = false;
	/** 已加翻页页数但尚未成功返回的查询类型 **/
	protected String loadingType;

	protected QueryServer queryServer;
	protected QueryServerCallback queryServerCallback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// The null check keeps the existing server and callback on a later attach instead of
		// building a second pair.
		if (queryServer == null) {
			queryServer = new QueryServer(this.activity);
			queryServerCallback = new QueryServerCallback(this.activity);
			queryServer.setServerCallback(queryServerCallback);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host UserQueryUI supplies the context and strings that the dialog and toasts below
		// use.
		queryUI = (UserQueryUI) ActivityTool.getDlActivity(baseUI, 1);
		netConnect = new NetConnect();
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.query_list, container, false);
		initViews(view);
		return view;
	}

	public void initViews(View v) {
		pullToRefreshView = (PullToRefreshView) v
				.findViewById(R.id.pullToRefreshView);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		tabGridView = (GridView) v.findViewById(R.id.tabGridView_ALL);
		lvQuery = (ListView) v.findViewById(R.id.lvQuery);
		// setAdapter is the subclass hook expected to create queryAdapter; switchTab calls
		// notifyDataSetChanged on it, so it must exist once the view is built.
		setAdapter();
	}

	/**
	 * Only clears isInit; it runs on every successful response but changes nothing after the
	 * first.
	 */
	public void firstQueryData() {
		if (isInit) {
			isInit = false;
		}
	}

	protected void onDataLoaded(int resultCode, BaseBean bean) {
		try {
			if (bean != null) {

				Log.i("RespMsg", bean.getRespMesg());

				// The response text is parsed a second time only to read respCode; bindViewData
				// still receives the original bean.
				BaseBean baseBean = JSONObject.parseObject(bean.getRespMesg(),
						BaseBean.class);

				String respCode = baseBean.getRo().respCode;

				// Any other code is ignored: nothing is bound and no toast is shown.
				if ("0000".equalsIgnoreCase(respCode)) {
					firstQueryData();
					loadingType = null;
					bindViewData(bean);
				} else if ("9999".equalsIgnoreCase(respCode)) {
					UiTool.DisplayToast(queryUI.context,
							queryUI.getString(R.string.query_net_error));
				} else if ("1111".equalsIgnoreCase(respCode)) {
					ActivityTool.toLoginUi(queryUI.context);
				}

			} else {
				// A null bean arrives from handleBeanNull and handleNetError, which both pass -1
				// and null.
				UiTool.DisplayToast(context,
						queryUI.getString(R.string.query_net_error));
			}
		} catch (Exception e) {
			// Any failure while parsing or binding, such as a body with no ro object, ends in the
			// same error toast.
			Log.e("RespMsg", "query response handling failed", e);
			UiTool.DisplayToast(activity,
					activity.getString(R.string.query_net_error));
		}
	}

	protected QueryServer getQueryServer() {
		return queryServer;
	}

	protected void onDataLoadBefore(int resultCode) {

	}

	/**
	 * Stops the dialog and both refresh indicators, whichever pull (if any) started the request.
	 */
	protected void onDataLoadFirst() {
		dismissDialog();
		pullToRefreshView.onFooterRefreshComplete();
		pullToRefreshView.onHeaderRefreshComplete();
	}

	public void showDialog() {
		// The last argument makes the dialog cancelable; a cancelled dialog is no longer showing,
		// so dismissDialog leaves netDialog as it is.
		netDialog = ProgressDialog.show(queryUI.context, "", "正在加载", true, true);
	}

	public void dismissDialog() {
		if (netDialog != null && netDialog.isShowing()) {
			netDialog.dismiss();
			netDialog = null;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Posted so the reload runs on a later pass of the UI thread rather than inside the
		// refresh callback; both shown rows and stored data are emptied before queryData.
		pullToRefreshView.post(new Runnable() {
			@Override
			public void run() {
				clearShowData();
				clearData();
				queryData();
			}
		});
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		pullToRefreshView.post(new Runnable() {
			@Override
			public void run() {
				// Unlike a top pull, nothing is cleared first; the flag is the only signal
				// queryData gets.
				loadFlag = true;
				queryData();
			}
		});
	}

	@Override
	public void switchTab(String type,
			ArrayList<HashMap<String, Object>> curList) {
		// The type is stored first because queryData below may run right after the switch.
		queryType = type;
		clearShowData();
		queryAdapter.notifyDataSetChanged();
		// An empty cached list is fetched from the server; otherwise its rows are copied into
		// listData and shown with no request.
		if (curList.isEmpty()) {
			queryData();
		} else {
			for (HashMap<String, Object> map : curList) {
				listData.add(map);
			}
			queryAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		dismissDialog();
		// Cancels outstanding connections on netConnect when the view goes away, along with any
		// open dialog.
		if (netConnect != null) {
			netConnect.cancelAllConnect();
		}
	}

	/**
	 * Routes QueryServer events into the fragment hooks; both failure paths end as
	 * onDataLoaded(-1, null), which shows the error toast.
	 */
	private class QueryServerCallback extends CommonServerCallback {

		public QueryServerCallback(Context context) {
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
		public void handleBean(int resultCode, BaseBean bean) {
			// onDataLoaded handles "1111" itself; the parent's redirect would open login twice.
			onDataLoaded(resultCode, bean);
		}

		@Override
		public void handleFirst() {
			super.handleFirst();
			// After the parent's handling, stops the dialog and both refresh indicators.
			onDataLoadFirst();
		}
	}

	/**
	 * On result 1 this stores the returned LoginBean as AppData.userData and runs queryData again;
	 * every other result is ignored.
	 */
	public BaseNetHandler loginHandler = new BaseNetHandler(this.context) {

		@Override
		public void handleFirst() {
		}

		@Override
		public void handleBean(int resultCode, BaseBean baseBean) {
			switch (resultCode) {
			case 1:
				// 重新登录成功后
				// 同步更新主用户信息
				AppData.userData = (LoginBean) baseBean;
				queryData();
				break;
			default:
				break;
			}
		}
	};
}

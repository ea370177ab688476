/*
 * Lists the clubs of the user given by otherId and lets the viewer join or open them. onCreateView
 * sets up the list and its empty view. getdata then queues a request and shows a loading pop-up.
 * mHandler parses the reply into barBean, builds the adapter and dismisses the pop-up; it also
 * dismisses the pop-up on a network error. Taps on an item's join control are handled in the
 * adapter built by initAdapter, which reads and updates barBean.snsClub.
 */
package com.cysabex.widget.find.ui.fragment.bar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.bar.HisBarBean;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.tool.FindUrlTool;
import com.cysabex.widget.find.tool.InterestAdapter;
import com.cysabex.widget.find.tool.JoinBarTool;
import com.cysabex.widget.find.ui.activity.bar.BarHomeUI;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

public class HisBarFragment extends BaseFragment {
	public ListView hisBarListView;
	public InterestAdapter adapter;
	public HisBarBean barBean = new HisBarBean();
	public TextView emptyView;
	private CommonPopwindow pcw;
	/**
	 * Stays 0 unless it is set by the constructor or read back from the arguments.
	 */
	public long otherId = 0;

	public HisBarFragment() {
	}

	/**
	 * otherId also goes into the arguments, so that a fragment the system recreates through the
	 * no-argument constructor reads it back in onCreate.
	 */
	public HisBarFragment(long otherId) {
		this.otherId = otherId;
		Bundle bundle = new Bundle();
		bundle.putLong("otherId", otherId);
		setArguments(bundle);
	}

	protected void initAdapter() {
		// A new adapter is made on each successful load and bound to the list, over the list just
		// parsed.
		adapter = new InterestAdapter(baseUI, barBean.snsClub) {

			@Override
			public void OnJoinClick(View v, int position) {
				// With no logged-in user, the login screen is started for a result with request
				// code 1, and nothing is joined.
				if (AppData.userData == null) {
					Intent intent = new Intent();
					intent.putExtra("LOGIN_BET", "2");
					ActivityTool.toHostNativeByUikeyForResult(HisBarFragment.this.context, "uikey_user_login",intent, 1);
				} else {
					// joinStatus 0 means not yet joined; any other value opens the club's home
					// screen instead.
					if (barBean.snsClub.get(position).joinStatus == 0) {
						JoinBarTool.joinBar(baseUI.getContext(), baseUI.netConnect, barBean.snsClub.get(position).id,
								new JoinBarTool.JoinCallBack() {

									@Override
									public void joinSuc() {
										// The local item is marked as joined so the row redraws
										// without a new request.
										barBean.snsClub.get(position).joinStatus = 1;
										adapter.notifyDataSetChanged();
										CommonPopwindow.showFloatingPopWindow(baseUI.getContext(),new PopwidnowBean("加入成功！"));
									}

									@Override
									public void joinFail(String result) {
										CommonPopwindow.showFloatingPopWindow(baseUI.getContext(),new PopwidnowBean(result));
									}
								});
					} else {
						Intent intent = new Intent(HisBarFragment.this.context, BarHomeUI.class);
						intent.putExtra("clubId", barBean.snsClub.get(position).id);
						baseUI.startActivity(intent);
					}
				}
			}
		};
		hisBarListView.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Absent when the no-argument constructor was used with no arguments set; otherId then
		// keeps its current value.
		if (getArguments() != null) {
			otherId = getArguments().getLong("otherId");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.find_bar_hisbar, null);
		hisBarListView = (ListView) view.findViewById(R.id.find_hisbar);
		emptyView = (TextView) view.findViewById(R.id.empty);
		hisBarListView.setEmptyView(emptyView);
		getdata();
		return view;
	}

	private void getdata() {
		NetParam params = new NetParam(baseUI.getContext(), FindUrlTool.getOtherBarUrl(otherId), null, mHandler, 1);
		// The host's shared connection is created on first use.
		if (baseUI.netConnect == null)
			baseUI.netConnect = new NetConnect();
		baseUI.netConnect.addNet(params);
		// Shown after the request is queued; mHandler dismisses it on a reply or a network error.
		pcw = CommonPopwindow.showLoadingPopWindow(baseUI.getContext());
	}

	public BaseNetHandler mHandler = new BaseNetHandler(baseUI) {

		@Override
		public void handleFirst() {
		}

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			// Only request code 1 is handled, which is the code getdata passes in NetParam.
			switch (returnCode) {
			case 1:
				try {
					barBean = JSON.parseObject(baseBean.respMesg, HisBarBean.class);
					// If parsing or binding throws, the exception is dropped and no adapter is
					// set, so the list shows its empty view. The pop-up still closes in finally.
					initAdapter();
				} catch (Exception e) {
				} finally {
					if (pcw != null)
						pcw.dismiss();
				}
				break;
			}
		}

		@Override
		public void handleNetError() {
			if(pcw!=null)
				pcw.dismiss();
		}
	};

}

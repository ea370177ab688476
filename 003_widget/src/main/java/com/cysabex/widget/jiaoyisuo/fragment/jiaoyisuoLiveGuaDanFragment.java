/*
 * Shows a user's pending exchange orders in a pull-to-refresh list and lets the user cancel one
 * from a popup. Subclasses start the loading through getGuaDanData. Each request sends MAX_ID as a
 * cursor, and mHandler appends each non-empty page to mSavedList, which the adapter reads
 * directly. A pull-to-refresh resets the cursor and both lists so the next page replaces the old
 * rows. A cancel request is handled by the adapter's own handler, which reloads the list through
 * getGuaDanData when the cancel succeeds.
 */
package com.cysabex.widget.jiaoyisuo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoGuaDan;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoGuaDanBean;
import com.cysabex.widget.jiaoyisuo.utils.JiaoyisuoInterfaceUtil;
import com.cysabex.widget.jiaoyisuo.widget.JiaoyisuoChedangPopwindow;
import com.cysabex.widget.lotterycontrol.dialog.CustomProgress;
import com.cysabex.widget.lotterycontrol.refresh.XListView;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.Ro;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Abstract base: a subclass only supplies getGuaDanData, which runs once when the view is created
 * and again after each successful cancel.
 */
public abstract class jiaoyisuoLiveGuaDanFragment extends BaseFragment implements XListView.IXListViewListener{

	
	/**
	 * Set in onCreateView, so methods that touch it must not run before the view exists.
	 */
	private XListView listViewGuadanFragment;
	protected CustomProgress progressGuadanFragment;
	/**
	 * Built in initListView around mSavedList.
	 */
	private GuaDanAdapter mAdapter;
	
	/** 是否为下拉刷新操作 */
	protected boolean isPull = false;
	/** 加载的页数 */
	protected int PN = 1;
	/** 每页记录数 */
	protected int PS = 20;

	/**
	 * Request code that routes the order-list response to its case in mHandler.handleBean.
	 */
	private final static int GUA_DAN = 10002;
	/**
	 * Paging cursor: 0 for a fresh load, then the id of the last order received. For example, if a
	 * page ends with id 57, the next request is built with 57.
	 */
	private int MAX_ID = 0;
	
	private List<JiaoyisuoGuaDan.GuaDan> mList = new ArrayList<JiaoyisuoGuaDan.GuaDan>();
	/**
	 * Accumulated rows; the adapter keeps this same list object, so it must be cleared and filled
	 * in place, never reassigned.
	 */
	private List<JiaoyisuoGuaDan.GuaDan> mSavedList = new ArrayList<JiaoyisuoGuaDan.GuaDan>();
	/**
	 * Created on the first cancel click and reused after that.
	 */
	private JiaoyisuoChedangPopwindow jiaoyisuoChedangPopwindow;
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jiaoyisuo_live_guadan_fragment,
				container, false);
		listViewGuadanFragment = (XListView) view.findViewById(R.id.mListView_guadan_fragment);
		progressGuadanFragment = (CustomProgress) view.findViewById(R.id.mProgress_guadan_fragment);
		// Kept for toasts and for building the popup.
		context = baseUI.getContext();
		// Makes the first load append rather than take the refresh path.
		isPull = false;
		
		initListView();
		getGuaDanData();
		return view;
	}
	
	public void initListView() {
		listViewGuadanFragment.setPullLoadEnable(true);
		listViewGuadanFragment.setXListViewListener(this);
		listViewGuadanFragment.setOnItemClickListener(null);
		mAdapter = new GuaDanAdapter(mSavedList);
		listViewGuadanFragment.setAdapter(mAdapter);
	}
	
	protected void getJiaoyisuoGuaDanData(){//获取挂单交易信息
		// A pull-refresh starts over: both lists are emptied and the cursor returns to 0, and
		// notifying now shows the empty list before the new page arrives.
		if (isPull) {

			mList.clear();
			mSavedList.clear();
			PN = 1;
			MAX_ID = 0;
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
		// The URL depends only on MAX_ID.
		String url = JiaoyisuoInterfaceUtil.getGuaDanRequestParam(MAX_ID);
		if (StringTool.isNotNull(url)) {
			NetParam netParam = new NetParam(baseUI, url, null, mHandler, GUA_DAN);
			// With no connection object, no request is queued and no response will arrive.
			if (baseUI.netConnect != null) {
				baseUI.netConnect.addNet(netParam);
			}
		} else {
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
			listViewGuadanFragment.stopRefresh();
			listViewGuadanFragment.stopLoadMore();
		}
	
	}
	protected abstract void getGuaDanData();//获取挂单

	/**
	 * Receives GUA_DAN responses; handleFirst stops the list indicators and hides the progress
	 * view.
	 */
	Handler mHandler = new BaseNetHandler(baseUI) {

		@Override
		public void handleFirst() {

			onLoadCompleted();// 停止上拉，下拉

			if (progressGuadanFragment != null) {
				progressGuadanFragment.setVisibility(View.GONE);
			}
		}

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			JiaoyisuoGuaDanBean mBean;
			switch (returnCode) {
			case GUA_DAN:
				// Each failed check below shows a toast and returns without changing the displayed
				// rows: no parsed bean, no status object, busy code "9999", or no page data.
				mBean = JSON.parseObject(baseBean.getRespMesg(),JiaoyisuoGuaDanBean.class);
				if (mBean == null) {
					UiTool.DisplayToast(context, "网络连接错误,请稍候再试...");
					return;
				}
				Ro ro = mBean.ro;
				if (ro == null) {
					UiTool.DisplayToast(context, "网络连接错误,请稍候再试...");
					return;
				}
				String respCode = ro.respCode;
				if ("9999".equals(respCode)) {
					UiTool.DisplayToast(context, "服务请求繁忙，正在努力加载中....");
					return;
				}
				if (mBean.pageData == null) {
					UiTool.DisplayToast(context, "网络连接错误,请稍候再试...");
					return;
				}
				mList = mBean.pageData.list;
				
				// A missing list is treated as an empty page.
				if (mList == null) {//为了防止出现空指针异常
					mList = new ArrayList<JiaoyisuoGuaDan.GuaDan>();
				}
			
				// An empty load-more page means the end of the data. After an empty pull-refresh
				// page, isPull stays true and the list stays empty.
				if (mList.size() == 0) {
					if (!isPull) {
						listViewGuadanFragment.setFootNomal("无更多数据");
					}
					return;
				}
				// Only the first non-empty page after a refresh clears the rows; later pages
				// append.
				if (isPull) {
					isPull = false;
					mSavedList.clear();
				}
				
				// Moves the cursor to the last order, so the next load-more asks for orders after
				// it.
				MAX_ID = mList.get(mList.size() - 1).id;
				mSavedList.addAll(mList);
				
				mAdapter.notifyDataSetChanged();
				
				break;
			default:
				break;
			}
		};

	};


	/**
	 * Shows the progress view; the response handlers hide it again.
	 */
	public void showProgress() {
		if (progressGuadanFragment != null) {
			progressGuadanFragment.setVisibility(View.VISIBLE);
		}
	}

	private void onLoadCompleted() {
		listViewGuadanFragment.stopRefresh();
		listViewGuadanFragment.stopLoadMore();
		// Shows the last refresh time as year, month and day, then hours and minutes.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String date = format.format(new Date());
		listViewGuadanFragment.setRefreshTime(date);
	}

	@Override
	public void onRefresh() {
		// Waits 3000 ms before resetting and reloading, so the refresh spinner stays up at least
		// that long.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isPull = true;
				PN = 1;
				getJiaoyisuoGuaDanData();
			}
		}, 3000);

	}

	@Override
	public void onLoadMore() {
		PN++;
		// Clearing isPull keeps the current rows and the cursor, so the next page is appended.
		isPull = false;
		getJiaoyisuoGuaDanData();
	}
	
	@Override
	public void onShowBottomBtn(boolean isShow) {
		
	}
	
	class GuaDanAdapter extends BaseAdapter {
		/**
		 * The same list object as mSavedList, so adding to it and calling notifyDataSetChanged
		 * updates the rows.
		 */
		private List<JiaoyisuoGuaDan.GuaDan> mSubBetList;

		public GuaDanAdapter(List<JiaoyisuoGuaDan.GuaDan> mSubBetList) {
			super();
			this.mSubBetList = mSubBetList;
		}

		@Override
		public int getCount() {
			return mSubBetList.size();
		}
		@Override
		public Object getItem(int position) {
			return mSubBetList.get(position);
		}
		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder;
			// Inflates and looks up the child views only for new rows; recycled rows reuse the
			// holder stored in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(baseUI).inflate(
						R.layout.jiaoyisuo_live_guadan_item, parent, false);

				holder.linearGuadanItem = (LinearLayout) convertView.findViewById(R.id.linear_guadan_item);
				holder.textGuadanName = (TextView) convertView.findViewById(R.id.text_guadan_item_name_1);
				holder.textGuadanSaiguo = (TextView) convertView.findViewById(R.id.text_guadan_item_name_saiguo);
				holder.textGuadanNumber = (TextView) convertView.findViewById(R.id.text_guadan_item_number);
				holder.textGuadanQuotedPrice = (TextView) convertView.findViewById(R.id.text_guadan_item_name_quoted_price);
				holder.textGuadaTradTypeDesc = (TextView) convertView.findViewById(R.id.text_guadan_item_name_tradTypeDesc);
				holder.textGuadanOperation = (TextView) convertView.findViewById(R.id.text_guadan_item_name_operation);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			JiaoyisuoGuaDan.GuaDan subjectBet = mSubBetList.get(position);
			// A null order leaves the recycled row showing its old text.
			if (subjectBet == null || mSubBetList.size() == 0) {
				return convertView;
			}
			setItemText(holder, subjectBet);
			return convertView;
		}

		private void setItemText(ViewHolder holder, JiaoyisuoGuaDan.GuaDan subjectBet) {
			String raceName = subjectBet.raceName;//球队名称
			
			final String optName = subjectBet.optName;//赛果名称
			final int totalAmount = subjectBet.totalAmount;//金额
			final int id = subjectBet.id;
			
			holder.textGuadanName.setText(raceName);//球队名称
			holder.textGuadanSaiguo.setText(optName);//赛果名称
			holder.textGuadanNumber.setText(totalAmount+"");//金额
			
			String quotePrice = subjectBet.quotePrice;//报价
			final String tradeTypeDesc = subjectBet.tradeTypeDesc;//交易方式描述
			
			// A missing or empty quote is shown as "--".
			if (quotePrice == null || quotePrice.equals("")) {
				holder.textGuadanQuotedPrice.setText("--");
			} else {
				holder.textGuadanQuotedPrice.setText(quotePrice);
			}
			
			holder.textGuadaTradTypeDesc.setText(tradeTypeDesc);
			
			holder.textGuadanOperation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Dismissing before showing closes any popup still open, so only one
						// appears at a time.
						if (jiaoyisuoChedangPopwindow == null) {
							jiaoyisuoChedangPopwindow = new JiaoyisuoChedangPopwindow(context);
						}
						jiaoyisuoChedangPopwindow.dismiss();
						jiaoyisuoChedangPopwindow.showHelpPopwindow(optName,tradeTypeDesc,totalAmount,id,
								new JiaoyisuoChedangPopwindow.ChedangPopwindowOnClickListener() {
						
							@Override
							public void okOnClickListener(int id) {
								jiaoyisuoChedangPopwindow.popWindownDismiss();
								getCancelOrderStatus(id);
							}
							
							@Override
							public void cancelOnClickListener() {
								jiaoyisuoChedangPopwindow.popWindownDismiss();
							}
						});
					} catch (Exception e) {
						// Any failure while showing the popup is printed and the click does
						// nothing else.
						e.printStackTrace();
					}
				}
			});
			
		}
		/**
		 * Request code for cancel requests; the adapter's handler does not check it.
		 */
		private static final int CANCEL_ORDER = 101;
		
		private void getCancelOrderStatus(int id) {//交易所撤销订单
			String url = JiaoyisuoInterfaceUtil.getCancelOrderRequestParam(id);
			if (StringTool.isNotNull(url)) {
				NetParam netParam = new NetParam(baseUI, url, null, mHandler, CANCEL_ORDER);
				if (baseUI.netConnect != null) {
					baseUI.netConnect.addNet(netParam);
				}
			} else {
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				listViewGuadanFragment.stopRefresh();
				listViewGuadanFragment.stopLoadMore();
			}
		}
	
		/**
		 * Handles cancel responses for the adapter. It shadows the fragment's mHandler inside this
		 * class, so cancel results never reach the order-list parser.
		 */
		Handler mHandler = new BaseNetHandler(baseUI) {

			@Override
			public void handleFirst() {
				onLoadCompleted();// 停止上拉，下拉

				if (progressGuadanFragment != null) {
					progressGuadanFragment.setVisibility(View.GONE);
				}
			}

			@Override
			public void handleBean(int returnCode, BaseBean baseBean) {
				// Reads the status fields straight from the JSON instead of binding them to a
				// bean.
				JSONObject json = JSON.parseObject(baseBean.getRespMesg());
				JSONObject ro = json.getJSONObject("ro");
				
				String respCode = ro.getString("respCode");
				String respMesg = ro.getString("respMesg");
				// "9999" shows the server's message, "0000" counts as success and reloads the
				// orders, and any other code shows a failure toast.
				if ("9999".equals(respCode)) {
					UiTool.DisplayToast(context, respMesg);
					return;
				}else if ("0000".equals(respCode)) {
					getGuaDanData();
					UiTool.DisplayToast(context, "撤单成功....");
					return;
				}else {
					UiTool.DisplayToast(context, "撤单失败....");
					return;
				}
				
			};

		};
		/**
		 * Caches a row's child views so recycled rows skip the lookups.
		 */
		private class ViewHolder{
			LinearLayout linearGuadanItem ;//线性布局
			TextView textGuadanName ;//球队名称
			TextView textGuadanSaiguo ;//赛果名称
			TextView textGuadanNumber ;//订单价值
			TextView textGuadanQuotedPrice ;//挂单的报价
			TextView textGuadaTradTypeDesc ;//交易的方式
			TextView textGuadanOperation ;//操作名称
			
		}
	}

	
}

/*
 * Abstract base for a paged holdings list: an XListView with pull-to-refresh and load-more, filled
 * from a network request and drawn by ChiCangAdapter. onCreateView binds the adapter to mSavedList
 * and calls the abstract getChiCangData, where a subclass decides whether to call
 * getJiaoyisuoChiCangData. That method queues a request keyed by the MAX_ID cursor, with mHandler
 * as the callback. The handler parses the JSON reply, appends the page to mSavedList and moves
 * MAX_ID to the last row's id. onRefresh and onLoadMore set isPull and PN before reloading, and
 * onDestroy clears mHandler so no queued message or delayed refresh runs afterwards.
 */
package com.cysabex.widget.jiaoyisuo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoChiCang;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoChiCangBean;
import com.cysabex.widget.jiaoyisuo.utils.JiaoyisuoInterfaceUtil;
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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *交易所实时盘面持仓列表页面
 */
public abstract class jiaoyisuoLiveChiCangFragment extends BaseFragment  implements XListView.IXListViewListener{

	
	/**
	 * Tag sent with the request; handleBean only acts on replies carrying it.
	 */
	private static final int CHI_CANG = 10001;
	private XListView listViewChicangFragment;// 持仓列表
	private  ChiCangAdapter mAdapter;
	protected  CustomProgress progressChicangFragment; //进度条
	protected boolean isPull = false; // 标志是否正在下拉刷新中
	protected int PN = 1; // 当前第一页或者第几页
	protected int PS = 20; // 一页的数据条目
	/**
	 * Paging cursor: 0 asks from the start; otherwise it holds the id of the last row already
	 * shown.
	 */
	private int MAX_ID = 0; 
	/**
	 * Scratch buffer, replaced by each parsed reply's list.
	 */
	private List<JiaoyisuoChiCang.ChiCang> mList = new ArrayList<JiaoyisuoChiCang.ChiCang>();
	
	/**
	 * The adapter holds this exact list, so it is only cleared and appended in place; assigning a
	 * new list here would detach it from the adapter.
	 */
	private List<JiaoyisuoChiCang.ChiCang> mSavedList = new ArrayList<JiaoyisuoChiCang.ChiCang>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jiaoyisuo_live_chicang_fragment, container, false);
		listViewChicangFragment = (XListView) view.findViewById(R.id.mListView_chicang_fragment);
		progressChicangFragment = (CustomProgress) view.findViewById(R.id.mProgress_chicang_fragment);
		 // A fresh view starts as a normal load, not a refresh.
		 isPull = false;
		initListView();
		getChiCangData();
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending messages and the delayed onRefresh runnable, since both are posted to
		// mHandler.
		handlerRemove();
	}

	/**
	 * 初始化持仓列表
	 */
	public void initListView(){
		listViewChicangFragment.setPullLoadEnable(true);
		listViewChicangFragment.setXListViewListener(this);
		listViewChicangFragment.setOnItemClickListener(null);
		mAdapter =new ChiCangAdapter(mSavedList);
		listViewChicangFragment
				.setAdapter(mAdapter);
	}
	/**
	 * 请求持仓数据
	 */
	protected  void getJiaoyisuoChiCangData() {
		// A refresh restarts from the beginning: both lists are emptied and the adapter is
		// notified, so the old rows disappear before the reply arrives.
		if(isPull){
			mList.clear();
			mSavedList.clear();
			PN = 1;
			MAX_ID = 0;
			if(mAdapter!=null){
				mAdapter.notifyDataSetChanged();
			}
		}
		// The request is built from the cursor alone.
		String url = JiaoyisuoInterfaceUtil.getChiCangRequestParam(MAX_ID);
		if (StringTool.isNotNull(url)) {
			NetParam netParam = new NetParam(baseUI, url, null, mHandler,
					CHI_CANG);
			if (baseUI.netConnect != null) {
				baseUI.netConnect.addNet(netParam);
			}
		} else {
			// No request is sent on this path, so the refresh and load-more indicators are stopped
			// here instead of by the handler.
			if(mAdapter!=null){
				mAdapter.notifyDataSetChanged();
			}
			listViewChicangFragment.stopRefresh();
			listViewChicangFragment.stopLoadMore();
		}
	}
	
	Handler mHandler = new BaseNetHandler(baseUI) {
		@Override
		public void handleFirst() {
			// Stops the list indicators, stamps the refresh time and hides the progress bar.
			onLoadCompleted();
			if (progressChicangFragment != null) {
				progressChicangFragment.setVisibility(View.GONE);
			}
		}
			@Override
		public void handleBean(int reasonMessageID, BaseBean baseBean) {
			switch (reasonMessageID) {
			case CHI_CANG: {
				JiaoyisuoChiCangBean mBean = JSON.parseObject(
						baseBean.getRespMesg(), JiaoyisuoChiCangBean.class);
				// An unparseable reply only shows a toast; the list keeps its rows.
				if(mBean==null){
					UiTool.DisplayToast(context,
							"网络连接错误,请稍候再试...");
					break;
				}
				Ro ro = mBean.ro;
				if (ro != null) {
					String respCode = ro.respCode;
					// Code 9999 is treated as busy: a toast and no change to the list.
					if("9999".equals(respCode)){
						UiTool.DisplayToast(context,
								"服务请求繁忙，正在努力加载中....");
						break;
					}else{
						mList = mBean.pageData == null ? null : mBean.pageData.list;
						if (mList == null) {
							mList = new ArrayList<JiaoyisuoChiCang.ChiCang>();
						}
						// Empty page: on load-more the footer reports no more data, while on a
						// refresh the lists were already cleared and isPull is left true.
						if (mList.size() == 0) {
							if(!isPull){
								listViewChicangFragment.setFootNomal("无更多数据");
							}
							break;
						}
						// A refresh replaces the saved rows instead of appending to them.
						if (isPull) {
							isPull = false;
							mSavedList.clear();
						} 

						// Advance the cursor: a page whose last row has id 5310 makes the next
						// load-more request with MAX_ID 5310.
						MAX_ID = mList.get(mList.size() - 1).id;
						mSavedList.addAll(mList);
						mAdapter.notifyDataSetChanged();					
					}
				}else{
					UiTool.DisplayToast(context,
							"网络连接错误,请稍候再试...");
				}
				break;
			}

			default:
				break;
			}
		}

		};
		
		
		/**
		 * 移除Handler回调
		 */
		public void handlerRemove() {
			// Passing null clears every pending callback and message on this handler.
			mHandler.removeCallbacksAndMessages(null);
		}


		/**
		 * Shows the progress bar; handleFirst hides it again.
		 */
		public void showProgress(){
			if(progressChicangFragment!=null){
				progressChicangFragment.setVisibility(View.VISIBLE);
			}
		}
		class ChiCangAdapter extends BaseAdapter {
			private List<JiaoyisuoChiCang.ChiCang> mSubBetList;

			public ChiCangAdapter(List<JiaoyisuoChiCang.ChiCang> mSubBetList) {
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
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder = null;
				// Inflates and caches the seven views only for a new row; a recycled row reuses
				// its ViewHolder from the tag.
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(baseUI).inflate(
							R.layout.jiaoyisuo_live_chicang_item, parent, false);
					holder.linear_chicang_item = (LinearLayout) convertView.findViewById(R.id.linear_chicang_item);
					holder.textChicangName = (TextView) convertView
							.findViewById(R.id.text_chicang_item_name_1);
					holder.textChicangSaiguo = (TextView) convertView
							.findViewById(R.id.text_chicang_item_name_saiguo);
					holder.textChicangCost = (TextView) convertView
							.findViewById(R.id.text_chicang_item_name_cost);
					holder.textChicangNumber = (TextView) convertView
							.findViewById(R.id.text_chicang_item_name_number);
					holder.textChicangPresentPrice = (TextView) convertView
							.findViewById(R.id.text_chicang_item_name_present_price);
					holder.textChicangMarketPrice = (TextView) convertView
							.findViewById(R.id.text_chicang_item_name_market_price);
					holder.textChicangKuiying = (TextView) convertView
							.findViewById(R.id.text_chicang_item_name_kuiying);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				JiaoyisuoChiCang.ChiCang subjectBet = mSubBetList.get(position);
				// A null entry leaves the recycled row's old text and colours in place.
				if (subjectBet != null && mSubBetList.size() != 0) {
					setItemText(holder, subjectBet);
					setItemBgAndcolor(holder, subjectBet);
				}
				return convertView;
			}
			private class ViewHolder {
				LinearLayout linear_chicang_item;
				TextView textChicangName;
				TextView textChicangSaiguo;
				TextView textChicangCost;
				TextView textChicangNumber;
				TextView textChicangPresentPrice;
				TextView textChicangMarketPrice;
				TextView textChicangKuiying;
			}

			/**
			 * 设置item里面内容显示文字
			 * @param holder
			 * @param subjectBet
			 */
			private void setItemText(ViewHolder holder,
					JiaoyisuoChiCang.ChiCang subjectBet) {
				try {
					holder.textChicangName.setText(subjectBet.raceName);
					holder.textChicangSaiguo.setText(subjectBet.optName);
					holder.textChicangCost.setText(""+subjectBet.totalCostPrice);
					holder.textChicangNumber.setText(subjectBet.totalAmount);
					// A zero price is written as "0" instead of the concatenated form, which for a
					// floating value would read 0.0.
					if(subjectBet.lastAvgPrice==0){
						holder.textChicangPresentPrice.setText("0");
					}else{
						holder.textChicangPresentPrice.setText(""+subjectBet.lastAvgPrice);
					}
					holder.textChicangMarketPrice.setText(subjectBet.marketValStr);
					// When the conversion fails the result is null and the percentage view keeps
					// whatever text it had.
					BigDecimal multiply = getProfitRate(subjectBet.profitRate);
					if(multiply!=null){
						holder.textChicangKuiying.setText(getProfitRate(subjectBet.profitRate)+"%");
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}

			/**
			 * Turns a fraction into a whole percentage: 0.125 becomes 12.5 and rounds half-up to
			 * 13, while -0.125 gives -13 because HALF_UP rounds away from zero. new
			 * BigDecimal(float) throws for NaN or infinity; that is caught and null is returned.
			 */
			private BigDecimal getProfitRate(float profitRate) {
				BigDecimal b1 = null;
				BigDecimal multiply = null;
				try {
					b1 = new BigDecimal(profitRate);
					multiply = b1.multiply(new BigDecimal(100));
					multiply = multiply.setScale(0, BigDecimal.ROUND_HALF_UP);//表示四舍五入
				} catch (Exception e) {
					e.printStackTrace();
				}
				return multiply;
			}
			private void setItemBgAndcolor(ViewHolder holder,
					JiaoyisuoChiCang.ChiCang subjectBet) {
				try {
					// The sign of profitRate picks one colour for all seven fields: red above
					// zero, green below it and the neutral colour at zero. A NaN rate matches no
					// branch and keeps the recycled colours.
					if(subjectBet.profitRate>0){
						holder.textChicangName.setTextColor(getResources()
								.getColor(R.color.chicang_text_red_color));
						holder.textChicangSaiguo.setTextColor(getResources()
								.getColor(R.color.chicang_text_red_color));
						holder.textChicangCost.setTextColor(getResources()
								.getColor(R.color.chicang_text_red_color));
						holder.textChicangNumber.setTextColor(getResources()
								.getColor(R.color.chicang_text_red_color));
						holder.textChicangPresentPrice.setTextColor(getResources()
								.getColor(R.color.chicang_text_red_color));
						holder.textChicangMarketPrice.setTextColor(getResources()
								.getColor(R.color.chicang_text_red_color));
						holder.textChicangKuiying.setTextColor(getResources()
								.getColor(R.color.chicang_text_red_color));
					}else if(subjectBet.profitRate<0){
						holder.textChicangName.setTextColor(getResources()
								.getColor(R.color.chicang_text_green_color));
						holder.textChicangSaiguo.setTextColor(getResources()
								.getColor(R.color.chicang_text_green_color));
						holder.textChicangCost.setTextColor(getResources()
								.getColor(R.color.chicang_text_green_color));
						holder.textChicangNumber.setTextColor(getResources()
								.getColor(R.color.chicang_text_green_color));
						holder.textChicangPresentPrice.setTextColor(getResources()
								.getColor(R.color.chicang_text_green_color));
						holder.textChicangMarketPrice.setTextColor(getResources()
								.getColor(R.color.chicang_text_green_color));
						holder.textChicangKuiying.setTextColor(getResources()
								.getColor(R.color.chicang_text_green_color));
					}else if(subjectBet.profitRate==0){
						holder.textChicangName.setTextColor(getResources()
								.getColor(R.color.buy_pop_text_color));
						holder.textChicangSaiguo.setTextColor(getResources()
								.getColor(R.color.buy_pop_text_color));
						holder.textChicangCost.setTextColor(getResources()
								.getColor(R.color.buy_pop_text_color));
						holder.textChicangNumber.setTextColor(getResources()
								.getColor(R.color.buy_pop_text_color));
						holder.textChicangPresentPrice.setTextColor(getResources()
								.getColor(R.color.buy_pop_text_color));
						holder.textChicangMarketPrice.setTextColor(getResources()
								.getColor(R.color.buy_pop_text_color));
						holder.textChicangKuiying.setTextColor(getResources()
								.getColor(R.color.buy_pop_text_color));
					}			
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}
		}
		
		private void onLoadCompleted() {
			listViewChicangFragment.stopRefresh();
			listViewChicangFragment.stopLoadMore();
			// Formats the current time for the list's refresh label.
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
	        String date = format.format(new Date());
	        listViewChicangFragment.setRefreshTime(date);
		}
		@Override
		public void onRefresh() {
			// The reset waits 3000 ms on mHandler, so handlerRemove in onDestroy can cancel it.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					isPull = true;
					PN = 1;
					getJiaoyisuoChiCangData();
				}
			}, 3000);
		}

		@Override
		public void onLoadMore() {
			// With isPull false, the next reply is added after the saved rows.
			PN ++ ;
			isPull = false;
			getJiaoyisuoChiCangData();
		}

		@Override
		public void onShowBottomBtn(boolean isShow) {
			
		}
		/**
		 * Called from each onCreateView after the list is set up; subclasses decide here whether
		 * and how to load.
		 */
		protected abstract void getChiCangData();
}

/*
 * Shows the member's exchange trade records as a paged pull-to-refresh list, leaving the request
 * URL and first load to subclasses. onCreateView inflates the layout, calls getJiluData, then
 * binds JiluAdapter to mSavedList. Pull and load-more both go through getJiluTradeData, which
 * queues a request tagged NET_JILU on the host's network connection. mHandler parses the JSON
 * reply, appends each non-empty page to mSavedList and records its last id in MAX_ID, while
 * handleFirst ends the list animations and hides the progress view. PN, MAX_ID and isPull form the
 * paging state that clearDate and a pull reset.
 */
package com.cysabex.widget.jiaoyisuo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.jiaoyisuo.bean.JiaoyiJilu;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyiJiluBean;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseJiaoyiJiluFragment extends BaseFragment implements XListView.IXListViewListener {

	private XListView listViewJilu;
	private JiluAdapter mAdapter;
	protected CustomProgress progressJilu;
	/**
	 * Page number, reset to 1 by clearDate and by a pull; protected so subclasses can read it
	 * along with PS, the page size.
	 */
	protected int PN = 1;
	protected int PS = 20;
	/**
	 * True while a pull-to-refresh is pending; the list is then replaced rather than appended, and
	 * handleBean clears the flag after a non-empty page.
	 */
	public boolean isPull = false;
	/**
	 * Request code passed in NetParam and matched in handleBean to route the reply.
	 */
	private static final int NET_JILU = 10010;
	
	/**
	 * BUY and SOLD equal the orderType values 1 and 2 that setText tests; ALL (111) lies outside
	 * both.
	 */
	public static int ALL = 111;
	public static int SOLD = 2;
	public static int BUY = 1;
	/**
	 * Static, so shared by every instance of every subclass; set to the last id of each non-empty
	 * page and reset to 0 by clearDate, not by a pull.
	 */
	public static int MAX_ID = 0;
	// 下方分页列表
	private List<JiaoyiJilu.Jilu> mBetList = new ArrayList<JiaoyiJilu.Jilu>();
	/**
	 * The adapter's backing list, passed by reference in initListView; it is cleared and appended
	 * in place, so reassigning it would leave the adapter showing the old list.
	 */
	private List<JiaoyiJilu.Jilu> mSavedList = new ArrayList<JiaoyiJilu.Jilu>();
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jiaoyisuo_live_jilu_fragment, container, false);
		listViewJilu = (XListView) view.findViewById(R.id.mListView_jilu);
		progressJilu = (CustomProgress) view.findViewById(R.id.mProgress_jilu);
		isPull = false;
		// Runs before initListView, so mAdapter is still null at this point, which the null checks
		// in getJiluTradeData and clearDate allow for.
		getJiluData();
		
		initListView();
		return view;
	}
	
	public void initListView() {
		// Enables load-more and registers this fragment for the onRefresh and onLoadMore
		// callbacks.
		listViewJilu.setPullLoadEnable(true);
		listViewJilu.setXListViewListener(this);
		listViewJilu.setOnItemClickListener(null);
		mAdapter = new JiluAdapter(mSavedList);
		listViewJilu.setAdapter(mAdapter);
	}
	
	/**
	 * 切换模式是清除数据，清除adapter
	 */
	public void clearDate(){
		// Resets all paging state, including the static MAX_ID, so the next request starts from
		// page 1.
		mBetList.clear();
		mSavedList.clear();
		PN = 1;
		MAX_ID = 0;
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 获取交易记录数据
	 */
	public void getJiluTradeData(){
		// 如果列表下拉清空列表重新排序
		if (isPull) {
			// On a pull the old rows go before the request is sent; PN returns to 1 while MAX_ID
			// keeps its value.
			mBetList.clear();
			mSavedList.clear();
			PN = 1;
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
		
		// 获取请求的Url，由子类实现
		String url = getJiluRequestUrl();
		if (StringTool.isNotNull(url)) {
			// 设置 网络参数对象
			NetParam netParam = new NetParam(baseUI, url, null, mHandler, NET_JILU);
			if (baseUI.netConnect != null) {
				baseUI.netConnect.addNet(netParam);
			}
		} else {
			// An empty URL ends any refresh or load-more in progress so the list does not stay in
			// its loading state.
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
			listViewJilu.stopRefresh();
			listViewJilu.stopLoadMore();
		}
	}
	
	/**
	 * 显示进度
	 */
	public void showProgress() {
		if (progressJilu != null) {
			progressJilu.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Waits 3000 ms before marking the pull and requesting; isPull is set inside the runnable,
		// not when the pull starts.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				isPull = true;
				getJiluTradeData();
			}
		}, 3000);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// Clearing isPull makes the reply append to the rows already shown.
		isPull = false;
		getJiluTradeData();
	}
	
	/**
	 * 加载完成，停止刷新并更新刷新时间
	 */
	private void onLoadCompleted() {
		listViewJilu.stopRefresh();
		listViewJilu.stopLoadMore();
		// Formats the current local time as year, month, day and hour:minute with Chinese unit
		// characters for the refresh header.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String date = format.format(new Date());
		listViewJilu.setRefreshTime(date);
	}
	
	Handler mHandler = new BaseNetHandler(baseUI) {

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			case NET_JILU:
				JiaoyiJiluBean mBean = JSON.parseObject(baseBean.getRespMesg(),
						JiaoyiJiluBean.class);
				// A reply that does not parse to a bean, or has no ro status, gets the
				// connection-error toast and leaves the list unchanged.
				if (mBean == null) {
					UiTool.DisplayToast(context, "网络连接错误,请稍候再试...");
				} else if (mBean.ro == null) {
					UiTool.DisplayToast(context, "网络连接错误,请稍候再试...");
				} else {
					String respCode = mBean.ro.respCode;
					// Status 9999 means the server is busy; the list is left as is.
					if ("9999".equals(respCode)) {
						UiTool.DisplayToast(context, "服务请求繁忙，正在努力加载中....");
					} else {
							JiaoyiJilu pageData = mBean.pageData;
							// mBetList is replaced by the page's own list rather than filled; a
							// missing pageData or list becomes an empty list and nothing else
							// happens, not even the footer text.
							mBetList = pageData == null ? null : pageData.list;
							if (mBetList == null) {
								mBetList = new ArrayList<JiaoyiJilu.Jilu>();
							} else {
							// An empty page marks the end; the return skips the isPull reset, so a
							// pull that gets nothing keeps isPull true with the list already
							// cleared.
							if (mBetList.size() == 0) {
								listViewJilu.setFootNomal("无更多数据");
								return;
							}
							
							// 刷新
							if (isPull) {
								isPull = false;
								mSavedList.clear();
							} 
							// Example: a page with ids 58, 41, 37 sets MAX_ID to 37, the last
							// entry's id.
							MAX_ID = mBetList.get(mBetList.size() - 1).id; 
							// Appends after earlier pages; on a pull the clear above leaves only
							// this page.
							mSavedList.addAll(mBetList);
							mAdapter.notifyDataSetChanged();
						}
					}
				}
				break;
			}
			
		}

		@Override
		public void handleFirst() {
			// Ends both list animations, stamps the refresh time and hides the progress view shown
			// by showProgress.
			onLoadCompleted();
			if (progressJilu != null) {
				progressJilu.setVisibility(View.GONE);
			}
		}
		
	};
	
	// 网络访问数据 抽象了出来 等待子类实现
	protected abstract String getJiluRequestUrl();
	/**
	 * Subclasses start the first load here; onCreateView calls it before the list is bound, and an
	 * empty URL from getJiluRequestUrl skips the request.
	 */
	protected abstract void getJiluData();

	@Override
	public void onShowBottomBtn(boolean isShow) {
		
	}
	
	/**
	 * Renders the shared mSavedList; getView keeps each row's TextViews in a ViewHolder stored as
	 * the view tag, so they are looked up once per inflated view.
	 */
	class JiluAdapter extends BaseAdapter{

		private List<JiaoyiJilu.Jilu> mSubBetList;
		
		public JiluAdapter(List<JiaoyiJilu.Jilu> mSubBetList) {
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
			// Always 0, so row ids carry no identity; item clicks are not handled since the click
			// listener is null.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(baseUI).inflate(R.layout.jiaoyisuo_live_jilu_list_item, parent, false);
				holder.tvTradeVerticalLine = (TextView) convertView.findViewById(R.id.tv_trade_vertical_line);
				holder.tvTradeIsRight = (TextView) convertView.findViewById(R.id.tv_trade_isRight);
				holder.tvTradeTime = (TextView) convertView.findViewById(R.id.tv_trade_time);
				holder.tvTradeSubject = (TextView) convertView.findViewById(R.id.tv_trade_subject);
				holder.tvTradeAnswer = (TextView) convertView.findViewById(R.id.tv_trade_my_answer);
				holder.tvTradeGuess = (TextView) convertView.findViewById(R.id.tv_trade_my_guess);
				holder.tvTradeNumber = (TextView) convertView.findViewById(R.id.tv_trade_my_number);
				holder.tvTradeWinBeansTitle = (TextView) convertView.findViewById(R.id.tv_trade_win_beans_title);
				holder.tvTradeWinBeans = (TextView) convertView.findViewById(R.id.tv_trade_win_beans);
				convertView.setTag(holder);
			} else{ 
				holder = (ViewHolder) convertView.getTag();
			}
			
			// 为列表视图设置数据
			JiaoyiJilu.Jilu subjectBet = mSubBetList.get(position);
			// A null entry leaves the row with whatever text the reused view last showed.
			if (subjectBet != null) {
				if (mSubBetList.size() != 0) {
					setText(subjectBet, holder);
				}
			}
			return convertView;
		}
		
		
		private class ViewHolder {
			TextView tvTradeVerticalLine;				// 交易记录的左边线
			TextView tvTradeIsRight;					// —— 交易所_已__涨
			TextView tvTradeTime;    					// 交易时间
			TextView tvTradeSubject;					// 题目
			TextView tvTradeAnswer;						// 我的答案
			TextView tvTradeGuess;						// 竞猜价
			TextView tvTradeNumber;						// 交易数量
			TextView tvTradeWinBeansTitle;				// 猜豆收入/支出
			TextView tvTradeWinBeans;						// 猜豆收入，支出
		}
		
		private void setText(JiaoyiJilu.Jilu subjectBet, ViewHolder holder) {
			try {
				holder.tvTradeIsRight.setText("交易所--" + subjectBet.desc);			// —— 交易所_已__涨
				holder.tvTradeTime.setText(subjectBet.tradeTime);		   				// 交易时间
				holder.tvTradeSubject.setText(subjectBet.subjectName);					// 题目
				holder.tvTradeAnswer.setText(subjectBet.optName);						// 我的答案
				// The float prints as Java renders it, e.g. 0.5f gives 0.5 and 12f gives 12.0.
				holder.tvTradeGuess.setText(subjectBet.pairPrice+"");					// 竞猜价
				// For example, a pairAmount of 3 shows 3份.
				holder.tvTradeNumber.setText(subjectBet.pairAmount + "份");				// 交易数量
				holder.tvTradeWinBeans.setText(subjectBet.totalPrice + "");						// 猜豆收入，支出
				// A null orderType fails unboxing here and lands in the catch, after the text
				// fields are already set.
				int orderType = subjectBet.orderType;
				// Buy (1) shows spending in green and sell (2) shows income in red; any other
				// value keeps the title and colours the recycled row already had.
				if (orderType == 1) {
					holder.tvTradeWinBeansTitle.setText("猜豆支出:");		// 猜豆收入/支出
					holder.tvTradeWinBeans.setTextColor(getResources().getColor(R.color.chicang_text_green_color));
					holder.tvTradeVerticalLine.setBackgroundColor(getResources().getColor(R.color.chicang_text_green_color));
				} else if (orderType == 2) {
					holder.tvTradeWinBeansTitle.setText("猜豆收入:");		// 猜豆收入/支出
					holder.tvTradeWinBeans.setTextColor(getResources().getColor(R.color.chicang_text_red_color));
					holder.tvTradeVerticalLine.setBackgroundColor(getResources().getColor(R.color.chicang_text_red_color));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			

		}
		
	}
	
	
}

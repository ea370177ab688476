/*
 * Shows a paged list of prize-exchange records for a chosen time window of 1, 7 or 30 days, along
 * with the available and already-exchanged amounts. onCreate finds the views, sends the first
 * request and then wires the listeners. Each request carries interval, pn and ps and is queued on
 * netConnect with mHandler as its target. handleBean parses the JSON reply and appends the page to
 * mSavedJcExchangeList, which is the list the adapter draws. A pull refresh or a new time window
 * sets isPull, so the next request restarts at page 1 and its reply replaces the list, while
 * load-more raises PN and appends.
 */
package com.cysabex.widget.guesslive.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.guesslive.bean.JcExchange;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.guesslive.utils.GuessLiveConfig;
import com.cysabex.widget.lotterycontrol.dialog.CommonPopControl;
import com.cysabex.widget.lotterycontrol.dialog.CustomProgress;
import com.cysabex.widget.lotterycontrol.refresh.XListView;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 竞足兑奖记录界面
 */
public class GuessLiveExchangeRecordUI extends BaseUI implements XListView.IXListViewListener {
	/** 显示兑换记录 的时间间隔 */
	private int interval = 1;
	/** 页码号 */
	private int PN = 1;
	/** 每页显示的条数 */
	private int PS = 10;
	/** 是否点击过 */
	private boolean isClick = false;
	/** 回退 */
	private TextView mTvGoBack;
	/** 时间下拉列表 */
	private TextView mTvPullDown;
	/** 可兑换的数 */
	private TextView mTvCanExchangeBeans;
	/** 已兑换 */
	private TextView mTvHaveExchangedBeans;
	/** 数据加载框 */
	private CustomProgress mProgress;
	/** 数据列表 */
	private XListView mListView;
	/** 时间间隔 */
	private String[] timeInterval = new String[] { "近一天", "近七天", "近一月" };
	/**
	 * Built over mSavedJcExchangeList, the accumulated rows; mJcExchangeList only ever holds the
	 * latest page.
	 */
	private MyExchangeRecordAdapter mAdapter;
	/** 集成的数据 */
	private List<JcExchange> mJcExchangeList = new ArrayList<JcExchange>();
	/** 记录列表 */
	private List<JcExchange> mSavedJcExchangeList = new ArrayList<JcExchange>();
	/** 是否是下拉按时间切换 */
	private boolean isPull = false;

	/**
	 * The views must be found before getExchangedRecord runs, because the reply handler writes to
	 * mTvHaveExchangedBeans, mListView and mAdapter.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guess_live_exchange_record_ui);
		initViews();
		getExchangedRecord();
		setListener();
	}

	/** 2.初始化views */
	private void initViews() {
		mTvGoBack = (TextView) findViewById(R.id.txtBack);
		mTvPullDown = (TextView) findViewById(R.id.pull_down_list);
		mTvCanExchangeBeans = (TextView) findViewById(R.id.tv_can_exchanged_beans);
		mTvHaveExchangedBeans = (TextView) findViewById(R.id.tv_have_exchanged_beans);
		mListView = (XListView) findViewById(R.id.mListView);
		mProgress = (CustomProgress) findViewById(R.id.mProgress);

		// The available amount comes from the shared GuessAppDate.moneyrcordbean and falls back to
		// "0" when that bean is absent.
		if (GuessAppDate.moneyrcordbean != null) {
			Integer winningCurrency = GuessAppDate.moneyrcordbean.winningCurrency;
			mTvCanExchangeBeans.setText(String.valueOf(winningCurrency));
		} else {
			mTvCanExchangeBeans.setText("0");
		}

		// The adapter holds this same list object, so clearing or adding to mSavedJcExchangeList
		// and then calling notifyDataSetChanged is enough to update the rows.
		mAdapter = new MyExchangeRecordAdapter(mSavedJcExchangeList);
		// With load-more enabled and this screen as the listener, the list calls onRefresh and
		// onLoadMore below.
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(null);
		mListView.setAdapter(mAdapter);
		mListView.setFooterDividersEnabled(false);
	}

	/** 3.兑奖记录列表 */
	private void getExchangedRecord() {
		// A reset (refresh or new window) empties both lists and rewinds to page 1 before the URL
		// is built, so pn=1 is sent. isPull is cleared only in handleBean, and only when the reply
		// has rows.
		if (isPull) {
			mJcExchangeList.clear();
			mSavedJcExchangeList.clear();
			PN = 1;
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
		String url = getRequestUrl();
		// The request is only sent when a URL was built and netConnect exists; 1001 is the request
		// code passed along with mHandler.
		if (StringTool.isNotNull(url)) {
			NetParam netParam = new NetParam(context, url, null, mHandler, 1001);
			if (netConnect != null) {
				netConnect.addNet(netParam);
			}
		}
	}

	/** 返回兑奖记录数据的url */
	private String getRequestUrl() {
		// Example: a 7-day window on page 2 at 10 per page gives interval=7, pn=2, ps=10, which
		// HttpParamTool turns into the final URL.
		String baseUrl = GuessLiveConfig.G_serverUrl + GuessLiveConfig.S_guessLiveExchangeRecordUrl;
		HashMap<String, Object> businessMap = new HashMap<String, Object>();
		businessMap.put("interval", interval);
		businessMap.put("pn", PN);
		businessMap.put("ps", PS);
		return HttpParamTool.getResultUrl(baseUrl, businessMap);
	}

	/** 4.设置监听器 */
	private void setListener() {

		mTvGoBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exit();
			}
		});

		mTvPullDown.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isClick stops a second popup from opening while one is showing; the popup's
				// dismiss listener clears it.
				if (!isClick) {
					isClick = true;

					CommonPopControl control = new CommonPopControl(context);
					control.bindLayout(timeInterval);
					control.showAsDropDown(mTvPullDown, 1, 2);
					control.setOnItemClickLis(meunItemClickLis);
					control.setWidth(-22);
					control.setOnDismissListener(new PopupWindow.OnDismissListener() {

						@Override
						public void onDismiss() {
							isClick = false;
						}
					});
				}
			}
		});
	}

	@Override
	public void onShowBottomBtn(boolean isShow) {
		
	}

	/**
	 * Maps menu positions 0, 1 and 2 to 1, 7 and 30 days; any other position keeps the previous
	 * interval.
	 */
	CommonPopControl.OnItemClickLis meunItemClickLis = new CommonPopControl.OnItemClickLis() {

		@Override
		public void onItemClick(int position, String season) {
			switch (position) {
			case 0:
				interval = 1;
				break;

			case 1:
				interval = 7;
				break;

			case 2:
				interval = 30;
				break;

			default:
				break;
			}

			mTvPullDown.setText(timeInterval[position]);

			// Shows the progress view, then waits 2000 ms before the reset request; handleFirst
			// hides the progress view again.
			mProgress.setVisibility(View.VISIBLE);
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					isPull = true;
					getExchangedRecord();
				}
			}, 2000);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen through exit() and then still passes the event on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 退出界面 */
	private void exit() {
		finish();
		releaseBase();
	}

	class MyExchangeRecordAdapter extends BaseAdapter {
		private List<JcExchange> mJcExchangeList;

		public MyExchangeRecordAdapter(List<JcExchange> jcExchangeList) {
			mJcExchangeList = jcExchangeList;
		}

		@Override
		public int getCount() {
			return mJcExchangeList.size();
		}

		@Override
		public Object getItem(int position) {
			return mJcExchangeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates only when there is no view to recycle and caches the three text views in a
			// ViewHolder tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.guess_live_exchange_record_list_item, parent, false);
				holder.tv_guess_time = (TextView) convertView.findViewById(R.id.guess_time);
				holder.tv_guess_consumed = (TextView) convertView.findViewById(R.id.guess_consumed);
				holder.tv_guess_obtained = (TextView) convertView.findViewById(R.id.guess_obtained);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			JcExchange jcExchange = mJcExchangeList.get(position);
			if (jcExchange != null && mJcExchangeList.size() != 0) {
				Date date = jcExchange.excTime;
				@SuppressWarnings("SimpleDateFormat")
				DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				try {
					holder.tv_guess_time.setText(date != null ? format.format(date) : "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The consumed amount is shown as a negative, so an excCurrency of 50 displays as
				// "-50".
				holder.tv_guess_consumed.setText("-" + jcExchange.excCurrency);
				holder.tv_guess_obtained.setText(StringTool.getNotNullStr(jcExchange.giftName));
				holder.tv_guess_consumed.setTextColor(context.getResources().getColor(R.color.guess_live_exchange_record_txt_down));

				// Even positions (0, 2, ...) get the "up" background and odd ones the "down"
				// background. It is set on every bind because recycled rows keep their old colour.
				if (position % 2 == 0) {
					// 偶数
					convertView.setBackgroundColor(context.getResources().getColor(R.color.guess_live_exchange_record_item_up_bg));
				} else {
					// 奇数
					convertView.setBackgroundColor(context.getResources().getColor(R.color.guess_live_exchange_record_item_down_bg));
				}
			}
			return convertView;
		}

		private class ViewHolder {
			/** 兑换下注时间 */
			TextView tv_guess_time;
			/** 消耗百兑数 */
			TextView tv_guess_consumed;
			/** 获得的彩品 */
			TextView tv_guess_obtained;
		}
	}

	private Handler mHandler = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
			// Stops both the refresh and load-more indicators, stamps the refresh time and hides
			// the progress view.
			onLoadCompleted();
			if (mProgress != null) {
				mProgress.setVisibility(View.GONE);
			}
		}

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			// The reply is read as a top-level "currency" value plus exchangePageResp.list, which
			// is parsed into JcExchange objects.
			JSONObject jsonOb = JSON.parseObject(baseBean.getRespMesg());
			JSONObject jsonOb2 = jsonOb.getJSONObject("exchangePageResp");

			Integer currency = (Integer) jsonOb.get("currency");
			JSONArray array = jsonOb2.getJSONArray("list");
			mJcExchangeList = JSON.parseArray(array.toJSONString(), JcExchange.class);

			if (currency != null) {
				mTvHaveExchangedBeans.setText(StringTool.getDefultNotNullStr(String.valueOf(currency), "0"));
			} else {
				mTvHaveExchangedBeans.setText("0");
			}
			// An empty page during paging shows the "no more" footer text. An empty page during a
			// reset leaves the list as getExchangedRecord cleared it, and isPull stays true.
			if (mJcExchangeList.size() == 0) {
				if (!isPull) {
					mListView.setFootNomal(	"无更多礼品了");
				}
			} else {
				// A non-empty reset page replaces the old rows and ends the reset; otherwise rows
				// are appended, so a second page of 10 grows the list from 10 to 20.
				if (isPull) {
					isPull = false;
					mSavedJcExchangeList.clear();
				}
				mSavedJcExchangeList.addAll(mJcExchangeList);
				mAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onRefresh() {
		// The pull refresh waits 500 ms and then issues a reset request from page 1.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				isPull = true;
				getExchangedRecord();
			}
		}, 500);
	}

	@Override
	public void onLoadMore() {
		// Raises the page before building the URL and clears isPull so the reply is appended
		// rather than replacing the list.
		PN++;
		isPull = false;
		getExchangedRecord();

	}

	/** 加载完成 */
	private void onLoadCompleted() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// The refresh-time label uses the "yyyy年MM月dd日  HH:mm" format with the default locale.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String date = format.format(new java.util.Date());
		mListView.setRefreshTime(date);
	}
}

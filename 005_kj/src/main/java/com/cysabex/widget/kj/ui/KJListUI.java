/*
 * Shows a pull-to-refresh list of the latest draw results for a fixed set of game IDs and opens a
 * detail screen for the tapped row. onCreate builds the title bar, fixes the ID list and binds
 * KJListAdapter to the XListView, then asks the server for results. The reply arrives in
 * onDataLoaded, which parses it into the shared data list, may insert a 402 row and move rows
 * accepted by isJjcGameId to index 6, and then notifies the adapter. KJListAdapter reads that same
 * list and picks a row layout by ID. onItemClick maps a tapped position back to data and passes
 * the row's ID, issue and times to toBulletinDetailUI, which picks the target screen.
 */
package com.cysabex.widget.kj.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.bean.NewBulletinBean;
import com.cysabex.widget.kj.title.TitleBean;
import com.cysabex.widget.kj.title.TitleControl;
import com.cysabex.widget.kj.tool.KJTool;
import com.cysabex.widget.kj.tool.custom.XListView;
import com.cysabex.widget.kj.ui.jjc.BjdcKjDetailUI;
import com.cysabex.widget.kj.ui.jjc.DcsfKjDetailUI;
import com.cysabex.widget.kj.ui.jjc.JZJLKJDetailUI;
import com.cysabex.widget.kj.ui.jjc.SfcKjCenterUI;
import com.cysabex.widget.kj.ui.rank.RankingListUI;
import com.cysabex.widget.kj.ui.szc.SzcCurKjUI;
import com.velteren.bet.config.LotteryConfig;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Screen that owns the request, the row list and the routing; the inner adapter and the click
 * handler both read the data field, so any change to its order changes both what is shown and
 * which row a tap opens.
 */
public class KJListUI extends BaseServerUI implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener {

	/**
	 * Rows from the last reply. Each load replaces them, and addR9Lottery and reOrderJjc then edit
	 * them in place; null until the first reply, which getCount treats as an empty list.
	 */
	protected List<NewBulletinBean.BulletinItem> data;
	private XListView mListView;
	private BaseAdapter adapter;
	private Handler mHandler;
	private ProgressDialog progressBar;
	/**
	 * When true, getBulletinInfo shows the progress dialog and clears this flag; onDataLoadFirst
	 * sets it back, and onRefresh clears it first, so pulls never show the dialog.
	 */
	private boolean showDialog = true;
	/**
	 * 请求开奖列表的彩种ID，以"-"分隔
	 */
	private String gameIds;
	/**
	 * Set while rows for 406/407 are bound in getView, and again from the tapped row in
	 * onItemClick, so toBulletinDetailUI passes on the tapped row's values.
	 */
	private String startTime;
	private String endTime;
	/**
	 * Bundle keys filled by toBulletinDetailUI for the detail screens.
	 */
	public static final String G_KJ_LOTTERY_KEY = "bulletin_lottery";
	public static final String G_KJ_TERM_KEY = "bulletin_term";
	/**
	 * 起始时间
	 */
	public static final String G_KJ_START_TIME_KEY = "start_match_time";
	/**
	 * 结束时间
	 */
	public static final String G_KJ_END_TIME_KEY = "end_match_time";
	
	/**
	 * Splits a 406/407 result into a start and an end time; String.split reads it as a regex,
	 * where an underscore has no special meaning, so "a_b" gives ["a", "b"].
	 */
	private static final String G_UNDER_LINE = "_";
	/**
	 * Regex for splitting draw numbers: inside the brackets the pipe is a literal and the plus
	 * joins runs, so "01,02|03" and "01,,02|03" both give ["01", "02", "03"].
	 */
	private static final String G_PATTERN = "[,|]+";
	
	/**
	 * Request code given to getBulletin and checked in onDataLoaded, so only this reply is parsed
	 * as the bulletin list.
	 */
	private final int RESULT_BULLETIN_LIST = 0x00;

	/**
	 * Order matters: gameIds must be set and the list and adapter bound before getBulletinInfo
	 * sends the request, since the request uses gameIds and the reply path uses mListView and
	 * adapter.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_main);
		setTopBar();
		assemblyLotteryID();
		bindAdapter();
		getBulletinInfo();
	}

	/**
	 * Builds a right-side text label with 10 dp right padding and hands it to TitleControl with
	 * the screen title, then makes the control's right view open RankingListUI; the size uses
	 * COMPLEX_UNIT_PX because getDimension already returns pixels, so the sp value is not scaled
	 * twice.
	 */
	private void setTopBar() {
		TitleControl titleControl = (TitleControl) findViewById(R.id.top_bar_control);
		TextView rightView = new TextView(context);
		rightView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		rightView.setPadding(0, 0, KJTool.dp2Px(this, 10), 0);
		rightView.setText(getResources().getString(R.string.kj_ranking_list));
		rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.kj_15spSize));
		rightView.setTextColor(getResources().getColor(
				R.color.kj_title_control_right_view_txt_black));

		TitleBean titleBean = new TitleBean(0, 
				this, getString(R.string.kj_main_ui_titile),
				rightView, false);
		titleControl.bindView(titleBean);

		titleControl.viewRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KJTool.gotoAct(KJListUI.this, RankingListUI.class);
			}
		});
	}

	/**
	 * Fixes the dash-separated ID list sent with every request; 402 is not requested, because
	 * addR9Lottery adds it from the 401 row.
	 */
	private void assemblyLotteryID() {
		gameIds = "101-201-305-314-313-315-303-307-301-316-317-102-202-203-104-204-406-401-470-405-407";
	}

	/**
	 * Wires the XListView to the adapter and makes this screen both its refresh and item-click
	 * listener; the Handler is created here, on the thread running onCreate, so onRefresh can post
	 * to it later.
	 */
	private void bindAdapter() {
		mListView = (XListView) findViewById(R.id.xListView);
		adapter = new KJListAdapter();
		mListView.setPullRefreshEnable(true);
		// Load-more is turned off, and onLoadMore is left empty.
		mListView.setPullLoadEnable(false);
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(this);
		mHandler = new Handler();
	}

	/**
	 * Sends the request first and only then may show an indeterminate, cancelable dialog; because
	 * of showDialog, the dialog appears on the first load and not on pull refreshes.
	 */
	private void getBulletinInfo() {
		getOpenServer().getBulletin(RESULT_BULLETIN_LIST, gameIds);
		if (showDialog) {
			progressBar = ProgressDialog.show(that, "",
					getString(R.string.kj_net_connecting), true, true);
			showDialog = false;
		}
	}

	/**
	 * Ends both the refresh and load-more indicators and stamps the list header with the current
	 * date string from KJTool.
	 */
	private void setLastLoadTime() {
		mListView.stopRefresh();
		mListView.stopLoadMore();

		String date = KJTool.getDateString();
		mListView.setRefreshTime(date);
	}

	/**
	 * Waits 1000 ms on mHandler before reloading; the list's own refresh indicator stays up until
	 * setLastLoadTime stops it.
	 */
	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 刷新时不显示progress
				showDialog = false;
				getBulletinInfo();
			}
		}, 1000);
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Load-finished cleanup: stops the list indicators, re-arms showDialog, and dismisses and
	 * drops the dialog if one is open; after a refresh progressBar is already null, since no
	 * dialog was shown.
	 */
	@Override
	protected void onDataLoadFirst() {
		super.onDataLoadFirst();
		// 加载完成
		setLastLoadTime();
		showDialog = true;
		if (null != progressBar) {
			progressBar.dismiss();
			progressBar = null;
		}
	}

	/**
	 * Only the bulletin request code is handled; the body is parsed with fastjson into
	 * NewBulletinBean and its item list becomes data, replacing the old rows.
	 */
	@Override
	protected void onDataLoaded(int returncode, BaseBean bean) {
		super.onDataLoaded(returncode, bean);
		if (returncode == RESULT_BULLETIN_LIST) {
			NewBulletinBean nbean = JSONObject.parseObject(bean.getRespMesg(),
					NewBulletinBean.class);
			data = nbean.getItemList();
			// Ten or fewer items get no 402 row and no reordering, and a toast says there is no
			// data; the list still shows them.
			if (data != null && data.size() > 10) {
				// addR9Lottery runs before reOrderJjc, so the new 402 row, which isJjcGameId also
				// accepts, is moved along with the other game rows.
				addR9Lottery();
				reOrderJjc();
				adapter.notifyDataSetChanged();
			} else {
				adapter.notifyDataSetChanged();
				KJTool.displayToast(that, "暂无数据");
			}
		}
	}

	@Override
	public void onShowBottomBtn(boolean isShow) {
		
	}

	/**
	 * Binds each data row to a reused list item; each layout setter below sets the visibility of
	 * all four number containers and of the prefix and suffix labels, so a reused view does not
	 * keep another row's layout.
	 */
	class KJListAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public KJListAdapter() {
			inflater = LayoutInflater.from(KJListUI.this);
		}

		@Override
		public int getCount() {
			// Null data counts as empty, so the list can be bound before the first reply.
			return (data == null) ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			// Assumes data is non-null, which holds whenever getCount has returned more than zero.
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates or reuses a row, splits the result with G_PATTERN and picks a layout setter by
		 * the trimmed ID; it then also records 406/407 start and end times from the same result.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.kj_main_list_item,
						parent, false);
				viewHolder = new ViewHolder();
				findViewsByID(convertView, viewHolder);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			DebugLog.logInfo("position:" + position + " viewHolder: "
					+ viewHolder);
			Pattern pattern = Pattern.compile(G_PATTERN);
			NewBulletinBean.BulletinItem bulletinItem = data.get(position);
			// Hidden on every bind because only setKJNum_7, for 101 with a lucky ball, shows it
			// again; otherwise a reused view would keep it.
			viewHolder.linear_luck_blue_ball.setVisibility(View.GONE);
			// A null item leaves the reused view showing whatever the last row bound to it showed.
			if (null != bulletinItem) {
				String result = (bulletinItem.getResult() != null) ? bulletinItem
						.getResult() : "";
				// A null result becomes "", which splits into one empty element, so each setter's
				// length check fails; setKJNum_klpk instead tries to parse it and catches the
				// failure.
				String[] ballValues = pattern.split(result);
				String lotteryID = "";
				if (bulletinItem.getId() != null) {
					lotteryID = bulletinItem.getId().trim();
				}
				String issue = (bulletinItem.getIssue() != null) ? bulletinItem
						.getIssue() : "";
				String luckyBlueBall = bulletinItem.getLuckyBlueBall();
				// Branch order decides the layout: 401 and 402 reach setKJNum_14 before
				// KJTool.isJjc is asked, and an ID matching no branch gets no layout change here.
				if (LotteryTypeTool.isK3(lotteryID)
						|| "202".equals(lotteryID)
						|| "102".equals(lotteryID)
						|| "313".equals(lotteryID)) {
					setKJNum_3(viewHolder, ballValues, lotteryID, issue);
				} else if (LotteryTypeTool.isX115(lotteryID)
						|| LotteryTypeTool.isSsc(lotteryID)
						|| "203".equals(lotteryID)) {
						setKJNum_5(viewHolder, ballValues, lotteryID, issue);
				} else if ("101".equals(lotteryID)
						|| "201".equals(lotteryID)
						|| "204".equals(lotteryID)) {
					setKJNum_7(viewHolder, ballValues, lotteryID, issue, luckyBlueBall);
				} else if ("401".equals(lotteryID)
						|| "402".equals(lotteryID)) {
					setKJNum_14(viewHolder, ballValues, lotteryID, issue);
				} else if (KJTool.isJjc(lotteryID)) {
					setKJ_Jjc(viewHolder, lotteryID, issue);
				} else if ("104".equals(lotteryID)){
					setKJNum_8(viewHolder, ballValues, lotteryID, issue);
				}  else if ("314".equals(lotteryID)){
					setKJNum_klpk(viewHolder, ballValues, lotteryID, issue);
				}
				// The result is split again, now by underscore; a string without one yields a
				// single piece and leaves startTime and endTime unchanged.
				ballValues = result.split(G_UNDER_LINE);
				if (ballValues.length > 1) {
					if ("407".equalsIgnoreCase(lotteryID)) {
						startTime = ballValues[0];
						endTime = ballValues[1];
					} else if ("406".equalsIgnoreCase(lotteryID)) {
						startTime = ballValues[0];
						endTime = ballValues[1];
					}
				}
			}
			return convertView;
		}

		/**
		 * 设置北京pk10
		 * @param viewHolder
		 * @param num
		 * @param lotteryID
		 * @param currentIssue
		 */
		private void setKJNum_8(ViewHolder viewHolder, String[] num,
				String lotteryID, String currentIssue) {
			viewHolder.linear_KJ_Num.setVisibility(View.VISIBLE);
			viewHolder.tv_kj_prefix.setVisibility(View.VISIBLE);
			viewHolder.tv_kj_suffix.setVisibility(View.VISIBLE);
			viewHolder.tv_Jjc.setVisibility(View.GONE);
			viewHolder.linear_KJ_14_Num.setVisibility(View.GONE);
			viewHolder.linear_KJ_Klpk_Num.setVisibility(View.GONE);
			viewHolder.iv_CZ
					.setBackgroundResource(R.drawable.kj_n_czlist_qlc);
			viewHolder.tv_CZ.setText(LotteryConfig.LotteryNameMap
					.get(lotteryID));
			viewHolder.tv_term.setText(currentIssue);
			// Needs at least eight parts and shows exactly the first eight; the loop first paints
			// slot 7 red and then replaces that with the blue drawable.
			if (num.length > 7) {
				for (int i = 0; i < 8; i++) {
					viewHolder.tv_KJ_Num[i].setText(num[i]);
					viewHolder.tv_KJ_Num[i].setVisibility(View.VISIBLE);
					viewHolder.tv_KJ_Num[i]
							.setBackgroundResource(R.drawable.kj_img_red_ball);
					if (i == 7) {
						viewHolder.tv_KJ_Num[7]
								.setBackgroundResource(R.drawable.kj_n_blueball_sel);
					}
				}
			}
		}

		/**
		 * 设置竞技彩
		 * @param viewHolder
		 * @param lotteryID
		 * @param currentIssue
		 */
		private void setKJ_Jjc(ViewHolder viewHolder, String lotteryID,
				String currentIssue) {
			// Among the number containers only tv_Jjc is shown, and its text is not set here; 406
			// and 407 also hide the prefix and suffix labels, and 405 and 470 share one icon.
			viewHolder.tv_Jjc.setVisibility(View.VISIBLE);
			viewHolder.tv_kj_prefix.setVisibility(View.VISIBLE);
			viewHolder.tv_kj_suffix.setVisibility(View.VISIBLE);
			viewHolder.linear_KJ_Num.setVisibility(View.GONE);
			viewHolder.linear_KJ_14_Num.setVisibility(View.GONE);
			viewHolder.linear_KJ_Klpk_Num.setVisibility(View.GONE);
			viewHolder.tv_CZ.setText(LotteryConfig.LotteryNameMap
					.get(lotteryID));
			viewHolder.tv_term.setText(currentIssue);
			if ("407".equals(lotteryID)) {
				viewHolder.tv_kj_prefix.setVisibility(View.GONE);
				viewHolder.tv_kj_suffix.setVisibility(View.GONE);
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_jczq);
			} else if ("405".equals(lotteryID)) {
				viewHolder.tv_kj_prefix.setVisibility(View.VISIBLE);
				viewHolder.tv_kj_suffix.setVisibility(View.VISIBLE);
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_bd);
			} else if ("470".equals(lotteryID)) {
				viewHolder.tv_kj_prefix.setVisibility(View.VISIBLE);
				viewHolder.tv_kj_suffix.setVisibility(View.VISIBLE);
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_bd);
			} else if ("406".equals(lotteryID)) {
				viewHolder.tv_kj_prefix.setVisibility(View.GONE);
				viewHolder.tv_kj_suffix.setVisibility(View.GONE);
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_jclq);
			}
		}

		/**
		 * 设置胜负彩和任选9
		 * @param viewHolder
		 * @param num
		 * @param lotteryID
		 * @param currentIssue
		 */
		private void setKJNum_14(ViewHolder viewHolder, String[] num,
				String lotteryID, String currentIssue) {
			viewHolder.tv_Jjc.setVisibility(View.GONE);
			viewHolder.linear_KJ_Num.setVisibility(View.GONE);
			viewHolder.linear_KJ_Klpk_Num.setVisibility(View.GONE);
			viewHolder.linear_KJ_14_Num.setVisibility(View.VISIBLE);
			viewHolder.tv_kj_prefix.setVisibility(View.VISIBLE);
			viewHolder.tv_kj_suffix.setVisibility(View.VISIBLE);
			viewHolder.iv_CZ
					.setBackgroundResource(R.drawable.kj_n_czlist_14sf);
			viewHolder.tv_term.setText(currentIssue);
			// Needs at least 14 parts and writes the first 14; a 402 row carries the 401 result,
			// so both rows show the same numbers.
			if (num.length > 13) {
				for (int i = 0; i < 14; i++) {
					viewHolder.tv_KJ_14_Num[i].setText(num[i]);
					viewHolder.tv_KJ_14_Num[i].setVisibility(View.VISIBLE);
				}
			}
			// The name comes from literal text here, not from LotteryNameMap as in the other
			// layouts.
			if ("402".equals(lotteryID)) {
				viewHolder.tv_CZ.setText("任选9场");
			} else if ("401".equals(lotteryID)) {
				viewHolder.tv_CZ.setText("胜负彩");
			}
		}

		/**
		 * 设置双色球、大乐透、七星彩
		 * @param viewHolder
		 * @param num
		 * @param lotteryID
		 * @param currentIssue
		 * @param luckyBlueBall
		 */
		private void setKJNum_7(ViewHolder viewHolder, String[] num,
				String lotteryID, String currentIssue, String luckyBlueBall) {
			// Needs at least seven parts; shows the first seven and hides slot 7. For 201, slots 5
			// and 6 turn blue, for 101 only slot 6, and for 204 all stay red. Example: 101 with
			// "01,05,12,20,28,33|09" shows six red balls and a blue 09.
			showOrHideViews_7(viewHolder, lotteryID, currentIssue);
			if (num.length > 6) {
				for (int i = 0; i < 7; i++) {
					viewHolder.tv_KJ_Num[i].setText(num[i]);
					viewHolder.tv_KJ_Num[i].setVisibility(View.VISIBLE);
					viewHolder.tv_KJ_Num[i]
							.setBackgroundResource(R.drawable.kj_img_red_ball);
					if (i == 5 && "201".equals(lotteryID)) {
						viewHolder.tv_KJ_Num[i]
								.setBackgroundResource(R.drawable.kj_img_blue_ball);
					}
					if (i == 6
							&& ("101".equals(lotteryID) || "201"
									.equals(lotteryID))) {
						viewHolder.tv_KJ_Num[i]
								.setBackgroundResource(R.drawable.kj_img_blue_ball);
					}
				}
				for (int i = 7; i < viewHolder.tv_KJ_Num.length; i++) {
					viewHolder.tv_KJ_Num[i].setVisibility(View.GONE);
				}
				// The lucky ball appears only for 101, only when StringTool.isNotNull accepts it
				// and the main numbers were long enough; getView hid it beforehand.
				if ("101".equals(lotteryID)) {
					if (StringTool.isNotNull(luckyBlueBall)) {
						viewHolder.linear_luck_blue_ball
								.setVisibility(View.VISIBLE);
						viewHolder.tv_luck_blue_ball.setText(luckyBlueBall);
					}
				}
			}
			if ("101".equals(lotteryID)) {
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_ssq);
			} else if ("201".equals(lotteryID)) {
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_dlt);
			} else if ("204".equals(lotteryID)) {
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_qxc);
			}
		}

		/**
		 * 设置快三 排列3 开奖号码
		 * @param viewHolder
		 * @param num
		 * @param lotteryID
		 * @param currentIssue
		 */
		private void setKJNum_3(ViewHolder viewHolder, String[] num,
				String lotteryID, String currentIssue) {
			showOrHideViews(viewHolder, lotteryID, currentIssue);
			// Needs at least three parts; shows the first three in red and hides slots 3 to 7.
			if (num.length > 2) {
				for (int i = 0; i < 3; i++) {
					viewHolder.tv_KJ_Num[i].setText(num[i]);
					viewHolder.tv_KJ_Num[i].setVisibility(View.VISIBLE);
					viewHolder.tv_KJ_Num[i]
							.setBackgroundResource(R.drawable.kj_img_red_ball);
				}
				for (int i = 3; i < viewHolder.tv_KJ_Num.length; i++) {
					viewHolder.tv_KJ_Num[i].setVisibility(View.GONE);
				}
			}
			// K3 IDs are tested first, then 202, 102 and 313, the same IDs getView sends here.
			if (LotteryTypeTool.isK3(lotteryID)) {
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_k3);
			} else if ("202".equals(lotteryID)) {
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_pl3);
			} else if("102".equals(lotteryID)){
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_fc3d);
			}else if("313".equals(lotteryID)){
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_xysc);
			}
		}
		
		/**
		 * 设置卡乐扑克
		 * @param viewHolder
		 * @param num
		 * @param lotteryID
		 * @param currentIssue
		 */
		private void setKJNum_klpk(ViewHolder viewHolder, String[] num,
				String lotteryID, String currentIssue) {
			viewHolder.tv_Jjc.setVisibility(View.GONE);
			viewHolder.linear_KJ_Num.setVisibility(View.GONE);
			viewHolder.linear_KJ_14_Num.setVisibility(View.GONE);
			viewHolder.linear_KJ_Klpk_Num.setVisibility(View.VISIBLE);
			viewHolder.tv_kj_prefix.setVisibility(View.VISIBLE);
			viewHolder.tv_kj_suffix.setVisibility(View.VISIBLE);
			viewHolder.iv_CZ
					.setBackgroundResource(R.drawable.kj_n_czlist_k3);
			viewHolder.tv_term.setText(currentIssue);
			// Each part is a number code: the hundreds digit minus one indexes bg and textColor,
			// and the value mod 100 minus one indexes kjNumStr. Example: 213 gives type 1 and
			// kjNum 12, so the second background, colour 0xffec1748 and "K".
			int[] bg = {R.drawable.betgpc_pocker_heitao,R.drawable.betgpc_pocker_hongtao,
					R.drawable.betgpc_pocker_meihua,R.drawable.betgpc_pocker_fangkuai};
			int[] textColor = {0xff333333,0xffec1748,0xff333333,0xffec1748};
			String[] kjNumStr = {"A","2","3","4","5","6","7","8","9","10","J","Q","K"};
			int[] idArray1 = {R.id.iv0, R.id.iv1, R.id.iv2};
			int[] idArray2 = {R.id.tvNum0, R.id.tvNum1, R.id.tvNum2};
			// Only the first three parts are used, one for each card view in linear_KJ_Klpk_Num.
			for (int i = 0; i < num.length; i++) {
				if(i>=idArray1.length)break;
				try {
					int myNum = Integer.parseInt(num[i]);
					int type = myNum/100 -1;
					int kjNum = myNum%100 -1;
					ImageView iv = (ImageView) viewHolder.linear_KJ_Klpk_Num.findViewById(idArray1[i]);
					TextView tv = (TextView) viewHolder.linear_KJ_Klpk_Num.findViewById(idArray2[i]);
					iv.setBackgroundResource(bg[type]);
					tv.setText(kjNumStr[kjNum]);
					tv.setTextColor(textColor[type]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 
			viewHolder.tv_CZ.setText(LotteryConfig.LotteryNameMap
					.get(lotteryID));
		}

		/**
		 * 设置11选5、时时彩、排列5开奖号码
		 * 
		 * @param viewHolder
		 * @param num
		 * @param lotteryID
		 * @param currentIssue
		 */
		private void setKJNum_5(ViewHolder viewHolder, String[] num,
				String lotteryID, String currentIssue) {
			showOrHideViews(viewHolder, lotteryID, currentIssue);
			// Needs at least five parts; shows the first five in red and hides slots 5 to 7.
			if (num.length > 4) {
				for (int i = 0; i < 5; i++) {
					viewHolder.tv_KJ_Num[i].setText(num[i]);
					viewHolder.tv_KJ_Num[i].setVisibility(View.VISIBLE);
					viewHolder.tv_KJ_Num[i]
							.setBackgroundResource(R.drawable.kj_img_red_ball);
				}
				for (int i = 5; i < viewHolder.tv_KJ_Num.length; i++) {
					viewHolder.tv_KJ_Num[i].setVisibility(View.GONE);
				}
			}
			// The icon is set only for these six IDs; other IDs accepted by isX115 or isSsc leave
			// iv_CZ as it was.
			if ("307".equals(lotteryID)) {
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_xssc);
			} else if ("305"
					.equals(lotteryID)) {
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_11x5);
			} else if ("309"
					.equals(lotteryID)) {
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_yu11x5);
			} else if ("303"
					.equals(lotteryID)) {
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_11ydj);
			} else if ("301".equals(lotteryID)) {
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_cqssc);
			} else if ("203".equals(lotteryID)) {
				viewHolder.iv_CZ
						.setBackgroundResource(R.drawable.kj_n_czlist_pl5);
			}
		}
		

		/**
		 * Same visibility and text setup as showOrHideViews; the seven-number path calls this one,
		 * and the three- and five-number paths call the other.
		 */
		private void showOrHideViews_7(ViewHolder viewHolder, String lotteryID,
				String currentIssue) {
			viewHolder.linear_KJ_Num.setVisibility(View.VISIBLE);
			viewHolder.tv_kj_prefix.setVisibility(View.VISIBLE);
			viewHolder.tv_kj_suffix.setVisibility(View.VISIBLE);
			viewHolder.tv_Jjc.setVisibility(View.GONE);
			viewHolder.linear_KJ_14_Num.setVisibility(View.GONE);
			viewHolder.linear_KJ_Klpk_Num.setVisibility(View.GONE);
			viewHolder.tv_CZ.setText(LotteryConfig.LotteryNameMap
					.get(lotteryID));
			viewHolder.tv_term.setText(currentIssue);
		}

		private void showOrHideViews(ViewHolder viewHolder, String lotteryID,
				String currentIssue) {
			viewHolder.linear_KJ_Num.setVisibility(View.VISIBLE);
			viewHolder.tv_kj_prefix.setVisibility(View.VISIBLE);
			viewHolder.tv_kj_suffix.setVisibility(View.VISIBLE);
			viewHolder.linear_KJ_14_Num.setVisibility(View.GONE);
			viewHolder.linear_KJ_Klpk_Num.setVisibility(View.GONE);
			viewHolder.tv_Jjc.setVisibility(View.GONE);
			viewHolder.tv_CZ.setText(LotteryConfig.LotteryNameMap
					.get(lotteryID));
			viewHolder.tv_term.setText(currentIssue);
		}

		/**
		 * Looks up every child once for each inflated view, so getView can reuse them through the
		 * tag.
		 */
		private void findViewsByID(View convertView, ViewHolder viewHolder) {
			viewHolder.iv_CZ = (ImageView) convertView
					.findViewById(R.id.iv_KJ_CZ);
			viewHolder.tv_CZ = (TextView) convertView
					.findViewById(R.id.tv_KJ_CZ);
			viewHolder.tv_kj_prefix = (TextView) convertView
					.findViewById(R.id.tv_kj_prefix);
			viewHolder.tv_term = (TextView) convertView
					.findViewById(R.id.tv_KJ_Term);
			viewHolder.tv_kj_suffix = (TextView) convertView
					.findViewById(R.id.tv_kj_suffix);
			viewHolder.horizontalLinear = (LinearLayout) convertView
					.findViewById(R.id.horizontalLinear);
			viewHolder.linear_KJ_Num = (LinearLayout) convertView
					.findViewById(R.id.linear_kj_num);
			// Eight number slots, indexes 0 to 7; the setters' hide loops run up to this array's
			// length.
			viewHolder.tv_KJ_Num = new TextView[] {
					(TextView) convertView.findViewById(R.id.tvKJNum),
					(TextView) convertView.findViewById(R.id.tvKJNum2),
					(TextView) convertView.findViewById(R.id.tvKJNum3),
					(TextView) convertView.findViewById(R.id.tvKJNum4),
					(TextView) convertView.findViewById(R.id.tvKJNum5),
					(TextView) convertView.findViewById(R.id.tvKJNum6),
					(TextView) convertView.findViewById(R.id.tvKJNum7),
					(TextView) convertView.findViewById(R.id.tvKJNum8) };
			viewHolder.linear_KJ_14_Num = (LinearLayout) convertView
					.findViewById(R.id.linear_kj_14_num);
			viewHolder.linear_KJ_Klpk_Num = (LinearLayout) convertView
					.findViewById(R.id.linear_kj_klpk_num);
			// Fourteen slots for setKJNum_14, filled in order from index 0.
			viewHolder.tv_KJ_14_Num = new TextView[] {
					(TextView) convertView.findViewById(R.id.tvCur14KJ_Num),
					(TextView) convertView.findViewById(R.id.tvCur14KJ_Num2),
					(TextView) convertView.findViewById(R.id.tvCur14KJ_Num3),
					(TextView) convertView.findViewById(R.id.tvCur14KJ_Num4),
					(TextView) convertView.findViewById(R.id.tvCur14KJ_Num5),
					(TextView) convertView.findViewById(R.id.tvCur14KJ_Num6),
					(TextView) convertView.findViewById(R.id.tvCur14KJ_Num7),
					(TextView) convertView.findViewById(R.id.tvCur14KJ_Num8),
					(TextView) convertView.findViewById(R.id.tvCur14KJ_Num9),
					(TextView) convertView.findViewById(R.id.tvCur14KJ_Num10),
					(TextView) convertView.findViewById(R.id.tvCur14KJ_Num11),
					(TextView) convertView.findViewById(R.id.tvCur14KJ_Num12),
					(TextView) convertView.findViewById(R.id.tvCur14KJ_Num13),
					(TextView) convertView.findViewById(R.id.tvCur14KJ_Num14) };
			viewHolder.tv_Jjc = (TextView) convertView.findViewById(R.id.tv_Jjc);
			viewHolder.linear_luck_blue_ball = (LinearLayout) convertView
					.findViewById(R.id.linear_luck_blue_ball);
			viewHolder.tv_luck_blue_ball = (TextView) convertView
					.findViewById(R.id.tv_luck_blue_ball);
		}
	}

	/**
	 * Any exception, such as data still being null or an index past its end, is caught and logged,
	 * so such a tap opens nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			String currentLotteryID;
			String currentIssue;
			// Position 0 is ignored and position n maps to data index n-1; a null row is also
			// ignored.
			if (position > 0 && data.get(position - 1) != null) {
				NewBulletinBean.BulletinItem bulletinItem = data.get(position - 1);
				currentLotteryID = (bulletinItem.getId() != null) ? bulletinItem
						.getId() : "";
				currentIssue = (bulletinItem.getIssue() != null) ? bulletinItem
						.getIssue() : "";
				String[] times = ((bulletinItem.getResult() != null) ? bulletinItem
						.getResult() : "").split(G_UNDER_LINE);
				// Times are replaced only when the result holds an underscore; otherwise the
				// values from the last bound 406/407 row stay in place.
				if (times.length > 1) {
					startTime = times[0];
					endTime = times[1];
				}
				toBulletinDetailUI(currentLotteryID,currentIssue);				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 在胜负彩之前插入一条任选9场（402），沿用胜负彩的开奖数据
	 */
	private void addR9Lottery() {
		// Finds the first row whose trimmed ID is 401 and inserts a 402 row with its issue, open
		// time and result at that index, pushing 401 down one place; e.g. [101, 401, 405] becomes
		// [101, 402, 401, 405]. Null fields become "", and nothing is added when there is no 401.
		for(int i=0;i<data.size();i++){
			NewBulletinBean.BulletinItem detail = data.get(i); 
			if (detail != null&&detail.getId() != null&&"401".equalsIgnoreCase(detail.getId().trim())) {
				NewBulletinBean.BulletinItem temp =new NewBulletinBean.BulletinItem();
				temp.setId("402");
				temp.setIssue(detail.getIssue() != null ? detail.getIssue() : "");
				temp.setOpenTime(detail.getOpenTime() != null ? detail.getOpenTime() : "");
				temp.setResult(detail.getResult() != null ? detail.getResult() : "");
				data.add(i,temp);
				// The break is needed: without it the loop would meet the shifted 401 again at i+1
				// and keep inserting.
				break;
			}
		} 
	}
	
	/**
	 * 将竞技彩移到列表第7位
	 */
	private void reOrderJjc() {
		// Every row whose ID isJjcGameId accepts is cut out and put back at index 6. Rows found
		// past index 6 land ahead of those already moved: matches at indexes 10 and 12 end up with
		// the row from 12 at index 6 and the row from 10 at index 7.
		for(int i=0;i<data.size();i++){
			NewBulletinBean.BulletinItem detail = data.get(i); 
			if (detail != null && detail.getId()!=null&&isJjcGameId(detail.getId().trim())) {
				// onDataLoaded calls this only with more than ten rows, so this check always
				// passes there.
				if(data.size()>5){
					data.remove(i);
					data.add(6, detail);
				} 
			}
		}
	}

	/**
	 * 是否为竞技彩ID
	 */
	private boolean isJjcGameId(String id) {
		// Used only by reOrderJjc; 401 and 402 count here, so those rows move along with the
		// others.
		return "405".equals(id)
				|| "406".equals(id)
				|| "401".equals(id)
				|| "407".equals(id)
				|| "470".equals(id) 
				|| "402".equals(id);
	}

	/**
	 * Chooses the detail screen by ID. 405 and 470 get only the term; 406 and 407 get the ID plus
	 * startTime and endTime, which onItemClick has just refreshed if the row had them; 401 and 402
	 * get ID and term; any other ID goes to SzcCurKjUI with its ID and term.
	 */
	private void toBulletinDetailUI(String currentLotteryID, String currentIssue) {
		Bundle bundle = new Bundle();
		if ("405".equalsIgnoreCase(currentLotteryID)) {
			bundle.putString(G_KJ_TERM_KEY, currentIssue);
			KJTool.gotoAct(this, BjdcKjDetailUI.class, bundle);
		} else if ("470".equalsIgnoreCase(currentLotteryID)) {
			bundle.putString(G_KJ_TERM_KEY, currentIssue);
			KJTool.gotoAct(this, DcsfKjDetailUI.class, bundle);
		} else if ("406".equals(currentLotteryID)
				|| "407".equals(currentLotteryID)) {
			bundle.putString(G_KJ_LOTTERY_KEY, currentLotteryID);
			bundle.putString(G_KJ_START_TIME_KEY, startTime);
			bundle.putString(G_KJ_END_TIME_KEY, endTime);
			KJTool.gotoAct(this, JZJLKJDetailUI.class, bundle);
		} else if ("401".equalsIgnoreCase(currentLotteryID)
				|| "402".equalsIgnoreCase(currentLotteryID)) {
			bundle.putString(G_KJ_LOTTERY_KEY, currentLotteryID);
			bundle.putString(G_KJ_TERM_KEY, currentIssue);
			KJTool.gotoAct(this, SfcKjCenterUI.class, bundle);
		} else {
			bundle.putString(G_KJ_LOTTERY_KEY, currentLotteryID);
			bundle.putString(G_KJ_TERM_KEY, currentIssue);
			KJTool.gotoAct(this, SzcCurKjUI.class, bundle);
		}
	}

	/**
	 * Back calls releaseBase before finish and consumes the key; other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releaseBase();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Cached child views of one list item, stored as the view's tag by getView.
	 */
	private static final class ViewHolder {
		public LinearLayout horizontalLinear;
		public TextView[] tv_KJ_Num;
		public LinearLayout linear_KJ_Num;
		public ImageView iv_CZ;
		public TextView tv_CZ;
		public TextView tv_kj_prefix;
		public TextView tv_term;
		public TextView tv_kj_suffix;
		public LinearLayout linear_KJ_14_Num;
		public LinearLayout linear_KJ_Klpk_Num;
		public TextView[] tv_KJ_14_Num;
		public TextView tv_Jjc;
		public LinearLayout linear_luck_blue_ball;
		public TextView tv_luck_blue_ball;
	}
}

/*
 * Shows a paged, pull-to-refresh list of recent draw results for the lottery id passed in the
 * "bulletin_lottery" intent extra. onCreate reads the id, builds the title bar and list, then asks
 * getOpenServer().getBulletinList for page 1 with ten rows per page. The reply arrives in
 * onDataLoaded, which parses the JSON, either replaces or appends rows in data, and notifies
 * MyAdapter; onDataLoadFirst stops the list indicators and closes the progress dialog. PN and
 * flagClear are shared between the request methods and the reply handler: a load-more advances PN
 * before asking and the reply rolls it back when no rows come. MyAdapter splits each result string
 * and lays out three, five, seven or eight numbers depending on the row's lottery id.
 */
package com.cysabex.widget.kj.ui.szc;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.cysabex.widget.kj.ui.BaseServerUI;
import com.velteren.bet.config.LotteryConfig;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.StringTool;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 近期开奖列表
 */
public class SzcCurKjUI extends BaseServerUI implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	/**
	 * Splits a result on any run of commas and pipes, so "01,02,03|04" gives four values and
	 * "01,,02" gives two; an empty result gives one empty string, which fails every length check
	 * in the setKJNum methods.
	 */
	private static final String G_PATTERN = "[,|]+";

	/**
	 * Text put into a number slot to separate the front numbers from the ones drawn in blue.
	 */
	private static final String G_BALL_SEPARATOR = " |  ";

	private XListView mListView;

	private MyAdapter listAdapter;

	private Handler mHandler;

	/**
	 * Page number sent with each request, starting at 1; onLoadMore raises it before asking and
	 * onDataLoaded lowers it again when that page brings no rows.
	 */
	private int PN = 1;

	/**
	 * Never null after getLotteryTypeAndTerm; sent with every request and used for the title and
	 * the title-bar button.
	 */
	private String lotteryId;

	/**
	 * Rows shown by MyAdapter; cleared only when a page-1 reply succeeds, so old rows stay visible
	 * while a refresh is pending or fails.
	 */
	private List<NewBulletinBean.BulletinItem> data = new ArrayList<NewBulletinBean.BulletinItem>();

	private ProgressDialog netDialog;

	/** 自动加载时不提示“链接服务器” **/
	private boolean showDialog = true;

	/**
	 * Mode of the latest request: true replaces the list with page 1, false appends the next page.
	 * onDataLoaded reads it to choose clear-and-add or add, and whether to undo the PN increment.
	 */
	private boolean flagClear = true;

	/**
	 * Tag passed to getBulletinList with each request.
	 */
	private final int RESULT_SZC_CURRENT_LIST = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// lotteryId must be read before setTopBar builds the title from it and before the first
		// request, and the adapter must exist before any reply calls notifyDataSetChanged.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_szc_main);

		getLotteryTypeAndTerm();
		setTopBar();
		bindAdapter();
		// 请求网络
		getBulletinInfo(true);
	}

	private void getLotteryTypeAndTerm() {
		// Reads only the lottery id and turns a missing one into an empty string, which the
		// title-bar click and the requests rely on.
		Intent intent = getIntent();

		Bundle bundle = intent.getExtras();
		lotteryId = bundle.getString("bulletin_lottery");
		lotteryId = lotteryId == null ? "" : lotteryId;
	}

	@SuppressWarnings("static-access")
	private void setTopBar() {
		// The title is the name mapped to lotteryId in LotteryConfig.LotteryNameMap plus a fixed
		// suffix; the extra right-hand TextView hands the id to LotteryTypeTool.toLotteryById, and
		// does nothing when the id is empty.
		TitleControl titleControl = (TitleControl) this.findViewById(R.id.top_bar_control);

		TextView rightView = new TextView(this.context);
		rightView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		rightView.setBackgroundResource(R.drawable.kj_top_bar_gc_bg);

		String title = LotteryConfig.LotteryNameMap.get(lotteryId) + "-" + "近期开奖";
		TitleBean titleBean = new TitleBean(0, this, title, rightView, false);
		titleControl.bindView(titleBean);
		rightView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(lotteryId)) {
					LotteryTypeTool.toLotteryById(context, new ParamBean(lotteryId, null));
				}
			}
		});
	}

	private void bindAdapter() {
		// Enables both pull gestures, routed to onRefresh and onLoadMore, and creates the Handler
		// on the calling thread so the delayed requests those methods post run on it too.
		mListView = (XListView) this.findViewById(R.id.xListView);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true);
		listAdapter = new MyAdapter();
		mListView.setAdapter(listAdapter);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(this);

		mHandler = new Handler();
		mListView.setAdapter(listAdapter);
	}

	/**
	 * 获取开奖信息
	 * 
	 * @param flagClear
	 *            是否清空列表并从第一页重新加载：true清空列表，false上拉加载更多
	 */
	private void getBulletinInfo(boolean flagClear) {
		// Stored because onDataLoaded gets the reply later and must know which kind of request it
		// answers.
		this.flagClear = flagClear;
		if (flagClear) {
			PN = 1;
		}
		getOpenServer().getBulletinList(RESULT_SZC_CURRENT_LIST, lotteryId, null, String.valueOf(PN),
				String.valueOf(10));
		// The dialog shows only while showDialog is true; onRefresh and onLoadMore clear it before
		// calling here, so pull gestures rely on the list's own indicator, and onDataLoadFirst
		// sets it true again.
		if (showDialog) {
			netDialog = ProgressDialog.show(that, "", getString(R.string.kj_net_connecting), true, true);
			showDialog = false;
		}
	}

	@Override
	protected void onDataLoadFirst() {
		// Stops both list indicators, stamps the refresh time and closes the dialog if one is
		// open.
		super.onDataLoadFirst();
		setLastLoadTime();
		/** 停止进度条 **/
		showDialog = true;
		if (netDialog != null) {
			netDialog.dismiss();
			netDialog = null;
		}
	}

	@Override
	protected void onDataLoaded(int returncode, BaseBean bb) {
		super.onDataLoaded(returncode, bb);

		// Network errors arrive without a bean.
		NewBulletinBean bulletinListBean = bb == null ? null : JSONObject.parseObject(bb.getRespMesg(), NewBulletinBean.class);
		boolean pageLoaded = false;
		if (bulletinListBean != null) {

			// Moves the rows from kgListPage.list to the bean's list field, or sets it to null
			// when kgListPage is missing.
			bulletinListBean.list = bulletinListBean.kgListPage == null ? null : bulletinListBean.kgListPage.list;

			String respCode = bulletinListBean.ro.respCode;

			// Code "0000" with a row list counts as success; an empty list still clears data on a
			// refresh but counts as no page loaded. Code "9999" only shows a toast; any other
			// code, or a missing bean, changes nothing but the PN rollback below.
			if ("0000".equalsIgnoreCase(respCode) && bulletinListBean.getItemList() != null) {
				pageLoaded = !bulletinListBean.getItemList().isEmpty();

				// Clearing here rather than when the refresh is sent keeps the old rows until new
				// ones arrive.
				if (flagClear) {
					this.clearData();
				}
				data.addAll(bulletinListBean.getItemList());
				listAdapter.notifyDataSetChanged();
			} else if ("9999".equalsIgnoreCase(respCode)) {
				// 无数据
				KJTool.displayToast(context, context.getString(R.string.kj_net_no_data));
			}
		}
		// A load-more that brought no rows gives back the page it advanced.
		if (!flagClear && !pageLoaded) {
			// Example: PN is 3, onLoadMore raises it to 4, page 4 comes back empty or fails, so PN
			// returns to 3 and the next load-more asks for page 4 again.
			PN--;
		}
	}

	private void clearData() {
		if (data != null) {
			data.clear();
		}
	}

	// 单击展开彩种详细信息
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// List positions run one ahead of data indices, so position 0 is ignored and position
			// n shows data[n - 1]; a position past the end throws and is caught below.
			if (position > 0 && data.get(position - 1) != null) {
				NewBulletinBean.BulletinItem bulletinBean = data.get(position - 1);
				String currentLotteryID = bulletinBean.getId() != null ? bulletinBean.getId() : "";
				String s = bulletinBean.getIssue() != null ? bulletinBean.getIssue() : "";
				// 快三、11选5、时时彩及313/314彩种不提供详情
				if (!LotteryTypeTool.isK3(currentLotteryID) && !LotteryTypeTool.isX115(currentLotteryID)
						&& !LotteryTypeTool.isSsc(currentLotteryID) && !"313".equals(currentLotteryID)
						&& !"314".equals(currentLotteryID)) {
					// The detail screen gets the row's id and issue under the same key this screen
					// reads its own id from.
					Bundle bundle = new Bundle();
					bundle.putString("bulletin_lottery", currentLotteryID);
					bundle.putString("bulletin_term", s);
					KJTool.gotoAct(this, SzcKjDetailUI.class, bundle);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onRefresh() {
		// Waits one second on mHandler, then asks for page 1 without the dialog;
		// getBulletinInfo(true) also resets PN, and a successful reply clears and refills data.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				showDialog = false;
				PN = 1;
				getBulletinInfo(true);
			}
		}, 1000);
	}

	public void onLoadMore() {
		// Waits one second, then raises PN and asks for that page to append; onDataLoaded lowers
		// PN again if nothing arrives.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				showDialog = false;
				PN++;
				getBulletinInfo(false);
			}
		}, 1000);
	}

	public void onShowBottomBtn(boolean isShow) {

	}

	/** 设置更新日期 **/
	private void setLastLoadTime() {
		// Both animations are ended because either gesture may have started the request; the date
		// string from KJTool is then shown as the last refresh time.
		mListView.stopRefresh();
		mListView.stopLoadMore();
		String date = KJTool.getDateString();
		mListView.setRefreshTime(date);
	}

	/* 后退键 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the activity and calls releaseBase, consuming the key; other keys go to
		// the default handling.
		if (keyCode == event.KEYCODE_BACK) {
			this.finish();
			releaseBase();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Views of one row, looked up once per inflated row and kept in its tag so recycled rows skip
	 * findViewById.
	 */
	private static final class ViewHolder {

		public LinearLayout horizontalLinear;

		/**
		 * Ten number slots in layout order; each setKJNum method addresses them by index, fills a
		 * prefix and hides the rest.
		 */
		public TextView[] tv_KJ_Num;

		public ImageView img_arrow;

		public TextView tv_curTerm;

		/** 大乐透:单独展示蓝球 **/
		public LinearLayout linear_luck_blue_ball;

		/** 大乐透:单独展示蓝球-值 **/
		public TextView tv_luck_blue_ball;
	}

	class MyAdapter extends BaseAdapter {

		private LayoutInflater inflater = LayoutInflater.from(SzcCurKjUI.this);

		@Override
		public int getCount() {
			// Row count follows data; getItem returns null, so rows are read from data by
			// position.
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.kj_szc_list_item, parent, false);
				viewHolder = new ViewHolder();
				findViewsByID(convertView, viewHolder);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			Pattern pattern = Pattern.compile(SzcCurKjUI.G_PATTERN);
			NewBulletinBean.BulletinItem bulletinBean = data.get(position);

			// Rows are recycled, so the separate blue-ball panel is hidden first and only
			// setKJNum_7 shows it again, for lottery 101.
			viewHolder.linear_luck_blue_ball.setVisibility(View.GONE);

			if (bulletinBean != null) {
				String[] ballValues = pattern.split(bulletinBean.getResult() != null ? bulletinBean.getResult() : "");
				String lotteryID = bulletinBean.getId() != null ? bulletinBean.getId() : "";
				String issue = bulletinBean.getIssue() != null ? bulletinBean.getIssue() : "";
				String luckyBlueBall = bulletinBean.getLuckyBlueBall();

				// K3 ids and 202, 102, 313, 314 show three numbers; X115, SSC ids and 203 show
				// five; 101, 204, 201 show seven; 104 shows eight. Each method does nothing when
				// the split gives too few values.
				if (LotteryTypeTool.isK3(lotteryID) || "202".equals(lotteryID)
						|| "102".equals(lotteryID) || "313".equals(lotteryID)
						|| "314".equals(lotteryID)) {
					setKJNum_3(viewHolder, ballValues, lotteryID, issue);
				} else if (LotteryTypeTool.isX115(lotteryID) || LotteryTypeTool.isSsc(lotteryID)
						|| "203".equals(lotteryID)) {
					setKJNum_5(viewHolder, ballValues, lotteryID, issue);
				} else if ("101".equals(lotteryID) || "204".equals(lotteryID)
						|| "201".equals(lotteryID)) {
					setKJNum_7(viewHolder, ballValues, lotteryID, issue, luckyBlueBall);
				} else if ("104".equals(lotteryID)) {
					setKJNum_8(viewHolder, ballValues, issue);
				}
			}

			return convertView;
		}

		/**
		 * 七星彩开奖号码
		 * 
		 * @param viewHolder
		 * @param num
		 *            开奖号码
		 * @param currentIssue
		 *            当前期数
		 */
		private void setKJNum_8(ViewHolder viewHolder, String[] num, String currentIssue) {
			// Needs at least eight values. Slots 0 to 6 show values 0 to 6, slot 7 holds the gray
			// separator and slot 8 shows value 7 in blue, so "1,2,3,4,5,6,7|8" reads 1 2 3 4 5 6 7
			// | 8.
			if (num.length > 7) {
				viewHolder.tv_curTerm.setText(currentIssue);
				viewHolder.img_arrow.setVisibility(View.VISIBLE);
				for (int i = 0; i < 9; i++) {
					viewHolder.tv_KJ_Num[i].setVisibility(View.VISIBLE);
					if (i == 7) {
						viewHolder.tv_KJ_Num[i].setText(G_BALL_SEPARATOR);
						viewHolder.tv_KJ_Num[i].setTextColor(getResources().getColor(R.color.kj_textColorGray));
					} else if (i == 8) {
						viewHolder.tv_KJ_Num[i].setText(num[i - 1]);
						viewHolder.tv_KJ_Num[i].setTextColor(getResources().getColor(R.color.kj_textColorBlue));
					} else {
						viewHolder.tv_KJ_Num[i].setText(num[i]);
					}
				}
				for (int i = 9; i < viewHolder.tv_KJ_Num.length; i++) {
					viewHolder.tv_KJ_Num[i].setVisibility(View.GONE);
				}
			}
		}

		/**
		 * 大乐透/双色球开奖号码
		 * 
		 * @param viewHolder
		 * @param num
		 *            开奖号码
		 * @param currentIssue
		 *            当前期数
		 * @param luckyBlueBall
		 *            蓝球号码
		 */
		private void setKJNum_7(ViewHolder viewHolder, String[] num, String lotteryID, String currentIssue,
				String luckyBlueBall) {
			// Needs at least seven values; every slot starts visible and red. For 201, values 0-4
			// fill slots 0-4, slot 5 is the separator and values 5, 6 go blue into slots 6, 7, so
			// a..g reads a b c d e | f g. For 101, slots 0-5 show values 0-5, slot 6 separates,
			// value 6 is blue in slot 7. For 204, slots 0-6 show values 0-6 and slot 7 is hidden.
			if (num.length > 6) {
				viewHolder.tv_curTerm.setText(currentIssue);
				viewHolder.img_arrow.setVisibility(View.VISIBLE);
				for (int i = 0; i < 8; i++) {

					viewHolder.tv_KJ_Num[i].setVisibility(View.VISIBLE);
					viewHolder.tv_KJ_Num[i].setTextColor(getResources().getColor(R.color.kj_textColorRed));
					if (i == 5 && "201".equals(lotteryID)) {
						viewHolder.tv_KJ_Num[i].setText(G_BALL_SEPARATOR);
						viewHolder.tv_KJ_Num[i].setTextColor(getResources().getColor(R.color.kj_textColorGray));
					} else if (i == 6 && "101".equals(lotteryID)) {
						viewHolder.tv_KJ_Num[i].setText(G_BALL_SEPARATOR);
						viewHolder.tv_KJ_Num[i].setTextColor(getResources().getColor(R.color.kj_textColorGray));
					} else if (i == 6 && "201".equals(lotteryID)) {
						viewHolder.tv_KJ_Num[i].setText(num[i - 1]);
						viewHolder.tv_KJ_Num[i].setTextColor(getResources().getColor(R.color.kj_textColorBlue));
					} else if (i == 7
							&& ("101".equals(lotteryID) || "201"
									.equals(lotteryID))) {
						viewHolder.tv_KJ_Num[i].setText(num[i - 1]);
						viewHolder.tv_KJ_Num[i].setTextColor(getResources().getColor(R.color.kj_textColorBlue));
					} else if (i == 7) {
						viewHolder.tv_KJ_Num[i].setVisibility(View.GONE);
					} else {
						viewHolder.tv_KJ_Num[i].setText(num[i]);
					}
				}
				for (int i = 8; i < viewHolder.tv_KJ_Num.length; i++) {
					viewHolder.tv_KJ_Num[i].setVisibility(View.GONE);
				}
				// The panel is shown only when StringTool.isNotNull accepts the bean's lucky blue
				// ball.
				if ("101".equals(lotteryID) && StringTool.isNotNull(luckyBlueBall)) {
					// 大乐透
					viewHolder.linear_luck_blue_ball.setVisibility(View.VISIBLE);
					viewHolder.tv_luck_blue_ball.setText(luckyBlueBall);
				}

			}
		}

		/**
		 * 5位单排
		 * 
		 * @param viewHolder
		 * @param num
		 *            开奖号码
		 * @param currentIssue
		 *            当前期数
		 */
		private void setKJNum_5(ViewHolder viewHolder, String[] num, String lotteryID, String currentIssue) {
			// Needs at least five values, shown in red; the arrow is hidden for X115 and SSC ids,
			// which onItemClick opens no detail for, and shown for 203.
			if (num.length > 4) {
				viewHolder.tv_curTerm.setText(currentIssue);

				for (int i = 0; i < 5; i++) {
					viewHolder.tv_KJ_Num[i].setText(num[i]);
					viewHolder.tv_KJ_Num[i].setVisibility(View.VISIBLE);
					viewHolder.tv_KJ_Num[i].setTextColor(getResources().getColor(R.color.kj_textColorRed));
				}
				for (int i = 5; i < viewHolder.tv_KJ_Num.length; i++) {
					viewHolder.tv_KJ_Num[i].setVisibility(View.GONE);
				}
				if (LotteryTypeTool.isX115(lotteryID) || LotteryTypeTool.isSsc(lotteryID)) {
					viewHolder.img_arrow.setVisibility(View.GONE);
				} else {
					viewHolder.img_arrow.setVisibility(View.VISIBLE);
				}

			}
		}

		/**
		 * 3位开奖号码 快三/3D/排列3
		 * 
		 * @param viewHolder
		 * @param num
		 *            开奖号码
		 * @param currentIssue
		 *            当前期数
		 */
		private void setKJNum_3(ViewHolder viewHolder, String[] num, String lotteryID, String currentIssue) {
			// Needs at least three values. Lottery 314 hides curBall and draws up to three cards
			// in linear_kj_klpk_num; the other ids show the first three values in red slots.
			if (num.length > 2) {
				viewHolder.tv_curTerm.setText(currentIssue);
				if ("314".equals(lotteryID)) {// 新开扑克牌显示
					viewHolder.horizontalLinear.findViewById(R.id.curBall).setVisibility(View.GONE);
					LinearLayout klpk = (LinearLayout) viewHolder.horizontalLinear
							.findViewById(R.id.linear_kj_klpk_num);
					klpk.setVisibility(View.VISIBLE);

					int[] bg = new int[] { R.drawable.betgpc_pocker_heitao, R.drawable.betgpc_pocker_hongtao,
							R.drawable.betgpc_pocker_meihua, R.drawable.betgpc_pocker_fangkuai };
					int[] textColor = new int[] { 0xFF333333, 0xFFEC1748, 0xFF333333, 0xFFEC1748 };
					String[] kjNumStr = new String[] { "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K" };
					int[] idArray1 = new int[] { R.id.iv0, R.id.iv1, R.id.iv2 };
					int[] idArray2 = new int[] { R.id.tvNum0, R.id.tvNum1, R.id.tvNum2 };
					for (int i = 0; i < num.length && i < 3; i++) {
						try {
							int myNum = Integer.parseInt(num[i]);
							// Each value holds a one-based type in its hundreds and a one-based
							// rank below: 213 gives type index 1, picking bg[1] and textColor[1],
							// and rank index 12, which is "K". A non-number or an out-of-range
							// index throws, is caught, and that card is left unchanged.
							int type = myNum / 100 - 1;
							int kjNum = myNum % 100 - 1;
							ImageView iv = (ImageView) klpk.findViewById(idArray1[i]);
							TextView tv = (TextView) klpk.findViewById(idArray2[i]);
							iv.setBackgroundResource(bg[type]);
							tv.setText(kjNumStr[kjNum]);
							tv.setTextColor(textColor[type]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					for (int i = 0; i < 3; i++) {
						viewHolder.tv_KJ_Num[i].setText(num[i]);
						viewHolder.tv_KJ_Num[i].setVisibility(View.VISIBLE);
						viewHolder.tv_KJ_Num[i].setTextColor(getResources().getColor(R.color.kj_textColorRed));
					}
				}
				// Slots from index 3 up are hidden in both branches.
				for (int i = 3; i < viewHolder.tv_KJ_Num.length; i++) {
					viewHolder.tv_KJ_Num[i].setVisibility(View.GONE);
				}
				// Hidden for K3, 313 and 314, which onItemClick also does not open; shown for 202
				// and 102.
				if (LotteryTypeTool.isK3(lotteryID) || "313".equals(lotteryID) || "314".equals(lotteryID)) {
					viewHolder.img_arrow.setVisibility(View.GONE);
				} else {
					viewHolder.img_arrow.setVisibility(View.VISIBLE);

				}
			}
		}

		private void findViewsByID(View convertView, ViewHolder viewHolder) {
			// The array order from tvCurKJBall to tvCurKJBall_10 defines the slot indexes the
			// setKJNum methods use, so reordering it shifts every layout.
			viewHolder.tv_curTerm = (TextView) convertView.findViewById(R.id.tvKJCurTerm);
			viewHolder.horizontalLinear = (LinearLayout) convertView.findViewById(R.id.horizontalLinear);
			viewHolder.tv_KJ_Num = new TextView[] { (TextView) convertView.findViewById(R.id.tvCurKJBall),
					(TextView) convertView.findViewById(R.id.tvCurKJBall_2),
					(TextView) convertView.findViewById(R.id.tvCurKJBall_3),
					(TextView) convertView.findViewById(R.id.tvCurKJBall_4),
					(TextView) convertView.findViewById(R.id.tvCurKJBall_5),
					(TextView) convertView.findViewById(R.id.tvCurKJBall_6),
					(TextView) convertView.findViewById(R.id.tvCurKJBall_7),
					(TextView) convertView.findViewById(R.id.tvCurKJBall_8),
					(TextView) convertView.findViewById(R.id.tvCurKJBall_9),
					(TextView) convertView.findViewById(R.id.tvCurKJBall_10), };
			viewHolder.img_arrow = (ImageView) convertView.findViewById(R.id.imgListArrow);
			// 大乐透 兰球
			viewHolder.linear_luck_blue_ball = (LinearLayout) convertView.findViewById(R.id.linear_luck_blue_ball);
			viewHolder.tv_luck_blue_ball = (TextView) convertView.findViewById(R.id.tv_luck_blue_ball);
		}
	}
}

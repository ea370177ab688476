/*
 * Shows a paged ranking list with two drop-down filters, period and game, and opens a detail
 * screen for a tapped row. getPassList sends a ranking request built from the filter fields and
 * the page number PN. onDataLoaded appends the returned items both to data, as beans, and to
 * listData, as display maps for the SimpleAdapter. The two lists are kept index-aligned so that a
 * row position finds its bean. Pulling the footer fetches the next page; pulling the header or
 * changing a filter resets PN to 1 and clears both lists before fetching again.
 */
package com.cysabex.widget.kj.ui.rank;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.bean.NewRankingListBean;
import com.cysabex.widget.kj.title.TitleBean;
import com.cysabex.widget.kj.title.TitleControl;
import com.cysabex.widget.kj.tool.KJTool;
import com.cysabex.widget.kj.tool.custom.CommonPopControl;
import com.cysabex.widget.kj.tool.custom.PullToRefreshView;
import com.cysabex.widget.kj.ui.BaseServerUI;
import com.velteren.common.domain.BaseBean;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 排行榜
 */
public class RankingListUI extends BaseServerUI implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {

	private PullToRefreshView pullToRefreshView;

	// 存放items数据
	private ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();

	private ListView listview;

	private SimpleAdapter listItemAdapter;

	// 等待ProgressDialog
	private ProgressDialog netDialog;
	/**
	 * When true, the next getPassList shows a progress dialog and resets this flag. Only the
	 * initial load and filter changes set it, so pull refreshes rely on the pull indicators
	 * instead.
	 */
	private boolean flagDialog = true;
	/**
	 * Set while either filter popup is open, so a tap on either filter opens nothing until the
	 * popup's dismiss listener clears it.
	 */
	private boolean isClick = false;
	private NewRankingListBean rankingListBean;
	// 保存数据，因为要跳转
	private List<NewRankingListBean.RankingItem> data = new ArrayList<NewRankingListBean.RankingItem>();

	// 本季/本月/...
	private TextView tvSeason;
	// 玩法
	private TextView tvRound;
	// 请求参数
	private String gameId = "-1";
	/**
	 * Page number sent with each request; it starts at 1 and is advanced after each successful
	 * reply, even when that page came back empty.
	 */
	private int PN = 1;
	private int PS = 30;
	/**
	 * The initial value 3 matches timesIndex 1, the same value the period popup assigns for
	 * position 1.
	 */
	private int timeSlot = 3;
	private int sortStyle = 4;
	private int rankType = 1;
	private int totalOrBig = 0;

	// 本季/本月/...
	private String[] times = new String[] { "本周", "本月", "全部" };
	/**
	 * Index into times of the period shown in the header and preselected in the popup; it is kept
	 * in step with timeSlot.
	 */
	private int timesIndex = 1;

	// 所有玩法
	private String[] games = new String[] { "竞彩足球", "竞彩篮球", "胜负彩", "北京单场", "全部" };
	/**
	 * Index 4 is the last game entry, which matches the initial gameId of "-1".
	 */
	private int gamesIndex = 4;

	private ImageView imgArrowChoose;
	private ImageView imgArrowSeason;

	private LinearLayout linearSeason;
	private LinearLayout linearRound;

	private final int RESULT_RANKING_LIST = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_rangking_list);

		pullToRefreshView = (PullToRefreshView) findViewById(R.id.pullToRefresh);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);

		listview = (ListView) findViewById(R.id.lv_KJ);
		initPopWindow();
		initListView();
		TitleControl titleControl = (TitleControl) findViewById(R.id.top_bar_control);
		TitleBean titleBean = new TitleBean(1, this, "排行榜", null, false);
		titleControl.bindView(titleBean);
		titleControl.viewRoot.setBackgroundColor(getResources().getColor(R.color.kj_jjc_title_bg));
		// The first request shows the dialog because flagDialog starts true.
		getPassList();
	}

	private void initPopWindow() {
		imgArrowSeason = (ImageView) findViewById(R.id.imgArrowSeason);
		imgArrowChoose = (ImageView) findViewById(R.id.imgArrowChoose);
		tvSeason = (TextView) findViewById(R.id.tvSeason);
		tvRound = (TextView) findViewById(R.id.tvRound);
		tvSeason.setText(times[timesIndex]);
		tvRound.setText(games[gamesIndex]);
		linearSeason = (LinearLayout) findViewById(R.id.linearSeason);
		linearRound = (LinearLayout) findViewById(R.id.linearRound);
		linearSeason.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (!isClick) {
					isClick = true;
					imgArrowSeason.setImageResource(R.drawable.kj_ranking_list_down_round_up);
					linearSeason.setBackgroundResource(R.color.kj_ranking_list_white);
					final CommonPopControl control = new CommonPopControl(that);
					control.popType = 3;
					control.bindLayout(times, 3, timesIndex);
					control.showAsDropDown(v);
					control.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							isClick = false;
							imgArrowSeason.setImageResource(R.drawable.kj_ranking_list_down_round);
							linearSeason.setBackgroundResource(R.drawable.kj_ranking_list_pop_btn_bg);
						}
					});
					control.setOnItemClickLis(new CommonPopControl.OnItemClickLis() {
						@Override
						public void onItemClick(int pos, String season) {
							// The popup position maps to timeSlot: 0 gives 2, 1 gives 3 and 2
							// gives 1; any other position keeps the previous value.
							control.dismiss();
							tvSeason.setText(season);
							timesIndex = pos;
							switch (pos) {
							case 0:
								timeSlot = 2;
								break;
							case 1:
								timeSlot = 3;
								break;
							case 2:
								timeSlot = 1;
								break;
							default:
								break;
							}
							// A filter change restarts from page 1 with a dialog. The lists are
							// cleared first so the new results are not appended to rows from the
							// old filter.
							flagDialog = true;
							PN = 1;
							clearData();
							getPassList();
						}
					});
				}
			}
		});
		linearRound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (!isClick) {
					isClick = true;
					imgArrowChoose.setImageResource(R.drawable.kj_ranking_list_down_round_up);
					linearRound.setBackgroundResource(R.color.kj_ranking_list_white);
					final CommonPopControl control = new CommonPopControl(that);
					control.popType = 3;
					control.bindLayout(games, 3, gamesIndex);
					control.showAsDropDown(v);
					control.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							isClick = false;
							imgArrowChoose.setImageResource(R.drawable.kj_ranking_list_down_round);
							linearRound.setBackgroundResource(R.drawable.kj_ranking_list_pop_btn_bg);
						}
					});
					control.setOnItemClickLis(new CommonPopControl.OnItemClickLis() {
						@Override
						public void onItemClick(int pos, String season) {
							control.dismiss();
							tvRound.setText(season);
							gamesIndex = pos;
							// The position maps to gameId: 0 gives "407", 1 gives "406", 2 gives
							// "401", 3 gives "405" and 4 gives "-1".
							switch (pos) {
							case 0:
								gameId = "407";
								break;
							case 1:
								gameId = "406";
								break;
							case 2:
								gameId = "401";
								break;
							case 3:
								gameId = "405";
								break;
							case 4:
								gameId = "-1";
								break;
							default:
								break;
							}
							flagDialog = true;
							PN = 1;
							clearData();
							getPassList();
						}
					});
				}
			}
		});
	}

	private void initListView() {

		// Each row binds only the no, account and pretaxprize keys of a listData map, the last one
		// into the tvBetCount view; the other keys set by setDate are not shown by this adapter.
		listItemAdapter = new SimpleAdapter(this, listData, R.layout.kj_rangking_listitem,
				new String[] { "no", "account", "pretaxprize" }, new int[] { R.id.tvNo, R.id.tvAccount,
						R.id.tvBetCount });

		listview.setAdapter(listItemAdapter);

		listview.setOnItemClickListener(this);
	}

	private void getPassList() {
		// Every parameter is sent as a string, with RESULT_RANKING_LIST as the request code.
		getOpenServer()
				.getRankingInfo(
						RESULT_RANKING_LIST,
						String.valueOf(gameId),
						String.valueOf(timeSlot),
						String.valueOf(sortStyle),
						String.valueOf(rankType),
						String.valueOf(totalOrBig),
						String.valueOf(PN),
						String.valueOf(PS));
		if (flagDialog) {
			netDialog = ProgressDialog.show(that, "", getString(R.string.kj_net_connecting), true, true);
			flagDialog = false;
		}
	}

	@Override
	protected void onDataLoadFirst() {
		super.onDataLoadFirst();
		pullToRefreshView.onFooterRefreshComplete();
		pullToRefreshView.onHeaderRefreshComplete();
		if (netDialog != null) {
			netDialog.dismiss();
			netDialog = null;
		}
	}

	@Override
	protected void onDataLoaded(int returncode, BaseBean bean) {
		super.onDataLoaded(returncode, bean);
		// The response message is parsed as JSON. If parsing yields null, nothing is appended, but
		// the adapter is still refreshed below.
		rankingListBean = JSONObject.parseObject(bean.getRespMesg(), NewRankingListBean.class);
		if (rankingListBean != null) {
			String respCode = rankingListBean.getRespCode();

			// Only code "0000" appends rows; "9999" shows a no-data toast, and any other code
			// leaves the list unchanged.
			if ("0000".equalsIgnoreCase(respCode)) {
				// 翻页的页数
				PN += 1;
				final List<NewRankingListBean.RankingItem> listBeans = rankingListBean.getItemList();
				// 计算以前添加了几组数据
				int lenData = data.size();
				// 计算此次添加了几组数据
				int lenListBeans = listBeans.size();
				// Numbering continues from the rows already held: with 30 rows present, the first
				// new item gets index 30 and shows as rank 31. An empty page shows a toast only
				// when the list is still empty, so reaching the end of a filled list gives no
				// message.
				if (lenListBeans > 0) {
					data.addAll(listBeans);
					for (int i = 0; i < lenListBeans; i++) {
						setDate(listBeans.get(i), lenData + i);
					}
				} else if (lenData <= 0) {
					KJTool.displayToast(context, "暂无数据");
				}
				listItemAdapter.notifyDataSetChanged();
			} else if ("9999".equalsIgnoreCase(respCode)) {
				KJTool.displayToast(context, context.getString(R.string.kj_net_no_data));
			}
		}
		listItemAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Posted to the view's queue so the request runs after this callback returns. PN is left
		// as the last reply advanced it, so this fetches the following page.
		pullToRefreshView.post(new Runnable() {
			@Override
			public void run() {
				getPassList();
			}
		});
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resets to the first page and clears both lists before the request, so the refreshed
		// results replace the rows instead of following them.
		pullToRefreshView.post(new Runnable() {
			@Override
			public void run() {
				PN = 1;
				clearData();
				getPassList();
			}
		});
	}

	/**
	 * Empties the beans and the display rows together so their positions stay aligned, then
	 * refreshes the adapter so the cleared list shows at once.
	 */
	public void clearData() {
		if (rankingListBean != null) {
			rankingListBean = null;
		}
		listData.clear();
		if (data != null) {
			data.clear();
		}
		listItemAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds one display row. num is zero-based and is shown one-based, and the prize gets a 元
	 * suffix for the list only.
	 */
	private void setDate(NewRankingListBean.RankingItem rankBean, int num) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("no", (num + 1) + "");
		hashMap.put("account", rankBean.getAccount());
		hashMap.put("amount", rankBean.getAmount());
		hashMap.put("pretaxprize", rankBean.getPretaxprize() + "元");
		hashMap.put("prizeplancnt", rankBean.getPrizeplancnt());
		hashMap.put("winprize", rankBean.getWinprize());
		hashMap.put("hbl", rankBean.getHbl());
		listData.add(hashMap);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes data directly, which works because data and listData hold the
		// same items in the same order. The rank sent is position + 1, which matches the row's no,
		// and pretaxprize is sent without the list's 元 suffix.
		NewRankingListBean.RankingItem rankBean = data.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("no", (position + 1) + "");
		// 账号
		bundle.putString("account", rankBean.getAccount());
		// 竞猜场次
		bundle.putString("amount", rankBean.getAmount());
		// 竞猜奖金
		bundle.putString("pretaxprize", rankBean.getPretaxprize());
		// 奖池
		bundle.putString("prizeplancnt", rankBean.getPrizeplancnt());
		// 奖励
		bundle.putString("winprize", rankBean.getWinprize());
		// 回报率
		bundle.putString("hbl", rankBean.getHbl());
		KJTool.gotoAct(this, RankingDetailUI.class, bundle);
	}
}

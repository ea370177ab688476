/*
 * Shows the draw details for one issue of a match-result lottery. It reads the lottery type and
 * issue from the owning center screen and requests that issue from the open server. When the reply
 * arrives, it parses it, fills the header texts, a prize-level list and a match grid, and passes
 * prize amounts to the second fragment of the center screen. centerUI must be assigned before the
 * view is created, because type and issue are read from it at once. changeData reruns the same
 * read-and-request path, and the progress dialog lives from the request until the first data
 * callback.
 */
package com.cysabex.widget.kj.ui.jjc;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.bean.NewLotteryInfoBean;
import com.cysabex.widget.kj.tool.KJTool;
import com.cysabex.widget.kj.ui.BaseFragment;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.UiTool;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class SfcKjDetailUI extends BaseFragment {
	private GridView gvTeamInfo;
	private ListView listview;
	List<NewLotteryInfoBean.LotteryMatch> data;
	private TextView tvKJTerm, tvKJDate, tvSalesTotal, tvPrizePool,
			tvCurrentPool;
	private NewLotteryInfoBean lotteryInfoBean;
	/**
	 * Chooses layout and prize handling; it is true for every lottery type except "401".
	 */
	private boolean isR9 = false;
	private String term;
	private String lotteryType;
	/**
	 * Must be set by the owner before onCreateView; it supplies type and term, receives the parsed
	 * team list, and its fragments list must hold a PassListUI at index 1.
	 */
	public SfcKjCenterUI centerUI;
	/**
	 * Non-null only while a request is waiting for its first callback.
	 */
	private ProgressDialog netDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = activity = getActivity();
		View view = inflater.inflate(R.layout.kj_sfc_detail, container, false);
		initBase();
		initViews(view);
		getLotteryTypeAndTerm();
		getDetailInfo();
		return view;
	}

	public void initViews(View view) {
		tvKJTerm = (TextView) view.findViewById(R.id.tv_KJ_Term);
		tvKJDate = (TextView) view.findViewById(R.id.tvKJDate);
		tvSalesTotal = (TextView) view.findViewById(R.id.tvSalesTotal);
		tvPrizePool = (TextView) view.findViewById(R.id.tvPrizePool);
		gvTeamInfo = (GridView) view.findViewById(R.id.gvTeamInfo);
		tvCurrentPool = (TextView) view.findViewById(R.id.tvCurrentPool);
		listview = (ListView) view.findViewById(R.id.lvSZCKJDetail);
	}

	private void getLotteryTypeAndTerm() {
		lotteryType = centerUI.lotteryType;
		term = centerUI.term;
		// Any type string other than "401" makes isR9 true; a null lotteryType throws here.
		isR9 = !lotteryType.equals("401");
	}

	public void changeData() {
		getLotteryTypeAndTerm();
		getDetailInfo();
	}

	private void getDetailInfo() {
		getOpenServer().getLotteryInfo(RESULT_LOTTERY_INFO, lotteryType, term);
		// The null check keeps a second dialog from stacking when changeData runs before the
		// previous reply has arrived.
		if (netDialog == null) {
			netDialog = ProgressDialog.show(context, "",
					getString(R.string.kj_net_connecting), true, true);
		}
	}

	protected void onDataLoadFirst() {
		super.onDataLoadFirst();
		if (netDialog != null) {
			netDialog.dismiss();
			// Clearing the field lets the next getDetailInfo show a fresh dialog.
			netDialog = null;
		}
	}

	protected void onDataLoaded(int returncode, BaseBean mBaseBean) {
		super.onDataLoaded(returncode, mBaseBean);
		// The raw response text is parsed into the bean; a null result skips all binding without
		// any message.
		lotteryInfoBean = JSONObject.parseObject(mBaseBean.getRespMesg(),
				NewLotteryInfoBean.class);

		if (lotteryInfoBean != null) {
			final String respCode = lotteryInfoBean.ro.respCode;
			// Only respCode "0000" leads to binding; any other code shows the bean's message as a
			// toast and leaves the views as they were.
			if ("0000".equals(respCode)) {

				// A Vector copy of the teams is handed to the center screen so other fragments
				// read that list rather than this bean.
				centerUI.sfcTeams = new Vector<NewLotteryInfoBean.LotteryMatch>(
						lotteryInfoBean.getTeams());

				bindValues();
				// For R9 the second prize is passed as "0", via getNot0 of an empty string;
				// otherwise both prizes come from the bean, with empty values turned into "0".
				if (isR9) {
					((PassListUI) centerUI.fragments.get(1)).initKj(
							getNot0(lotteryInfoBean.getPrize()),
							getNot0(""));
				} else {
					((PassListUI) centerUI.fragments.get(1)).initKj(
							getNot0(lotteryInfoBean.getPrize()),
							getNot0(lotteryInfoBean.getSecondprize()));
				}

			} else {
				KJTool.displayToast(context, lotteryInfoBean.getRespMesg());
			}
		}
	}

	/**
	 * Maps null or empty to "0", so "" becomes "0" while "1500" stays "1500".
	 */
	private String getNot0(String data) {
		return TextUtils.isEmpty(data) ? "0" : data;
	}

	public void bindValues() {
		// Each null field is replaced by an empty string before display.
		final String issueNo = lotteryInfoBean.getIssueNo() != null ? lotteryInfoBean
				.getIssueNo() : "";
		final String openTime = lotteryInfoBean.getOpenTime() != null ? lotteryInfoBean
				.getOpenTime() : "";
		final String R9BetMoney = lotteryInfoBean.getR9BetMoney() != null ? lotteryInfoBean
				.getR9BetMoney() : "";
		final String BetMoney = lotteryInfoBean.getBetMoney() != null ? lotteryInfoBean
				.getBetMoney() : "";
		tvKJTerm.setText(KJTool.dealTerm(issueNo));
		tvKJDate.setText(openTime);
		// Sales total uses BetMoney when not R9 and R9BetMoney for R9, both passed through
		// geCorrectData so "-1" shows as unknown.
		tvSalesTotal.setText(geCorrectData(!isR9 ? BetMoney : R9BetMoney));
		// For R9 the two pool rows are hidden and the sales row is laid out horizontally with 10dp
		// left padding on both the row and its text.
		if (isR9) {
			((View) tvPrizePool.getParent()).setVisibility(View.GONE);
			((View) tvCurrentPool.getParent()).setVisibility(View.GONE);
			final LinearLayout ll = (LinearLayout) tvSalesTotal.getParent();
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.setPadding(UiTool.dpToPx(10), 0, 0, 0);
			tvSalesTotal.setPadding(UiTool.dpToPx(10), 0, 0, 0);

		} else {
			tvPrizePool.setText(geCorrectData(lotteryInfoBean.getPrizePool()));
			tvCurrentPool
					.setText(geCorrectData(lotteryInfoBean.getPrevprizepool()));
		}

		bindListView();
		bindGridView();
	}

	private void bindListView() {
		final String awards_key = "awards";
		final String single_bonus_key = "single_bonus";
		final String winning_number_key = "win_number";
		final String winning_condition_key = "win_condition";

		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		final List<NewLotteryInfoBean.LotteryItem> data = lotteryInfoBean
				.getBonusLevel();
		if (data != null) {
			final int len = data.size();
			// For R9 only the last bonus level is shown, and only when there are at least two
			// levels; its label and condition text are fixed. With three levels, data.get(2) is
			// used.
			if (isR9 && len > 1) {
				final NewLotteryInfoBean.LotteryItem vo1 = data.get(len - 1);
				final HashMap<String, Object> map1 = new HashMap<String, Object>();
				if (vo1.getLevel() != null
						&& !vo1.getLevel().equalsIgnoreCase("null")
						&& vo1.getLevel().length() != 0) {

					map1.put(awards_key, "一等奖");
					map1.put(single_bonus_key, vo1.getMoney());
					map1.put(winning_number_key, vo1.getWin());
					map1.put(winning_condition_key, "命中9场");
					listItem.add(map1);
				}

			} else if (len > 2) {
				final NewLotteryInfoBean.LotteryItem vo2 = data.get(0);
				final HashMap<String, Object> map2 = new HashMap<String, Object>();
				// A level that is null, empty or the text "null" in any case skips that row.
				if (vo2.getLevel() != null
						&& !vo2.getLevel().equalsIgnoreCase("null")
						&& vo2.getLevel().length() != 0) {
					map2.put(awards_key, vo2.getLevel());
					map2.put(single_bonus_key, vo2.getMoney());
					map2.put(winning_number_key, vo2.getWin());
					map2.put(winning_condition_key, "命中14场");
					listItem.add(map2);
				}

				final NewLotteryInfoBean.LotteryItem vo3 = data.get(1);
				final HashMap<String, Object> map3 = new HashMap<String, Object>();
				if (vo3.getLevel() != null
						&& !vo3.getLevel().equalsIgnoreCase("null")
						&& vo3.getLevel().length() != 0) {
					map3.put(awards_key, vo3.getLevel());
					map3.put(single_bonus_key, vo3.getMoney());
					map3.put(winning_number_key, vo3.getWin());
					map3.put(winning_condition_key, "命中13场");
					listItem.add(map3);
				}

			}
		}

		// The four keys map in order to the four text views of the list item layout.
		SimpleAdapter listItemAdapter = new SimpleAdapter(context, listItem,
				R.layout.kj_sfc_detail_list_item, new String[] { awards_key,
						single_bonus_key, winning_number_key,
						winning_condition_key }, new int[] { R.id.JiangXiang,
						R.id.JiangJin, R.id.ZhuShu, R.id.tvZj_condition });
		listview.setAdapter(listItemAdapter);

	}

	private void bindGridView() {
		// data is assigned before the adapter is attached because getCount reads data.size().
		data = lotteryInfoBean.getTeams();
		gvTeamInfo.setAdapter(listAdapter);
	}

	/**
	 * Row 0 is a header and row n shows match n-1, so the count is teams plus one; 14 matches give
	 * 15 cells.
	 */
	private BaseAdapter listAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.kj_sfc_detail_grid_item, null);
				holder = new ViewHolder();
				holder.tvChang = (TextView) convertView
						.findViewById(R.id.tvChang1);
				holder.tvHomeName = (TextView) convertView
						.findViewById(R.id.tvHomeName);
				holder.tvScore = (TextView) convertView
						.findViewById(R.id.tvScore);
				holder.tvGuestName = (TextView) convertView
						.findViewById(R.id.tvGuestName);
				holder.tvResult = (TextView) convertView
						.findViewById(R.id.tvResult);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Header texts are written into a possibly recycled cell, replacing whatever match it
			// showed before.
			if (position == 0) {// 表头
				holder.tvChang.setText("场次");
				holder.tvHomeName.setText("主队");
				holder.tvScore.setText("比分");
				holder.tvGuestName.setText("客队");
				holder.tvResult.setText("彩果");

			} else {
				final NewLotteryInfoBean.LotteryMatch match = data
						.get(position - 1);
				holder.tvChang.setText(String.valueOf(position));
				holder.tvChang.setTextColor(getResources().getColor(
						R.color.kj_sfc_grid_text_gray));

				holder.tvHomeName.setText(match.getHometeam());
				holder.tvHomeName.setTextColor(getResources().getColor(
						R.color.kj_sfc_list_item_black));
				holder.tvHomeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

				final String score;
				// A null score shows "-", a blank or whitespace-only score shows "VS", and any
				// other score is shown trimmed.
				final String temp = match.getScore() == null ? "-" : match
						.getScore().trim();
				if (!TextUtils.isEmpty(temp)) {
					score = temp;
				} else {
					score = "VS";
				}
				holder.tvScore.setText(score);
				holder.tvScore.setTextColor(getResources().getColor(
						R.color.kj_sfc_list_item_red));

				holder.tvGuestName.setText(match.getGuestteam());
				holder.tvGuestName.setTextColor(getResources().getColor(
						R.color.kj_sfc_list_item_black));
				holder.tvGuestName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

				// A final result of "*" is shown as "-"; any other value, including null, is
				// passed on as is.
				final String fanal = "*".equals(match.getFinalresult()) ? "-"
						: match.getFinalresult();
				holder.tvResult.setText(fanal);
				holder.tvResult.setTextColor(getResources().getColor(
						R.color.kj_sfc_list_item_red));
			}
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return data.size() + 1;
		}
	};

	/**
	 * Holds the five text views found once per inflated cell so recycled cells skip findViewById.
	 */
	private static class ViewHolder {
		TextView tvChang, tvHomeName, tvScore, tvGuestName, tvResult;
	}

	/**
	 * Request code passed to getLotteryInfo for this screen's detail request.
	 */
	private final int RESULT_LOTTERY_INFO = 1;

	/**
	 * Null, empty or "-1" give the unknown marker; any other value gets the currency suffix, so
	 * "5000" becomes "5000元".
	 */
	public String geCorrectData(String data) {
		return (data == null || data.equalsIgnoreCase("-1") || data.length() == 0) ? "(未知)"
				: data + "元";
	}

}

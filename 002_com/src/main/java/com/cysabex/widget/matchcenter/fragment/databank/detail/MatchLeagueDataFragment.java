/*
 * Shows a league's basketball data in an expandable list, with a header panel holding two dropdown
 * selectors: one for the round and one for the best-stat category. Each selector is a
 * RoundSelectionExlvPopwindow anchored on the header panel and sharing the same presenter. A
 * season change or a round pick resets the stat category and row count, then asks the presenter to
 * load data; the presenter's results come back through refreshData and isExpanlistHasData. Picking
 * a stat category only re-renders the adapter's current data. initOtherElements must run first,
 * because it builds the presenter, header views and popups that every other method uses.
 */
package com.cysabex.widget.matchcenter.fragment.databank.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.fragment.databank.basic.MatchDetailBaseFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankMatchBasketLeagueDataBean;
import com.cysabex.widget.matchcenter.presenter.databank.DatabankMatchDataFragPresenter;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankMatchLeagueDataExlvAdapter;
import com.cysabex.widget.matchcenter.ui.databank.components.PullToRefreshLayout;
import com.cysabex.widget.matchcenter.ui.databank.components.RoundSelectionExlvPopwindow;
import com.cysabex.widget.matchcenter.ui.databank.detail.LeagueDetailUI;

import java.util.ArrayList;
import java.util.List;

public class MatchLeagueDataFragment extends MatchDetailBaseFragment implements
		LeagueDetailUI.OnLeagueSeasionChangedListener, PullToRefreshLayout.OnRefreshListener {

	/**
	 * Each popup takes one of these as its last constructor argument, so the two instances of the
	 * same popup class carry distinct identifiers.
	 */
	public static final int ROUND_POP_WIN_ID = 0;
	public static final int SCORE_POP_WIN_ID = 1;

	private MatchDataSelectHeaderHolder mSelectHeaderHolder;

	private DatabankMatchLeagueDataExlvAdapter mMatchDataExlvAdapter;

	/**
	 * Labels in the same order as BestStatSelList, so selBestStatIndex (0 to 4) picks the same
	 * category in both the header text and the popup.
	 */
	private String[] bestStatText;

	// 赛季选择
	private String mSelSeason;

	// 轮次选择
	private List<ComplexRoundInfo> mRoundSelList;
	/**
	 * Round name passed to loadBestStatData; it keeps the default set in initOtherElements until a
	 * non-empty round list supplies one.
	 */
	private String mSelRound;
	/**
	 * Index into mRoundSelList, set by the round popup and reset to 0 on each season change.
	 */
	private int mSelRoundIndex;

	// 得分选择
	private List<ComplexRoundInfo> BestStatSelList;
	private int selBestStatIndex;

	// 箭头
	private Bitmap arrowUp;
	private Bitmap arrowDown;

	/**
	 * Set when a popup is closed by an outside touch and cleared 500 ms later, so a touch on the
	 * header row that dismisses the popup cannot also reopen it through the row's click listener.
	 */
	private boolean isRoundOutClosed;
	private boolean isBestStatOutClosed;

	private DatabankMatchDataFragPresenter mDatabankMatchDataFragPresenter;

	@Override
	protected void initOtherElements() {

		// Created before the popups, because both popup constructors take the presenter.
		mDatabankMatchDataFragPresenter = new DatabankMatchDataFragPresenter(baseUI, mNetConnect, mLeagueId, this);

		bestStatText = new String[] { "得分", "助攻", "篮板", "抢断", "盖帽" };

		mSelRound = "常规赛";

		initBitmaps();

		// The header must exist before the two popup setups, which read its arrow views and anchor
		// on mSelectionPanel.
		initRoundAndBestStatSelectHeader();

		setRoundSelectPopAndListener();

		setBestStatSelectPopAndListener();

		mMatchDataExlvAdapter = new DatabankMatchLeagueDataExlvAdapter(baseUI, mLeagueId, imageLoaderUtils);
		expandableListView.setAdapter(mMatchDataExlvAdapter);

		// Lets the list pull up, which reaches onLoadMore below.
		expandableListView.setCanPullup(true);

		// The list stays empty until onSeasonChanged replaces it with the parent activity's round
		// list.
		mRoundSelList = new ArrayList<ComplexRoundInfo>();

		mShellRefresh.setOnRefreshListener(this);
	}

	private void setRoundSelectPopAndListener() {

		initRoundSelectPopWin();

		mSelectHeaderHolder.llSelRoundMatchData.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clicks are ignored during the 500 ms after an outside-touch dismissal.
				if (!isRoundOutClosed) {
					if (mSelectHeaderHolder.roundSelPopWindow != null) {

						if (mSelectHeaderHolder.roundSelPopWindow.isShowing()) {
							clearUpRoundPopwindow();
						} else {
							mSelectHeaderHolder.ivArrowRoundSel.setImageBitmap(arrowUp);

							// Highlights the current round before showing the popup, so it
							// reflects selections made elsewhere, such as the reset to 0 on a
							// season change.
							mSelectHeaderHolder.roundSelPopWindow.setBaseSelectRound(mSelRoundIndex);
							mSelectHeaderHolder.roundSelPopWindow.showPopwindow();
						}
					}
				}
			}
		});
	}

	private void initRoundAndBestStatSelectHeader() {

		mSelectHeaderHolder = new MatchDataSelectHeaderHolder();

		// Inflated without a parent, then attached as a list header so it scrolls with the rows.
		mSelectionPanel = LayoutInflater.from(baseUI).inflate(
				R.layout.matchcenter_databank_frag_match_data_select_panel, null);

		mSelectHeaderHolder.llSelRoundMatchData = (LinearLayout) mSelectionPanel.findViewById(R.id.llSelRoundMatchData);
		mSelectHeaderHolder.tvSelRound = (TextView) mSelectionPanel.findViewById(R.id.tvSelRoundMatchDataFrag);
		mSelectHeaderHolder.ivArrowRoundSel = (ImageView) mSelectionPanel
				.findViewById(R.id.arrowSelRoundMatchDataFrag);

		mSelectHeaderHolder.tvSelBestStat = (TextView) mSelectionPanel.findViewById(R.id.tvSelFilterMatchDataFrag);
		mSelectHeaderHolder.ivArrowBestStat = (ImageView) mSelectionPanel.findViewById(R.id.arrowSelFilterMatchDataFrag);
		mSelectHeaderHolder.llSelBestStatMatchData = (LinearLayout) mSelectionPanel
				.findViewById(R.id.llSelBestStatMatchData);

		expandableListView.addHeaderView(mSelectionPanel);
	}

	private void setBestStatSelectPopAndListener() {

		initBestStatSelectPopWin();

		mSelectHeaderHolder.llSelBestStatMatchData.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!isBestStatOutClosed) {
					if (mSelectHeaderHolder.bestStatPopWindow != null) {

						if (mSelectHeaderHolder.bestStatPopWindow.isShowing()) {
							clearUpBestStatPopwindow();
						} else {
							mSelectHeaderHolder.ivArrowBestStat.setImageBitmap(arrowUp);

							mSelectHeaderHolder.bestStatPopWindow.setBaseSelectRound(selBestStatIndex);
							mSelectHeaderHolder.bestStatPopWindow.showPopwindow();
						}
					}
				}
			}
		});
	}

	private void initRoundSelectPopWin() {

		View popView = RoundSelectionExlvPopwindow.getPopwindowView(baseUI);

		mSelectHeaderHolder.roundSelPopWindow = new RoundSelectionExlvPopwindow(baseUI, popView,
				mDatabankMatchDataFragPresenter, mSelectHeaderHolder.ivArrowRoundSel, ROUND_POP_WIN_ID);
		mSelectHeaderHolder.roundSelPopWindow.initPopup(mSelectionPanel);

		// 设置标示
		mSelectHeaderHolder.roundSelPopWindow.setGameType(2);

		mSelectHeaderHolder.roundSelPopWindow.setGroupItemIsCenterLayout(true);

		mSelectHeaderHolder.roundSelPopWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				boolean isConsumed = false;

				// ACTION_OUTSIDE only arrives because setOutsideTouchable(true) is set at the end
				// of this method.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {

					isRoundOutClosed = true;

					mSelectHeaderHolder.ivArrowRoundSel.setImageBitmap(arrowDown);

					mSelectHeaderHolder.roundSelPopWindow.dismiss();

					// Posted on the arrow view, so the flag is cleared on the UI thread after 500
					// ms.
					mSelectHeaderHolder.ivArrowRoundSel.postDelayed(new Runnable() {

						@Override
						public void run() {
							isRoundOutClosed = false;
						}
					}, 500);

					// Consuming the outside event keeps the popup's default handling from
					// processing it again.
					isConsumed = true;
				}

				return isConsumed;
			}
		});

		mSelectHeaderHolder.roundSelPopWindow.setOutsideTouchable(true);
	}

	private void updataStatRoundSelPopWin() {

		// 轮次选择
		mSelectHeaderHolder.roundSelPopWindow.setBaseSelectRound(mSelRoundIndex);

		// When the index is past the list's end, for example index 0 on an empty list after a
		// season change, get throws, the exception is swallowed and the label keeps its previous
		// text.
		try {
			if (mRoundSelList != null) {
				if (mRoundSelList.get(mSelRoundIndex) != null) {
					mSelectHeaderHolder.tvSelRound.setText(mRoundSelList.get(mSelRoundIndex).round);
				}
			}
		} catch (IndexOutOfBoundsException e) {
			e.toString();
		}
	}

	private void initBestStatSelectPopWin() {

		View popView = RoundSelectionExlvPopwindow.getPopwindowView(baseUI);

		mSelectHeaderHolder.bestStatPopWindow = new RoundSelectionExlvPopwindow(baseUI, popView,
				mDatabankMatchDataFragPresenter, mSelectHeaderHolder.ivArrowBestStat, SCORE_POP_WIN_ID);
		mSelectHeaderHolder.bestStatPopWindow.initPopup(mSelectionPanel);

		BestStatSelList = new ArrayList<ComplexRoundInfo>();

		// Builds five entries in the same order as bestStatText, so index i shows the same label
		// in the popup and in the header.
		for (int i = 0; i < 5; i++) {
			ComplexRoundInfo complexRoundInfo = new ComplexRoundInfo();

			String BestStatSelText = null;

			switch (i) {
			case 0:
				BestStatSelText = "得分";
				break;

			case 1:
				BestStatSelText = "助攻";
				break;

			case 2:
				BestStatSelText = "篮板";
				break;

			case 3:
				BestStatSelText = "抢断";
				break;

			case 4:
				BestStatSelText = "盖帽";
				break;

			default:
				break;
			}

			complexRoundInfo.round = BestStatSelText;

			BestStatSelList.add(complexRoundInfo);
		}

		// This stat list is fixed and set once, unlike the round list, which is replaced on each
		// season change.
		mSelectHeaderHolder.bestStatPopWindow.setCupRoundList(BestStatSelList);
		// 设置标示
		mSelectHeaderHolder.bestStatPopWindow.setGameType(2);

		mSelectHeaderHolder.bestStatPopWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				boolean isConsumed = false;

				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {

					isBestStatOutClosed = true;

					mSelectHeaderHolder.ivArrowBestStat.setImageBitmap(arrowDown);

					mSelectHeaderHolder.bestStatPopWindow.dismiss();

					mSelectHeaderHolder.ivArrowBestStat.postDelayed(new Runnable() {

						@Override
						public void run() {
							isBestStatOutClosed = false;
						}
					}, 500);

					isConsumed = true;
				}

				return isConsumed;
			}
		});

		mSelectHeaderHolder.bestStatPopWindow.setOutsideTouchable(true);
	}

	private void updataSelBestStatPopwinStat() {
		// bestStatText has five entries, so selBestStatIndex must stay within 0 to 4.
		mSelectHeaderHolder.tvSelBestStat.setText(bestStatText[selBestStatIndex]);
		mMatchDataExlvAdapter.setSelBestStatIndex(selBestStatIndex);
	}

	/**
	 * 刷新列表信息
	 */
	public void refreshData(DatabankMatchBasketLeagueDataBean matchDataBean) {

		// Called with loaded data; only the first group is expanded afterwards, and the loading
		// popup is dismissed here rather than by the caller.
		mMatchDataExlvAdapter.setData(matchDataBean);

		mMatchDataExlvAdapter.notifyDataSetChanged();

		expandableListView.expandGroup(0);

		mParentActivity.dismissLoadingPopWindow();
	}

	public void clearUpRoundPopwindow() {
		if (mSelectHeaderHolder != null && mSelectHeaderHolder.roundSelPopWindow != null
				&& mSelectHeaderHolder.roundSelPopWindow.isShowing()) {
			mSelectHeaderHolder.ivArrowRoundSel.setImageBitmap(arrowDown);

			mSelectHeaderHolder.roundSelPopWindow.dismiss();
		}
	}

	public void clearUpBestStatPopwindow() {
		if (mSelectHeaderHolder != null && mSelectHeaderHolder.bestStatPopWindow != null
				&& mSelectHeaderHolder.bestStatPopWindow.isShowing()) {
			mSelectHeaderHolder.ivArrowBestStat.setImageBitmap(arrowDown);

			mSelectHeaderHolder.bestStatPopWindow.dismiss();
		}
	}

	private void initBitmaps() {
		arrowDown = BitmapFactory.decodeResource(baseUI.getResources(),
				R.drawable.matchcenter_databank_frag_match_sch_selexpand);

		Matrix matrix = new Matrix();
		matrix.postRotate(180);

		// Derives the up arrow by rotating the down arrow 180 degrees, with filtering on, so only
		// one drawable is needed.
		arrowUp = Bitmap.createBitmap(arrowDown, 0, 0, arrowDown.getWidth(), arrowDown.getHeight(), matrix, true);
	}

	private class MatchDataSelectHeaderHolder {

		LinearLayout llSelRoundMatchData;

		TextView tvSelRound;
		ImageView ivArrowRoundSel;

		TextView tvSelBestStat;
		ImageView ivArrowBestStat;

		LinearLayout llSelBestStatMatchData;

		RoundSelectionExlvPopwindow roundSelPopWindow;

		RoundSelectionExlvPopwindow bestStatPopWindow;
	}

	@Override
	public void onSeasonChanged(String selSeason) {
		mSelSeason = selSeason;

		// The load is requested first; the selection resets below only touch local UI and adapter
		// state.
		mDatabankMatchDataFragPresenter.loadSeasonChangedData(mSelSeason);

		// Back to 20 rows; onLoadMore raises this to 50, so a second load-more changes nothing.
		mMatchDataExlvAdapter.setLoadDataCount(20);

		selBestStatIndex = 0;

		mMatchDataExlvAdapter.setSelBestStatIndex(selBestStatIndex);

		updataSelBestStatPopwinStat();

		if (mParentActivity != null) {
			mRoundSelList = mParentActivity.getBasketDataPageRoundList();
		}

		mSelRoundIndex = 0;

		// If the parent activity returns a null or empty list, mSelRound keeps its old value and
		// the next refresh loads that round.
		if (mRoundSelList != null && mRoundSelList.size() != 0) {
			mSelRound = mRoundSelList.get(mSelRoundIndex).round;
		}

		// Passed even when null, so the popup's round list always matches mRoundSelList.
		mSelectHeaderHolder.roundSelPopWindow.setCupRoundList(mRoundSelList);

		updataStatRoundSelPopWin();

	}

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// Reloads the current round, but refreshFinish is called at once rather than when the load
		// completes.
		mDatabankMatchDataFragPresenter.loadBestStatData(mSelRound);

		pullToRefreshLayout.refreshFinish(0);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		mMatchDataExlvAdapter.setLoadDataCount(50);
		mMatchDataExlvAdapter.notifyDataSetChanged();
		pullToRefreshLayout.loadmoreFinish(0);
	}

	/**
	 * There is no bounds check on selRoundPopIndex, so a value of size or more throws at get,
	 * while updataStatRoundSelPopWin guards its own lookup.
	 */
	public void setRoundPopSelecItem(int selRoundPopIndex) {

		mSelRoundIndex = selRoundPopIndex;

		if (mRoundSelList != null) {
			if (mRoundSelList.size() != 0) {
				mSelRound = mRoundSelList.get(mSelRoundIndex).round;
			}
		}

		mMatchDataExlvAdapter.setLoadDataCount(20);

		// A new round always starts on the first stat category with 20 rows, mirroring
		// onSeasonChanged.
		selBestStatIndex = 0;

		mMatchDataExlvAdapter.setSelBestStatIndex(selBestStatIndex);

		updataSelBestStatPopwinStat();

		updataStatRoundSelPopWin();

		mDatabankMatchDataFragPresenter.loadBestStatData(mSelRound);

		// Closes the popup after the selection, which also restores the down arrow.
		clearUpRoundPopwindow();
	}

	/**
	 * Changes only which category the adapter shows; no new data is requested, and the row count
	 * goes back to 20.
	 */
	public void setScorePopSelecItem(int selScorePopIndex) {

		selBestStatIndex = selScorePopIndex;

		updataSelBestStatPopwinStat();

		mMatchDataExlvAdapter.setLoadDataCount(20);

		mMatchDataExlvAdapter.notifyDataSetChanged();

		clearUpBestStatPopwindow();
	}

	public void showLoadindPopWin() {
		mParentActivity.showLoadingPopWindow();
	}

	public void dissmissLoadindPopWin() {
		mParentActivity.dismissLoadingPopWindow();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the activity reference when the fragment is destroyed.
		mParentActivity = null;
	}

	/**
	 * Switches between the refreshable list and the no-data view so exactly one of the two is
	 * visible.
	 */
	public void isExpanlistHasData(boolean hasData) {
		if (hasData) {
			mShellRefresh.setVisibility(View.VISIBLE);
			mDatabankNoDataView.setVisibility(View.GONE);
		} else {
			mShellRefresh.setVisibility(View.GONE);
			mDatabankNoDataView.setVisibility(View.VISIBLE);
		}
	}
}

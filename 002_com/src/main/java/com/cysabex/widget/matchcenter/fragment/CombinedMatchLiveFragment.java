/*
 * Shows the live tab of a match screen for football (matchType 1) or basketball (matchType 2). The
 * tab has a header holding a radar web page, a score panel and the latest live text, followed by
 * three expandable groups for best players, team statistics and lineups. onCreate builds the
 * shared group adapter, and onCreateView inflates every view into holders before
 * initDataTransmission fires the first requests, chosen by sport and match status. Each reply
 * comes back through onDataLoaded keyed by a RESULT_ code, is parsed with fastjson, turned into
 * adapter rows and redrawn by group index. Near kick-off a delayed thread starts a periodic task
 * that repeats the live requests, and onDestroy stops both and destroys the WebView.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.BasketLiveMatchBean;
import com.cysabex.widget.matchcenter.module.BasketMatchPlayerBean;
import com.cysabex.widget.matchcenter.module.LiveMatchBean;
import com.cysabex.widget.matchcenter.module.MatchLineupBean;
import com.cysabex.widget.matchcenter.module.MatchMvpPlayerBean;
import com.cysabex.widget.matchcenter.module.MatchStatBean;
import com.cysabex.widget.matchcenter.server.AutoTimeTask;
import com.cysabex.widget.matchcenter.ui.BasketMatchDetailStatisticUI;
import com.cysabex.widget.matchcenter.ui.LiveAnimationUI;
import com.cysabex.widget.matchcenter.ui.adapter.MatchLiveFragmentExlvAdapter;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.util.Utils;
import com.cysabex.widget.matchcenter.view.ScrollViewWithAdapter;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Deprecated
@SuppressLint("SetJavaScriptEnabled")
public class CombinedMatchLiveFragment extends MatchAcceptFragment {

	/**
	 * Page size sent with every live text request, on the first load and on each refresh.
	 */
	private static final int LIVE_TEXT_COUNT_PER_PAGE = 5;
	
	/**
	 * Request codes passed to the server calls and matched again in the switch of onDataLoaded, so
	 * each value must stay distinct.
	 */
	private static final int RESULT_LIVE_RADAR = 1;
	private static final int RESULT_LVE_TEXT = 2;
	private static final int RESULT_LIVE_TEAM_STAT = 3;
	private static final int RESULT_LIVE_TEAM_LINEUP = 4;
	private static final int RESULT_LIVE_MVP = 5;

	/**
	 * League ids compared with matchItem.leagueId. isMvpNeeded accepts only these three, so
	 * best-player data is requested for no other league.
	 */
	private static final int NBA_ID_CODE = 1;
	private static final int WNBA_ID_CODE = 3;
	private static final int CBA_ID_CODE = 7;

	/**
	 * Refresh period in milliseconds: 5 * 1000 * 2 = 10,000 ms. It is also passed as the first
	 * delay of the task.
	 */
	private static final int REFRESH_TIMER = 5 * 1000 * 2;

	/**
	 * Placeholder player picture, decoded once in onCreate and handed to the group adapter.
	 */
	private Bitmap defaultPlayerImg;
	
	/**
	 * Root view inflated in loadLiveFragmentViews and returned from onCreateView.
	 */
	private View fragmentContent;

	/**
	 * Header views that sit above the expandable groups: radar, score panel, live text list,
	 * filter buttons and empty-state views.
	 */
	private LiveTxtRadarViewHolder radarViewHolder;
	private int matchType;
	/**
	 * Event filter set by the radio group listener. Only the football branch of the refresh task
	 * sends it with its request.
	 */
	private int liveTextEventType;

	private ScrollViewWithAdapter exlvMatchLiveFrag;
	private MatchLiveFragmentExlvAdapter adapterMatchLiveFrag;
	/**
	 * Group titles, used in order for the best-player, team statistic and lineup groups.
	 */
	private final String[] titleList = { "本场最佳", "技术统计", "球队阵容" };

	/**
	 * Group holders in a fixed order: index 0 is best players, 1 is team statistics and 2 is
	 * lineups. initDataTransmission and onDataLoaded address groups by these indexes, and
	 * checkAllHolderState scans their hasData flags.
	 */
	private List<MatchLiveFragmentExlvAdapter.LiveViewHolder> holderList;

	private List<MatchMvpPlayerBean.MvpPlayerInfo> hostMvpList;
	private List<MatchMvpPlayerBean.MvpPlayerInfo> guestMvpList;
	/**
	 * Row lists that the extract methods rebuild in place. Each list is created on first use, then
	 * cleared and refilled on later replies.
	 */
	private List<LiveTextItem> liveTextList;
	private List<MatchLiveFragmentExlvAdapter.TeamStatItem> teamStatList;
	private List<MatchLiveFragmentExlvAdapter.LineupItem> starterLineupList;
	private List<MatchLiveFragmentExlvAdapter.LineupItem> reserveLineupList;
	
	/**
	 * The periodic refresher and the thread that delays its start. startRefreshTask replaces the
	 * task, getRefreshTimerReady replaces the thread, and onDestroy stops both.
	 */
	private LiveFragmentRefreshTask refreshTask;
	private Thread timerThread;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		radarViewHolder = new LiveTxtRadarViewHolder();
		holderList = new ArrayList<MatchLiveFragmentExlvAdapter.LiveViewHolder>();
		// Decoded once here so every best-player image can share the same default bitmap.
		defaultPlayerImg = BitmapFactory.decodeResource(getResources(),
				R.drawable.matchcenter_databank_basket_defaule_palyer);
		// 1 = football, 2 = basketball
		matchType = getArguments().getInt("matchType", 1);
		// The adapter is created before any view exists because loadMvpListItem builds its inner
		// image callbacks from this instance.
		adapterMatchLiveFrag = new MatchLiveFragmentExlvAdapter(baseUI,
				matchItem, matchType);
		adapterMatchLiveFrag.setDefaultPlayerImg(defaultPlayerImg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Views must be bound first. initDataTransmission changes their visibility at once and
		// starts requests whose replies write into these holders.
		loadLiveFragmentViews(inflater);
		initDataTransmission();
		return fragmentContent;
	}

	private void loadLiveFragmentViews(LayoutInflater inflater) {
		// init layouts
		fragmentContent = inflater.inflate(R.layout.matchcenter_live_modified,
				null);
		exlvMatchLiveFrag = (ScrollViewWithAdapter) fragmentContent
				.findViewById(R.id.exlvMatchLiveFrag);

		// onCreate normally creates the holder. This guard covers the case where it is missing
		// when the views are built.
		if (radarViewHolder == null) {
			radarViewHolder = new LiveTxtRadarViewHolder();
		}

		// The header is inflated as its own view and later placed above the group list with
		// addHeaderBeforeList.
		radarViewHolder.vLiveTxtRadar = inflater.inflate(
				R.layout.matchcenter_live_modified_child_webview, null);
		radarViewHolder.webRadarContainer = radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.webviewContainerLive);
		radarViewHolder.webviewRadar = (WebView) radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.webviewLive);
		radarViewHolder.vLiveScorePanel = radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.vLiveScorePanel);
		radarViewHolder.ilvLiveTxt = (InnerListView) radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.ilvTxtLive);
		radarViewHolder.vLiveTxtContainer = radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.vTxtLive);
		radarViewHolder.rgLiveTxtSwitch = (RadioGroup) radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.rgTxtLive);
		radarViewHolder.rbTxtAll = (RadioButton) radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.rbTxtLive_all);
		radarViewHolder.rbTxtCard = (RadioButton) radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.rbTxtLive_card);
		radarViewHolder.rbTxtChange = (RadioButton) radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.rbTxtLive_change);
		radarViewHolder.rbTxtGoal = (RadioButton) radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.rbTxtLive_goal);

		radarViewHolder.tvScore45Min = (TextView) radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.tv45Min);
		radarViewHolder.tvScore90Min = (TextView) radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.tv90Min);
		radarViewHolder.noDataBeforeMatch = radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.matchDetailGoSendView);
		radarViewHolder.noDataWithMatch = radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.matchDetailNoData);
		radarViewHolder.btnMoreLiveTxt = radarViewHolder.vLiveTxtRadar
				.findViewById(R.id.tvToAllTxtLive);
		// The radar page comes from a URL given by the server and is loaded into this WebView with
		// JavaScript and DOM storage turned on. The SuppressLint on the class covers the
		// JavaScript warning.
		WebSettings webSettings = radarViewHolder.webviewRadar.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// The live text adapter is created here but is only attached to ilvLiveTxt when the first
		// non-empty live text reply arrives.
		radarViewHolder.adapterLiveTxt = new LiveTextListAdapter();

		// Registered after the radio buttons are bound, because the listener compares the checked
		// id against their ids.
		setupRadioGroupListener();

		// 本场最佳
		MatchLiveFragmentExlvAdapter.LiveMvpListViewHolder holderMvpList = new MatchLiveFragmentExlvAdapter.LiveMvpListViewHolder();
		holderMvpList.groupTitle = titleList[0];
		// The best-player and statistic groups each have one child view. The lineup group below
		// has two.
		holderMvpList.childCount = 1;
		loadMvpListViews(holderMvpList, inflater);
		holderList.add(holderMvpList);

		// 技术统计
		MatchLiveFragmentExlvAdapter.LiveTeamStatViewHolder holderTeamStat = new MatchLiveFragmentExlvAdapter.LiveTeamStatViewHolder();
		holderTeamStat.groupTitle = titleList[1];
		holderTeamStat.childCount = 1;
		loadTeamStatViews(holderTeamStat, inflater);
		holderList.add(holderTeamStat);

		// 球队阵容
		MatchLiveFragmentExlvAdapter.LiveTeamLineupListViewHolder holderLineupList = new MatchLiveFragmentExlvAdapter.LiveTeamLineupListViewHolder();
		holderLineupList.groupTitle = titleList[2];
		// The two children are the starter list and then the reserve list. Both LiveTeamLineup
		// entries are added in that order because loadTeamLineupViews and onDataLoaded read them
		// by index 0 and 1.
		holderLineupList.childCount = 2;
		holderLineupList.liveTeamLineups = new ArrayList<MatchLiveFragmentExlvAdapter.LiveTeamLineup>();
		MatchLiveFragmentExlvAdapter.LiveTeamLineup liveTeamLineupStarter = new MatchLiveFragmentExlvAdapter.LiveTeamLineup();
		holderLineupList.liveTeamLineups.add(liveTeamLineupStarter);
		MatchLiveFragmentExlvAdapter.LiveTeamLineup liveTeamLineupReserve = new MatchLiveFragmentExlvAdapter.LiveTeamLineup();
		holderLineupList.liveTeamLineups.add(liveTeamLineupReserve);
		loadTeamLineupViews(holderLineupList, inflater);
		holderList.add(holderLineupList);

		// All three holders are added in the order 0, 1, 2 before the adapter and list view
		// receive them, matching the indexes used elsewhere.
		adapterMatchLiveFrag.setHolderList(holderList);
		exlvMatchLiveFrag.setExlvAdapter(adapterMatchLiveFrag);
		exlvMatchLiveFrag.setListType(1);
		exlvMatchLiveFrag.addHeaderBeforeList(radarViewHolder.vLiveTxtRadar);
		exlvMatchLiveFrag.initializeAllViews();

		// Opens the live animation screen for the current match.
		radarViewHolder.btnMoreLiveTxt
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(baseUI, LiveAnimationUI.class);
						intent.putExtra(MatchAcceptFragment.EXTRA_MATCH_ITEM, matchItem);
						baseUI.startActivity(intent);
					}
				});
	}

	/**
	 * Binds the three boxes of the best-player group. Each box shows one away player and one host
	 * player around a title.
	 */
	private void loadMvpListViews(
			MatchLiveFragmentExlvAdapter.LiveMvpListViewHolder holder,
			LayoutInflater inflater) {
		holder.vLiveMvpList = inflater.inflate(
				R.layout.matchcenter_live_modified_child_mvp_stat, null);
		holder.mvpViews = new ArrayList<View>();
		holder.mvpItems = new ArrayList<MatchLiveFragmentExlvAdapter.MvpItem>();

		int[] boxMvpResId = { R.id.boxMvp_0, R.id.boxMvp_1, R.id.boxMvp_2 };
		// mvpViews and mvpItems stay index-aligned because both are appended in the same loop
		// iteration.
		for (int i = 0; i < boxMvpResId.length; i++) {
			View v = holder.vLiveMvpList.findViewById(boxMvpResId[i]);
			MatchLiveFragmentExlvAdapter.MvpItem item = new MatchLiveFragmentExlvAdapter.MvpItem();
			loadMvpListItem(v, item);
			holder.mvpViews.add(v);
			holder.mvpItems.add(item);
		}
		holder.btnToAllStat = holder.vLiveMvpList.findViewById(R.id.tvToStat);
		holder.btnToAllStat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In the WNBA league this tap does nothing. Every other league opens the player
				// statistic screen.
				if (matchItem.leagueId == WNBA_ID_CODE) {
					return;
				}
				toPlayerStatDetail();
			}
		});
	}

	/**
	 * Fills one MvpItem with the away views, the title and the host views of a single box.
	 */
	private void loadMvpListItem(View view,
			MatchLiveFragmentExlvAdapter.MvpItem item) {
		// away team
		item.btnAwayPlayer = view.findViewById(R.id.btnMvpPlayerAway);
		item.awayLogo = (ImageView) view.findViewById(R.id.ivMvpPlayerAway);
		// Each image view gets its own callback instance from the inner class of the adapter,
		// which is why the adapter must already exist.
		item.awayLogoCall = adapterMatchLiveFrag.new MvpPlayerImgCallBack(
				item.awayLogo);
		item.awayName = (TextView) view.findViewById(R.id.tvMvpPlayerAway);
		item.awayPlayerPos = (TextView) view
				.findViewById(R.id.tvMvpPlayerPosAway);
		item.awayContent = (TextView) view
				.findViewById(R.id.tvMvpPlayerContentAway);

		// title
		item.title = (TextView) view.findViewById(R.id.tvMvpPlayerTitle);

		// host team
		item.btnHostPlayer = view.findViewById(R.id.btnMvpPlayerHost);
		item.hostLogo = (ImageView) view.findViewById(R.id.ivMvpPlayerHost);
		item.hostLogoCall = adapterMatchLiveFrag.new MvpPlayerImgCallBack(
				item.hostLogo);
		item.hostName = (TextView) view.findViewById(R.id.tvMvpPlayerHost);
		item.hostPlayerPos = (TextView) view
				.findViewById(R.id.tvMvpPlayerPosHost);
		item.hostContent = (TextView) view
				.findViewById(R.id.tvMvpPlayerContentHost);
	}

	private void loadTeamStatViews(
			MatchLiveFragmentExlvAdapter.LiveTeamStatViewHolder holder,
			LayoutInflater inflater) {
		holder.vLiveTeamStat = inflater.inflate(
				R.layout.matchcenter_live_modified_child_team_stat, null);
		holder.ilvStats = (InnerListView) holder.vLiveTeamStat
				.findViewById(R.id.ilvTeamStat);
	}

	/**
	 * The starter and reserve children inflate the same layout separately, so each gets its own
	 * title and list views.
	 */
	private void loadTeamLineupViews(
			MatchLiveFragmentExlvAdapter.LiveTeamLineupListViewHolder holder,
			LayoutInflater inflater) {
		MatchLiveFragmentExlvAdapter.LiveTeamLineup liveTeamLineupStarter = holder.liveTeamLineups
				.get(0);
		liveTeamLineupStarter.vLiveTeamLineup = inflater.inflate(
				R.layout.matchcenter_live_modified_child_lineup_list, null);
		liveTeamLineupStarter.tvLineupTitle = (TextView) liveTeamLineupStarter.vLiveTeamLineup
				.findViewById(R.id.tvTitleLineupList);
		liveTeamLineupStarter.ilvLineup = (InnerListView) liveTeamLineupStarter.vLiveTeamLineup
				.findViewById(R.id.ilvPlayerLineupList);

		MatchLiveFragmentExlvAdapter.LiveTeamLineup liveTeamLineupReserve = holder.liveTeamLineups
				.get(1);
		liveTeamLineupReserve.vLiveTeamLineup = inflater.inflate(
				R.layout.matchcenter_live_modified_child_lineup_list, null);
		liveTeamLineupReserve.tvLineupTitle = (TextView) liveTeamLineupReserve.vLiveTeamLineup
				.findViewById(R.id.tvTitleLineupList);
		liveTeamLineupReserve.ilvLineup = (InnerListView) liveTeamLineupReserve.vLiveTeamLineup
				.findViewById(R.id.ilvPlayerLineupList);
	}

	/**
	 * Maps the checked button to an event code and stores it in liveTextEventType. The listener
	 * only stores the value, and the next football refresh request picks it up.
	 */
	private void setupRadioGroupListener() {
		radarViewHolder.rgLiveTxtSwitch
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// event types: -1 all, 1 goal, 3 card, 4 change
						liveTextEventType = 0;
						if (checkedId == radarViewHolder.rbTxtAll.getId()) {
							liveTextEventType = -1;
						} else if (checkedId == radarViewHolder.rbTxtGoal
								.getId()) {
							liveTextEventType = 1;
						} else if (checkedId == radarViewHolder.rbTxtChange
								.getId()) {
							liveTextEventType = 4;
						} else if (checkedId == radarViewHolder.rbTxtCard
								.getId()) {
							liveTextEventType = 3;
						}
					}
				});
		// Checking the "all" button through the group fires the listener registered just above,
		// which sets liveTextEventType to -1 as the starting filter.
		if (radarViewHolder.rgLiveTxtSwitch.getCheckedRadioButtonId() != R.id.rbTxtLive_all) {
			radarViewHolder.rgLiveTxtSwitch.check(R.id.rbTxtLive_all);
		}
	}

	/**
	 * Picks the header layout and first requests from sport and status. Football always requests
	 * the radar and the lineup, requests live text only while playing, and requests statistics
	 * once started. Basketball hides the radar and the filter, requests live text only while
	 * playing, requests best players and statistics once started, and always requests the lineup.
	 */
	private void initDataTransmission() {
		if (matchType == 1) {

			// Live text radar
			holderList.get(0).hasData = false;
			getMatchCenterServer().getRadarLiveUrl(matchItem.betId,
					RESULT_LIVE_RADAR);
			if (MatchUtil.isNotStart(matchItem)) {

				// If the status of this match is "Not Started", the layout
				// should be set "match is not started" fragment
				radarViewHolder.btnMoreLiveTxt.setVisibility(View.GONE);
				radarViewHolder.vLiveTxtContainer.setVisibility(View.GONE);
				radarViewHolder.noDataBeforeMatch.setVisibility(View.VISIBLE);
				// Before kick-off only the waiting view shows. The timer may still start the
				// refresh if kick-off is close.
				getRefreshTimerReady();
			} else if (MatchUtil.isPlaying(matchItem)) {

				// If match is playing, call Http request to get live contents
				radarViewHolder.btnMoreLiveTxt.setVisibility(View.VISIBLE);
				radarViewHolder.vLiveTxtContainer.setVisibility(View.VISIBLE);
				radarViewHolder.vLiveScorePanel.setVisibility(View.GONE);
				// The first live text page is requested here. Later pages come from the refresh
				// task once it runs.
				getMatchCenterServer().getMatchLiveText(matchItem.betId,
						1, LIVE_TEXT_COUNT_PER_PAGE, RESULT_LVE_TEXT);
				getRefreshTimerReady();
			} else if (MatchUtil.willNotStart(matchItem)) {
				radarViewHolder.btnMoreLiveTxt.setVisibility(View.GONE);
				radarViewHolder.vLiveTxtContainer.setVisibility(View.GONE);
			} else {

				// Set score panel
				radarViewHolder.btnMoreLiveTxt.setVisibility(View.VISIBLE);
				// Any other status shows the score panel filled from matchItem instead of live
				// text.
				radarViewHolder.vLiveScorePanel.setVisibility(View.VISIBLE);
				radarViewHolder.vLiveTxtContainer.setVisibility(View.GONE);
				initScoreBoardFT();
			}

			// Live team statistics
			if (MatchUtil.isNotStart(matchItem)) {
				holderList.get(1).hasData = false;
			} else {
				getMatchCenterServer().getMatchStatistics(matchItem.betId,
						RESULT_LIVE_TEAM_STAT);
			}

			// Live team lineup
			getMatchCenterServer().getMatchLineup(matchItem.betId,
					RESULT_LIVE_TEAM_LINEUP);
		} else if (matchType == 2) {
			// Live text radar is hidden for basketball
			radarViewHolder.webRadarContainer.setVisibility(View.GONE);
			radarViewHolder.vLiveScorePanel.setVisibility(View.GONE);
			radarViewHolder.rgLiveTxtSwitch.setVisibility(View.GONE);
			if (MatchUtil.isNotStart(matchItem)) {
				radarViewHolder.btnMoreLiveTxt.setVisibility(View.GONE);
				radarViewHolder.vLiveTxtContainer.setVisibility(View.GONE);
				radarViewHolder.noDataBeforeMatch.setVisibility(View.VISIBLE);
				// For basketball the refresh is armed for a not-started match and for a match
				// already playing.
				getRefreshTimerReady();
			} else if (MatchUtil.isPlaying(matchItem)) {
				radarViewHolder.btnMoreLiveTxt.setVisibility(View.VISIBLE);
				radarViewHolder.vLiveTxtContainer.setVisibility(View.VISIBLE);
				getMatchCenterServer().getBasketMatchLiveText(matchItem.betId,
						1, LIVE_TEXT_COUNT_PER_PAGE, RESULT_LVE_TEXT);
				getRefreshTimerReady();
			} else if (!MatchUtil.willNotStart(matchItem)) {
				radarViewHolder.btnMoreLiveTxt.setVisibility(View.VISIBLE);
				radarViewHolder.vLiveTxtContainer.setVisibility(View.GONE);
			} else {
				radarViewHolder.btnMoreLiveTxt.setVisibility(View.GONE);
				radarViewHolder.vLiveTxtContainer.setVisibility(View.GONE);
			}

			// Live MVP
			if (isMvpNeeded(matchItem.leagueId)) {
				if (MatchUtil.isNotStart(matchItem)) {
					holderList.get(0).hasData = false;
				} else {
					getMatchCenterServer().getBasketMatchMvp(matchItem.betId,
							RESULT_LIVE_MVP);
				}
			} else {
				holderList.get(0).hasData = false;
			}

			// Live team statistics
			if (MatchUtil.isNotStart(matchItem)) {
				holderList.get(1).hasData = false;
			} else {
				getMatchCenterServer().getBasketMatchStat(matchItem.betId,
						RESULT_LIVE_TEAM_STAT);
			}

			// Live team lineup
			getMatchCenterServer().getBasketMatchLineup(matchItem.betId,
					RESULT_LIVE_TEAM_LINEUP);
		}
	}

	/**
	 * Writes half-time and full-time scores as "host:guest". For example, hostHalfScore 1 and
	 * guestHalfScore 0 give "1:0".
	 */
	private void initScoreBoardFT() {
		radarViewHolder.tvScore45Min.setText(matchItem.hostHalfScore + ":"
				+ matchItem.guestHalfScore);
		radarViewHolder.tvScore90Min.setText(matchItem.hostScore + ":"
				+ matchItem.guestScore);
		radarViewHolder.btnMoreLiveTxt.setVisibility(View.VISIBLE);
	}

	/**
	 * Decides when to start refreshing, using d = matchTime minus now. If d is 30,000 ms or less,
	 * which includes a match already running, the task starts at once. Between 30,000 and 600,000
	 * ms, a thread sleeps d minus 15,000 ms and then starts it. Further away, nothing is scheduled
	 * by this call. A time that fails to parse throws into the empty catch, so no timer starts.
	 */
	private void getRefreshTimerReady() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.getDefault());
		try {
			Date mDate = df.parse(matchItem.matchTime);
			long mTime = mDate.getTime();
			long curTime = System.currentTimeMillis();
			if (mTime - curTime <= 30000L) {
				// Start timer now!
				startRefreshTask();
			} else if (mTime - curTime <= 10 * 60 * 1000
					&& mTime - curTime > 30000L) {
				// Wait for more millisecond to start timer
				final long waitTime = mTime - curTime - 15000L;
				// An earlier waiting thread is interrupted before it is replaced, so at most one
				// delayed start is pending. The interrupt ends its sleep through the catch branch
				// without starting the task.
				if (timerThread != null
						&& (timerThread.isAlive() || timerThread.getState() == Thread.State.TIMED_WAITING)) {
					timerThread.interrupt();
				}
				timerThread = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(waitTime);
							// Runs on the background thread once the sleep completes.
							startRefreshTask();
						} catch (InterruptedException e) {
							Log.i("Timer Interrupt",
									"-------------timer end------------");
						}
					}
				});
				timerThread.start();
			}
			// else -> do nothing! wait for next time!
		} catch (Exception e) {
		}
	}

	/**
	 * Each call cancels any earlier task and starts a new one with a 10 s period, the first run
	 * after one period. The fragment's matchType is passed in and picks the football or basketball
	 * requests in doWhat.
	 */
	private void startRefreshTask() {
		// The old task is cancelled first so two refreshers are never left scheduled together.
		if (refreshTask != null) {
			refreshTask.cancel();
		}
		refreshTask = new LiveFragmentRefreshTask(REFRESH_TIMER, matchType);
		refreshTask.schedule(REFRESH_TIMER);
	}

	@Override
	protected void onDataLoaded(int returnCode, BaseBean bean) {
		super.onDataLoaded(returnCode, bean);
		String respMessage = bean == null ? null : bean.getRespMesg();
		if (StringTool.isNotNull(respMessage)) {
			Log.i("respMsg", respMessage);
		}
		if (respMessage == null) {
			return;
		}
		try {
			switch (returnCode) {
			case RESULT_LIVE_RADAR:
				RadarPackage radarPackage = JSONObject.parseObject(respMessage,
						RadarPackage.class);
				// A live value of "hide" hides the radar and skips the URL. Any other value, or
				// none, falls through to loading the URL when it is not empty.
				if (!StringTool.isNull(radarPackage.live)) {
					if (radarPackage.live.equals("hide")) {
						// hide container
						radarViewHolder.webRadarContainer.setVisibility(View.GONE);
						break;
					}
				}
				Log.i("Live Fragment Radar", "url: " + radarPackage.url);
				if (StringTool.isNotNull(radarPackage.url)) {
					Log.i("Live Fragment Radar", "WebView url loaded!");
					// show container
					radarViewHolder.webRadarContainer.setVisibility(View.VISIBLE);
					radarViewHolder.webviewRadar.loadUrl(radarPackage.url);
				}
				break;
			case RESULT_LVE_TEXT:
				if (matchType == 1) {
					LiveMatchBean ftBean = JSONObject.parseObject(respMessage,
							LiveMatchBean.class);
					// A missing or empty list hides the live text and its more button. Otherwise
					// extractLiveTextData keeps at most five rows.
					if (ftBean == null || ftBean.livePage == null
							|| ftBean.livePage.list == null
							|| ftBean.livePage.list.size() == 0) {
						radarViewHolder.vLiveTxtContainer.setVisibility(View.GONE);
						radarViewHolder.btnMoreLiveTxt.setVisibility(View.GONE);
						break;
					}
					extractLiveTextData(ftBean);
					// Setting the adapter again on each reply redraws the list with the rows just
					// rebuilt.
					radarViewHolder.adapterLiveTxt.setLiveData(liveTextList);
					radarViewHolder.ilvLiveTxt
							.setAdapter(radarViewHolder.adapterLiveTxt);
				} else if (matchType == 2) {
					BasketLiveMatchBean bkBean = JSONObject.parseObject(
							respMessage, BasketLiveMatchBean.class);
					if (bkBean == null || bkBean.liveInfo == null
							|| bkBean.liveInfo.list == null
							|| bkBean.liveInfo.list.size() == 0) {
						radarViewHolder.vLiveTxtContainer.setVisibility(View.GONE);
						radarViewHolder.btnMoreLiveTxt.setVisibility(View.GONE);
						break;
					}
					extractLiveTextData(bkBean);
					radarViewHolder.adapterLiveTxt.setLiveData(liveTextList);
					radarViewHolder.ilvLiveTxt
							.setAdapter(radarViewHolder.adapterLiveTxt);
				}
				break;
			case RESULT_LIVE_TEAM_STAT:
				MatchStatBean matchStatBean = JSONObject.parseObject(
						respMessage, MatchStatBean.class);
				// A reply is accepted when both football sides are present or the basketball
				// teamStat block is present. extractTeamStatData then picks the sport from whether
				// teamStat is null.
				if (matchStatBean != null
						&& (matchStatBean.guestStat != null && matchStatBean.hostStat != null || matchStatBean.teamStat != null)) {
					holderList.get(1).hasData = true;
					holderList.get(1).isUpdated = true;
					extractTeamStatData(matchStatBean);
					adapterMatchLiveFrag.setTeamStatList(teamStatList);
				} else {
					holderList.get(1).hasData = false;
				}
				// Group 1 is redrawn in both branches, so an empty reply also updates what is
				// shown.
				exlvMatchLiveFrag.updateViewByGroup(1, true);
				break;
			case RESULT_LIVE_TEAM_LINEUP:
				MatchLiveFragmentExlvAdapter.LiveTeamLineupListViewHolder holderLineup = (MatchLiveFragmentExlvAdapter.LiveTeamLineupListViewHolder) holderList
						.get(2);
				if (matchType == 1) {
					MatchLineupBean ftBean = JSONObject.parseObject(
							bean.getRespMesg(), MatchLineupBean.class);
					// Rows are rebuilt before the emptiness check. A null bean fails both
					// instanceof tests in extractTeamLineupData, so the lists are only cleared.
					// The group counts as having data only when both starting lists are non-empty.
					extractTeamLineupData(ftBean);
					if (ftBean == null || Utils.isEmpty(ftBean.hostFirstLineups)
							|| Utils.isEmpty(ftBean.guestFirstLineups)) {
						holderLineup.hasData = false;
					} else {
						holderLineup.hasData = true;
						holderLineup.isUpdated = true;
						holderLineup.liveTeamLineups.get(0).isLineupUpdated = true;
						holderLineup.liveTeamLineups.get(1).isLineupUpdated = true;
						adapterMatchLiveFrag
								.setStarterLineupList(starterLineupList);
						adapterMatchLiveFrag
								.setReserveLineupList(reserveLineupList);
					}
				} else if (matchType == 2) {
					BasketMatchPlayerBean bkBean = JSONObject.parseObject(
							bean.getRespMesg(), BasketMatchPlayerBean.class);
					// Same order as football. The group has data only when the whole nesting down
					// to both teamStarter lists is present and each list is non-empty.
					extractTeamLineupData(bkBean);
					if (bkBean == null || bkBean.resp == null
							|| bkBean.resp.playerList == null
							|| bkBean.resp.playerList.hostTeamPlayer == null
							|| bkBean.resp.playerList.awayTeamPlayer == null
							|| Utils.isEmpty(bkBean.resp.playerList.hostTeamPlayer.teamStarter)
							|| Utils.isEmpty(bkBean.resp.playerList.awayTeamPlayer.teamStarter)) {
						holderLineup.hasData = false;
					} else {
						holderLineup.hasData = true;
						holderLineup.isUpdated = true;
						holderLineup.liveTeamLineups.get(0).isLineupUpdated = true;
						holderLineup.liveTeamLineups.get(1).isLineupUpdated = true;
						adapterMatchLiveFrag
								.setStarterLineupList(starterLineupList);
						adapterMatchLiveFrag
								.setReserveLineupList(reserveLineupList);
					}
				}
				// Group 2 is redrawn whether or not data was found.
				exlvMatchLiveFrag.updateViewByGroup(2, true);
				break;
			case RESULT_LIVE_MVP:
				MatchMvpPlayerBean matchMvpPlayerBean = JSONObject
						.parseObject(respMessage, MatchMvpPlayerBean.class);
				hostMvpList = matchMvpPlayerBean.bestHostPlayer;
				guestMvpList = matchMvpPlayerBean.bestGuestPlayer;
				// The group is empty only when both sides lack best players. One non-empty side is
				// enough to show it.
				if ((hostMvpList == null || hostMvpList.size() == 0)
						&& (guestMvpList == null || guestMvpList.size() == 0)) {
					holderList.get(0).hasData = false;
				} else {
					holderList.get(0).hasData = true;
					holderList.get(0).isUpdated = true;
					adapterMatchLiveFrag.setHostMvpList(hostMvpList);
					adapterMatchLiveFrag.setGuestMvpList(guestMvpList);
				}
				exlvMatchLiveFrag.updateViewByGroup(0, true);
				break;
			}

			// Runs after every handled code. With no group holding data, the no-data view appears
			// only for a started match. As soon as any group has data, it is hidden.
			if (checkAllHolderState() == false) {
				if (!MatchUtil.isNotStart(matchItem)) {
					radarViewHolder.noDataWithMatch.setVisibility(View.VISIBLE);
				}
			} else {
				radarViewHolder.noDataWithMatch.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true as soon as one group has data, and false for an empty list or when every
	 * hasData flag is false. The header holder is not part of this list.
	 */
	private boolean checkAllHolderState() {
		boolean result = false;
		for (int i = 0; i < holderList.size(); i++) {
			if (holderList.get(i).hasData) {
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	public void reset() {
	}

	@Override
	public void refresh() {
	}

	@Override
	public void onDestroy() {
		// Stops the delayed-start thread and the periodic task before the fragment goes, then
		// releases the WebView before the super call.
		if (timerThread != null) {
			timerThread.interrupt();
		}
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		radarViewHolder.webviewRadar.destroy();
		super.onDestroy();
	}

	/**
	 * Rebuilds liveTextList from either bean type, keeping the first five entries at most: a list
	 * of 8 gives 5 rows and a list of 3 gives 3. Football rows take id, minute and event type from
	 * each entry, so phraseTime 23 becomes the title "23'". Basketball rows use the index as id
	 * and event type -1. The caller has already rejected null and empty lists.
	 */
	private void extractLiveTextData(BaseBean dataBean) {
		if (liveTextList == null) {
			liveTextList = new ArrayList<LiveTextItem>();
		} else {
			liveTextList.clear();
		}
		if (dataBean instanceof LiveMatchBean) {
			LiveMatchBean ftBean = (LiveMatchBean) dataBean;
			for (int i = 0; i < (ftBean.livePage.list.size() > 5 ? 5
					: ftBean.livePage.list.size()); i++) {
				LiveMatchBean.LivePageItem pageItem = ftBean.livePage.list
						.get(i);
				LiveTextItem item = new LiveTextItem();
				item.textId = "liveTxt: " + pageItem.phrasesId;
				item.textTitle = pageItem.phraseTime + "'";
				item.textEventType = pageItem.eventType;
				item.textContent = pageItem.phraseText;
				liveTextList.add(item);
			}
		} else if (dataBean instanceof BasketLiveMatchBean) {
			BasketLiveMatchBean bkBean = (BasketLiveMatchBean) dataBean;
			for (int i = 0; i < (bkBean.liveInfo.list.size() > 5 ? 5
					: bkBean.liveInfo.list.size()); i++) {
				BasketLiveMatchBean.LiveCell liveCell = bkBean.liveInfo.list
						.get(i);
				LiveTextItem item = new LiveTextItem();
				item.textId = "liveTxt: " + i;
				item.textTitle = liveCell.title;
				// No case in setTextContent matches -1, so basketball rows always get the plain
				// icon.
				item.textEventType = -1;
				item.textContent = liveCell.liveInfo;
				liveTextList.add(item);
			}
		}
	}

	/**
	 * Clears the statistic rows, then chooses the sport: a null teamStat means the reply is
	 * football and its host and guest stats are used.
	 */
	private void extractTeamStatData(MatchStatBean dataBean) {
		if (teamStatList == null) {
			teamStatList = new ArrayList<MatchLiveFragmentExlvAdapter.TeamStatItem>();
		} else {
			teamStatList.clear();
		}
		if (dataBean.teamStat == null) {
			// is Football
			MatchStatBean.FootballStat hostStat = dataBean.hostStat;
			MatchStatBean.FootballStat guestStat = dataBean.guestStat;
			inputFootballStatData(hostStat, guestStat);
		} else {
			// is Basketball
			MatchStatBean.BasketballStat hostStat = dataBean.teamStat.hostTeamStat;
			MatchStatBean.BasketballStat guestStat = dataBean.teamStat.awayTeamStat;
			inputBasketballStatData(hostStat, guestStat);
		}
	}

	/**
	 * Clears both lineup lists, then fills them from whichever bean type is passed. A null bean,
	 * or one missing its nested player list, leaves both lists empty.
	 */
	private void extractTeamLineupData(BaseBean dataBean) {
		if (starterLineupList == null) {
			starterLineupList = new ArrayList<MatchLiveFragmentExlvAdapter.LineupItem>();
		} else {
			starterLineupList.clear();
		}
		if (reserveLineupList == null) {
			reserveLineupList = new ArrayList<MatchLiveFragmentExlvAdapter.LineupItem>();
		} else {
			reserveLineupList.clear();
		}
		if (dataBean instanceof MatchLineupBean) {
			MatchLineupBean ftBean = (MatchLineupBean) dataBean;
			if (ftBean != null) {
				inputFootballLineupData(ftBean);
			}
		} else if (dataBean instanceof BasketMatchPlayerBean) {
			BasketMatchPlayerBean bkBean = (BasketMatchPlayerBean) dataBean;
			if (bkBean != null && bkBean.resp != null
					&& bkBean.resp.playerList != null) {
				inputBasketballLineupData(bkBean);
			}
		}
	}

	/**
	 * Adds one row per football statistic in a fixed order, and only when both sides are 0 or
	 * more, so a negative value on either side drops that row. Possession is also stored as a
	 * fraction, so 60 becomes 0.6.
	 */
	private void inputFootballStatData(
			MatchStatBean.FootballStat hostStat,
			MatchStatBean.FootballStat guestStat) {
		if (hostStat.ballPossession >= 0 && guestStat.ballPossession >= 0) {
			MatchLiveFragmentExlvAdapter.TeamStatItem item = new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"控球率", hostStat.ballPossession, guestStat.ballPossession);
			item.setItemPercentage(hostStat.ballPossession / 100f,
					guestStat.ballPossession / 100f);
			teamStatList.add(item);
		}
		// The shots row sums on-target and off-target shots for each side. For example, 4 and 3
		// give 7.
		if (hostStat.shotsOnGoal + hostStat.shotsOffGoal >= 0
				&& guestStat.shotsOnGoal + guestStat.shotsOffGoal >= 0) {
			teamStatList
					.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
							"射门", hostStat.shotsOnGoal + hostStat.shotsOffGoal,
							guestStat.shotsOnGoal + guestStat.shotsOffGoal));
		}
		if (hostStat.shotsOnGoal >= 0 && guestStat.shotsOnGoal >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"射正", hostStat.shotsOnGoal, guestStat.shotsOnGoal));
		}
		if (hostStat.shotsOffGoal >= 0 && guestStat.shotsOffGoal >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"射偏", hostStat.shotsOffGoal, guestStat.shotsOffGoal));
		}
		if (hostStat.cornerKicks >= 0 && guestStat.cornerKicks >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"角球", hostStat.cornerKicks, guestStat.cornerKicks));
		}
		if (hostStat.freeKicks >= 0 && guestStat.freeKicks >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"任意球", hostStat.freeKicks, guestStat.freeKicks));
		}
		if (hostStat.goalKicks >= 0 && guestStat.goalKicks >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"球门球", hostStat.goalKicks, guestStat.goalKicks));
		}
		if (hostStat.throwIns >= 0 && guestStat.throwIns >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"界外球", hostStat.throwIns, guestStat.throwIns));
		}
		if (hostStat.offSides >= 0 && guestStat.offSides >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"越位", hostStat.offSides, guestStat.offSides));
		}
		if (hostStat.goalKeeperSaves >= 0 && guestStat.goalKeeperSaves >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"扑救", hostStat.goalKeeperSaves, guestStat.goalKeeperSaves));
		}
		if (hostStat.fouls >= 0 && guestStat.fouls >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"犯规", hostStat.fouls, guestStat.fouls));
		}
		if (hostStat.yellowCard >= 0 && guestStat.yellowCard >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"黄牌", hostStat.yellowCard, guestStat.yellowCard));
		}
		if (hostStat.yellowRedCard >= 0 && guestStat.yellowRedCard >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"黄红牌", hostStat.yellowRedCard, guestStat.yellowRedCard));
		}
		if (hostStat.redCard >= 0 && guestStat.redCard >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"红牌", hostStat.redCard, guestStat.redCard));
		}
		if (hostStat.missingPlayerCount >= 0
				&& guestStat.missingPlayerCount >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"伤停", hostStat.missingPlayerCount,
					guestStat.missingPlayerCount));
		}
	}

	/**
	 * Basketball rows are kept when either side is 0 or more. Each percentage row stores attempts
	 * as its values and hits divided by attempts as its fraction, so 45 of 90 gives 0.5. Zero
	 * attempts yields 0 instead of dividing by zero.
	 */
	private void inputBasketballStatData(
			MatchStatBean.BasketballStat hostStat,
			MatchStatBean.BasketballStat guestStat) {
		MatchLiveFragmentExlvAdapter.TeamStatItem item = new MatchLiveFragmentExlvAdapter.TeamStatItem(
				"投篮命中率", hostStat.shoot, guestStat.shoot);
		item.setItemPercentage(hostStat.shoot == 0 ? 0 : hostStat.shootHit * 1f
				/ hostStat.shoot,
				guestStat.shoot == 0 ? 0 : guestStat.shootHit * 1f
						/ guestStat.shoot);
		if (guestStat.shoot >= 0 || hostStat.shoot >= 0) {
			teamStatList.add(item);
		}
		item = new MatchLiveFragmentExlvAdapter.TeamStatItem("三分命中率",
				hostStat.shoot3, guestStat.shoot3);
		item.setItemPercentage(hostStat.shoot3 == 0 ? 0 : hostStat.shoot3Hit
				* 1f / hostStat.shoot3,
				guestStat.shoot3 == 0 ? 0 : guestStat.shoot3Hit * 1f
						/ guestStat.shoot3);
		if (guestStat.shoot3 >= 0 || hostStat.shoot3 >= 0) {
			teamStatList.add(item);
		}
		item = new MatchLiveFragmentExlvAdapter.TeamStatItem("罚球命中率",
				hostStat.freeThrow, guestStat.freeThrow);
		item.setItemPercentage(hostStat.freeThrow == 0 ? 0
				: hostStat.freeThrowHit * 1f / hostStat.freeThrow,
				guestStat.freeThrow == 0 ? 0 : guestStat.freeThrowHit * 1f
						/ guestStat.freeThrow);
		if (guestStat.freeThrow >= 0 || hostStat.freeThrow >= 0) {
			teamStatList.add(item);
		}
		// Rebounds are offensive plus defensive for each side. For example, 10 and 25 give 35.
		if (guestStat.attRebound + guestStat.defRebound >= 0
				|| hostStat.attRebound + hostStat.defRebound >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"篮板", hostStat.attRebound + hostStat.defRebound,
					guestStat.attRebound + guestStat.defRebound));
		}
		if (guestStat.assist >= 0 || hostStat.assist >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"助攻", hostStat.assist, guestStat.assist));
		}
		if (guestStat.steal >= 0 || hostStat.steal >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"抢断", hostStat.steal, guestStat.steal));
		}
		if (guestStat.block >= 0 || hostStat.block >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"盖帽", hostStat.block, guestStat.block));
		}
		if (guestStat.foul >= 0 || hostStat.foul >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"犯规", hostStat.foul, guestStat.foul));
		}
		if (guestStat.misplay >= 0 || hostStat.misplay >= 0) {
			teamStatList.add(new MatchLiveFragmentExlvAdapter.TeamStatItem(
					"失误", hostStat.misplay, guestStat.misplay));
		}
	}

	/**
	 * Pairs host and guest players by index into shared rows, using the longer list as the row
	 * count. With 11 host and 10 guest starters there are 11 rows, and the last one has no guest
	 * player. Each block runs only when both of its lists are non-null.
	 */
	private void inputFootballLineupData(MatchLineupBean ftBean) {
		if (ftBean.hostFirstLineups != null && ftBean.guestFirstLineups != null) {
			int len = Math.max(ftBean.hostFirstLineups.size(),
					ftBean.guestFirstLineups.size());
			for (int i = 0; i < len; i++) {
				MatchLiveFragmentExlvAdapter.LineupItem item = new MatchLiveFragmentExlvAdapter.LineupItem();
				if (i < ftBean.hostFirstLineups.size()) {
					MatchLineupBean.Lineup lineup = ftBean.hostFirstLineups
							.get(i);
					MatchLiveFragmentExlvAdapter.LineupPlayer player = new MatchLiveFragmentExlvAdapter.LineupPlayer();
					player.playerName = lineup.playerName;
					player.playerPosition = lineup.playerPosition;
					player.playerNumber = lineup.shirtNumber;
					item.hostPlayer = player;
				}
				if (i < ftBean.guestFirstLineups.size()) {
					MatchLineupBean.Lineup lineup = ftBean.guestFirstLineups
							.get(i);
					MatchLiveFragmentExlvAdapter.LineupPlayer player = new MatchLiveFragmentExlvAdapter.LineupPlayer();
					player.playerName = lineup.playerName;
					player.playerPosition = lineup.playerPosition;
					player.playerNumber = lineup.shirtNumber;
					item.guestPlayer = player;
				}
				item.isStarter = true;
				starterLineupList.add(item);
			}
		}
		if (ftBean.hostSecondLineups != null
				&& ftBean.guestSecondLineups != null) {
			int len = Math.max(ftBean.hostSecondLineups.size(),
					ftBean.guestSecondLineups.size());
			for (int i = 0; i < len; i++) {
				MatchLiveFragmentExlvAdapter.LineupItem item = new MatchLiveFragmentExlvAdapter.LineupItem();
				if (i < ftBean.hostSecondLineups.size()) {
					MatchLineupBean.Lineup lineup = ftBean.hostSecondLineups
							.get(i);
					MatchLiveFragmentExlvAdapter.LineupPlayer player = new MatchLiveFragmentExlvAdapter.LineupPlayer();
					player.playerName = lineup.playerName;
					player.playerPosition = lineup.playerPosition;
					player.playerNumber = lineup.shirtNumber;
					item.hostPlayer = player;
				}
				if (i < ftBean.guestSecondLineups.size()) {
					MatchLineupBean.Lineup lineup = ftBean.guestSecondLineups
							.get(i);
					MatchLiveFragmentExlvAdapter.LineupPlayer player = new MatchLiveFragmentExlvAdapter.LineupPlayer();
					player.playerName = lineup.playerName;
					player.playerPosition = lineup.playerPosition;
					player.playerNumber = lineup.shirtNumber;
					item.guestPlayer = player;
				}
				item.isStarter = false;
				reserveLineupList.add(item);
			}
		}
	}

	/**
	 * Same pairing as football, using teamStarter for starters and teamReserve for reserves. Each
	 * block needs both teams and both of their lists to be non-null.
	 */
	private void inputBasketballLineupData(BasketMatchPlayerBean bkBean) {
		if (bkBean.resp.playerList.hostTeamPlayer != null
				&& bkBean.resp.playerList.hostTeamPlayer.teamStarter != null
				&& bkBean.resp.playerList.awayTeamPlayer != null
				&& bkBean.resp.playerList.awayTeamPlayer.teamStarter != null) {
			int len = Math.max(
					bkBean.resp.playerList.hostTeamPlayer.teamStarter.size(),
					bkBean.resp.playerList.awayTeamPlayer.teamStarter.size());
			for (int i = 0; i < len; i++) {
				MatchLiveFragmentExlvAdapter.LineupItem item = new MatchLiveFragmentExlvAdapter.LineupItem();
				if (i < bkBean.resp.playerList.hostTeamPlayer.teamStarter.size()) {
					BasketMatchPlayerBean.PlayerInfo info = bkBean.resp.playerList.hostTeamPlayer.teamStarter
							.get(i);
					MatchLiveFragmentExlvAdapter.LineupPlayer player = new MatchLiveFragmentExlvAdapter.LineupPlayer();
					player.playerName = info.playerName;
					player.playerPosition = info.position;
					player.playerNumber = info.playerNumber;
					item.hostPlayer = player;
				}
				if (i < bkBean.resp.playerList.awayTeamPlayer.teamStarter.size()) {
					BasketMatchPlayerBean.PlayerInfo info = bkBean.resp.playerList.awayTeamPlayer.teamStarter
							.get(i);
					MatchLiveFragmentExlvAdapter.LineupPlayer player = new MatchLiveFragmentExlvAdapter.LineupPlayer();
					player.playerName = info.playerName;
					player.playerPosition = info.position;
					player.playerNumber = info.playerNumber;
					item.guestPlayer = player;
				}
				item.isStarter = true;
				starterLineupList.add(item);
			}
		}
		if (bkBean.resp.playerList.hostTeamPlayer != null
				&& bkBean.resp.playerList.hostTeamPlayer.teamReserve != null
				&& bkBean.resp.playerList.awayTeamPlayer != null
				&& bkBean.resp.playerList.awayTeamPlayer.teamReserve != null) {
			int len = Math.max(
					bkBean.resp.playerList.hostTeamPlayer.teamReserve.size(),
					bkBean.resp.playerList.awayTeamPlayer.teamReserve.size());
			for (int i = 0; i < len; i++) {
				MatchLiveFragmentExlvAdapter.LineupItem item = new MatchLiveFragmentExlvAdapter.LineupItem();
				if (i < bkBean.resp.playerList.hostTeamPlayer.teamReserve.size()) {
					BasketMatchPlayerBean.PlayerInfo info = bkBean.resp.playerList.hostTeamPlayer.teamReserve
							.get(i);
					MatchLiveFragmentExlvAdapter.LineupPlayer player = new MatchLiveFragmentExlvAdapter.LineupPlayer();
					player.playerName = info.playerName;
					player.playerPosition = info.position;
					player.playerNumber = info.playerNumber;
					item.hostPlayer = player;
				}
				if (i < bkBean.resp.playerList.awayTeamPlayer.teamReserve.size()) {
					BasketMatchPlayerBean.PlayerInfo info = bkBean.resp.playerList.awayTeamPlayer.teamReserve
							.get(i);
					MatchLiveFragmentExlvAdapter.LineupPlayer player = new MatchLiveFragmentExlvAdapter.LineupPlayer();
					player.playerName = info.playerName;
					player.playerPosition = info.position;
					player.playerNumber = info.playerNumber;
					item.guestPlayer = player;
				}
				item.isStarter = false;
				reserveLineupList.add(item);
			}
		}
	}

	/**
	 * Returns true only for the NBA, CBA and WNBA league ids.
	 */
	private boolean isMvpNeeded(long id) {
		if (id == NBA_ID_CODE || id == CBA_ID_CODE || id == WNBA_ID_CODE) {
			return true;
		} else {
			return false;
		}
	}

	private void toLiveDetail() {
	}

	/**
	 * Opens the player statistic screen with the match and both team names as extras.
	 */
	private void toPlayerStatDetail() {
		Intent intent = new Intent(baseUI, BasketMatchDetailStatisticUI.class);
		intent.putExtra(MatchAcceptFragment.EXTRA_MATCH_ITEM, matchItem);
		intent.putExtra("hostName", matchItem.hostTeamName);
		intent.putExtra("awayName", matchItem.awayTeamName);
		baseUI.startActivity(intent);
	}

	/**
	 * One row of the header live text: id, title, event type and text.
	 */
	private class LiveTextItem {
		String textId;
		String textTitle;
		int textEventType;
		String textContent;
	}

	private class LiveTextListAdapter extends BaseAdapter {

		private List<LiveTextItem> liveData;

		public void setLiveData(List<LiveTextItem> liveData) {
			this.liveData = liveData;
		}

		@Override
		public int getCount() {
			// Reports 0 rows until setLiveData has supplied a list.
			return liveData == null ? 0 : liveData.size();
		}

		@Override
		public Object getItem(int position) {
			// A position at or past the end gives null.
			return liveData != null && liveData.size() > position ? liveData.get(position)
					: null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row through the holder stored in its tag. A binding error is
			// printed, and the view is returned as it was.
			LiveTxtInnerHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(baseUI).inflate(
						R.layout.matchcenter_live_modified_child_txt_live_item,
						null);
				holder = new LiveTxtInnerHolder();
				loadViews(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (LiveTxtInnerHolder) convertView.getTag();
			}
			try {
				LiveTextItem textItem = liveData.get(position);
				setTextContent(holder, textItem);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		private void loadViews(LiveTxtInnerHolder holder, View convertView) {
			if (holder == null) {
				holder = new LiveTxtInnerHolder();
			}
			holder.tvLiveTitle = (TextView) convertView
					.findViewById(R.id.tvTimeLiveTxt);
			holder.tvLiveContent = (TextView) convertView
					.findViewById(R.id.tvContentLiveTxt);
			holder.ivLiveEvent = (ImageView) convertView
					.findViewById(R.id.ivEventIconLiveTxt);
			holder.ivNormalEvent = (ImageView) convertView
					.findViewById(R.id.ivNormalIconLiveTxt);
		}

		/**
		 * Event types 1, 3 and 4 show their matching icon and hide the plain one. Any other type
		 * shows the plain icon. Both visibilities are set every time because recycled rows keep
		 * their previous state.
		 */
		private void setTextContent(LiveTxtInnerHolder holder, LiveTextItem item) {
			holder.tvLiveTitle.setText(item.textTitle);
			holder.tvLiveContent.setText(item.textContent);
			boolean bgVisble = true;
			int resId = 0;
			switch (item.textEventType) {
			case 1: // goal
				resId = R.drawable.matchcenter_live_ball_sel;
				break;
			case 3: // card
				resId = R.drawable.matchcenter_live_card_sel;
				break;
			case 4: // change
				resId = R.drawable.matchcenter_live_change_sel;
				break;
			default:
				bgVisble = false;
				break;
			}
			if (bgVisble) {
				holder.ivNormalEvent.setVisibility(View.GONE);
				holder.ivLiveEvent.setVisibility(View.VISIBLE);
				holder.ivLiveEvent.setImageResource(resId);
			} else {
				holder.ivLiveEvent.setVisibility(View.GONE);
				holder.ivNormalEvent.setVisibility(View.VISIBLE);
			}
		}

		private class LiveTxtInnerHolder {
			TextView tvLiveTitle;
			TextView tvLiveContent;
			ImageView ivLiveEvent;
			ImageView ivNormalEvent;
		}
	}

	/**
	 * Header holder, kept apart from holderList, so checkAllHolderState never counts it.
	 */
	private class LiveTxtRadarViewHolder extends
			MatchLiveFragmentExlvAdapter.LiveViewHolder {
		View vLiveTxtRadar;
		View webRadarContainer;
		WebView webviewRadar;
		View vLiveScorePanel;
		InnerListView ilvLiveTxt;
		View vLiveTxtContainer;
		RadioGroup rgLiveTxtSwitch;
		RadioButton rbTxtAll;
		RadioButton rbTxtGoal;
		RadioButton rbTxtChange;
		RadioButton rbTxtCard;
		TextView tvScore45Min;
		TextView tvScore90Min;
		View noDataBeforeMatch;
		View noDataWithMatch;
		View btnMoreLiveTxt;
		LiveTextListAdapter adapterLiveTxt;
	}

	/**
	 * Reply of the radar request: the URL to load and a live flag that can hide the radar.
	 */
	private static class RadarPackage extends BaseBean {
		public String url;
		public String live;
	}

	/**
	 * Periodic request task. refreshType is the matchType fixed when the task is created.
	 */
	private class LiveFragmentRefreshTask extends AutoTimeTask {

		int refreshType;

		public LiveFragmentRefreshTask(long timePeriod, int type) {
			super(timePeriod);
			refreshType = type;
		}

		@Override
		public void doWhat() {
			// Skips the run when there is no match to request for.
			if (matchItem == null) {
				return;
			}

			// Football repeats live text with the chosen event filter, plus statistics. Basketball
			// repeats live text, statistics and, for the three leagues, best players.
			if (refreshType == 1) {
				getMatchCenterServer().getMatchLiveText(
						matchItem.betId,
						1,
						LIVE_TEXT_COUNT_PER_PAGE, liveTextEventType,
						RESULT_LVE_TEXT);
				getMatchCenterServer().getMatchStatistics(matchItem.betId,
						RESULT_LIVE_TEAM_STAT);
			} else if (refreshType == 2) {
				getMatchCenterServer().getBasketMatchLiveText(
						matchItem.betId,
						1,
						LIVE_TEXT_COUNT_PER_PAGE, RESULT_LVE_TEXT);
				getMatchCenterServer().getBasketMatchStat(matchItem.betId,
						RESULT_LIVE_TEAM_STAT);
				if (isMvpNeeded(matchItem.leagueId)) {
					getMatchCenterServer().getBasketMatchMvp(matchItem.betId,
							RESULT_LIVE_MVP);
				}
			}
		}
	}
}

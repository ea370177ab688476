/*
 * Basketball match detail screen built on BaseGuessLiveDetailUI. It sets up the shared
 * matchTopView for the basketball score table. When bindRaceDetails receives a race, it fills in
 * the team names, the whole-game score, the per-quarter scores, a status label and the footer
 * balance. It then reorders the race's questions and binds them to a JcBasketballAdapter. The
 * first bind creates the adapter and sets isAutoRefresh; later binds reuse it and move the
 * question whose id is stored as "stickToTopId" to the top. Auto refresh runs between onResume and
 * onPause, and exitWithClearData removes the stored pinned id and per-option odds keys.
 */
package com.cysabex.widget.guesslive.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.cysabex.widget.guesslive.adapter.JcBasketballAdapter;
import com.cysabex.widget.guesslive.bean.JcRace;
import com.cysabex.widget.guesslive.bean.JcSubject;
import com.cysabex.widget.guesslive.bean.JcSubjectOption;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.lotterycontrol.refresh.XListView;
import com.cysabex.widget.scorelive.R;
import com.cysabex.widget.view.MatchTopView;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.StringTool;

import java.util.List;

/**
 * 联赛直播竞彩蓝球篮球详情页面
 */
public class GuessLiveLcDetailUI extends BaseGuessLiveDetailUI implements MatchTopView.MatchTopViewCallBack {
	/**
	 * Also handed to the base class as mView in initViews.
	 */
	private XListView mListView;
	/** 篮球适配器 */
	private JcBasketballAdapter mJcBasAdapter;
	/** 是否已经收缩 */
	private boolean isFolded = false;
	/** 竞猜题目列表 */
	private List<JcSubject> mJcSubjectsList;

	/**
	 * The views are set up before the detail data is requested, so the later binds find
	 * matchTopView and mListView ready.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guess_live_guess_detail_lc_ui);
		initViews();
		setClickListener();
		getGuessLiveDetailData();
		changeFooterStatus();
	}

	/**
	 * Runs the base setup first and then switches the top view to the basketball table, with no
	 * exchange entry.
	 */
	protected void initViews() {
		super.initViews();
		mListView = (XListView) findViewById(R.id.mListView);
		matchTopView.setTopTitle("篮球赛事竞猜详情");
		matchTopView.setIncludeDetailUiZcTopTable(false);
		matchTopView.setIncludeDetailUiLcTopTable(true);
		matchTopView.setJiaoyisuoEnter(false);
		matchTopView.setMatchTopViewCallBack(this);
		mView = mListView;
	}

	@Override
	public void updateMatchEvent() {
		getLcMatchEvent();
	}

	@Override
	public void bindRaceDetails(JcRace jcRace, String frozen) {
		if (jcRace != null) {
			String guestTeam = StringTool.getNotNullStr(jcRace.guestTeam);
			String homeTeam = StringTool.getNotNullStr(jcRace.homeTeam);
			String teamScore = StringTool.getNotNullStr(jcRace.wholescore);
			String guestScore;
			String homeScore;
			//实时比分更新
			String[] score = teamScore.split(":|：");
			if (score.length > 1) {
				guestScore = score[0];
				homeScore = score[1];
			} else {
				guestScore = "-";
				homeScore = "-";
			}
			// The home values are passed before the guest values.
			matchTopView.setTeamNameScore(true, homeTeam, guestTeam, homeScore, guestScore);
			GuessLiveUtils.loadTeamLogo(this, jcRace.homeTeamLogo, matchTopView.mImgRightTeam, context);
			GuessLiveUtils.loadTeamLogo(this, jcRace.guestTeamLogo, matchTopView.mImgLeftTeam, context);

			String eachInningScore = StringTool.getNotNullStr(jcRace.eachInningsScore);
			// Ten slots hold guest/home pairs for four quarters and overtime, and unused slots
			// stay empty and become "--". For example, "25:20^18:22" gives guest 25 and home 20
			// for the first quarter and 18 and 22 for the second, with "--" everywhere else.
			String[] section = new String[10];
			for (int i = 0; i < section.length; i++) {
				section[i] = "";
			}
			String[] inningSection = eachInningScore.split(":|：|\\^");
			System.arraycopy(inningSection, 0, section, 0, inningSection.length);

			String guestTeam1st = StringTool.getDefultNotNullStr(section[0], "--");
			String guestTeam2nd = StringTool.getDefultNotNullStr(section[2], "--");
			String guestTeam3rd = StringTool.getDefultNotNullStr(section[4], "--");
			String guestTeam4th = StringTool.getDefultNotNullStr(section[6], "--");
			String guestTeamOverTime = StringTool.getDefultNotNullStr(section[8], "--");
			String homeTeam1st = StringTool.getDefultNotNullStr(section[1], "--");
			String homeTeam2nd = StringTool.getDefultNotNullStr(section[3], "--");
			String homeTeam3rd = StringTool.getDefultNotNullStr(section[5], "--");
			String homeTeam4th = StringTool.getDefultNotNullStr(section[7], "--");
			String homeTeamOverTime = StringTool.getDefultNotNullStr(section[9], "--");

			matchTopView.setLcTeamName(guestTeam, homeTeam);
			matchTopView.setLcScorePerSection(guestTeam1st, guestTeam2nd, guestTeam3rd, guestTeam4th, guestTeamOverTime, homeTeam1st, homeTeam2nd,
					homeTeam3rd, homeTeam4th, homeTeamOverTime);
			int matchStatus = jcRace.matchStatus;

			// -50 and -53 show as finished. -51, 50, -52, -54 and -55 show the clock with "--"
			// scores. 51 to 54 are quarters one to four, 55 is half-time and 61 to 70 are
			// overtime. Any other status leaves the top view unchanged.
			switch (matchStatus) {
			case -50:
				// 完场
				matchTopView.setTeamSectionAndBg("完场", R.drawable.guess_live_progress_fourth);
				break;
			case -51:
			case 50:
				matchTopView.setTeamSectionAndBg("", R.drawable.guess_live_normal_clock);
				matchTopView.setTeamScore(true, "--", "--");
				break;
			case -52:
				matchTopView.setTeamSectionAndBg("", R.drawable.guess_live_normal_clock);
				matchTopView.setTeamScore(true, "--", "--");
				break;
			case -53:
				// 完场
				matchTopView.setTeamSectionAndBg("完场", R.drawable.guess_live_progress_fourth);
				break;
			case -54:
				matchTopView.setTeamSectionAndBg("", R.drawable.guess_live_normal_clock);
				matchTopView.setTeamScore(true, "--", "--");
				break;
			case -55:
				matchTopView.setTeamSectionAndBg("", R.drawable.guess_live_normal_clock);
				matchTopView.setTeamScore(true, "--", "--");
				break;
			case 51:
				// 第一节
				matchTopView.setTeamSectionAndBg("第一节", R.drawable.guess_live_progress_first);
				break;
			case 52:
				// 第二节
				matchTopView.setTeamSectionAndBg("第二节", R.drawable.guess_live_progress_second);
				break;
			case 53:
				// 第三节
				matchTopView.setTeamSectionAndBg("第三节", R.drawable.guess_live_progress_third);
				break;
			case 54:
				// 第四节
				matchTopView.setTeamSectionAndBg("第四节", R.drawable.guess_live_progress_fourth);
				break;
			case 55:
				// 中场
				matchTopView.setTeamSectionAndBg("中场", R.drawable.guess_live_time_bg);
				break;
			case 61:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
				// 加时
				matchTopView.setTeamSectionAndBg("加时", R.drawable.guess_live_progress_fourth);
				break;
			default:
				break;
			}

			// The footer is filled only when both user data and the money bean exist, and it shows
			// their sum: winningCurrency 100 plus receiveCurrency 20 shows "120".
			if (AppData.userData != null && GuessAppDate.moneyrcordbean != null) {
				footer.setFooterUserText(StringTool.getNotNullStr(GuessAppDate.moneyrcordbean.account));
				footer.setFooterBeansText(String.valueOf(GuessAppDate.moneyrcordbean.winningCurrency + GuessAppDate.moneyrcordbean.receiveCurrency));
			}
			bindSubjectDetails(jcRace);
		}
	}

	private void bindSubjectDetails(JcRace jcRace) {
		// Questions with status 1 or 2 go first, status above 2 goes after, and others are
		// dropped. The scan stops at the first null status, so everything from there on is
		// dropped. For example, statuses [3, 1, null, 2] become [1, 3].
		if (jcRace != null && jcRace.subjectList != null && jcRace.subjectList.size() != 0) {
			savedJcSubjectList_head.clear();
			savedJcSubjectList_foot.clear();
			int i;
			for (i = 0; i < jcRace.subjectList.size(); i++) {
				JcSubject jcSubject = jcRace.subjectList.get(i);
				if (jcSubject.status == null) {
					break;
				}
				if (jcSubject.status > 2) {
					savedJcSubjectList_foot.add(jcSubject);
				} else if (jcSubject.status == 1 || jcSubject.status == 2) {
					savedJcSubjectList_head.add(jcSubject);
				}
			}
			jcRace.subjectList.clear();
			jcRace.subjectList.addAll(savedJcSubjectList_head);
			jcRace.subjectList.addAll(savedJcSubjectList_foot);

			// 如果是刷新的话就追放之前置顶
			if (isAutoRefresh) {
				for (i = 0; i < jcRace.subjectList.size(); i++) {
					JcSubject jcSubject = jcRace.subjectList.get(i);
					if (jcSubject.id == GuessLiveUtils.getSharedData(context, "stickToTopId", 0L) && jcSubject.status < 3) {//置顶
						jcRace.subjectList.remove(i);
						jcRace.subjectList.add(0, jcSubject);
						break;
					}
				}
				mJcBasAdapter.setJcRace(jcRace);//追放置顶
				mJcBasAdapter.notifyDataSetChanged();
			} else {
				// The first bind creates the adapter and sets isAutoRefresh, so every later bind
				// takes the branch above; pull refresh is turned off and the footer is hidden.
				mJcBasAdapter = new JcBasketballAdapter(context, jcRace);
				isAutoRefresh = true;
				mListView.setAdapter(mJcBasAdapter);
				mListView.setPullRefreshEnable(false);
				mListView.setFooterViewGone();
				mJcBasAdapter.setListView(mListView);
			}
			// Kept so that exitWithClearData can find the option ids whose cached odds keys it
			// removes.
			mJcSubjectsList = jcRace.subjectList;

		} else {//没有竞猜
			// When the race has no questions, the no-data view is shown instead.
			mNoDataView.setVisibility(View.VISIBLE);
		}
	}

	protected void bindMatchEvent() {
		// Only the first entry of mLcMatchList is shown in the top view.
		if (mLcMatchList.size() > 0) {
			matchTopView.setLcLiveMessage(mLcMatchList.get(0));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Auto refresh stops while the screen is paused and restarts in onResume with
		// AutoRefreshtime.
		stopAutoRefreshingTask();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 页面刷新
		startAutoRefreshTask(AutoRefreshtime);
	}

	/**
	 * 退出时清除置顶和赔率缓存数据
	 */
	@Override
	protected void exitWithClearData() {
		// Removes the pinned id and six keys per option, committing each removal. Keys are the
		// prefix plus the option id, so option 5 gives "lastLeftOdds15".
		SharedPreferences.Editor editor = GuessLiveUtils.getEditor(context);
		editor.remove("stickToTopId").commit();
		if (mJcBasAdapter != null) {
			mJcBasAdapter.isBumpToTop = false;
		}
		if (mJcSubjectsList != null) {
			for (int i = 0; i < mJcSubjectsList.size(); i++) {
				List<JcSubjectOption> optionList = mJcSubjectsList.get(i).optionList;
				for (int j = 0; j < optionList.size(); j++) {
					editor.remove("lastLeftOdds1" + optionList.get(j).id).commit();
					editor.remove("lastRightOdds1" + optionList.get(j).id).commit();
					editor.remove("lastLeftOdds2" + optionList.get(j).id).commit();
					editor.remove("lastRightOdds2" + optionList.get(j).id).commit();
					editor.remove("lastLeftOpt" + optionList.get(j).id).commit();
					editor.remove("lastRightOpt" + optionList.get(j).id).commit();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void backCallBack() {
		exit();
	}

	@Override
	public void sectionCallBack() {
		// Toggles the basketball score table: the first tap hides it and the next tap shows it
		// again.
		if (isFolded) {
			isFolded = false;
			matchTopView.setIncludeDetailUiLcTopTable(true);
		} else {
			isFolded = true;
			matchTopView.setIncludeDetailUiLcTopTable(false);
		}
	}

	@Override
	public void jiaoyisuoEnterCallBack() {

	}

	@Override
	public void helpCallBack() {

	}
}

/*
 * Shows the live detail screen for one football match in a guessing feature. The screen creates
 * its views and loads the detail data on start. bindRaceDetails then fills the top banner, the
 * footer and the subject list. bindSubjectDetails sorts the subjects into head, second and foot
 * groups, rebuilds the race's list in that order and can move a pinned subject to the top before
 * passing the list to the adapter. Match events are drawn as small icons placed across the screen
 * width by minute, and auto refresh starts in onResume and stops in onPause.
 */
package com.cysabex.widget.guesslive.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.guesslive.adapter.GuessFootBallAdapter;
import com.cysabex.widget.guesslive.bean.JcRace;
import com.cysabex.widget.guesslive.bean.JcSubject;
import com.cysabex.widget.guesslive.bean.JcSubjectOption;
import com.cysabex.widget.guesslive.bean.MatchEventResponse;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.jiaoyisuo.ui.JiaoyisuoLiveDetailUI;
import com.cysabex.widget.scorelive.R;
import com.cysabex.widget.view.MatchTopView;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuessLiveZcDetailUI extends BaseGuessLiveDetailUI implements
MatchTopView.MatchTopViewCallBack {
	private ListView zc_listView;
	private GuessFootBallAdapter guessFootBallAdapter;
	/**
	 * Both ids stay 0 until a race is bound and a matching subject is found, and
	 * jiaoyisuoEnterCallBack opens the other screen only when both are non-zero.
	 */
	private int mJcSubjectId = 0,mRaceId = 0;
	/**
	 * Option maps are keyed by the string concatenation of raceId, subject id and option id, and
	 * oldSubObjMap keeps the snapshot from the bind before the latest one.
	 */
	public HashMap<String, JcSubjectOption> oldSubObjMap = new HashMap<String, JcSubjectOption>();
	public HashMap<String, JcSubjectOption> newSubObjMap = new HashMap<String, JcSubjectOption>();
	/**
	 * Starts true to match initViews, which starts the top table collapsed; sectionCallBack flips
	 * it.
	 */
	private boolean isFolded = true;
	public String frozen = null;
	private List<JcSubject> subjectList = new ArrayList<JcSubject>();
	private int jiaoyisuoSubjectFlag = 0;
	private List<JcSubject> newjcSubjects = new ArrayList<JcSubject>();
	/**
	 * Reset to true for each event bind, so the first icon of each side gets a half-width offset
	 * and later icons get a full-width offset.
	 */
	boolean isHomeFirst = true;
	boolean isGuestFirst = true;
	public static final boolean isOpenJiaoyisuo = true;
	public static final boolean isOpenLeverage = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because initViews looks up zc_listView in it.
		super.setContentView(R.layout.guess_live_zc_list);
		initViews();
		setClickListener();
		getGuessLiveDetailData();
		changeFooterStatus();
	}

	protected void initViews() {
		super.initViews();
		zc_listView = (ListView) findViewById(R.id.zc_listView);
		matchTopView.setTopTitle("足球赛事竞猜详情");
		matchTopView.setIncludeDetailUiZcTopTable(false);
		matchTopView.setIncludeDetailUiLcTopTable(false);
		matchTopView.setMatchTopViewCallBack(this);
		guessFootBallAdapter = new GuessFootBallAdapter(this, context);
		zc_listView.setAdapter(guessFootBallAdapter);
		mView = zc_listView;
	}

	public void updateMatchEvent() {
		getZcMatchEvent();
	}
	
	public void bindRaceDetails(JcRace jcRace, String frozen) {
		if (jcRace != null) {
			String guestTeam = StringTool.getNotNullStr(jcRace.guestTeam);
			String homeTeam = StringTool.getNotNullStr(jcRace.homeTeam);
			String teamScore = StringTool.getNotNullStr(jcRace.wholescore);
			mRaceId = jcRace.id;
			this.frozen = frozen;
			String f_score = "-", g_score = "-";
			// Splits on an ASCII or a full-width colon, so "2：1" gives "2" and "1"; an empty score
			// gives one element and both sides stay "-".
			String[] score = teamScore.split(":|：");
			if (score.length > 1) {
				f_score = score[0];
				g_score = score[1];
			}
			matchTopView.setTeamNameScore(false, homeTeam, guestTeam,
					f_score, g_score);
			GuessLiveUtils.loadTeamLogo(this, jcRace.homeTeamLogo,
					matchTopView.mImgLeftTeam, context);
			GuessLiveUtils.loadTeamLogo(this, jcRace.guestTeamLogo,
					matchTopView.mImgRightTeam, context);
			// Status codes -14 to -10 and 0 show dashes and the plain clock, -1 and 2 show fixed
			// labels, and 1, 3 and 4 show the minute; any other code leaves the section unchanged.
			int matchStatus = jcRace.matchStatus;
			switch (matchStatus) {
			case -14:
			case -13:
			case -12:
			case -11:
			case -10:
			case 0:
				matchTopView.setTeamScore(false, "--", "--");
				matchTopView.setTeamSectionAndBg("", R.drawable.guess_live_normal_clock);
				break;
			case -1:
				matchTopView.setTeamSectionAndBg("完场", R.drawable.guess_live_time_bg);
				break;
			case 1:
			case 3:
			case 4:
				String startedMinutes = "";
				// A minute like "45+2" is shown as it is, and a plain "30" gets an apostrophe
				// added, giving "30'".
				if (StringTool.isNotNull(jcRace.startedMinutes)
						&& jcRace.startedMinutes.contains("+")) {
					startedMinutes = StringTool.getNotNullStr(jcRace.startedMinutes);
				} else {
					startedMinutes = StringTool.getNotNullStr(jcRace.startedMinutes) + "'";
				}
				matchTopView.setTeamSectionAndBg(startedMinutes, R.drawable.guess_live_time_bg);
				break;
			case 2:
				matchTopView.setTeamSectionAndBg("中场", R.drawable.guess_live_time_bg);
				break;
			default:
				break;
			}
			// The footer is filled only when a user is logged in and the money record is loaded,
			// and the shown balance is winningCurrency plus receiveCurrency.
			if (AppData.userData != null&&GuessAppDate.moneyrcordbean!=null) {
				footer.setFooterUserText(StringTool.getNotNullStr(GuessAppDate.moneyrcordbean.account));
				footer.setFooterBeansText(String.valueOf(GuessAppDate.moneyrcordbean.winningCurrency+GuessAppDate.moneyrcordbean.receiveCurrency));
			}
			bindSubjectDetails(jcRace);
		}
	}

	private void bindSubjectDetails(JcRace jcRace) {
		// A null or empty list only shows the no-data view, and it returns before the maps, the
		// groups or the adapter are touched.
		if (jcRace == null || jcRace.subjectList == null
				|| jcRace.subjectList.size() == 0) {
			mNoDataView.setVisibility(View.VISIBLE);
			return;
		}
		// The snapshot is taken only when the last bind produced options, so a bind with no
		// options keeps the older snapshot.
		if (!newSubObjMap.isEmpty()) {
			oldSubObjMap.clear();
			oldSubObjMap.putAll(newSubObjMap);
		}
		newSubObjMap.clear();
		savedJcSubjectList_head.clear();
		savedJcSubjectList_foot.clear();
		savedJcSubjectList_second.clear();
		if (isOpenJiaoyisuo) {
			// checkSubjectList returns the same list object, so subjectList and jcRace.subjectList
			// are one list that getNewSubjectListDate later clears and refills.
			subjectList = checkSubjectList(jcRace.subjectList);
		} else {
			subjectList = jcRace.subjectList;
		}
		for (int i = 0; i < subjectList.size(); i++) {
			JcSubject jcSubject = subjectList.get(i);
			// A subject with a null status is skipped, and the loop goes on with the next one.
			// Subjects with status 0 or below go into no list.
			if(jcSubject.status == null){
				continue;
			}
			if (isOpenJiaoyisuo) {
				setJiaoyisuoSubjectFlag(jcSubject);
			}
			// For example, statuses 1 (flag 4), 1 (flag 16) and 3 put A in head, B in second and C
			// in foot; options are mapped only for status 1 and 2.
			if (jcSubject.status.shortValue() > 2) {
				savedJcSubjectList_foot.add(jcSubject);
			} else if(jcSubject.status.shortValue() == 1
					|| jcSubject.status.shortValue() == 2){
				if (jcSubject.subjectFlag.intValue() == 16
						|| jcSubject.subjectFlag.intValue() == 32) {
					savedJcSubjectList_second.add(jcSubject);
				} else {
					savedJcSubjectList_head.add(jcSubject);
				}
				for (int k = 0; k < jcSubject.optionList.size(); k++) {
					JcSubjectOption tempSubObj = jcSubject.optionList.get(k);
					newSubObjMap.put(""
							+ jcSubject.raceId + jcSubject.id
							+ tempSubObj.id, tempSubObj);
				}
			}
		}
		getNewSubjectListDate(jcRace);
		updateViewAndDate(jcRace);
		if(isOpenJiaoyisuo){
			checkJiaoyisuoEnter();
		}
	}

	private void setJiaoyisuoSubjectFlag(JcSubject jcSubject) {
		// Integer division makes this true for kinds 10 to 19; when several subjects match, the
		// last one's id is kept.
		if (jcSubject.subjectKind.shortValue() / 10 == 1
				&& jcSubject.subjectFlag.intValue() == 4) {
			jiaoyisuoSubjectFlag = 4;
			mJcSubjectId = jcSubject.id;
		}
	}

	private void updateViewAndDate(JcRace jcRace) {
		// The first bind only fills the adapter and turns on isAutoRefresh, so pinning starts with
		// the next bind.
		if (isAutoRefresh) {
			// Move the pinned subject to the top of the list
			for (int i = 0; i < jcRace.subjectList.size(); i++) {
				JcSubject jcSubject = jcRace.subjectList.get(i);
				// Only subjects with status below 3 can be pinned. For example, [H1,S1,S2,H2,F1]
				// with H2 pinned at i=3 becomes [H2,H1,S1,S2,F1]. H1 then moves from index 1 to
				// index 3, giving [H2,S1,S2,H1,F1], so the second group stays just below the top.
				if (jcSubject.id.longValue() == GuessLiveUtils.getSharedData(context,
						"stickSubjectId", 0L) && jcSubject.status.shortValue() < 3) {
					JcSubject jcSubjectAdd = jcRace.subjectList.get(0);
					jcRace.subjectList.remove(i);
					jcRace.subjectList.add(0, jcSubject);
					if (savedJcSubjectList_second.size() > 0 && i > 0) {
						jcRace.subjectList.remove(1);
						jcRace.subjectList.add(savedJcSubjectList_second.size() + 1,
								jcSubjectAdd);
					}
					break;
				}
			}
			guessFootBallAdapter.guessFootBallAdapterDateChange(jcRace.subjectList);
		} else {
			guessFootBallAdapter.guessFootBallAdapterDateChange(jcRace.subjectList);
			isAutoRefresh = true;
		}
	}

	private void getNewSubjectListDate(JcRace jcRace) {
		// The 16/32 subjects go right after the first head subject. When head is empty, they are
		// left out of the rebuilt list.
		if (savedJcSubjectList_head.size() > 0) {
			for (int i = 0; i < savedJcSubjectList_second.size(); i++) {
				savedJcSubjectList_head.add(i + 1,
						savedJcSubjectList_second.get(i));
			}
		}
		// Clearing and refilling drops subjects with a null status or a status of 0 or below from
		// the race's list.
		jcRace.subjectList.clear();
		jcRace.subjectList.addAll(savedJcSubjectList_head);
		jcRace.subjectList.addAll(savedJcSubjectList_foot);
	}

	private void checkJiaoyisuoEnter() {
		if (jiaoyisuoSubjectFlag == 4) {
			matchTopView.setJiaoyisuoEnter(true);
		} else {
			matchTopView.setJiaoyisuoEnter(false);
		}
	}

	/**
	 * Clears the previously held list and then returns the argument itself, without copying it.
	 */
	private List<JcSubject> checkSubjectList(
			List<JcSubject> subjectList) {
		newjcSubjects.clear();
		newjcSubjects = subjectList;
		return newjcSubjects;
	}

	protected void bindMatchEvent() {
		bindZcMatchEvent(mMatchList);
	}

	public void bindZcMatchEvent(List<MatchEventResponse> matchEventList) {
		// A null or empty list leaves the icons from the last bind in place; otherwise both rows
		// are cleared and redrawn.
		if (matchEventList != null && matchEventList.size() > 0) {
			matchTopView.setZcHomeMatchViewClear();
			matchTopView.setZcGuestMatchViewClear();
			isHomeFirst = true;
			isGuestFirst = true;
			for (int i = 0; i < matchEventList.size(); i++) {
				double timePoint = matchEventList.get(i).timePoint;
				int eventType = matchEventList.get(i).eventType;
				boolean isHomeTeam = matchEventList.get(i).home;
				// Events after minute 90 are clamped to the right edge of the bar.
				if (timePoint > 90) {
					timePoint = 90;
				}
				// Only event types 1, 2, 3, 7, 8 and 9 are drawn, and any other type is skipped.
				switch (eventType) {
				case 1:
					bindBall(timePoint, isHomeTeam, 1);
					break;
				case 2:
					bindBall(timePoint, isHomeTeam, 2);
					break;
				case 3:
					bindBall(timePoint, isHomeTeam, 3);
					break;
				case 7:
					bindBall(timePoint, isHomeTeam, 7);
					break;
				case 8:
					bindBall(timePoint, isHomeTeam, 8);
					break;
				case 9:
					bindBall(timePoint, isHomeTeam, 9);
					break;
				default:
					break;
				}
			}
		}
	}

	private void bindBall(double timePoint, boolean isHomeTeam, int type) {
		TextView tv = new TextView(this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Sizes are in pixels: 24 by 25 by default, type 7 is 36 wide, type 9 is 30 tall, and
		// types 2 and 3 are 26 tall.
		tv.setWidth(24);
		tv.setHeight(25);
		if (type == 1) {
			tv.setBackgroundResource(R.drawable.guess_live_zc_in_ball);
		} else if (type == 7) {
			tv.setWidth(36);
			tv.setBackgroundResource(R.drawable.guess_live_spot_kick);
		} else if (type == 8) {
			tv.setBackgroundResource(R.drawable.guess_live_own_goal);
		} else if (type == 9) {
			tv.setHeight(30);
			tv.setBackgroundResource(R.drawable.guess_live_two_yellow_to_red);
		} else if (type == 2) {
			tv.setHeight(26);
			tv.setBackgroundResource(R.drawable.guess_live_red_card);
		} else if (type == 3) {
			tv.setHeight(26);
			tv.setBackgroundResource(R.drawable.guess_live_yellow_card);
		}
		if (isHomeTeam) {
			if (isHomeFirst) {
				isHomeFirst = false;
				int ballRadius = 12;
				if (type == 7) {
					ballRadius = 18;
				}
				// The margin is screen width times minute over 90 minus the offset. With width
				// 1080 at minute 45 this gives 540, so the first home ball gets 528 (centred) and
				// later balls get 516 (right edge at the minute).
				layoutParams.leftMargin = (int) (AcpConfig.S_scrWidth
						* timePoint / 90 - ballRadius);
			} else {
				int ballWidth = 24;
				if (type == 7) {
					ballWidth = 36;
				}
				layoutParams.leftMargin = (int) (AcpConfig.S_scrWidth
						* timePoint / 90 - ballWidth);
			}
			matchTopView.setZcHomeMatchView(tv, layoutParams);
		} else {
			if (isGuestFirst) {
				isGuestFirst = false;
				// The guest side always uses 12 and 24 here, whatever the icon's width.
				layoutParams.leftMargin = (int) (AcpConfig.S_scrWidth
						* timePoint / 90 - 12);
			} else {
				layoutParams.leftMargin = (int) (AcpConfig.S_scrWidth
						* timePoint / 90 - 24);
			}
			matchTopView.setZcGuestMatchView(tv, layoutParams);
		}
	}

	public void onPause() {
		super.onPause();
		// Stops the refresh task and releases base resources; onResume starts the task again with
		// AutoRefreshtime.
		stopAutoRefreshingTask();
		releaseBase();
	}

	public void onResume() {
		super.onResume();
		startAutoRefreshTask(AutoRefreshtime);
	}

	@Override
	protected void exitWithClearData() {
		SharedPreferences.Editor editor = GuessLiveUtils.getEditor(context);
		editor.remove("isWinClicked").commit();
		editor.remove("isDrawClicked").commit();
		editor.remove("isLoseClicked").commit();
		// Removing stickSubjectId keeps a pinned subject from carrying over after the screen is
		// left.
		editor.remove("stickSubjectId").commit();
	}

	public void backCallBack() {
		exit();
	}

	public void sectionCallBack() {
		// Each call flips the top table between expanded and collapsed.
		if (isFolded) {
			isFolded = false;
			matchTopView.setIncludeDetailUiZcTopTable(true);
		} else {
			isFolded = true;
			matchTopView.setIncludeDetailUiZcTopTable(false);
		}
	}

	@Override
	public void jiaoyisuoEnterCallBack() {
		if (isOpenJiaoyisuo) {
			if (mJcSubjectId != 0 && mRaceId != 0) {
				// Passes the race id and the found subject id to the other screen as strings.
				ActivityTool.forwardTarget(context,
				JiaoyisuoLiveDetailUI.class, new String[][] {
						{ "raceId", "" + mRaceId },
						{ "subjectId", "" + mJcSubjectId } });
			}
		}
	}

	public void helpCallBack() {
	}
}

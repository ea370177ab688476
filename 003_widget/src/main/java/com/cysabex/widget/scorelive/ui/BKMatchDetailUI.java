/*
 * Shows the detail screen for one basketball match. The header shows the teams, league, time,
 * ranks and score, all read from the launching intent. Six tabs follow: live, analysis, European
 * odds, point spread, total points and lineup. Selecting a tab sends a request through netConnect,
 * and each kind of data has its own handler; the handler parses the response, builds or reuses a
 * container view and hands it to the tab strip with updateView. State shared between callbacks
 * includes the two team ids, which the fixture and lineup views need, and per-tab data lists that
 * are cleared when their tab is left. onCreate must run initViews before getExtraData, because the
 * header update picks the starting tab on tabBtn.
 */
package com.cysabex.widget.scorelive.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.lotterycontrol.dialog.CustomProgress;
import com.cysabex.widget.scorelive.R;
import com.cysabex.widget.scorelive.domain.BKMatchAnalysisBean;
import com.cysabex.widget.scorelive.domain.BKMatchEventBean;
import com.cysabex.widget.scorelive.domain.BKMatchPlayerBean;
import com.cysabex.widget.scorelive.domain.MatchOddsInfoBean;
import com.cysabex.widget.scorelive.parser.score.BKMatchAnalysisParser;
import com.cysabex.widget.scorelive.parser.score.BKMatchEventParser;
import com.cysabex.widget.scorelive.parser.score.BKMatchPlayerParser;
import com.cysabex.widget.scorelive.parser.score.BKOddsInfoParser;
import com.cysabex.widget.scorelive.ui.view.MatchDetailDescLinear;
import com.cysabex.widget.scorelive.ui.view.PullToRefreshListView;
import com.cysabex.widget.scorelive.utils.InterfaceUtil;
import com.cysabex.widget.scorelive.utils.ScoreLiveUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BKMatchDetailUI extends ScoreActBase {
	private PullToRefreshListView list_event;
	private Bundle bundle;
	private LinearLayout scoreContainer, playerContainer;
	private View eventContainer;

	private View oddsContainer;
	private LinearLayout linearAsiaOdds;

	private LayoutInflater inflater;
	private final int SB_TOAST = 0;
	/**
	 * Tab labels in display order: live, analysis, European odds, point spread, total points,
	 * lineup. clearData and onTabSelected switch on the same indexes 0 to 5, so reordering this
	 * array means reordering both switches.
	 */
	private String tabBtStrings[] = { "直播", "分析", "欧赔", "让分", "大小分", "阵容" };
	/**
	 * matchBetId identifies the match in every request URL built below. The two names are shown
	 * with the home or away suffix and are also compared against row team names to pick which
	 * column is drawn red.
	 */
	private String matchBetId = "", hostTeamName = "", guestTeamName = "",
			onTime = "";
	/**
	 * Set from the intent, then overwritten by EventAdapter.getView from each live-data response,
	 * so after the first refresh it holds the latest server state code.
	 */
	private int matchStateIndex = 0;
	/**
	 * Match start time as produced by ScoreLiveUtil.getMillisecond from the intent's "matchTime";
	 * it is passed into the future-fixture URL for both teams.
	 */
	private String matchDataMillisecond = "";

	/**
	 * Holds at most one bean: handlerEvent clears it before adding the latest response, and
	 * EventAdapter only ever reads element 0.
	 */
	private Vector<BKMatchEventBean> dataEvent = new Vector<BKMatchEventBean>();

	/**
	 * Cleared by clearData when the lineup tab (index 5) is left.
	 */
	private Vector<HashMap<String, ArrayList<HashMap<String, String>>>> dataPlayer = new Vector<HashMap<String, ArrayList<HashMap<String, String>>>>();

	/**
	 * These analysis collections are replaced or cleared as whole objects, so holding a reference
	 * to an old one shows stale data.
	 */
	private Vector<HashMap<String, String>> hostMilit = new Vector<HashMap<String, String>>(); // 主队战绩
	private Vector<HashMap<String, String>> awayMilit = new Vector<HashMap<String, String>>(); // 客队战绩
	private Vector<HashMap<String, String>> historyRecord = new Vector<HashMap<String, String>>(); // 历史对战
	private HashMap<String, String> hostLeagueRank = new HashMap<String, String>(); // 主队联赛积分
	private HashMap<String, String> awayLeagueRank = new HashMap<String, String>(); // 客队联赛积分

	/**
	 * handlerOdds replaces all three lists with the ones from each successful odds response,
	 * whichever odds tab asked for it.
	 */
	private Vector<HashMap<String, String>> rangfenOddsList = new Vector<HashMap<String, String>>();
	private Vector<HashMap<String, String>> europOddsList = new Vector<HashMap<String, String>>();
	private Vector<HashMap<String, String>> daxiaofenOddsList = new Vector<HashMap<String, String>>();

	/**
	 * Tab count reported by tabAdapter.getSize; it equals the six labels.
	 */
	private int subCount = this.tabBtStrings.length;

	private CustomProgress netDialog;
	private ScrollingTabs tabBtn;

	/**
	 * Index 0 is the up arrow and index 1 is the down arrow used beside changed odds. Their bounds
	 * are set in initViews.
	 */
	private Drawable[] drawable;
	/**
	 * Resolved text colours for odds state flags: blackID for state 0, redID for state 1, blueID
	 * for any other value.
	 */
	int blueID, redID, blackID;

	/**
	 * Team ids come from the intent, from the team-id request or from the lineup response. The
	 * lineup rows are looked up by these ids, and the future-fixture URLs use them.
	 */
	private String hostTeamId, awayTeamId;

	/**
	 * Order matters: initViews creates tabBtn and the inflater, initColor fills the colours the
	 * odds tables use, and getExtraData then calls setMainScore, which calls
	 * tabBtn.setCurrentIndex.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_live_match_detail_basketball);
		initBase();
		initViews();
		initColor();
		getExtraData();
	}

	/**
	 * Reads the three colour resources once, so every odds row built later shares the same int
	 * values.
	 */
	private void initColor() {
		this.blueID = this.context.getResources().getColor(
				R.color.score_live_table_green);
		this.redID = this.context.getResources().getColor(
				R.color.score_live_table_red);
		this.blackID = this.context.getResources().getColor(
				R.color.score_live_sy_gray2);
	}

	/**
	 * Requires the intent to carry a Bundle under "bundleKey"; every later read goes through that
	 * bundle without a null check.
	 */
	public void getExtraData() {
		bundle = this.getIntent().getBundleExtra("bundleKey");
		matchBetId = bundle.getString("matchBetId");
		onTime = bundle.getString("onTime");
		hostTeamName = bundle.getString("hostTeamName");
		guestTeamName = bundle.getString("guestTeamName");
		matchDataMillisecond = ScoreLiveUtil.getMillisecond(bundle
				.getString("matchTime"));
		this.matchStateIndex = bundle.getInt("matchStatus");

		this.hostTeamId = bundle.getString("hostTeamId");
		this.awayTeamId = bundle.getString("awayTeamId");

		// The id lookup request is sent only when neither id passes StringTool.isNotNull. If one
		// id is present, no lookup is made.
		if (!StringTool.isNotNull(hostTeamId)
				&& !StringTool.isNotNull(awayTeamId)) {
			this.getTeamId();
		}

		String awayQ = ScoreLiveUtil.getNonNullStr(bundle
				.getString("awayQScore"));
		String hostQ = ScoreLiveUtil.getNonNullStr(bundle
				.getString("hostQScore"));
		String guestScore = ScoreLiveUtil.getNonNullStr(bundle
				.getString("guestScore"));
		String hostScore = ScoreLiveUtil.getNonNullStr(bundle
				.getString("hostScore"));

		// The time string is split on a space. For example, "yyyy-MM-dd HH:mm" gives "yyyy-MM-dd",
		// shown as "MM-dd" after substring(5), and "HH:mm" for the time field. A value with no
		// space leaves both fields untouched.
		if (bundle.getString("matchTime") != null) {
			String[] matchTime = bundle.getString("matchTime")
					.split(" ");
			if (matchTime.length > 1) {
				((TextView) this.findViewById(R.id.score_team_date_tv))
						.setText(matchTime[0].substring(5));
				((TextView) this.findViewById(R.id.score_time_tv1))
						.setText(matchTime[1]);
			}
		}

		// isShow is true only here, so the starting tab follows the state code the list screen
		// passed in. Live-data refreshes call setMainScore with false and never move the tab.
		this.setMainScore(matchStateIndex, awayQ, hostQ, guestScore, hostScore,
				true);

		String rankStringHost = bundle.getString("hostRank");
		String rankStringAway = bundle.getString("guestRank");

		// An empty or missing rank hides its label entirely instead of showing a blank, and each
		// side is handled on its own.
		if (!StringTool.isNotNull(rankStringHost)) {
			this.findViewById(R.id.score_team_name_odds_host).setVisibility(
					View.GONE);
		} else {
			this.findViewById(R.id.score_team_name_odds_host).setVisibility(
					View.VISIBLE);
			((TextView) this.findViewById(R.id.score_team_name_odds_host))
					.setText(rankStringHost);
		}
		if (!StringTool.isNotNull(rankStringAway)) {
			this.findViewById(R.id.score_team_name_odds_away).setVisibility(
					View.GONE);
		} else {
			this.findViewById(R.id.score_team_name_odds_away).setVisibility(
					View.VISIBLE);
			((TextView) this.findViewById(R.id.score_team_name_odds_away))
					.setText(rankStringAway);
		}
		String leagueNameString = bundle
				.getString("leagueName");
		((TextView) this.findViewById(R.id.score_team_tv1))
				.setText(leagueNameString);

		String hostTeamNameString = bundle
				.getString("hostTeamName");
		String guestTeamNameString = bundle
				.getString("guestTeamName");
		((ImageView) this.findViewById(R.id.ivGuestTeam))
				.setImageResource(R.drawable.score_live_lc_item_guest);
		((ImageView) this.findViewById(R.id.ivHostTeam))
				.setImageResource(R.drawable.score_live_lc_item_home);
		((TextView) this.findViewById(R.id.score_team_name_away))
				.setText(guestTeamNameString);
		((TextView) this.findViewById(R.id.score_team_name_host))
				.setText(hostTeamNameString);

		((TextView) this.findViewById(R.id.score_state_qiuban_tv))
				.setText(bundle.getString("minOdd"));
	}

	/**
	 * Maps a match state code to the header. For 51–55 and 60–70 it shows the score plus a
	 * bracketed quarter score and, if isShow, opens tab 0. For -50 it shows the score without the
	 * bracket line, and for 50 or any other code it shows "VS"; all of these open tab 1 if isShow.
	 * The quarter strings must be non-null, and the literal "null" in any case is shown as "-".
	 * The -50 and 50 branches hide the bracket line, and the score branches make it visible again.
	 */
	public void setMainScore(int matchStateIndex, String awayQScore,
			String hostQScore, String awayScore, String hostScore,
			boolean isShow) {
		switch (matchStateIndex) {
		case 60:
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
			if (awayQScore.equalsIgnoreCase("null")) {
				awayQScore = "-";
			}
			if (hostQScore.equalsIgnoreCase("null")) {
				hostQScore = "-";
			}
			((TextView) this.findViewById(R.id.score_state_bifen_tv))
					.setText(awayScore + " : " + hostScore);
			((TextView) this.findViewById(R.id.score_state_half_tv))
					.setText("(" + awayQScore + " : " + hostQScore + ")");
			this.findViewById(R.id.score_state_half_tv).setVisibility(View.VISIBLE);
			if (isShow) {
				tabBtn.setCurrentIndex(0);
			}
			break;
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
			if (awayQScore.equalsIgnoreCase("null")) {
				awayQScore = "-";
			}
			if (hostQScore.equalsIgnoreCase("null")) {
				hostQScore = "-";
			}
			((TextView) this.findViewById(R.id.score_state_bifen_tv))
					.setText(awayScore + " : " + hostScore);
			((TextView) this.findViewById(R.id.score_state_half_tv))
					.setText("(" + awayQScore + " : " + hostQScore + ")");
			this.findViewById(R.id.score_state_half_tv).setVisibility(View.VISIBLE);
			if (isShow) {
				tabBtn.setCurrentIndex(0);
			}
			break;

		case -50:

			this.findViewById(R.id.score_state_half_tv).setVisibility(View.GONE);
			((TextView) this.findViewById(R.id.score_state_bifen_tv))
					.setText(awayScore + " : " + hostScore);
			if (isShow) {
				tabBtn.setCurrentIndex(1);
			}
			break;
		case 50:
			this.findViewById(R.id.score_state_half_tv).setVisibility(View.GONE);
			((TextView) this.findViewById(R.id.score_state_bifen_tv))
					.setText("VS");
			if (isShow) {
				tabBtn.setCurrentIndex(1);
			}
			break;
		// Unlike the 50 and -50 cases, this branch does not change the bracket line's visibility,
		// so it keeps whatever the previous call left.
		default:
			((TextView) this.findViewById(R.id.score_state_bifen_tv))
					.setText("VS");
			if (isShow) {
				tabBtn.setCurrentIndex(1);
			}
			break;
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public void initViews() {
		// The inflater created here is used by every table builder and adapter below, so nothing
		// that inflates may run before initViews.
		inflater = LayoutInflater.from(context);
		netDialog = (CustomProgress) findViewById(R.id.mProgress);

		viewPager = (ViewPager) findViewById(R.id.viewpager_sub_view);
		tabBtn = (ScrollingTabs) findViewById(R.id.tab_match_detail);

		viewPager = (ViewPager) findViewById(R.id.viewpager_sub_view);
		tabBtn.bindDataAndView(viewPager);

		// scoreContainer is inflated once and reused for every visit to the analysis tab. The
		// ranking, history, ten-match and future-fixture views are all looked up inside it.
		scoreContainer = (LinearLayout) inflater.inflate(
				R.layout.score_live_score_container_bk, null);

		tabBtn.bindDataAndView(viewPager);
		tabBtn.setEqualWidth(false);
		tabBtn.setTabAdapter(tabAdapter);

		eventContainer = inflater.inflate(R.layout.score_live_event_container,
				null);

		list_event = (PullToRefreshListView) eventContainer
				.findViewById(R.id.list_event);
		// Pulling the live list down sends the same live-data request as selecting tab 0.
		// handlerEvent ends the refresh state in handleFirst.
		list_event
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						getEventData();
					}
				});
		this.findViewById(R.id.btnBack).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						BKMatchDetailUI.this.finish();
					}
				});
		// ImageSpan draws a drawable at its bounds, so without setBounds the arrows would be
		// zero-sized. The 10 dp width also becomes the left padding of each odds cell that gets an
		// icon.
		this.drawable = new Drawable[] {
				getResources().getDrawable(R.drawable.score_live_score_odd_up),
				getResources().getDrawable(R.drawable.score_live_score_odd_down) };
		for (Drawable element : drawable) {
			element.setBounds(0, 0, UiTool.dpToPx(10), UiTool.dpToPx(15));
		}
	}

	/**
	 * preIndex is the tab being left. Its collections are emptied so that returning to the tab
	 * does not show old rows before new data arrives. Indexes outside 0 to 5 do nothing.
	 */
	private void clearData(int preIndex) {
		switch (preIndex) {
		case 0: // 直播
			dataEvent.clear();
			break;

		case 1: // 统计信息
			hostMilit.clear();
			awayMilit.clear();
			historyRecord.clear();
			hostLeagueRank.clear();
			awayLeagueRank.clear();
			break;
		case 2:// 欧赔
			europOddsList.clear();
			break;
		case 3:// 让分
			rangfenOddsList.clear();
			break;

		case 4:// 大小分
			daxiaofenOddsList.clear();
			break;
		case 5:// 阵容
			dataPlayer.clear();
			break;

		default:
			break;
		}
	}

	/**
	 * Request code 278 tags this call. The progress view shown here is hidden in
	 * handlerTeamId.handleFirst.
	 */
	private void getTeamId() {
		netDialog.setVisibility(View.VISIBLE);
		String url = InterfaceUtil.getTeamId(1, matchBetId);
		NetParam netParam = new NetParam(context, url, null, handlerTeamId,
				278);
		netConnect.addNet(netParam);

	}

	/**
	 * Handles the team-id lookup. handleNetError does nothing, so on failure both ids keep
	 * whatever empty values they had.
	 */
	private Handler handlerTeamId = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
			netDialog.setVisibility(View.GONE);

		}

		@Override
		public void handleNetError() {

		}

		@Override
		public void handleBean(int requestCode, BaseBean response) {
			parserTeamIdJson(response.getRespMesg());
			// The future-fixture URLs need the team ids. If the analysis tab is already showing
			// when the ids arrive, both fixture lists are requested again with the real ids.
			if (tabBtn.getCurrentIndex() == 1) {
				getFutureData(0);
				getFutureData(1);
			}

		}
	};

	/**
	 * Expects an object with a "teamId" child holding "hostTeamId" and "awayTeamId". If the child
	 * is missing, optJSONObject gives null and the next call throws. That exception, or bad JSON,
	 * lands in the catch, which sets both ids to "".
	 */
	private void parserTeamIdJson(String json) {
		JSONObject teamIdJson;
		try {
			teamIdJson = new JSONObject(json).optJSONObject("teamId");

			hostTeamId = teamIdJson.optString("hostTeamId", "");
			awayTeamId = teamIdJson.optString("awayTeamId", "");

		} catch (Exception e) {
			hostTeamId = "";
			awayTeamId = "";
		}

	}

	/**
	 * hostOrAway must be 0 for the home team or 1 for the away team. It selects the id, the
	 * handler in handlerFuture and the request code (397 for home, 398 for away).
	 */
	public void getFutureData(int hostOrAway) {
		String futureUrl = InterfaceUtil.getFuture(1,
				hostOrAway == 0 ? hostTeamId : awayTeamId, matchDataMillisecond);

		NetParam netParam = new NetParam(context, futureUrl, null,
				handlerFuture[hostOrAway], hostOrAway + 397);
		netConnect.addNet(netParam);

	}

	/**
	 * There is one handler per side, each filling its own container in scoreContainer. Index 0
	 * fills linearHostTenFuture and passes ishost true; index 1 fills linearGuestTenFuture with
	 * false.
	 */
	private Handler handlerFuture[] = new Handler[] {
			new BaseNetHandler(context) {
				private LinearLayout linearFuture;

				// linearFuture is assigned only here, so handleNetError and handleBean rely on
				// handleFirst having run for the same response. These handlers do not touch the
				// progress view.
				@Override
				public void handleFirst() {
					this.linearFuture = (LinearLayout) scoreContainer
							.findViewById(R.id.linearHostTenFuture);
				}

				@Override
				public void handleNetError() {
					this.linearFuture.removeAllViews();
					setNoDateLinear(linearFuture);
				}

				@Override
				public void handleBean(int requestCode, BaseBean response) {
					Vector<HashMap<String, String>> futureDate = parserFutureDate(response
							.getRespMesg());
					setFutureValues(linearFuture, futureDate, true);
				}
			}, new BaseNetHandler(context) {
				private LinearLayout linearFuture;

				@Override
				public void handleFirst() {
					this.linearFuture = (LinearLayout) scoreContainer
							.findViewById(R.id.linearGuestTenFuture);
				}

				@Override
				public void handleNetError() {
					this.linearFuture.removeAllViews();
					setNoDateLinear(linearFuture);
				}

				@Override
				public void handleBean(int requestCode, BaseBean response) {
					Vector<HashMap<String, String>> futureDate = parserFutureDate(response
							.getRespMesg());
					setFutureValues(linearFuture, futureDate, false);
				}
			} };

	/**
	 * Reads the "futureMatch" array into maps with five keys, each defaulting to "" when absent.
	 * The whole result is null if the array is missing or the JSON is malformed.
	 */
	private Vector<HashMap<String, String>> parserFutureDate(String json) {
		Vector<HashMap<String, String>> futureDate = new Vector<HashMap<String, String>>();
		try {

			JSONObject jo = new JSONObject(json);

			JSONArray jsonArray = jo.getJSONArray("futureMatch");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jObject = jsonArray.getJSONObject(i);
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("matchDate", jObject.optString("matchDate", ""));
				item.put("leagueName", jObject.optString("leagueName", ""));
				item.put("hostTeamName", jObject.optString("hostTeamName", ""));
				item.put("awayTeamName", jObject.optString("awayTeamName", ""));
				item.put("spaceDate", jObject.optString("spaceDate", ""));
				futureDate.add(item);
			}

		} catch (JSONException e) {
			// A null return is handled by setFutureValues, which then shows the no-data layout.
			futureDate = null;
		}

		return futureDate;
	}

	/**
	 * Request code 234. Used both on selecting tab 0 and on pull-to-refresh.
	 */
	public void getEventData() {
		netDialog.setVisibility(View.VISIBLE);
		String url = InterfaceUtil.getBKMatchEventURL(matchBetId);
		NetParam netHttpParam = new NetParam(context, url, null, handlerEvent,
				234);
		netConnect.addNet(netHttpParam);
	}

	/**
	 * Handles live data. handleFirst hides the progress view and ends the pull-to-refresh
	 * animation before the body is parsed. A null parse result returns without any message.
	 */
	private Handler handlerEvent = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
			netDialog.setVisibility(View.GONE);
			list_event.onRefreshComplete();
		}

		@Override
		public void handleBean(int requestCode, BaseBean response) {
			BKMatchEventBean bean = BKMatchEventParser.getBean(response
					.getRespMesg());
			if (bean == null) {
				return;
			}
			// "0000" means success, "9999" shows the data-error toast and "1111" shows the
			// user-error toast. Any other code is ignored without feedback.
			if (bean.getRespCode().equals("0000")) {

				// Clearing first keeps dataEvent at a single element, which EventAdapter relies on
				// when it reads index 0.
				dataEvent.clear();
				dataEvent.add(bean);

				if (dataEvent.size() > 0) {
					list_event.setAdapter(new EventAdapter());
					try {
						String IndexString = bean.getIndexString().trim();
						int matchStateIndex = Integer.parseInt(IndexString);
						String awayQScore = "null";
						String hostQScore = "null";
						String awayScore = StringTool.getNotNullStr(bean
								.getScoreInfoMap().get("away")
								.get("awayScore"));
						String hostScore = StringTool.getNotNullStr(bean
								.getScoreInfoMap().get("host")
								.get("hostScore"));

						// Only states 51 to 54 pick a quarter pair, from Q1 to Q4. Every other
						// state leaves both strings as "null", which setMainScore turns into "-".
						// For example, state 53 shows the Q3 scores in brackets, while state 65
						// shows "(- : -)".
						switch (matchStateIndex) {

						case 51:
							awayQScore = StringTool
									.getNotNullStr(bean
											.getScoreInfoMap().get("away")
											.get("awayQ1Score"));
							hostQScore = StringTool
									.getNotNullStr(bean
											.getScoreInfoMap().get("host")
											.get("hostQ1Score"));
							break;

						case 52:
							awayQScore = StringTool
									.getNotNullStr(bean
											.getScoreInfoMap().get("away")
											.get("awayQ2Score"));
							hostQScore = StringTool
									.getNotNullStr(bean
											.getScoreInfoMap().get("host")
											.get("hostQ2Score"));
							break;
						case 53:
							awayQScore = StringTool
									.getNotNullStr(bean
											.getScoreInfoMap().get("away")
											.get("awayQ3Score"));
							hostQScore = StringTool
									.getNotNullStr(bean
											.getScoreInfoMap().get("host")
											.get("hostQ3Score"));
							break;
						case 54:
							awayQScore = StringTool
									.getNotNullStr(bean
											.getScoreInfoMap().get("away")
											.get("awayQ4Score"));
							hostQScore = StringTool
									.getNotNullStr(bean
											.getScoreInfoMap().get("host")
											.get("hostQ4Score"));
							break;
						}
						// isShow is false so a refresh updates the header without jumping to
						// another tab. A non-numeric state or a missing score map throws here, and
						// the empty catch skips only the header update.
						setMainScore(matchStateIndex, awayQScore, hostQScore,
								awayScore, hostScore, false);
					} catch (Exception e) {
					}
					// A new EventAdapter is set on every response and eventContainer is handed to
					// the current tab page, so the live page always shows the newest bean.
					tabBtn.updateView(tabBtn.getCurrentIndex(), eventContainer);
				} else {
					Toast.makeText(that,
							getString(R.string.score_live_search_nodate),
							Toast.LENGTH_SHORT).show();
				}
			} else if (bean.getRespCode().equals("9999")) {
				Toast.makeText(that,
						getString(R.string.score_live_getDataError),
						Toast.LENGTH_SHORT).show();
			} else if (bean.getRespCode().equals("1111")) {
				Toast.makeText(that,
						getString(R.string.score_live_getUserError),
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Single-row adapter: getCount is fixed at 1, and the row draws the whole box score of
	 * dataEvent's only element.
	 */
	private class EventAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// The holder is filled once per inflated row and stored as the tag. A recycled row
			// reads the holder back and skips all the findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.score_live_event_bk_item, null);
				holder.tvTeamNameHost = (TextView) convertView
						.findViewById(R.id.tvTeamNameHost);
				holder.tvTeamNameAway = (TextView) convertView
						.findViewById(R.id.tvTeamNameAway);
				holder.tvHostNameCount = (TextView) convertView
						.findViewById(R.id.tvHostNameCount);
				holder.tvAwayNameCount = (TextView) convertView
						.findViewById(R.id.tvAwayNameCount);
				holder.tvAwayScore[0] = (TextView) convertView
						.findViewById(R.id.tvAwayNO1);
				holder.tvAwayScore[1] = (TextView) convertView
						.findViewById(R.id.tvAwayNO2);
				holder.tvAwayScore[2] = (TextView) convertView
						.findViewById(R.id.tvAwayNO3);
				holder.tvAwayScore[3] = (TextView) convertView
						.findViewById(R.id.tvAwayNO4);
				holder.tvAwayScore[4] = (TextView) convertView
						.findViewById(R.id.tvAwayScore);
				holder.tvHostScore[0] = (TextView) convertView
						.findViewById(R.id.tvHostNO1);
				holder.tvHostScore[1] = (TextView) convertView
						.findViewById(R.id.tvHostNO2);
				holder.tvHostScore[2] = (TextView) convertView
						.findViewById(R.id.tvHostNO3);
				holder.tvHostScore[3] = (TextView) convertView
						.findViewById(R.id.tvHostNO4);
				holder.tvHostScore[4] = (TextView) convertView
						.findViewById(R.id.tvHostScore);
				holder.tvSumAway[0] = (TextView) convertView
						.findViewById(R.id.tvSumScoreAway);
				holder.tvSumAway[1] = (TextView) convertView
						.findViewById(R.id.tvsumBlockAway);
				holder.tvSumAway[2] = (TextView) convertView
						.findViewById(R.id.tvshootPercentAway);
				holder.tvSumAway[3] = (TextView) convertView
						.findViewById(R.id.tvfreeThrowPercentAway);
				holder.tvSumAway[4] = (TextView) convertView
						.findViewById(R.id.tvshoot3PercentAway);
				holder.tvSumAway[5] = (TextView) convertView
						.findViewById(R.id.tvsumFoulAway);
				holder.tvSumAway[6] = (TextView) convertView
						.findViewById(R.id.tvsumReBoundAway);
				holder.tvSumAway[7] = (TextView) convertView
						.findViewById(R.id.tvsumMisPlayAway);

				holder.tvSumHost[0] = (TextView) convertView
						.findViewById(R.id.tvSumScoreHost);
				holder.tvSumHost[1] = (TextView) convertView
						.findViewById(R.id.tvsumBlockHost);
				holder.tvSumHost[2] = (TextView) convertView
						.findViewById(R.id.tvshootPercentHost);
				holder.tvSumHost[3] = (TextView) convertView
						.findViewById(R.id.tvfreeThrowPercentHost);
				holder.tvSumHost[4] = (TextView) convertView
						.findViewById(R.id.tvshoot3PercentHost);
				holder.tvSumHost[5] = (TextView) convertView
						.findViewById(R.id.tvsumFoulAwayHost);
				holder.tvSumHost[6] = (TextView) convertView
						.findViewById(R.id.tvsumReBoundHost);
				holder.tvSumHost[7] = (TextView) convertView
						.findViewById(R.id.tvsumMisPlayHost);

				holder.tvTopPlayerAway[0] = (TextView) convertView
						.findViewById(R.id.tvtopScoreAwayPlayer);
				holder.tvTopPlayerAway[1] = (TextView) convertView
						.findViewById(R.id.tvtopReboundAwayPlayer);
				holder.tvTopPlayerAway[2] = (TextView) convertView
						.findViewById(R.id.tvtopAssisAwayPlayer);
				holder.tvTopPlayerAway[3] = (TextView) convertView
						.findViewById(R.id.tvtopStealAwayPlayer);
				holder.tvTopPlayerAway[4] = (TextView) convertView
						.findViewById(R.id.tvtopBlockAwayPlayer);
				holder.tvTopNumAway[0] = (TextView) convertView
						.findViewById(R.id.tvtopScoreAwayNum);
				holder.tvTopNumAway[1] = (TextView) convertView
						.findViewById(R.id.tvtopReboundAwayNum);
				holder.tvTopNumAway[2] = (TextView) convertView
						.findViewById(R.id.tvtopAssisAwayNum);
				holder.tvTopNumAway[3] = (TextView) convertView
						.findViewById(R.id.tvtopStealAwayNum);
				holder.tvTopNumAway[4] = (TextView) convertView
						.findViewById(R.id.tvtopBlockAwayNum);

				holder.tvTopPlayerHost[0] = (TextView) convertView
						.findViewById(R.id.tvtopScoreHostPlayer);
				holder.tvTopPlayerHost[1] = (TextView) convertView
						.findViewById(R.id.tvtopReboundHostPlayer);
				holder.tvTopPlayerHost[2] = (TextView) convertView
						.findViewById(R.id.tvtopAssisHostPlayer);
				holder.tvTopPlayerHost[3] = (TextView) convertView
						.findViewById(R.id.tvtopStealHostPlayer);
				holder.tvTopPlayerHost[4] = (TextView) convertView
						.findViewById(R.id.tvtopBlockHostPlayer);

				holder.tvTopNumHost[0] = (TextView) convertView
						.findViewById(R.id.tvtopScoreHostNum);
				holder.tvTopNumHost[1] = (TextView) convertView
						.findViewById(R.id.tvtopReboundHostNum);
				holder.tvTopNumHost[2] = (TextView) convertView
						.findViewById(R.id.tvtopAssisHostNum);
				holder.tvTopNumHost[3] = (TextView) convertView
						.findViewById(R.id.tvtopStealHostNum);
				holder.tvTopNumHost[4] = (TextView) convertView
						.findViewById(R.id.tvtopBlockHostNum);

				convertView.setTag(holder);
			}
			holder = (ViewHolder) convertView.getTag();
			// When dataEvent is empty, the row is returned with whatever text it already held.
			if (dataEvent.size() == 0) {
				return convertView;
			}
			BKMatchEventBean mBean = dataEvent.get(0);

			holder.tvTeamNameHost.setText(BKMatchDetailUI.this.hostTeamName
					+ "(主)");
			holder.tvHostNameCount.setText(BKMatchDetailUI.this.hostTeamName
					+ "(主)");
			holder.tvTeamNameAway.setText(BKMatchDetailUI.this.guestTeamName
					+ "(客)");
			holder.tvAwayNameCount.setText(BKMatchDetailUI.this.guestTeamName
					+ "(客)");

			String indexString = mBean.getIndexString();

			// The state code decides which score cells are filled. A non-numeric code is treated
			// as 70, which shows every quarter and the total. The result is stored in the activity
			// field, not in a local.
			matchStateIndex = StringTool.isNumeric(indexString) ? Integer
					.parseInt(indexString) : 70;

			HashMap<String, String> awayScoreMap = mBean.getScoreInfoMap().get(
					"away");
			if (awayScoreMap != null) {
				// Quarter n's cell is filled only once the state reaches 50 + n. For example,
				// state 52 fills Q1 and Q2 and blanks Q3 and Q4, while state 50 or -50 blanks all
				// four.
				holder.tvAwayScore[0]
						.setText(matchStateIndex >= 51 ? StringTool
								.getNotNullStr(awayScoreMap
										.get("awayQ1Score"))
								: "");
				holder.tvAwayScore[1]
						.setText(matchStateIndex >= 52 ? StringTool
								.getNotNullStr(awayScoreMap
										.get("awayQ2Score"))
								: "");
				holder.tvAwayScore[2]
						.setText(matchStateIndex >= 53 ? StringTool
								.getNotNullStr(awayScoreMap
										.get("awayQ3Score"))
								: "");
				holder.tvAwayScore[3]
						.setText(matchStateIndex >= 54 ? StringTool
								.getNotNullStr(awayScoreMap
										.get("awayQ4Score"))
								: "");
				// The total is blank for any state up to 50 except -50. So 50 shows nothing, while
				// -50 and every state above 50 show the total.
				holder.tvAwayScore[4]
						.setText(matchStateIndex <= 50 && matchStateIndex != -50 ? ""
								: StringTool
										.getNotNullStr(awayScoreMap
												.get("awayScore")));
			}

			HashMap<String, String> hostScoreMap = mBean.getScoreInfoMap().get(
					"host");
			if (hostScoreMap != null) {
				holder.tvHostScore[0]
						.setText(matchStateIndex >= 51 ? StringTool
								.getNotNullStr(hostScoreMap
										.get("hostQ1Score"))
								: "");
				holder.tvHostScore[1]
						.setText(matchStateIndex >= 52 ? StringTool
								.getNotNullStr(hostScoreMap
										.get("hostQ2Score"))
								: "");
				holder.tvHostScore[2]
						.setText(matchStateIndex >= 53 ? StringTool
								.getNotNullStr(hostScoreMap
										.get("hostQ3Score"))
								: "");
				holder.tvHostScore[3]
						.setText(matchStateIndex >= 54 ? StringTool
								.getNotNullStr(hostScoreMap
										.get("hostQ4Score"))
								: "");
				holder.tvHostScore[4]
						.setText(matchStateIndex <= 50 && matchStateIndex != -50 ? ""
								: StringTool
										.getNotNullStr(hostScoreMap
												.get("hostScore")));

			}

			HashMap<String, String> hostStatMap = mBean.getPlayerStatInfoMap()
					.get("host");
			if (hostStatMap != null) {

				// The first summary cell takes the total from the score map, not the stat map. It
				// therefore needs hostScoreMap, which is only checked for null in the score block
				// above.
				holder.tvSumHost[0]
						.setText(ScoreLiveUtil.getNotNullStr(hostScoreMap
								.get("hostScore"), "暂无数据"));
				holder.tvSumHost[1]
						.setText(ScoreLiveUtil.getNotNullStr(hostStatMap
								.get("sumBlock"), "暂无数据"));
				holder.tvSumHost[2]
						.setText(ScoreLiveUtil.getNotNullStr(hostStatMap
								.get("shootPercent"), "暂无数据"));
				holder.tvSumHost[3].setText(ScoreLiveUtil.getNotNullStr(
						hostStatMap.get("freeThrowPercent"),
						"暂无数据"));
				holder.tvSumHost[4].setText(ScoreLiveUtil.getNotNullStr(
						hostStatMap.get("shoot3Percent"),
						"暂无数据"));
				holder.tvSumHost[5]
						.setText(ScoreLiveUtil.getNotNullStr(hostStatMap
								.get("sumFoul"), "暂无数据"));
				holder.tvSumHost[6]
						.setText(ScoreLiveUtil.getNotNullStr(hostStatMap
								.get("sumReBound"), "暂无数据"));
				holder.tvSumHost[7]
						.setText(ScoreLiveUtil.getNotNullStr(hostStatMap
								.get("sumMisPlay"), "暂无数据"));
			} else {
				holder.tvSumHost[0].setText("暂无数据");
				holder.tvSumHost[1].setText("暂无数据");
				holder.tvSumHost[2].setText("暂无数据");
				holder.tvSumHost[3].setText("暂无数据");
				holder.tvSumHost[4].setText("暂无数据");
				holder.tvSumHost[5].setText("暂无数据");
				holder.tvSumHost[6].setText("暂无数据");
				holder.tvSumHost[7].setText("暂无数据");
			}

			HashMap<String, String> awayStatMap = mBean.getPlayerStatInfoMap()
					.get("away");
			if (awayStatMap != null) {
				holder.tvSumAway[0]
						.setText(ScoreLiveUtil.getNotNullStr(awayScoreMap
								.get("awayScore"), "暂无数据"));
				holder.tvSumAway[1]
						.setText(ScoreLiveUtil.getNotNullStr(awayStatMap
								.get("sumBlock"), "暂无数据"));
				holder.tvSumAway[2]
						.setText(ScoreLiveUtil.getNotNullStr(awayStatMap
								.get("shootPercent"), "暂无数据"));
				holder.tvSumAway[3].setText(ScoreLiveUtil.getNotNullStr(
						awayStatMap.get("freeThrowPercent"),
						"暂无数据"));
				holder.tvSumAway[4].setText(ScoreLiveUtil.getNotNullStr(
						awayStatMap.get("shoot3Percent"),
						"暂无数据"));
				holder.tvSumAway[5].setText(ScoreLiveUtil.getNotNullStr(
						awayStatMap.get("sumFoul"), "暂无数据"));
				holder.tvSumAway[6].setText(ScoreLiveUtil.getNotNullStr(
						awayStatMap.get("sumReBound"), "暂无数据"));
				holder.tvSumAway[7]
						.setText(ScoreLiveUtil.getNotNullStr(awayStatMap
								.get("sumMisPlay"), "暂无数据"));
			} else {
				holder.tvSumAway[0].setText("暂无数据");
				holder.tvSumAway[1].setText("暂无数据");
				holder.tvSumAway[2].setText("暂无数据");
				holder.tvSumAway[3].setText("暂无数据");
				holder.tvSumAway[4].setText("暂无数据");
				holder.tvSumAway[5].setText("暂无数据");
				holder.tvSumAway[6].setText("暂无数据");
				holder.tvSumAway[7].setText("暂无数据");
			}

			// When a side's top-player map exists, it must hold all five keys (topScore,
			// topRebound, topAssis, topSteal, topBlock), because each entry is dereferenced
			// directly. A missing side map shows the no-data text for names; the number cells keep
			// their old text.
			HashMap<String, BKMatchEventBean.BKTopEventBean> hostTopMap = mBean
					.getPlayerTopInfoMap().get("host");
			if (hostTopMap != null) {
				holder.tvTopPlayerHost[0].setText(ScoreLiveUtil
						.getNotNullStr(hostTopMap.get("topScore")
								.getPlayerNames(), "暂无数据"));
				holder.tvTopNumHost[0].setText(ScoreLiveUtil.getNotNullStr(
						hostTopMap.get("topScore").getTopNum(), "暂无数据"));
				holder.tvTopPlayerHost[1].setText(ScoreLiveUtil
						.getNotNullStr(hostTopMap.get("topRebound")
								.getPlayerNames(), "暂无数据"));
				holder.tvTopNumHost[1].setText(ScoreLiveUtil.getNotNullStr(
						hostTopMap.get("topRebound").getTopNum(), "暂无数据"));
				holder.tvTopPlayerHost[2].setText(ScoreLiveUtil
						.getNotNullStr(hostTopMap.get("topAssis")
								.getPlayerNames(), "暂无数据"));
				holder.tvTopNumHost[2].setText(ScoreLiveUtil.getNotNullStr(
						hostTopMap.get("topAssis").getTopNum(), "暂无数据"));
				holder.tvTopPlayerHost[3].setText(ScoreLiveUtil
						.getNotNullStr(hostTopMap.get("topSteal")
								.getPlayerNames(), "暂无数据"));
				holder.tvTopNumHost[3].setText(ScoreLiveUtil.getNotNullStr(
						hostTopMap.get("topSteal").getTopNum(), "暂无数据"));
				holder.tvTopPlayerHost[4].setText(ScoreLiveUtil
						.getNotNullStr(hostTopMap.get("topBlock")
								.getPlayerNames(), "暂无数据"));
				holder.tvTopNumHost[4].setText(ScoreLiveUtil.getNotNullStr(
						hostTopMap.get("topBlock").getTopNum(), "暂无数据"));
			} else {
				holder.tvTopPlayerHost[0].setText("暂无数据");
				holder.tvTopPlayerHost[1].setText("暂无数据");
				holder.tvTopPlayerHost[2].setText("暂无数据");
				holder.tvTopPlayerHost[3].setText("暂无数据");
				holder.tvTopPlayerHost[4].setText("暂无数据");
			}

			HashMap<String, BKMatchEventBean.BKTopEventBean> awayTopMap = mBean
					.getPlayerTopInfoMap().get("away");
			if (awayTopMap != null) {
				holder.tvTopPlayerAway[0].setText(ScoreLiveUtil
						.getNotNullStr(awayTopMap.get("topScore")
								.getPlayerNames(), "暂无数据"));
				holder.tvTopNumAway[0].setText(ScoreLiveUtil.getNotNullStr(
						awayTopMap.get("topScore").getTopNum(), "暂无数据"));
				holder.tvTopPlayerAway[1].setText(ScoreLiveUtil
						.getNotNullStr(awayTopMap.get("topRebound")
								.getPlayerNames(), "暂无数据"));
				holder.tvTopNumAway[1].setText(ScoreLiveUtil.getNotNullStr(
						awayTopMap.get("topRebound").getTopNum(), "暂无数据"));
				holder.tvTopPlayerAway[2].setText(ScoreLiveUtil
						.getNotNullStr(awayTopMap.get("topAssis")
								.getPlayerNames(), "暂无数据"));
				holder.tvTopNumAway[2].setText(ScoreLiveUtil.getNotNullStr(
						awayTopMap.get("topAssis").getTopNum(), "暂无数据"));
				holder.tvTopPlayerAway[3].setText(ScoreLiveUtil
						.getNotNullStr(awayTopMap.get("topSteal")
								.getPlayerNames(), "暂无数据"));
				holder.tvTopNumAway[3].setText(ScoreLiveUtil.getNotNullStr(
						awayTopMap.get("topSteal").getTopNum(), "暂无数据"));
				holder.tvTopPlayerAway[4]
						.setText(ScoreLiveUtil.getNotNullStr(awayTopMap.get(
								"topBlock").getPlayerNames(), "暂无数据"));
				holder.tvTopNumAway[4].setText(ScoreLiveUtil.getNotNullStr(
						awayTopMap.get("topBlock").getTopNum(), "暂无数据"));
			} else {
				holder.tvTopPlayerAway[0].setText("暂无数据");
				holder.tvTopPlayerAway[1].setText("暂无数据");
				holder.tvTopPlayerAway[2].setText("暂无数据");
				holder.tvTopPlayerAway[3].setText("暂无数据");
				holder.tvTopPlayerAway[4].setText("暂无数据");
			}

			return convertView;
		}
	}

	/**
	 * Sets the future-fixture headers before sending request 236. The fixture lists themselves are
	 * requested separately by onTabSelected and handlerTeamId.
	 */
	public void getAnalysisData() {
		((TextView) scoreContainer.findViewById(R.id.tvHostTeamNameFuture))
				.setText(hostTeamName + "(主)");
		((TextView) scoreContainer.findViewById(R.id.tvGuesTeamNameFuture))
				.setText(guestTeamName + "(客)");
		netDialog.setVisibility(View.VISIBLE);
		String url = InterfaceUtil.getBKMatchAnalysisURL(matchBetId);
		NetParam NetHttpParam = new NetParam(context, url, null,
				handlerAnalysis, 236);
		netConnect.addNet(NetHttpParam);
	}

	/**
	 * Handles analysis data and fills everything in scoreContainer except the future fixtures.
	 * History, home ranking and away ranking are copied into the fields; the ten-match lists are
	 * read straight from the bean.
	 */
	private Handler handlerAnalysis = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
			netDialog.setVisibility(View.GONE);
		}

		@Override
		public void handleBean(int requestCode, BaseBean response) {
			BKMatchAnalysisBean bean = BKMatchAnalysisParser.getBean(response
					.getRespMesg());
			if (bean != null) {
				if (bean.getRespCode().equals("0000")) {

					historyRecord = bean.getHistoryRecord();
					hostLeagueRank = bean.getHostLeagueRank();
					awayLeagueRank = bean.getAwayLeagueRank();

					TextView tvHostTeamName = (TextView) scoreContainer
							.findViewById(R.id.tvHostTeam);
					TextView tvGuestTeamName = (TextView) scoreContainer
							.findViewById(R.id.tvGuestTeam);

					tvHostTeamName.setText(hostTeamName + "(主)");
					tvGuestTeamName.setText(guestTeamName + "(客)");

					linearHostScore = (LinearLayout) scoreContainer
							.findViewById(R.id.linearHostScore);
					linearGuestScore = (LinearLayout) scoreContainer
							.findViewById(R.id.linearGuestScore);

					// Each side's league figures go into its own layout through the same builder.
					// A side whose figures fail to parse gets the no-data layout.
					setRankingViews(linearHostScore, hostLeagueRank);
					setRankingViews(linearGuestScore, awayLeagueRank);

					// scoreContainer is handed to the tab before the history and ten-match tables
					// are filled. Those tables live inside the same container, so they still
					// appear once filled.
					tabBtn.updateView(tabBtn.getCurrentIndex(), scoreContainer);

					LinearLayout linearHistory = (LinearLayout) scoreContainer
							.findViewById(R.id.linearHistory);
					LinearLayout linearHostTen = (LinearLayout) scoreContainer
							.findViewById(R.id.linearHostTen);
					LinearLayout linearGuestTen = (LinearLayout) scoreContainer
							.findViewById(R.id.linearGuestTen);

					setHistoryValues(linearHistory, bean);

					// The boolean picks which summary line is rebuilt and which team name is
					// matched for red highlighting, so the order of the arguments matters.
					setHostTenValues(linearHostTen, bean.getHostMilit(), true,
							bean);
					setHostTenValues(linearGuestTen, bean.getAwayMilit(), false,
							bean);

				} else if (bean.getRespCode().equals("9999")) {
					Toast.makeText(that,
							getString(R.string.score_live_getDataError),
							Toast.LENGTH_SHORT).show();
				} else if (bean.getRespCode().equals("1111")) {
					Toast.makeText(that,
							getString(R.string.score_live_getUserError),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * Despite the parameter names, this builds the ranking block for either team from that team's
	 * map. The host and away prefixed keys within the map are read for both calls.
	 */
	protected void setRankingViews(LinearLayout linearHostScore,
			HashMap<String, String> hostLeagueRank) {
		linearHostScore.removeAllViews();
		View mainView = inflater.inflate(R.layout.score_live_match_detil_ranking, null);

		// Every count below must parse as an int. One missing or non-numeric value throws and the
		// catch puts the no-data layout in place of the whole block.
		try {
			int hostWin = Integer.parseInt(hostLeagueRank
					.get("hostWin"));
			int awayWin = Integer.parseInt(hostLeagueRank
					.get("awayWin"));
			int hostLose = Integer.parseInt(hostLeagueRank
					.get("hostLose"));
			int awayLose = Integer.parseInt(hostLeagueRank
					.get("awayLose"));

			int hostShoot = Integer.parseInt(hostLeagueRank
					.get("hostShoot"));

			int awayShoot = Integer.parseInt(hostLeagueRank
					.get("awayShoot"));

			int hostShootHit = Integer.parseInt(hostLeagueRank
					.get("hostShootHit"));

			int awayShootHit = Integer.parseInt(hostLeagueRank
					.get("awayShootHit"));

			int hostShoot3 = Integer.parseInt(hostLeagueRank
					.get("hostShoot3"));

			int awayShoot3 = Integer.parseInt(hostLeagueRank
					.get("awayShoot3"));

			int hostShootHit3 = Integer.parseInt(hostLeagueRank
					.get("hostShootHit3"));

			int awayShootHit3 = Integer.parseInt(hostLeagueRank
					.get("awayShootHit3"));

			int hostScore = Integer.parseInt(hostLeagueRank
					.get("hostScore"));

			int awayScore = Integer.parseInt(hostLeagueRank
					.get("awayScore"));

			int hostLostScore = Integer.parseInt(hostLeagueRank
					.get("hostLostScore"));

			int awayLoseScore = Integer.parseInt(hostLeagueRank
					.get("awayLoseScore"));
			String hitProbabilityHostString = "";
			// Hit rate combines two-point and three-point attempts. For example, 40 + 10 made over
			// 90 + 30 attempted gives 50 / 120 × 100, shown as "41.67%". The string stays empty
			// unless both hostShootHit and hostShoot are non-zero.
			if (hostShootHit != 0 && hostShoot != 0) {
				float hitProbabilityHost = (float) (hostShootHit + hostShootHit3)
						/ (hostShoot + hostShoot3) * 100;
				hitProbabilityHostString = String.format("%1$.2f",
						hitProbabilityHost)
						+ BKMatchDetailUI.PERCENT_SYMBOL;
			}
			String hitProbabilityAwayString = "";
			if (awayShootHit != 0 && awayShoot != 0) {
				float hitProbabilityAway = (float) (awayShootHit + awayShootHit3)
						/ (awayShoot + awayShoot3) * 100;
				hitProbabilityAwayString = String.format("%1$.2f",
						hitProbabilityAway)
						+ BKMatchDetailUI.PERCENT_SYMBOL;
			}
			String hitProbabilityString = "";
			if ((hostShootHit != 0 && hostShoot != 0)
					|| (awayShootHit != 0 && awayShoot != 0)) {
				// Pooled rate over both prefixes: with the example above plus 35 + 8 made and 80 +
				// 25 attempted, it is 93 / 225 × 100, shown as "41.33%". It is computed when
				// either side passes its guard.
				float hitProbability = (float) (hostShootHit + awayShootHit
						+ hostShootHit3 + awayShootHit3)
						/ (hostShoot + awayShoot + hostShoot3 + awayShoot3)
						* 100;
				hitProbabilityString = String.format("%1$.2f", hitProbability)
						+ BKMatchDetailUI.PERCENT_SYMBOL;
			}

			// For example, 18 + 12 wins and 4 + 6 losses give 30 and 10, shown as "75.00%" and
			// "25.00%". Both percentages stay "0%" unless the win sum and the loss sum are both
			// non-zero.
			int sumWin = hostWin + awayWin;
			int sumLose = hostLose + awayLose;
			String winProbabilityString = "0" + BKMatchDetailUI.PERCENT_SYMBOL;
			String loseProbabilityString = "0"
					+ BKMatchDetailUI.PERCENT_SYMBOL;
			if (sumWin != 0 && sumLose != 0) {
				float winProbability = (float) sumWin / (sumWin + sumLose) * 100;
				float loseProbability = (float) sumLose / (sumWin + sumLose)
						* 100;
				winProbabilityString = String.format("%1$.2f", winProbability)
						+ BKMatchDetailUI.PERCENT_SYMBOL;
				loseProbabilityString = String.format("%1$.2f", loseProbability)
						+ BKMatchDetailUI.PERCENT_SYMBOL;

			}
			((TextView) mainView.findViewById(R.id.tvWinScore))
					.setText(String.valueOf((hostScore + awayScore) / 2));
			((TextView) mainView.findViewById(R.id.tvLostScore))
					.setText(String.valueOf((awayLoseScore + hostLostScore) / 2));
			((TextView) mainView.findViewById(R.id.tvShootHit))
					.setText(hitProbabilityString);
			((TextView) mainView.findViewById(R.id.tvRebound)).setText(hostLeagueRank
					.get("reBound"));

			((TextView) mainView.findViewById(R.id.tvShootHitHost)).setText(hitProbabilityHostString);
			((TextView) mainView.findViewById(R.id.tvShootHitAway)).setText(hitProbabilityAwayString);

			((TextView) mainView.findViewById(R.id.tvWin)).setText(String.valueOf(sumWin));
			((TextView) mainView.findViewById(R.id.tvLose)).setText(String.valueOf(sumLose));
			((TextView) mainView.findViewById(R.id.tvWinProbability)).setText(winProbabilityString);
			((TextView) mainView.findViewById(R.id.tvLoseProbability)).setText(loseProbabilityString);
			((TextView) mainView.findViewById(R.id.tvState)).setText(hostLeagueRank.get("alliance"));
			((TextView) mainView.findViewById(R.id.tvRanking)).setText(hostLeagueRank.get("allRank"));
			((TextView) mainView.findViewById(R.id.tvRankingHost)).setText(hostLeagueRank.get("hostRank"));
			((TextView) mainView.findViewById(R.id.tvWinScoreHost)).setText(hostLeagueRank.get("hostScore"));
			((TextView) mainView.findViewById(R.id.tvLostScoreHost)).setText(hostLeagueRank.get("hostLostScore"));
			((TextView) mainView.findViewById(R.id.tvReboundHost)).setText(hostLeagueRank.get("hostRebound"));
			((TextView) mainView.findViewById(R.id.tvRankingAway)).setText(hostLeagueRank.get("awayRank"));
			((TextView) mainView.findViewById(R.id.tvWinScoreAway)).setText(hostLeagueRank.get("awayScore"));
			((TextView) mainView.findViewById(R.id.tvLostScoreAway)).setText(hostLeagueRank.get("awayLoseScore"));
			((TextView) mainView.findViewById(R.id.tvReboundAway)).setText(hostLeagueRank.get("awayRebound"));
			// mainView is added only after every field is set, so a parse failure never leaves a
			// half-filled block on screen.
			linearHostScore.addView(mainView);
		} catch (Exception e) {
			setNoDateLinear(linearHostScore);
		}

	}

	/**
	 * The tab index (2, 3 or 4) is used both to build the URL and as the request code, which lets
	 * handlerOdds know which table to draw.
	 */
	public void getOddsData(int i) {
		netDialog.setVisibility(View.VISIBLE);

		String url = InterfaceUtil.getBKMatchOddsInfoURL(i, matchBetId);

		NetParam param = new NetParam(context, url, null, handlerOdds, i);
		netConnect.addNet(param);
	}

	/**
	 * One handler serves all three odds tabs. It stores all three lists from each response but
	 * draws only the one matching the request code.
	 */
	private Handler handlerOdds = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
			netDialog.setVisibility(View.GONE);
		}

		@Override
		public void handleBean(int requestCode, BaseBean response) {
			MatchOddsInfoBean bean = BKOddsInfoParser.getBean(response
					.getRespMesg());
			if (bean != null) {
				if (bean.getRespCode().equals("0000")) {
					rangfenOddsList = bean.getRangfenOddsList();
					europOddsList = bean.getEuropOddsList();
					daxiaofenOddsList = bean.getDaxiaofenOddsList();
					// A fresh container is inflated for each response, so tables never pile up
					// across visits. It replaces the current tab's page at the end.
					oddsContainer = inflater.inflate(
							R.layout.score_live_odds_container, null);
					linearAsiaOdds = (LinearLayout) oddsContainer
							.findViewById(R.id.linearAsiaOdds);
					// Request code 2 draws European odds, 3 the point spread and 4 the totals. Any
					// other code leaves the container empty.
					switch (requestCode) {
					case 2:
						setEuropeOddsValues(linearAsiaOdds);
						break;
					case 3:
						setRangfenOddsValues(linearAsiaOdds);
						break;
					case 4:
						setDaXiaoOddsValues(linearAsiaOdds);
						break;
					default:
						break;
					}
					tabBtn.updateView(tabBtn.getCurrentIndex(), oddsContainer);
				} else if (bean.getRespCode().equals("9999")) {
					Toast.makeText(that,
							getString(R.string.score_live_getDataError),
							Toast.LENGTH_SHORT).show();
				} else if (bean.getRespCode().equals("1111")) {
					Toast.makeText(that,
							getString(R.string.score_live_getUserError),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * Builds the point-spread table: a title row, then one row per bookmaker with opening odds and
	 * line, then current odds and line. A empty list gives the no-data layout instead.
	 */
	private void setRangfenOddsValues(LinearLayout parent) {
		if (rangfenOddsList.size() <= 0) {
			setNoDateLinear(parent);
		} else {
			View titleAsia = inflater.inflate(R.layout.score_live_odds_title,
					null);
			((TextView) titleAsia.findViewById(R.id.tvLabel2)).setText("   ");
			((TextView) titleAsia.findViewById(R.id.tvLabel3)).setText("客队");
			((TextView) titleAsia.findViewById(R.id.tvLabel4)).setText("让分");
			((TextView) titleAsia.findViewById(R.id.tvLabel5)).setText("主队");
			parent.addView(titleAsia, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));

			for (int i = 0; i < rangfenOddsList.size(); i++) {
				View view = inflater.inflate(
						R.layout.score_live_odds_asia_item, null);
				((TextView) view.findViewById(R.id.tvAsiaCompany)).setText(rangfenOddsList
						.get(i).get(MatchOddsInfoBean.COMPANYNAME).trim());
				((TextView) view.findViewById(R.id.tvShangPan)).setText(rangfenOddsList
						.get(i).get("hostFirstOdd").trim());
				((TextView) view.findViewById(R.id.tvPanKou)).setText(rangfenOddsList
						.get(i).get("firsttape").trim());
				((TextView) view.findViewById(R.id.tvXiaPan)).setText(rangfenOddsList
						.get(i).get("awayFirstOdd").trim());
				((TextView) view.findViewById(R.id.tvShangPan2)).setText(rangfenOddsList
						.get(i).get("hostOdd").trim());
				((TextView) view.findViewById(R.id.tvPanKou2)).setText(rangfenOddsList
						.get(i).get("tape").trim());
				((TextView) view.findViewById(R.id.tvXiaPan2)).setText(rangfenOddsList
						.get(i).get("awayOdd").trim());

				// The three state flags must parse as integers; they decide the colour and arrow
				// for the home odds, the line and the away odds.
				int winflag = Integer.parseInt(rangfenOddsList.get(i).get(
						MatchOddsInfoBean.HOSTODDSSTATE));
				int drowflag = Integer.parseInt(rangfenOddsList.get(i).get(
						"tapeState"));
				int loseState = Integer.parseInt(rangfenOddsList.get(i).get(
						MatchOddsInfoBean.AWAYODDSSTATE));
				try {
					String IMG_STR = "$ImageDrawable$";
					TextView tvShangPan2 = (TextView) view
							.findViewById(R.id.tvShangPan2);

					Drawable imgDrawable = null;
					int colorId;
					// Flag 0 shows the plain colour with no icon, flag 1 shows red with the up
					// arrow, and any other value shows blueID with the down arrow.
					if (winflag == 0) {
						colorId = this.blackID;
					} else if (winflag == 1) {
						colorId = this.redID;
						imgDrawable = this.drawable[0];
					} else {
						colorId = this.blueID;
						imgDrawable = this.drawable[1];
					}
					tvShangPan2.setTextColor(colorId);
					if (imgDrawable != null) {
						// A marker is appended and an ImageSpan covers exactly the marker, so the
						// arrow replaces it on screen. For example, "0.95" becomes
						// "0.95$ImageDrawable$" with the span from 4 to 19.
						String content = tvShangPan2.getText() + IMG_STR;
						SpannableStringBuilder ssb = SpannableStringBuilder
								.valueOf(content);
						ssb.setSpan(new ImageSpan(imgDrawable),
								content.indexOf(IMG_STR), content.length(),
								SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
						tvShangPan2.setText(ssb);
						// Left padding equal to the arrow width, 10 dp from initViews, is added to
						// the cell when an arrow is drawn.
						tvShangPan2.setPadding(imgDrawable.getBounds().width(), 0, 0, 0);
						// Resetting to null stops the next column from reusing this arrow when its
						// own flag is 0, because the 0 branch never assigns imgDrawable.
						imgDrawable = null;
					}

					TextView tvXiaPan2 = (TextView) view.findViewById(R.id.tvXiaPan2);
					if (loseState == 0) {
						colorId = this.blackID;
					} else if (loseState == 1) {
						colorId = this.redID;
						imgDrawable = this.drawable[0];
					} else {
						colorId = this.blueID;
						imgDrawable = this.drawable[1];
					}
					tvXiaPan2.setTextColor(colorId);
					if (imgDrawable != null) {
						String content = tvXiaPan2.getText() + IMG_STR;
						SpannableStringBuilder ssb = SpannableStringBuilder
								.valueOf(content);
						ssb.setSpan(new ImageSpan(imgDrawable),
								content.indexOf(IMG_STR), content.length(),
								SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
						tvXiaPan2.setText(ssb);
						tvXiaPan2.setPadding(imgDrawable.getBounds().width(), 0, 0, 0);
						imgDrawable = null;
					}

					TextView tvPanKou2 = (TextView) view.findViewById(R.id.tvPanKou2);
					if (drowflag == 0) {
						colorId = this.blackID;
					} else if (drowflag == 1) {
						colorId = this.redID;
						imgDrawable = this.drawable[0];
					} else {
						colorId = this.blueID;
						imgDrawable = this.drawable[1];
					}
					tvPanKou2.setTextColor(colorId);
					if (imgDrawable != null) {
						String content = tvPanKou2.getText() + IMG_STR;
						SpannableStringBuilder ssb = SpannableStringBuilder
								.valueOf(content);
						ssb.setSpan(new ImageSpan(imgDrawable),
								content.indexOf(IMG_STR), content.length(),
								SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
						tvPanKou2.setText(ssb);
						tvPanKou2.setPadding(imgDrawable.getBounds().width(), 0, 0, 0);
					}
				} catch (Exception e) {
				}

				parent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
			}
		}
	}

	/**
	 * Replaces any content of parent with the shared no-data layout. Every table builder falls
	 * back to it on an empty or failed load.
	 */
	private void setNoDateLinear(LinearLayout parent) {
		parent.removeAllViews();
		View nodate = inflater.inflate(R.layout.score_live_table_nodate, null);
		parent.addView(nodate, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	/**
	 * European odds have no line, so the middle title label and both line cells are hidden. Only
	 * the home and away current odds are styled, using the WINSTATE and LOSESTATE flags.
	 */
	private void setEuropeOddsValues(LinearLayout parent) {
		if (europOddsList.size() <= 0) {
			setNoDateLinear(parent);
		} else {
			View titleEurope = inflater.inflate(R.layout.score_live_odds_title,
					null);
			((TextView) titleEurope.findViewById(R.id.tvLabel2)).setText("    ");
			((TextView) titleEurope.findViewById(R.id.tvLabel3)).setText("主胜");
			((TextView) titleEurope.findViewById(R.id.tvLabel4))
					.setVisibility(View.GONE);
			((TextView) titleEurope.findViewById(R.id.tvLabel5)).setText("客胜");
			parent.addView(titleEurope, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			for (int i = 0; i < europOddsList.size(); i++) {
				View view = inflater.inflate(
						R.layout.score_live_odds_asia_item, null);
				((TextView) view.findViewById(R.id.tvPanKou))
						.setVisibility(View.GONE);
				((TextView) view.findViewById(R.id.tvPanKou2))
						.setVisibility(View.GONE);
				((TextView) view.findViewById(R.id.tvAsiaCompany)).setText(europOddsList
						.get(i).get("companyName").trim());
				((TextView) view.findViewById(R.id.tvShangPan)).setText(europOddsList
						.get(i).get("hostFirstOdd").trim());
				((TextView) view.findViewById(R.id.tvXiaPan)).setText(europOddsList
						.get(i).get("awayFirstOdd").trim());
				((TextView) view.findViewById(R.id.tvShangPan2)).setText(europOddsList
						.get(i).get("hostOdd").trim());
				((TextView) view.findViewById(R.id.tvXiaPan2)).setText(europOddsList
						.get(i).get("awayOdd").trim());

				int winflag = Integer.parseInt(europOddsList.get(i).get(
						MatchOddsInfoBean.WINSTATE));
				int loseState = Integer.parseInt(europOddsList.get(i).get(
						MatchOddsInfoBean.LOSESTATE));
				String IMG_STR = "$ImageDrawable$";
				TextView tvShangPan2 = (TextView) view
						.findViewById(R.id.tvShangPan2);

				Drawable imgDrawable = null;
				int colorId;
				if (winflag == 0) {
					colorId = this.blackID;
				} else if (winflag == 1) {
					colorId = this.redID;
					imgDrawable = this.drawable[0];
				} else {
					colorId = this.blueID;
					imgDrawable = this.drawable[1];
				}
				tvShangPan2.setTextColor(colorId);
				if (imgDrawable != null) {
					String content = tvShangPan2.getText() + IMG_STR;
					SpannableStringBuilder ssb = SpannableStringBuilder
							.valueOf(content);
					ssb.setSpan(new ImageSpan(imgDrawable),
							content.indexOf(IMG_STR), content.length(),
							SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
					tvShangPan2.setText(ssb);
					tvShangPan2.setPadding(imgDrawable.getBounds().width(), 0, 0,
							0);
					imgDrawable = null;
				}

				TextView tvXiaPan2 = (TextView) view.findViewById(R.id.tvXiaPan2);

				if (loseState == 0) {
					colorId = this.blackID;
				} else if (loseState == 1) {
					colorId = this.redID;
					imgDrawable = this.drawable[0];
				} else {
					colorId = this.blueID;
					imgDrawable = this.drawable[1];
				}
				tvXiaPan2.setTextColor(colorId);
				if (imgDrawable != null) {
					String content = tvXiaPan2.getText() + IMG_STR;
					SpannableStringBuilder ssb = SpannableStringBuilder
							.valueOf(content);
					ssb.setSpan(new ImageSpan(imgDrawable),
							content.indexOf(IMG_STR), content.length(),
							SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
					tvXiaPan2.setText(ssb);
					tvXiaPan2.setPadding(imgDrawable.getBounds().width(), 0, 0, 0);
				}
				parent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
			}
		}

	}

	/**
	 * Same layout and state styling as the point-spread table, with the title showing over, total
	 * and under. Flags are read with literal keys.
	 */
	private void setDaXiaoOddsValues(LinearLayout parent) {
		if (daxiaofenOddsList.size() <= 0) {
			setNoDateLinear(parent);
		} else {
			View titleDaXiao = inflater.inflate(R.layout.score_live_odds_title,
					null);
			((TextView) titleDaXiao.findViewById(R.id.tvLabel2)).setText("    ");
			((TextView) titleDaXiao.findViewById(R.id.tvLabel3)).setText("大分");
			((TextView) titleDaXiao.findViewById(R.id.tvLabel4)).setText("总分");
			((TextView) titleDaXiao.findViewById(R.id.tvLabel5)).setText("小分");
			parent.addView(titleDaXiao, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			for (int i = 0; i < daxiaofenOddsList.size(); i++) {
				View view = inflater.inflate(
						R.layout.score_live_odds_asia_item, null);
				((TextView) view.findViewById(R.id.tvAsiaCompany)).setText(daxiaofenOddsList
						.get(i).get(MatchOddsInfoBean.COMPANYNAME).trim());
				((TextView) view.findViewById(R.id.tvShangPan)).setText(daxiaofenOddsList
						.get(i).get("hostFirstOdd").trim());
				((TextView) view.findViewById(R.id.tvPanKou)).setText(daxiaofenOddsList
						.get(i).get("firsttape").trim());
				((TextView) view.findViewById(R.id.tvXiaPan)).setText(daxiaofenOddsList
						.get(i).get("awayFirstOdd").trim());
				((TextView) view.findViewById(R.id.tvShangPan2)).setText(daxiaofenOddsList
						.get(i).get("hostOdd").trim());
				((TextView) view.findViewById(R.id.tvPanKou2)).setText(daxiaofenOddsList
						.get(i).get("tape").trim());
				((TextView) view.findViewById(R.id.tvXiaPan2)).setText(daxiaofenOddsList
						.get(i).get("awayOdd").trim());

				int winflag = Integer.parseInt(daxiaofenOddsList.get(i).get(
						"hostOddsState"));
				int drowflag = Integer.parseInt(daxiaofenOddsList.get(i).get(
						"tapeState"));
				int loseState = Integer.parseInt(daxiaofenOddsList.get(i).get(
						"awayOddsState"));

				try {
					String IMG_STR = "$ImageDrawable$";
					TextView tvShangPan2 = (TextView) view
							.findViewById(R.id.tvShangPan2);

					Drawable imgDrawable = null;
					int colorId;
					if (winflag == 0) {
						colorId = this.blackID;
					} else if (winflag == 1) {
						colorId = this.redID;
						imgDrawable = this.drawable[0];
					} else {
						colorId = this.blueID;
						imgDrawable = this.drawable[1];
					}
					tvShangPan2.setTextColor(colorId);
					if (imgDrawable != null) {
						String content = tvShangPan2.getText() + IMG_STR;
						SpannableStringBuilder ssb = SpannableStringBuilder
								.valueOf(content);
						ssb.setSpan(new ImageSpan(imgDrawable),
								content.indexOf(IMG_STR), content.length(),
								SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
						tvShangPan2.setText(ssb);
						tvShangPan2.setPadding(imgDrawable.getBounds().width(), 0, 0,
								0);
						imgDrawable = null;
					}

					TextView tvXiaPan2 = (TextView) view.findViewById(R.id.tvXiaPan2);

					if (loseState == 0) {
						colorId = this.blackID;
					} else if (loseState == 1) {
						colorId = this.redID;
						imgDrawable = this.drawable[0];
					} else {
						colorId = this.blueID;
						imgDrawable = this.drawable[1];
					}
					tvXiaPan2.setTextColor(colorId);
					if (imgDrawable != null) {
						String content = tvXiaPan2.getText() + IMG_STR;
						SpannableStringBuilder ssb = SpannableStringBuilder
								.valueOf(content);
						ssb.setSpan(new ImageSpan(imgDrawable),
								content.indexOf(IMG_STR), content.length(),
								SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
						tvXiaPan2.setText(ssb);
						tvXiaPan2.setPadding(imgDrawable.getBounds().width(), 0, 0,
								0);
						imgDrawable = null;
					}

					TextView tvPanKou2 = (TextView) view.findViewById(R.id.tvPanKou2);

					if (drowflag == 0) {
						colorId = this.blackID;
					} else if (drowflag == 1) {
						colorId = this.redID;
						imgDrawable = this.drawable[0];
					} else {
						colorId = this.blueID;
						imgDrawable = this.drawable[1];
					}
					tvPanKou2.setTextColor(colorId);
					if (imgDrawable != null) {
						String content = tvPanKou2.getText() + IMG_STR;
						SpannableStringBuilder ssb = SpannableStringBuilder
								.valueOf(content);
						ssb.setSpan(new ImageSpan(imgDrawable),
								content.indexOf(IMG_STR), content.length(),
								SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
						tvPanKou2.setText(ssb);
						tvPanKou2.setPadding(imgDrawable.getBounds().width(), 0, 0, 0);
					}
				} catch (Exception e) {
				}
				parent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
			}
		}

	}

	/**
	 * The first two characters of each matchDate are cut off, so "yyyy-MM-dd" shows as "yy-MM-dd";
	 * a shorter date is shown as it is. The summary line is rebuilt on each row, and removeAllViews keeps only
	 * one copy.
	 */
	private void setHistoryValues(LinearLayout parent,
			BKMatchAnalysisBean bean) {
		parent.removeAllViews();
		int size = historyRecord.size();
		if (size <= 0) {
			setNoDateLinear(parent);
		} else {
			View titleHistory = inflater.inflate(
					R.layout.score_live_ten_title_bk, null);
			parent.addView(titleHistory, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			for (int i = 0; i < historyRecord.size(); i++) {
				View view = inflater.inflate(R.layout.score_live_hostten_item_bk,
						null);
				String matchTime = historyRecord.get(i)
						.get("matchDate").trim();
				matchTime = matchTime.length() >= 2 ? matchTime.substring(2) : matchTime;
				String leagueName = historyRecord.get(i)
						.get("leagueName").trim();
				String hostName = historyRecord.get(i)
						.get("hostName").trim();
				String awayName = historyRecord.get(i)
						.get("awayName").trim();
				String hostScore = historyRecord.get(i)
						.get("hostScore").trim();
				String awayScore = historyRecord.get(i)
						.get("awayScore").trim();
				
				((TextView) view.findViewById(R.id.tvMatchTime)).setText(matchTime);
				((TextView) view.findViewById(R.id.tvLeagueName)).setText(leagueName);
				((TextView) view.findViewById(R.id.tvHostTeamName)).setText(hostName);
				((TextView) view.findViewById(R.id.tvAwayTeamName)).setText(awayName);
				((TextView) view.findViewById(R.id.tvHostScore)).setText(hostScore);
				((TextView) view.findViewById(R.id.tvAwayScore)).setText(awayScore);
				// A row is highlighted on the home column when its home team matches this match's
				// home team, ignoring case. Any other row highlights the away column.
				boolean redFlag = hostName
						.equalsIgnoreCase(BKMatchDetailUI.this.hostTeamName);
				changeColor(view, redFlag);
				
				parent.addView(view, new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));

				LinearLayout tvHisRecord = (LinearLayout) scoreContainer
						.findViewById(R.id.linearDescHis);
				tvHisRecord.removeAllViews();
				tvHisRecord
						.addView(new MatchDetailDescLinear(BKMatchDetailUI.this.context,
								bean.getHistoryRecordDesc().split(","), true,
								false,false));

			}
		}

	}

	/**
	 * Adds a title row, then size rows pairing the i-th away and i-th home player. Players are
	 * looked up in matchPlayers by awayTeamId and hostTeamId, so those ids must match the map
	 * keys.
	 */
	private void setPlayersValues(LinearLayout parent, String title,
			HashMap<String, ArrayList<HashMap<String, String>>> matchPlayers,
			int size) {
		View titleView = inflater.inflate(R.layout.score_live_match_detil_player_head,
				null);
		((TextView) titleView.findViewById(R.id.tvAway)).setText(title.toString());
		((TextView) titleView.findViewById(R.id.tvHost)).setText(title.toString());
		parent.addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		// The shorter list is padded with blanks. For example, size 5 with five away players and
		// three home players leaves home cells empty on rows 4 and 5. A team id missing from the
		// map blanks that whole side.
		if (size != 0) {
			for (int i = 0; i < size; i++) {
				View view = LayoutInflater.from(context).inflate(
						R.layout.score_live_match_detil_player_item, null);
				TextView tvAwayPosition = (TextView) view.findViewById(R.id.tvAwayPosition);
				TextView tvAwayName = (TextView) view.findViewById(R.id.tvAwayName);
				TextView tvHostPosition = (TextView) view.findViewById(R.id.tvHostPosition);
				TextView tvHostName = (TextView) view.findViewById(R.id.tvHostName);
				
				if (matchPlayers.containsKey(awayTeamId)) {
					ArrayList<HashMap<String, String>> awayList = matchPlayers
							.get(awayTeamId);
					tvAwayPosition
							.setText(awayList.size() > i ? awayList.get(i).get(
									"position") : "");
					tvAwayName
							.setText(awayList.size() > i ? awayList.get(i).get(
									"playerName") : "");
				} else {
					tvAwayPosition.setText("");
					tvAwayName.setText("");
				}
				if (matchPlayers.containsKey(hostTeamId)) {
					ArrayList<HashMap<String, String>> hostList = matchPlayers
							.get(hostTeamId);
					tvHostPosition.setText(hostList.size() > i ? hostList.get(i)
							.get("position") : "");
					tvHostName.setText(hostList.size() > i ? hostList.get(i)
							.get("playerName") : "");
				} else {
					tvHostPosition.setText("");
					tvHostName.setText("");
				}
				parent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
			}
		}
	}

	/**
	 * Only one name is painted red and nothing resets the other, which is enough because each row
	 * is freshly inflated.
	 */
	private void changeColor(View view, boolean hostFlag) {
		if (hostFlag) {
			((TextView) view.findViewById(R.id.tvHostTeamName)).setTextColor(context
					.getResources().getColor(R.color.score_live_table_red));
		} else {
			((TextView) view.findViewById(R.id.tvAwayTeamName)).setTextColor(context
					.getResources().getColor(R.color.score_live_table_red));
		}

	}

	/**
	 * Each list belongs to one team (ishost chooses which), and that team's name is painted red on
	 * every row. Missing or empty data gives the no-data layout.
	 */
	private void setFutureValues(LinearLayout parent,
			Vector<HashMap<String, String>> dataFuture, boolean ishost) {
		parent.removeAllViews();
		if (dataFuture != null && dataFuture.size() > 0) {
			View titleTen = inflater.inflate(
					R.layout.score_live_socre_futureitem, null);

			// The header reuses the item layout as it is inflated and is placed at index 0, so
			// rows are inserted at i + 1 below it.
			parent.addView(titleTen, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));

			for (int i = 0; i < dataFuture.size(); i++) {
				String matchTime = dataFuture.get(i)
						.get("matchDate").trim();
				matchTime = matchTime.length() >= 2 ? matchTime.substring(2) : matchTime;
				String leagueName = dataFuture.get(i)
						.get("leagueName").trim();
				String hostName = dataFuture.get(i)
						.get("hostTeamName").trim();
				String awayName = dataFuture.get(i)
						.get("awayTeamName").trim();
				String interval = dataFuture.get(i)
						.get("spaceDate").trim();

				View view = inflater.inflate(
						R.layout.score_live_socre_futureitem, null);

				((TextView) view.findViewById(R.id.tvDate)).setText(matchTime);
				((TextView) view.findViewById(R.id.tvLeague)).setText(leagueName);
				((TextView) view.findViewById(R.id.tvScore)).setText("VS");
				((TextView) view.findViewById(R.id.tvInterval)).setText(interval);

				TextView tvHost = ((TextView) view.findViewById(R.id.tvHostTeamName));
				TextView tvGuestt = ((TextView) view.findViewById(R.id.tvAwayTeamName));
				tvHost.setText(hostName);
				tvGuestt.setText(awayName);
				// The comparison is exact, unlike the history tables. If the list's own team is
				// the home side of a fixture, the home column goes red; otherwise the away column
				// does.
				if (hostName.equals(ishost ? this.hostTeamName
						: this.guestTeamName)) {
					tvHost.setTextColor(Color.RED);
				} else {
					tvGuestt.setTextColor(Color.RED);
				}

				parent.addView(view, i + 1, new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		} else {
			setNoDateLinear(parent);
		}

	}

	/**
	 * Fills the last-ten table for one team and rebuilds that team's summary line in
	 * linearDescHost or linearDescAway, split on commas.
	 */
	private void setHostTenValues(LinearLayout parent,
			Vector<HashMap<String, String>> dataHostGuestTen, boolean isHost,
			BKMatchAnalysisBean bean) {
		parent.removeAllViews();
		LinearLayout tvHostRecord = (LinearLayout) scoreContainer
				.findViewById(R.id.linearDescHost);
		LinearLayout tvGuestRecord = (LinearLayout) scoreContainer
				.findViewById(R.id.linearDescAway);
		// With no rows, this team's summary is hidden and the other team's summary is made
		// visible.
		if (dataHostGuestTen.size() <= 0) {
			setNoDateLinear(parent);
			tvHostRecord.setVisibility(isHost ? View.GONE : View.VISIBLE);
			tvGuestRecord.setVisibility(isHost ? View.VISIBLE : View.GONE);

		} else {
			if (isHost) {
				tvHostRecord.removeAllViews();
				tvHostRecord.addView(new MatchDetailDescLinear(context,
						bean.getHostMilitDes().split(","), false, false, false));
			} else {
				tvGuestRecord.removeAllViews();
				tvGuestRecord.addView(new MatchDetailDescLinear(context,
						bean.getAwayMilitDes().split(","), false, false, false));

			}

			// 10个标题
			View titleTen = inflater.inflate(R.layout.score_live_ten_title_bk, null);

			parent.addView(titleTen, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));

			for (int i = 0; i < dataHostGuestTen.size(); i++) {
				String matchTime = dataHostGuestTen.get(i)
						.get("matchDate").trim();
				matchTime = matchTime.length() >= 2 ? matchTime.substring(2) : matchTime;
				String leagueName = dataHostGuestTen.get(i)
						.get("leagueName").trim();
				String hostName = dataHostGuestTen.get(i)
						.get("hostName").trim();
				String awayName = dataHostGuestTen.get(i)
						.get("awayName").trim();
				String hostScore = dataHostGuestTen.get(i)
						.get("hostScore").trim();
				String awayScore = dataHostGuestTen.get(i)
						.get("awayScore").trim();

				// redFlag is true when the row's home team is the team this list belongs to, so
				// that team's name is the one painted red.
				boolean redFlag = isHost ? hostName
						.equalsIgnoreCase(BKMatchDetailUI.this.hostTeamName)
						: hostName
								.equalsIgnoreCase(BKMatchDetailUI.this.guestTeamName);

				View view = inflater.inflate(R.layout.score_live_hostten_item_bk,
						null);
				((TextView) view.findViewById(R.id.tvMatchTime)).setText(matchTime);
				((TextView) view.findViewById(R.id.tvLeagueName)).setText(leagueName);
				((TextView) view.findViewById(R.id.tvHostTeamName)).setText(hostName);
				((TextView) view.findViewById(R.id.tvAwayTeamName)).setText(awayName);
				((TextView) view.findViewById(R.id.tvHostScore)).setText(hostScore);
				((TextView) view.findViewById(R.id.tvAwayScore)).setText(awayScore);
				changeColor(view, redFlag);
				parent.addView(view, new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
			}
		}
	}

	/**
	 * Turns one flat league-table map into eight display rows with the same ten keys. The rows are
	 * a header, total, home, away, last six, a second header, first half and second half. Header
	 * rows hold fixed labels: played, won, drawn, lost, scored, conceded, net, points, rank.
	 */
	public Vector<HashMap<String, String>> FormatData(
			HashMap<String, String> map) {
		Vector<HashMap<String, String>> vectorFormat_Host = new Vector<HashMap<String, String>>();
		HashMap<String, String> mapTemp = new HashMap<String, String>();
		mapTemp.put("TotalFull", "全场");
		mapTemp.put("TotalGame", "赛");
		mapTemp.put("TotalWin", "胜");
		mapTemp.put("TotalDraw", "平");
		mapTemp.put("TotalLose", "负");
		mapTemp.put("TotalGoal", "得");
		mapTemp.put("TotalLoseGoal", "失");
		mapTemp.put("TotalFullWin", "净胜");
		mapTemp.put("TotalScore", "积分");
		mapTemp.put("TotalRank", "排名");
		vectorFormat_Host.add(mapTemp);

		HashMap<String, String> mapFull = new HashMap<String, String>();
		// Net is scored minus conceded: 50 and 42 give "8". A missing or non-numeric value leaves
		// net as "" while the row's other cells are still filled.
		try {
			int iFull = Integer.parseInt(map.get("goal").trim())
					- Integer.parseInt(map.get("loseGoal").trim());
			mapFull.put("TotalFullWin", iFull + "");
		} catch (Exception e) {
			mapFull.put("TotalFullWin", "");
		}

		mapFull.put("TotalFull", "总");
		mapFull.put("TotalGame", map.get("game"));
		mapFull.put("TotalWin", map.get("winGame"));
		mapFull.put("TotalDraw", map.get("drawGame"));
		mapFull.put("TotalLose", map.get("loseGame"));
		mapFull.put("TotalGoal", map.get("goal"));
		mapFull.put("TotalLoseGoal", map.get("loseGoal"));

		mapFull.put("TotalScore", map.get("score"));
		mapFull.put("TotalRank", map.get("rank"));
		vectorFormat_Host.add(mapFull);

		HashMap<String, String> mapHost = new HashMap<String, String>();

		try {
			int iHost = Integer.parseInt(map.get("hostGoal").trim())
					- Integer.parseInt(map.get("hostLoseGoal").trim());
			mapHost.put("TotalFullWin", iHost + "");
		} catch (Exception e) {
			mapHost.put("TotalFullWin", "");
		}

		mapHost.put("TotalFull", "主场");

		mapHost.put("TotalGame", map.get("hostGame"));
		mapHost.put("TotalWin", map.get("hostWinGame"));
		mapHost.put("TotalDraw", map.get("hostDrawGame"));
		mapHost.put("TotalLose", map.get("hostLoseGame"));
		mapHost.put("TotalGoal", map.get("hostGoal"));
		mapHost.put("TotalLoseGoal", map.get("hostLoseGoal"));

		mapHost.put("TotalScore", map.get("hostScore"));
		mapHost.put("TotalRank", map.get("hostRank"));

		vectorFormat_Host.add(mapHost);

		HashMap<String, String> mapGuest = new HashMap<String, String>();
		try {
			int iGuest = Integer.parseInt(map.get("awayGoal").trim())
					- Integer.parseInt(map.get("awayLoseGoal").trim());
			mapGuest.put("TotalFullWin", iGuest + "");
		} catch (Exception e) {
			mapGuest.put("TotalFullWin", "");
		}

		mapGuest.put("TotalFull", "客场");

		mapGuest.put("TotalGame", map.get("awayGame"));
		mapGuest.put("TotalWin", map.get("awayWinGame"));
		mapGuest.put("TotalDraw", map.get("awayDrawGame"));
		mapGuest.put("TotalLose", map.get("awayLoseGame"));
		mapGuest.put("TotalGoal", map.get("awayGoal"));
		mapGuest.put("TotalLoseGoal", map.get("awayLoseGoal"));

		mapGuest.put("TotalScore", map.get("awayScore"));
		mapGuest.put("TotalRank", map.get("awayRank"));

		vectorFormat_Host.add(mapGuest);

		HashMap<String, String> mapJing = new HashMap<String, String>();
		try {
			int iJing = Integer.parseInt(map.get("goal6").trim())
					- Integer.parseInt(map.get("loseGoal6").trim());
			mapJing.put("TotalFullWin", iJing + "");
		} catch (Exception e) {
			mapJing.put("TotalFullWin", "");
		}

		// The last-six row leaves games, points and rank blank. draw, goal6 and loseGoal6 are
		// trimmed outside any try, so the map must hold them. The same holds for the first-half
		// and second-half draw and goal keys below.
		mapJing.put("TotalFull", "近6场");
		mapJing.put("TotalGame", "");
		mapJing.put("TotalWin", map.get("win"));
		mapJing.put("TotalDraw", map.get("draw").trim());
		mapJing.put("TotalLose", map.get("lose"));
		mapJing.put("TotalGoal", map.get("goal6").trim());
		mapJing.put("TotalLoseGoal", map.get("loseGoal6").trim());

		mapJing.put("TotalScore", "");
		mapJing.put("TotalRank", "");

		vectorFormat_Host.add(mapJing);

		HashMap<String, String> mapHalfTemp = new HashMap<String, String>();
		mapHalfTemp.put("TotalFull", "半场");
		mapHalfTemp.put("TotalGame", "赛");
		mapHalfTemp.put("TotalWin", "胜");
		mapHalfTemp.put("TotalDraw", "平");
		mapHalfTemp.put("TotalLose", "负");
		mapHalfTemp.put("TotalGoal", "得");
		mapHalfTemp.put("TotalLoseGoal", "失");
		mapHalfTemp.put("TotalFullWin", "净胜");
		mapHalfTemp.put("TotalScore", "积分");
		mapHalfTemp.put("TotalRank", "排名");
		vectorFormat_Host.add(mapHalfTemp);

		HashMap<String, String> mapFullHalf = new HashMap<String, String>();
		try {
			int iFullHalf = Integer.parseInt(map.get("firstHalfGoal").trim())
					- Integer.parseInt(map.get("firstHalfLoseGoal").trim());
			mapFullHalf.put("TotalFullWin", iFullHalf + "");
		} catch (Exception e) {
			mapFullHalf.put("TotalFullWin", "");
		}

		mapFullHalf.put("TotalFull", "上半场");
		mapFullHalf.put("TotalGame", "");
		mapFullHalf.put("TotalWin", map.get("firstHalfWin"));
		mapFullHalf.put("TotalDraw", map.get("firstHalfDraw").trim());
		mapFullHalf.put("TotalLose", map.get("firstHalfLose"));
		mapFullHalf.put("TotalGoal", map.get("firstHalfGoal").trim());
		mapFullHalf.put("TotalLoseGoal", map.get("firstHalfLoseGoal").trim());

		mapFullHalf.put("TotalScore", map.get("firstHalfScore"));
		mapFullHalf.put("TotalRank", map.get("firstHalfRank"));
		vectorFormat_Host.add(mapFullHalf);

		HashMap<String, String> mapFullHalf2 = new HashMap<String, String>();
		try {
			int iFullHalf = Integer.parseInt(map.get("secondHalfGoal").trim())
					- Integer.parseInt(map.get("secondHalfLoseGoal").trim());
			mapFullHalf2.put("TotalFullWin", iFullHalf + "");
		} catch (Exception e) {
			mapFullHalf2.put("TotalFullWin", "");
		}

		mapFullHalf2.put("TotalFull", "下半场");

		mapFullHalf2.put("TotalGame", "");
		mapFullHalf2.put("TotalWin", map.get("secondHalfWin"));
		mapFullHalf2.put("TotalDraw", map.get("secondHalfDraw").trim());
		mapFullHalf2.put("TotalLose", map.get("secondHalfLose"));
		mapFullHalf2.put("TotalGoal", map.get("secondHalfGoal").trim());
		mapFullHalf2.put("TotalLoseGoal", map.get("secondHalfLoseGoal").trim());

		mapFullHalf2.put("TotalScore", map.get("secondHalfScore"));
		mapFullHalf2.put("TotalRank", map.get("secondHalfRank"));

		vectorFormat_Host.add(mapFullHalf2);

		return vectorFormat_Host;
	}

	/**
	 * Arrays follow the row layout: five score cells (four quarters then the total), eight summary
	 * stats, and five leader categories, each with a name and a number.
	 */
	class ViewHolder {
		TextView tvTeamNameHost, tvTeamNameAway, tvHostNameCount,
				tvAwayNameCount;
		TextView tvAwayScore[] = new TextView[5], tvHostScore[] = new TextView[5];
		TextView tvSumAway[] = new TextView[8], tvSumHost[] = new TextView[8];
		TextView tvTopPlayerAway[] = new TextView[5], tvTopNumAway[] = new TextView[5];
		TextView tvTopPlayerHost[] = new TextView[5], tvTopNumHost[] = new TextView[5];
	}

	private static final String PERCENT_SYMBOL = "%";
	private static final String NONE_DATA = "暂无数据";
	/**
	 * Builds the tab labels and turns selection changes into data loads. Every tab selection sends
	 * a new request instead of reusing data already loaded.
	 */
	ScrollingTabs.TabAdapter tabAdapter = new ScrollingTabs.TabAdapter() {
		@Override
		public View getView(int i) {
			// Each label is 65 dp wide. An index past the label array keeps the layout's default
			// text.
			View view = inflater.inflate(R.layout.score_live_tabbtn_item, null);
			TextView tv = (TextView) view.findViewById(R.id.tabbtn_item_tv);
			tv.setWidth(UiTool.dpToPx(65));
			if (i < tabBtStrings.length) {
				tv.setText(tabBtStrings[i]);
			}
			return view;
		}

		@Override
		public void onSelect() {
		}

		@Override
		public int getSize() {
			return subCount;
		}

		// The bar under the tab being left is cleared, and that tab's data is dropped through
		// clearData.
		@Override
		public void onTabUnSelected(int prePosition, ViewGroup mContainer) {
			TextView tvBottom = (TextView) mContainer.getChildAt(prePosition)
					.findViewById(R.id.tabbtn_item_bottom);
			tvBottom.setBackgroundColor(Color.TRANSPARENT);
			clearData(prePosition);
		}

		// The bar under the new tab is coloured, the tab's request is sent and a statistics event
		// is logged with the tab's name.
		@Override
		public void onTabSelected(int position, ViewGroup mContainer) {
			TextView tvBottom = (TextView) mContainer.getChildAt(position)
					.findViewById(R.id.tabbtn_item_bottom);
			tvBottom.setBackgroundColor(getResources().getColor(
					R.color.score_live_match_analyse_tab_bottom));
			switch (position) {
			case 0:
				// Going back to live hides the last odds container and empties the lineup
				// container before reloading live data.
				if (oddsContainer != null) {
					oddsContainer.setVisibility(View.GONE);
				}
				if (playerContainer != null) {
					playerContainer.removeAllViews();
				}
				getEventData();
				StatService.onEvent(context, "ANALYZ_BRANCH", "篮球-分析-实况");
				break;
			// The analysis tab sends three requests: the analysis data and the fixture lists for
			// both teams. The fixture lists may go out with empty ids until handlerTeamId requests
			// them again.
			case 1:
				getAnalysisData();
				getFutureData(0);
				getFutureData(1);
				StatService.onEvent(context, "ANALYZ_BRANCH", "篮球-分析-分析");
				break;
			case 2:
				getOddsData(2);
				StatService.onEvent(context, "ANALYZ_BRANCH", "篮球-分析-赔率-欧赔");
				break;
			case 3:
				getOddsData(3);
				StatService.onEvent(context, "ANALYZ_BRANCH", "篮球-分析-赔率-让分");
				break;
			case 4:
				getOddsData(4);
				StatService.onEvent(context, "ANALYZ_BRANCH", "篮球-分析-赔率-大小球");
				break;
			case 5:
				getPlayerData();
				StatService.onEvent(context, "ANALYZ_BRANCH", "篮球-分析-阵容");
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Request code 235. A new lineup container with both team names is shown at once, and
	 * handlerPlayer fills it when the response arrives.
	 */
	public void getPlayerData() {
		netDialog.setVisibility(View.VISIBLE);
		String url = InterfaceUtil.getBKMatchPlayerURL(matchBetId);
		NetParam NetHttpParam = new NetParam(context, url, null,
				handlerPlayer, 235);
		netConnect.addNet(NetHttpParam);

		// The container is rebuilt on each visit, so rows from an earlier load are never appended
		// to.
		playerContainer = (LinearLayout) inflater.inflate(
				R.layout.score_live_player_container_bk, null);
		((TextView) playerContainer.findViewById(R.id.tvHostTeamName))
				.setText(hostTeamName + "(主)");
		((TextView) playerContainer.findViewById(R.id.tvAwayTeamName))
				.setText(guestTeamName + "(客)");
		tabBtn.updateView(tabBtn.getCurrentIndex(), playerContainer);
	}

	/**
	 * Success needs code "0000" and at least one non-empty section. Sections 0, 1 and 2 of
	 * getMatchPlayers are starters, reserves and injured, each with a title row.
	 */
	private Handler handlerPlayer = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
			netDialog.setVisibility(View.GONE);
		}

		@Override
		public void handleBean(int requestCode, BaseBean response) {
			BKMatchPlayerBean bean = BKMatchPlayerParser.getBean(response
					.getRespMesg());
			if (bean != null && bean.getRespCode().equals("0000")) {
				if (bean.getSizeStarter() > 0 || bean.getSizeReserve() > 0
						|| bean.getSizeInjury() > 0) {
					LinearLayout layout = (LinearLayout) playerContainer
							.findViewById(R.id.svPlayer);
					// Ids from the lineup response replace the current ones before the rows are
					// built, because setPlayersValues looks players up by these ids.
					hostTeamId = bean.getHostTeamId();
					awayTeamId = bean.getAwayTeamId();

					setPlayersValues(layout, "正选", bean.getMatchPlayers().get(0),
							bean.getSizeStarter());
					setPlayersValues(layout, "后备", bean.getMatchPlayers().get(1),
							bean.getSizeReserve());
					setPlayersValues(layout, "伤停", bean.getMatchPlayers().get(2),
							bean.getSizeInjury());
				} else {
					// No players in any section gives the no-data layout without a message.
					setNoDateLinear((LinearLayout) playerContainer
							.findViewById(R.id.svPlayer));
				}
			} else {
				// On a failure code or a parse failure the no-data layout is shown. The bean's own
				// message is toasted only when a bean exists.
				setNoDateLinear((LinearLayout) playerContainer
						.findViewById(R.id.svPlayer));
				if (bean != null) {
					Toast.makeText(that, bean.getRespMesg(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	};
}

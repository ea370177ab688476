/*
 * Shows the detail screen for one football match: it reads the match from the launching intent's
 * bundle, fills a header with teams, scores, ranks and handicap, and drives a row of four or five
 * tabs for events, lineup, analysis, odds and an embedded web page. Selecting a tab in
 * DetailTabAdapter sends a request through netConnect, and the matching BaseNetHandler parses the
 * reply, builds rows into a container view and hands that view to tabBtn.updateView for the
 * current index. Unselecting a tab clears the vectors cached for it. Team ids are fetched on
 * demand, kept in hostTeamId and awayTeamId, and then used either to load upcoming fixtures or to
 * open a team page. Views, colours and tabBtn must exist before getExtraData picks the opening
 * tab, which is why onCreate calls it last.
 */
package com.cysabex.widget.scorelive.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.lotterycontrol.common.TeamLogoUtils;
import com.cysabex.widget.lotterycontrol.dialog.CustomProgress;
import com.cysabex.widget.scorelive.R;
import com.cysabex.widget.scorelive.domain.MatchAnalysisBean;
import com.cysabex.widget.scorelive.domain.MatchEventBean;
import com.cysabex.widget.scorelive.domain.MatchEventBean.MEventBean;
import com.cysabex.widget.scorelive.domain.MatchOddsInfoBean;
import com.cysabex.widget.scorelive.domain.MatchPlayerBean;
import com.cysabex.widget.scorelive.domain.MatchScoreBean;
import com.cysabex.widget.scorelive.parser.score.MatchAnalysisParser;
import com.cysabex.widget.scorelive.parser.score.MatchEventParser;
import com.cysabex.widget.scorelive.parser.score.MatchPlayerParser;
import com.cysabex.widget.scorelive.parser.score.MatchScoreParser;
import com.cysabex.widget.scorelive.parser.score.OddsInfoParser;
import com.cysabex.widget.scorelive.ui.view.MatchDetailDescLinear;
import com.cysabex.widget.scorelive.ui.view.PullToRefreshListView;
import com.cysabex.widget.scorelive.utils.InterfaceUtil;
import com.cysabex.widget.scorelive.utils.ScoreLiveUtil;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.baidu.mobstat.StatService;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZqMatchDetailUI extends ScoreActBase {
	/**
	 * Tab labels by position; getView shows a label only when the position falls inside this
	 * array, while the tab count comes from SUB_COUNT.
	 */
	private String[] tabBtStrings = { "实况", "阵容", "分析", "赔率", "魔方情报", };

	/**
	 * Loads the three text colours and the two arrow drawables used to mark odds movement. Note
	 * that blueID is loaded from the score_live_green colour resource.
	 */
	private void initColor() {
		blueID = context.getResources().getColor(R.color.score_live_green);
		redID = context.getResources().getColor(R.color.score_live_table_red);
		blackID = context.getResources().getColor(
				R.color.score_live_sy_gray2);
		drawable = new Drawable[] {
				getResources().getDrawable(
						R.drawable.score_live_score_odd_up),
				getResources().getDrawable(
						R.drawable.score_live_score_odd_down) };
		// ImageSpan draws a drawable inside its bounds, so each arrow gets a fixed 10 x 15 dp box
		// here; without it the arrows would have no size. Index 0 is the up arrow, which the odds
		// setters use for state 1, and index 1 is the down arrow, used for any other non-zero
		// state.
		for (Drawable d : drawable)
			d.setBounds(0, 0, UiTool.dpToPx(10), UiTool.dpToPx(15));
	}

	/**
	 * Stores the requested action and side in fields so handlerTeamId can finish it after the
	 * reply arrives. If either team id is already non-empty the action runs at once with no
	 * request. Because the fields are overwritten on each call, a second call made before the
	 * first reply arrives decides what the reply does.
	 */
	private void getTeamId(int flag, boolean isHost) {
		useTeamIdFlag = flag;
		useTeamIdIsHost = isHost;
		if (StringTool.isNotNull(hostTeamId)
				|| StringTool.isNotNull(awayTeamId)) {
			whichUseTeamId(useTeamIdFlag, isHost);
			return;
		}
		// No parser is passed, so handlerTeamId reads the reply through bean.getRespMesg() and
		// hands it to parserTeamIdJson; request code 278 routes it to that handler.
		String url = InterfaceUtil.getTeamId(0, matchBetId);
		NetParam netParam = new NetParam(context, url, null,
				handlerTeamId, 278);
		netConnect.addNet(netParam);
	}

	/**
	 * Expects an object holding a "teamId" object with "hostTeamId" and "awayTeamId"; a missing
	 * key becomes "". If the text is not JSON, or "teamId" is absent (optJSONObject then yields
	 * null and the next call throws), both ids are reset to "", so the next getTeamId call asks
	 * the server again.
	 */
	private void parserTeamIdJson(String json) {
		JSONObject teamIdJson;
		try {
			teamIdJson = new JSONObject(json).optJSONObject("teamId");
			hostTeamId = teamIdJson.optString("hostTeamId",
					"");
			awayTeamId = teamIdJson.optString("awayTeamId",
					"");
		} catch (Exception e) {
			hostTeamId = "";
			awayTeamId = "";
		}
	}

	/**
	 * Must run after SUB_COUNT and leagueName are set, because it sizes the adapter and reads the
	 * league; getExtraData calls it in that order. Tabs get equal widths only in four-tab mode,
	 * and the team header areas become clickable only for the four leagues isSDleague accepts and
	 * only when five tabs are shown. leagueName must not be null here, since isSDleague calls
	 * equals on it.
	 */
	private void setNotSDLeague() {
		tabBtn.setEqualWidth(SUB_COUNT == 4);
		tabBtn.setTabAdapter(new DetailTabAdapter());
		if (isSDleague() && SUB_COUNT != 4) {
			findViewById(R.id.viewHost).setOnClickListener(onClickListener);
			findViewById(R.id.viewAway).setOnClickListener(onClickListener);
		}
	}

	// 英超、西甲、德甲、意甲
	public boolean isSDleague() {
		// Exact string comparison, so a name with extra spaces or a different spelling returns
		// false and leaves the header unclickable.
		return leagueName.equals("英超") || leagueName.equals("西甲")
				|| leagueName.equals("德甲") || leagueName.equals("意甲");
	}

	/**
	 * Connects ScrollingTabs callbacks to this activity: it builds each tab header, and on
	 * selection shows the tab's container and starts its request, while on unselection it drops
	 * the underline and clears the data of the tab being left.
	 */
	class DetailTabAdapter implements ScrollingTabs.TabAdapter {
		@Override
		public void onTabUnSelected(int position, ViewGroup mContainer) {
			((TextView) mContainer.getChildAt(position).findViewById(
					R.id.tabbtn_item_bottom)).setBackgroundColor(Color.TRANSPARENT);
			// clearData also closes the MF_TIME_PV timing event if the web tab opened it, so
			// leaving that tab ends the timer.
			clearData(position);
		}
		@Override
		public void onTabSelected(int position, ViewGroup mContainer) {
			// The underline is the background colour of the bottom text view inside the tab
			// header; onTabUnSelected sets it back to transparent.
			TextView tvBottom = (TextView) mContainer.getChildAt(position)
					.findViewById(R.id.tabbtn_item_bottom);
			tvBottom.setBackgroundColor(getResources().getColor(
					R.color.score_live_match_analyse_tab_bottom));

			// Each case logs a StatService event and then loads its data. Containers other than
			// scoreContainer are inflated lazily, so the null checks skip views for tabs that have
			// not been built yet.
			switch (position) {
			case TAG_EVENT:
				StatService.onEvent(context, "ANALYZ_BRANCH",
						"足球-分析-实况");
				// getEventData inflates eventContainer on its first call, so by the next line
				// eventContainer is non-null and can be made visible.
				getEventData();
				if (eventContainer != null)
					eventContainer.setVisibility(View.VISIBLE);
				if (playerContainer != null)
					playerContainer.setVisibility(View.GONE);
				if (scoreContainer != null)
					scoreContainer.setVisibility(View.GONE);
				if (oddsContainer != null)
					oddsContainer.setVisibility(View.GONE);
				if (webView != null)
					webView.setVisibility(View.GONE);
				break;
			case TAG_PLAYER:
				StatService.onEvent(context, "ANALYZ_BRANCH",
						"足球-分析-阵容");
				// playerContainer is only created in handlerPlayer once a non-empty lineup
				// arrives, so on the first visit this check skips it and the reply puts the
				// container into the tab later.
				if (playerContainer != null)
					playerContainer.setVisibility(View.VISIBLE);
				getPlayerData();
				if (eventContainer != null)
					eventContainer.setVisibility(View.GONE);
				break;
			case TAG_ANALYSIS:
				StatService.onEvent(context, "ANALYZ_BRANCH",
						"足球-分析-分析");
				if (scoreContainer != null)
					scoreContainer.setVisibility(View.VISIBLE);
				// getBFData puts scoreContainer into the current page first; getAnalysisData and
				// the future-match requests then fill sections of that same view, and their
				// replies can arrive in any order.
				getBFData();
				getAnalysisData();
				// USE_FUTURE ignores the side, so the last stored side is passed only to fill the
				// parameter; without known ids this first triggers a team-id request.
				getTeamId(USE_FUTURE, useTeamIdIsHost);
				break;
			case TAG_ODDS:
				StatService.onEvent(context, "ANALYZ_BRANCH",
						"足球-分析-赔率");
				// oddsContainer is built in handlerOdds, so the first visit shows it only after
				// the reply.
				if (oddsContainer != null)
					oddsContainer.setVisibility(View.VISIBLE);
				getOddsData();
				break;
			case TAG_MOFANG:
				StatService.onEvent(context, "ANALYZ_BRANCH",
						"足球-分析-魔方");
				// getMofang builds a fresh WebView on each selection and places it in the current
				// page.
				getMofang();
				break;

			default:
				break;
			}
		}

		@Override
		public View getView(int position) {
			// Inflated without a parent, so the fixed 80 dp width on the label sets the header
			// size.
			View tab = inflater.inflate(R.layout.score_live_tabbtn_item,
					null);
			TextView tv = (TextView) tab.findViewById(R.id.tabbtn_item_tv);
			tv.setWidth(UiTool.dpToPx(80));
			// Guards positions beyond the label array; such headers keep the layout's default
			// text.
			if (position < tabBtStrings.length)
				tv.setText(tabBtStrings[position]);
			return tab;
		}

		@Override
		public int getSize() {
			// With SUB_COUNT 4 only positions 0 to 3 exist, so the TAG_MOFANG tab at position 4 is
			// not offered.
			return SUB_COUNT;
		}
		@Override
		public void onSelect() {}
	}

	/**
	 * Action flags for whichUseTeamId: USE_FUTURE loads upcoming fixtures for both teams,
	 * USE_TEAM_URL opens a team page.
	 */
	private static final int USE_FUTURE = 1;
	private static final int USE_TEAM_URL = 2;
	/**
	 * Prefix for the team page; whichUseTeamId appends the host or away team id.
	 */
	private static final String TEAM_INFO_URL = "http://m.huanhuba.com/third/sina/team/tid/";
	/**
	 * Prefix for the page getMofang loads; matchBetId is appended.
	 */
	public static final String zqmfUrl = "http://m.huanhuba.com/third/sina/listview/mid/";

	public static final String zqmfTeamUrl = "http://m.huanhuba.com/third/sina/team/tid/";

	/**
	 * Tab positions; they must match the order of tabBtStrings and the cases in onTabSelected and
	 * clearData.
	 */
	public static final int TAG_EVENT = 0;
	public static final int TAG_PLAYER = 1;
	public static final int TAG_ANALYSIS = 2;
	public static final int TAG_ODDS = 3;
	public static final int TAG_MOFANG = 4;
	/**
	 * Event id for the StatService timing started in getMofang and ended in clearData.
	 */
	private static final String MFTJ = "MF_TIME_PV";
	/**
	 * Match id from the bundle; every data request and the web page address are built from it.
	 */
	public String matchBetId = "";
	public String hostTeamName = "";
	public String guestTeamName = "";
	public String leagueName = "";
	private LayoutInflater inflater;
	private CustomProgress netDialog;
	private ScrollingTabs tabBtn;
	/**
	 * Latest page load progress (0 to 100) written by onProgressChanged and read by handler.
	 */
	private int num = 0;
	/**
	 * Number of tabs: set to 5 in the constructor and lowered to 4 in getExtraData for lottery ids
	 * "401" and "402".
	 */
	private int SUB_COUNT;
	/**
	 * Kept after getExtraData; only read while the header is being filled.
	 */
	private Bundle bundle;
	/**
	 * From the bundle; when true the opening tab is TAG_MOFANG whatever the match state.
	 */
	private boolean mofangFlag = false;
	/**
	 * Makes the MOFANG004 event fire only on the first web tab visit per activity instance.
	 */
	private boolean mofangIsFirst = true;
	private String lotteryId;

	/** 事件 */
	private View eventContainer; // 事件界面引用
	/**
	 * Pull-to-refresh list inside eventContainer; its refresh listener calls getEventData again
	 * and handlerEvent ends the refresh.
	 */
	private PullToRefreshListView list_event;

	/** 阵容 */
	private View playerContainer; // 阵容界面引用

	/** 分析 */
	private View scoreContainer;

	/** 赔率 */
	private LinearLayout linearAsiaOdds;
	private LinearLayout linearEuropeOdds;
	private LinearLayout linearDaXiaoOdds;
	View oddsContainer;
	/**
	 * Set in initColor with fixed bounds; index 0 for state 1, index 1 for other non-zero states.
	 */
	private Drawable[] drawable; // 赔率中上升或下降象形图
	/**
	 * Text colours for odds states: blackID for state 0, redID for state 1, blueID for any other
	 * value.
	 */
	int blueID, redID, blackID; // 上升或下降时文字颜色

	/** 魔方 */
	private WebView webView;
	// 网页加载进度达到 100 时隐藏进度条
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Reads num when the message is processed, so the dialog hides only if the latest
				// progress is 100 at that moment; a message handled while loading does nothing.
				if (num == 100)
					netDialog.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

	private final int SB_TOASTTIME = Toast.LENGTH_SHORT;
	/**
	 * Match start time converted by ScoreLiveUtil.getMillisecond; sent with each future-match
	 * request.
	 */
	private String matchDataMillisecond;

	/**
	 * Field initializers run before this body, so most lines repeat the same starting values;
	 * SUB_COUNT has no initializer and gets its default of 5 only here.
	 */
	public ZqMatchDetailUI() {
		SUB_COUNT = 5;
		matchBetId = "";
		hostTeamName = "";
		guestTeamName = "";
		leagueName = "";
		num = 0;
		mofangFlag = false;
		mofangIsFirst = true;
		hostTeamId = "";
		awayTeamId = "";
		matchDataMillisecond = "";
		dataEvent = new Vector<MEventBean>();
		dataPlayer = new Vector<HashMap<String, String>>();
		dataHistory = new Vector<HashMap<String, String>>();
		dataHostTen = new Vector<HashMap<String, String>>();
		dataGuestTen = new Vector<HashMap<String, String>>();
		dataScore = new Vector<HashMap<String, String>>();
		dataTotal = new Vector<HashMap<String, String>>();

		asiaOddsList = new Vector<HashMap<String, String>>();
		europOddsList = new Vector<HashMap<String, String>>();
		daxiaoOddsList = new Vector<HashMap<String, String>>();
		useTeamIdFlag = 0;
		useTeamIdIsHost = true;

		teamUrl = "";
		isMFBDCountEnd = false;
	}

	/**
	 * True while a MF_TIME_PV timing is open; getMofang sets it and clearData resets it, so each
	 * start is ended once.
	 */
	boolean isMFBDCountEnd = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.score_live_match_detail);
		initBase();
		initViews();
		initColor();
		getExtraData();
	}

	@Override
	public void finish() {
		clearData(TAG_MOFANG);
		destroyWebView();
		super.finish();
	}

	/**
	 * Hides the progress shown by onClickListener, then acts on the flag. USE_FUTURE sends two
	 * requests, host with code 397 and away with code 398. USE_TEAM_URL appends hostTeamId when
	 * isHost is true, otherwise awayTeamId, and opens the page through ActivityTool.toWebviewUI
	 * with "url" and "uiName" pairs; an unknown flag does nothing.
	 */
	private void whichUseTeamId(int flag, boolean isHost) {
		netDialog.setVisibility(View.GONE);
		switch (flag) {
		case USE_FUTURE:
			getFutureData(FUTURE_HOST);
			getFutureData(FUTURE_AWAY);
			break;
		case USE_TEAM_URL:
			teamUrl = TEAM_INFO_URL + (isHost ? hostTeamId : awayTeamId);
			ActivityTool
					.toWebviewUI(
							context,
							null,
							new String[][] { { "url", teamUrl },
									{ "uiName", "球队资料" } });
			break;

		default:
			break;
		}
	}

	/**
	 * Attached only to viewHost and viewAway by setNotSDLeague; a click on viewHost opens the host
	 * page, any other view the away page.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			netDialog.setVisibility(View.VISIBLE);
			getTeamId(USE_TEAM_URL, v.getId() == R.id.viewHost);
		}
	};

	/**
	 * Requires a "bundleKey" bundle in the launching intent, since every later read goes through
	 * it. SUB_COUNT is decided before setNotSDLeague so the adapter gets the right size.
	 */
	public void getExtraData() {
		bundle = context.getIntent().getBundleExtra("bundleKey");
		mofangFlag = bundle.getBoolean("mofangFlag", false);
		lotteryId = bundle.getString("lotteryId");
		// Example: lotteryId "401" gives four tabs and drops the web tab; null, empty or any other
		// id keeps five.
		if (!TextUtils.isEmpty(lotteryId) &&
				("401".equals(lotteryId) || "402".equals(lotteryId))) {
			SUB_COUNT = 4;
		}
		leagueName = bundle.getString("leagueName");
		setNotSDLeague();
		matchBetId = bundle.getString("matchBetId");
		hostTeamName = bundle.getString("hostTeamName");
		guestTeamName = bundle.getString("guestTeamName");
		// The pattern given is "yyyy-MM-dd hh:mm"; the result is stored for getFutureData.
		matchDataMillisecond = ScoreLiveUtil.getMillisecond(
				bundle.getString("matchTime"), "yyyy-MM-dd hh:mm");
		// A logo id of zero or less means no logo was found, so the layout's default image stays.
		int id = TeamLogoUtils.getZqTeamLogoId(hostTeamName);
		if (id > 0)
			((ImageView) findViewById(R.id.ivHostTeam)).setImageResource(id);
		int idGuest = TeamLogoUtils.getZqTeamLogoId(guestTeamName);
		if (idGuest > 0)
			((ImageView) findViewById(R.id.ivGuestTeam)).setImageResource(idGuest);

		// Bundle.getInt returns 0 when the key is missing. States 0 and unknown values show "V"
		// and "S" placeholders and hide the half-time line; -1 shows full and half-time scores; 1
		// to 4 show scores and open the event tab. mofangFlag overrides the opening tab in every
		// case.
		int matchStateIndex = bundle.getInt("matchStateIndex");
		switch (matchStateIndex) {
		case 0:
			((TextView) findViewById(R.id.score_state_half_tv))
					.setVisibility(View.GONE);
			((TextView) findViewById(R.id.score_state_bifen_tv1)).setText("V");
			((TextView) findViewById(R.id.score_state_bifen_tv2)).setText("S");
			tabBtn.setCurrentIndex(mofangFlag ? TAG_MOFANG : TAG_ANALYSIS);
			break;
		// Example: hostHalfScore "1" and guestHalfScore "0" give the half-time line "半场1:0"; -1
		// opens the analysis tab, unlike states 1 to 4.
		case -1:
			((TextView) findViewById(R.id.score_state_half_tv))
					.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.score_state_bifen_tv1)).setText(bundle
					.getString("hostScore"));
			((TextView) findViewById(R.id.score_state_bifen_tv2)).setText(bundle
					.getString("guestScore"));
			((TextView) findViewById(R.id.score_state_half_tv)).setText("半场"
					+ bundle.getString("hostHalfScore") + ":"
					+ bundle.getString("guestHalfScore"));
			tabBtn.setCurrentIndex(mofangFlag ? TAG_MOFANG : TAG_ANALYSIS);
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			((TextView) findViewById(R.id.score_state_half_tv))
					.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.score_state_bifen_tv1)).setText(bundle
					.getString("hostScore"));
			((TextView) findViewById(R.id.score_state_bifen_tv2)).setText(bundle
					.getString("guestScore"));
			((TextView) findViewById(R.id.score_state_half_tv)).setText("半场"
					+ bundle.getString("hostHalfScore") + ":"
					+ bundle.getString("guestHalfScore"));
			tabBtn.setCurrentIndex(mofangFlag ? TAG_MOFANG : TAG_EVENT);
			break;
		default:
			((TextView) findViewById(R.id.score_state_half_tv))
					.setVisibility(View.GONE);
			((TextView) findViewById(R.id.score_state_bifen_tv1)).setText("V");
			((TextView) findViewById(R.id.score_state_bifen_tv2)).setText("S");
			tabBtn.setCurrentIndex(mofangFlag ? TAG_MOFANG : TAG_ANALYSIS);
			break;
		}

		((TextView) findViewById(R.id.score_team_tv1)).setText(leagueName);
		// matchTime is split on a space into date and clock; the date loses its first five
		// characters (the four-digit year and dash), leaving month and day, so the date part must
		// be at least five characters long.
		if (bundle.getString("matchTime") != null) {
			String[] matchTime = bundle.getString("matchTime").split(" ");
			if (matchTime != null && matchTime.length > 1) {
				((TextView) findViewById(R.id.score_team_date_tv))
						.setText(matchTime[0].substring(5));
				((TextView) findViewById(R.id.score_time_tv1))
						.setText(matchTime[1]);
			}
		}

		// The ids ending in "away" receive the host's rank and name, and those ending in "host"
		// receive the guest's, so the layout must place them to match. INVISIBLE keeps the space
		// when a rank is missing.
		if (!TextUtils.isEmpty(bundle.getString("hostRank"))) {
			findViewById(R.id.score_team_name_odds_away).setVisibility(
					View.VISIBLE);
			((TextView) findViewById(R.id.score_team_name_odds_away))
					.setText(bundle.getString("hostRank"));
		} else {
			findViewById(R.id.score_team_name_odds_away).setVisibility(
					View.INVISIBLE);
		}

		((TextView) findViewById(R.id.score_team_name_away))
				.setText(hostTeamName);
		((TextView) findViewById(R.id.score_team_name_host))
				.setText(guestTeamName);

		if (!TextUtils.isEmpty(bundle.getString("guestRank"))) {
			findViewById(R.id.score_team_name_odds_host).setVisibility(
					View.VISIBLE);
			((TextView) findViewById(R.id.score_team_name_odds_host))
					.setText(bundle.getString("guestRank"));
		} else {
			findViewById(R.id.score_team_name_odds_host).setVisibility(
					View.INVISIBLE);
		}

		((TextView) findViewById(R.id.score_state_qiuban_tv))
				.setText(bundle.getString("letPoint"));

		// An explicit "tabBtnPostion" overrides the state-based choice when it is within
		// tabBtn.getCount(); the default -1 keeps that choice.
		int pos = bundle.getInt("tabBtnPostion", -1);
		if (pos >= 0 && pos < tabBtn.getCount())
			tabBtn.setCurrentIndex(pos);
	}

	@Override
	public void initViews() {
		inflater = LayoutInflater.from(context);
		netDialog = (CustomProgress) findViewById(R.id.mProgress);
		scoreContainer = inflater.inflate(R.layout.score_live_score_container,
				null);
		tabBtn = (ScrollingTabs) findViewById(R.id.tab_match_detail);
		viewPager = (ViewPager) findViewById(R.id.viewpager_sub_view);
		tabBtn.bindDataAndView(viewPager);
		((Button) findViewById(R.id.btnBack)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	/**
	 * A View can have one parent, and addView throws if the child is still attached, so reused
	 * views are detached before being added again.
	 */
	private void detachFromParent(View v) {
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
	}

	/**
	 * Detaches before destroy so the page no longer holds the view, and nulls the field so null
	 * checks and the next getMofang see it gone.
	 */
	private void destroyWebView() {
		if (webView != null) {
			detachFromParent(webView);
			webView.destroy();
			webView = null;
		}
	}

	private String dealString(String iValues) {
		if (iValues == null)
			return "";
		else
			return iValues;
	}

	/**
	 * Logs the visit, starts the timing event, then builds a JavaScript-enabled WebView that loads
	 * the page for matchBetId and places it in the current tab.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	protected void getMofang() {
		StatService
				.onEvent(context, "MOFANG001", "eventLabel");
		StatService.onEventStart(context, MFTJ, AcpConfig.S_mobileImei);
		if (mofangIsFirst) {
			mofangIsFirst = false;
			StatService.onEvent(context, "MOFANG004",
					"每次打开页面仅统计一次");
		}
		// Marks the timing as open so the next clearData, on leaving the tab or finishing, ends
		// it.
		isMFBDCountEnd = true;

		// A new WebView is built on every selection of this tab and replaces the tab's page. The
		// previous one is destroyed first.
		destroyWebView();
		webView = new WebView(context);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.requestFocus();
		// The page address is zqmfUrl followed by matchBetId.
		webView.loadUrl(zqmfUrl + matchBetId);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				netDialog.setVisibility(View.VISIBLE);
				num = newProgress;

				new Thread() {
					Message msg;

					public void run() {
						msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					}
				}.start();
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("");
				builder.setMessage(message);
				builder.setPositiveButton("ok",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.confirm();
							}
						});

				builder.setCancelable(false);
				builder.create();
				builder.show();
				return true;
			}

		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (Build.VERSION.SDK_INT >= 11) {
					view.removeJavascriptInterface("accessibility");
					view.removeJavascriptInterface("accessibilityTraversal");
					view.removeJavascriptInterface("searchBoxJavaBridge_");
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		// Swaps the new WebView into the page of the currently selected tab.
		tabBtn.updateView(tabBtn.getCurrentIndex(), webView);
	}

	/**
	 * Tab data shared by the reply handlers and the adapters. The handlers assign the vectors
	 * returned by the beans to these fields, so clearData empties whichever vector a field refers
	 * to at that time.
	 */
	private Vector<MEventBean> dataEvent = new Vector<MEventBean>();
	private Vector<HashMap<String, String>> dataPlayer = new Vector<HashMap<String, String>>();
	private Vector<HashMap<String, String>> dataHistory = new Vector<HashMap<String, String>>();
	private Vector<HashMap<String, String>> dataHostTen = new Vector<HashMap<String, String>>();
	private Vector<HashMap<String, String>> dataGuestTen = new Vector<HashMap<String, String>>();
	/**
	 * Reused in turn for host then guest in handlerBF; setHostScoreValues reads the field, so each
	 * assignment must come just before its call.
	 */
	private Vector<HashMap<String, String>> dataScore = new Vector<HashMap<String, String>>();
	/**
	 * Filled by FormatData and read by setHostTotalValues in the same host-then-guest order as
	 * dataScore.
	 */
	private Vector<HashMap<String, String>> dataTotal = new Vector<HashMap<String, String>>();

	private Vector<HashMap<String, String>> asiaOddsList = new Vector<HashMap<String, String>>();
	private Vector<HashMap<String, String>> europOddsList = new Vector<HashMap<String, String>>();
	private Vector<HashMap<String, String>> daxiaoOddsList = new Vector<HashMap<String, String>>();
	/**
	 * Ends an open timing event whatever the index, then clears the vectors of the tab being left.
	 * TAG_MOFANG clears nothing, and dataPlayer alone is cleared for the lineup tab.
	 */
	private void clearData(int preIndex) {
		if (isMFBDCountEnd) {
			StatService.onEventEnd(context, MFTJ, AcpConfig.S_mobileImei);
			isMFBDCountEnd = false;
		}

		switch (preIndex) {
		/** 事件 */
		case TAG_EVENT:
			dataEvent.clear();
			break;

		/** 阵容 */
		case TAG_PLAYER:
			dataPlayer.clear();
			break;

		/** 分析 */
		case TAG_ANALYSIS:
			dataHistory.clear();
			dataHostTen.clear();
			dataGuestTen.clear();
			break;

		/** 赔率 */
		case TAG_ODDS:
			asiaOddsList.clear();
			europOddsList.clear();
			daxiaoOddsList.clear();
			break;
		/** 魔方 */
		case TAG_MOFANG:

			break;
		}
	}

	/** 事件 */
	public void getEventData() {
		if (eventContainer == null) {
			eventContainer = inflater.inflate(R.layout.score_live_event_container,
					null);
			list_event = (PullToRefreshListView) eventContainer
					.findViewById(R.id.list_event);
			list_event
					.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
						@Override
						public void onRefresh() {
							getEventData();
						}
					});
		}

		netDialog.setVisibility(View.VISIBLE);
		String url = InterfaceUtil.getMatchEventURL(matchBetId);
		MatchEventParser parser = new MatchEventParser();
		NetParam netParam = new NetParam(context, url, parser,
				handlerEvent, 234);
		netConnect.addNet(netParam);
	}

	/**
	 * On code "0000" the event vector replaces dataEvent. With rows, a new EventAdapter is set and
	 * the container placed in the tab; with none, the container is placed and then replaced by the
	 * no-data view. Any other code shows an error toast, and a null bean is ignored.
	 */
	private Handler handlerEvent = new BaseNetHandler(
			context) {

		@Override
		public void handleBean(int requestCode, BaseBean bean) {
			MatchEventBean mBean = (MatchEventBean) bean;
			if (mBean != null) {
				if (mBean.getRespCode().equals(
						"0000")) {
					dataEvent = mBean.getVectorEvent();
					if (dataEvent.size() > 0) {
						list_event.setAdapter(new EventAdapter());
						((View) eventContainer.findViewById(R.id.linearInfo))
								.setVisibility(View.VISIBLE);
						tabBtn.updateView(tabBtn.getCurrentIndex(),
								eventContainer);
					} else {
						// The second updateView call in setNoDateLinear replaces this container
						// with the no-data view in the same page.
						tabBtn.updateView(tabBtn.getCurrentIndex(),
								eventContainer);
						setNoDateLinear();
					}
				} else {
					Toast.makeText(that,
							getString(R.string.score_live_getDataError),
							SB_TOASTTIME).show();
				}
			}
		}

		@Override
		public void handleNetError() {
		}

		@Override
		public void handleFirst() {
			// list_event is non-null here because getEventData inflates the container before it
			// sends the request; this ends a pending pull-to-refresh.
			netDialog.setVisibility(View.GONE);
			list_event.onRefreshComplete();
		}
	};

	/**
	 * Reads dataEvent on each call, so it shows whatever vector the field holds when the list
	 * asks.
	 */
	private class EventAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return dataEvent.size();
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
			// Each new row gets a ViewHolder stored as its tag; recycled rows reuse it, saving
			// findViewById calls.
			if (convertView == null) {
				ViewHolder holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.score_live_event_listitem, null);
				holder.tvTimePointHost = (TextView) convertView
						.findViewById(R.id.tvTimePointHost);
				holder.tvTimePointAway = (TextView) convertView
						.findViewById(R.id.tvTimePointAway);
				holder.tvEventTypeHost = (ImageView) convertView
						.findViewById(R.id.tvEventTypeHost);

				holder.tvEventTypeAway = (ImageView) convertView
						.findViewById(R.id.tvEventTypeAway);

				holder.tvPlayerNameHost = (TextView) convertView
						.findViewById(R.id.tvPlayerNameHost);
				holder.tvPlayerNameAway = (TextView) convertView
						.findViewById(R.id.tvPlayerNameAway);

				holder.linearTimeEventHost = (RelativeLayout) convertView
						.findViewById(R.id.linearTimeEventHost);

				holder.linearTimeEventAway = (RelativeLayout) convertView
						.findViewById(R.id.linearTimeEventAway);

				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			MEventBean mBean = dataEvent.get(position);
			// Example: a time point of 67 is shown as "67'".
			String tvTimePoint = mBean.getTimePoint() + "'";
			int eventType = mBean.getEventType();
			int tvEventTypeId = 0;
			// Types 1, 7 and 8 share the goal icon, 2 shows red, 3 yellow and 9 the yellow-to-red
			// icon; any other type leaves 0, which shows no icon.
			if (eventType == 1 || eventType == 7 || eventType == 8)
				tvEventTypeId = R.drawable.score_live_matchevent_score;
			else if (eventType == 2)
				tvEventTypeId = R.drawable.score_live_matchevent_red;
			else if (eventType == 3)
				tvEventTypeId = R.drawable.score_live_matchevent_yellow;
			else if (eventType == 9)
				tvEventTypeId = R.drawable.score_live_yellowto_red;

			// isHome 1 fills the host side and hides the away side, 0 does the reverse; any other
			// value leaves the row as the recycled view had it.
			if (mBean.getIsHome() == 1) {
				holder.linearTimeEventHost.setVisibility(View.VISIBLE);
				holder.linearTimeEventAway.setVisibility(View.GONE);
				holder.tvPlayerNameHost.setText(mBean.getPlayerName());
				holder.tvEventTypeHost.setImageResource(tvEventTypeId);
				holder.tvTimePointHost.setText(tvTimePoint);
			} else if (mBean.getIsHome() == 0) {
				holder.linearTimeEventHost.setVisibility(View.GONE);
				holder.linearTimeEventAway.setVisibility(View.VISIBLE);
				holder.tvPlayerNameAway.setText(mBean.getPlayerName());
				holder.tvEventTypeAway.setImageResource(tvEventTypeId);
				holder.tvTimePointAway.setText(tvTimePoint);
			}
			return convertView;
		}
	}

	class ViewHolder {
		TextView tvTimePointHost, tvTimePointAway;
		TextView tvPlayerNameHost, tvPlayerNameAway;
		ImageView tvEventTypeHost, tvEventTypeAway;

		RelativeLayout linearTimeEventHost, linearTimeEventAway;
	}

	/** 阵容 */
	public void getPlayerData() {
		netDialog.setVisibility(View.VISIBLE);
		String url = InterfaceUtil.getMatchPlayerURL(matchBetId);
		MatchPlayerParser parser = new MatchPlayerParser();
		NetParam netParam = new NetParam(context, url, parser,
				handlerPlayer, 235);
		netConnect.addNet(netParam);
	}

	/**
	 * On "0000" with rows, builds playerContainer once, sets a fresh adapter and places it in the
	 * tab; with no rows only a no-data toast appears and the page is unchanged. "9999" and "1111"
	 * show their error toasts; other codes do nothing.
	 */
	private Handler handlerPlayer = new BaseNetHandler(
			context) {

		@Override
		public void handleBean(int requestCode, BaseBean bean) {
			MatchPlayerBean mBean = (MatchPlayerBean) bean;
			if (mBean != null) {
				if (mBean.getRespCode().equals(
						"0000")) {

					dataPlayer = mBean.getVectorPlayer();
					if (dataPlayer.size() > 0) {
						if (playerContainer == null) {
							playerContainer = inflater
									.inflate(R.layout.score_live_player_container, null);
						}
						ListView list_player = (ListView) playerContainer
								.findViewById(R.id.list_player);
						list_player.setAdapter(new TeamPlayerAdapter());
						tabBtn.updateView(tabBtn.getCurrentIndex(),
								playerContainer);
					} else {

						Toast.makeText(that,
								getString(R.string.score_live_search_nodate),
								SB_TOASTTIME).show();
					}

				} else if (mBean.getRespCode().equals(
						"9999")) {
					Toast.makeText(that,
							getString(R.string.score_live_getDataError),
							SB_TOASTTIME).show();
				} else if (mBean.getRespCode().equals(
						"1111")) {
					Toast.makeText(that,
							getString(R.string.score_live_getUserError),
							SB_TOASTTIME).show();
				}
			}
		}

		@Override
		public void handleNetError() {
		}

		@Override
		public void handleFirst() {
			netDialog.setVisibility(View.GONE);
		}
	};

	/**
	 * Each row map must hold "host", "guest" and "location", because each value is trimmed and a
	 * missing one throws.
	 */
	private class TeamPlayerAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return dataPlayer.size();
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
			ViewHolderPlayer holder;
			if (convertView == null) {
				holder = new ViewHolderPlayer();
				convertView = inflater.inflate(
						R.layout.score_live_player_listitem, null);
				holder.tvHostPlayer = (TextView) convertView
						.findViewById(R.id.tvHostPlayer);
				holder.tvGuestPlayer = (TextView) convertView
						.findViewById(R.id.tvGuestPlayer);
				holder.tvLocation = (TextView) convertView
						.findViewById(R.id.tvLocation);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderPlayer) convertView.getTag();
			}
			holder.tvHostPlayer.setText(dataPlayer.get(position).get("host")
					.trim());
			holder.tvGuestPlayer.setText(dataPlayer.get(position).get("guest")
					.trim());
			holder.tvLocation.setText(dataPlayer.get(position).get("location")
					.trim());
			return convertView;
		}
	}

	class ViewHolderPlayer {
		TextView tvHostPlayer, tvGuestPlayer, tvLocation;
	}

	/** 分析 */
	private String hostTeamId = "";
	private String awayTeamId = "";
	/**
	 * Side index: selects the handler in handlerFuture and is added to 397 for the request code,
	 * so host is 397 and away 398.
	 */
	private static final int FUTURE_HOST = 0;
	private static final int FUTURE_AWAY = 1;
	/**
	 * Action and side saved by getTeamId and read again by handlerTeamId after the id reply.
	 */
	private int useTeamIdFlag = 0;
	private boolean useTeamIdIsHost = true;
	private String teamUrl = "";
	/**
	 * Does not check a response code: it parses the reply into the two ids, then completes the
	 * action saved by getTeamId.
	 */
	private Handler handlerTeamId = new BaseNetHandler(
			context) {

		@Override
		public void handleBean(int requestCode, BaseBean bean) {
			parserTeamIdJson(bean.getRespMesg());
			whichUseTeamId(useTeamIdFlag, useTeamIdIsHost);
		}

		@Override
		public void handleNetError() {
		}

		@Override
		public void handleFirst() {
			netDialog.setVisibility(View.GONE);
		}
	};

	/**
	 * Example: hostOrAway 1 uses awayTeamId, handlerFuture[1] and request code 398. The first
	 * argument to InterfaceUtil.getFuture is always 0 here.
	 */
	public void getFutureData(int hostOrAway) {
		String futureUrl = InterfaceUtil.getFuture(
				0,
				hostOrAway == FUTURE_HOST ? hostTeamId : awayTeamId,
				matchDataMillisecond);
		NetParam netParam = new NetParam(context, futureUrl, null,
				handlerFuture[hostOrAway], 397 + hostOrAway);
		netConnect.addNet(netParam);
	}

	/**
	 * Reads the "futureMatch" array; each item becomes a map of five keys defaulting to "". A
	 * missing array or bad JSON returns null, which setFutureValues shows as no data.
	 */
	private Vector<HashMap<String, String>> parserFutureDate(String json) {
		Vector<HashMap<String, String>> futureDate = new Vector<HashMap<String, String>>();
		try {
			JSONArray jsonArray = new JSONObject(json)
					.getJSONArray("futureMatch");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jObject = jsonArray.getJSONObject(i);
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("matchDate",
						jObject.optString("matchDate",
								""));
				item.put("leagueName",
						jObject.optString("leagueName",
								""));
				item.put("hostTeamName",
						jObject.optString("hostTeamName",
								""));
				item.put("awayTeamName",
						jObject.optString("awayTeamName",
								""));
				item.put("spaceDate",
						jObject.optString("spaceDate",
								""));
				futureDate.add(item);
			}
		} catch (JSONException e) {
			futureDate = null;
		}
		return futureDate;
	}

	/**
	 * Index 0 fills the host's upcoming list and index 1 the guest's. linearFuture is set in
	 * handleFirst and used in handleBean and handleNetError, so both rely on BaseNetHandler
	 * calling handleFirst before the others.
	 */
	private Handler[] handlerFuture = {
			new BaseNetHandler(context) {

				LinearLayout linearFuture;
				@Override
				public void handleBean(int requestCode, BaseBean bean) {
					Vector<HashMap<String, String>> futureDate = parserFutureDate(bean
							.getRespMesg());
					setFutureValues(linearFuture, futureDate, true);
				}

				@Override
				public void handleFirst() {
					linearFuture = (LinearLayout) scoreContainer
							.findViewById(R.id.linearHostTenFuture);
				}
				
				@Override
				public void handleNetError() {
					// A failed request replaces the list with the no-data view.
					linearFuture.removeAllViews();
					setNoDateLinear(linearFuture);
				}
			},
			new BaseNetHandler(context) {
				LinearLayout linearFuture;
				@Override
				public void handleBean(int requestCode, BaseBean bean) {
					Vector<HashMap<String, String>> futureDate = parserFutureDate(bean
							.getRespMesg());
					setFutureValues(linearFuture, futureDate, false);
				}

				@Override
				public void handleFirst() {
					linearFuture = (LinearLayout) scoreContainer
							.findViewById(R.id.linearGuestTenFuture);
				}
				
				@Override
				public void handleNetError() {
					linearFuture.removeAllViews();
					setNoDateLinear(linearFuture);
				}
			} };


	/**
	 * Rebuilds the list: null or empty data gives the no-data view; otherwise a header row is
	 * placed at index 0, using the same item layout with its default texts, and each fixture
	 * follows at index i + 1.
	 */
	private void setFutureValues(LinearLayout parent,
			Vector<HashMap<String, String>> dataFuture, boolean ishost) {
		parent.removeAllViews();
		if (dataFuture == null || dataFuture.size() < 1) {
			setNoDateLinear(parent);
			return;
		}
		View titleTen = inflater.inflate(R.layout.score_live_socre_futureitem,
				null);
		parent.addView(titleTen, 0, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		for (int i = 0; i < dataFuture.size(); i++) {
			// The first two characters of the trimmed date are dropped, so a "YYYY-MM-DD" date
			// shows as "YY-MM-DD"; a date under two characters, such as the "" default, throws.
			String matchTime = dataFuture.get(i).get("matchDate").trim()
					.substring(2);
			String leagueName = dataFuture.get(i).get("leagueName").trim();
			String hostName = dataFuture.get(i).get("hostTeamName").trim();
			String awayName = dataFuture.get(i).get("awayTeamName").trim();
			String interval = dataFuture.get(i).get("spaceDate").trim();

			View view = inflater.inflate(R.layout.score_live_socre_futureitem, null);
			((TextView) view.findViewById(R.id.tvDate)).setText(matchTime);
			((TextView) view.findViewById(R.id.tvLeague)).setText(leagueName);
			((TextView) view.findViewById(R.id.tvScore)).setText("VS");
			((TextView) view.findViewById(R.id.tvInterval)).setText(interval);
			TextView tvHost = ((TextView) view.findViewById(R.id.tvHostTeamName));
			TextView tvGuestt = ((TextView) view.findViewById(R.id.tvAwayTeamName));
			tvHost.setText(hostName);
			tvGuestt.setText(awayName);
			// Compares the row's host with this screen's host name when ishost is true, otherwise
			// with the guest name. On a match the host cell turns red, else the away cell does,
			// even when neither name matches.
			if (hostName.equals((ishost ? hostTeamName : guestTeamName)))
				tvHost.setTextColor(Color.RED);
			else
				tvGuestt.setTextColor(Color.RED);
			parent.addView(view, i + 1, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/** 分析 */
	public void getAnalysisData() {
		((TextView) scoreContainer.findViewById(R.id.tvHostTeamNameFuture))
				.setText(hostTeamName + "(主)");
		((TextView) scoreContainer.findViewById(R.id.tvGuesTeamNameFuture))
				.setText(guestTeamName + "(客)");

		netDialog.setVisibility(View.VISIBLE);
		String url = InterfaceUtil.getMatchAnalysisURL(matchBetId);
		MatchAnalysisParser parser = new MatchAnalysisParser(this);
		NetParam netParam = new NetParam(context, url, parser,
				handlerAnalysis, 236);
		netConnect.addNet(netParam);
	}

	/**
	 * On "0000" stores history and both recent-form vectors, rebuilds the three record rows, then
	 * rebuilds the history and recent-form tables. "9999" and "1111" show error toasts.
	 */
	private Handler handlerAnalysis = new BaseNetHandler(
			context) {

		@Override
		public void handleBean(int requestCode, BaseBean bean) {
			MatchAnalysisBean mBean = (MatchAnalysisBean) bean;
			if (mBean != null) {
				if (mBean.getRespCode().equals(
						"0000")) {
					dataHistory = mBean.getVectorHistory();
					dataHostTen = mBean.getVectorHosten();
					dataGuestTen = mBean.getVectorGuesten();

					/** 对阵记录、联赛数据 */
					LinearLayout tvRecord = (LinearLayout) scoreContainer
							.findViewById(R.id.tvRecord);
					LinearLayout tvHostRecord = (LinearLayout) scoreContainer
							.findViewById(R.id.tvHostRecord);
					LinearLayout tvGuestRecord = (LinearLayout) scoreContainer
							.findViewById(R.id.tvGuestRecord);

					// Any failure here, such as a null description, is swallowed and skips the
					// remaining record rows, but the tables below are still built.
					try {
						String[] record = mBean.getNewAgainstRecordDesc().split(
								",");
						tvRecord.removeAllViews();
						tvRecord.addView(new MatchDetailDescLinear(context,
								record, true, true, true));

						tvHostRecord.removeAllViews();
						String[] recordHost = mBean
								.getNewHostLeagueResultDesc().split(",");
						// The first comma-separated field of each team description replaces
						// hostTeamName or guestTeamName. This runs before setHostTenValues, so
						// highlighting uses the names from the reply, and later tab loads use them
						// too.
						hostTeamName = recordHost[0];
						tvHostRecord.addView(new MatchDetailDescLinear(context,
								recordHost, false, true, true));
						tvGuestRecord.removeAllViews();
						String[] recordAway = mBean.getNewQwarLeagueResultDesc()
								.split(",");
						guestTeamName = recordAway[0];
						tvGuestRecord.addView(new MatchDetailDescLinear(context,
								recordAway, false, true, true));
					} catch (Exception e) {
					}

					LinearLayout linearHistory = (LinearLayout) scoreContainer
							.findViewById(R.id.linearHistory);
					LinearLayout linearHostTen = (LinearLayout) scoreContainer
							.findViewById(R.id.linearHostTen);
					LinearLayout linearGuestTen = (LinearLayout) scoreContainer
							.findViewById(R.id.linearGuestTen);
					setHistoryValues(linearHistory);
					setHostTenValues(linearHostTen, dataHostTen, hostTeamName);
					setHostTenValues(linearGuestTen, dataGuestTen,
							guestTeamName);

				} else if (mBean.getRespCode().equals(
						"9999")) {
					Toast.makeText(that,
							getString(R.string.score_live_getDataError),
							SB_TOASTTIME).show();
				} else if (mBean.getRespCode().equals(
						"1111")) {
					Toast.makeText(that,
							getString(R.string.score_live_getUserError),
							SB_TOASTTIME).show();
				}

			}
		}

		@Override
		public void handleNetError() {
		}

		@Override
		public void handleFirst() {
			netDialog.setVisibility(View.GONE);
		}
	};

	/**
	 * Places scoreContainer in the current page before the request so the analysis tab shows at
	 * once, then sends the standings request with code 237.
	 */
	public void getBFData() {
		tabBtn.updateView(tabBtn.getCurrentIndex(), scoreContainer);
		TextView tvHostTeamName = (TextView) scoreContainer
				.findViewById(R.id.tvHostTeam);
		TextView tvGuestTeamName = (TextView) scoreContainer
				.findViewById(R.id.tvGuestTeam);
		tvHostTeamName.setText(hostTeamName);
		tvGuestTeamName.setText(guestTeamName);
		netDialog.setVisibility(View.VISIBLE);
		String url = InterfaceUtil.getMatchScoreURL(matchBetId);
		MatchScoreParser parser = new MatchScoreParser();
		NetParam netParam = new NetParam(context, url, parser, handlerBF,
				237);
		netConnect.addNet(netParam);
	}

	/**
	 * On "0000" rankType "1" builds standings tables through FormatData, and "2" builds match
	 * lists; any other rankType leaves the sections untouched. rankType must not be null, as
	 * equals is called on it.
	 */
	private Handler handlerBF = new BaseNetHandler(
			context) {

		@Override
		public void handleBean(int requestCode, BaseBean bean) {
			MatchScoreBean mBean = (MatchScoreBean) bean;
			if (mBean != null) {
				if (mBean.getRespCode().equals(
						"0000")) {
					String rankType = mBean.getRankType();
					// The two section views are looked up on each reply before use.
					linearHostScore = (LinearLayout) scoreContainer
							.findViewById(R.id.linearHostScore);
					linearGuestScore = (LinearLayout) scoreContainer
							.findViewById(R.id.linearGuestScore);
					if (rankType.equals("1")) {
						HashMap<String, String> mapTotal = mBean
								.getMapTotal_Host();
						dataTotal = FormatData(mapTotal);
						setHostTotalValues(linearHostScore, true);

						mapTotal = mBean.getMapTotal_Guest();
						dataTotal = FormatData(mapTotal);
						setHostTotalValues(linearGuestScore, false);
					} else if (rankType.equals("2")) {
						dataScore = mBean.getHostScore();
						setHostScoreValues(linearHostScore, true, hostTeamName);

						dataScore = mBean.getGuestScore();
						setHostScoreValues(linearGuestScore, false,
								guestTeamName);
					}

				} else if (mBean.getRespCode().equals(
						"9999")) {
					Toast.makeText(that,
							getString(R.string.score_live_getDataError),
							SB_TOASTTIME).show();
				} else if (mBean.getRespCode().equals(
						"1111")) {
					Toast.makeText(that,
							getString(R.string.score_live_getUserError),
							SB_TOASTTIME).show();
				}
			}
		}

		@Override
		public void handleNetError() {
		}

		@Override
		public void handleFirst() {
			netDialog.setVisibility(View.GONE);
		}
	};

	/** 赔率 */
	public void getOddsData() {
		netDialog.setVisibility(View.VISIBLE);
		String url = InterfaceUtil.getMatchOddsInfoURL(
				1, matchBetId);
		OddsInfoParser parser = new OddsInfoParser();
		NetParam netParam = new NetParam(context, url, parser, handlerOdds,
				238);
		netConnect.addNet(netParam);
	}

	/**
	 * On "0000" stores the three odds lists, inflates oddsContainer once, shows all three
	 * sections, fills them and then places the container in the current tab. "9999" and "1111"
	 * show toasts.
	 */
	private Handler handlerOdds = new BaseNetHandler(
			context) {

		@Override
		public void handleBean(int requestCode, BaseBean bean) {
			MatchOddsInfoBean mBean = (MatchOddsInfoBean) bean;
			if (mBean != null) {
				if (mBean.getRespCode().equals(
						"0000")) {

					asiaOddsList = mBean.getAsiaOddsList();
					europOddsList = mBean.getEuropOddsList();
					daxiaoOddsList = mBean.getDaxiaoOddsList();

					if (oddsContainer == null)
						oddsContainer = inflater.inflate(
								R.layout.score_live_odds_container, null);
					linearAsiaOdds = (LinearLayout) oddsContainer
							.findViewById(R.id.linearAsiaOdds);
					linearEuropeOdds = (LinearLayout) oddsContainer
							.findViewById(R.id.linearEuropeOdds);
					linearDaXiaoOdds = (LinearLayout) oddsContainer
							.findViewById(R.id.linearDaXiaoOdds);
					oddsContainer.findViewById(R.id.viewAsiaOdds)
							.setVisibility(View.VISIBLE);
					oddsContainer.findViewById(R.id.viewEuropeOdds)
							.setVisibility(View.VISIBLE);
					oddsContainer.findViewById(R.id.viewDaXiaoOdds)
							.setVisibility(View.VISIBLE);
					setAsiaOddsValues(linearAsiaOdds);
					setEuropeOddsValues(linearEuropeOdds);
					setDaXiaoOddsValues(linearDaXiaoOdds);

					tabBtn.updateView(tabBtn.getCurrentIndex(), oddsContainer);
				} else if (mBean.getRespCode().equals(
						"9999")) {
					Toast.makeText(that,
							getString(R.string.score_live_getDataError),
							SB_TOASTTIME).show();
				} else if (mBean.getRespCode().equals(
						"1111")) {
					Toast.makeText(that,
							getString(R.string.score_live_getUserError),
							SB_TOASTTIME).show();
				}
			}
		}

		@Override
		public void handleNetError() {
		}

		@Override
		public void handleFirst() {
			netDialog.setVisibility(View.GONE);
		}
	};

	/**
	 * Section headers kept for the activity's lifetime and reused on each refresh, so each is
	 * detached before being added again.
	 */
	View titleAsia;
	View titleEurope;
	View titleDaXiao;

	/**
	 * Empty data gives the no-data view. Otherwise the header labels are set and one row per
	 * company is added: initial host odds, handicap and away odds in the first three columns, and
	 * current values in the second three.
	 */
	private void setAsiaOddsValues(LinearLayout parent) {
		if (asiaOddsList.size() <= 0) {
			setNoDateLinear(parent);
		} else {
			if (titleAsia == null)
				titleAsia = inflater.inflate(R.layout.score_live_odds_title,
						null);
			((TextView) titleAsia.findViewById(R.id.tvLabel3)).setText("主队赔率");
			((TextView) titleAsia.findViewById(R.id.tvLabel4)).setText("让球");
			((TextView) titleAsia.findViewById(R.id.tvLabel5)).setText("客队赔率");
			detachFromParent(titleAsia);
			parent.addView(titleAsia, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			for (int i = 0; i < asiaOddsList.size(); i++) {
				View view = inflater.inflate(
						R.layout.score_live_odds_asia_item, null);
				((TextView) view.findViewById(R.id.tvAsiaCompany))
						.setText(asiaOddsList.get(i)
								.get(MatchOddsInfoBean.COMPANYNAME).trim());
				((TextView) view.findViewById(R.id.tvShangPan))
						.setText(asiaOddsList.get(i)
								.get(MatchOddsInfoBean.FIRSTHOSTODDS).trim());
				((TextView) view.findViewById(R.id.tvPanKou))
						.setText(asiaOddsList.get(i)
								.get(MatchOddsInfoBean.FIRSTTAPESTR).trim());
				((TextView) view.findViewById(R.id.tvXiaPan))
						.setText(asiaOddsList.get(i)
								.get(MatchOddsInfoBean.FIRSTAWAYODDS).trim());
				((TextView) view.findViewById(R.id.tvShangPan2))
						.setText(asiaOddsList.get(i).get(MatchOddsInfoBean.HOSTODDS)
								.trim());
				((TextView) view.findViewById(R.id.tvPanKou2))
						.setText(asiaOddsList.get(i).get(MatchOddsInfoBean.TAPESTR)
								.trim());
				((TextView) view.findViewById(R.id.tvXiaPan2))
						.setText(asiaOddsList.get(i).get(MatchOddsInfoBean.AWAYODDS)
								.trim());

				// Both states are parsed before the try, so a missing or non-numeric state throws
				// out of this method; failures inside the try only skip the colouring. State 0
				// keeps blackID with no arrow, 1 uses redID and the up arrow, any other value
				// blueID and the down arrow.
				int winflag = Integer.parseInt(asiaOddsList.get(i).get(
						MatchOddsInfoBean.HOSTODDSSTATE));
				int loseState = Integer.parseInt(asiaOddsList.get(i).get(
						MatchOddsInfoBean.AWAYODDSSTATE));
				try {
					String IMG_STR = "$ImageDrawable$";
					TextView tvShangPan2 = (TextView) view
							.findViewById(R.id.tvShangPan2);
					Drawable imgDrawable = null;
					int colorId;
					if (winflag == 0)
						colorId = blackID;
					else if (winflag == 1) {
						colorId = redID;
						imgDrawable = drawable[0];
					} else {
						colorId = blueID;
						imgDrawable = drawable[1];
					}
					tvShangPan2.setTextColor(colorId);
					if (imgDrawable != null) {
						// The arrow is drawn by appending a marker string and covering it with an
						// ImageSpan. Example: text "0.95" becomes "0.95$ImageDrawable$" with the
						// span from index 4 to the end, and a left padding equal to the arrow
						// width keeps the text centred.
						String content = tvShangPan2.getText() + IMG_STR;
						SpannableStringBuilder ssb = SpannableStringBuilder
								.valueOf(content);
						ssb.setSpan(new ImageSpan(imgDrawable),
								content.indexOf(IMG_STR), content.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tvShangPan2.setText(ssb);
						tvShangPan2.setPadding(imgDrawable.getBounds().width(),
								0, 0, 0);
						// Reset so the next cell gets an arrow only if its own state sets one;
						// state 0 never assigns imgDrawable and would otherwise reuse this arrow.
						imgDrawable = null;
					}

					TextView tvXiaPan2 = (TextView) view
							.findViewById(R.id.tvXiaPan2);
					if (loseState == 0)
						colorId = blackID;
					else if (loseState == 1) {
						colorId = redID;
						imgDrawable = drawable[0];
					} else {
						colorId = blueID;
						imgDrawable = drawable[1];
					}
					tvXiaPan2.setTextColor(colorId);
					if (imgDrawable != null) {
						String content = tvXiaPan2.getText() + IMG_STR;
						SpannableStringBuilder ssb = SpannableStringBuilder
								.valueOf(content);
						ssb.setSpan(new ImageSpan(imgDrawable),
								content.indexOf(IMG_STR), content.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tvXiaPan2.setText(ssb);
						tvXiaPan2.setPadding(imgDrawable.getBounds().width(),
								0, 0, 0);
					}
				} catch (Exception e) {
				}
				if (!titleAsia.isShown()) {
					parent.addView(view, new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));
				}
			}
		}
	}

	/**
	 * Replaces every child of one section with a single no-data view.
	 */
	private void setNoDateLinear(LinearLayout parent) {
		View nodate = inflater.inflate(R.layout.score_live_table_nodate, null);
		parent.removeAllViews();
		parent.addView(nodate, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Replaces the whole page of the current tab with a no-data view.
	 */
	private void setNoDateLinear() {
		View nodate = inflater.inflate(R.layout.score_live_table_nodate, null);
		tabBtn.updateView(tabBtn.getCurrentIndex(), nodate);
	}

	/**
	 * Same layout as the Asian section, with home win, draw and away win odds. Each of the three
	 * current columns is coloured from its own state. There is no try here, so a missing value or
	 * bad state throws out of the method.
	 */
	private void setEuropeOddsValues(LinearLayout parent) {
		if (europOddsList.size() <= 0) {
			setNoDateLinear(parent);
		} else {
			if (titleEurope == null)
				titleEurope = inflater.inflate(R.layout.score_live_odds_title,
						null);
			((TextView) titleEurope.findViewById(R.id.tvLabel3)).setText("主胜");
			((TextView) titleEurope.findViewById(R.id.tvLabel4)).setText("平");
			((TextView) titleEurope.findViewById(R.id.tvLabel5)).setText("客胜");
			detachFromParent(titleEurope);
			parent.addView(titleEurope, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			for (int i = 0; i < europOddsList.size(); i++) {
				View view = inflater.inflate(
						R.layout.score_live_odds_asia_item, null);
				((TextView) view.findViewById(R.id.tvAsiaCompany))
						.setText(europOddsList.get(i)
								.get(MatchOddsInfoBean.COMPANYNAME).trim());
				((TextView) view.findViewById(R.id.tvShangPan))
						.setText(europOddsList.get(i)
								.get(MatchOddsInfoBean.FIRSTWINODDS).trim());
				((TextView) view.findViewById(R.id.tvPanKou))
						.setText(europOddsList.get(i)
								.get(MatchOddsInfoBean.FIRSTDROWODDS).trim());
				((TextView) view.findViewById(R.id.tvXiaPan))
						.setText(europOddsList.get(i)
								.get(MatchOddsInfoBean.FIRSTLOSEODDS).trim());
				((TextView) view.findViewById(R.id.tvShangPan2))
						.setText(europOddsList.get(i)
								.get(MatchOddsInfoBean.WINODDS).trim());
				((TextView) view.findViewById(R.id.tvPanKou2))
						.setText(europOddsList.get(i)
								.get(MatchOddsInfoBean.DROWODDS).trim());
				((TextView) view.findViewById(R.id.tvXiaPan2))
						.setText(europOddsList.get(i)
								.get(MatchOddsInfoBean.LOSEODDS).trim());

				int winflag = Integer.parseInt(europOddsList.get(i).get(
						MatchOddsInfoBean.WINSTATE));
				int drowflag = Integer.parseInt(europOddsList.get(i).get(
						MatchOddsInfoBean.DROWSTATE));
				int loseState = Integer.parseInt(europOddsList.get(i).get(
						MatchOddsInfoBean.LOSESTATE));
				String IMG_STR = "$ImageDrawable$";

				TextView tvShangPan2 = (TextView) view
						.findViewById(R.id.tvShangPan2);
				Drawable imgDrawable = null;
				int colorId;
				if (winflag == 0)
					colorId = blackID;
				else if (winflag == 1) {
					colorId = redID;
					imgDrawable = drawable[0];
				} else {
					colorId = blueID;
					imgDrawable = drawable[1];
				}
				tvShangPan2.setTextColor(colorId);
				if (imgDrawable != null) {
					String content = tvShangPan2.getText() + IMG_STR;
					SpannableStringBuilder ssb = SpannableStringBuilder
							.valueOf(content);
					ssb.setSpan(new ImageSpan(imgDrawable),
							content.indexOf(IMG_STR), content.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tvShangPan2.setText(ssb);
					tvShangPan2.setPadding(imgDrawable.getBounds().width(), 0,
							0, 0);
					imgDrawable = null;
				}

				TextView tvXiaPan2 = (TextView) view
						.findViewById(R.id.tvXiaPan2);
				if (loseState == 0)
					colorId = blackID;
				else if (loseState == 1) {
					colorId = redID;
					imgDrawable = drawable[0];
				} else {
					colorId = blueID;
					imgDrawable = drawable[1];
				}
				tvXiaPan2.setTextColor(colorId);
				if (imgDrawable != null) {
					String content = tvXiaPan2.getText() + IMG_STR;
					SpannableStringBuilder ssb = SpannableStringBuilder
							.valueOf(content);
					ssb.setSpan(new ImageSpan(imgDrawable),
							content.indexOf(IMG_STR), content.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tvXiaPan2.setText(ssb);
					tvXiaPan2.setPadding(imgDrawable.getBounds().width(), 0, 0,
							0);
					// Reset before the draw column so it only shows an arrow when its own state is
					// non-zero.
					imgDrawable = null;
				}

				TextView tvPanKou2 = (TextView) view
						.findViewById(R.id.tvPanKou2);
				if (drowflag == 0)
					colorId = blackID;
				else if (drowflag == 1) {
					colorId = redID;
					imgDrawable = drawable[0];
				} else {
					colorId = blueID;
					imgDrawable = drawable[1];
				}
				tvPanKou2.setTextColor(colorId);
				if (imgDrawable != null) {
					String content = tvPanKou2.getText() + IMG_STR;
					SpannableStringBuilder ssb = SpannableStringBuilder
							.valueOf(content);
					ssb.setSpan(new ImageSpan(imgDrawable),
							content.indexOf(IMG_STR), content.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tvPanKou2.setText(ssb);
					tvPanKou2.setPadding(imgDrawable.getBounds().width(), 0, 0,
							0);
				}
				if (!view.isShown())
					parent.addView(view, new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));
			}
		}
	}

	/**
	 * Reads the same keys as the Asian section under over and under labels: the host and away odds
	 * columns carry the over and under prices, and the tape column the goal line. Every row is
	 * added after its colouring.
	 */
	private void setDaXiaoOddsValues(LinearLayout parent) {
		if (daxiaoOddsList.size() <= 0) {
			setNoDateLinear(parent);
		} else {
			if (titleDaXiao == null)
				titleDaXiao = inflater.inflate(R.layout.score_live_odds_title,
						null);
			((TextView) titleDaXiao.findViewById(R.id.tvLabel3)).setText("大球赔率");
			((TextView) titleDaXiao.findViewById(R.id.tvLabel4)).setText("总进球");
			((TextView) titleDaXiao.findViewById(R.id.tvLabel5)).setText("小球赔率");
			detachFromParent(titleDaXiao);
			parent.addView(titleDaXiao, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			for (int i = 0; i < daxiaoOddsList.size(); i++) {
				View view = inflater.inflate(
						R.layout.score_live_odds_asia_item, null);
				((TextView) view.findViewById(R.id.tvAsiaCompany))
						.setText(daxiaoOddsList.get(i)
								.get(MatchOddsInfoBean.COMPANYNAME).trim());
				((TextView) view.findViewById(R.id.tvShangPan))
						.setText(daxiaoOddsList.get(i)
								.get(MatchOddsInfoBean.FIRSTHOSTODDS).trim());
				((TextView) view.findViewById(R.id.tvPanKou))
						.setText(daxiaoOddsList.get(i)
								.get(MatchOddsInfoBean.FIRSTTAPESTR).trim());
				((TextView) view.findViewById(R.id.tvXiaPan))
						.setText(daxiaoOddsList.get(i)
								.get(MatchOddsInfoBean.FIRSTAWAYODDS).trim());
				((TextView) view.findViewById(R.id.tvShangPan2))
						.setText(daxiaoOddsList.get(i)
								.get(MatchOddsInfoBean.HOSTODDS).trim());
				((TextView) view.findViewById(R.id.tvPanKou2))
						.setText(daxiaoOddsList.get(i)
								.get(MatchOddsInfoBean.TAPESTR).trim());
				((TextView) view.findViewById(R.id.tvXiaPan2))
						.setText(daxiaoOddsList.get(i)
								.get(MatchOddsInfoBean.AWAYODDS).trim());

				int winflag = Integer.parseInt(daxiaoOddsList.get(i).get(
						MatchOddsInfoBean.HOSTODDSSTATE));
				int loseState = Integer.parseInt(daxiaoOddsList.get(i).get(
						MatchOddsInfoBean.AWAYODDSSTATE));
				try {
					String IMG_STR = "$ImageDrawable$";

					TextView tvShangPan2 = (TextView) view
							.findViewById(R.id.tvShangPan2);
					Drawable imgDrawable = null;
					int colorId;
					if (winflag == 0)
						colorId = blackID;
					else if (winflag == 1) {
						colorId = redID;
						imgDrawable = drawable[0];
					} else {
						colorId = blueID;
						imgDrawable = drawable[1];
					}
					tvShangPan2.setTextColor(colorId);
					if (imgDrawable != null) {
						String content = tvShangPan2.getText() + IMG_STR;
						SpannableStringBuilder ssb = SpannableStringBuilder
								.valueOf(content);
						ssb.setSpan(new ImageSpan(imgDrawable),
								content.indexOf(IMG_STR), content.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tvShangPan2.setText(ssb);
						tvShangPan2.setPadding(imgDrawable.getBounds().width(),
								0, 0, 0);
						imgDrawable = null;
					}

					TextView tvXiaPan2 = (TextView) view
							.findViewById(R.id.tvXiaPan2);
					if (loseState == 0)
						colorId = blackID;
					else if (loseState == 1) {
						colorId = redID;
						imgDrawable = drawable[0];
					} else {
						colorId = blueID;
						imgDrawable = drawable[1];
					}
					tvXiaPan2.setTextColor(colorId);
					if (imgDrawable != null) {
						String content = tvXiaPan2.getText() + IMG_STR;
						SpannableStringBuilder ssb = SpannableStringBuilder
								.valueOf(content);
						ssb.setSpan(new ImageSpan(imgDrawable),
								content.indexOf(IMG_STR), content.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tvXiaPan2.setText(ssb);
						tvXiaPan2.setPadding(imgDrawable.getBounds().width(),
								0, 0, 0);
					}
				} catch (Exception e) {
				}
				parent.addView(view, new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}

	/**
	 * With no rows, reveals the host or guest no-data label in scoreContainer and keeps the
	 * section's old children. Otherwise clears the section, adds a title row and one row per past
	 * match; teamName is not read.
	 */
	private void setHostScoreValues(LinearLayout parent, boolean isHost,
			String teamName) {
		if (dataScore.size() < 1) {
			if (isHost)
				((TextView) scoreContainer.findViewById(R.id.nodata_sub1))
						.setVisibility(View.VISIBLE);
			else
				((TextView) scoreContainer.findViewById(R.id.nodata_sub2))
						.setVisibility(View.VISIBLE);
			return;
		}

		parent.removeAllViews();
		View viewTit = inflater.inflate(R.layout.score_live_score_host_item_tit,
				null);
		parent.addView(viewTit, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		for (int i = 0; i < dataScore.size(); i++) {
			View view = inflater.inflate(R.layout.score_live_score_host_item,
					null);
			// Keeps the part before the first space and drops its first two characters, so
			// "YYYY-MM-DD hh:mm" shows as "YY-MM-DD".
			String matchTime = dataScore.get(i).get("matchTime").trim()
					.split(" ")[0].substring(2);
			((TextView) view.findViewById(R.id.tvMatchTime)).setText(matchTime);

			((TextView) view.findViewById(R.id.tvHostTeamName)).setText(dataScore
					.get(i).get("hostTeamName").trim());
			((TextView) view.findViewById(R.id.tvAwayTeamName)).setText(dataScore
					.get(i).get("awayTeamName").trim());
			((TextView) view.findViewById(R.id.tvHostScore1)).setText(dataScore
					.get(i).get("hostScore").trim());
			((TextView) view.findViewById(R.id.tvAwayScore1)).setText(dataScore
					.get(i).get("awayScore").trim());

			((TextView) view.findViewById(R.id.tvHostHalf1)).setText(dataScore
					.get(i).get("hostHalfScore").trim());
			((TextView) view.findViewById(R.id.tvAwayHalf1)).setText(dataScore
					.get(i).get("awayHalfScore").trim());

			parent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Clears the section and adds one row per map. A dataTotal built by FormatData holds five
	 * rows, the first carrying the column labels. Each value is trimmed, so a null value in any
	 * row throws.
	 */
	private void setHostTotalValues(LinearLayout parent, boolean isHost) {
		if (dataTotal.size() < 1) {
			if (isHost)
				scoreContainer.findViewById(R.id.nodata_sub1).setVisibility(
						View.VISIBLE);
			else
				scoreContainer.findViewById(R.id.nodata_sub2).setVisibility(
						View.VISIBLE);
			return;
		}

		parent.removeAllViews();
		for (int i = 0; i < dataTotal.size(); i++) {
			View view = inflater.inflate(R.layout.score_live_total_container, null);
			((TextView) view.findViewById(R.id.tvTotalFull)).setText(dataTotal
					.get(i).get("TotalFull").trim());
			((TextView) view.findViewById(R.id.tvTotalGame)).setText(dataTotal
					.get(i).get("TotalGame").trim());
			((TextView) view.findViewById(R.id.tvTotalWin)).setText(dataTotal
					.get(i).get("TotalWin").trim());
			((TextView) view.findViewById(R.id.tvTotalDraw)).setText(dataTotal
					.get(i).get("TotalDraw").trim());
			((TextView) view.findViewById(R.id.tvTotalLose)).setText(dataTotal
					.get(i).get("TotalLose").trim());
			((TextView) view.findViewById(R.id.tvTotalGoal)).setText(dataTotal
					.get(i).get("TotalGoal").trim());
			((TextView) view.findViewById(R.id.tvTotalLoseGoal))
					.setText(dataTotal.get(i).get("TotalLoseGoal").trim());
			((TextView) view.findViewById(R.id.tvTotalFullWin))
					.setText(dataTotal.get(i).get("TotalFullWin").trim());
			((TextView) view.findViewById(R.id.tvTotalScore))
					.setText(dataTotal.get(i).get("TotalScore").trim());
			((TextView) view.findViewById(R.id.tvTotalRank)).setText(dataTotal
					.get(i).get("TotalRank").trim());
			((TextView) view.findViewById(R.id.tvTotalWinRate))
					.setText(dataTotal.get(i).get("TotalWinRate").trim());

			parent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Example: win "7" of total "10" gives 0.7, which the "0%" pattern shows as "70%"; 2 of 3
	 * gives "67%". A zero or negative total, a null or a non-numeric value all give "0%".
	 */
	private String getWinRate(String win, String total) {
		String percent = "0%";
		try {
			double child = Double.parseDouble(win.trim());
			double parent = Double.parseDouble(total.trim());
			if (parent <= 0) {
				percent = "0%";
			} else {
				double temp = child / parent;
				DecimalFormat df = new DecimalFormat("0%");
				percent = df.format(temp);
			}
		} catch (Exception e) {
		}
		return percent;
	}

	/**
	 * Rebuilds the head-to-head table: a title row, then one row per match. The time is not
	 * trimmed first, so the part before the first space must have at least two characters.
	 */
	private void setHistoryValues(LinearLayout parent) {
		parent.removeAllViews();
		View titleHistory = inflater.inflate(R.layout.score_live_history_title,
				null);
		parent.addView(titleHistory, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		for (int i = 0; i < dataHistory.size(); i++) {
			View view = inflater.inflate(R.layout.score_live_history_item, null);
			String matchTime = dataHistory.get(i).get("matchTime")
					.split(" ")[0].substring(2);
			((TextView) view.findViewById(R.id.tvMatchTime)).setText(matchTime);

			((TextView) view.findViewById(R.id.tvLeagueName)).setText(dataHistory
					.get(i).get("leagueName").trim());
			((TextView) view.findViewById(R.id.tvHostTeamName)).setText(dataHistory
					.get(i).get("hostTeamName").trim());
			((TextView) view.findViewById(R.id.tvAwayTeamName)).setText(dataHistory
					.get(i).get("awayTeamName").trim());
			((TextView) view.findViewById(R.id.tvHostScore)).setText(dataHistory
					.get(i).get("hostScore").trim());
			((TextView) view.findViewById(R.id.tvAwayScore)).setText(dataHistory
					.get(i).get("awayScore").trim());

			parent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Rebuilds a recent-form table. The cell equal to TeamName turns red, the host cell first;
	 * when neither side matches, no cell is coloured.
	 */
	private void setHostTenValues(LinearLayout parent,
			Vector<HashMap<String, String>> dataHostGuestTen, String TeamName) {
		parent.removeAllViews();
		View titleTen = inflater.inflate(R.layout.score_live_ten_title, null);
		parent.addView(titleTen, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		for (int i = 0; i < dataHostGuestTen.size(); i++) {
			View view = inflater.inflate(R.layout.score_live_hostten_item, null);
			String matchTime = dataHostGuestTen.get(i).get("matchTime")
					.split(" ")[0].substring(2);
			((TextView) view.findViewById(R.id.tvMatchTime)).setText(matchTime);

			((TextView) view.findViewById(R.id.tvLeagueName))
					.setText(dataHostGuestTen.get(i).get("leagueName").trim());
			TextView tvHost = ((TextView) view.findViewById(R.id.tvHostTeamName));
			String hostName = dataHostGuestTen.get(i).get("hostTeamName")
					.trim();
			tvHost.setText(hostName);
			TextView tvGuest = (TextView) view.findViewById(R.id.tvAwayTeamName);
			String guestName = dataHostGuestTen.get(i).get("awayTeamName")
					.trim();
			tvGuest.setText(guestName);

			int textColor = Color.RED;
			if (TeamName.equals(hostName))
				tvHost.setTextColor(textColor);
			else if (TeamName.equals(guestName))
				tvGuest.setTextColor(textColor);

			((TextView) view.findViewById(R.id.tvHostScore))
					.setText(dataHostGuestTen.get(i).get("hostScore").trim());
			((TextView) view.findViewById(R.id.tvAwayScore))
					.setText(dataHostGuestTen.get(i).get("awayScore").trim());

			parent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Builds five rows for the standings table: a label row, then overall, home, away and last-six
	 * rows, each keyed by the same "Total..." names setHostTotalValues reads. Goal difference is
	 * goals minus goals conceded, e.g. "20" and "12" give "8", or "" when either fails to parse.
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
		mapTemp.put("TotalWinRate", "胜率");
		vectorFormat_Host.add(mapTemp);

		HashMap<String, String> mapFull = new HashMap<String, String>();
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
		mapFull.put("TotalWinRate", getWinRate(map.get("winGame"),
				map.get("game")));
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
		mapHost.put("TotalWinRate", getWinRate(map.get("hostWinGame"),
				map.get("hostGame")));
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
		mapGuest.put("TotalWinRate", getWinRate(map.get("awayWinGame"),
				map.get("awayGame")));
		vectorFormat_Host.add(mapGuest);

		// Last-six row: games are win + draw + lose, falling back to "6"; points are 3 x win +
		// draw, e.g. 3 wins and 2 draws give 11; the rank is fixed at "0"; the win rate divides by
		// a fixed "6", so 3 wins give "50%".
		HashMap<String, String> mapJing = new HashMap<String, String>();
		try {
			int iJing = Integer.parseInt(map.get("goal6").trim())
					- Integer.parseInt(map.get("loseGoal6").trim());
			mapJing.put("TotalFullWin", iJing + "");
		} catch (Exception e) {
			mapJing.put("TotalFullWin", "");
		}
		try {
			int iTotalGame = Integer.parseInt(map.get("win").trim())
					+ Integer.parseInt(map.get("draw").trim())
					+ Integer.parseInt(map.get("lose").trim());
			mapJing.put("TotalGame", iTotalGame + "");
		} catch (Exception e) {
			mapJing.put("TotalGame", "6");
		}
		mapJing.put("TotalFull", "近6场");
		mapJing.put("TotalWin", map.get("win"));
		// "draw", "goal6" and "loseGoal6" are trimmed without a guard, so a missing key throws out
		// of FormatData.
		mapJing.put("TotalDraw", map.get("draw").trim());
		mapJing.put("TotalLose", map.get("lose"));
		mapJing.put("TotalGoal", map.get("goal6").trim());
		mapJing.put("TotalLoseGoal", map.get("loseGoal6").trim());
		// Parsed outside any try, so a non-numeric "win" or "draw" throws out of FormatData, even
		// though the same values are caught when counting games.
		mapJing.put("TotalScore", 3 * Integer.parseInt(map.get("win").trim())
				+ Integer.parseInt(map.get("draw").trim()) + "");
		mapJing.put("TotalRank", "0");
		mapJing.put("TotalWinRate", getWinRate(map.get("win"), "6"));
		vectorFormat_Host.add(mapJing);

		return vectorFormat_Host;
	}

}

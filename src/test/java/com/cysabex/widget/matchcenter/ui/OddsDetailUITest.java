package com.cysabex.widget.matchcenter.ui;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findInLists;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.ServerTest;
import com.velteren.matchcenter.domain.MatchItem;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Odds of a match, opened from the odds-trend card with the match (EXTRA_MATCH_ITEM) and its type. */
@RunWith(RobolectricTestRunner.class)
public class OddsDetailUITest extends ServerTest {

	private static final String BETFAIR = "/instantscore/zqscore/getBFMatch.do";

	private static final String BETFAIR_ANSWER = "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"bfMatch\":{\"homeOdds\":\"2.10\",\"drawOdds\":\"3.40\","
				+ "\"awayOdds\":\"3.90\",\"homeIndex\":\"55\",\"drawIndex\":\"25\",\"awayIndex\":\"20\",\"hundWinOdds\":\"2.05\",\"hundDrowOdds\":\"3.35\","
				+ "\"hundLoseOdds\":\"3.80\",\"homeAmount\":5500,\"drawAmount\":2500,\"awayAmount\":2000},\"winMap\":{\"26121612\":1000},\"drawMap\":{\"26121612\":500},"
				+ "\"loseMap\":{\"26121612\":400},\"bigtrade\":[{\"indexType\":1,\"tradeType\":1,\"amount\":3000,\"odds\":\"2.10\",\"tradeDate\":\"2026-12-16 12:00:00\"}]}";


	@Test
	public void showsTheEuropeanOddsOfEachCompany() throws Exception {
		server.answer("/instantscore/zqscore/getEuropOdds.do", MatchCenterTestSupport.data("europe_odds.json"));
		// the other tabs (Asian handicap, totals, Betfair) load too
		String empty = "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"}}";
		server.answer("/instantscore/zqscore/querymatchodds.do", "{\"ro\":{\"respCode\":\"0000\"},\"resp\":{\"asiaOdd\":[],\"daxiaoqiuOdd\":[]}}");
		server.answer(BETFAIR, empty);
		MatchItem match = new MatchItem();
		match.betId = 974912;
		match.hostTeamName = "曼城";
		match.guestTeamName = "阿森纳";
		match.matchTime = "2026-12-16 20:00:00";
		Intent intent = new Intent();
		intent.putExtra(OddsDetailUI.EXTRA_MATCH_ITEM, match);
		intent.putExtra("matchType", 1);
		OddsDetailUI ui = Robolectric.buildActivity(OddsDetailUI.class, intent).setup().get();
		View root = ui.getWindow().getDecorView();
		waitFor(() -> findInLists(root, "威廉希尔") != null);
		assertTrue(server.lastRequest("/instantscore/zqscore/getEuropOdds.do").query.contains("%22betId%22:974912"));
		assertNotNull(findInLists(root, "威廉希尔"));
	}

	@Test
	public void theBetfairTabShowsPricesIndexesAndTrades() throws Exception {
		server.answer("/instantscore/zqscore/getEuropOdds.do", MatchCenterTestSupport.data("europe_odds.json"));
		server.answer("/instantscore/zqscore/querymatchodds.do", "{\"ro\":{\"respCode\":\"0000\"},\"resp\":{\"asiaOdd\":[],\"daxiaoqiuOdd\":[]}}");
		server.answer(BETFAIR, BETFAIR_ANSWER);
		MatchItem match = new MatchItem();
		match.betId = 974912;
		match.hostTeamName = "曼城";
		match.guestTeamName = "阿森纳";
		match.matchTime = "2026-12-16 20:00:00";
		Intent intent = new Intent();
		intent.putExtra(OddsDetailUI.EXTRA_MATCH_ITEM, match);
		intent.putExtra("matchType", 1);
		OddsDetailUI ui = Robolectric.buildActivity(OddsDetailUI.class, intent).setup().get();
		View root = ui.getWindow().getDecorView();
		View tab = findText(root, "必发");
		while (!tab.hasOnClickListeners()) {
			tab = (View) tab.getParent();
		}
		tab.performClick();
		waitFor(() -> findText(root, "必发价位") != null && findText(root, "3.40") != null);
		assertNotNull(findText(root, "2.05"));
		assertTrue(((TextView) root.findViewById(R.id.tv_total_trade)).getText().length() > 0);
	}

	@Test
	public void theBetfairTabOfAMatchWithoutBetfairPricesShowsTheHeaderOnly() throws Exception {
		View root = openTab("{\"asiaOdd\":[],\"daxiaoqiuOdd\":[]}", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"}}", "必发").getWindow().getDecorView();
		waitFor(() -> server.lastRequest(BETFAIR) != null && findText(root, "必发价位") != null);
		assertNotNull(findText(root, "必发价位"));
	}

	@Test
	public void theAsianStatisticsOfAMatchWithoutAsianOddsOpenNoDialog() throws Exception {
		View root = openTab("{}", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"}}", "亚赔").getWindow().getDecorView();
		waitFor(() -> server.lastRequest("/instantscore/zqscore/querymatchodds.do") != null);
		findText(root, "亚赔统计分析").performClick();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void theAsianStatisticsOpenOnADeviceWhoseDecimalMarkIsAComma() throws Exception {
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			View root = openTab("{\"asiaOdd\":[" + odd(8, "澳门", "0.88", "0.5", "0.98") + "],\"daxiaoqiuOdd\":[]}",
					"{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"}}", "亚赔").getWindow().getDecorView();
			waitFor(() -> findInLists(root, "澳门") != null);
			findText(root, "亚赔统计分析").performClick();
			assertNotNull(ShadowDialog.getLatestDialog());
		} finally {
			Locale.setDefault(before);
		}
	}

	private static String odd(int companyId, String company, String host, String tape, String away) {
		return "{\"companyId\":" + companyId + ",\"companyName\":\"" + company + "\",\"firstHostOdds\":\"0.90\",\"firstTape\":\"" + tape
				+ "\",\"firstTapeStr\":\"半球\",\"firstAwayOdds\":\"0.96\",\"hostOdds\":\"" + host + "\",\"tape\":\"" + tape
				+ "\",\"tapeStr\":\"半球\",\"awayOdds\":\"" + away + "\",\"hostOddsState\":\"1\",\"tapeState\":\"0\",\"awayOddsState\":\"2\"}";
	}

	/** Opens a match whose odds answer holds {@code resp}, and taps the tab. */
	private OddsDetailUI openTab(String resp, String betfair, String tabName) throws Exception {
		server.answer("/instantscore/zqscore/getEuropOdds.do", MatchCenterTestSupport.data("europe_odds.json"));
		server.answer("/instantscore/zqscore/querymatchodds.do", "{\"ro\":{\"respCode\":\"0000\"},\"resp\":" + resp + "}");
		server.answer(BETFAIR, betfair);
		MatchItem match = new MatchItem();
		match.betId = 974912;
		match.matchTime = "2026-12-16 20:00:00";
		Intent intent = new Intent();
		intent.putExtra(OddsDetailUI.EXTRA_MATCH_ITEM, match);
		intent.putExtra("matchType", 1);
		OddsDetailUI ui = Robolectric.buildActivity(OddsDetailUI.class, intent).setup().get();
		View root = ui.getWindow().getDecorView();
		View tab = findText(root, tabName);
		while (!tab.hasOnClickListeners()) {
			tab = (View) tab.getParent();
		}
		tab.performClick();
		return ui;
	}

	/** Opens the tab, then a company's row, and shows that company's history on the change screen the row opens. */
	private void openTabAndHistory(String tabName, String history, Class<?> changeUI, int asiaType) throws Exception {
		server.answer("/instantscore/zqscore/getAsiaDetail.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"asiaDeatil\":[" + history + "]}");
		OddsDetailUI ui = openTab("{\"asiaOdd\":[" + odd(8, "澳门", "0.88", "0.5", "0.98") + "],\"daxiaoqiuOdd\":[" + odd(9, "立博", "0.85", "2.5", "1.01") + "]}",
				BETFAIR_ANSWER, tabName);
		View root = ui.getWindow().getDecorView();
		String company = asiaType == 1 ? "澳门" : "立博";
		waitFor(() -> findInLists(root, company) != null);
		View row = findInLists(root, company);
		((View) row.findViewById(R.id.v_jiantou).getParent()).performClick();
		Intent next = org.robolectric.Shadows.shadowOf(ui).getNextStartedActivity();
		assertTrue(next.getComponent().getClassName().equals(changeUI.getName()));
		android.app.Activity change = Robolectric.buildActivity(changeUI.asSubclass(android.app.Activity.class), next).setup().get();
		View changeRoot = change.getWindow().getDecorView();
		waitFor(() -> findText(changeRoot, "初赔") != null);
		assertNotNull(findText(changeRoot, "初赔"));
		assertTrue(server.lastRequest("/instantscore/zqscore/getAsiaDetail.do").query.contains("%22asiaType%22:" + asiaType));
	}

	@Test
	public void theAsianTabOpensACompanysHandicapHistory() throws Exception {
		openTabAndHistory("亚赔", odd(8, "澳门", "0.88", "0.5", "0.98").replace("}", ",\"createTime\":\"2026-12-15 10:00:00\"}") + ","
				+ odd(8, "澳门", "1.05", "0.75", "0.80").replace("}", ",\"createTime\":\"2026-12-16 10:00:00\"}"), AsiaOddsChangeDetailUI.class, 1);
	}

	@Test
	public void theOverUnderTabOpensACompanysTotalsHistory() throws Exception {
		openTabAndHistory("大小盘", odd(9, "立博", "0.85", "2.5", "1.01").replace("}", ",\"createTime\":\"2026-12-15 10:00:00\"}") + ","
				+ odd(9, "立博", "1.05", "2.75", "0.80").replace("}", ",\"createTime\":\"2026-12-16 10:00:00\"}"), TotalOverunderChangeDetailUI.class, 2);
	}
}

package com.cysabex.widget.scorelive.ui;

import static com.cysabex.widget.scorelive.ScoreTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.ActivityTool;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZqMatchDetailUITest {

	static final String EVENTS = "<rss version=\"2.0\"><respCode>0000</respCode><respMesg></respMesg><value>"
			+ "[{\"playerName\":\"拉什福德\",\"timePoint\":\"23\",\"eventType\":1,\"eventDesc\":\"进球\",\"isHome\":1},"
			+ "{\"playerName\":\"帕尔默\",\"timePoint\":\"41\",\"eventType\":3,\"eventDesc\":\"黄牌\",\"isHome\":0}]"
			+ "</value></rss>";

	static final String ODDS = "<rss version=\"2.0\"><respCode>0000</respCode><respMesg></respMesg><europOddsList><item>"
			+ "<companyName>威廉希尔</companyName><firstWinOdds>1.80</firstWinOdds><firstDrowOdds>3.40</firstDrowOdds>"
			+ "<firstLoseOdds>4.50</firstLoseOdds><winOdds>1.75</winOdds><drowOdds>3.50</drowOdds><loseOdds>4.60</loseOdds>"
			+ "<winState>0</winState><drowState>0</drowState><loseState>0</loseState></item></europOddsList></rss>";

	/** The extras that the match centre passes (MatchUtil.toMatchAnalysis). */
	static Intent analysis(int matchStateIndex) {
		Bundle data = new Bundle();
		data.putString("leagueName", "英超");
		data.putString("matchBetId", "5501");
		data.putString("hostTeamName", "曼联");
		data.putString("guestTeamName", "切尔西");
		data.putString("matchTime", "2026-12-16 20:30");
		data.putString("letPoint", "0");
		data.putInt("matchStateIndex", matchStateIndex);
		data.putString("hostScore", "1");
		data.putString("guestScore", "0");
		data.putString("hostHalfScore", "1");
		data.putString("guestHalfScore", "0");
		Intent intent = new Intent();
		intent.putExtra("bundleKey", data);
		return intent;
	}

	@Test
	public void liveMatchOpensOnItsEventsFromTheServer() throws Exception {
		start().answer("/info/queryMatchEvent.do", EVENTS);
		Activity host = host();
		ActivityTool.forwardTarget(host, "uikey_fx_zc", analysis(1));
		ZqMatchDetailUI ui = next(host);
		waitFor(() -> ui.findViewById(R.id.list_event) != null
				&& ((ListView) ui.findViewById(R.id.list_event)).getAdapter().getCount() > 2);

		assertTrue(queries("/info/queryMatchEvent.do").contains("matchBetId=5501"));
		assertEquals("1", text(ui.getWindow().getDecorView(), R.id.score_state_bifen_tv1));
		assertEquals("半场1:0", text(ui.getWindow().getDecorView(), R.id.score_state_half_tv));
		ListView events = (ListView) ui.findViewById(R.id.list_event);
		View goal = events.getAdapter().getView(1, null, events);
		assertEquals("拉什福德", text(goal, R.id.tvPlayerNameHost));
		assertEquals("23'", text(goal, R.id.tvTimePointHost));
		View card = events.getAdapter().getView(2, null, events);
		assertEquals("帕尔默", text(card, R.id.tvPlayerNameAway));
	}

	@Test
	public void matchNotStartedOpensOnTheAnalysis() throws Exception {
		start();
		int before = server.requests().size();
		Activity host = host();
		ActivityTool.forwardTarget(host, "uikey_fx_zc", analysis(0));
		ZqMatchDetailUI ui = next(host);
		waitFor(() -> paths(before).contains("/info/querySportRecordList.do"));

		assertEquals("V", text(ui.getWindow().getDecorView(), R.id.score_state_bifen_tv1));
		assertEquals("S", text(ui.getWindow().getDecorView(), R.id.score_state_bifen_tv2));
		assertTrue(paths(before).contains("/info/querySportRecordList.do"));
		assertFalse(paths(before).contains("/info/queryMatchEvent.do"));
	}

	@Test
	public void oddsTabOpenedAgainShowsTheOdds() throws Exception {
		start().answer("/info/queryMatchEvent.do", EVENTS).answer("/info/queryMatchOddsInfo.do", ODDS);
		Activity host = host();
		ActivityTool.forwardTarget(host, "uikey_fx_zc", analysis(1));
		ZqMatchDetailUI ui = next(host);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) ui.findViewById(R.id.tab_match_detail)).getChildAt(0);
		tabs.getChildAt(ZqMatchDetailUI.TAG_ODDS).performClick();
		waitFor(() -> ui.findViewById(R.id.linearEuropeOdds) != null);
		ViewGroup europe = (ViewGroup) ui.findViewById(R.id.linearEuropeOdds);
		int shown = europe.getChildCount();
		tabs.getChildAt(ZqMatchDetailUI.TAG_EVENT).performClick();
		tabs.getChildAt(ZqMatchDetailUI.TAG_ODDS).performClick();
		waitFor(() -> europe.getChildCount() > shown);

		assertEquals("威廉希尔", text(europe.getChildAt(europe.getChildCount() - 1), R.id.tvAsiaCompany));
	}

	static List<String> paths(int from) {
		List<String> paths = new ArrayList<>();
		for (LocalServer.Request r : server.requests().subList(from, server.requests().size())) {
			paths.add(r.path);
		}
		return paths;
	}
}

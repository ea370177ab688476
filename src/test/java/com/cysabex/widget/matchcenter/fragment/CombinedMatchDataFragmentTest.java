package com.cysabex.widget.matchcenter.fragment;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findInLists;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.ServerTest;
import com.cysabex.widget.matchcenter.ui.BasketMatchDetailStatisticUI;
import com.cysabex.widget.matchcenter.ui.MatchDetailUI;
import com.cysabex.widget.matchcenter.ui.databank.detail.LeagueDetailUI;
import com.cysabex.widget.matchcenter.ui.databank.detail.PlayerDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The data tab (数据) of a match's detail: standings, the basketball MVP row and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class CombinedMatchDataFragmentTest extends ServerTest {

	private static final String RO = "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},";

	private static String team(int rank, int id, String name, int score) {
		return "{\"rank\":" + rank + ",\"teamId\":" + id + ",\"teamName\":\"" + name + "\",\"game\":16,\"winGame\":10,\"drawGame\":3,\"loseGame\":3,"
				+ "\"goal\":30,\"loseGoal\":15,\"score\":" + score + "}";
	}

	private static String player(int id, String name, String type) {
		return "{\"id\":" + id + ",\"playerName\":\"" + name + "\",\"position\":\"前锋\",\"bestType\":\"" + type + "\",\"bestData\":\"30\"}";
	}

	@Test
	public void footballStandingsShowBothTeamsAndOpenTheLeague() throws Exception {
		MatchDetailUI ui = MatchCenterTestSupport.openMatchDetail(server, "match_info.json", 1, "/data/zqscore/queryLeagueScore.do",
				RO + "\"leagueScore\":[" + team(1, 11, "曼城", 39) + "," + team(2, 12, "阿森纳", 35) + "," + team(3, 13, "利物浦", 31) + "]}");
		View root = ui.getWindow().getDecorView();
		waitFor(() -> findInLists(root, "35") != null);
		View standings = findInLists(root, "2     阿森纳");
		assertNotNull(findText(standings, "积分"));
		standings.findViewById(R.id.tv_full_staings).performClick();
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals(LeagueDetailUI.class.getName(), next.getComponent().getClassName());
		LeagueDetailUI league = Robolectric.buildActivity(LeagueDetailUI.class, next).setup().get();
		waitFor(() -> findText(league.getWindow().getDecorView(), "赛程") != null);
		assertNotNull(findText(league.getWindow().getDecorView(), "球队"));
	}

	@Test
	public void theBasketballMvpRowOpensAPlayerAndTheStatistics() throws Exception {
		MatchDetailUI ui = MatchCenterTestSupport.openMatchDetail(server, "bk_match_info.json", 2, "/instantscore/bkscore/bKBestPlayerStat.do",
				RO + "\"bestHostPlayer\":[" + player(1, "詹姆斯", "得分") + "," + player(2, "戴维斯", "篮板") + "," + player(3, "里夫斯", "助攻") + "],"
						+ "\"bestGuestPlayer\":[" + player(4, "库里", "得分") + "," + player(5, "格林", "篮板") + "," + player(6, "汤普森", "助攻") + "]}",
				"/instantscore/bkscore/getBKPlayerStat.do", RO + "\"teamStat\":[{\"playerName\":\"詹姆斯\",\"hostPlayer\":1,\"playScore\":30},"
						+ "{\"playerName\":\"库里\",\"hostPlayer\":0,\"playScore\":32}]}");
		View root = ui.getWindow().getDecorView();
		waitFor(() -> findInLists(root, "库里") != null);
		View mvp = findInLists(root, "库里");
		View away = mvp.findViewById(R.id.btnMvpPlayerAway);
		away.performClick();
		Intent player = shadowOf(ui).getNextStartedActivity();
		assertEquals(PlayerDetailUI.class.getName(), player.getComponent().getClassName());
		assertEquals(4, player.getIntExtra("playerId", 0));
		mvp.findViewById(R.id.btnMvpPlayerHost).performClick();
		assertEquals(21, shadowOf(ui).getNextStartedActivity().getIntExtra("teamId", 0));
		mvp.findViewById(R.id.tvToStat).performClick();
		Intent stat = shadowOf(ui).getNextStartedActivity();
		assertEquals(BasketMatchDetailStatisticUI.class.getName(), stat.getComponent().getClassName());
		BasketMatchDetailStatisticUI statistics = Robolectric.buildActivity(BasketMatchDetailStatisticUI.class, stat).setup().get();
		View statRoot = statistics.getWindow().getDecorView();
		waitFor(() -> findInLists(statRoot, "库里") != null);
		assertNotNull(findInLists(statRoot, "詹姆斯"));
	}
}

package com.cysabex.widget.matchcenter.ui.databank.detail;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findInLists;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.ServerTest;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A basketball team's page (uikey_match_team_home, as a followed team opens it) and the player screens under it. */
@RunWith(RobolectricTestRunner.class)
public class TeamDetailUITest extends ServerTest {

	private static final String RO = "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},";

	private TeamDetailUI openTeam(String tab) throws Exception {
		server.answer("/instantscore/bkscore/queryTeamDetail.do", RO + "\"name\":\"湖人\",\"court\":\"体育馆\",\"creatTime\":\"1947\",\"playerList\":["
				+ "{\"playerPosition\":\"前锋\",\"shirtNumber\":\"23\",\"playerId\":5,\"playerName\":\"詹姆斯\"}]}");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Intent extras = new Intent();
		extras.putExtra("teamId", 14);
		extras.putExtra("gameType", 2);
		extras.putExtra("leagueId", 1);
		ActivityTool.forwardTarget(caller, "uikey_match_team_home", extras);
		TeamDetailUI team = Robolectric.buildActivity(TeamDetailUI.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		findText(team.findViewById(R.id.labelBarTeam), tab).performClick();
		return team;
	}

	private static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	@Test
	public void aPlayerOfTheRosterOpensTheirPageAndRecentMatches() throws Exception {
		TeamDetailUI team = openTeam("资料");
		View root = team.getWindow().getDecorView();
		waitFor(() -> findInLists(root, "詹姆斯") != null);
		findInLists(root, "詹姆斯").performClick();
		StringBuilder matches = new StringBuilder();
		for (int i = 1; i <= 5; i++) {
			matches.append(i > 1 ? "," : "").append("{\"hostTeamName\":\"湖人\",\"awayTeamName\":\"对手" + i + "\",\"matchTime\":\"2026-12-0" + i
					+ " 10:00:00\",\"hostScore\":100,\"awayScore\":90,\"playScore\":3" + i + ",\"playTime\":36}");
		}
		server.answer("/instantscore/bkscore/queryLeagueSeasonById.do", RO + "\"leagueMap\":{\"season\":[\"2026\"],\"roundType\":[\"常规赛\"]}}");
		server.answer("/instantscore/bkscore/queryPlayerMatchStat.do", RO + "\"playerMatchStat\":[" + matches + "]}");
		PlayerDetailUI player = follow(team, PlayerDetailUI.class);
		View playerRoot = player.getWindow().getDecorView();
		View[] more = new View[1];
		waitFor(() -> findInLists(playerRoot, "26-12-03") != null
				&& (more[0] = findInLists(playerRoot, "26-12-03").findViewById(R.id.tvLoadMoreRecentStat)) != null);
		more[0].performClick();
		PlayerRecentStatUI recent = follow(player, PlayerRecentStatUI.class);
		View recentRoot = recent.getWindow().getDecorView();
		waitFor(() -> findInLists(recentRoot, "26-12-05") != null);
		assertNotNull(findInLists(recentRoot, "26-12-05"));
	}

	@Test
	public void theStatisticsTabOpensTheTeamsAverages() throws Exception {
		server.answer("/instantscore/bkscore/queryTeamPlayerStat.do", RO + "\"playerStat\":[{\"id\":5,\"playerName\":\"詹姆斯\",\"position\":\"前锋\"}]}");
		TeamDetailUI team = openTeam("统计");
		team.getWindow().getDecorView().findViewById(R.id.tvFooterPageJump).performClick();
		TeamAvgStatUI averages = follow(team, TeamAvgStatUI.class);
		View root = averages.getWindow().getDecorView();
		waitFor(() -> findInLists(root, "詹姆斯") != null);
		assertNotNull(findInLists(root, "詹姆斯"));
		assertTrue(server.lastRequest("/instantscore/bkscore/queryTeamPlayerStat.do").query.contains("%22teamId%22:14"));
	}

	@Test
	public void followingAfterLoggingInWhileThePageIsOpenFollowsTheTeam() throws Exception {
		AppData.userData = null;
		TeamDetailUI team = openTeam("资料");
		DeskTestSupport.login();
		server.answer("/sns/member/memberFocus.do", MatchCenterTestSupport.OK);
		team.findViewById(R.id.followFlagTeam).performClick();
		TextView label = team.findViewById(R.id.tvFollowFlagTeam);
		waitFor(() -> "已关注".contentEquals(label.getText()));
		assertEquals("已关注", label.getText().toString());
		assertTrue(server.lastRequest("/sns/member/memberFocus.do").query.contains("%22type%22:1"));
	}
}

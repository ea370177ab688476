package com.cysabex.widget.matchcenter.ui.databank.detail;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findInLists;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.ServerTest;
import com.cysabex.widget.matchcenter.fragment.databank.detail.MatchScheduleFragment;

import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A football cup's page, as a league cell of the data library opens it. */
@RunWith(RobolectricTestRunner.class)
public class LeagueDetailUITest extends ServerTest {

	private static final String RO = "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},";

	private static String schedule(String host, String away) {
		return RO + "\"matchInfo\":{\"matchs\":[{\"matchTime\":\"2026-12-20 20:00:00\",\"hostTeamName\":\"" + host + "\",\"awayTeamName\":\"" + away
				+ "\",\"status\":0}]}}";
	}

	@Test
	public void aRoundOfACupWithNoCurrentRoundCanBePicked() throws Exception {
		server.answer("/data/zqscore/queryLeagueSeasonById.do", RO + "\"seasonMap\":{\"season\":[\"2026\"],\"curSeason\":\"2026\","
				+ "\"cupRounds\":[{\"round\":\"1/8决赛\"},{\"round\":\"1/4决赛\"}]}}");
		server.answer("/data/zqscore/queryCupScoreRace.do", schedule("拜仁", "皇马"));
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Intent intent = new Intent(caller, LeagueDetailUI.class);
		intent.putExtra("game_type", 1);
		intent.putExtra("leagueId", 103);
		intent.putExtra("matchType", 2);
		// The server answers one request at a time: a request whose body has not come holds the
		// season answer until the pages are made, as a real network's delay does.
		Socket holder = MatchCenterTestSupport.hold(server);
		LeagueDetailUI league = Robolectric.buildActivity(LeagueDetailUI.class, intent).setup().get();
		View root = league.getWindow().getDecorView();
		waitFor(() -> schedulePage(league) != null && schedulePage(league).getView() != null);
		holder.getOutputStream().write('x');
		waitFor(() -> findInLists(root, "拜仁") != null);
		server.answer("/data/zqscore/queryCupScoreRace.do", schedule("巴萨", "米兰"));
		findText(league.findViewById(R.id.labelBarMatch), "赛程").performClick();
		schedulePage(league).getView().findViewById(R.id.btnSelRotateMatchSchFrag).performClick();
		View rounds = findInLists(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "1/4决赛");
		rounds.findViewById(R.id.btnGrpItemRoundSelPopWinMatchSchFrag_1).performClick();
		waitFor(() -> findInLists(root, "巴萨") != null);
		assertNotNull(findInLists(root, "巴萨"));
		holder.close();
	}

	private static Fragment schedulePage(LeagueDetailUI league) {
		for (Fragment page : league.getSupportFragmentManager().getFragments()) {
			if (page instanceof MatchScheduleFragment) {
				return page;
			}
		}
		return null;
	}
}

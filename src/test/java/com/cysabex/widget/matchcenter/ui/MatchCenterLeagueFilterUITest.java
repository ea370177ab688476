package com.cysabex.widget.matchcenter.ui;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findInLists;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The league filter of a match list: leagues left out of the list's current filter come up deselected. */
@RunWith(RobolectricTestRunner.class)
public class MatchCenterLeagueFilterUITest extends ServerTest {


	@Test
	public void keepsTheCurrentFilterAndReturnsTheChosenLeagues() throws Exception {
		server.answer("/matchcenter/matchCenterLeague.do", "{\"ro\":{\"respCode\":\"0000\"},\"matchLeague\":["
				+ "{\"leagueId\":8,\"leagueName\":\"英超\"},{\"leagueId\":9,\"leagueName\":\"西甲\"}]}");
		Intent intent = new Intent();
		intent.putExtra("game_type", 1);
		intent.putExtra("curr_statusType", 2);
		intent.putExtra("league_filter_info_gameid", 407);
		intent.putExtra("league_filter_info_leagues", "8-");
		MatchCenterLeagueFilterUI ui = Robolectric.buildActivity(MatchCenterLeagueFilterUI.class, intent).setup().get();
		View root = ui.getWindow().getDecorView();
		waitFor(() -> findInLists(root, "西甲") != null);
		String query = server.lastRequest("/matchcenter/matchCenterLeague.do").query;
		assertTrue(query, query.contains("%22gameId%22:407") && query.contains("%22statusType%22:2"));
		findText(root, "确定").performClick();
		ShadowActivity shadow = shadowOf(ui);
		assertEquals(2, shadow.getResultCode());
		assertEquals(407, shadow.getResultIntent().getIntExtra("league_filter_game_id", 0));
		assertEquals("8-", shadow.getResultIntent().getStringExtra("league_filter_league_id"));
	}
}

package com.cysabex.widget.matchcenter.fragment;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findInLists;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport.DeskHost;
import com.cysabex.widget.matchcenter.ServerTest;
import com.velteren.bet.domain.JjcAgainstBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The cube detail of one match: its analysis page reads the match's entry from the cube data. */
@RunWith(RobolectricTestRunner.class)
public class MfDetailFragmentTest extends ServerTest {

	@Test
	public void theAnalysisKeepsItsMatchWhenTheScreenIsRecreated() throws Exception {
		server.answer("/third/sina/getMfJson", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"974912\":{\"reason\":\"主队近期状态好\",\"home_team_result\":\"胜\",\"away_team_result\":\"负\","
				+ "\"home_fav\":\"60\",\"away_fav\":\"40\"}}");
		JjcAgainstBean.MatchBean match = new JjcAgainstBean.MatchBean();
		match.setBetId("974912");
		match.setHomeTeam("曼城");
		match.setGuestTeam("阿森纳");
		DeskHost.page = new MfDetailFragment(match);
		ActivityController<DeskHost> controller = Robolectric.buildActivity(DeskHost.class).setup();
		waitFor(() -> findInLists(controller.get().getWindow().getDecorView(), "曼城 胜") != null);
		controller.recreate();
		waitFor(() -> findInLists(controller.get().getWindow().getDecorView(), "曼城 胜") != null);
		assertNotNull(findInLists(controller.get().getWindow().getDecorView(), "曼城 胜"));
	}
}

package com.cysabex.widget.matchcenter.ui;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.ServerTest;
import com.cysabex.widget.matchcenter.ui.databank.detail.TeamDetailUI;
import com.velteren.common.util.ActivityTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Match detail, opened by uikey_match_my_match with only a betId (as the desk's followed-match card does). */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailUITest extends ServerTest {

	private static final String OK = "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"}}";


	@Test
	public void loadsTheMatchByItsIdAndShowsBothTeams() throws Exception {
		server.answer("/matchcenter/getMatchById.do", MatchCenterTestSupport.data("match_info.json"));
		for (String path : new String[] { "/third/sina/getMfJson", "/instantscore/zqscore/getAvgEuropOdds.do", "/instantscore/zqscore/queryrecordlist.do",
				"/matchcenter/chatRoom.do", "/matchcenter/liveStat.do", "/matchcenter/liveUrl.do" }) {
			server.answer(path, OK);
		}
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Intent extras = new Intent();
		extras.putExtra("betId", 974912L);
		extras.putExtra("matchType", 1);
		ActivityTool.forwardTarget(caller, "uikey_match_my_match", extras);
		Intent intent = shadowOf(caller).getNextStartedActivity();
		assertEquals(MatchDetailUI.class.getName(), intent.getComponent().getClassName());
		MatchDetailUI ui = Robolectric.buildActivity(MatchDetailUI.class, intent).setup().get();
		View root = ui.getWindow().getDecorView();
		waitFor(() -> findText(root, "曼城") != null);
		assertTrue(server.lastRequest("/matchcenter/getMatchById.do").query.contains("%22matchId%22:974912"));
		assertNotNull(findText(root, "曼城"));
		assertNotNull(findText(root, "阿森纳"));
	}

	@Test
	public void theHostTeamsIconOpensTheTeamsDetail() throws Exception {
		MatchDetailUI ui = MatchCenterTestSupport.openMatchDetail(server, "match_info.json", 1);
		View root = ui.getWindow().getDecorView();
		waitFor(() -> root.findViewById(R.id.iv_host_icon) != null && root.findViewById(R.id.iv_host_icon).hasOnClickListeners());
		root.findViewById(R.id.iv_host_icon).performClick();
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals(TeamDetailUI.class.getName(), next.getComponent().getClassName());
		assertEquals(11, next.getIntExtra("teamId", 0));
		TeamDetailUI team = Robolectric.buildActivity(TeamDetailUI.class, next).setup().get();
		waitFor(() -> findText(team.getWindow().getDecorView(), "赛程") != null);
		assertNotNull(findText(team.getWindow().getDecorView(), "资料"));
	}
}

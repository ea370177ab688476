package com.cysabex.widget.matchcenter.fragment;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.ServerTest;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport.DeskHost;
import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.ui.MatchDetailUI;
import com.cysabex.widget.matchcenter.ui.databank.DatabankUI;
import com.velteren.matchcenter.domain.MatchItem;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The match-centre desk page: its lists load the day's matches from the score server. */
@RunWith(RobolectricTestRunner.class)
public class MatchCenterFragmentTest extends ServerTest {


	@Test
	public void theLibraryButtonOpensTheDataLibraryWhichAsksForTheHotLeagues() throws Exception {
		server.answer("/data/zqscore/queryCountry.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"}}");
		DeskHost.page = new MatchCenterFragment();
		DeskHost ui = Robolectric.buildActivity(DeskHost.class).setup().get();
		waitFor(() -> ui.findViewById(R.id.btn_library) != null && ui.findViewById(R.id.btn_library).hasOnClickListeners());
		ui.findViewById(R.id.btn_library).performClick();
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals(DatabankUI.class.getName(), next.getComponent().getClassName());
		Robolectric.buildActivity(DatabankUI.class, next).setup();
		waitFor(() -> server.lastRequest("/data/zqscore/queryCountry.do") != null);
		String query = server.lastRequest("/data/zqscore/queryCountry.do").query;
		assertTrue(query, query.contains("%22orgType%22:1"));
	}

	@Test
	public void showsTheMatchesAndOpensTheDetailOfOne() throws Exception {
		server.answer("/matchcenter/zcMatchCenter.do", MatchCenterTestSupport.data("match_list.json"));
		DeskHost.page = new MatchCenterFragment();
		DeskHost ui = Robolectric.buildActivity(DeskHost.class).setup().get();
		View root = ui.getWindow().getDecorView();
		waitFor(() -> findText(root, "曼城") != null);
		LocalServer.Request request = server.lastRequest("/matchcenter/zcMatchCenter.do");
		assertTrue(request.query, request.query.contains("%22gameId%22:407"));
		View row = findText(root, "曼城");
		assertNotNull(row);
		assertNotNull(findText(root, "阿森纳"));
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals(MatchDetailUI.class.getName(), next.getComponent().getClassName());
		assertEquals(974912L, ((MatchItem) next.getSerializableExtra(MatchDetailUI.EXTRA_MATCH_ITEM)).betId);
	}
}

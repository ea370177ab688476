package com.cysabex.widget.matchcenter.fragment;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.ServerTest;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport.DeskHost;
import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.ui.MatchDetailUI;
import com.cysabex.widget.matchcenter.ui.TestUI;
import com.cysabex.widget.matchcenter.ui.databank.DatabankUI;
import com.velteren.matchcenter.domain.MatchItem;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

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

	@Test
	public void theListsGoWithTheMatchCentreWhenTheTestScreenShowsAnotherPage() throws Exception {
		server.answer("/matchcenter/zcMatchCenter.do", MatchCenterTestSupport.data("match_list.json"));
		TestUI ui = Robolectric.buildActivity(TestUI.class).setup().get();
		ListView items = (ListView) ui.findViewById(R.id.lv_items);
		items.getAdapter().getView(0, null, items).performClick(); // 赛事中心首页
		waitFor(() -> findText(ui.getWindow().getDecorView(), "曼城") != null);
		items.getAdapter().getView(1, null, items).performClick(); // 选择关注球队
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment page : ui.getSupportFragmentManager().getFragments()) {
			assertFalse(page.toString(), page instanceof MatchListFragment);
		}
	}

	@Test
	public void theNextPageAfterAFirstPageThatSkipsDaysIsTheSecond() throws Exception {
		// a full first page of 30 matches: 29 on the 20th, one on the 23rd; the list adds two empty days between
		StringBuilder list = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			list.append(i == 0 ? "" : ",").append("{\"betId\":").append(975000 + i).append(",\"matchNo\":\"周日").append(100 + i)
					.append("\",\"leagueId\":8,\"matchName\":\"英超\",\"matchTime\":\"").append(i < 29 ? "2026-12-20" : "2026-12-23")
					.append(" 20:00:00\",\"hostTeamId\":").append(100 + i).append(",\"hostTeamName\":\"主队").append(i).append("\",\"guestTeamId\":")
					.append(200 + i).append(",\"guestTeamName\":\"客队").append(i).append("\",\"matchStatus\":0,\"matchStatusDesc\":\"未开赛\",\"isHot\":0}");
		}
		server.answer("/matchcenter/zcMatchCenter.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"成功\"},\"matchPage\":{\"list\":[" + list + "]}}");
		DeskHost.page = new MatchCenterFragment();
		Robolectric.buildActivity(DeskHost.class).setup();
		// the list asks for the next page once the end of the first shows
		Callable<List<String>> pages = () -> server.requests().stream().filter(r -> r.path.equals("/matchcenter/zcMatchCenter.do")
				&& r.query.contains("%22statusType%22:1,")).map(r -> r.query).collect(Collectors.toList());
		waitFor(() -> pages.call().size() >= 2);
		String query = pages.call().get(1);
		assertTrue(query, query.contains("%22pn%22:2"));
	}
}

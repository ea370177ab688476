package com.cysabex.widget.kj.ui.jjc;

import static com.cysabex.widget.kj.KjTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.ui.KJListUI;
import com.cysabex.widget.scorelive.ScoreTestSupport;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 竞技彩 result screens that KJListUI opens for 北京单场, 胜负过关, 竞彩足球 and 竞彩篮球. */
@RunWith(RobolectricTestRunner.class)
public class JjcKjDetailUITest {

	static String page(String name) {
		return "{'ro':{'respCode':'0000'},'" + name + "':{'list':[{'matchNo':'1','matchName':'英超','homeTeam':'阿森纳',"
				+ "'guestTeam':'切尔西','concede':'-1','halfScore':'1:0','score':'2:1','matchTime':'2026-12-14 20:00:00',"
				+ "'resultSf':'主胜','resultSfsp':'1.85','resultSpf':'胜','spSpf':'1.90'}]},'otherIssue':'61206-61205'}";
	}

	static ListView open(Class<? extends Activity> screen, Intent intent) throws Exception {
		Activity ui = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
				.setup().get();
		ListView list = (ListView) ui.findViewById(R.id.xListView);
		waitFor(() -> list.getAdapter().getCount() > 2);
		return list;
	}

	@Test
	public void bjdcShowsTheIssuesMatches() throws Exception {
		start().answer("/support/openDetailBd.do", page("bdPage"));
		ListView list = open(BjdcKjDetailUI.class, new Intent().putExtra(KJListUI.G_KJ_TERM_KEY, "61206"));
		String query = query("/support/openDetailBd.do");
		assertTrue(query, query.contains("\"issueNo\":\"61206\"") && query.contains("\"gameId\":\"4051\""));
		View match = row(list, 1);
		assertEquals("阿森纳", text(match, R.id.host_team));
		assertEquals("切尔西", text(match, R.id.guest_team_name));
		assertEquals("(1:0)", text(match, R.id.half_match_score));
	}

	@Test
	public void dcsfShowsTheIssuesMatches() throws Exception {
		start().answer("/support/openDetailDcsf.do", page("dcsfPage"));
		ListView list = open(DcsfKjDetailUI.class, new Intent().putExtra(KJListUI.G_KJ_TERM_KEY, "61207"));
		assertTrue(query("/support/openDetailDcsf.do").contains("\"issueNo\":\"61207\""));
		View match = row(list, 1);
		assertEquals("阿森纳", text(match, R.id.tvHostTeam));
		assertEquals("2", text(match, R.id.tvScoreHost));
		assertEquals("主胜", text(match, R.id.tvResult));
	}

	@Test
	public void jczqShowsTheLastThreeDaysMatches() throws Exception {
		start().answer("/support/openDetailZc.do", page("zcPage"));
		ListView list = open(JZJLKJDetailUI.class, new Intent().putExtra(KJListUI.G_KJ_LOTTERY_KEY, "407")
				.putExtra(KJListUI.G_KJ_START_TIME_KEY, "20261213").putExtra(KJListUI.G_KJ_END_TIME_KEY, "20261215"));
		String query = query("/support/openDetailZc.do");
		assertTrue(query, query.contains("\"gameId\":\"4071\"") && query.contains("startMatchTime"));
		View match = row(list, 1);
		assertEquals("001", text(match, R.id.matche_no));
		assertEquals("阿森纳", text(match, R.id.host_team));
	}

	@Test
	public void jclqWithoutTimesLoadsTodayAndARowSendsTheGuestFirstScore() throws Exception {
		start().answer("/support/openDetailLc.do", page("lcPage"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JZJLKJDetailUI.class)
				.putExtra(KJListUI.G_KJ_LOTTERY_KEY, "406");
		Activity ui = Robolectric.buildActivity(JZJLKJDetailUI.class, intent).setup().get();
		ListView list = (ListView) ui.findViewById(R.id.xListView);
		waitFor(() -> list.getAdapter().getCount() > 2);
		String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
		assertTrue(query("/support/openDetailLc.do").contains("\"endMatchTime\":\"" + today + "\""));
		ScoreTestSupport.load("ScoreGuess");
		list.performItemClick(row(list, 1), 1, 1);
		Bundle match = shadowOf(ui).getNextStartedActivity().getBundleExtra("bundleKey");
		// a basketball score lists the guest first
		assertEquals("1", match.getString("hostScore"));
		assertEquals("2", match.getString("guestScore"));
	}

	@Test
	public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
		LocalServer server = start().answer("/support/openDetailBd.do", page("bdPage"));
		ListView list = open(BjdcKjDetailUI.class, new Intent().putExtra(KJListUI.G_KJ_TERM_KEY, "61206"));
		server.answer("/support/openDetailBd.do", "{}");
		row(list, list.getAdapter().getCount() - 1).performClick(); // the footer
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> "网络连接错误".equals(ShadowToast.getTextOfLatestToast()));
		server.answer("/support/openDetailBd.do", page("bdPage"));
		row(list, list.getAdapter().getCount() - 1).performClick(); // the footer
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> list.getAdapter().getCount() > 3);
		assertTrue(query("/support/openDetailBd.do").contains("\"pn\":\"2\""));
	}
}

package com.cysabex.widget.kj.ui.szc;

import static com.cysabex.widget.kj.KjTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.ui.KJListUI;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SzcCurKjUITest {

	static String page(String... issues) {
		StringBuilder sb = new StringBuilder("{'ro':{'respCode':'0000'},'kgListPage':{'list':[");
		for (String issue : issues) {
			sb.append("{'gameId':'101','issueNo':'").append(issue).append("','result':'01,05,12,19,25,33|07'},");
		}
		return sb.append("]}}").toString();
	}

	LocalServer server;
	SzcCurKjUI ui;
	ListView list;

	@Before
	public void open() throws Exception {
		server = start().answer("/support/open.do", page("2026145", "2026144"));
		// as KJListUI opens it for 双色球
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SzcCurKjUI.class)
				.putExtra(KJListUI.G_KJ_LOTTERY_KEY, "101").putExtra(KJListUI.G_KJ_TERM_KEY, "2026145");
		ui = Robolectric.buildActivity(SzcCurKjUI.class, intent).setup().get();
		list = (ListView) ui.findViewById(R.id.xListView);
		waitFor(() -> list.getAdapter().getCount() > 2);
	}

	@Test
	public void showsTheRecentDrawsAndOpensOneDraw() throws Exception {
		String query = query("/support/open.do");
		assertTrue(query, query.contains("\"gameId\":\"101\"") && query.contains("\"pn\":\"1\"") && query.contains("\"ps\":\"10\""));
		View first = row(list, 1);
		assertEquals("2026145", text(first, R.id.tvKJCurTerm));
		assertEquals("01", text(first, R.id.tvCurKJBall));
		assertEquals("07", text(first, R.id.tvCurKJBall_8));
		list.performItemClick(first, 1, 1);
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals(SzcKjDetailUI.class.getName(), next.getComponent().getClassName());
		assertEquals("2026145", next.getStringExtra("bulletin_term"));
	}

	@Test
	public void theFooterLoadsTheNextPageBelowTheFirst() throws Exception {
		server.answer("/support/open.do", page("2026143"));
		list.getChildAt(list.getChildCount() - 1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> list.getAdapter().getCount() > 4);
		assertTrue(query("/support/open.do").contains("\"pn\":\"2\""));
		assertEquals("2026143", text(row(list, 3), R.id.tvKJCurTerm));
	}

	@Test
	public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
		server.answer("/support/open.do", "{}");
		list.getChildAt(list.getChildCount() - 1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> "网络连接错误".equals(ShadowToast.getTextOfLatestToast()));
		theFooterLoadsTheNextPageBelowTheFirst();
	}

	@Test
	public void aSlowPullUpPastTheFooterLoadsTheNextPage() throws Exception {
		server.answer("/support/open.do", page("2026143"));
		// 300 px in 10 px moves: no single move is past the threshold, the whole pull is
		drag(list, 400, 100, 30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> list.getAdapter().getCount() > 4);
		assertTrue(query("/support/open.do").contains("\"pn\":\"2\""));
	}
}

package com.cysabex.widget.kj.ui;

import static com.cysabex.widget.kj.KjTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.ui.jjc.BjdcKjDetailUI;
import com.cysabex.widget.kj.ui.jjc.DcsfKjDetailUI;
import com.cysabex.widget.kj.ui.jjc.JZJLKJDetailUI;
import com.cysabex.widget.kj.ui.jjc.SfcKjCenterUI;
import com.cysabex.widget.kj.ui.szc.SzcCurKjUI;
import com.velteren.common.util.ActivityTool;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KJListUITest {

	static final String LAST_OPEN = "{'ro':{'respCode':'0000','respMesg':'成功'},'list':["
			+ "{'gameId':'101','issueNo':'2026145','result':'01,05,12,19,25,33|07','luckball':'09'},"
			+ "{'gameId':'201','issueNo':'2026144','result':'02,11,17,24,30|03,09'},"
			+ "{'gameId':'102','issueNo':'2026330','result':'3,8,1'},"
			+ "{'gameId':'202','issueNo':'2026330','result':'5,0,2'},"
			+ "{'gameId':'203','issueNo':'2026330','result':'5,0,2,7,7'},"
			+ "{'gameId':'204','issueNo':'2026145','result':'1,2,3,4,5,6,7'},"
			+ "{'gameId':'305','issueNo':'26121601','result':'01,03,05,07,09'},"
			+ "{'gameId':'401','issueNo':'26180','result':'3,1,0,3,1,0,3,1,0,3,1,0,3,1'},"
			+ "{'gameId':'405','issueNo':'61206','result':''},"
			+ "{'gameId':'406','issueNo':'','result':'20261214_20261216'},"
			+ "{'gameId':'407','issueNo':'','result':'20261213_20261215'},"
			+ "{'gameId':'470','issueNo':'61207','result':''}]}";

	LocalServer server;
	KJListUI ui;
	ListView list;

	@Before
	public void open() throws Exception {
		open(LAST_OPEN);
	}

	void open(String lastOpen) throws Exception {
		server = start().answer("/support/lastopen.do", lastOpen);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(host, "uikey_kj_list");
		ui = next(host);
		list = (ListView) ui.findViewById(R.id.xListView);
		waitFor(() -> list.getAdapter().getCount() > 2 || ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void showsTheLatestDrawOfEachGame() {
		assertTrue(query("/support/lastopen.do").contains(
				"101-201-305-314-313-315-303-307-301-316-317-102-202-203-104-204-406-401-470-405-407"));
		View ssq = row(list, 1);
		assertEquals("双色球", text(ssq, R.id.tv_KJ_CZ));
		assertEquals("2026145", text(ssq, R.id.tv_KJ_Term));
		assertEquals("01", text(ssq, R.id.tvKJNum));
		assertEquals("07", text(ssq, R.id.tvKJNum7));
		assertEquals(View.VISIBLE, ssq.findViewById(R.id.linear_luck_blue_ball).getVisibility());
		assertEquals("09", text(ssq, R.id.tv_luck_blue_ball));
	}

	@Test
	public void tenResultsOrFewerCountAsNoData() throws Exception {
		open("{'ro':{'respCode':'0000'},'list':[{'gameId':'101','issueNo':'2026145','result':'01,05,12,19,25,33|07'}]}");
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
		// no 任选9 row is added
		assertEquals(1 + 2, list.getAdapter().getCount());
	}

	@Test
	public void aPulledRefreshWithFewerResultsShowsThemInPlaceOfTheLongerList() throws Exception {
		server.answer("/support/lastopen.do",
				"{'ro':{'respCode':'0000'},'list':[{'gameId':'201','issueNo':'2026146','result':'02,11,17,24,30|03,09'}]}");
		drag(list, 100, 700, 10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("大乐透", text(list.getChildAt(1), R.id.tv_KJ_CZ));
	}

	@Test
	public void addsR9BeforeSfcAndMovesTheSportsGamesToRowSeven() {
		// 12 results + the 任选9 copy of 胜负彩; each sports game in turn goes to index 6, so they end
		// up there in reverse order
		assertEquals(13 + 2, list.getAdapter().getCount());
		String[] names = new String[13];
		for (int i = 0; i < 13; i++) {
			names[i] = text(row(list, i + 1), R.id.tv_KJ_CZ);
		}
		assertEquals("胜负过关", names[6]);
		assertEquals("竞彩足球", names[7]);
		assertEquals("胜负彩", names[10]);
		assertEquals("任选9场", names[11]);
		assertEquals("1", text(row(list, 12), R.id.tvCur14KJ_Num14));
		assertEquals("1", text(row(list, 11), R.id.tvCur14KJ_Num14));
	}

	@Test
	public void aRowOpensTheDetailScreenOfItsGame() throws Exception {
		for (int p = 1; p <= 13; p++) {
			list.performItemClick(row(list, p), p, p);
			Intent next = shadowOf(ui).getNextStartedActivity();
			String name = text(row(list, p), R.id.tv_KJ_CZ);
			String screen = next.getComponent().getClassName();
			if (name.equals("北京单场")) {
				assertEquals(BjdcKjDetailUI.class.getName(), screen);
				assertEquals("61206", next.getStringExtra(KJListUI.G_KJ_TERM_KEY));
			} else if (name.equals("胜负过关")) {
				assertEquals(DcsfKjDetailUI.class.getName(), screen);
			} else if (name.startsWith("竞彩")) {
				assertEquals(JZJLKJDetailUI.class.getName(), screen);
				assertNotNull(next.getStringExtra(KJListUI.G_KJ_START_TIME_KEY));
			} else if (name.equals("胜负彩") || name.equals("任选9场")) {
				assertEquals(SfcKjCenterUI.class.getName(), screen);
				assertEquals("26180", next.getStringExtra(KJListUI.G_KJ_TERM_KEY));
			} else {
				assertEquals(SzcCurKjUI.class.getName(), screen);
			}
		}
		list.performItemClick(row(list, 1), 1, 1);
		Intent ssq = shadowOf(ui).getNextStartedActivity();
		assertEquals("101", ssq.getStringExtra(KJListUI.G_KJ_LOTTERY_KEY));
	}

}

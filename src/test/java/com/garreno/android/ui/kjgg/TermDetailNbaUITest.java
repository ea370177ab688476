package com.garreno.android.ui.kjgg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.control.BulletinDetailJJControl;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NBA 实时比分：由开奖公告以比赛日期打开 */
@RunWith(RobolectricTestRunner.class)
public class TermDetailNbaUITest {

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		Config.useServerSetting();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void aRefreshWhileTheFirstLoadIsPendingShowsEachGameOnce() throws Exception {
		server.answer("/data/nba.do", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>"
				+ "<respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<item><hTeam>湖人</hTeam><gTeam>凯尔特人</gTeam><status>2</status><score>98:101</score></item>"
				+ "</root>");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermDetailNbaUI.class)
				.putExtra(TermDetailJclqUI.END_TIME, "20111225");
		TermDetailNbaUI ui = Robolectric.buildActivity(TermDetailNbaUI.class, intent).create().get();
		((BulletinDetailJJControl) ui.findViewById(R.id.bulletlottery)).flashBtn.performClick();
		for (int i = 0; i < 100 && server.requests().size() < 2; i++) {
			Thread.sleep(50);
		}
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ListView) ui.findViewById(R.id.jczqLV)).getAdapter().getCount());
	}
}

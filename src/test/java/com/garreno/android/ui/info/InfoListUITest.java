package com.garreno.android.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 资讯列表：消息盒子（DesktopUI 推送进入时给 NewsFocusType=TZXX） */
@RunWith(RobolectricTestRunner.class)
public class InfoListUITest {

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
	public void aMessageRowAsksForThatMessage() throws Exception {
		server.answer("/push/list.do", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>"
				+ "<respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<push><title>T1</title><content>C1</content><pushId>P1</pushId><msgId>M1</msgId></push>"
				+ "</root>");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoListUI.class)
				.putExtra(InfoListUI.NEWSFOCUSTYPE, InfoListUI.TZXX);
		InfoListUI ui = Robolectric.buildActivity(InfoListUI.class, intent).setup().get();
		ListView list = ui.findViewById(R.id.newstitleLV);
		for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		for (int i = 0; i < 100 && server.requests().size() < 2; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		LocalServer.Request detail = server.lastRequest("/push/info.do");
		assertNotNull("no message detail request", detail);
		assertEquals(true, detail.query.contains("msgId=M1") && detail.query.contains("pushId=P1"));
		assertNull(server.lastRequest("/news/view.do"));
	}
}

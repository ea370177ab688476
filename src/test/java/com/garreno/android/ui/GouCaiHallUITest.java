package com.garreno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 购彩大厅：各彩种一行，显示服务器给的当前期号和截止时间 */
@RunWith(RobolectricTestRunner.class)
public class GouCaiHallUITest {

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
	public void rowsShowTheCurrentTermOfEachLottery() throws Exception {
		server.answer("/lottery/listGameissue.do", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>"
				+ "<respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<item><gameId>" + Config.SSQ + "</gameId><issueNo>2011080</issueNo><endTime>2011-07-12 19:30</endTime></item>"
				+ "</root>");
		GouCaiHallUI hall = Robolectric.buildActivity(GouCaiHallUI.class).setup().get();
		ListView list = hall.findViewById(R.id.iconLV);
		View ssqRow = null;
		for (int i = 0; i < 100 && ssqRow == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			View row = list.getAdapter().getView(0, null, list);
			if (((TextView) row.findViewById(R.id.icon_item_deadTimeTV)).getText().toString().startsWith("2011")) {
				ssqRow = row;
			}
		}
		assertNotNull("no term shown", ssqRow);
		assertEquals(hall.getString(R.string.di) + "11080" + hall.getString(R.string.end),
				((TextView) ssqRow.findViewById(R.id.icon_item_termTV)).getText().toString());
		assertEquals("2011-07-12 19:30", ((TextView) ssqRow.findViewById(R.id.icon_item_deadTimeTV)).getText().toString());
		assertNotNull(server.lastRequest("/lottery/listGameissue.do"));
	}
}

package com.garreno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.ssq.SsqCenterUI;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

	@Test
	public void anOrderSavedByAnOlderVersionStillOffersEveryLotteryWithItsOwnTerm() throws Exception {
		// An order saved by an older version whose first lottery is no longer offered.
		RuntimeEnvironment.getApplication().getSharedPreferences("tborder", Context.MODE_PRIVATE).edit()
				.putString("0", "retired").commit();
		server.answer("/lottery/listGameissue.do", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>"
				+ "<respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<item><gameId>" + Config.X115 + "</gameId><issueNo>11071201</issueNo><endTime>2011-07-12 09:10</endTime></item>"
				+ "</root>");
		GouCaiHallUI hall = Robolectric.buildActivity(GouCaiHallUI.class).setup().get();
		ListView list = hall.findViewById(R.id.iconLV);
		String x115Deadline = null;
		for (int i = 0; i < 100 && !"2011-07-12 09:10".equals(x115Deadline); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			View row = list.getAdapter().getView(0, null, list); // the first offered lottery, X115
			x115Deadline = ((TextView) row.findViewById(R.id.icon_item_deadTimeTV)).getText().toString();
		}
		assertEquals("2011-07-12 09:10", x115Deadline);
		// SSQ, left out of the saved order, is still offered as the last row.
		int last = list.getAdapter().getCount() - 1;
		list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
		assertEquals(SsqCenterUI.class.getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
	}
}

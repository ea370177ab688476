package com.cysabex.widget.bethm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The star users (合买红人) of the joint-buy hall: the list the server sends, each with its amounts. */
@RunWith(RobolectricTestRunner.class)
public class HMhrListUITest {

	@Test
	public void starUsersOfTheServerAreListed() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/group/grouplist.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg></rss>");
		server.answer("/support/famousMember.do", "{\"respCode\":\"0000\",\"respMesg\":\"ok\",\"list\":["
				+ "{\"account\":\"zhang3\",\"totalAmount\":\"12000\",\"recruitingPlanCount\":\"2\",\"historyAmount\":\"50000\"},"
				+ "{\"account\":\"li4\",\"totalAmount\":\"800\",\"recruitingPlanCount\":\"1\",\"historyAmount\":\"3000\"}]}");
		BetPlugin.load();
		HMListUI hall = BetPlugin.open("uikey_bet_hm", null);
		hall.findViewById(R.id.tvallhrlist).performClick();

		final HMhrListUI stars = BetPlugin.startNext(hall);
		final ListView list = (ListView) stars.findViewById(R.id.Hmhrgridview);
		BetPlugin.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		String row = BetPlugin.texts(list.getAdapter().getView(0, null, list));
		assertTrue(row, row.contains("zhang3") && row.contains("12000"));
	}

	@Test
	public void aCutOffAnswerIsReported() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/group/grouplist.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg></rss>");
		server.answer("/support/famousMember.do", "{\"respCode\":\"0000\",\"respMesg\":\"ok\",\"list\":[{\"account\":\"zhang3\"");
		BetPlugin.load();
		HMListUI hall = BetPlugin.open("uikey_bet_hm", null);
		hall.findViewById(R.id.tvallhrlist).performClick();

		BetPlugin.startNext(hall);
		BetPlugin.waitFor(() -> ShadowToast.showedToast("网络连接错误,获取数据失败"));
		assertTrue(ShadowToast.showedToast("网络连接错误,获取数据失败"));
	}
}

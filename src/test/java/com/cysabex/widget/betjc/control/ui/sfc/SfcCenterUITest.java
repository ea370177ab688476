package com.cysabex.widget.betjc.control.ui.sfc;

import static com.cysabex.widget.betjc.JcTestSupport.match;
import static com.cysabex.widget.betjc.JcTestSupport.matchList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmJjcUI;
import com.cysabex.widget.betjc.JcTestSupport;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 胜负彩, opened by its uiKey: a result picked in each of the 14 matches is bought for the current term. */
@RunWith(RobolectricTestRunner.class)
public class SfcCenterUITest {

	@Test
	public void aPickInEachMatchIsBoughtForTheTerm() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<item><issueNo>26001</issueNo><endTime>2026-12-20 20:00:00</endTime></item></rss>");
		String[] matches = new String[14];
		for (int i = 0; i < 14; i++) {
			matches[i] = match(String.format("%03d", i + 1), "0");
		}
		server.answer("/support/matchlist.do", matchList(matches));
		server.answer("/bet/betPlan.do", JcTestSupport.betTaken());
		BetPlugin.login("100");
		BetPlugin.load();
		final SfcCenterUI sfc = BetPlugin.open("uikey_bet_sfc", null);
		final View root = sfc.getWindow().getDecorView();
		BetPlugin.waitFor(() -> JcTestSupport.find(root, ListView.class) != null
				&& JcTestSupport.find(root, ListView.class).getAdapter().getCount() == 14);
		ListView list = JcTestSupport.find(root, ListView.class);
		for (int i = 0; i < 14; i++) {
			ViewGroup buttons = (ViewGroup) list.getAdapter().getView(i, null, list).findViewById(R.id.ll_bet_sel_btn_container);
			buttons.getChildAt(i == 0 ? 2 : 0).performClick();
		}
		sfc.findViewById(R.id.btn_bet).performClick();

		final BetConfirmJjcUI confirm = BetPlugin.startNext(sfc);
		confirm.findViewById(R.id.btnBet).performClick();
		confirm.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/betPlan.do") != null);

		String query = JcTestSupport.query(server, "/bet/betPlan.do");
		assertTrue(query, query.contains("gameId=401") && query.contains("multiples=26001-1"));
		assertEquals("264%0|3|3|3|3|3|3|3|3|3|3|3|3|3", JcTestSupport.content(server, "/bet/betPlan.do"));
	}
}

package com.cysabex.widget.betconfirm.ui.act;

import static com.cysabex.widget.betjc.JcTestSupport.match;
import static com.cysabex.widget.betjc.JcTestSupport.matchList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betjc.JcTestSupport;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 精选2串1 (football), opened by its uiKey: 主胜 in both matches is bought as one 2串1. */
@RunWith(RobolectricTestRunner.class)
public class JxJczqUITest {

	@Test
	public void winsOfBothMatchesAreBoughtAsOneParlay() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/zcmatchlist.do", matchList(match("001", "-1", "3", "1.85", "1", "3.40", "0", "3.90"),
				match("002", "-1", "3", "2.15", "1", "3.10", "0", "3.00")));
		server.answer("/bet/bd.do", JcTestSupport.betTaken());
		BetPlugin.login("100");
		BetPlugin.load();
		final JxJczqUI jx = BetPlugin.open("uikey_bet_jczq_jx", null);
		final ListView list = (ListView) jx.findViewById(R.id.listView);
		BetPlugin.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		for (int i = 0; i < 2; i++) {
			list.getAdapter().getView(i, null, list).findViewById(R.id.viewSheng).performClick();
		}
		String row = BetPlugin.texts(list.getAdapter().getView(1, null, list));
		assertTrue(row, row.contains("主胜2.15"));
		jx.findViewById(R.id.viewBet).performClick();
		jx.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/bd.do") != null);

		assertTrue(JcTestSupport.query(server, "/bet/bd.do").contains("passType=402"));
		assertEquals("261216001(3-1.85)|261216002(3-2.15)", JcTestSupport.content(server, "/bet/bd.do"));
	}
}

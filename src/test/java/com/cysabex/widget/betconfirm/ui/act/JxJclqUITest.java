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

/** 精选2串1 (basketball), opened by its uiKey: 主胜 in both matches is bought as one 2串1. */
@RunWith(RobolectricTestRunner.class)
public class JxJclqUITest {

	@Test
	public void homeWinsOfBothMatchesAreBoughtAsOneParlay() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/lcmatchlist.do", matchList(match("301", "-3.5", "1", "1.50", "2", "2.40"),
				match("302", "-3.5", "1", "1.60", "2", "2.20")));
		server.answer("/bet/bd.do", JcTestSupport.betTaken());
		BetPlugin.login("100");
		BetPlugin.load();
		final JxJclqUI jx = BetPlugin.open("uikey_bet_jclq_jx", null);
		final ListView list = (ListView) jx.findViewById(R.id.listView);
		BetPlugin.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		String row = BetPlugin.texts(list.getAdapter().getView(0, null, list));
		assertTrue(row, row.contains("SP1.50") && row.contains("SP2.40"));
		for (int i = 0; i < 2; i++) {
			list.getAdapter().getView(i, null, list).findViewById(R.id.linear_zhusheng).performClick();
		}
		jx.findViewById(R.id.viewBet).performClick();
		jx.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/bd.do") != null);

		assertTrue(JcTestSupport.query(server, "/bet/bd.do").contains("gameId=4061"));
		assertEquals("261216301(1-1.50)|261216302(1-1.60)", JcTestSupport.content(server, "/bet/bd.do"));
	}
}

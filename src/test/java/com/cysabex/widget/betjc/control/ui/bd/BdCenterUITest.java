package com.cysabex.widget.betjc.control.ui.bd;

import static com.cysabex.widget.betjc.JcTestSupport.match;
import static com.cysabex.widget.betjc.JcTestSupport.matchList;
import static com.cysabex.widget.betjc.JcTestSupport.matches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmJjcUI;
import com.cysabex.widget.betjc.JcTestSupport;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 北京单场 让球胜平负, opened by its uiKey: the row and the confirm screen show the odds of the pick that is bought. */
@RunWith(RobolectricTestRunner.class)
public class BdCenterUITest {

	@Test
	public void rowAndConfirmShowTheOddsOfThePick() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/dcmatchlist.do", matchList(match("001", "-1", "3", "2.11", "1", "3.20", "0", "2.90",
				"rqspf_3", "2.12", "rqspf_1", "3.30", "rqspf_0", "2.80")));
		server.answer("/bet/bd.do", JcTestSupport.betTaken());
		BetPlugin.login("100");
		BetPlugin.load();
		final BdCenterUI bd = BetPlugin.open("uikey_bet_bjdc", null);
		final View root = bd.getWindow().getDecorView();
		BetPlugin.waitFor(() -> matches(root) != null && matches(root).getGroupCount() > 0);
		View row = matches(root).getChildView(0, 0, false, null, (ViewGroup) root);
		assertTrue(BetPlugin.texts(row), BetPlugin.texts(row).contains("胜 2.11|"));
		row.findViewById(R.id.bet_item_sheng).performClick();
		bd.findViewById(R.id.btnBet).performClick();

		final BetConfirmJjcUI confirm = BetPlugin.startNext(bd);
		BetPlugin.waitFor(() -> true);
		String shown = BetPlugin.texts(confirm.getWindow().getDecorView());
		assertTrue(shown, shown.contains("-1主胜(2.11)"));
		confirm.findViewById(R.id.btnBet).performClick();
		confirm.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/bd.do") != null);
		assertEquals("001(3)", JcTestSupport.content(server, "/bet/bd.do"));
	}
}

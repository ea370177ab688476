package com.cysabex.widget.betjc.control.ui.zc;

import static com.cysabex.widget.betjc.JcTestSupport.match;
import static com.cysabex.widget.betjc.JcTestSupport.matchList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betjc.JcTestSupport;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 单关精选, opened by its uiKey: a match on sale for 胜平负 shows its odds and the pick with the lowest odds is bought. */
@RunWith(RobolectricTestRunner.class)
public class ZcDgjhCenterUITest {

	@Test
	public void singleMatchPlanBuysThePickOfItsPanel() throws Exception {
		LocalServer server = BetPlugin.server();
		final ZcDgjhCenterUI dgjh = open(server, match("001", "-1", "spf_3", "1.85", "spf_1", "3.40", "spf_0", "3.90",
				"rqspf_3", "3.55", "rqspf_1", "3.45", "rqspf_0", "1.82"));
		final View root = dgjh.getWindow().getDecorView();
		BetPlugin.waitFor(() -> {
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			return root.findViewById(R.id.ll_btn_bet) != null;
		});
		View page = (View) root.findViewById(R.id.spf_pos0).getParent().getParent();
		String shown = BetPlugin.texts(page);
		assertTrue(shown, shown.contains("主001") && shown.contains("1.85") && shown.contains("3.90"));

		root.findViewById(R.id.ll_btn_bet).performClick();
		dgjh.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/bd.do") != null);
		assertTrue(JcTestSupport.query(server, "/bet/bd.do").contains("gameId=4076"));
		assertEquals("261216001(3-1.85)", JcTestSupport.content(server, "/bet/bd.do"));
	}

	/** 主胜 has no odds: the cheapest option that has odds, 平 at 3.40, is picked by default and bought. */
	@Test
	public void cheapestPricedPickIsPickedWhenTheFirstHasNoOdds() throws Exception {
		LocalServer server = BetPlugin.server();
		final ZcDgjhCenterUI dgjh = open(server, match("001", "-1", "spf_1", "3.40", "spf_0", "3.90",
				"rqspf_3", "3.55", "rqspf_1", "3.45", "rqspf_0", "1.82"));
		final View root = dgjh.getWindow().getDecorView();
		BetPlugin.waitFor(() -> root.findViewById(R.id.ll_btn_bet) != null);
		root.findViewById(R.id.ll_btn_bet).performClick();
		dgjh.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/bd.do") != null);
		assertEquals("261216001(1-3.40)", JcTestSupport.content(server, "/bet/bd.do"));
	}

	/** A logged-in user opens the screen by its uiKey on this match, the server taking bets. */
	private static ZcDgjhCenterUI open(LocalServer server, String match) {
		server.answer("/support/zcmatchlist.do", matchList(match));
		server.answer("/bet/bd.do", JcTestSupport.betTaken());
		BetPlugin.login("100");
		BetPlugin.load();
		return BetPlugin.open("uikey_bet_jczq_dgjh", null);
	}
}

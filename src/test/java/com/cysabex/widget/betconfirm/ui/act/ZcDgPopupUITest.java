package com.cysabex.widget.betconfirm.ui.act;

import static com.cysabex.widget.betjc.JcTestSupport.matchList;
import static com.cysabex.widget.betjc.JcTestSupport.zcMatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betjc.JcTestSupport;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 竞足单关 popup, opened by its uiKey: the hot match shows its odds, and the picks are bought as a single-match bet. */
@RunWith(RobolectricTestRunner.class)
public class ZcDgPopupUITest {

	@Test
	public void hotMatchPicksAreBoughtAsASingle() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/zcmatchlist.do", matchList(zcMatch("001", "1.85")));
		server.answer("/bet/bd.do", JcTestSupport.betTaken());
		BetPlugin.login("100");
		BetPlugin.load();
		final ZcDgPopupUI popup = BetPlugin.open("uikey_bet_jczq_dg_popup", null);
		BetPlugin.waitFor(() -> popup.findViewById(R.id.tv_sp_sheng) != null
				&& ((TextView) popup.findViewById(R.id.tv_sp_sheng)).getText().toString().contains("1.85"));
		long now = SystemClock.uptimeMillis();
		// 主胜, the lowest odds, comes picked; 主负 is added
		popup.findViewById(R.id.ll_fu).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		popup.findViewById(R.id.btn_bet).performClick();
		popup.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/bd.do") != null);

		assertTrue(JcTestSupport.query(server, "/bet/bd.do").contains("gameId=4076"));
		assertEquals("261216001(3-1.85,0-3.90)", JcTestSupport.content(server, "/bet/bd.do"));
	}
}

package com.cysabex.widget.betjc.control.ui.sfgg;

import static com.cysabex.widget.betjc.JcTestSupport.match;
import static com.cysabex.widget.betjc.JcTestSupport.matchList;
import static com.cysabex.widget.betjc.JcTestSupport.matches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmJjcUI;
import com.cysabex.widget.betjc.JcTestSupport;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** 胜负过关, opened by its uiKey: 主胜 in three matches is bought as one pass. */
@RunWith(RobolectricTestRunner.class)
public class SfggCenterUITest {

	@Test
	public void homeWinsOfThreeMatchesAreBought() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/dcsfmatchlist.do", matchList(match("001", "-0.5", "3", "1.60", "0", "2.10"),
				match("002", "-0.5", "3", "1.70", "0", "2.00"), match("003", "+0.5", "3", "1.80", "0", "1.90")));
		server.answer("/bet/bd.do", JcTestSupport.betTaken());
		BetPlugin.login("100");
		BetPlugin.load();
		final SfggCenterUI sfgg = BetPlugin.open("uikey_bet_sfgg", null);
		final View root = sfgg.getWindow().getDecorView();
		BetPlugin.waitFor(() -> matches(root) != null && matches(root).getGroupCount() > 0);
		for (int i = 0; i < 3; i++) {
			matches(root).getChildView(0, i, false, null, (ViewGroup) root).findViewById(R.id.ll_home_sheng).performClick();
		}
		sfgg.findViewById(R.id.btnBet).performClick();

		final BetConfirmJjcUI confirm = BetPlugin.startNext(sfgg);
		confirm.findViewById(R.id.btnBet).performClick();
		confirm.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/bd.do") != null);

		assertTrue(JcTestSupport.query(server, "/bet/bd.do"), JcTestSupport.query(server, "/bet/bd.do").contains("gameId=470"));
		assertEquals("001(3)|002(3)|003(3)", JcTestSupport.content(server, "/bet/bd.do"));
	}

	/** Three picks make the button red; one taken back leaves a match missing and the button grey again. */
	@Test
	public void betButtonIsGreyAgainWhenAPickIsTakenBack() throws Exception {
		BetPlugin.server().answer("/support/dcsfmatchlist.do", matchList(match("001", "-0.5", "3", "1.60", "0", "2.10"),
				match("002", "-0.5", "3", "1.70", "0", "2.00"), match("003", "+0.5", "3", "1.80", "0", "1.90")));
		BetPlugin.load();
		final SfggCenterUI sfgg = BetPlugin.open("uikey_bet_sfgg", null);
		final View root = sfgg.getWindow().getDecorView();
		BetPlugin.waitFor(() -> matches(root) != null && matches(root).getGroupCount() > 0);
		for (int i : new int[] {0, 1, 2, 0}) {
			matches(root).getChildView(0, i, false, null, (ViewGroup) root).findViewById(R.id.ll_home_sheng).performClick();
		}
		Button bet = (Button) sfgg.findViewById(R.id.btnBet);
		assertEquals("已选2场,还差1场", bet.getText().toString());
		assertEquals(R.drawable.betjc_corner_betbtn_gray, Shadows.shadowOf(bet.getBackground()).getCreatedFromResId());
	}
}

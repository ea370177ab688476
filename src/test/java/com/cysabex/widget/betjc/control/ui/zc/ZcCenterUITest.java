package com.cysabex.widget.betjc.control.ui.zc;

import static com.cysabex.widget.betjc.JcTestSupport.zcMatch;
import static com.cysabex.widget.betjc.JcTestSupport.matchList;
import static com.cysabex.widget.betjc.JcTestSupport.matches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmJjcUI;
import com.cysabex.widget.betjc.JcTestSupport;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 竞彩足球, opened by its uiKey: the match list with its odds, and a pick bought through the confirm screen. */
@RunWith(RobolectricTestRunner.class)
public class ZcCenterUITest {

	@Test
	public void matchListOfTheServerIsShownWithItsOdds() throws Exception {
		LocalServer server = BetPlugin.server();
		final ZcCenterUI zc = openWithOneMatch(server);
		final View root = zc.getWindow().getDecorView();

		assertTrue(server.lastRequest("/support/zcmatchlist.do") != null);
		ExpandableListAdapter list = matches(root);
		assertEquals(1, list.getGroupCount());
		assertEquals(1, list.getChildrenCount(0));
		String row = BetPlugin.texts(list.getChildView(0, 0, true, null, (ViewGroup) root));
		assertTrue(row, row.contains("主001") && row.contains("客001"));
		assertTrue(row, row.contains("1.85") && row.contains("1.82"));
	}

	/** The loss items read 负, on the mixed list that opens first and on the 胜平负 list the play-type popup switches to. */
	@Test
	public void lossItemsAreLabelledLoss() throws Exception {
		LocalServer server = BetPlugin.server();
		final ZcCenterUI zc = openWithOneMatch(server);
		final View root = zc.getWindow().getDecorView();
		String row = BetPlugin.texts(matches(root).getChildView(0, 0, true, null, (ViewGroup) root));
		assertTrue(row, row.contains("负|3.90|") && row.contains("负|1.82|"));

		final ExpandableListAdapter mixed = matches(root);
		server.answer("/support/zcmatchlist.do", matchList(JcTestSupport.match("001", "-1", "3", "1.85", "1", "3.40", "0", "3.90")));
		zc.onPopupItemClick(0, 1);
		BetPlugin.waitFor(() -> matches(root) != mixed && matches(root) != null && matches(root).getGroupCount() > 0);
		row = BetPlugin.texts(matches(root).getChildView(0, 0, true, null, (ViewGroup) root));
		assertTrue(row, row.contains("负 3.90|"));
	}

	/** The confirm screen that the system re-creates (the phone turned) lists the two picked matches again. */
	@Test
	public void theReCreatedConfirmScreenListsThePicksAgain() throws Exception {
		BetConfirmJjcUI first = JcTestSupport.zcConfirm(BetPlugin.server());
		ActivityController<BetConfirmJjcUI> confirm = Robolectric.buildActivity(BetConfirmJjcUI.class, first.getIntent()).setup();
		confirm.recreate();
		assertEquals("2", ((TextView) confirm.get().findViewById(R.id.tvBetCount)).getText().toString());
	}

	/** Opens the screen by its uiKey on a list of match 001 (主胜 1.85) and waits until it shows the list. */
	private static ZcCenterUI openWithOneMatch(LocalServer server) throws Exception {
		server.answer("/support/zcmatchlist.do", matchList(zcMatch("001", "1.85")));
		BetPlugin.load();
		final ZcCenterUI zc = BetPlugin.open("uikey_bet_jczq", null);
		final View root = zc.getWindow().getDecorView();
		BetPlugin.waitFor(() -> matches(root) != null && matches(root).getGroupCount() > 0);
		return zc;
	}

	/** 胜平负 picked in two matches: the confirm screen shows the bonus range and buys them as one 2串1, each pick with its odds in the content. */
	@Test
	public void pickedResultsGoOutAsTheBetContent() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/bet/bd.do", JcTestSupport.betTaken());
		final BetConfirmJjcUI confirm = JcTestSupport.zcConfirm(server);
		// the bonus range of the picks, worked out on its own thread
		final TextView bonus = (TextView) confirm.findViewById(R.id.tvBonus);
		BetPlugin.waitFor(() -> bonus.getText().length() > 0);
		assertTrue(bonus.getText().toString(), bonus.getText().toString().matches("¥[1-9][0-9.]*~[1-9][0-9.]*"));
		confirm.findViewById(R.id.btnBet).performClick();
		confirm.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/bd.do") != null);

		String query = JcTestSupport.query(server, "/bet/bd.do");
		assertTrue(query, query.contains("gameId=4077") && query.contains("amount=2"));
		assertEquals("261216001(3-1.85){4076}|261216002(3-2.15){4076}==1,1", JcTestSupport.content(server, "/bet/bd.do"));
	}
}

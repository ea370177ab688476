package com.cysabex.widget.betconfirm.tool;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.GridView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.cysabex.widget.betszc.control.ui.dlt.DltCenterUI;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 大乐透: the server refuses the bet with a code of its own (9001, sales closed); the user sees its message. */
@RunWith(RobolectricTestRunner.class)
public class BetToolTest {

	@Test
	public void aRefusedBetShowsTheServersMessage() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026148</issueNo><lastTime>2026-12-17 20:00:00</lastTime><endTime>2026-12-17 19:30:00</endTime><lastIssueNo>2026147</lastIssueNo>"
				+ "<result>02,11,19,27,33|04,09</result><prizePool>500000000</prizePool></rss>");
		server.answer("/bet/betPlan.do", "<rss version=\"2.0\"><respCode>9001</respCode><respMesg>本期已截止销售</respMesg></rss>");
		BetPlugin.login("100");
		BetPlugin.load();
		final DltCenterUI dlt = BetPlugin.open("uikey_bet_dlt", null);
		BetPlugin.waitFor(() -> BetPlugin.hasTerm(dlt));
		GridView red = (GridView) dlt.findViewById(R.id.nsp_red_ball);
		GridView blue = (GridView) dlt.findViewById(R.id.nsp_blue_ball);
		for (int i = 0; i < 5; i++) {
			BetPlugin.tapBall(red, i);
		}
		BetPlugin.tapBall(blue, 0);
		BetPlugin.tapBall(blue, 1);
		dlt.findViewById(R.id.btn_bet).performClick();

		final BetConfirmSzGpcUI confirm = BetPlugin.startNext(dlt);
		confirm.findViewById(R.id.btnBet).performClick();
		confirm.detailView.findViewById(R.id.btnCommit).performClick();
		// The progress dialog shows first; the answer's message replaces it.
		BetPlugin.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& BetPlugin.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("本期已截止销售"));

		assertNotNull(server.lastRequest("/bet/betPlan.do"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no message shown", dialog);
		String shown = BetPlugin.texts(dialog.getWindow().getDecorView());
		assertTrue(shown, shown.contains("本期已截止销售"));
		// no success screen
		assertNull(shadowOf(confirm).getNextStartedActivity());
	}
}

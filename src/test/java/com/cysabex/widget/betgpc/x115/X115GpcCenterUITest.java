package com.cysabex.widget.betgpc.x115;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.cysabex.widget.betconfirm.ui.act.ShoppingSucUI;
import com.cysabex.widget.betconfirm.ui.act.ZhuihaoUI;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** 11选5, opened from a draw list by its lottery id: the user picks five balls on the first play (任二), goes on to confirm, and chases. */
@RunWith(RobolectricTestRunner.class)
public class X115GpcCenterUITest {

	@Test
	public void pickedBallsGoToTheConfirmScreenAsOneBetOfTheCurrentTerm() throws Exception {
		X115GpcCenterUI x115 = pickFiveBallsAndBet(BetPlugin.server());

		Intent next = shadowOf(x115).getNextStartedActivity();
		assertEquals(BetConfirmSzGpcUI.class.getName(), next.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		List<SzcBetItemBean> bets = (List<SzcBetItemBean>) next.getSerializableExtra("betitemlist_lottery");
		assertEquals(1, bets.size());
		// the screen opens on 任二: five balls make C(5,2) = 10 bets of 2 yuan
		assertEquals("202%01,02,03,04,05;", bets.get(0).betContent);
		assertEquals(10, bets.get(0).zhu);
		assertEquals(20, bets.get(0).money);
		assertEquals("2026121630", ((ParamBean) next.getSerializableExtra("param_lottery")).term);
	}

	@Test
	public void aChaseOfThreeTermsIsSentWithTheBetAndTheSuccessScreenOpens() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/bet/betPlan.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>投注成功</respMesg>"
				+ "<planNo>P2026002</planNo><orderNo>O2026002</orderNo><amount>60</amount><balance>40</balance>"
				+ "<freezeAmount>0</freezeAmount><issueNo>2026121630</issueNo><openTime>2026-12-16 10:00</openTime></rss>");
		BetPlugin.login("100");
		final BetConfirmSzGpcUI confirm = BetPlugin.startNext(pickFiveBallsAndBet(server));
		// the user types 3 in the chase-terms field of the confirm screen and buys
		((EditText) confirm.findViewById(R.id.editZhui)).setText("3");
		confirm.findViewById(R.id.btnBet).performClick();
		confirm.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);

		LocalServer.Request bet = server.lastRequest("/bet/betPlan.do");
		assertNotNull(bet);
		String query = URLDecoder.decode(bet.query, "UTF-8");
		assertTrue(query, query.contains("gameId=303"));
		assertTrue(query, query.contains("issueCount=3"));
		assertTrue(query, query.contains("amount=60"));
		assertTrue(query, query.contains("multiples=2026121630-1"));
		assertEquals(ShoppingSucUI.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aStoppedPlayIsToldAgainOnItsDanTuoTab() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/info/disablePlay.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<term>2026121630</term><item><playType>202</playType><content></content></item></rss>");
		try {
			X115GpcCenterUI x115 = openX115(server);
			BetPlugin.waitFor(() -> ShadowDialog.getLatestDialog() != null);
			Dialog first = ShadowDialog.getLatestDialog();
			assertNotNull("no stop prompt", first);
			first.dismiss();
			// the user turns to the 胆拖 tab of 任选二, whose play the server has stopped as well
			x115.findViewById(R.id.titbtn2).performClick();
			Dialog again = ShadowDialog.getLatestDialog();
			assertTrue(again != first && again.isShowing());
			String text = BetPlugin.texts(again.getWindow().getDecorView());
			assertTrue(text, text.contains("暂停销售"));
		} finally {
			server.answer("/info/disablePlay.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg></rss>");
		}
	}

	/** The confirm screen that the system re-creates (the phone turned) shows the same bet again. */
	@Test
	public void theReCreatedConfirmScreenShowsTheSameBet() throws Exception {
		X115GpcCenterUI x115 = pickFiveBallsAndBet(BetPlugin.server());
		ActivityController<BetConfirmSzGpcUI> confirm = Robolectric.buildActivity(BetConfirmSzGpcUI.class,
				shadowOf(x115).getNextStartedActivity()).setup();
		confirm.recreate();
		assertEquals("10", ((TextView) confirm.get().findViewById(R.id.tvZhu)).getText().toString());
	}

	/** The chase screen that the system re-creates (the phone turned) shows the same chase once its term is in. */
	@Test
	public void theReCreatedChaseScreenShowsTheSameChase() throws Exception {
		BetConfirmSzGpcUI confirm = BetPlugin.startNext(pickFiveBallsAndBet(BetPlugin.server()));
		confirm.findViewById(R.id.btnZhui).performClick();
		ActivityController<ZhuihaoUI> chase = Robolectric.buildActivity(ZhuihaoUI.class,
				shadowOf(confirm).getNextStartedActivity()).setup();
		chase.recreate();
		TextView term = (TextView) chase.get().findViewById(R.id.tvTerm);
		BetPlugin.waitFor(() -> term.getText().length() > 0);
		// ten bets of 2 yuan, chased for one term
		assertEquals("共20元，确认投注", ((TextView) chase.get().findViewById(R.id.tvBet)).getText().toString());
	}

	/** 11选5 opened by its lottery id as a draw list opens it, with its current term. */
	private static X115GpcCenterUI openX115(LocalServer server) throws Exception {
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026121630</issueNo><lastTime>300</lastTime><lastIssueNo>2026121629</lastIssueNo>"
				+ "<result>01,03,05,07,09</result></rss>");
		BetPlugin.load();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LotteryTypeTool.toLotteryById(host, new ParamBean("303", null));
		final X115GpcCenterUI x115 = BetPlugin.startNext(host);
		BetPlugin.waitFor(() -> x115.termControlTool.term != null && x115.termControlTool.term.length() > 0);
		assertEquals("2026121630", x115.termControlTool.term);
		return x115;
	}

	/** 11选5 opened by its lottery id as a draw list opens it; five balls picked on 任二 and the bet button pressed. */
	private static X115GpcCenterUI pickFiveBallsAndBet(LocalServer server) throws Exception {
		final X115GpcCenterUI x115 = openX115(server);

		ViewGroup panel = (ViewGroup) x115.findViewById(R.id.ballPanel1);
		BetPlugin.waitFor(() -> panel.getChildCount() >= 11);
		for (int i = 0; i < 5; i++) {
			tap(panel, panel.getChildAt(i));
		}
		x115.bottomCtl.btnBet.performClick();
		return x115;
	}

	/** A finger down and up on this ball of the panel. */
	private static void tap(ViewGroup panel, View ball) {
		float x = ball.getLeft() + ball.getWidth() / 2f, y = ball.getTop() + ball.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}

package com.cysabex.widget.betszc.control.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.cysabex.widget.betconfirm.ui.act.ShoppingSucUI;
import com.cysabex.widget.betszc.control.ui.ssq.SsqCenterUI;
import com.velteren.common.domain.AppData;
import com.velteren.member.domain.LoginBean;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** 双色球: the user picks six red balls and one blue ball, goes on to the confirm screen and buys. */
@RunWith(RobolectricTestRunner.class)
public class SsqCenterUITest {

	@Test
	public void pickedBallsAreSentAsTheBetOfTheCurrentTerm() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026147</issueNo><lastTime>2026-12-17 19:30:00</lastTime><lastIssueNo>2026146</lastIssueNo>"
				+ "<result>01,05,12,19,23,30|08</result><prizePool>100000000</prizePool></rss>");
		server.answer("/bet/betPlan.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>投注成功</respMesg>"
				+ "<planNo>P2026001</planNo><orderNo>O2026001</orderNo><amount>2</amount><balance>98</balance>"
				+ "<freezeAmount>0</freezeAmount><issueNo>2026147</issueNo><openTime>2026-12-17 21:15</openTime></rss>");
		LoginBean user = new LoginBean();
		user.setRespCode("0000");
		user.setSessionId("S1-1001");
		user.setYuE("100");
		AppData.userData = user;

		BetPlugin.load();
		final SsqCenterUI ssq = BetPlugin.open("uikey_bet_ssq", null);
		BetPlugin.waitFor(() -> ssq.mTermInfo != null);
		assertEquals("2026147", ssq.mTermInfo.currentTermNo);

		GridView red = (GridView) ssq.findViewById(R.id.nsp_red_ball);
		GridView blue = (GridView) ssq.findViewById(R.id.nsp_blue_ball);
		for (int i = 0; i < 6; i++) {
			tap(red, i);
		}
		tap(blue, 6);
		ssq.findViewById(R.id.btn_bet).performClick();

		final BetConfirmSzGpcUI confirm = BetPlugin.startNext(ssq);
		confirm.findViewById(R.id.btnBet).performClick();
		confirm.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);

		LocalServer.Request bet = server.lastRequest("/bet/betPlan.do");
		assertNotNull(bet);
		String query = URLDecoder.decode(bet.query, "UTF-8");
		assertTrue(query, query.contains("gameId=101"));
		assertTrue(query, query.contains("amount=2"));
		assertTrue(query, query.contains("multiples=2026147-1"));
		// the purchase succeeded: the success screen follows
		assertEquals(ShoppingSucUI.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
		String content = query.replaceAll(".*content=([^&]*).*", "$1");
		assertEquals("105%01,02,03,04,05,06|07", new String(Base64.getDecoder().decode(content), StandardCharsets.UTF_8));
	}

	/** A finger down and up on the ball at this position, as the user picks it. */
	private static void tap(GridView panel, int position) {
		View ball = panel.getAdapter().getView(position, null, panel).findViewById(R.id.tv_number);
		long now = SystemClock.uptimeMillis();
		ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		ball.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}
}

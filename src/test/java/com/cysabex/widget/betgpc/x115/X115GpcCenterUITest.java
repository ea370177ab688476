package com.cysabex.widget.betgpc.x115;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** 11选5, opened from a draw list by its lottery id: the user picks five balls on the first play (任二) and goes on to confirm. */
@RunWith(RobolectricTestRunner.class)
public class X115GpcCenterUITest {

	@Test
	public void pickedBallsGoToTheConfirmScreenAsOneBetOfTheCurrentTerm() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026121630</issueNo><lastTime>300</lastTime><lastIssueNo>2026121629</lastIssueNo>"
				+ "<result>01,03,05,07,09</result></rss>");
		BetPlugin.load();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LotteryTypeTool.toLotteryById(host, new ParamBean("303", null));
		final X115GpcCenterUI x115 = BetPlugin.startNext(host);
		BetPlugin.waitFor(() -> x115.termControlTool.term != null && x115.termControlTool.term.length() > 0);
		assertEquals("2026121630", x115.termControlTool.term);

		ViewGroup panel = (ViewGroup) x115.findViewById(R.id.ballPanel1);
		BetPlugin.waitFor(() -> panel.getChildCount() >= 11);
		for (int i = 0; i < 5; i++) {
			tap(panel, panel.getChildAt(i));
		}
		x115.bottomCtl.btnBet.performClick();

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

	/** A finger down and up on this ball of the panel. */
	private static void tap(ViewGroup panel, View ball) {
		float x = ball.getLeft() + ball.getWidth() / 2f, y = ball.getTop() + ball.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}

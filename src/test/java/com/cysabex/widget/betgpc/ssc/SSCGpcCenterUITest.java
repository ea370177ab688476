package com.cysabex.widget.betgpc.ssc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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

/** 时时彩 (id 307) from the draw list: the user picks two numbers of 一星 and goes on to confirm. */
@RunWith(RobolectricTestRunner.class)
public class SSCGpcCenterUITest {

	@Test
	public void pickedNumbersGoToConfirmAsBetsOfTheCurrentTerm() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>20261216050</issueNo><lastTime>300</lastTime><lastIssueNo>20261216049</lastIssueNo>"
				+ "<result>1,3,5,7,9</result></rss>");
		BetPlugin.load();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LotteryTypeTool.toLotteryById(host, new ParamBean("307", "190"));
		final SSCGpcCenterUI ssc = BetPlugin.startNext(host);
		BetPlugin.waitFor(() -> ssc.termControlTool.term != null && ssc.termControlTool.term.length() > 0);

		final ViewGroup panel = (ViewGroup) ssc.findViewById(R.id.ballPanel1);
		BetPlugin.waitFor(() -> panel.getChildCount() >= 10);
		tap(panel, panel.getChildAt(2));
		tap(panel, panel.getChildAt(5));
		ssc.bottomCtl.btnBet.performClick();

		Intent next = shadowOf(ssc).getNextStartedActivity();
		assertEquals(BetConfirmSzGpcUI.class.getName(), next.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		List<SzcBetItemBean> bets = (List<SzcBetItemBean>) next.getSerializableExtra("betitemlist_lottery");
		assertEquals(1, bets.size());
		assertEquals(2, bets.get(0).zhu);
		assertEquals(4, bets.get(0).money);
		assertEquals("20261216050", ((ParamBean) next.getSerializableExtra("param_lottery")).term);
	}

	@Test
	public void theOnlyDrawSoFarIsListedWhenTheDrawsAreOpened() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>20261216002</issueNo><lastTime>300</lastTime><lastIssueNo>20261216001</lastIssueNo>"
				+ "<result>1|3|5|7|9</result></rss>");
		server.answer("/info/open.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<item><issue>20261216001</issue><result>1|3|5|7|9</result><openTime>2026-12-16 00:05</openTime></item></rss>");
		BetPlugin.load();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LotteryTypeTool.toLotteryById(host, new ParamBean("307", "190"));
		final SSCGpcCenterUI ssc = BetPlugin.startNext(host);
		BetPlugin.waitFor(() -> ssc.termControlTool.term != null && ssc.termControlTool.term.length() > 0);

		// the user taps the draw line to open the last draws
		ssc.findViewById(R.id.jqkjTxt).performClick();
		final ListView draws = BetPlugin.findList(ssc.findViewById(R.id.pulldownView));
		BetPlugin.waitFor(() -> draws.getAdapter().getCount() > 0);
		assertEquals(1, draws.getAdapter().getCount());
		String row = BetPlugin.texts(draws.getAdapter().getView(0, null, draws));
		assertTrue(row, row.contains("7|9|"));
	}

	private static void tap(ViewGroup panel, View ball) {
		float x = ball.getLeft() + ball.getWidth() / 2f, y = ball.getTop() + ball.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}

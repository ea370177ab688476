package com.cysabex.widget.bettrend.ssq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import android.support.v4.content.LocalBroadcastManager;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.control.ui.ssq.SsqCenterUI;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 双色球: pulling the draw panel down asks for the trend chart (the pull-down's broadcast); the chart screen opens on its tabs. */
@RunWith(RobolectricTestRunner.class)
public class SsqTrendUI2Test {

	@Test
	public void theTrendScreenOpensFromTheBetScreen() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026147</issueNo><lastTime>2026-12-17 19:30:00</lastTime><endTime>2026-12-17 19:30:00</endTime>"
				+ "<lastIssueNo>2026146</lastIssueNo><result>01,05,12,19,23,30|08</result><prizePool>100000000</prizePool></rss>");
		BetPlugin.load();
		final SsqCenterUI ssq = BetPlugin.open("uikey_bet_ssq", null);
		BetPlugin.waitFor(() -> BetPlugin.hasTerm(ssq));
		LocalBroadcastManager.getInstance(ssq).sendBroadcast(new Intent("action.betszc.trend"));
		BetPlugin.waitFor(() -> org.robolectric.Shadows.shadowOf(ssq).peekNextStartedActivity() != null);

		SsqTrendUI2 trend = BetPlugin.startNext(ssq);
		GridView tabs = (GridView) trend.findViewById(R.id.tabGridView);
		BetPlugin.waitFor(() -> tabs.getChildCount() > 0);
		assertEquals("红球走势", ((TextView) tabs.getChildAt(0).findViewById(R.id.btnItem)).getText().toString());
		// the third tab, 投注倾向, puts its own chart in
		tabs.getChildAt(2).findViewById(R.id.btnItem).performClick();
		assertEquals("双色球投注倾向", ((TextView) trend.findViewById(R.id.txtTitle)).getText().toString());
	}
}

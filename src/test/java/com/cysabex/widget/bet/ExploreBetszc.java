package com.cysabex.widget.bet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.ParamBean;
import com.velteren.member.domain.LoginBean;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** TEMPORARY exploration (betszc helper): opens every screen and clicks every clickable view, printing what throws. */
@RunWith(RobolectricTestRunner.class)
public class ExploreBetszc {
	@Test
	public void explore() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026147</issueNo><lastTime>300</lastTime><lastIssueNo>2026146</lastIssueNo>"
				+ "<result>01,05,12,19,23,30|08</result><prizePool>100000000</prizePool></rss>");
		LoginBean user = new LoginBean();
		user.setRespCode("0000");
		user.setSessionId("S1-1001");
		user.setYuE("100");
		AppData.userData = user;
		BetPlugin.load();
		String[] ids = System.getProperty("explore.ids", "308,uikey_bet_ssq_tc,uikey_trend_chart,204,203,102,307").split(",");
		for (String id : ids) {
			System.out.println("=== EXPLORE " + id);
			try {
				Activity host = Robolectric.buildActivity(Activity.class).setup().get();
				Activity a;
				if (id.startsWith("uikey")) {
					a = BetPlugin.open(id, null);
				} else {
					LotteryTypeTool.toLotteryById(host, new ParamBean(id, null));
					a = BetPlugin.startNext(host);
				}
				System.out.println("=== OPENED " + a.getClass().getName());
				BetPlugin.waitFor(() -> false);
				clickAll(a, a.getWindow().getDecorView(), 0);
			} catch (Throwable t) {
				System.out.println("=== THROWS " + id);
				t.printStackTrace(System.out);
			}
		}
	}

	private void clickAll(Activity a, View v, int depth) {
		if (depth > 30) return;
		if (v.hasOnClickListeners() && v.isShown()) {
			try {
				v.performClick();
				org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			} catch (Throwable t) {
				System.out.println("=== CLICK THROWS " + a.getClass().getSimpleName() + " " + name(v));
				t.printStackTrace(System.out);
			}
			Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
			if (next != null) System.out.println("=== CLICK " + name(v) + " -> " + next.getComponent());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) clickAll(a, g.getChildAt(i), depth + 1);
		}
	}

	private String name(View v) {
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (Exception e) {
			return v.getClass().getSimpleName();
		}
	}
}

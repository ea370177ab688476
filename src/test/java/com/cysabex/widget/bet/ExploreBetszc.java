package com.cysabex.widget.bet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** TEMPORARY exploration (betszc helper), removed before the report. */
@RunWith(RobolectricTestRunner.class)
public class ExploreBetszc {
	Set<String> seen = new HashSet<>();

	@Test
	public void explore() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026147</issueNo><lastTime>300</lastTime><endTime>2026-12-17 19:30:00</endTime><lastIssueNo>2026146</lastIssueNo>"
				+ "<result>01,05,12,19,23,30|08</result><secondissueno>2026146</secondissueno><secondissueresult>1,2,3</secondissueresult><prizePool>100000000</prizePool></rss>");
		BetPlugin.login("100");
		BetPlugin.load();
		BetPlugin.loadIndex();
		String[] ids = System.getProperty("explore.ids", "308,313,202,203,104,314").split(",");
		for (String id : ids) {
			System.out.println("=== EXPLORE " + id);
			try {
				Activity host = Robolectric.buildActivity(Activity.class).setup().get();
				LotteryTypeTool.toLotteryById(host, new ParamBean(id, null));
				Activity a = BetPlugin.startNext(host);
				BetPlugin.waitFor(() -> false);
				visit(a, 0);
			} catch (Throwable t) {
				System.out.println("=== THROWS " + id);
				t.printStackTrace(System.out);
			}
		}
	}

	private void visit(Activity a, int level) {
		List<Intent> next = new ArrayList<>();
		clickAll(a, a.getWindow().getDecorView(), 0, next);
		if (level >= 1) return;
		for (Intent i : next) {
			String c = i.getComponent().getClassName();
			if (!seen.add(c) || !c.startsWith("com.cysabex.widget.bet")) continue;
			System.out.println("=== OPEN " + c);
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c);
				Activity b = Robolectric.buildActivity(cls, i).setup().get();
				BetPlugin.waitFor(() -> false);
				visit(b, level + 1);
			} catch (Throwable t) {
				System.out.println("=== OPEN THROWS " + c);
				t.printStackTrace(System.out);
			}
		}
	}

	private void clickAll(Activity a, View v, int depth, List<Intent> next) {
		if (depth > 30) return;
		if (v.hasOnClickListeners() && v.isShown()) {
			try {
				v.performClick();
				org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			} catch (Throwable t) {
				System.out.println("=== CLICK THROWS " + a.getClass().getSimpleName() + " " + name(v));
				t.printStackTrace(System.out);
			}
			Intent n = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
			if (n != null && n.getComponent() != null) next.add(n);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) clickAll(a, g.getChildAt(i), depth + 1, next);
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

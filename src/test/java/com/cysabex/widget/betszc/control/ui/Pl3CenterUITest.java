package com.cysabex.widget.betszc.control.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.control.ui.pl3.Pl3CenterUI;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 排列三 (id 202) from the draw list: the user pulls the last draws down over the number panels. */
@RunWith(RobolectricTestRunner.class)
public class Pl3CenterUITest {

	@Test
	public void aDrawWithoutResultShowsNoNumbersOfTheRowItReuses() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026331</issueNo><lastTime>2026-12-17 20:30:00</lastTime><endTime>2026-12-17 19:30:00</endTime><lastIssueNo>2026330</lastIssueNo>"
				+ "<result>3,7,1</result><prizePool>0</prizePool></rss>");
		server.answer("/info/open.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<item><issue>2026330</issue><result></result><opentype></opentype></item>"
				+ "<item><issue>2026329</issue><result>3|7|1</result><opentype>\"和值\":\"11\",\"形态\":\"组六\"</opentype></item></rss>");
		BetPlugin.load();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LotteryTypeTool.toLotteryById(host, new ParamBean("202", null));
		Pl3CenterUI pl3 = BetPlugin.startNext(host);

		// the user drags the draws down a little
		long now = SystemClock.uptimeMillis();
		pl3.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		pl3.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
		pl3.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 150, 0));
		final ListView draws = BetPlugin.findList(pl3.findViewById(R.id.pulldownView));
		BetPlugin.waitFor(() -> draws.getAdapter().getCount() == 2);

		ListAdapter rows = draws.getAdapter();
		View row = rows.getView(0, null, draws);
		String drawn = BetPlugin.texts(row);
		assertTrue(drawn, drawn.contains("329期") && drawn.contains("3  7  1") && drawn.contains("组六"));
		// the list binds the draw still without result into the row that showed 329
		String open = BetPlugin.texts(rows.getView(1, row, draws));
		assertTrue(open, open.contains("330期") && !open.contains("3  7  1") && !open.contains("11") && !open.contains("组六"));
	}
}

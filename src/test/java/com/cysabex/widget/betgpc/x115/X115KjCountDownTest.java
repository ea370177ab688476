package com.cysabex.widget.betgpc.x115;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 11选5: the current term's sales end while the screen is open; the user is told the term moved on. */
@RunWith(RobolectricTestRunner.class)
public class X115KjCountDownTest {

	@Test
	public void theEndOfTheTermShowsTheStopDialog() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026121630</issueNo><lastTime>1</lastTime><lastIssueNo>2026121629</lastIssueNo>"
				+ "<result>01,03,05,07,09</result></rss>");
		BetPlugin.load();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LotteryTypeTool.toLotteryById(host, new ParamBean("303", null));
		BetPlugin.startNext(host);
		BetPlugin.waitFor(() -> ShadowDialog.getLatestDialog() != null);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no stop dialog", dialog);
		String shown = BetPlugin.texts(dialog.getWindow().getDecorView());
		assertTrue(shown, shown.contains("当前期已经截止"));
		dialog.findViewById(R.id.diaBtnRight).performClick();
		assertTrue(!dialog.isShowing());
	}
}

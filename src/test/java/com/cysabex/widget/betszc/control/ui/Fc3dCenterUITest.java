package com.cysabex.widget.betszc.control.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.cysabex.widget.betszc.control.ui.fc3d.Fc3dCenterUI;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 福彩3D from the draw list: one number on each place, but the balance can't pay: the low-balance prompt offers to recharge. */
@RunWith(RobolectricTestRunner.class)
public class Fc3dCenterUITest {

	@Test
	public void aBetTheBalanceCannotPayOffersToRecharge() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026330</issueNo><lastTime>2026-12-17 20:30:00</lastTime><endTime>2026-12-17 19:30:00</endTime><lastIssueNo>2026329</lastIssueNo>"
				+ "<result>3,7,1</result><prizePool>0</prizePool></rss>");
		BetPlugin.login("1");
		BetPlugin.load();
		BetPlugin.loadIndex();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LotteryTypeTool.toLotteryById(host, new ParamBean("102", null));
		final Fc3dCenterUI fc3d = BetPlugin.startNext(host);
		BetPlugin.waitFor(() -> fc3d.mTermInfo != null);
		int ball = 3;
		for (int place : new int[] { R.id.panel_bai, R.id.panel_shi, R.id.panel_ge }) {
			BetPlugin.tapBall((GridView) fc3d.findViewById(place).findViewById(R.id.num_sel_panel), ball++);
		}
		fc3d.findViewById(R.id.btn_bet).performClick();

		BetConfirmSzGpcUI confirm = BetPlugin.startNext(fc3d);
		confirm.findViewById(R.id.btnBet).performClick();
		confirm.detailView.findViewById(R.id.btnCommit).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();

		assertNull("a bet the balance can't pay is not sent", server.lastRequest("/bet/betPlan.do"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		String shown = BetPlugin.texts(dialog.getWindow().getDecorView());
		assertTrue(shown, shown.contains("投注提示") && shown.contains("您的余额不足,请及时充值!"));
		dialog.findViewById(R.id.diaBtnRight).performClick();
		Intent charge = shadowOf(confirm).getNextStartedActivity();
		assertEquals("com.cysabex.widget.charge.chargetypeui.ChargeCenterNewuserUI", charge.getComponent().getClassName());
	}
}

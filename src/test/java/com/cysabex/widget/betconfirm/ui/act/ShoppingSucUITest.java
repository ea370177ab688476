package com.cysabex.widget.betconfirm.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.control.ui.qlc.QlcCenterUI;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

/** 七乐彩: after a bet goes through, the success screen asks whether the order earned a gift draw and shows the prompt. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingSucUITest {

	@Test
	public void theSuccessScreenShowsTheGiftPromptOfTheOrder() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026148</issueNo><lastTime>2026-12-17 21:00:00</lastTime><endTime>2026-12-17 19:30:00</endTime><lastIssueNo>2026147</lastIssueNo>"
				+ "<result>01,04,09,15,22,26,30|12</result><prizePool>2000000</prizePool></rss>");
		server.answer("/bet/betPlan.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>投注成功</respMesg>"
				+ "<planNo>P2026077</planNo><orderNo>O2026077</orderNo><amount>2</amount><balance>98</balance>"
				+ "<freezeAmount>0</freezeAmount><issueNo>2026148</issueNo><openTime>2026-12-17 21:30</openTime></rss>");
		server.answer("/transfer/secondBetActivity.do",
				"{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"恭喜您获得一次抽奖机会\"},\"imgurl\":\"" + server.url() + "/gift.png\"}");
		BetPlugin.login("100");
		BetPlugin.load();
		final QlcCenterUI qlc = BetPlugin.open("uikey_bet_qlc", null);
		BetPlugin.waitFor(() -> BetPlugin.hasTerm(qlc));
		GridView red = (GridView) qlc.findViewById(R.id.nsp_red_ball);
		for (int i = 0; i < 7; i++) {
			BetPlugin.tapBall(red, i);
		}
		qlc.findViewById(R.id.btn_bet).performClick();
		final BetConfirmSzGpcUI confirm = BetPlugin.startNext(qlc);
		confirm.findViewById(R.id.btnBet).performClick();
		confirm.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> org.robolectric.Shadows.shadowOf(confirm).peekNextStartedActivity() != null);

		final ShoppingSucUI suc = BetPlugin.startNext(confirm);
		BetPlugin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftDialog);

		LocalServer.Request ask = server.lastRequest("/transfer/secondBetActivity.do");
		assertNotNull(ask);
		String query = URLDecoder.decode(ask.query, "UTF-8");
		assertTrue(query, query.contains("gameId=104") && query.contains("orderNo=O2026077") && query.contains("actType=0"));
		Dialog gift = ShadowDialog.getLatestDialog();
		assertTrue("no gift prompt", gift instanceof GiftDialog && gift.isShowing());
		assertEquals("恭喜您获得一次抽奖机会", ((TextView) gift.findViewById(R.id.tvContent)).getText().toString());
		assertEquals("七乐彩", ((TextView) suc.findViewById(R.id.txtTitle)).getText().toString());
	}
}

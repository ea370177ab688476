package com.cysabex.widget.betgpc.luckycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.domain.ParamBean;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 幸运赛车, opened by its uiKey: it starts on 猜冠军, asks for the term's prizes, and a picked car goes to confirm. */
@RunWith(RobolectricTestRunner.class)
public class LuckyCarGpcCenterUITest {

	@Test
	public void pickedCarGoesToTheConfirmScreenAsOneBetOfTheCurrentTerm() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026121630</issueNo><lastTime>300</lastTime><lastIssueNo>2026121629</lastIssueNo>"
				+ "<result>01,03,05,07,09,11,02,04,06,08,10,12</result></rss>");
		server.answer("/support/xyscReward.do", "{\"ro\":{\"respCode\":\"0000\"},\"rewardMap\":{}}");
		BetPlugin.load();
		Intent extras = new Intent();
		extras.putExtra("param_lottery", new ParamBean("313", null));
		final LuckyCarGpcCenterUI car = BetPlugin.open("uikey_bet_xysc", extras);
		BetPlugin.waitFor(() -> car.termControlTool.term != null && car.termControlTool.term.length() > 0
				&& server.lastRequest("/support/xyscReward.do") != null);
		assertEquals("2026121630", car.termControlTool.term);
		assertTrue(server.lastRequest("/support/xyscReward.do").query.contains("playType=701"));

		ViewGroup grid = (ViewGroup) car.findViewById(R.id.ll_lucky_car_sel);
		ViewGroup firstRow = (ViewGroup) grid.getChildAt(0);
		firstRow.getChildAt(1).findViewById(R.id.iv_car_bottom).performClick();
		car.bottomCtl.btnBet.performClick();

		Intent next = shadowOf(car).getNextStartedActivity();
		assertEquals(BetConfirmSzGpcUI.class.getName(), next.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		List<SzcBetItemBean> bets = (List<SzcBetItemBean>) next.getSerializableExtra("betitemlist_lottery");
		assertEquals(1, bets.size());
		assertEquals("701%01;", bets.get(0).betContent);
		assertEquals(2, bets.get(0).money);
		assertEquals("2026121630", ((ParamBean) next.getSerializableExtra("param_lottery")).term);
	}
}

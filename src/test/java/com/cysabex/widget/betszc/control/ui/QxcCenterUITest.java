package com.cysabex.widget.betszc.control.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.cysabex.widget.betszc.control.ui.qxc.QxcCenterUI;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 七星彩 (id 204) from the draw list: one number on each of the seven places goes to confirm as one bet. */
@RunWith(RobolectricTestRunner.class)
public class QxcCenterUITest {

	@Test
	public void oneNumberOnEachPlaceIsOneBet() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026148</issueNo><lastTime>2026-12-17 20:00:00</lastTime><endTime>2026-12-17 19:30:00</endTime><lastIssueNo>2026147</lastIssueNo>"
				+ "<result>1,2,3,4,5,6,7</result><prizePool>5000000</prizePool></rss>");
		BetPlugin.load();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LotteryTypeTool.toLotteryById(host, new ParamBean("204", null));
		final QxcCenterUI qxc = BetPlugin.startNext(host);
		BetPlugin.waitFor(() -> qxc.mTermInfo != null);
		for (int place = 1; place <= 7; place++) {
			int id = qxc.getResources().getIdentifier("panel" + place, "id", qxc.getPackageName());
			BetPlugin.tapBall((GridView) qxc.findViewById(id).findViewById(R.id.num_sel_panel), place);
		}
		qxc.findViewById(R.id.btn_bet).performClick();

		Intent next = shadowOf(qxc).getNextStartedActivity();
		assertEquals(BetConfirmSzGpcUI.class.getName(), next.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		List<SzcBetItemBean> bets = (List<SzcBetItemBean>) next.getSerializableExtra("betitemlist_lottery");
		assertEquals(1, bets.size());
		assertEquals(1, bets.get(0).zhu);
		assertEquals(2, bets.get(0).money);
		assertEquals("232%1|2|3|4|5|6|7;", bets.get(0).betContent);
	}
}

package com.cysabex.widget.betgpc.klpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.klpoker.cardview.WholeCardView;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 快乐扑克 (id 314) from the draw list: the user turns one card of the row and goes on to confirm. */
@RunWith(RobolectricTestRunner.class)
public class PokerGpcCenterUITest {

	@Test
	public void aTurnedCardGoesToConfirmForTheCurrentTerm() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026121660</issueNo><lastTime>300</lastTime><lastIssueNo>2026121659</lastIssueNo>"
				+ "<result>101,205,313</result></rss>");
		BetPlugin.load();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LotteryTypeTool.toLotteryById(host, new ParamBean("314", null));
		final PokerGpcCenterUI poker = BetPlugin.startNext(host);
		BetPlugin.waitFor(() -> poker.termControlTool.term != null && poker.termControlTool.term.length() > 0);
		final RelativeLayout cards = (RelativeLayout) poker.findViewById(R.id.wholeCards);
		BetPlugin.waitFor(() -> cards.getChildCount() > 1);

		WholeCardView card = (WholeCardView) cards.getChildAt(1);
		card.performClick();
		assertTrue(card.isCheck());
		poker.findViewById(R.id.toBetLayout).performClick();

		Intent next = shadowOf(poker).getNextStartedActivity();
		assertEquals(BetConfirmKLPoctkerUI.class.getName(), next.getComponent().getClassName());
		assertEquals("2026121660", ((ParamBean) next.getSerializableExtra("param_lottery")).term);
	}
}

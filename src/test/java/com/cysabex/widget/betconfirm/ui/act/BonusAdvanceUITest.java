package com.cysabex.widget.betconfirm.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betjc.JcTestSupport;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** 奖金优化, from the football confirm screen: each combination gets its row and multiple, and the rows are uploaded. */
@RunWith(RobolectricTestRunner.class)
public class BonusAdvanceUITest {

	@Test
	public void combinationsOfThePicksAreUploadedWithTheirMultiples() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/bet/betUpload.do", JcTestSupport.betTaken());
		BetConfirmJjcUI confirm = JcTestSupport.zcConfirm(server, R.id.bet_item_rq_fu);
		confirm.findViewById(R.id.tvJjyh).performClick();

		final BonusAdvanceUI bonus = BetPlugin.startNext(confirm);
		ListView rows = (ListView) bonus.findViewById(R.id.lvList);
		assertEquals(2, rows.getAdapter().getCount());
		assertNotNull(rows.getAdapter().getView(0, null, rows).findViewById(R.id.editBei));
		// 平均优化 of the plan's amount, then buy
		bonus.findViewById(R.id.tvPjyh).performClick();
		bonus.findViewById(R.id.viewBet).performClick();
		bonus.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/betUpload.do") != null);

		String body = server.lastRequest("/bet/betUpload.do").body;
		String content = new String(Base64.getDecoder().decode(java.net.URLDecoder.decode(
				body.replaceAll(".*content=([^&]*).*", "$1"), "UTF-8")), StandardCharsets.UTF_8);
		assertTrue(content, content.contains("261216001[-1]=0,261216002=3|2*1:") && content.contains("261216001=3,261216002=3|2*1:"));
	}

	/** 奖金优化 that the system re-creates (the phone turned) lists the two combinations again. */
	@Test
	public void theReCreatedScreenListsTheCombinationsAgain() throws Exception {
		BetConfirmJjcUI confirm = JcTestSupport.zcConfirm(BetPlugin.server(), R.id.bet_item_rq_fu);
		confirm.findViewById(R.id.tvJjyh).performClick();
		ActivityController<BonusAdvanceUI> bonus = Robolectric.buildActivity(BonusAdvanceUI.class,
				shadowOf(confirm).getNextStartedActivity()).setup();
		bonus.recreate();
		assertEquals(2, ((ListView) bonus.get().findViewById(R.id.lvList)).getAdapter().getCount());
	}
}

package com.cysabex.widget.bethm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betjc.JcTestSupport;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Joining a plan: from the hall's row to the plan's detail, where the parts bought go out with the plan number. */
@RunWith(RobolectricTestRunner.class)
public class HMDetailUITest {

	@Test
	public void partsBoughtGoOutWithThePlanNumber() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/group/follow.do", JcTestSupport.betTaken());
		HMDetailUI detail = openPlan(server, "P1001");
		((EditText) detail.findViewById(R.id.etGouMaiFenShu)).setText("5");
		detail.findViewById(R.id.tvBetHm).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/group/follow.do") != null);

		String query = JcTestSupport.query(server, "/group/follow.do");
		assertTrue(query, query.contains("planNo=P1001") && query.contains("part=5"));
	}

	@Test
	public void aPartCountTooLongForAnIntIsRefusedAndTheScreenStays() throws Exception {
		HMDetailUI detail = openPlan(BetPlugin.server(), "P1002");
		((EditText) detail.findViewById(R.id.etGouMaiFenShu)).setText("12345678901");

		assertEquals(detail.getString(R.string.bethm_renGou_shenyu), ShadowToast.getTextOfLatestToast());
	}

	/** Opens the plan from its row in the hall, the server answering the hall and the detail with it. */
	static HMDetailUI openPlan(LocalServer server, String planNo) throws Exception {
		String plan = "<account>zhang3</account><time>2026-12-16 10:00</time><game>101</game><playType>1</playType>"
				+ "<issueNo>2026147</issueNo><process>40</process><planNo>" + planNo + "</planNo><orderNo>O" + planNo + "</orderNo>"
				+ "<amount>200</amount><surplusPart>120</surplusPart><totalPart>200</totalPart><perAmount>1</perAmount>"
				+ "<soldPart>80</soldPart><reservePart>10</reservePart><prizeDeduct>5</prizeDeduct><multiple>1</multiple>";
		server.answer("/group/grouplist.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg><item>" + plan
				+ "<reserverScore></reserverScore><reserveprogress>10</reserveprogress><hotStatus>0</hotStatus><profit>0</profit><top>0</top></item></rss>");
		server.answer("/group/groupdetail.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>" + plan
				+ "<gameId>101</gameId><planStatus>1</planStatus><joinEndTime>2026-12-17 19:00</joinEndTime><processReserve>5</processReserve>"
				+ "<floatAmount>0</floatAmount><totalAmount>200</totalAmount><historyAmount>5000</historyAmount><orgAmount>20</orgAmount>"
				+ "<follower>3</follower><autoCount>0</autoCount><betType>1</betType><hotStatus>0</hotStatus><selectTypeDesc>复式</selectTypeDesc><publicType>完全公开</publicType><joinedPerson>3</joinedPerson></rss>");
		BetPlugin.login("100");
		BetPlugin.load();
		HMListUI hall = BetPlugin.open("uikey_bet_hm", null);
		final ExpandableListView list = (ExpandableListView) hall.findViewById(R.id.lvHM);
		BetPlugin.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
		View row = list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.hmlist_item_right);
		long now = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));

		HMDetailUI detail = BetPlugin.startNext(hall);
		BetPlugin.waitFor(() -> ((TextView) detail.findViewById(R.id.tvPlanNo)).getText().toString().contains(planNo));
		return detail;
	}
}

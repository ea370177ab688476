package com.cysabex.widget.bethm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The joint-buy hall (合买大厅), opened by its uiKey: it asks for the plan list and shows the plans. */
@RunWith(RobolectricTestRunner.class)
public class HMListUITest {

	@Test
	public void hallListsThePlansTheServerSends() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/group/grouplist.do", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\">"
				+ "<respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<item><account>zhang3</account><time>2026-12-16 10:00</time><game>101</game><playType>1</playType>"
				+ "<issueNo>2026147</issueNo><process>40</process><planNo>P1001</planNo><orderNo>O1</orderNo>"
				+ "<amount>200</amount><surplusPart>120</surplusPart><reserverScore></reserverScore><reserveprogress>10</reserveprogress><hotStatus>0</hotStatus><prizeDeduct>5</prizeDeduct><profit>0</profit><top>0</top></item>"
				+ "</rss>");
		showsTheOnePlanOf200();

		LocalServer.Request request = server.lastRequest("/group/grouplist.do");
		assertTrue(request.query, request.query.contains("gameId=-1"));
	}

	@Test
	public void anIndentedPlanListIsShown() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/group/grouplist.do", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n"
				+ "  <respCode>0000</respCode>\n  <respMesg>ok</respMesg>\n  <item>\n    <account>zhang3</account>\n"
				+ "    <time>2026-12-16 10:00</time>\n    <game>101</game>\n    <playType>1</playType>\n    <issueNo>2026147</issueNo>\n"
				+ "    <process>40</process>\n    <planNo>P1001</planNo>\n    <amount>200</amount>\n    <surplusPart>120</surplusPart>\n"
				+ "    <reserveprogress>10</reserveprogress>\n    <hotStatus>0</hotStatus>\n    <prizeDeduct>5</prizeDeduct>\n  </item>\n</rss>\n");
		showsTheOnePlanOf200();
	}

	@Test
	public void aLotteryWithNoStarUsersClearsTheStarUsersShown() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/group/grouplist.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg></rss>");
		server.answer("/support/famousMember.do", "{\"respCode\":\"0000\",\"respMesg\":\"ok\",\"list\":["
				+ "{\"account\":\"zhang3\",\"totalAmount\":\"12000\"},{\"account\":\"li4\",\"totalAmount\":\"800\"}]}");
		BetPlugin.load();
		HMListUI hall = BetPlugin.open("uikey_bet_hm", null);
		final ViewPager stars = (ViewPager) hall.findViewById(R.id.hmhrViewPager);
		BetPlugin.waitFor(() -> BetPlugin.texts(stars).contains("zhang3"));

		server.answer("/support/famousMember.do", "{\"respCode\":\"0000\",\"respMesg\":\"ok\",\"list\":[]}");
		hall.findViewById(R.id.tvTitle).performClick();
		GridView lotteries = (GridView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dropdownGrid);
		lotteries.performItemClick(null, 1, 1);
		BetPlugin.waitFor(() -> server.lastRequest("/support/famousMember.do").query.contains("gameId=101") && stars.getChildCount() == 0);

		assertEquals("", BetPlugin.texts(stars));
	}

	/** Opens the hall by its uiKey and checks that it shows the one plan of the server's answer, of 200. */
	private static void showsTheOnePlanOf200() throws Exception {
		BetPlugin.load();
		HMListUI hall = BetPlugin.open("uikey_bet_hm", null);
		final ExpandableListView list = (ExpandableListView) hall.findViewById(R.id.lvHM);
		BetPlugin.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		String row = BetPlugin.texts(list.getExpandableListAdapter().getGroupView(0, false, null, list));
		assertTrue(row, row.contains("200"));
	}
}

package com.cysabex.widget.betszc.control.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

/** 追号套餐 (uikey_bet_ssq_tc): the user opens a package of the list and buys it with the numbers shown. */
@RunWith(RobolectricTestRunner.class)
public class ZhtcCenterUITest {

	@Test
	public void aPackageOfTheListIsBoughtForItsTerms() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026147</issueNo><lastTime>2026-12-17 19:30:00</lastTime><lastIssueNo>2026146</lastIssueNo>"
				+ "<result>01,05,12,19,23,30|08</result><prizePool>100000000</prizePool></rss>");
		server.answer("/info/betHoldonTc.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<item><holdonId>H10</holdonId><numOfBuy>10</numOfBuy><numOfGift>2</numOfGift><activityName>10期套餐</activityName>"
				+ "<beginIssueTime>2026-12-17</beginIssueTime><endIssueTime>2027-01-12</endIssueTime>"
				+ "<beginIssueNo>2026147</beginIssueNo><endIssueNo>2027006</endIssueNo></item></rss>");
		BetPlugin.login("100");
		BetPlugin.load();
		final ZhtcCenterUI zhtc = BetPlugin.open("uikey_bet_ssq_tc", null);
		final ExpandableListView list = (ExpandableListView) zhtc.findViewById(R.id.exlv_zhtc_list);
		BetPlugin.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
		String group = BetPlugin.texts(list.getExpandableListAdapter().getGroupView(0, false, null, list));
		assertTrue(group, group.contains("10期套餐") && group.contains("含10期双色球送2期") && group.contains("￥20元"));

		list.expandGroup(0);
		View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
		child.findViewById(R.id.btn_bet).performClick();
		assertNotNull("no bet detail", zhtc.detailView);
		zhtc.detailView.findViewById(R.id.commitBtn).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/betPlan.do") != null);

		LocalServer.Request bet = server.lastRequest("/bet/betPlan.do");
		assertNotNull(bet);
		String query = URLDecoder.decode(bet.query, "UTF-8");
		assertTrue(query, query.contains("gameId=101") && query.contains("amount=20") && query.contains("issueCount=12")
				&& query.contains("holdonId=H10") && query.contains("multiples=2026147-1"));
	}

	@Test
	public void aPackageWithGiftTermsFetchedAgainShowsItsSavings() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026147</issueNo><lastIssueNo>2026146</lastIssueNo><result>01,05,12,19,23,30|08</result></rss>");
		server.answer("/info/betHoldonTc.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<item><holdonId>H5</holdonId><numOfBuy>5</numOfBuy><numOfGift>0</numOfGift><activityName>5期套餐</activityName></item></rss>");
		BetPlugin.load();
		final ZhtcCenterUI zhtc = BetPlugin.open("uikey_bet_ssq_tc", null);
		final ExpandableListView list = (ExpandableListView) zhtc.findViewById(R.id.exlv_zhtc_list);
		BetPlugin.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
		View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
		assertEquals(View.INVISIBLE, group.findViewById(R.id.tv_yuanjia).getVisibility());

		server.answer("/info/betHoldonTc.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<item><holdonId>H10</holdonId><numOfBuy>10</numOfBuy><numOfGift>2</numOfGift><activityName>10期套餐</activityName></item></rss>");
		// the user switches to 大乐透 and back to 双色球, whose packages are fetched again
		pickLottery(zhtc, 1);
		pickLottery(zhtc, 0);
		BetPlugin.waitFor(() -> BetPlugin.texts(list.getExpandableListAdapter().getGroupView(0, false, null, list)).contains("10期套餐"));
		group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
		assertEquals(View.VISIBLE, group.findViewById(R.id.tv_yuanjia).getVisibility());
		assertEquals(View.VISIBLE, group.findViewById(R.id.tv_lisheng).getVisibility());
	}

	private static void pickLottery(ZhtcCenterUI zhtc, int position) throws Exception {
		zhtc.findViewById(R.id.tv_title).performClick();
		ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		GridView lotteries = (GridView) popup.findViewById(R.id.gv_child_list);
		lotteries.getAdapter().getView(position, null, lotteries).performClick();
		BetPlugin.waitFor(() -> true);
	}
}

package com.cysabex.widget.betjc.control.ui.zc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.cysabex.widget.bet.BetPlugin;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 竞彩足球: the screen opened by its uiKey asks for the match list and lists the matches with their odds. */
@RunWith(RobolectricTestRunner.class)
public class ZcCenterUITest {

	@Test
	public void matchListOfTheServerIsShownWithItsOdds() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/zcmatchlist.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<total>1</total><issueNo>20261216</issueNo>"
				+ "<item><matchNo>周三001</matchNo><betId>20261216001</betId><matchName>英超</matchName>"
				+ "<homeTeam>阿森纳</homeTeam><guestTeam>切尔西</guestTeam><concede>-1</concede>"
				+ "<endTimeVo>2026-12-16 22:55</endTimeVo><matchTime>2026-12-16 23:00</matchTime><endTime>2026-12-16 22:55</endTime><publishTime>2026-12-16</publishTime><betplaytype>4076,4071</betplaytype>"
				+ "<sp><spValue>1.85</spValue><value>3</value></sp><sp><spValue>3.40</spValue><value>1</value></sp>"
				+ "<sp><spValue>3.90</spValue><value>0</value></sp>"
				+ "<sp><spValue>3.55</spValue><value>rqspf_3</value></sp><sp><spValue>3.45</spValue><value>rqspf_1</value></sp>"
				+ "<sp><spValue>1.82</spValue><value>rqspf_0</value></sp></item></rss>");
		BetPlugin.load();
		final ZcCenterUI zc = BetPlugin.open("uikey_bet_jczq", null);
		final View root = zc.getWindow().getDecorView();
		BetPlugin.waitFor(() -> matches(root) != null && matches(root).getGroupCount() > 0);

		assertTrue(server.lastRequest("/support/zcmatchlist.do") != null);
		ExpandableListAdapter list = matches(root);
		assertEquals(1, list.getGroupCount());
		assertEquals(1, list.getChildrenCount(0));
		String row = BetPlugin.texts(list.getChildView(0, 0, true, null, (ViewGroup) root));
		assertTrue(row, row.contains("阿森纳") && row.contains("切尔西"));
		assertTrue(row, row.contains("1.85"));
	}

	/** The match list on screen. */
	private static ExpandableListAdapter matches(View view) {
		if (view instanceof ExpandableListView) {
			return ((ExpandableListView) view).getExpandableListAdapter();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ExpandableListAdapter found = matches(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

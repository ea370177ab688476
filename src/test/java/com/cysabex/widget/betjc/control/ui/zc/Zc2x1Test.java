package com.cysabex.widget.betjc.control.ui.zc;

import static com.cysabex.widget.betjc.JcTestSupport.match;
import static com.cysabex.widget.betjc.JcTestSupport.matchList;
import static com.cysabex.widget.betjc.JcTestSupport.matches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmJjcUI;
import com.cysabex.widget.betjc.JcTestSupport;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.SharedDataTool;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 二选一 (2串1 of the football centre), opened as the host opens a lottery by its id: 主不败 of a match giving a goal
 * goes out as 让球 主胜, 主胜 of a match taking one as 胜平负 主胜.
 */
@RunWith(RobolectricTestRunner.class)
public class Zc2x1Test {

	@Test
	public void eachPickGoesOutUnderThePlayItStandsFor() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/zcmatchlist.do", matchList(
				match("001", "+1", "spf_3", "2.90", "spf_0", "2.50", "rqspf_3", "1.40", "rqspf_0", "5.00"),
				match("002", "-1", "spf_3", "1.60", "spf_0", "4.50", "rqspf_3", "3.20", "rqspf_0", "1.90")));
		server.answer("/bet/bd.do", JcTestSupport.betTaken());
		BetPlugin.login("100");
		BetPlugin.load();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LotteryTypeTool.toLotteryById(host, new ParamBean("JCZQ2X1", "JCZQ2X1"));
		final ZcCenterUI zc = BetPlugin.startNext(host);
		final View root = zc.getWindow().getDecorView();
		BetPlugin.waitFor(() -> matches(root) != null && matches(root).getGroupCount() > 0);
		String first = BetPlugin.texts(matches(root).getChildView(0, 0, false, null, (ViewGroup) root));
		assertTrue(first, first.contains("主不败 1.40") && first.contains("主败2.50"));
		for (int i = 0; i < 2; i++) {
			matches(root).getChildView(0, i, false, null, (ViewGroup) root).findViewById(R.id.bet_item_0).performClick();
		}
		zc.findViewById(R.id.btn_bet).performClick();

		BetConfirmJjcUI confirm = BetPlugin.startNext(zc);
		confirm.findViewById(R.id.btnBet).performClick();
		confirm.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/bd.do") != null);

		assertTrue(JcTestSupport.query(server, "/bet/bd.do").contains("spfHt=1"));
		assertEquals("261216001[+1](3-1.40){4071}|261216002(3-1.60){4076}==1,1", JcTestSupport.content(server, "/bet/bd.do"));
	}

	/** A time tip closed on the same weekday a week ago shows again. */
	@Test
	public void tipClosedAWeekAgoShowsAgain() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/zcmatchlist.do", matchList(match("001", "+1", "spf_3", "2.90", "rqspf_3", "1.40")));
		server.answer("/support/serviceDemand.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<redact><id>7</id><agentId>0</agentId><gameId>4077</gameId><markTxt>今日22:00停售</markTxt><markLocation>4</markLocation></redact></rss>");
		SharedDataTool.setSharedData(RuntimeEnvironment.getApplication(), "timeInval_4077",
				"7," + (System.currentTimeMillis() - 7 * 24 * 3600 * 1000L));
		BetPlugin.load();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LotteryTypeTool.toLotteryById(host, new ParamBean("JCZQ2X1", "JCZQ2X1"));
		final ZcCenterUI zc = BetPlugin.startNext(host);
		BetPlugin.waitFor(() -> server.lastRequest("/support/serviceDemand.do") != null
				&& zc.findViewById(R.id.ll_tips_container).getVisibility() == View.VISIBLE);
		assertEquals("今日22:00停售", ((TextView) zc.findViewById(R.id.tv_tips)).getText().toString());
	}
}

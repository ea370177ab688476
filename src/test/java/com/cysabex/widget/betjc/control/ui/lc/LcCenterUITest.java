package com.cysabex.widget.betjc.control.ui.lc;

import static com.cysabex.widget.betjc.JcTestSupport.match;
import static com.cysabex.widget.betjc.JcTestSupport.matchList;
import static com.cysabex.widget.betjc.JcTestSupport.matches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmJjcUI;
import com.cysabex.widget.betjc.JcTestSupport;
import com.cysabex.widget.betjc.control.fragment.lc.LcSshc;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 竞彩篮球, opened by its uiKey on 混合过关: 主胜 and 大分 picked in two matches go out under their plays. */
@RunWith(RobolectricTestRunner.class)
public class LcCenterUITest {

	private static String lcMatch(String no, String win) {
		return match(no, "-3.5", "22", "2.10", "21", win, "32", "1.75", "31", "1.95", "41", "1.80", "42", "1.90",
				"01", "3.10", "02", "4.20", "03", "6.00", "04", "9.00", "05", "15.0", "06", "20.0",
				"11", "4.00", "12", "5.50", "13", "9.50", "14", "15.0", "15", "25.0", "16", "40.0");
	}

	@Test
	public void mixedPicksGoOutUnderTheirPlays() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/lcmatchlist.do", matchList(lcMatch("301", "1.50"), lcMatch("302", "1.60")));
		server.answer("/bet/bd.do", JcTestSupport.betTaken());
		BetPlugin.login("100");
		BetPlugin.load();
		final LcCenterUI lc = BetPlugin.open("uikey_bet_jclq", null);
		final View root = lc.getWindow().getDecorView();
		BetPlugin.waitFor(() -> matches(root) != null && matches(root).getGroupCount() > 0);
		View row = matches(root).getChildView(0, 0, false, null, (ViewGroup) root);
		assertTrue(BetPlugin.texts(row), BetPlugin.texts(row).contains("主胜|1.50|"));
		row.findViewById(R.id.lchhtview2).performClick();
		matches(root).getChildView(0, 1, false, null, (ViewGroup) root).findViewById(R.id.lchhtview5).performClick();
		lc.findViewById(R.id.btn_bet).performClick();

		final BetConfirmJjcUI confirm = BetPlugin.startNext(lc);
		confirm.findViewById(R.id.btnBet).performClick();
		confirm.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/bd.do") != null);

		assertTrue(JcTestSupport.query(server, "/bet/bd.do"), JcTestSupport.query(server, "/bet/bd.do").contains("gameId=4065"));
		assertEquals("261216301(1-1.50){4061}|261216302[180.5](1-1.80){4064}==1", JcTestSupport.content(server, "/bet/bd.do"));
	}

	/** 胜负 turned to a past day's results, then the screen is re-created (a setting changes): it opens again. */
	@Test
	public void pastResultsSurviveRecreation() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/lcmatchlist.do", matchList(lcMatch("301", "1.50")));
		server.answer("/info/jcOpenMatchResult.do", matchList(lcMatch("301", "1.50")));
		server.answer("/support/serviceDemand.do", "<rss version=\"2.0\"><respCode>0000</respCode></rss>");
		BetPlugin.load();
		ParamBean param = new ParamBean("406", null);
		param.playType = "4061";
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(host, "uikey_bet_jclq", new Intent().putExtra("param_lottery", param));
		ActivityController<LcCenterUI> lc = Robolectric.buildActivity(LcCenterUI.class, shadowOf(host).getNextStartedActivity()).setup();
		((ViewGroup) lc.get().findViewById(R.id.ll_topbar_container)).getChildAt(0).performClick();
		GridView days = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_date_list);
		days.getAdapter().getView(1, null, days).performClick();
		BetPlugin.waitFor(() -> lc.get().getSupportFragmentManager().findFragmentByTag("4061") instanceof LcSshc);
		assertTrue(lc.get().getSupportFragmentManager().findFragmentByTag("4061") instanceof LcSshc);

		lc.recreate();
		BetPlugin.waitFor(() -> matches(lc.get().getWindow().getDecorView()) != null);
		assertTrue(lc.get().findViewById(R.id.fragment_container).isShown());
	}

	/** 胜负 turned to a past day's results, one of them sent without its league name: its row still shows. */
	@Test
	public void pastResultWithoutLeagueShows() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/lcmatchlist.do", matchList(lcMatch("301", "1.50")));
		server.answer("/info/jcOpenMatchResult.do", matchList(lcMatch("301", "1.50").replace("<matchName>联赛</matchName>", "")));
		server.answer("/support/serviceDemand.do", "<rss version=\"2.0\"><respCode>0000</respCode></rss>");
		BetPlugin.load();
		ParamBean param = new ParamBean("406", null);
		param.playType = "4061";
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(host, "uikey_bet_jclq", new Intent().putExtra("param_lottery", param));
		final LcCenterUI lc = Robolectric.buildActivity(LcCenterUI.class, shadowOf(host).getNextStartedActivity()).setup().get();
		((ViewGroup) lc.findViewById(R.id.ll_topbar_container)).getChildAt(0).performClick();
		GridView days = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_date_list);
		days.getAdapter().getView(1, null, days).performClick();
		final View root = lc.getWindow().getDecorView();
		BetPlugin.waitFor(() -> lc.getSupportFragmentManager().findFragmentByTag("4061") instanceof LcSshc
				&& matches(root).getGroupCount() > 0);
		String row = BetPlugin.texts(matches(root).getChildView(0, 0, false, null, (ViewGroup) root));
		assertTrue(row, row.contains("主301|"));
	}
}

package com.cysabex.widget.find.ui.activity.bar;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cysabex.widget.find.R;
import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.tool.Tool;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport.DeskHost;
import com.cysabex.widget.matchcenter.ServerTest;
import com.velteren.common.util.LocalLocalReceiverTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** All bars, opened from the desk's "所有版块" cell; a bar's home page, where a member joins it, and which, once closed, lets go of its broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class AllBarUITest extends ServerTest {

	@Test
	public void aBarChosenFromAllBarsIsJoinedFromItsHome() throws Exception {
		DeskTestSupport.login();
		server.answer("/sns/club/allClub.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"allClub\":[{\"typeId\":1,\"typeName\":\"足球\","
				+ "\"snsClubList\":[{\"id\":3,\"name\":\"英超吧\"}]}]}");
		server.answer("/sns/club/clubIndex.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"status\":false,\"type\":true,"
				+ "\"club\":{\"id\":3,\"name\":\"英超吧\",\"memberCount\":120,\"postCount\":45,\"introduction\":\"聊英超\"}}");
		server.answer("/sns/core/joinClub.do", MatchCenterTestSupport.OK);
		DeskHost.page = new Fragment();
		DeskHost desk = Robolectric.buildActivity(DeskHost.class).setup().get();
		DeskModuleBean.DeskCellBean cell = new DeskModuleBean().new DeskCellBean();
		cell.locationGame = "10016";
		Tool.toNativePageByParam(desk, cell);
		Intent next = shadowOf(desk).getNextStartedActivity();
		assertEquals(AllBarUI.class.getName(), next.getComponent().getClassName());
		AllBarUI all = Robolectric.buildActivity(AllBarUI.class, next).setup().get();
		waitFor(() -> findText(all.getWindow().getDecorView(), "英超吧") != null);
		findText(all.getWindow().getDecorView(), "英超吧").performClick();
		Intent home = shadowOf(all).getNextStartedActivity();
		assertEquals(BarHomeUI.class.getName(), home.getComponent().getClassName());
		BarHomeUI bar = Robolectric.buildActivity(BarHomeUI.class, home).setup().get();
		View root = bar.getWindow().getDecorView();
		waitFor(() -> findText(root, "聊英超") != null);
		assertNotNull(findText(root, "120"));
		root.findViewById(R.id.tv_join).performClick();
		waitFor(() -> server.lastRequest("/sns/core/joinClub.do") != null);
		assertTrue(server.lastRequest("/sns/core/joinClub.do").query.contains("%22clubId%22:3"));
	}

	@Test
	public void aClosedBarHomeNoLongerReloadsOnLogout() throws Exception {
		DeskTestSupport.login();
		server.answer("/sns/club/clubIndex.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"status\":true,\"type\":true,"
				+ "\"club\":{\"id\":5,\"name\":\"西甲吧\",\"memberCount\":80,\"postCount\":30,\"introduction\":\"聊西甲\"}}");
		DeskHost.page = new Fragment();
		DeskHost desk = Robolectric.buildActivity(DeskHost.class).setup().get();
		DeskModuleBean.DeskCellBean cell = new DeskModuleBean().new DeskCellBean();
		cell.locationGame = "10018";
		cell.locationUrl = "5";
		Tool.toNativePageByParam(desk, cell);
		ActivityController<BarHomeUI> bar = Robolectric.buildActivity(BarHomeUI.class, shadowOf(desk).getNextStartedActivity()).setup();
		waitFor(() -> findText(bar.get().getWindow().getDecorView(), "聊西甲") != null);
		bar.pause().stop().destroy();
		LocalLocalReceiverTool.notifyegisMsg(desk, "intent_loginout");
		waitFor(() -> homeLoads() > 1);
		assertEquals(1, homeLoads());
	}

	private long homeLoads() {
		return server.requests().stream().filter(r -> r.path.equals("/sns/club/clubIndex.do") && r.query.contains("%22clubId%22:5")).count();
	}
}

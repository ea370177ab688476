package com.cysabex.widget.find.ui.activity.bar;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.cysabex.widget.find.R;
import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.tool.Tool;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport.DeskHost;
import com.cysabex.widget.matchcenter.ServerTest;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.ui.usercenter.others.AppSettingUI;
import com.velteren.common.util.ActivityTool;

import java.util.List;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A bar's details, opened from its home page (the desk's "版块主页" cell); its moderator edits the introduction. */
@RunWith(RobolectricTestRunner.class)
public class BarDetailUITest extends ServerTest {

	private static String club(long clubId) {
		return "{\"id\":" + clubId + ",\"name\":\"英超吧\",\"memberCount\":120,\"postCount\":45,\"introduction\":\"聊英超\",\"barAdmin\":[{\"name\":\"吧主甲\"},{\"name\":\"吧主乙\"}]}";
	}

	/** Logs in, opens the bar's home from the desk cell and taps its name: the details it asks for. */
	private Intent detailOf(long clubId) throws Exception {
		DeskTestSupport.login();
		server.answer("/sns/club/clubIndex.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"status\":true,\"type\":true,\"club\":" + club(clubId) + "}");
		server.answer("/sns/core/modifyClubInfo.do", MatchCenterTestSupport.OK);
		DeskHost.page = new Fragment();
		DeskHost desk = Robolectric.buildActivity(DeskHost.class).setup().get();
		DeskModuleBean.DeskCellBean cell = new DeskModuleBean().new DeskCellBean();
		cell.locationGame = "10018";
		cell.locationUrl = "" + clubId;
		Tool.toNativePageByParam(desk, cell);
		BarHomeUI home = Robolectric.buildActivity(BarHomeUI.class, shadowOf(desk).getNextStartedActivity()).setup().get();
		waitFor(() -> findText(home.getWindow().getDecorView(), "聊英超") != null);
		home.findViewById(R.id.find_bar_name).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(BarDetailUI.class.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The details of the bar, as their moderator (status 2) sees them. */
	private ActivityController<BarDetailUI> openDetail(long clubId) throws Exception {
		Intent next = detailOf(clubId);
		server.answer("/sns/club/clubInfo.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"status\":2,\"clubInfo\":" + club(clubId) + "}");
		ActivityController<BarDetailUI> controller = Robolectric.buildActivity(BarDetailUI.class, next).setup();
		waitFor(() -> findText(controller.get().getWindow().getDecorView(), "聊英超") != null);
		return controller;
	}

	@Test
	public void theModeratorEditsTheBarsIntroduction() throws Exception {
		BarDetailUI detail = openDetail(3).get();
		detail.findViewById(R.id.tv_pen).performClick();
		Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(IntroductionUI.class.getName(), edit.getComponent().getClassName());
		IntroductionUI intro = Robolectric.buildActivity(IntroductionUI.class, edit).setup().get();
		((EditText) intro.findViewById(R.id.tv_content)).setText("英超球迷之家");
		intro.findViewById(R.id.tv_ok).performClick();
		waitFor(() -> intro.isFinishing());
		shadowOf(detail).receiveResult(edit, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
		assertNotNull(findText(detail.getWindow().getDecorView(), "英超球迷之家"));
		assertEquals(true, server.lastRequest("/sns/core/modifyClubInfo.do").query.contains("%22clubId%22:3"));
	}

	@Test
	public void theModeratorsReviewRowOpensTheReviewPage() throws Exception {
		BarDetailUI detail = openDetail(3).get();
		detail.findViewById(R.id.re_check).performClick();
		Intent review = shadowOf(detail).getNextStartedActivity();
		assertEquals("审核内容", review.getStringExtra("uiName"));
		assertTrue(review.getStringExtra("url"), review.getStringExtra("url").endsWith("/info/sns/toAudit.do?vt=5&clubId=3"));
	}

	@Test
	public void aClosedDetailIsNotReloadedWhenTheUserLogsOut() throws Exception {
		ActivityController<BarDetailUI> closed = openDetail(5);
		closed.get().findViewById(R.id.tv_back).performClick();
		closed.pause().stop().destroy();
		BarDetailUI open = openDetail(3).get();
		int before = server.requests().size();
		ActivityTool.forwardTarget(open, "uikey_user_set");
		AppSettingUI settings = Robolectric.buildActivity(AppSettingUI.class, shadowOf(open).getNextStartedActivity()).setup().get();
		settings.findViewById(AppResources.IdRes.layout_exit).performClick();
		// The open detail of bar 3 reloads; the closed one of bar 5 asks for nothing.
		waitFor(() -> server.requests().size() > before);
		DeskTestSupport.pass(500);
		List<LocalServer.Request> all = server.requests();
		for (LocalServer.Request request : all.subList(before, all.size())) {
			assertFalse(request.query, request.path.equals("/sns/club/clubInfo.do") && request.query.contains("%22clubId%22:5"));
		}
	}

	@Test
	public void detailsThatFailedToLoadOfferNoModeratorRows() throws Exception {
		BarDetailUI detail = Robolectric.buildActivity(BarDetailUI.class, detailOf(3)).setup().get();
		waitFor(() -> server.lastRequest("/sns/club/clubInfo.do") != null);
		DeskTestSupport.pass(300);
		assertEquals(View.GONE, detail.findViewById(R.id.re_check).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.re_silent).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.tv_pen).getVisibility());
	}
}

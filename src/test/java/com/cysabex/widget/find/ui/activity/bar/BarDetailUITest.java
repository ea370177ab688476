package com.cysabex.widget.find.ui.activity.bar;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.cysabex.widget.find.R;
import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.tool.Tool;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport.DeskHost;
import com.cysabex.widget.matchcenter.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A bar's details, opened from its home page (the desk's "版块主页" cell); its moderator edits the introduction. */
@RunWith(RobolectricTestRunner.class)
public class BarDetailUITest extends ServerTest {

	@Test
	public void theModeratorEditsTheBarsIntroduction() throws Exception {
		DeskTestSupport.login();
		String club = "{\"id\":3,\"name\":\"英超吧\",\"memberCount\":120,\"postCount\":45,\"introduction\":\"聊英超\",\"barAdmin\":[{\"name\":\"吧主甲\"},{\"name\":\"吧主乙\"}]}";
		server.answer("/sns/club/clubIndex.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"status\":true,\"type\":true,\"club\":" + club + "}");
		server.answer("/sns/club/clubInfo.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"status\":2,\"clubInfo\":" + club + "}");
		server.answer("/sns/core/modifyClubInfo.do", MatchCenterTestSupport.OK);
		DeskHost.page = new Fragment();
		DeskHost desk = Robolectric.buildActivity(DeskHost.class).setup().get();
		DeskModuleBean.DeskCellBean cell = new DeskModuleBean().new DeskCellBean();
		cell.locationGame = "10018";
		cell.locationUrl = "3";
		Tool.toNativePageByParam(desk, cell);
		BarHomeUI home = Robolectric.buildActivity(BarHomeUI.class, shadowOf(desk).getNextStartedActivity()).setup().get();
		waitFor(() -> findText(home.getWindow().getDecorView(), "聊英超") != null);
		home.findViewById(R.id.find_bar_name).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(BarDetailUI.class.getName(), next.getComponent().getClassName());
		BarDetailUI detail = Robolectric.buildActivity(BarDetailUI.class, next).setup().get();
		waitFor(() -> findText(detail.getWindow().getDecorView(), "聊英超") != null);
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
}

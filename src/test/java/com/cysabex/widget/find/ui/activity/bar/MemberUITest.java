package com.cysabex.widget.find.ui.activity.bar;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findInLists;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.bar.SnsClubMemberResponse;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A bar's members, opened from its home page; a member follows another; a closed list lets go of its broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class MemberUITest extends ServerTest {

	@Test
	public void aMemberFollowsAnotherFromTheMemberList() throws Exception {
		server.answer("/sns/member/memberFocus.do", MatchCenterTestSupport.OK);
		MemberUI members = openMembers().get();
		View root = members.getWindow().getDecorView();
		findInLists(root, "球迷老张").findViewById(R.id.tv_attention).performClick();
		waitFor(() -> server.lastRequest("/sns/member/memberFocus.do") != null);
		assertTrue(server.lastRequest("/sns/member/memberFocus.do").query.contains("77"));
	}

	@Test
	public void aClosedMemberListNoLongerTakesFollowNews() throws Exception {
		ActivityController<MemberUI> controller = openMembers();
		ListView list = controller.get().findViewById(R.id.member);
		SnsClubMemberResponse member = (SnsClubMemberResponse) list.getItemAtPosition(list.getHeaderViewsCount());
		controller.pause().stop().destroy();
		Intent followed = new Intent("com.find.focus.message");
		followed.putExtra("memberId", 77L);
		followed.putExtra("isFocus", 1);
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(followed);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, member.followStatus);
	}

	/** Signs in and opens the members of bar 3 from its home page (the desk's "版块主页" cell), its one member listed. */
	private ActivityController<MemberUI> openMembers() throws Exception {
		DeskTestSupport.login();
		server.answer("/sns/club/clubIndex.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"status\":true,\"type\":true,"
				+ "\"club\":{\"id\":3,\"name\":\"英超吧\",\"memberCount\":120,\"postCount\":45,\"introduction\":\"聊英超\"}}");
		server.answer("/sns/club/queryMemberPage.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"memberPage\":{\"pageNo\":1,\"pageSize\":20,"
				+ "\"totalPage\":1,\"list\":[{\"memberId\":77,\"account\":\"球迷老张\",\"description\":\"曼城二十年\",\"joinDayCount\":30,\"followStatus\":0}]}}");
		DeskHost.page = new Fragment();
		DeskHost desk = Robolectric.buildActivity(DeskHost.class).setup().get();
		DeskModuleBean.DeskCellBean cell = new DeskModuleBean().new DeskCellBean();
		cell.locationGame = "10018";
		cell.locationUrl = "3";
		Tool.toNativePageByParam(desk, cell);
		BarHomeUI home = Robolectric.buildActivity(BarHomeUI.class, shadowOf(desk).getNextStartedActivity()).setup().get();
		waitFor(() -> findText(home.getWindow().getDecorView(), "聊英超") != null);
		home.findViewById(R.id.member_container).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(MemberUI.class.getName(), next.getComponent().getClassName());
		ActivityController<MemberUI> controller = Robolectric.buildActivity(MemberUI.class, next).setup();
		View root = controller.get().getWindow().getDecorView();
		waitFor(() -> findInLists(root, "球迷老张") != null);
		return controller;
	}
}

package com.cysabex.widget.matchcenter.ui;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.ServerTest;
import com.velteren.common.util.ActivityTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Following a team: the team picker, opened by uikey_match_my_team_ui as the user centre opens it. */
@RunWith(RobolectricTestRunner.class)
public class ToAttentTeamUITest extends ServerTest {

	@Test
	public void aTappedTeamIsFollowed() throws Exception {
		DeskTestSupport.login();
		String ro = "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},";
		server.answer("/matchcenter/focusTitle.do", ro + "\"titleList\":[{\"id\":1,\"titleDesc\":\"英超\",\"count\":20}]}");
		server.answer("/matchcenter/getFocusTitleDetail.do", ro + "\"teamList\":[{\"teamId\":11,\"name\":\"曼城\",\"isFocus\":0}]}");
		server.answer("/matchcenter/focusTeam.do", ro + "\"teamDataPage\":{\"list\":[]}}");
		server.answer("/sns/member/memberFocus.do", MatchCenterTestSupport.OK);
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_match_my_team_ui");
		Intent next = shadowOf(caller).getNextStartedActivity();
		assertEquals(ToAttentTeamUI.class.getName(), next.getComponent().getClassName());
		ToAttentTeamUI ui = Robolectric.buildActivity(ToAttentTeamUI.class, next).setup().get();
		View root = ui.getWindow().getDecorView();
		waitFor(() -> findText(root, "曼城") != null);
		View team = findText(root, "曼城");
		while (!team.hasOnClickListeners()) {
			team = (View) team.getParent();
		}
		team.performClick();
		waitFor(() -> server.lastRequest("/sns/member/memberFocus.do") != null);
		assertTrue(server.lastRequest("/sns/member/memberFocus.do").query.contains("11"));
	}

	@Test
	public void switchingToASportWithFewerGroupsShowsItsTeams() throws Exception {
		String ro = "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},";
		server.answer("/matchcenter/focusTitle.do", ro + "\"titleList\":[{\"id\":1,\"titleDesc\":\"英超\",\"count\":20},{\"id\":2,\"titleDesc\":\"西甲\",\"count\":20}]}");
		server.answer("/matchcenter/getFocusTitleDetail.do", ro + "\"teamList\":[{\"teamId\":11,\"name\":\"曼城\",\"isFocus\":0}]}");
		server.answer("/matchcenter/focusTeam.do", ro + "\"teamDataPage\":{\"list\":[]}}");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_match_my_team_ui");
		ToAttentTeamUI ui = Robolectric.buildActivity(ToAttentTeamUI.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		View root = ui.getWindow().getDecorView();
		waitFor(() -> findText(root, "曼城") != null);
		server.answer("/matchcenter/getFocusTitleDetail.do", ro + "\"teamList\":[{\"teamId\":12,\"name\":\"皇马\",\"isFocus\":0}]}");
		((View) findText(root, "西甲(20)").getParent()).performClick();
		waitFor(() -> findText(root, "皇马") != null);
		server.answer("/matchcenter/focusTitle.do", ro + "\"titleList\":[{\"id\":3,\"titleDesc\":\"NBA\",\"count\":30}]}");
		server.answer("/matchcenter/getFocusTitleDetail.do", ro + "\"teamList\":[{\"teamId\":31,\"name\":\"湖人\",\"isFocus\":0}]}");
		ui.findViewById(com.cysabex.widget.matchcenter.R.id.rb_type_basket).performClick();
		waitFor(() -> findText(root, "湖人") != null);
		assertNotNull(findText(root, "湖人"));
	}
}

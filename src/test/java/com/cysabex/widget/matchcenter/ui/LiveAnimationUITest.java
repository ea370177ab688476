package com.cysabex.widget.matchcenter.ui;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.ServerTest;
import com.cysabex.widget.matchcenter.util.XMPPManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live animation, opened full screen from the player of a match's live tab (实况). */
@RunWith(RobolectricTestRunner.class)
public class LiveAnimationUITest extends ServerTest {

	@After
	public void clearChatServer() {
		System.clearProperty(XMPPManager.SERVER_SETTING);
	}

	@Test
	public void theFullScreenButtonPlaysTheAnimation() throws Exception {
		System.setProperty(XMPPManager.SERVER_SETTING, "127.0.0.1:1");
		MatchDetailUI ui = MatchCenterTestSupport.openMatchDetail(server, "match_info.json", 1);
		server.answer("/matchcenter/liveUrl.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"url\":\"" + server.url() + "/anim/974912\"}");
		ui.getWindow().getDecorView().findViewById(R.id.btnToFullScreen).performClick();
		Intent next = org.robolectric.Shadows.shadowOf(ui).getNextStartedActivity();
		assertEquals(LiveAnimationUI.class.getName(), next.getComponent().getClassName());
		org.robolectric.android.controller.ActivityController<LiveAnimationUI> screen = org.robolectric.Robolectric
				.buildActivity(LiveAnimationUI.class, next).setup();
		android.app.Activity anim = screen.get();
		android.webkit.WebView player = anim.findViewById(R.id.webviewLiveAnimation);
		waitFor(() -> org.robolectric.Shadows.shadowOf(player).getLastLoadedUrl() != null);
		assertEquals(server.url() + "/anim/974912", org.robolectric.Shadows.shadowOf(player).getLastLoadedUrl());
		// leaving the screen lets go of the shared chat connection's subtitle handler
		screen.pause().stop().destroy();
	}
}

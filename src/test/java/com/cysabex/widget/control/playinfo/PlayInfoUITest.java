package com.cysabex.widget.control.playinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.control.ui.ssq.SsqCenterUI;
import com.cysabex.widget.user.AppResources;
import com.ryg.dynamicload.internal.DLPluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The play-info page that the 玩法介绍 item of a centre's side menu opens. */
@RunWith(RobolectricTestRunner.class)
public class PlayInfoUITest {

	@Test
	public void theSsqMenuOpensTheSsqPlayPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		BetPlugin.server();
		BetPlugin.load();
		DLPluginManager.getInstance(app).loadApk(PluginFileUtil.preparePluginFile(app, "Main"), "Main");
		SsqCenterUI ssq = BetPlugin.open("uikey_bet_ssq", null);
		ssq.findViewById(R.id.tv_menu).performClick();
		ViewGroup menu = (ViewGroup) ssq.findViewById(R.id.ll_menu_container);
		for (int i = 0; i < menu.getChildCount(); i++) {
			TextView name = (TextView) menu.getChildAt(i).findViewById(R.id.tv_menu_item_name);
			if ("玩法\n介绍".equals(name.getText().toString())) {
				menu.getChildAt(i).performClick();
			}
		}
		Intent next = shadowOf(app).getNextStartedActivity();
		PlayInfoUI ui = Robolectric.buildActivity(PlayInfoUI.class, next).setup().get();
		WebView page = (WebView) ui.findViewById(AppResources.IdRes.play_info_webview);
		assertEquals("file:///android_asset/control_help_ssq.html", shadowOf(page).getLastLoadedUrl());
		try (InputStream in = app.getAssets().open("control_help_ssq.html")) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("双色球"));
		}
	}
}

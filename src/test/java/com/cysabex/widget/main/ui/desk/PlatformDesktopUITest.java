package com.cysabex.widget.main.ui.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.cydatix.pluginhost.callback.WebInvokeCallback;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.main.R;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.ActivityTool;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 4-tab home that BootUI opens. */
@RunWith(RobolectricTestRunner.class)
public class PlatformDesktopUITest {

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		AcpConfig.useServerSetting();
		Application app = RuntimeEnvironment.getApplication();
		HostConfig.init(app);
		DLPluginManager.getInstance(app).setInvokeCallback(new WebInvokeCallback());
		PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Main"), "Main");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theDeskShowsFourTabsAndSwitchesThem() throws Exception {
		Activity boot = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(boot, PlatformDesktopUI.class);
		Intent intent = shadowOf(boot).getNextStartedActivity();
		PlatformDesktopUI desk = Robolectric.buildActivity(PlatformDesktopUI.class, intent).setup().get();
		for (int i = 0; i < 200 && server.lastRequest("/support/clientHomePage.do") == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		// the lottery tab asks for its module list
		assertNotNull(server.lastRequest("/support/clientHomePage.do"));
		ViewPager pager = desk.findViewById(R.id.viewPager);
		assertNotNull(pager);
		assertEquals(4, pager.getAdapter().getCount());
		desk.findViewById(R.id.tvBottomTab4).performClick();
		assertEquals(3, pager.getCurrentItem());
	}
}

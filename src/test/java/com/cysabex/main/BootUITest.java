package com.cysabex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.widget.main.ui.desk.PlatformDesktopUI;
import com.ryg.dynamicload.internal.DLIntent;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.config.AcpConfig;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The index plugin's first screen, opened by a key launch of the plugin as MainActivity does it. */
@RunWith(RobolectricTestRunner.class)
public class BootUITest {
	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		AcpConfig.useServerSetting();
		Application app = RuntimeEnvironment.getApplication();
		HostConfig.init(app);
		PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Main"), "Main");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Intent bootIntent() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		DLPluginManager.getInstance(host).startPlugActivityByPluginKey(host, "Main", new DLIntent());
		Intent boot = shadowOf(host).getNextStartedActivity();
		assertEquals(BootUI.class.getName(), boot.getComponent().getClassName());
		return boot;
	}

	@Test
	public void withoutABootAdItOpensTheDeskAfterASecond() throws Exception {
		BootUI bootUI = Robolectric.buildActivity(BootUI.class, bootIntent()).setup().get();
		for (int i = 0; i < 200 && !bootUI.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		Intent desk = shadowOf(bootUI).getNextStartedActivity();
		assertNotNull(desk);
		assertEquals(PlatformDesktopUI.class.getName(), desk.getComponent().getClassName());
	}

	@Test
	public void backWithinTheFirstSecondLeavesWithoutOpeningTheDesk() throws Exception {
		BootUI bootUI = Robolectric.buildActivity(BootUI.class, bootIntent()).setup().get();
		bootUI.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(bootUI.isFinishing());
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertNull(shadowOf(bootUI).getNextStartedActivity());
	}
}

package com.cysabex.widget.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cydatix.pluginhost.callback.WebInvokeCallback;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.widget.user.AppResources.IdRes;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.member.util.UserTool;

import java.util.concurrent.Callable;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account login: the screen that uikey_user_login opens sends account and password to the member server. */
@RunWith(RobolectricTestRunner.class)
public class LoginUITest {

	private LocalServer server;
	private LoginUI ui;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		AcpConfig.useServerSetting();
		AppData.userData = null;
		Application app = RuntimeEnvironment.getApplication();
		HostConfig.init(app);
		DLPluginManager.getInstance(app).setInvokeCallback(new WebInvokeCallback());
		PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Main"), "Main");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_login");
		Intent intent = shadowOf(caller).getNextStartedActivity();
		assertEquals(LoginUI.class.getName(), intent.getComponent().getClassName());
		ui = Robolectric.buildActivity(LoginUI.class, intent).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void login(String account, String pwd) throws Exception {
		((EditText) ui.findViewById(IdRes.etUserName)).setText(account);
		((EditText) ui.findViewById(IdRes.etPwd)).setText(pwd);
		ui.findViewById(IdRes.tvLogin).performClick();
		waitFor(() -> server.lastRequest("/member/login.do") != null && (ui.isFinishing() || ShadowToast.shownToastCount() > 0));
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void anAcceptedLoginKeepsTheSessionAndCloses() throws Exception {
		server.answer("/member/login.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<sessionId>S-1</sessionId><account>lucky88</account><balance>12.50</balance></rss>");
		login("lucky88", "abc12345");
		assertTrue(server.lastRequest("/member/login.do").body.contains("account=lucky88"));
		assertEquals("S-1", AppData.userData.getSessionId());
		assertEquals("lucky88", UserTool.getUserName(ui));
		assertTrue(ui.isFinishing());
	}

	@Test
	public void aRefusedLoginStaysWithTheServersMessage() throws Exception {
		server.answer("/member/login.do", "<rss version=\"2.0\"><respCode>1001</respCode><respMesg>密码错误</respMesg></rss>");
		login("lucky88", "abc12345");
		assertNull(AppData.userData);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(!ui.isFinishing());
	}
}

package com.cysabex.widget.user.ui.regis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cydatix.pluginhost.callback.WebInvokeCallback;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.user.AppResources.IdRes;
import com.cysabex.widget.user.ui.subinfo.UserSubinfoUI;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;

import java.lang.ref.WeakReference;
import java.time.Duration;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Registration by user name (uikey_user_regis, second tab): the new account is logged in and asked for its details. */
@RunWith(RobolectricTestRunner.class)
public class UserRegisUITest {

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		AcpConfig.useServerSetting();
		AppData.userData = null;
		Application app = RuntimeEnvironment.getApplication();
		HostConfig.init(app);
		DLPluginManager.getInstance(app).setInvokeCallback(new WebInvokeCallback());
		PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Main"), "Main");
		DeskTestSupport.pass(2100); // UiTool's double-tap guard is static and reads the wall clock: no tap falls within 2 s of the case before
	}

	@After
	public void tearDown() {
		AppData.userData = null;
		server.stop();
	}

	@Test
	public void aNewAccountIsLoggedInAndCompletesItsDetails() throws Exception {
		server.answer("/member/memberRegiste.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<sessionId>S-9</sessionId><account>newbie01</account></rss>");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_regis");
		Intent intent = shadowOf(caller).getNextStartedActivity();
		UserRegisUI ui = Robolectric.buildActivity(UserRegisUI.class, intent).setup().get();
		ui.findViewById(IdRes.tv_register_2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) ui.findViewById(IdRes.et_common_account)).setText("newbie01");
		((EditText) ui.findViewById(IdRes.et_common_pwd)).setText("abc12345");
		ui.findViewById(IdRes.btn_submit).performClick();
		for (int i = 0; i < 200 && AppData.userData == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(server.lastRequest("/member/memberRegiste.do").query.contains("account=newbie01"));
		assertEquals("S-9", AppData.userData.getSessionId());
		assertEquals(UserSubinfoUI.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ui.isFinishing());
	}

	@Test
	public void aCodeRequestTheServerRefusesCanBeSentAgain() throws Exception {
		server.answer("/member/registerCheck.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg></rss>");
		server.answer("/member/registeCode.do", "<rss version=\"2.0\"><respCode>2001</respCode><respMesg>busy</respMesg></rss>");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_regis");
		UserRegisUI ui = Robolectric.buildActivity(UserRegisUI.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		((EditText) ui.findViewById(IdRes.et_phone_num)).setText("13800138000");
		View send = ui.findViewById(IdRes.tv_send_authcode);
		send.performClick();
		assertTrue(DeskTestSupport.idleUntil(() -> server.lastRequest("/member/registeCode.do") != null));
		assertTrue("the send button is usable again", DeskTestSupport.idleUntil(send::isClickable));
	}

	@Test
	public void aClosedRegistrationScreenIsLetGo() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_regis");
		ActivityController<UserRegisUI> regis = Robolectric.buildActivity(UserRegisUI.class, shadowOf(caller).getNextStartedActivity()).setup();
		WeakReference<UserRegisUI> ui = new WeakReference<>(regis.get());
		regis.get().findViewById(IdRes.tv_go_back).performClick();
		regis.pause().stop().destroy();
		regis = null;
		for (int i = 0; i < 20 && ui.get() != null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			System.gc();
			Thread.sleep(50);
		}
		assertNull(ui.get());
	}
}

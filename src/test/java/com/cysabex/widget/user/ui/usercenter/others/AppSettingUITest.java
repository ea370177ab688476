package com.cysabex.widget.user.ui.usercenter.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.cysabex.widget.main.DeskTestSupport;
import com.velteren.common.util.SharedDataTool;
import java.io.File;
import java.io.FileOutputStream;

import com.cydatix.pluginhost.callback.WebInvokeCallback;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.widget.user.AppResources.IdRes;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.member.domain.LoginBean;
import com.velteren.member.util.UserTool;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings (uikey_user_set): logging out clears the session and the saved password. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingUITest {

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
		AppData.userData = null;
		server.stop();
	}

	@Test
	public void logoutEndsTheSession() {
		LoginBean user = new LoginBean();
		user.setRespCode("0000");
		user.setSessionId("S-1");
		user.setAccount("lucky88");
		AppData.userData = user;
		Application app = RuntimeEnvironment.getApplication();
		UserTool.setUserPwd(app, "abc12345");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_set");
		Intent intent = shadowOf(caller).getNextStartedActivity();
		AppSettingUI ui = Robolectric.buildActivity(AppSettingUI.class, intent).setup().get();
		View exit = ui.findViewById(IdRes.layout_exit);
		assertEquals(View.VISIBLE, exit.getVisibility());
		exit.performClick();
		assertNull(AppData.userData);
		assertEquals("", UserTool.getUserPwd(app));
		assertTrue(ui.isFinishing());
	}

	@Test
	public void aPickedHeadIsCroppedAndBothPngsAreUploaded() throws Exception {
		DeskTestSupport.login();
		server.answer("/member/uploadMemberPhoto.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"},\"photoPath\":\"/head/1.png\"}");
		Application app = RuntimeEnvironment.getApplication();
		File picked = new File(app.getCacheDir(), "picked.png");
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(picked)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_set");
		AppSettingUI ui = Robolectric.buildActivity(AppSettingUI.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		ui.findViewById(IdRes.layout_change_head).performClick();
		ViewGroup choices = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(IdRes.popupItemContainer);
		choices.getChildAt(1).findViewById(IdRes.popupItemText).performClick();
		Intent pick = shadowOf(ui).getNextStartedActivityForResult().intent;
		shadowOf(ui).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		CilpCircleHeadImgUI crop = DeskTestSupport.follow(ui, CilpCircleHeadImgUI.class);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		crop.findViewById(IdRes.btn_submit).performClick();
		assertTrue(DeskTestSupport.idleUntil(() -> crop.isFinishing()));
		String body = server.lastRequest("/member/uploadMemberPhoto.do").body;
		assertTrue(body.contains("name=\"image\"") && body.contains("name=\"imageBig\""));
		assertEquals("/head/1.png", AppData.userData.photoPath);
	}

	/** Opens the settings as the My tab's gear does, logged in. */
	private AppSettingUI openSettings() {
		DeskTestSupport.login();
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_set");
		return Robolectric.buildActivity(AppSettingUI.class, shadowOf(caller).getNextStartedActivity()).setup().get();
	}

	@Test
	public void myAccountShowsTheAccountInfo() {
		AppSettingUI ui = openSettings();
		ui.findViewById(IdRes.layout_my_account).performClick();
		InfoModifyUI info = DeskTestSupport.follow(ui, InfoModifyUI.class);
		assertEquals("lucky88", ((TextView) info.findViewById(com.cysabex.widget.user.R.id.mn_tv_curaccount)).getText().toString());
		assertEquals("110***************", ((TextView) info.findViewById(com.cysabex.widget.user.R.id.mn_tv_certno)).getText().toString());
	}

	@Test
	public void thePushSettingTurnsTheWinningNoticeOffAndOn() {
		AppSettingUI ui = openSettings();
		ui.findViewById(IdRes.layout_modify_password).performClick();
		SettingUI push = DeskTestSupport.follow(ui, SettingUI.class);
		View notice = DeskTestSupport.withText(push.getWindow().getDecorView(), "中奖通知");
		notice.performClick();
		boolean first = PushManager.isPushEnabled(push);
		assertEquals(first ? "1" : "2", SharedDataTool.getSharedData(push, "aicaicreatbaidupush"));
		notice.performClick();
		assertEquals(!first, PushManager.isPushEnabled(push));
	}

	@Test
	public void aboutUsChecksForANewVersion() throws Exception {
		AppSettingUI ui = openSettings();
		ui.findViewById(IdRes.layout_clear_cache).performClick();
		AboutusUI about = DeskTestSupport.follow(ui, AboutusUI.class);
		assertTrue(((TextView) about.findViewById(IdRes.tvVersionName)).getText().length() > 0);
		long before = server.requests().stream().filter(r -> r.path.equals("/support/upgrated.do")).count();
		about.findViewById(IdRes.btnCheckVersion).performClick();
		assertTrue(DeskTestSupport.idleUntil(() -> server.requests().stream().filter(r -> r.path.equals("/support/upgrated.do")).count() > before));
	}
}

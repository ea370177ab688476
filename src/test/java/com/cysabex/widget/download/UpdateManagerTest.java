package com.cysabex.widget.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.user.AppResources;
import java.io.File;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.SharedDataTool;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The version check that the host sets up (AcpConfig.S_acpUpdate) and the desk runs. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

	private LocalServer server;
	private Activity host;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		AcpConfig.useServerSetting();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void check(String isUpdate) throws Exception {
		server.answer("/support/upgrated.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"},\"upgrated\":{\"isUpdate\":\""
				+ isUpdate + "\",\"curVersion\":\"9.9.9\",\"updateUrl\":\"" + server.url() + "/apk/9.9.9.apk\"}}");
		AcpConfig.S_acpUpdate = new UpdateManager(host);
		AcpConfig.S_acpUpdate.queryUpdateInfo();
		UpdateManager manager = (UpdateManager) AcpConfig.S_acpUpdate;
		for (int i = 0; i < 200 && manager.upgradeBean == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertNotNull(server.lastRequest("/support/upgrated.do"));
	}

	@Test
	public void aNewerVersionIsKeptForTheUpdateTip() throws Exception {
		check("1");
		assertEquals("9.9.9", SharedDataTool.getSharedData(host, "g_tip_value_new_version"));
	}

	@Test
	public void noUpdateKeepsNothing() throws Exception {
		check("0");
		assertEquals("", SharedDataTool.getSharedData(host, "g_tip_value_new_version"));
	}

	@Test
	public void theUpdateNoticeStartsTheDownloadServiceWhichFetchesTheApk() throws Exception {
		server.answer("/apk/9.9.9.apk", "PK-apk-9.9.9");
		new File(DownloadUtil.getDownloadPath(), "9.9.9.apk").delete();
		check("1");
		NotificationManager notifications = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(DeskTestSupport.idleUntil(() -> shadowOf(notifications).getNotification(12) != null
				|| shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null));
		Notification notice = shadowOf(notifications).getNotification(12);
		if (notice != null) {
			notice.contentIntent.send();
		}
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
		File apk = new File(DownloadUtil.getDownloadPath(), "9.9.9.apk");
		assertTrue(DeskTestSupport.idleUntil(() -> apk.exists()));
		assertNotNull(server.lastRequest("/apk/9.9.9.apk"));
	}

	@Test
	public void aForcedUpdateWhoseApkCannotBeFetchedClosesTheProgressAndSaysSo() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "acperror/9.9.9.apk").delete();
		check("2");
		assertTrue(DeskTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
		ShadowDialog.getLatestDialog().findViewById(AppResources.IdRes.dialog_right_button).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());

		assertTrue(DeskTestSupport.idleUntil(() -> !progress.isShowing()));
		assertNotNull(server.lastRequest("/apk/9.9.9.apk"));
		assertEquals("无法下载安装文件，请检查SD卡是否挂载", ShadowToast.getTextOfLatestToast());
	}
}

package com.cysabex.widget.main.ui.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cydatix.pluginhost.callback.WebInvokeCallback;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.main.R;
import com.cysabex.widget.control.webview.WebviewUI;
import com.cysabex.widget.main.DeskTestSupport;
import com.velteren.common.util.SharedDataTool;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import com.velteren.common.domain.AppData;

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
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, pager.getCurrentItem());
	}

	@Test
	public void backOnTheFirstTabAsksToExitAndCancelKeepsTheDesk() {
		PlatformDesktopUI desk = DeskTestSupport.openDesk();
		desk.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView cancel = dialog.findViewById(R.id.diaBtnLeft);
		assertEquals("取消", cancel.getText().toString());
		assertEquals("确定", ((TextView) dialog.findViewById(R.id.diaBtnRight)).getText().toString());
		cancel.performClick();
		assertFalse(dialog.isShowing());
		assertFalse(desk.isFinishing());
	}

	@Test
	public void anExitTipWithoutContentLeavesTheExitDialogWorking() throws Exception {
		server.answer("/support/queryclientTips.do", "{\"ro\":{\"respCode\":\"0000\"},\"clientTipsList\":[{\"wtitle\":\"退出\",\"wcontent\":null}]}");
		PlatformDesktopUI desk = DeskTestSupport.openDesk();
		assertTrue(DeskTestSupport.seen(server), DeskTestSupport.idleUntil(() -> server.requests().stream()
				.anyMatch(r -> r.path.equals("/support/queryclientTips.do") && r.query != null && r.query.contains("type=21"))));
		// the reply is handled on the main thread
		DeskTestSupport.pass(1000);
		desk.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("取消", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.diaBtnLeft)).getText().toString());
	}

	@Test
	public void theInfoTipOfASecondStartOpensItsLink() throws Exception {
		SharedDataTool.setSharedData(RuntimeEnvironment.getApplication(), "isNewUserTipKey", "1");
		server.answer("/support/queryclientTips.do", "{\"ro\":{\"respCode\":\"0000\"},\"clientTipsList\":[{\"wtitle\":\"资讯\","
				+ "\"wcontent\":{\"tipsStyles\":[{\"content\":\"今日推荐\"}],\"buttons\":[{\"buttonName\":\"关闭\"},"
				+ "{\"buttonName\":\"去看看\",\"buttonLink\":\"http://127.0.0.1/zx.html\",\"isButtonLocal\":0}]}}]}");
		PlatformDesktopUI desk = DeskTestSupport.openDesk();
		assertTrue(DeskTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("今日推荐", ((TextView) dialog.findViewById(R.id.dialogMsg)).getText().toString());
		dialog.findViewById(R.id.diaBtnRight).performClick();
		assertFalse(dialog.isShowing());
		assertNotNull(DeskTestSupport.started(desk, WebviewUI.class));
	}

	@Test
	public void theHoldModeAlarmOfTheLotteryTabRefreshesTheLoggedInUser() throws Exception {
		DeskTestSupport.login();
		DeskTestSupport.openDesk();
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			if (alarm.interval == 900000L) {
				alarm.operation.send();
			}
		}
		assertTrue(DeskTestSupport.idleUntil(() -> server.lastRequest("/member/account.do") != null));
		AppData.userData = null;
	}
}

package com.cysabex.widget.mainuser.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cydatix.pluginhost.callback.WebInvokeCallback;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.main.R;
import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.main.ui.desk.PlatformDesktopUI;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.cysabex.widget.user.ui.usercenter.others.AccountTransUI;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "my" tab of the desk: logged out it offers the login. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterFragmentTest {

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
	}

	@After
	public void tearDown() {
		AppData.userData = null;
		server.stop();
	}

	@Test
	public void loggedOutTheTabOffersTheLogin() throws Exception {
		Activity boot = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(boot, PlatformDesktopUI.class);
		Intent intent = shadowOf(boot).getNextStartedActivity();
		PlatformDesktopUI desk = Robolectric.buildActivity(PlatformDesktopUI.class, intent).setup().get();
		desk.findViewById(R.id.tvBottomTab4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("立即登录/注册", ((TextView) desk.findViewById(R.id.tvAccount)).getText().toString());
		desk.findViewById(R.id.layoutLogin).performClick();
		Intent next = shadowOf(desk).getNextStartedActivity();
		while (next != null && !next.getComponent().getClassName().endsWith("LoginUI")) {
			next = shadowOf(desk).getNextStartedActivity();
		}
		assertEquals("com.cysabex.widget.user.ui.login.LoginUI", next.getComponent().getClassName());
	}

	@Test
	public void loggedInTheTransactionsRowOpensTheMigratedAccountsPage() throws Exception {
		DeskTestSupport.login().setMigrate("1");
		PlatformDesktopUI desk = DeskTestSupport.openDesk();
		desk.findViewById(R.id.tvBottomTab4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		desk.findViewById(R.id.layoutJymx).performClick();
		AccountTransUI trans = DeskTestSupport.follow(null, AccountTransUI.class);
		assertEquals("新浪支付明细", ((TextView) trans.findViewById(com.cysabex.widget.user.AppResources.IdRes.txtTitle)).getText().toString());
		assertTrue(DeskTestSupport.idleUntil(() -> server.lastRequest("/member/q/transquery.do") != null));
		assertTrue(server.lastRequest("/member/q/transquery.do").query.contains("migrateType=1"));
	}
}

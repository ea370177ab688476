package com.cysabex.widget.control.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydatix.pluginhost.callback.WebInvokeCallback;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.widget.control.share.ShareManager;
import com.cysabex.widget.user.AppResources.IdRes;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.member.domain.LoginBean;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The generic H5 screen that ActivityTool.toWebviewUI opens, and its jumps to native screens. */
@RunWith(RobolectricTestRunner.class)
public class WebviewUITest {

	/** A plugin screen that opens the page (toWebviewUI runs from a BaseUI). */
	public static class CallerUI extends BaseUI {
	}

	private LocalServer server;
	private WebviewUI ui;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		AcpConfig.useServerSetting();
		Application app = RuntimeEnvironment.getApplication();
		HostConfig.init(app);
		DLPluginManager.getInstance(app).setInvokeCallback(new WebInvokeCallback());
		PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Main"), "Main");
		Activity caller = Robolectric.buildActivity(CallerUI.class).setup().get();
		ActivityTool.toWebviewUI(caller, null, new String[] { "url", server.url() + "/info/service/index.do?vt=5" },
				new String[] { "uiName", "服务大厅" });
		Intent intent = shadowOf(caller).getNextStartedActivity();
		ui = Robolectric.buildActivity(WebviewUI.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		AppData.userData = null;
		server.stop();
	}

	@Test
	public void thePageLoadsUnderItsTitle() {
		WebView web = ui.findViewById(IdRes.web_view);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "/info/service/index.do?vt=5"));
		assertEquals("服务大厅", ((TextView) ui.findViewById(IdRes.txt_title)).getText().toString());
	}

	@Test
	public void aLoginLinkOpensTheNativeLogin() {
		WebView web = ui.findViewById(IdRes.web_view);
		ShadowWebView shadow = shadowOf(web);
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/m/login.do"));
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals("com.cysabex.widget.user.ui.login.LoginUI", next.getComponent().getClassName());
	}

	@Test
	public void thePageCanCallTheShareBridge() throws Exception {
		Object bridge = shadowOf((WebView) ui.findViewById(IdRes.web_view)).getJavascriptInterface("GetShareParam");
		// the WebView lets a page call only the bridge methods marked @JavascriptInterface
		assertTrue(bridge.getClass().getMethod("processNoParam").isAnnotationPresent(JavascriptInterface.class));
	}

	@Test
	public void aPostLinkWithAOneDigitIdOpensThatPost() {
		WebView web = ui.findViewById(IdRes.web_view);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/info/snsMsgDetail.do?id=7&vt=5");
		assertEquals("7", shadowOf(ui).getNextStartedActivity().getStringExtra("msgId"));
	}

	@Test
	public void theGuessLiveShareLinkOffersThePlatformsToALoggedInUser() {
		AppData.userData = new LoginBean();
		AppData.userData.setRespCode("0000");
		AppData.userData.setSessionId("S-1");
		AcpConfig.S_acpShare = new ShareManager(); // as the host's MainActivity installs it
		WebView web = ui.findViewById(IdRes.web_view);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "objc://fenXiangForGuessLive");

		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}
}

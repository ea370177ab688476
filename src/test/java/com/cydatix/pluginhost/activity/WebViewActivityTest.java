package com.cydatix.pluginhost.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.cydatix.pluginhost.callback.WebInvokeCallback;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.main.R;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.util.ActivityTool;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private LocalServer server;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        // what MainActivity's loader does before the index plugin opens
        Application app = RuntimeEnvironment.getApplication();
        HostConfig.init(app);
        DLPluginManager.getInstance(app).setInvokeCallback(new WebInvokeCallback());
        PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Main"), "Main");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<WebViewActivity> open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    private WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    @Test
    public void uiKeyWithoutScreenOpensTheH5ErrorPage() {
        ActivityTool.forwardTarget(caller, "uikey_without_screen");

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        String loaded = shadowOf(webView(open(started).get())).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server.url() + "/error.html?qfrom=android"));
    }

    @Test
    public void nativeLinkOpensThePluginScreenWithTheLinkExtras() {
        WebViewActivity web = open(new Intent(caller, WebViewActivity.class)).get();
        WebView view = webView(web);

        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "native://com.android.webview/?pluginKey=Main&intent=" + android.net.Uri.encode("{\"lotteryId\":\"ssq\"}"));

        Intent started = shadowOf(web).getNextStartedActivity();
        assertEquals("com.cysabex.main.BootUI", started.getComponent().getClassName());
        assertEquals("ssq", started.getStringExtra("lotteryId"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void httpsLinkIsLoaded() {
        WebViewActivity web = open(new Intent(caller, WebViewActivity.class)).get();
        WebView view = webView(web);

        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://m.lottery.example/news.html");

        assertEquals("https://m.lottery.example/news.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void unknownSchemeLoadsTheH5ErrorPage() {
        WebViewActivity web = open(new Intent(caller, WebViewActivity.class)).get();
        WebView view = webView(web);

        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "weixin://pay?id=1");

        assertEquals(server.url() + "/error.html", shadowOf(view).getLastLoadedUrl());
    }
}

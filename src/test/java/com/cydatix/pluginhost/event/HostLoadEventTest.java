package com.cydatix.pluginhost.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cydatix.pluginhost.util.UpdatePrefs;
import com.ryg.utils.DLFileUtil;

import de.greenrobot.event.EventBus;
import localserver.LocalServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URLDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class HostLoadEventTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The plugin check after MainActivity's loader: the index plugin (1.0) is loaded, the server offers 1.1. */
    private Application checkPlugins(int ifDescShow, String md5) throws Exception {
        server.answer("/plugin/querySkyAppByPackageName.do", "{\"deployStatus\":1}")
                .answer("/plugin/queryPluginByPackageName.do",
                        "[{\"id\":7,\"appId\":3,\"pluginKey\":\"Main\",\"defaultVersion\":\"1.1\",\"leastOsVersion\":\"14\"}]")
                .answer("/plugin/queryPluginById.do", "{\"pkgVersion\":\"1.1\",\"pkgMd5\":\"" + md5 + "\",\"ableUpdate\":true,"
                        + "\"releaseStrategy\":2,\"ifDescShow\":" + ifDescShow + ",\"updateDescription\":\"首页改版\"}");
        Application app = RuntimeEnvironment.getApplication();
        HostConfig.init(app);
        PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Main"), "Main");
        EventBus.getDefault().post(new HostLoadEvent(app));
        return app;
    }

    @Test
    public void newerPluginOnTheServerIsListedForTheUpdateDialog() throws Exception {
        Application app = checkPlugins(1, "0123456789abcdef");

        String pending = null;
        for (long end = System.currentTimeMillis() + 10000; pending == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            pending = UpdatePrefs.getPref(app, "FILE_UPDATE_PLUGIN_PKG_LIST", "Main");
        }
        assertNotNull(pending);
        JSONObject entry = JSON.parseObject(pending);
        assertEquals("1.1", entry.getString("PKG_VERSION"));
        assertEquals("首页改版", entry.getString("PKG_UPDATE_DESC"));
        assertEquals("3", entry.getString("APP_ID"));
        String asked = URLDecoder.decode(server.lastRequest("/plugin/queryPluginById.do").body, "UTF-8");
        assertTrue(asked, asked.contains("\"pluginId\":\"7\""));
    }

    @Test
    public void updateWithoutDialogIsDownloadedOnWifiForTheNextStart() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 1000, 1000, 1000);
        server.answer("/plugins/3/Main/plugin/1.1.apk", "Main 1.1");
        String md5 = DLFileUtil.getInputStreamMD5(new ByteArrayInputStream("Main 1.1".getBytes("UTF-8")));
        Application app = checkPlugins(0, md5);

        SharedPreferences store = app.getSharedPreferences("PLUGIN_SPF", Context.MODE_PRIVATE);
        for (long end = System.currentTimeMillis() + 10000; !md5.equals(store.getString("Main_md5", null))
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
        }
        assertEquals(md5, store.getString("Main_md5", null));
        assertTrue(store.getString("Main_path", null).endsWith("/hostapp/plugins/Main/1.1/Main.apk"));
        assertEquals(md5, DLFileUtil.getFileMD5(new File(store.getString("Main_path", null))));
    }
}

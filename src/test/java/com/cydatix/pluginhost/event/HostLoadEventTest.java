package com.cydatix.pluginhost.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cydatix.pluginhost.util.UpdatePrefs;

import de.greenrobot.event.EventBus;
import localserver.LocalServer;

import java.net.URLDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void newerPluginOnTheServerIsListedForTheUpdateDialog() throws Exception {
        server.answer("/plugin/querySkyAppByPackageName.do", "{\"deployStatus\":1}")
                .answer("/plugin/queryPluginByPackageName.do",
                        "[{\"id\":7,\"appId\":3,\"pluginKey\":\"Main\",\"defaultVersion\":\"1.1\",\"leastOsVersion\":\"14\"}]")
                .answer("/plugin/queryPluginById.do", "{\"pkgVersion\":\"1.1\",\"pkgMd5\":\"0123456789abcdef\","
                        + "\"ableUpdate\":true,\"releaseStrategy\":2,\"ifDescShow\":1,\"updateDescription\":\"首页改版\"}");
        // MainActivity's loader: the index plugin (version 1.0) is loaded, then the host load is posted
        Application app = RuntimeEnvironment.getApplication();
        HostConfig.init(app);
        PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Main"), "Main");
        EventBus.getDefault().post(new HostLoadEvent(app));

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
}

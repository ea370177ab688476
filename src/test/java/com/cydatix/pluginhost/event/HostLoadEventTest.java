package com.cydatix.pluginhost.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.cydatix.pluginhost.activity.UpdateActivity;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cydatix.pluginhost.util.UpdatePrefs;
import com.cysabex.main.R;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;
import com.ryg.utils.DLFileUtil;
import com.velteren.common.domain.AcpExpHandler;
import com.velteren.common.util.DebugLog;

import de.greenrobot.event.EventBus;
import io.sigpipe.jbsdiff.Diff;
import localserver.LocalServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class HostLoadEventTest {

    private LocalServer server;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The plugin check after MainActivity's loader: the index plugin (1.0) is loaded, the server offers 1.1. */
    private Application checkPlugins(int releaseStrategy, int ifDescShow, String md5) throws Exception {
        server.answer("/plugin/querySkyAppByPackageName.do", "{\"deployStatus\":1}")
                .answer("/plugin/queryPluginByPackageName.do",
                        "[{\"id\":7,\"appId\":3,\"pluginKey\":\"Main\",\"defaultVersion\":\"1.1\",\"leastOsVersion\":\"14\"}]")
                .answer("/plugin/queryPluginById.do", "{\"pkgVersion\":\"1.1\",\"pkgMd5\":\"" + md5 + "\",\"ableUpdate\":true,"
                        + "\"releaseStrategy\":" + releaseStrategy + ",\"ifDescShow\":" + ifDescShow + ",\"updateDescription\":\"首页改版\"}");
        Application app = RuntimeEnvironment.getApplication();
        HostConfig.init(app);
        PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Main"), "Main");
        EventBus.getDefault().post(new HostLoadEvent(app));
        return app;
    }

    @Test
    public void newerPluginOnTheServerIsListedForTheUpdateDialog() throws Exception {
        Application app = checkPlugins(2, 1, "0123456789abcdef");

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
        Application app = checkPlugins(2, 0, md5);

        assertNextStartLoads(app, md5);
    }

    @Test
    public void patchUpdateIsMergedIntoTheNewPluginVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 1000, 1000);
        byte[] old = app.getAssets().open("plugins/Main.apk").readAllBytes();
        byte[] newer = Arrays.copyOf(old, old.length + 3);
        System.arraycopy("1.1".getBytes("UTF-8"), 0, newer, old.length, 3);
        File patch = new File(folder.getRoot(), "plugins/3/Main/patches/1.0-1.1.patch");
        patch.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(patch);
        Diff.diff(old, newer, out);
        out.close();
        server.serveFolder(folder.getRoot()).answer("/plugin/queryPatchByPluginIdAndPkgVersion.do",
                "{\"deployStatus\":1,\"toPluginVersion\":\"1.1\",\"patchMd5\":\"" + DLFileUtil.getFileMD5(patch) + "\"}");
        String md5 = DLFileUtil.getInputStreamMD5(new ByteArrayInputStream(newer));

        assertNextStartLoads(checkPlugins(1, 0, md5), md5);
    }

    /** The next start's preparePluginFile (MainActivity's loader) hands over version 1.1 of the plugin. */
    private void assertNextStartLoads(Application app, String md5) throws Exception {
        assertNextStartLoads(app, "Main", md5);
    }

    private void assertNextStartLoads(Application app, String key, String md5) throws Exception {
        SharedPreferences store = app.getSharedPreferences("PLUGIN_SPF", Context.MODE_PRIVATE);
        for (long end = System.currentTimeMillis() + 10000; !md5.equals(store.getString(key + "_md5", null))
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
        }
        String path = PluginFileUtil.preparePluginFile(app, key);
        assertTrue(path, path.endsWith("/hostapp/plugins/" + key + "/1.1/" + key + ".apk"));
        assertEquals(md5, DLFileUtil.getFileMD5(new File(path)));
    }

    /** The start's plugin check (MainActivity's loader posts HostLoadEvent) with the server listing these plugins. */
    private Application checkWithList(String pluginList) {
        server.answer("/plugin/querySkyAppByPackageName.do", "{\"deployStatus\":1}")
                .answer("/plugin/queryPluginByPackageName.do", pluginList);
        Application app = RuntimeEnvironment.getApplication();
        HostConfig.init(app);
        EventBus.getDefault().post(new HostLoadEvent(app));
        return app;
    }

    @Test
    public void pendingUpdateOpensTheUpdateDialogWhoseOkDownloadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 1000, 1000);
        server.answer("/plugins/3/Bet/plugin/1.1.apk", "Bet 1.1");
        String md5 = DLFileUtil.getInputStreamMD5(new ByteArrayInputStream("Bet 1.1".getBytes("UTF-8")));
        UpdatePrefs.setPref(app, "FILE_UPDATE_PLUGIN_PKG_LIST", "Bet", "{\"APP_ID\":\"3\",\"PLUGIN_KEY\":\"Bet\",\"PKG_MD5\":\""
                + md5 + "\",\"PKG_SIZE\":\"0.1\",\"PKG_UPDATE_DESC\":\"投注页改版\",\"PKG_VERSION\":\"1.1\"}");
        checkWithList("[{\"id\":5,\"appId\":3,\"pluginKey\":\"Bet\",\"defaultVersion\":\"1.1\"}]");

        Intent started = null;
        for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(UpdateActivity.class.getName(), started.getComponent().getClassName());
        UpdateActivity dialog = Robolectric.buildActivity(UpdateActivity.class, started).setup().get();
        assertEquals("插件更新", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.dialogMsg)).getText().toString().contains("投注页改版"));
        dialog.findViewById(R.id.diaBtnRight).performClick();

        assertNextStartLoads(app, "Bet", md5);
        // The download leaves the pending list after it has stored the new package.
        for (long end = System.currentTimeMillis() + 10000; UpdatePrefs.getPref(app, "FILE_UPDATE_PLUGIN_PKG_LIST", "Bet") != null
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
        }
        assertNull(UpdatePrefs.getPref(app, "FILE_UPDATE_PLUGIN_PKG_LIST", "Bet"));
    }

    @Test
    public void pluginOnlyTheServerListsIsLoadedFromItsDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), "hostapp/plugins/Lucky/1.0/Lucky.apk");
        apk.getParentFile().mkdirs();
        Files.copy(app.getAssets().open("plugins/Kaijiang.apk"), apk.toPath());
        Map<String, String> store = new HashMap<String, String>();
        store.put("Lucky_path", apk.getAbsolutePath());
        store.put("Lucky_md5", DLFileUtil.getFileMD5(apk));
        PluginFileUtil.savePrefs(app, "PLUGIN_SPF", store);

        checkWithList("[{\"id\":9,\"appId\":3,\"pluginKey\":\"Lucky\",\"defaultVersion\":\"1.0\"}]");

        DLPluginPackage lucky = null;
        for (long end = System.currentTimeMillis() + 10000; lucky == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            lucky = DLPluginManager.getInstance(app).getDLPluginPackageByPluginKey("Lucky");
        }
        assertEquals("com.cysabex.widget.kj", lucky.packageName);
    }

    @Test
    public void crashLogIsUploadedWithTheBuildInfoAndThenDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DebugLog.getRootPath(app);
        AcpExpHandler.getInstance().logToTxt("java.lang.IllegalStateException: boom");
        File log = new File(DebugLog.getRootPath(null) + "/error/acp_exp.log");
        assertTrue(log.exists());

        checkWithList("[]");

        LocalServer.Request upload = null;
        for (long end = System.currentTimeMillis() + 10000; upload == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            upload = server.lastRequest("/plugin/receiveContentAndSave.do");
        }
        assertTrue(upload.body, upload.body.contains("IllegalStateException: boom"));
        JSONObject base = JSON.parseObject(URLDecoder.decode(upload.query.substring("base=".length()), "UTF-8"));
        assertEquals(upload.query, "robolectric", base.getString("MODEL"));
        assertFalse(log.exists());
    }
}

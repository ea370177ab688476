package com.cydatix.pluginhost.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.domain.PluginInfo;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLUriConfig;
import com.ryg.utils.DLFileUtil;

import de.greenrobot.event.EventBus;
import localserver.LocalServer;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class UriConfigLoadEventTest {

    @Test
    public void verifiedUriConfigFromTheServerReachesThePlugin() throws Exception {
        LocalServer server = LocalServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ShadowStatFs.registerStats(app.getFilesDir(), 1000, 1000, 1000);
            HostConfig.init(app);
            PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Kaijiang"), "Kaijiang");
            String config = "uikey_kj_rank=com.cysabex.widget.kj.ui.rank.RankingListUI\n";
            server.answer("/plugins/3/Kaijiang/uriconfig/commonUriConfig.properties", config);
            PluginInfo info = new PluginInfo();
            info.setPluginKey("Kaijiang");
            info.setAppId(3);
            info.setCurrentVersion("1.0");
            info.setCommonUriFileMd5(DLFileUtil.getInputStreamMD5(new ByteArrayInputStream(config.getBytes("UTF-8"))));
            new UriConfigLoadEvent();
            EventBus.getDefault().post(new UriConfigLoadEvent(info, app));

            DLUriConfig rank = null;
            for (long end = System.currentTimeMillis() + 10000; rank == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
                rank = DLPluginManager.getInstance(app).getUriConfigByUiKey("uikey_kj_rank");
            }
            assertNotNull(rank);
            assertEquals("com.cysabex.widget.kj.ui.rank.RankingListUI", rank.getClazzName());
        } finally {
            server.stop();
        }
    }
}

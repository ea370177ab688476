package com.cydatix.pluginhost.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cydatix.pluginhost.config.HostConfig;
import com.ryg.utils.DLFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginFileUtilTest {

    private Application app;
    private String assetMd5;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        HostConfig.init(app);
        assetMd5 = DLFileUtil.getInputStreamMD5(app.getAssets().open("plugins/Main.apk"));
    }

    private File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file;
    }

    private void record(File apk) {
        Map<String, String> store = new HashMap<String, String>();
        store.put("Main_path", apk.getAbsolutePath());
        store.put("Main_md5", DLFileUtil.getFileMD5(apk));
        PluginFileUtil.savePrefs(app, "PLUGIN_SPF", store);
    }

    @Test
    public void downloadedPluginIsUsedInsteadOfTheAsset() throws Exception {
        File downloaded = write(new File(app.getFilesDir(), "hostapp/plugins/Main/2.0/Main.apk"), "v2");
        record(downloaded);

        assertEquals(downloaded.getAbsolutePath(), PluginFileUtil.preparePluginFile(app, "Main"));
    }

    @Test
    public void copyThatDiffersFromTheAssetIsCopiedAgain() throws Exception {
        record(write(new File(app.getFilesDir(), "Main.apk"), "old build"));

        String path = PluginFileUtil.preparePluginFile(app, "Main");

        assertEquals(new File(app.getFilesDir(), "Main.apk").getAbsolutePath(), path);
        assertEquals(assetMd5, DLFileUtil.getFileMD5(new File(path)));
        assertEquals(assetMd5, app.getSharedPreferences("PLUGIN_SPF", 0).getString("Main_md5", null));
    }
}

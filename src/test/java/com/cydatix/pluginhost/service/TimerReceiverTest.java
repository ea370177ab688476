package com.cydatix.pluginhost.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cydatix.pluginhost.util.UpdatePrefs;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimerReceiverTest {

    private static final String PLUGIN_LIST = "/plugin/queryPluginByPackageName.do";
    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        server.answer("/plugin/querySkyAppByPackageName.do", "{\"deployStatus\":1}")
                .answer(PLUGIN_LIST, "[{\"id\":5,\"appId\":3,\"pluginKey\":\"Bet\",\"defaultVersion\":\"1.1\",\"leastOsVersion\":\"14\"}]")
                .answer("/plugin/queryPluginById.do", "{\"pkgVersion\":\"1.1\",\"pkgMd5\":\"0123456789abcdef\",\"ableUpdate\":true,"
                        + "\"releaseStrategy\":2,\"ifDescShow\":1,\"updateDescription\":\"投注页改版\"}");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The alarm's broadcast, as MainActivity schedules it, with the last plugin check that long ago; the pending Bet update. */
    private String alarmAfter(long millis, long waitMillis) throws Exception {
        UpdatePrefs.setPref(app, "FILE_UPDATE_TIMESTAMP", "UPDATE_TIMESTAMP", "" + (System.currentTimeMillis() - millis));
        app.sendBroadcast(new Intent(app, TimerReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        String pending = null;
        for (long end = System.currentTimeMillis() + waitMillis; pending == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            pending = UpdatePrefs.getPref(app, "FILE_UPDATE_PLUGIN_PKG_LIST", "Bet");
        }
        return pending;
    }

    @Test
    public void alarmTwoHoursAfterTheLastCheckFindsTheNewerPlugin() throws Exception {
        String pending = alarmAfter(3 * 3600 * 1000L, 10000);

        assertNotNull(pending);
        assertTrue(pending, pending.contains("\"PKG_VERSION\":\"1.1\""));
    }

    @Test
    public void alarmWithinTwoHoursOfTheLastCheckLeavesTheVersionsUnchecked() throws Exception {
        assertNull(alarmAfter(3600 * 1000L, 3000));
        assertNotNull(server.lastRequest(PLUGIN_LIST));
        assertNull(server.lastRequest("/plugin/queryPluginById.do"));
    }
}

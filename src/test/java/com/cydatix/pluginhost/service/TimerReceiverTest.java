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

import java.net.URLDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimerReceiverTest {

    private static final String APP_INFO = "/plugin/querySkyAppByPackageName.do";
    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The alarm's broadcast, as MainActivity schedules it, with the last plugin check that long ago. */
    private LocalServer.Request alarmAfter(long millis, long waitMillis) throws Exception {
        UpdatePrefs.setPref(app, "FILE_UPDATE_TIMESTAMP", "UPDATE_TIMESTAMP", "" + (System.currentTimeMillis() - millis));
        app.sendBroadcast(new Intent(app, TimerReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        for (long end = System.currentTimeMillis() + waitMillis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (server.lastRequest(APP_INFO) != null) {
                break;
            }
        }
        return server.lastRequest(APP_INFO);
    }

    @Test
    public void alarmChecksThePluginsTwoHoursAfterTheLastCheck() throws Exception {
        LocalServer.Request request = alarmAfter(3 * 3600 * 1000L, 10000);

        assertNotNull(request);
        String body = URLDecoder.decode(request.body, "UTF-8");
        assertTrue(body, body.contains("buzz={\"packageName\":\"com.cysabex.main\"}"));
        assertTrue(body, body.contains("sign="));
    }

    @Test
    public void alarmWithinTwoHoursOfTheLastCheckDoesNotCheck() throws Exception {
        assertNull(alarmAfter(3600 * 1000L, 1500));
    }
}

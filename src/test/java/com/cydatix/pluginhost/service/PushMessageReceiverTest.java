package com.cydatix.pluginhost.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cydatix.pluginhost.activity.MainActivity;
import com.velteren.common.config.AcpConfig;

import localserver.LocalServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        AcpConfig.useServerSetting();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A push message as the Baidu push service hands it over (its stand-in delivers none). */
    @Test
    public void pushedMessageIsShownAndItsArrivalReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        new PushMessageReceiver().onMessage(app, "{\"title\":\"开奖提醒\",\"description\":\"双色球今晚开奖\"}",
                "{\"stateType\":\"15\"}");

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertTrue(String.valueOf(shown.get(0).tickerText).contains("双色球今晚开奖"));
        Intent click = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(click, 0).activityInfo.name);
        for (long end = System.currentTimeMillis() + 5000; server.lastRequest("/push/recordCount.do") == null
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.lastRequest("/push/recordCount.do").query.contains("pushId=15"));
    }
}

package com.cydatix.pluginhost.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cydatix.pluginhost.activity.MainActivity;
import com.velteren.common.config.AcpConfig;

import localserver.LocalServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    /** A click on a draw-results push: MainActivity, the index plugin, the desk, then the draw results. */
    @Test
    public void clickedPushOpensItsTargetThroughMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PushMessageReceiver().onNotificationClicked(app, "开奖提醒", "双色球开奖了",
                "{\"position\":\"4\",\"variable1\":\"001\",\"stateType\":\"-1\"}");

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        List<String> screens = new ArrayList<String>();
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && !screens.contains("com.cysabex.widget.kj.ui.KJListUI"); Thread.sleep(50)) {
            if (next != null) {
                screens.add(next.getComponent().getClassName());
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Arrays.asList(MainActivity.class.getName(), "com.cysabex.main.BootUI",
                "com.cysabex.widget.main.ui.desk.PlatformDesktopUI", "com.cysabex.widget.kj.ui.KJListUI"), screens);
    }
}

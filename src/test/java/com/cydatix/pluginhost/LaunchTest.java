package com.cydatix.pluginhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cydatix.pluginhost.activity.LaunchActivity;
import com.cydatix.pluginhost.activity.MainActivity;
import com.cydatix.pluginhost.service.TimerReceiver;
import com.cysabex.main.R;
import com.velteren.common.util.SharedDataTool;

import java.io.File;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the launcher screen and the MainActivity it opens; the screen MainActivity hands over to. */
    private Intent start() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent main = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent next = StartRunner.nextScreen(15000);
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void launcherOpensTheIndexPluginsFirstScreen() throws Exception {
        Intent next = start();

        assertEquals("com.cysabex.main.BootUI", next.getComponent().getClassName());
        assertTrue(server.lastRequest("/push/billUrl.do").query.contains("place=1027"));
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (server.lastRequest("/plugin/querySkyAppByPackageName.do") != null) {
                break;
            }
        }
        assertNotNull(server.lastRequest("/plugin/querySkyAppByPackageName.do"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(2 * 3600 * 1000L, alarm.getIntervalMs());
        assertEquals(TimerReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void savedLockPatternOpensTheLockScreen() throws Exception {
        SharedDataTool.setSharedData(RuntimeEnvironment.getApplication(), "lock_pwd", "1235789");

        assertEquals("com.cysabex.widget.security.DetectLockPatternUI", start().getComponent().getClassName());
    }

    @Test
    public void bootImageEndingBeforeTheLoadOpensTheNextScreenOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedDataTool.setSharedData(app, "lock_pwd", "1235789");
        server.serveFolder(new File(getClass().getResource("/common/logo.png").toURI()).getParentFile())
                .answer("/push/billUrl.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg><item>"
                        + "<billId>7</billId><pigUrl>" + server.url() + "/logo.png</pigUrl></item></rss>");
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
        View boot = splash.get().findViewById(R.id.linear_first);
        for (long end = System.currentTimeMillis() + 5000; boot.getAnimation() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS); // the boot image's zoom ends
        int opened = 0;
        long end = System.currentTimeMillis() + 15000;
        for (boolean loaded = false; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (splash.get().isFinishing() && !splash.get().isDestroyed()) {
                splash.destroy(); // as the system does after finish()
            }
            if (!loaded && splash.get().isDestroyed() && server.lastRequest("/plugin/querySkyAppByPackageName.do") != null) {
                loaded = true;
                end = System.currentTimeMillis() + 1500; // message 1 follows the load within a second
            }
            opened += shadowOf(app).getNextStartedActivity() == null ? 0 : 1;
        }
        assertEquals(1, opened);
    }
}

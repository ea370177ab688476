package com.cydatix.pluginhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.cydatix.pluginhost.activity.LaunchActivity;
import com.cydatix.pluginhost.activity.MainActivity;
import com.cydatix.pluginhost.service.TimerReceiver;
import com.velteren.common.util.SharedDataTool;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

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
}

package com.cydatix.pluginhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cydatix.pluginhost.activity.LaunchActivity;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;

import localserver.LocalServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app under Robolectric from the launcher screen (LaunchActivity) and prints each
 * screen that opens, following every screen that the last one starts. The servers are a LocalServer
 * answering from src/test/resources/start/ (path = file) when that folder exists.
 * Run: mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 * (the name ends in no "Test", so the plain test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    /** Idles the main thread until a screen is started or the time is over; the started Intent or null. */
    public static Intent nextScreen(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private static void print(int n, Activity screen) {
        DLPluginManager manager = DLPluginManager.getInstance();
        DLPluginPackage plugin = manager == null ? null : manager.getPackageByActivity(screen.getClass().getName());
        System.out.println("==> screen " + n + ": " + screen.getClass().getName()
                + (plugin == null ? " (host)" : " (plugin " + plugin.pluginKey + ")"));
    }

    @Test
    public void start() throws Exception {
        LocalServer server = LocalServer.start();
        File answers = new File("src/test/resources/start");
        if (answers.isDirectory()) {
            server.serveFolder(answers);
        }
        try {
            Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            print(1, screen);
            for (int n = 2; n < 20; n++) {
                Intent next = nextScreen(10000);
                if (next == null) {
                    System.out.println("==> no further screen opens");
                    break;
                }
                Class<? extends Activity> type;
                try {
                    type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("==> screen " + n + ": " + next.getComponent().getClassName() + " is not in the build");
                    break;
                }
                screen = Robolectric.buildActivity(type, next).setup().get();
                print(n, screen);
            }
        } finally {
            for (LocalServer.Request r : server.requests()) {
                System.out.println("==> server: " + r.method + " " + r.path);
            }
            server.stop();
        }
    }
}

package com.cysabex.widget.bet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.ActivityTool;

import localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Test helper: loads the Bet plugin as the host does and opens its screens the way the program does. */
public final class BetPlugin {
	private BetPlugin() {
	}

	private static LocalServer server;

	/**
	 * The stand-in lottery server of the Bet tests: one for all of them, since the screens keep the
	 * server address they read first (SzcGlobalConfig, GlobalConfig).
	 */
	public static LocalServer server() throws Exception {
		if (server == null) {
			server = LocalServer.start();
		}
		AcpConfig.useServerSetting();
		return server;
	}

	/** As the host starts: it reads its settings, copies the plugin APK out of its assets and loads it under its key. */
	public static void load() {
		Application app = RuntimeEnvironment.getApplication();
		HostConfig.init(app);
		String path = PluginFileUtil.preparePluginFile(app, "Bet");
		DLPluginManager.getInstance(app).loadApk(path, "Bet");
	}

	/** Opens the screen of a uiKey from a host screen, as ActivityTool does, and starts the screen it names. */
	public static <T extends Activity> T open(String uiKey, Intent extras) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(host, uiKey, extras == null ? new Intent() : extras);
		return startNext(host);
	}

	/** Starts the screen that the given screen asked for last. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T startNext(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
		}
		try {
			Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
			return Robolectric.buildActivity(cls, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until done (the network answers come on other threads). */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** All texts shown under a view, joined by "|". */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view instanceof TextView) {
			sb.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}
}

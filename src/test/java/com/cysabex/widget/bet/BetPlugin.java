package com.cysabex.widget.bet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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

	/** The index plugin (key Main), after {@link #load()}: it maps the host's own uiKeys (charge, play info). */
	public static void loadIndex() {
		Application app = RuntimeEnvironment.getApplication();
		DLPluginManager.getInstance(app).loadApk(PluginFileUtil.preparePluginFile(app, "Main"), "Main");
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

	/** A user logged in with this balance, as the login screen leaves it. */
	public static void login(String balance) {
		com.velteren.member.domain.LoginBean user = new com.velteren.member.domain.LoginBean();
		user.setRespCode("0000");
		user.setSessionId("S1-1001");
		user.setYuE(balance);
		com.velteren.common.domain.AppData.userData = user;
	}

	/** A finger down and up on the ball at this position of a number panel, as the user picks it. */
	public static void tapBall(android.widget.GridView panel, int position) {
		View ball = panel.getAdapter().getView(position, null, panel).findViewById(R.id.tv_number);
		long now = android.os.SystemClock.uptimeMillis();
		ball.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		ball.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Whether a number-lottery screen holds its current term (its field is not visible outside its package). */
	public static boolean hasTerm(com.cysabex.widget.betszc.control.ui.BaseSzcCenterUI screen) throws Exception {
		java.lang.reflect.Field term = com.cysabex.widget.betszc.control.ui.BaseSzcCenterUI.class.getDeclaredField("mTermInfo");
		term.setAccessible(true);
		return term.get(screen) != null;
	}

	/** All texts shown under a view, joined by "|". */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	/** The first list under a view, depth first, or null. */
	public static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = findList(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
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

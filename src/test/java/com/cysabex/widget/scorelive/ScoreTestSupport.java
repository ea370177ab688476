package com.cysabex.widget.scorelive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.config.AcpConfig;

import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;
import java.time.Duration;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The ScoreGuess plugin loaded as the host loads it, a stand-in score server, and waiting for replies. */
public class ScoreTestSupport {

	public static LocalServer server;
	private static final List<ActivityController<?>> opened = new ArrayList<>();

	/** Starts the stand-in server (once) and loads the plugin APK from the host's assets. */
	public static LocalServer start() throws Exception {
		if (server == null) {
			server = LocalServer.start();
		}
		// screens of the last test stop their refresh timers
		for (ActivityController<?> c : opened) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already finished
			}
		}
		opened.clear();
		AcpConfig.useServerSetting();
		load("ScoreGuess");
		return server;
	}

	/** Loads a plugin's resource APK from the host's assets, as the host does. */
	public static void load(String key) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File apk = new File(app.getCacheDir(), key + ".apk");
		try (InputStream in = app.getAssets().open("plugins/" + key + ".apk")) {
			Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		DLPluginManager.getInstance(app).loadApk(apk.getPath(), key);
	}

	/** A plain host screen to start plugin screens from. */
	public static Activity host() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Runs the main looper until done holds (the replies come back on other threads). */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Builds the screen that the last startActivity of from asked for. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> clazz = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** The decoded queries of the requests for path, oldest first, joined by new lines. */
	public static String queries(String path) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (LocalServer.Request r : server.requests()) {
			if (r.path.equals(path)) {
				sb.append(URLDecoder.decode(r.query, "UTF-8")).append('\n');
			}
		}
		return sb.toString();
	}

	/** How many requests for path the stand-in server has had. */
	public static long sent(String path) {
		return server.requests().stream().filter(r -> r.path.equals(path)).count();
	}

	/**
	 * Taps check-in on a screen that has shown its count, and waits until the count before check-in
	 * and the check-in itself are asked for. The count after check-in then gets countAfter, which the
	 * server holds back heldMs while the screen's clock runs on. Returns the gain that pops up.
	 */
	public static String checkIn(Activity ui, String countAfter, long heldMs) throws Exception {
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		long counts = sent("/quiz/core/moneyRcord.do"), checkIns = sent("/quiz/core/quizLogin.do");
		ui.findViewById(R.id.btn_guess_footer_1).performClick();
		for (int i = 0; i < 200 && (sent("/quiz/core/moneyRcord.do") == counts || sent("/quiz/core/quizLogin.do") == checkIns); i++) {
			Thread.sleep(25);
		}
		Thread.sleep(200);
		server.answer("/quiz/core/moneyRcord.do", countAfter);
		synchronized (server) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMs));
		}
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		return ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getText().toString();
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}

package com.cysabex.widget.kj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.config.AcpConfig;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A plugin loaded as the host loads it, the stand-in lottery server, and waiting for replies. */
public class KjTestSupport {

	public static LocalServer server;

	/** Starts the stand-in server (once) and loads this plugin. */
	public static LocalServer start() throws Exception {
		return load("Kaijiang");
	}

	/** Starts the stand-in server (once) and loads the plugin APK of key from the host's assets. */
	protected static LocalServer load(String key) throws Exception {
		if (server == null) {
			server = LocalServer.start();
		}
		AcpConfig.useServerSetting();
		Application app = RuntimeEnvironment.getApplication();
		File apk = new File(app.getCacheDir(), key + ".apk");
		try (InputStream in = app.getAssets().open("plugins/" + key + ".apk")) {
			Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		DLPluginManager.getInstance(app).loadApk(apk.getPath(), key);
		return server;
	}

	/** Runs the main looper until done holds (the replies come back on other threads). */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}

	/** Builds the screen that the last startActivity of from asked for. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> clazz = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(clazz, intent).setup().get();
	}

	/** The row view a list shows for a list position (header rows count). */
	public static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The query of the last request to path, decoded (the app sends its parameters as JSON). */
	public static String query(String path) {
		return java.net.URLDecoder.decode(server.lastRequest(path).query, java.nio.charset.StandardCharsets.UTF_8);
	}

	/** A finger pulled over view from fromY to toY in steps moves, then lifted. */
	public static void drag(View view, float fromY, float toY, int steps) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		for (int i = 1; i <= steps; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 10,
					fromY + (toY - fromY) * i / steps, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * steps + 20, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}

package com.cysabex.widget.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.main.ui.desk.PlatformDesktopUI;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.member.domain.LoginBean;

import java.time.Duration;
import java.util.concurrent.Callable;

import localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The desk opened as BootUI opens it, and a logged-in user. */
public final class DeskTestSupport {

	private DeskTestSupport() {
	}

	public static PlatformDesktopUI openDesk() {
		Activity boot = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(boot, PlatformDesktopUI.class);
		return Robolectric.buildActivity(PlatformDesktopUI.class, shadowOf(boot).getNextStartedActivity()).setup().get();
	}

	public static LoginBean login() {
		LoginBean user = new LoginBean();
		user.setRespCode("0000");
		user.setSessionId("S-1");
		user.setAccount("lucky88");
		user.setName("张三");
		user.setCertNo("110101199001011234");
		user.setMobile("13800138000");
		AppData.userData = user;
		return user;
	}

	/** Runs the main looper, its clock and its frames until the condition holds (about 5 s at most); answers whether it held. */
	public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			if (condition.call()) {
				return true;
			}
			Thread.sleep(25);
		}
		return false;
	}

	/** The next screen of this class that the activity (or, with null, the application) started, or null. */
	public static Intent started(Activity from, Class<?> screen) {
		Intent next;
		do {
			next = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
					: shadowOf(from).getNextStartedActivity();
		} while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(screen.getName())));
		return next;
	}

	/** Opens the next screen of this class that the activity (or, with null, the application) started. */
	public static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent next = started(from, screen);
		return next == null ? null : Robolectric.buildActivity(screen, next).setup().get();
	}

	/** The first view under root that shows this text, or null. */
	public static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The latest toast and the paths the server was asked for: the message of a failed wait. */
	public static String seen(LocalServer server) {
		StringBuilder b = new StringBuilder(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		for (LocalServer.Request r : server.requests()) {
			b.append(' ').append(r.path);
		}
		return b.toString();
	}

	/** Lets this much time pass, on the wall clock and on the main looper's clock. */
	public static void pass(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}

package com.cydatix.pluginhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.PagerTitleStrip;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cydatix.pluginhost.activity.LaunchActivity;
import com.cysabex.main.R;
import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.main.DeskTestSupport;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first screens on a phone of 360 by 740 dp, reached by touch from the launcher: each control that the code
 * listens to has a size, lies on the screen (or in a list or pager that scrolls to it), and a touch at its centre
 * reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

	@Test
	public void theScreensWithinThreeTouchesOfTheStartCanBeUsed() throws Exception {
		LocalServer server = LocalServer.start();
		try {
			Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
			while (!screen.getClass().getSimpleName().equals("PlatformDesktopUI")) {
				Intent next = StartRunner.nextScreen(10000);
				assertNotNull("no screen after " + screen.getClass().getSimpleName(), next);
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			}
			Activity desk = screen;
			DeskTestSupport.pass(1000);
			// the first start's highlight layer, closed by a touch
			touch(desk.findViewById(R.id.rl_hightlight_match_icon_layer));
			usable(desk);
			for (int tab : new int[] {R.id.tvBottomTab2, R.id.tvBottomTab3, R.id.tvBottomTab4}) {
				touch(desk.findViewById(tab));
				usable(desk);
			}
			touch(desk.findViewById(R.id.layoutLogin));
			Activity login = BetPlugin.startNext(desk);
			DeskTestSupport.pass(500);
			usable(login);
			touch(desk.findViewById(R.id.tvBottomTab1));
			desk.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			DeskTestSupport.pass(500);
			Dialog exit = ShadowDialog.getLatestDialog();
			usable("the exit dialog", exit.getWindow().getDecorView());
			touch(exit.findViewById(R.id.diaBtnLeft));
			touch(desk.findViewById(R.id.module_tj5_left_view));
			Activity bet = BetPlugin.startNext(desk);
			DeskTestSupport.pass(500);
			usable(bet);
		} finally {
			server.stop();
		}
	}

	/** Taps the centre of the control through the window, as a finger does. */
	private static void touch(View control) throws Exception {
		DeskTestSupport.pass(1100);
		Rect r = new Rect();
		assertTrue(describe(control) + " is not reached by a touch", control.getGlobalVisibleRect(r) && reached(control));
		long now = SystemClock.uptimeMillis();
		View root = control.getRootView();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
		DeskTestSupport.pass(500);
	}

	/** Each shown control of the screen that the code listens to; the faults of all of them. */
	private static void usable(Activity screen) {
		usable(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
	}

	private static void usable(String screen, View root) {
		List<View> controls = new ArrayList<>();
		collect(root, controls);
		StringBuilder faults = new StringBuilder();
		for (View control : controls) {
			Rect r = new Rect();
			if (control.getWidth() == 0 || control.getHeight() == 0) {
				faults.append('\n').append(describe(control)).append(" is 0 px");
			} else if (!inScroller(control) && !(control.getGlobalVisibleRect(r)
					&& r.width() == control.getWidth() && r.height() == control.getHeight())) {
				faults.append('\n').append(describe(control)).append(" is off the screen");
			} else if (!reached(control)) {
				faults.append('\n').append(describe(control)).append(" is covered");
			}
		}
		assertTrue(screen + " shows no control", !controls.isEmpty());
		assertEquals(screen + ":", "", faults.toString());
	}

	private static void collect(View v, List<View> controls) {
		if (!v.isShown()) {
			return;
		}
		// a pager strip's label of a page that is not there (before the first) is empty and takes no room
		if (v.hasOnClickListeners() && !(v.getParent() instanceof PagerTitleStrip && ((TextView) v).length() == 0)) {
			controls.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), controls);
			}
		}
	}

	/** A touch at the centre of the control's shown part reaches it (or a view it holds, or one that holds it). */
	private static boolean reached(View control) {
		Rect r = new Rect();
		if (!control.getGlobalVisibleRect(r)) {
			return true; // scrolled out of its list or pager
		}
		View hit = target(control.getRootView(), r.centerX(), r.centerY());
		return hit == control || isIn(hit, control) || isIn(control, hit);
	}

	/** The view that takes a touch at (x, y): the topmost child under the point first, as touch dispatch does. */
	private static View target(View v, int x, int y) {
		Rect r = new Rect();
		if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) {
			return null;
		}
		if (v instanceof ViewGroup) {
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				View hit = target(((ViewGroup) v).getChildAt(i), x, y);
				if (hit != null) {
					return hit;
				}
			}
		}
		return v.isClickable() || v.isLongClickable() || v instanceof AbsListView ? v : null;
	}

	private static boolean isIn(View v, View group) {
		for (ViewParent p = v == null ? null : v.getParent(); p != null; p = p.getParent()) {
			if (p == group) {
				return true;
			}
		}
		return false;
	}

	private static boolean inScroller(View v) {
		for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
			if (p instanceof AbsListView || ((View) p).canScrollHorizontally(1) || ((View) p).canScrollHorizontally(-1)
					|| ((View) p).canScrollVertically(1) || ((View) p).canScrollVertically(-1)
					|| p.getClass().getSimpleName().contains("Pager") || p.getClass().getSimpleName().contains("Scroll")) {
				return true;
			}
		}
		return false;
	}

	private static String describe(View v) {
		String id = "";
		try {
			id = v.getId() == View.NO_ID ? "" : "@" + v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			id = "@0x" + Integer.toHexString(v.getId());
		}
		return v.getClass().getSimpleName() + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
	}
}

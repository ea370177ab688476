package com.cysabex.widget.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.cydatix.pluginhost.callback.WebInvokeCallback;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.widget.user.AppResources;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Turning the gesture lock on (uikey_user_setlockpattern): a pattern drawn twice alike is saved. */
@RunWith(RobolectricTestRunner.class)
public class SetLockPatternUITest {

	private static void draw(Activity ui, int... indexes) {
		LockPatternView pad = ui.findViewById(AppResources.IdRes.lock_pattern_draw);
		long t = SystemClock.uptimeMillis();
		for (int n = 0; n < indexes.length; n++) {
			float x = pad.getWidth() * (indexes[n] % 3 + 0.5f) / 3, y = pad.getHeight() * (indexes[n] / 3 + 0.5f) / 3;
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t, n == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void aPatternDrawnTwiceTurnsTheLockOn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		HostConfig.init(app);
		DLPluginManager.getInstance(app).setInvokeCallback(new WebInvokeCallback());
		PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Main"), "Main");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_setlockpattern");
		SetLockPatternUI set = Robolectric.buildActivity(SetLockPatternUI.class, shadowOf(caller).getNextStartedActivity())
				.setup().get();
		set.findViewById(AppResources.IdRes.btn_toggle).performClick();
		Intent drawIntent = shadowOf(set).getNextStartedActivity();
		assertEquals(DrawLockPatternUI.class.getName(), drawIntent.getComponent().getClassName());
		DrawLockPatternUI draw = Robolectric.buildActivity(DrawLockPatternUI.class, drawIntent).setup().get();
		draw(draw, 2, 4, 6, 7);
		assertEquals("", SharedDataTool.getSharedData(app, "lock_pwd"));
		draw(draw, 2, 4, 6, 7);
		assertEquals("[2, 4, 6, 7]", SharedDataTool.getSharedData(app, "lock_pwd"));
		assertEquals(SetLockPatternUI.class.getName(), shadowOf(draw).getNextStartedActivity().getComponent().getClassName());
		assertTrue(draw.isFinishing());
	}
}

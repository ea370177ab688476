package com.cysabex.widget.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cydatix.pluginhost.callback.WebInvokeCallback;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.widget.user.AppResources;
import com.ryg.dynamicload.internal.DLPluginManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gesture lock that the host's MainActivity opens when a pattern is saved. */
@RunWith(RobolectricTestRunner.class)
public class DetectLockPatternUITest {

	private DetectLockPatternUI ui;

	@Before
	public void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		HostConfig.init(app);
		DLPluginManager.getInstance(app).setInvokeCallback(new WebInvokeCallback());
		PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Main"), "Main");
		// the pattern L: cells 0, 3, 6, 7 (row*3+column), saved as DrawLockPatternUI saves it
		new PatternStore(app).savePattern(cells(0, 3, 6, 7));
		ui = Robolectric.buildActivity(DetectLockPatternUI.class, new Intent(app, DetectLockPatternUI.class)).setup()
				.get();
	}

	private static List<LockPatternView.PatternCell> cells(int... indexes) {
		List<LockPatternView.PatternCell> list = new ArrayList<LockPatternView.PatternCell>();
		for (int i : indexes) {
			list.add(new LockPatternView.PatternCell(i / 3, i % 3));
		}
		return list;
	}

	/** Draws the cells on the pad with one finger. */
	private void draw(int... indexes) {
		LockPatternView pad = ui.findViewById(AppResources.IdRes.lock_pattern_detect);
		assertTrue("the pad is laid out", pad.getWidth() > 0 && pad.getHeight() > 0);
		long t = SystemClock.uptimeMillis();
		for (int n = 0; n < indexes.length; n++) {
			float x = pad.getWidth() * (indexes[n] % 3 + 0.5f) / 3, y = pad.getHeight() * (indexes[n] / 3 + 0.5f) / 3;
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t, n == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private String hint() {
		return ((TextView) ui.findViewById(AppResources.IdRes.tv_input_count)).getText().toString();
	}

	@Test
	public void theSavedPatternOpensTheDesk() {
		draw(0, 3, 6, 7);
		assertEquals("图形密码输入正确，马上进入主界面！", hint());
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals("com.cysabex.widget.main.ui.desk.PlatformDesktopUI", next.getComponent().getClassName());
		assertTrue(ui.isFinishing());
	}

	@Test
	public void anotherPatternIsRefusedAndTheLockStays() {
		draw(0, 1, 2, 5);
		assertEquals("图形密码错误，请重新输入！", hint());
		draw(0, 3, 6);
		assertEquals("密码太短，最少4位，请重新输入！", hint());
		assertEquals(null, shadowOf(ui).getNextStartedActivity());
		assertTrue(!ui.isFinishing());
	}
}

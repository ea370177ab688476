package com.garreno.android.ui.bet.ssq;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.ListView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.buytg.BuyTgSingleUI;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** 双色球机选（SsqCenterUI 的机选页）：摇一摇重新机选 */
@RunWith(RobolectricTestRunner.class)
public class DigitalRandomUITest {

	@Test
	public void shakingAfterTheScreenCameBackGivesNewNumbers() throws Exception {
		LocalServer server = LocalServer.start();
		Config.useServerSetting();
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accel);
		ActivityController<DigitalRandomUI> c = Robolectric.buildActivity(DigitalRandomUI.class,
				new Intent().putExtra(BuyTgSingleUI.Intent_lottery, Config.SSQ)).setup();
		c.pause().resume();
		ListView list = c.get().findViewById(R.id.ssq_randomLV);
		Object before = list.getAdapter().getItem(0);
		shake(sensors, accel, 0f);
		Thread.sleep(150); // the screen takes one reading per 100 ms
		shake(sensors, accel, 1000f);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotEquals(before, list.getAdapter().getItem(0));
		server.stop();
	}

	private static void shake(SensorManager sensors, Sensor accel, float x) {
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[] { x, 0f, 0f }).build());
	}
}

/*
 * Turns accelerometer readings into shake callbacks for one listener at a time. getInstance builds
 * a single shared observer and registers it with the accelerometer only once. After that, regist
 * and unregist only swap the listener, so the sensor keeps reporting while no listener is set. On
 * a strong reading the observer vibrates and calls the listener, then ignores further readings
 * until a timer clears the busy flag after the vibration time.
 */
package com.cysabex.widget.betszc.common.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import java.util.Timer;
import java.util.TimerTask;

public class ShakeObserver implements SensorEventListener {

	/**
	 * 默认的摇，震动时长
	 */
	public static final int DEFAULT_SHAKE_DURATION = 300;
	/**
	 * 默认的摇动手机的敏感度
	 */
	public static final int DEFAULT_SHAKE_LEVEL = 12;

	/**
	 * Created on the first getInstance call; later calls ignore the Context they pass.
	 */
	private static ShakeObserver mInstance = null;

	/**
	 * 当前选择敏感度
	 */
	private int mShakeLevel = DEFAULT_SHAKE_LEVEL;

	/**
	 * Set when a shake is handled and cleared on the Timer's thread after mShakeDuration ms, so
	 * one shaking motion fires onShake once instead of once per sensor event.
	 */
	private boolean mIsShaking = false;

	/**
	 * 震动时间
	 */
	private int mShakeDuration = DEFAULT_SHAKE_DURATION;

	private OnShakeListerner mOnShakeListerner;

	private static Vibrator mvVibrator = null;

	public static ShakeObserver getInstance(Context context) {
		try {
			if (mInstance == null) {
				mInstance = new ShakeObserver();
				mInstance.mOnShakeListerner = null;

				SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
				mvVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				sm.registerListener(mInstance, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
			}
			return mInstance;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mInstance;

	}

	private ShakeObserver() {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;

		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// A single axis over the level is enough, in m/s². With the default of 12, a reading
			// of -13 on x triggers, while 11 on all three axes does not; gravity alone, about 9.8,
			// stays below it.
			if ((Math.abs(values[0]) > mShakeLevel) || Math.abs(values[1]) > mShakeLevel || Math.abs(values[2]) > mShakeLevel) {
				// 摇动手机后发出的操作
				if (mOnShakeListerner != null && !mIsShaking) {

					// 设置摇晃的状态
					mIsShaking = true;

					// 设置震动的时长
					mvVibrator.vibrate(mShakeDuration);

					// 根据震动的时长,设定timer 倒计时后重设摇晃状态.
					Timer timer = new Timer();
					TimerTask task = new TimerTask() {

						@Override
						public void run() {
							// 震动的时长已经完毕，重设状态，可以再次震动
							mIsShaking = false;
						}
					};

					timer.schedule(task, mShakeDuration);

					mOnShakeListerner.onShake();
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// do nothing
	}

	public void regist(OnShakeListerner onShakeListerner) {
		mOnShakeListerner = onShakeListerner;
	}

	public void unregist() {
		mOnShakeListerner = null;
		// 恢复默认的震动时长
		mShakeDuration = DEFAULT_SHAKE_DURATION;

		// 恢复默认的摇晃敏感度
		mShakeLevel = DEFAULT_SHAKE_LEVEL;
	}

	/**
	 * 设置震动的时长
	 * 
	 * @param duration
	 */
	public void setDuration(int duration) {
		mShakeDuration = Math.max(duration, 100);
	}

	/**
	 * 设置震动的敏感度的大小
	 * 
	 * @param level
	 */
	public void setShakeLevel(int level) {
		mShakeLevel = Math.max(level, 1);
	}

	/**
	 * 摇晃调用接口
	 */
	public interface OnShakeListerner {
		/**
		 * 摇晃动作
		 */
		abstract void onShake();
	}
}

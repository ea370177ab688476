package com.zenbevio.pay.sdk.util;

import android.os.CountDownTimer;
import android.util.SparseArray;

/**
 * 短信重发倒计时（60 秒），每个编号一个，跨界面共用：支付任务启动它，短信界面接上回调。
 */
public final class SmsTimer {
	private static final SparseArray<SmsTimer> timers = new SparseArray<SmsTimer>();

	private CountDownTimer timer;
	private CountdownCallback callback;
	private boolean running;

	public static synchronized SmsTimer getInstance(int id) {
		SmsTimer smsTimer = timers.get(id);
		if (smsTimer == null) {
			smsTimer = new SmsTimer();
			timers.put(id, smsTimer);
		}
		return smsTimer;
	}

	public void setCallback(CountdownCallback callback) {
		this.callback = callback;
	}

	public boolean isRunning() {
		return running;
	}

	public void start() {
		cancel();
		running = true;
		timer = new CountDownTimer(60000L, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (callback != null) {
					callback.onTick(millisUntilFinished);
				}
			}

			@Override
			public void onFinish() {
				running = false;
				if (callback != null) {
					callback.onFinish();
				}
			}
		};
		timer.start();
	}

	public void cancel() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		running = false;
	}
}

/*
 * Runs doWhat again and again on a java.util.Timer background thread at a fixed period, and each
 * schedule call restarts it from scratch. The constructor overwrites the 15 second default.
 */
package com.cysabex.widget.matchcenter.server;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自动更新任务
 */

public abstract class AutoTimeTask {
	// 默认15秒刷新数据
	private long timePeriod = 15*1000;

	private Timer timer;

	private AdjustTimerTask task;

	// 子类要实现的方法
	public abstract void doWhat();

	public AutoTimeTask(long timePeriod){
		this.timePeriod = timePeriod;
	}
	/**
	 * The period is read only inside schedule, so a new value takes effect on the next schedule
	 * call.
	 */
	public void setTimePeriod(long timePeriod) {
		this.timePeriod = timePeriod;
	}

	/**
	 * 开启更新任务
	 */
	public void schedule() {
		schedule(0);
	}
	
	/**
	 * 开启更新任务
	 */
	public void schedule(long delay) {
		// Stops any earlier run first, so calling schedule twice never leaves two timers going; a
		// new Timer is made because a cancelled Timer rejects new tasks.
		cancel();
		if (timer == null) {
			timer = new Timer();
		}
		task = new AdjustTimerTask();
		timer.schedule(task, delay , timePeriod);
	}

	/**
	 * 取消倒计时，包括清空变量
	 */
	public void cancel() {
		while (task != null && !task.cancel());
		task = null;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	// 倒计时任务类
	class AdjustTimerTask extends TimerTask {
		@Override
		public void run() {
			doWhat();
		}
	}
}

/*
 * Hides the soft keyboard for one view in three cases. It hides it on every touch-down, on focus
 * loss when the flag is set, and after a delay on a background thread when focus is gained with
 * the flag set. Every path uses the window token of the view given to the constructor, not the
 * event's view. The object must be registered as both the focus and the touch listener for all
 * paths to run.
 */
package com.cysabex.widget.find.control;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 根据编辑框的焦点和触摸事件隐藏软键盘，获得焦点后延时自动隐藏
 */
public class ControlFocusChangeControl implements View.OnFocusChangeListener,
		View.OnTouchListener {

	// 键盘管理器
	private final InputMethodManager imm;

	// 需要隐藏的键盘View
	private View view;

	// 是否隐藏键盘
	private boolean isDisplayOrNo;

	// 获得焦点后延时隐藏键盘的毫秒数
	private long time;

	/**
	 * 
	 * @param ctx
	 *            上下文
	 * @param view
	 *            editText视图
	 * @param isDisplayOrNo
	 *            是否隐藏键盘
	 * @param time
	 *            延时隐藏键盘的毫秒数
	 */
	public ControlFocusChangeControl(Context ctx, View view,
			boolean isDisplayOrNo, long time) {

		this.isDisplayOrNo = isDisplayOrNo;
		this.time = time;
		this.view = view;

		imm = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * 
	 * @param ctx
	 *            上下文
	 * @param view
	 *            editText视图
	 * @param isDisplayOrNo
	 *            是否隐藏键盘
	 */
	public ControlFocusChangeControl(Context ctx, View view,
			boolean isDisplayOrNo) {

		this.isDisplayOrNo = isDisplayOrNo;
		// This constructor leaves time at 0, so the delayed hide runs almost at once after focus.
		this.view = view;

		imm = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && isDisplayOrNo) {
			// 隐藏键盘
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		if(hasFocus && isDisplayOrNo){
			// Each focus gain starts a new thread, and none is ever cancelled.
			TimeThread t = new TimeThread();
			t.start();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int action = event.getAction();
		switch (action) {

		case MotionEvent.ACTION_DOWN:
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			break;

		}

		// Returning false lets the touch event still reach the view.
		return false;
	}

	/**
	 * 延时后自动收起软键盘
	 */
	class TimeThread extends Thread {

		@Override
		public void run() {
			try {
				// Only this worker thread sleeps, so the UI thread is not blocked during the
				// delay.
				sleep(time);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			} catch (InterruptedException e) {
                e.printStackTrace();
			}

		}
	}
}

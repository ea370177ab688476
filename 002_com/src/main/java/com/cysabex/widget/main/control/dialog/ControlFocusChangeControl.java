/*
 * Hides the soft keyboard for the given view's window in three cases: on any touch-down, when
 * focus leaves while isDisplayOrNo is true, and after a delay on a new thread when focus arrives
 * while isDisplayOrNo is true. Because it implements both listener interfaces, one instance can
 * serve a view for focus and touch.
 */
package com.cysabex.widget.main.control.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ControlFocusChangeControl implements View.OnFocusChangeListener,
		View.OnTouchListener {

	private View view;
	private final InputMethodManager imm;
	private boolean isDisplayOrNo;
	/**
	 * Delay in milliseconds before the post-focus hide; the three-argument constructor leaves it
	 * at 0, so the hide follows focus almost at once.
	 */
	private long time;

	public ControlFocusChangeControl(Context context, View view,
			boolean isDisplayOrNo, long time) {
		super();
		this.isDisplayOrNo = isDisplayOrNo;
		this.time = time;
		this.view = view;
		this.imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public ControlFocusChangeControl(Context context, View view,
			boolean isDisplayOrNo) {
		super();
		this.isDisplayOrNo = isDisplayOrNo;
		this.view = view;
		this.imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && isDisplayOrNo) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		if (hasFocus && isDisplayOrNo) {
			// Starts a new thread on each focus gain; each thread sleeps and then hides the
			// keyboard, and an interrupt skips the hide.
			TimeThread timeThread = new TimeThread();
			timeThread.start();
		}
	}

	class TimeThread extends Thread {
		@Override
		public void run() {
			try {
				sleep(time);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);// 关闭软键盘
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int what = event.getAction();
		switch (what) {
		case MotionEvent.ACTION_DOWN:
			// 按下时隐藏软键盘
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			break;
		default:
			break;
		}
		// Returning false lets the touched view still handle the event normally.
		return false;
	}

}

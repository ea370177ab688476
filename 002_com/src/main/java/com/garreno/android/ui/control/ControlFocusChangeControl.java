/*
 * Hides the soft keyboard for one view. It hides at once on focus loss, after a delay on a
 * background thread on focus gain, and on every touch-down. The isDisplayOrNo flag gates only the
 * focus handling; touch-down always hides. The three-argument constructor leaves time at 0, so the
 * delayed hide runs almost immediately.
 */
package com.garreno.android.ui.control;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ControlFocusChangeControl implements View.OnFocusChangeListener, View.OnTouchListener {
	private final InputMethodManager imm;
	private View view;
	private long time;
	private boolean isDisplayOrNo;

	public ControlFocusChangeControl(Context context, View v, boolean isDisplayOrNo, long time) {
		this.isDisplayOrNo = isDisplayOrNo;
		this.time = time;
		this.view = v;
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public ControlFocusChangeControl(Context context, View v, boolean isDisplayOrNo) {
		this.isDisplayOrNo = isDisplayOrNo;
		this.view = v;
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && isDisplayOrNo) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		if (hasFocus && isDisplayOrNo) {
			TimeThread t = new TimeThread();
			t.start();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			break;
		default:
			break;
		}
		// Returning false leaves the touch unconsumed, so the view still receives and handles it.
		return false;
	}

	/**
	 * 延时后隐藏软键盘
	 */
	class TimeThread extends Thread {
		/**
		 * Runs off the UI thread; if the sleep is interrupted, the keyboard is not hidden.
		 */
		public void run() {
			try {
				sleep(time);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}

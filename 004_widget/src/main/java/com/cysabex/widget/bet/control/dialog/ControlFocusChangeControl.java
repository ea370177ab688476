/*
 * Hides the soft keyboard for one view, acting as both its focus listener and its touch listener.
 * When isDisplayOrNo is true, losing focus hides the keyboard at once, and gaining focus starts a
 * thread that hides it after time milliseconds. A touch-down hides it regardless of the flag.
 */
package com.cysabex.widget.bet.control.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ControlFocusChangeControl implements View.OnFocusChangeListener,
		View.OnTouchListener {
	private final InputMethodManager imm;
	private View view;
	private boolean isDisplayOrNo;
	private long time;

	public ControlFocusChangeControl(Context context, View v,
			boolean isDisplayOrNo, long time) {
		this.isDisplayOrNo = isDisplayOrNo;
		this.time = time;
		view = v;
		imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * This constructor leaves time at 0, so the delayed hide runs right after focus is gained.
	 */
	public ControlFocusChangeControl(Context context, View v,
			boolean isDisplayOrNo) {
		this.isDisplayOrNo = isDisplayOrNo;
		view = v;
		imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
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
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			break;
		}
		// Returning false leaves the touch to the view's own handling, such as placing the cursor.
		return false;
	}

	class TimeThread extends Thread {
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

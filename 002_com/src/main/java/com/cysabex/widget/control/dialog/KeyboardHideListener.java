/*
 * Hides the soft keyboard for one view. It hides at once when the view loses focus or gets a
 * touch-down, and from a short-lived background thread after delayMillis when the view gains
 * focus.
 */
package com.cysabex.widget.control.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHideListener implements
		View.OnFocusChangeListener, View.OnTouchListener {
	
	private View view;
	private long delayMillis;
	private final InputMethodManager inputMethodManager;
	private boolean enabled = true;

	public KeyboardHideListener(Context context, View view, boolean hideKeyboardOnKeyPress) {
		this.view = view;
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && enabled) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		if (hasFocus && enabled) {
			// Each focus gain starts a new thread, so quick refocusing can queue several delayed
			// hides.
			new HideKeyboardThread().start();
		}
	}

	final class HideKeyboardThread extends Thread {
		
		@Override
		public final void run() {
			try {
				sleep(delayMillis);
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				break;
		}
		// Returning false leaves the touch unconsumed, so the view still handles it normally after
		// the keyboard is hidden.
		return false;
	}
}

package com.cysabex.widget.charge.control.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard when the view loses focus or is touched. It also hides it after a delay
 * when the view gains focus.
 */
public final class SoftInputHider implements View.OnFocusChangeListener, View.OnTouchListener {

	private View view;
	private long delayMillis;
	private boolean enabled = true;
	private final InputMethodManager inputMethodManager;

	/**
	 * @param context context used to obtain the input method service
	 * @param view view whose window token is used to hide the soft input
	 * @param enabled not used; hiding is always enabled
	 */
	public SoftInputHider(Context context, View view, boolean enabled) {
		this.view = view;
		this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && enabled) {
			// The window token always comes from the view given to the constructor, not from v.
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		if (hasFocus && enabled) {
			new HideKeyboardThread().start();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			break;
		}
		// Returning false leaves the touch for the view's own handling, such as focus and clicks.
		return false;
	}

	/**
	 * Runs outside the UI thread and sleeps delayMillis before asking the input method manager to
	 * hide the keyboard.
	 */
	final class HideKeyboardThread extends Thread {

		@Override
		public final void run() {
			try {
				Thread.sleep(delayMillis);
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	}
}

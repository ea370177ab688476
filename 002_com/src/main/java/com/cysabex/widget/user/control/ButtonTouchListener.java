package com.cysabex.widget.user.control;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** Dims a button while it is pressed; the touch still goes on to the button's click listener. */
public class ButtonTouchListener implements View.OnTouchListener {
	private final View button;
	private final boolean dim;

	public ButtonTouchListener(Context context, View button, boolean dim) {
		this.button = button;
		this.dim = dim;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (dim) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				button.setAlpha(0.6f);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				button.setAlpha(1f);
				break;
			default:
				break;
			}
		}
		return false;
	}
}

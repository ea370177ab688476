package com.cysabex.widget.guesslive.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short text (such as the beans just won, "+30") floated at a given window position for a
 * given time, with a window animation style.
 */
public class CustomToast {

	private final Context context;
	private final String text;
	private final int duration;
	private int animationStyle;

	private CustomToast(Context context, String text, int duration) {
		this.context = context;
		this.text = text;
		this.duration = duration;
	}

	/** @param duration milliseconds the text stays */
	public static CustomToast makeText(Context context, String text, int duration) {
		return new CustomToast(context, text, duration);
	}

	public CustomToast setToastAnimation(int style) {
		animationStyle = style;
		return this;
	}

	/** Shows the text at location, a window position {x, y}. */
	public void show(int[] location) {
		if (!(context instanceof Activity)) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			return;
		}
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextColor(Color.RED);
		tv.setTextSize(18);
		final PopupWindow window = new PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		if (animationStyle != 0) {
			window.setAnimationStyle(animationStyle);
		}
		View anchor = ((Activity) context).getWindow().getDecorView();
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
		anchor.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (window.isShowing()) {
					window.dismiss();
				}
			}
		}, duration);
	}
}

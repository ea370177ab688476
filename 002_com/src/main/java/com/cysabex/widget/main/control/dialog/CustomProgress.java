/*
 * Shows an endlessly spinning loading image: both constructors store the context and call init,
 * which inflates a layout, starts a rotation on its image and adds the inflated view to this
 * layout.
 */
package com.cysabex.widget.main.control.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysabex.main.R;

public class CustomProgress extends LinearLayout {

	private Context context;

	public CustomProgress(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CustomProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public void init() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(
				R.layout.control_custom_progress, null);
		ImageView progress_img = (ImageView) view
				.findViewById(R.id.loading_img);
		// Pivots at the image's own centre (0.5f of its width and height), so it spins in place
		// rather than around a corner.
		RotateAnimation animation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// A repeat count of -1 repeats forever, giving one full turn every 1000 ms at constant
		// speed.
		animation.setRepeatCount(-1);
		animation.setDuration(1000);
		animation.setInterpolator(new LinearInterpolator());
		progress_img.startAnimation(animation);
		this.addView(view);
	}
}

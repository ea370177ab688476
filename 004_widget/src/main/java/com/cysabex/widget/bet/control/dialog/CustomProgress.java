/*
 * A LinearLayout that inflates control_custom_progress and spins its loading_img without end, one
 * full turn per second at constant speed around the image's centre; both constructors start the
 * animation at once.
 */
package com.cysabex.widget.bet.control.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysabex.widget.bet.R;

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
		View view = LayoutInflater.from(context).inflate(R.layout.control_custom_progress, null);
		ImageView image = (ImageView) view.findViewById(R.id.loading_img);
		// Pivots of 0.5 relative to the view itself place the rotation centre in the middle of the
		// image.
		Animation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    anim.setRepeatCount(Animation.INFINITE);
	    anim.setDuration(1000);
	    anim.setInterpolator(new LinearInterpolator());
		image.startAnimation(anim);
		// The layout was inflated without a parent, so adding it here is what puts it on screen.
		addView(view);
	}
}

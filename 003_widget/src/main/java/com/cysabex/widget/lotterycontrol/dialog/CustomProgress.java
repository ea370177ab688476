/*
 * Loading indicator: each constructor inflates a layout, spins its loading_img image one full turn
 * per second around its centre at constant speed without end, and adds the inflated view as a
 * child.
 */
package com.cysabex.widget.lotterycontrol.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysabex.widget.scorelive.R;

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

	/**
	 * Both constructors call this; calling it again adds a second spinning copy.
	 */
	public void init(){
		View view = LayoutInflater.from(context).inflate(
				R.layout.control_custom_progress, null);
          ImageView image = (ImageView) view.findViewById(R.id.loading_img);
          Animation anim = new RotateAnimation(0, 360,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setRepeatCount(Animation.INFINITE);
			anim.setDuration(1000);
			anim.setInterpolator(new LinearInterpolator());
          image.startAnimation(anim);
	       this.addView(view);
	}
}

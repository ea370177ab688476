/*
 * Shows a looping spinner: on construction it inflates the progress layout, starts a rotation on
 * its image and adds the inflated view as a child of this layout.
 */
package com.cysabex.widget.query.control.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysabex.widget.query.R;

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
		View view = LayoutInflater.from(context).inflate(
				R.layout.control_custom_progress, null);
		ImageView img = (ImageView) view.findViewById(R.id.loading_img);
		// Turns a full circle about the image's own center, one second per turn, at constant speed
		// via the linear interpolator.
		Animation loadAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
		loadAnim.setRepeatCount(Animation.INFINITE);//设置动画循环次数——无限次数
		loadAnim.setDuration(1000);
		loadAnim.setInterpolator(new LinearInterpolator()); 
		img.startAnimation(loadAnim);
		this.addView(view);
	}

}

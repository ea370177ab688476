/*
 * Loading indicator that inflates its layout and keeps the loading image spinning around its own
 * centre, one full turn per second, for as long as the view lives.
 */
package com.cysabex.widget.betgpc.view;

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

/**
 * 加载框
 */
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
		View view = LayoutInflater.from(context).inflate(R.layout.betgpc_progress_diolog, null);
		ImageView image = (ImageView) view.findViewById(R.id.loading_img);
		// 加载动画
		Animation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);// 创建Animation类对象,显示动画是围绕自身转动的
		anim.setRepeatCount(Animation.INFINITE);// 设置动画的重复次数
		anim.setDuration(1000);// 设置动画的持续时间
		// Linear timing keeps the speed even, so the endless repeats join without slowing at each
		// turn.
		anim.setInterpolator(new LinearInterpolator());
		image.startAnimation(anim);// 给loading_img加上这个动画

		addView(view);
	}

}

/*
 * Loading indicator that inflates an animated image and a text label into itself. The frame
 * animation starts at construction, then follows visibility changes and window attach and detach,
 * so frames run only while the view is shown and attached.
 */
package com.cysabex.widget.find.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;

/**
 * 自定义加载动画视图 显示加载动画与进度文本
 */
public class CustomLoadingProgress extends RelativeLayout {

	private ImageView iv_loading_img;// 动画
	private TextView tv_loading_txt;// 文本
	private AnimationDrawable loading_anim_drawable;
	private View rootView;

	public CustomLoadingProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomLoadingProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CustomLoadingProgress(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		rootView = View.inflate(context,
				R.layout.find_custom_progress_style, this);
		iv_loading_img = (ImageView) rootView
				.findViewById(R.id.iv_loading_img);
		tv_loading_txt = (TextView) rootView
				.findViewById(R.id.tv_loading_txt);
		iv_loading_img.setBackgroundResource(R.drawable.find_custom_loading_progress_anim);
		// The background resource must be an animation-list drawable, or this cast fails.
		loading_anim_drawable = (AnimationDrawable) iv_loading_img.getBackground();
		loading_anim_drawable.start();
		
	}

	@Override
	public void setVisibility(int visibility) {
		// Any state other than VISIBLE, whether INVISIBLE or GONE, stops the frames.
		super.setVisibility(visibility);
		
		if(visibility==View.VISIBLE){
			loading_anim_drawable.start();
		}else{
			loading_anim_drawable.stop();
		}
	}
	
	/**
	 * 显示进度文本
	 * @param str
	 */
	public void setLoadingTxt(String str) {
		tv_loading_txt.setText(str);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes the frames when a visible view returns to the window.
		if (getVisibility() == View.VISIBLE) {
			loading_anim_drawable.start();
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stopping on detach keeps the drawable from scheduling frames for a view that is no
		// longer on screen.
		loading_anim_drawable.stop();
	}
}

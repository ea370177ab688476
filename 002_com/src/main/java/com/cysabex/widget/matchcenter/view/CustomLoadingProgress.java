/*
 * Loading indicator that inflates its own layout of an animated image and a text label, and runs
 * the frame animation only while the view is visible and attached.
 */
package com.cysabex.widget.matchcenter.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;

public class CustomLoadingProgress  extends RelativeLayout {

	private View rootView;
	private ImageView iv_loading_img;
	private TextView tv_loading_txt;
	private AnimationDrawable loading_anim_drawable;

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
		// Inflates into this layout and starts the animation at once, so a new instance is already
		// animating before it is shown.
		rootView = View.inflate(context, R.layout.find_custom_progress_style, this);

		iv_loading_img = (ImageView)rootView.findViewById(R.id.iv_loading_img);
		tv_loading_txt = (TextView)rootView.findViewById(R.id.tv_loading_txt);

		iv_loading_img.setBackgroundResource(R.drawable.find_custom_loading_progress_anim);
		loading_anim_drawable = (AnimationDrawable) iv_loading_img.getBackground();
		loading_anim_drawable.start();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		// INVISIBLE and GONE both stop the animation; VISIBLE restarts it.
		if (visibility == View.VISIBLE) {
			loading_anim_drawable.start();
		} else {
			loading_anim_drawable.stop();
		}
	}
	
	public void setLoadingTxt (String text){
		tv_loading_txt.setText(text);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Reattaching does not restart the animation; only a later setVisibility(VISIBLE) does.
		loading_anim_drawable.stop();
	}
}

/*
 * Flies a small chip image from the bottom-left corner of a source view to a given screen point,
 * then removes it and reports the view index and amount to a listener. startAnimation adds the
 * chip to the container, and showAnimation defers measuring until after layout. initAnimations
 * then builds a 700 ms accelerating translation, and setListener removes the chip and fires the
 * callback when it ends. With animation off, the callback fires immediately. The container and
 * translateAnimation fields hold the values from the most recent call.
 */
package com.cysabex.widget.betgpc.klpoker;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.common.util.UiTool;

public class KlpkAnimationComeIn{
	private Context context;
	
	private TranslateAnimation translateAnimation;
	private AnimationFinishListener finishListener;
	
	private RelativeLayout container;
	
	public KlpkAnimationComeIn(Context context, AnimationFinishListener listener){
		this.context=context;
		this.finishListener=listener;
	}
	
	/**
	 * destLocation is an x, y pair in screen coordinates; viewIndex and money are only passed
	 * through to the listener.
	 */
	public void startAnimation(final int viewIndex, final int money, final View orgView, final float[] destLocation, RelativeLayout container, boolean animation){
		if (animation) {
			this.container=container;

			TextView bet_textview = new TextView(context);
			bet_textview.setBackgroundResource(R.drawable.betgpc_pocker_saizi);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(UiTool.dpToPx(20), UiTool.dpToPx(20));
			lp.addRule(RelativeLayout.ALIGN_BOTTOM, orgView.getId());
			lp.addRule(RelativeLayout.ALIGN_LEFT, orgView.getId());
			container.addView(bet_textview, lp);

			showAnimation(bet_textview, destLocation, viewIndex, money);
		}else{
			if (finishListener!=null) {
				finishListener.onAnimationFinished(viewIndex, money);
			}
		}
		
	}

	/**
	 * 移动动画
	 */
	private void showAnimation(final View v, final float[] destLocation, final int viewIndex, final int money){
		
		// Posting waits until the chip has been laid out, so its screen position and size are
		// known when the distance is measured.
		v.post(new Runnable() {
			@Override
			public void run() {
				//计算移动距离
				initAnimations(v, destLocation, viewIndex, money);
				v.startAnimation(translateAnimation);
			}
		});
	}

	private void initAnimations(View v, final float[] destLocation, final int viewIndex, final int money){

		int orgX=0;
		int orgY=0;
		int destX=0;
		int destY=0;
		int []location=new int[2];

		v.getLocationOnScreen(location);
		orgX=location[0];
		orgY=location[1];

		// Offsets are relative to the chip's current position and aim its centre at the target:
		// with destLocation[0] = 500, orgX = 100 and width 40, destX = 500 - 100 - 20 = 380.
		destX=(int) (destLocation[0]-orgX-v.getWidth()/2);
		destY=(int) (destLocation[1]-orgY-v.getHeight()/2);

		translateAnimation = new TranslateAnimation(0f, destX, 0f, destY);
		// Keeps the chip drawn at the target until it is removed.
		translateAnimation.setFillAfter(true);
		translateAnimation.setDuration(700);
		AccelerateInterpolator interpolator=new AccelerateInterpolator(1f);
		translateAnimation.setInterpolator(interpolator);

		setListener(translateAnimation, v ,viewIndex, money);
	}

	/**
	 * 设置动画结束的监听
	 */
	private void setListener(Animation animation, final View v, final int viewIndex, final int money){
		
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			@Override
			public void onAnimationEnd(Animation arg0) {
				try {
					// Removal is posted to a later pass of the message loop rather than done
					// inside the animation-end callback, so the listener below runs before the
					// chip leaves the container.
					Handler handler = new Handler();
					handler.post(new Runnable() {
						@Override
						public void run() {
							container.removeView(v);
						}
					});
					
					if (finishListener!=null) {
						finishListener.onAnimationFinished(viewIndex, money);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 动画结束的监听回调
	 */
	public interface AnimationFinishListener{
		/**
		 * 动画结束的回调
		 */
		void onAnimationFinished(int viewIndex, int money);
	}
}

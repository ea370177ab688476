/*
 * Makes the whole view a close control that runs a one-time exit animation before reporting the
 * close. Each click first calls beforeClose. Only the first click builds and starts the
 * animations: the text shrinks sideways, the left image slides right, and the x image spins. When
 * the slide begins, the text is cleared and the whole view fades out. When the slide ends,
 * closeClick is called. The listener is optional; each callback is skipped when none is set.
 */
package com.cysabex.widget.betgpc.luckycar.kjanimation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;

/**
 * 
 * 关闭按钮动画
 * 
 */
public class PassAnimationView extends LinearLayout {
	private View view;
	private ImageView ivPassBtnx, ivPassleft;

	private RotateAnimation rotateAnimation;
	private ScaleAnimation scaleAnimation;
	private TranslateAnimation translateAnimation;
	private AlphaAnimation alphaAnimation;

	private TextView tvPass;
	private Context context;
	/**
	 * Cleared on the first close, so later clicks still call beforeClose but start no new
	 * animation.
	 */
	private boolean isAnimation = true;

	public PassAnimationView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public PassAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	interface PassOnClickListener {
		public void closeClick();

		public void beforeClose();
	}

	private PassOnClickListener passOnClickListener;

	public void setPassOnClickListener(PassOnClickListener passOnClickListener) {
		this.passOnClickListener = passOnClickListener;
	}

	private void initAnimation() {
		// Shrinks width from 1 to 0.01 while height stays 1, pivoting on the view's right edge, so
		// the text collapses toward its right.
		scaleAnimation = new ScaleAnimation(1.0f, 0.01f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		scaleAnimation.setDuration(300);
		scaleAnimation.setInterpolator(new AccelerateInterpolator());
		scaleAnimation.setFillAfter(true);
		// Built at click time because it uses the measured width of tvPass; the slide distance is
		// that width.
		translateAnimation = new TranslateAnimation(0, tvPass.getWidth(), 0, 0);
		translateAnimation.setDuration(300);
		translateAnimation.setInterpolator(new AccelerateInterpolator());
		translateAnimation.setFillAfter(true);
		// Pivot is the image centre in pixels. The spin repeats forever with no fill-after and
		// nothing here stops it.
		rotateAnimation = new RotateAnimation(0f, 359f, ivPassBtnx.getWidth() / 2, ivPassBtnx.getHeight() / 2);
		rotateAnimation.setDuration(300);
		rotateAnimation.setInterpolator(new AccelerateInterpolator());
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setInterpolator(new AccelerateInterpolator());
		alphaAnimation.setDuration(300);
		alphaAnimation.setFillAfter(true);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				// Clearing the text and fading the whole view both start with the slide, so all of
				// them run in the same 300 ms.
				tvPass.setText("");
				PassAnimationView.this.startAnimation(alphaAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				if (passOnClickListener != null)
					passOnClickListener.closeClick();
			}
		});
	}

	private void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.betgpc_luckycar_kjbutton, null);
		ivPassBtnx = (ImageView) view.findViewById(R.id.ivPassBtnx);
		ivPassleft = (ImageView) view.findViewById(R.id.ivPassleft);
		tvPass = (TextView) view.findViewById(R.id.tvPass);
		addView(view);
		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (passOnClickListener != null)
					passOnClickListener.beforeClose();
				// Called after beforeClose on every click; the animation guard lives inside
				// closeKj.
				closeKj();
			}
		});
	}

	private void closeKj() {
		if (!isAnimation)
			return;
		isAnimation = false;
		initAnimation();
		// All three start together and each lasts 300 ms; only the slide has a listener, so its
		// end marks the close.
		tvPass.startAnimation(scaleAnimation);
		ivPassleft.startAnimation(translateAnimation);
		ivPassBtnx.startAnimation(rotateAnimation);
	}
}

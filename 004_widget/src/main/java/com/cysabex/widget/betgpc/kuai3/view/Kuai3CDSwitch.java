/*
 * Two-state slide switch that moves a ball view left or right on a tap and shows the jdc or wrc
 * label for the current side. isJDC holds the side. Each accepted tap animates the ball over
 * move_distance, flips isJDC and passes the new value to the listener's onChange. After a tap the
 * switch ignores taps until notifyAnimOver is called, so the caller must call it once it has
 * handled the change.
 */
package com.cysabex.widget.betgpc.kuai3.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;

public class Kuai3CDSwitch extends LinearLayout {
	private RelativeLayout container;
	private Context mContext;
	/**
	 * true means the left side with the jdc label shown; this is also the starting state.
	 */
	private boolean isJDC = true;
	/**
	 * Cleared by an accepted tap and set again only by notifyAnimOver, not by the animator.
	 */
	private boolean isChangeOver = true;
	private RelativeLayout.LayoutParams params;
	private OnChangeListener mListener;
	private View switch_ball;
	private TextView jdc_tv;
	private TextView wrc_tv;
	private int move_distance;

	private int width;
	private int switch_ball_width;
	private int switch_ball_height;
	
	public interface OnChangeListener {
		public void onChange(boolean isJDC);
	}
	
	public Kuai3CDSwitch(Context context){
		super(context);
		initView(context);
	}

	public Kuai3CDSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getWidth();
		switch_ball_width = switch_ball.getWidth();
		switch_ball_height = switch_ball.getHeight();
		// Travel from the left edge to the right edge, e.g. width 120 and ball width 40 give 80.
		move_distance = width - switch_ball_width;
	}

	private void initView(Context context) {
		mContext = context;
		View view = View.inflate(context, R.layout.betgpc_k3_widget_switch, this);
		jdc_tv = (TextView) view.findViewById(R.id.jdc);
		wrc_tv = (TextView) view.findViewById(R.id.wrc);
		switch_ball = view.findViewById(R.id.switch_ball);

		wrc_tv.setVisibility(View.GONE);
		jdc_tv.setVisibility(View.VISIBLE);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showAnim();
			}
		});
	}

	protected void showAnim() {
		if(isChangeOver){
			isChangeOver = !isChangeOver;
			params = (RelativeLayout.LayoutParams) switch_ball.getLayoutParams();
			// Drops the right-align rule that setInitCD may have set, so translationX counts from
			// the left edge in both directions.
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			switch_ball.setLayoutParams(params);
			if (isJDC) {// 移动到右侧
				ObjectAnimator animator = ObjectAnimator.ofFloat(
						switch_ball, "translationX", 0, move_distance).setDuration(100);
				animator.start();
				wrc_tv.setVisibility(View.VISIBLE);
				jdc_tv.setVisibility(View.GONE);
			} else {// 移动到左侧
				ObjectAnimator animator = ObjectAnimator.ofFloat(
						switch_ball, "translationX", move_distance, 0).setDuration(100);
				animator.start();
				wrc_tv.setVisibility(View.GONE);
				jdc_tv.setVisibility(View.VISIBLE);
			}
			// Flips the side; the listener receives the side the ball is moving to.
			isJDC = !isJDC ? true : false;
			mListener.onChange(isJDC);
		}
	}
	
	public void setOnChangeListener(OnChangeListener l){
		mListener = l;
	}
	
	/**
	 * 初始化JDC或WRC
	 */
	public void setInitCD(boolean goJDC) {
		isJDC = goJDC;
		// Only the right side needs a layout change, since the left side is the inflated default.
		// No listener is called here.
		if (!goJDC) {
			params = (RelativeLayout.LayoutParams) switch_ball.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			switch_ball.setLayoutParams(params);
			wrc_tv.setVisibility(View.VISIBLE);
			jdc_tv.setVisibility(View.GONE);
		}
	}
	
	public void notifyAnimOver(){
		isChangeOver = true;
	}
}

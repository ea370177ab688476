/*
 * Vertical two-state switch that slides a view between top and bottom on a tap. It announces each
 * change by a local broadcast with action com.betgpc.kuai3.rx_change and the boolean extra GO_RX2.
 * isRx3 true means the view sits at the bottom. A tap is taken only after the previous animation
 * has ended, and the animator's end callback reopens the switch on its own.
 */
package com.cysabex.widget.betgpc.kuai3.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysabex.widget.bet.R;

public class Kuai3RXSwitch extends RelativeLayout {
	private Context mContext;
	private boolean isRx3;
	private boolean isAnimOver = true;
	private RelativeLayout.LayoutParams params;
	private View switch_rx;
	/**
	 * Height of the switch minus height of the moving view, recomputed on each measure; e.g. 90
	 * minus 30 gives 60 pixels of travel.
	 */
	private int move_distance;

	private int height;
	private int switch_rx_height;

	public Kuai3RXSwitch(Context context) {
		super(context);
		initView(context);
	}

	public Kuai3RXSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public Kuai3RXSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		View view = View.inflate(context, R.layout.betgpc_k3_rx_switch, this);
		switch_rx = view.findViewById(R.id.switch_rx);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAnimOver) {// 动画结束才能进行下次动画
					// The broadcast carries the state before toggling: leaving RX3 sends GO_RX2
					// true, leaving RX2 sends false.
					sendBroadCast(isRx3);
					isAnimOver = !isAnimOver;
					startSwitchAnim(isRx3);
					// Toggled last, after the animation direction was picked from the old value.
					isRx3 = !isRx3 ? true : false;
				}
			}
		});
	}

	private void sendBroadCast(boolean isRx3) {
		// LocalBroadcastManager delivers only to receivers registered within this app's process.
		LocalBroadcastManager lBroadcastManager = LocalBroadcastManager
				.getInstance(mContext);
		Intent intent = new Intent();
		intent.setAction("com.betgpc.kuai3.rx_change");
		if (isRx3) {
			intent.putExtra("GO_RX2", true);
		} else {
			intent.putExtra("GO_RX2", false);
		}
		// 发送
		lBroadcastManager.sendBroadcast(intent);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		height = getHeight();
		switch_rx_height = switch_rx.getHeight();
		move_distance = height - switch_rx_height;
	}

	private void startSwitchAnim(boolean isRx3) {
		params = (RelativeLayout.LayoutParams) switch_rx.getLayoutParams();
		// Removes the bottom rule set by setInitPlayType so translationY is measured from the top
		// in both directions.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		switch_rx.setLayoutParams(params);
		ObjectAnimator oa = null;
		if (!isRx3) {// RX2->RX3
			oa = ObjectAnimator.ofFloat(switch_rx, "translationY", 0,
					move_distance);
		} else {// RX3->RX2
			oa = ObjectAnimator.ofFloat(switch_rx, "translationY",
					move_distance, 0);
		}
		oa.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				isAnimOver = true;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		oa.setDuration(100);// 动画时间100 ms
		oa.start();
	}

	public void setInitPlayType(boolean goRx3) {
		isRx3 = goRx3;
		if (isRx3) {
			params = (RelativeLayout.LayoutParams) switch_rx.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			switch_rx.setLayoutParams(params);
		}
		// Announces the starting state at once; GO_RX2 is true when starting at RX2.
		sendBroadCast(!goRx3);
	}

}

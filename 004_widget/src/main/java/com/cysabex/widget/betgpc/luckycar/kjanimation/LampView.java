/*
 * Lights five lamp images one by one, then switches them all off and tells an optional callback
 * before and after. startLampAnimation queues six delayed Handler messages. Codes 0-4 light the
 * lamp at that index, and any other code turns all lamps off. Timing: lamps light at 800, 1200,
 * 1600, 2000 and 2400 ms, and all go off at 3200 ms, 800 ms after the last.
 */
package com.cysabex.widget.betgpc.luckycar.kjanimation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysabex.widget.bet.R;

/**
 * 依次点亮五盏灯，随后全部熄灭
 * 
 */
public class LampView extends LinearLayout {
	private LinearLayout layout;
	private ImageView[] ivLamp = new ImageView[5];
	private Context context;
	/**
	 * startTime is the delay before the first lamp; lampTime is the step between lamps.
	 */
	private static final int lampTime = 400, startTime = 800;

	private LampOffCallback lampOffCallback;

	interface LampOffCallback {
		public void beforeLampTurnOff();

		public void afterLampTurnOff();
	}

	/**
	 * Codes 0-4 index ivLamp directly; every other code, here only 5, goes to allLampOff.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				lampOn(msg.what);
				break;
			default:
				allLampOff();
				break;
			}
		}
	};

	public LampView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public LampView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.betgpc_luckycar_kjlamp, null);
		ivLamp[0] = (ImageView) layout.findViewById(R.id.ivLamp1);
		ivLamp[1] = (ImageView) layout.findViewById(R.id.ivLamp2);
		ivLamp[2] = (ImageView) layout.findViewById(R.id.ivLamp3);
		ivLamp[3] = (ImageView) layout.findViewById(R.id.ivLamp4);
		ivLamp[4] = (ImageView) layout.findViewById(R.id.ivLamp5);
		setGravity(Gravity.CENTER_HORIZONTAL);
		addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Set this before startLampAnimation, since the callback is read only when the off message
	 * arrives.
	 */
	public void setLampOffCallback(LampOffCallback lampOffCallback) {
		this.lampOffCallback = lampOffCallback;
	}

	public void startLampAnimation() {
		handler.sendEmptyMessageDelayed(0, startTime);
		handler.sendEmptyMessageDelayed(1, startTime + lampTime);
		handler.sendEmptyMessageDelayed(2, startTime + lampTime * 2);
		handler.sendEmptyMessageDelayed(3, startTime + lampTime * 3);
		handler.sendEmptyMessageDelayed(4, startTime + lampTime * 4);
		// lampTime * 6 leaves a two-step pause after the fifth lamp at lampTime * 4.
		handler.sendEmptyMessageDelayed(5, startTime + lampTime * 6);
	}

	private void lampOn(int i) {
		ivLamp[i].setImageResource(R.drawable.betgpc_luckycar_kjlamp_on);
	}

	private void lampOff(int i) {
		ivLamp[i].setImageResource(R.drawable.betgpc_luckycar_kjlamp_off);
	}

	/**
	 * beforeLampTurnOff runs while all five lamps still show the on image; afterLampTurnOff runs
	 * once every lamp shows the off image.
	 */
	private void allLampOff() {
		if (lampOffCallback != null)
			lampOffCallback.beforeLampTurnOff();

		for (int i = 0; i < 5; i++) {
			lampOff(i);
		}

		if (lampOffCallback != null)
			lampOffCallback.afterLampTurnOff();
	}
}

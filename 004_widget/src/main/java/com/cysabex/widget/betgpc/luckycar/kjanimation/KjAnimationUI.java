/*
 * Activity that plays the draw animation. The lamp panel slides down, the line image fades in, and
 * the lamp runs its own animation. The lamp's callbacks hide the car numbers and then move the car
 * grid up, after which the line fades out and the lamp slides back up. The car area is then hidden
 * and the result view shows the kjnum and qihao extras, waits two seconds after its text is in,
 * and slides out. Leaving the screen, by the pass button or by the end of the sequence, sets
 * result code 99.
 */
package com.cysabex.widget.betgpc.luckycar.kjanimation;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;

/** 开奖动画 */
public class KjAnimationUI extends BaseUI implements LampView.LampOffCallback, PassAnimationView.PassOnClickListener,
		KjResultView.TextOutCallback {
	private LampView lampView;
	private CarAnimationView carAnimation;
	private RelativeLayout linearCar;
	private ImageView ivLine;
	private String[] kjnum;
	private String qihaoString;
	private PassAnimationView pass;
	private TranslateAnimation topTranslateAnimation;
	private AlphaAnimation lineAlphaAnimation;
	private TranslateAnimation topTranslateAnimationOut;
	private AlphaAnimation lineAlphaAnimationOut;
	private KjResultView kjResultView;
	private TranslateAnimation carTranslateAnimation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBase();
		getIntents();
		initViews();
		setClick();
		// The animations are built inside a posted runnable, because they use
		// lampView.getHeight(), which is 0 before layout.
		startTopLampAnimations();

	}

	private void setClick() {
		pass.setPassOnClickListener(this);
	}

	private void initAnimations() {
		topTranslateAnimation = new TranslateAnimation(0, 0, -lampView.getHeight(), 0);
		topTranslateAnimation.setDuration(600);
		topTranslateAnimation.setFillAfter(true);
		topTranslateAnimation.setInterpolator(new AccelerateInterpolator());
		topTranslateAnimation.setAnimationListener(topTranslateAnimationListener);

		lineAlphaAnimation = new AlphaAnimation(0, 1);
		lineAlphaAnimation.setDuration(400);
		lineAlphaAnimation.setFillAfter(true);
		lineAlphaAnimation.setInterpolator(new AccelerateInterpolator());
		lineAlphaAnimation.setAnimationListener(lineAlphaAnimationListener);

		topTranslateAnimationOut = new TranslateAnimation(0, 0, 0, -lampView.getHeight());
		topTranslateAnimationOut.setDuration(400);
		topTranslateAnimationOut.setFillAfter(true);
		topTranslateAnimationOut.setInterpolator(new AccelerateInterpolator());
		topTranslateAnimationOut.setAnimationListener(topTranslateAnimationListenerOut);

		lineAlphaAnimationOut = new AlphaAnimation(1, 0);
		lineAlphaAnimationOut.setDuration(200);
		lineAlphaAnimationOut.setFillAfter(true);
		lineAlphaAnimationOut.setInterpolator(new AccelerateInterpolator());
		lineAlphaAnimationOut.setAnimationListener(lineAlphaAnimationListenerOut);

		// The cars travel up by the second value from GpcUtil.getScrParams.
		carTranslateAnimation = new TranslateAnimation(0, 0, 0, -GpcUtil.getScrParams(context)[1]);
		carTranslateAnimation.setDuration(1200);
		carTranslateAnimation.setFillAfter(true);
		carTranslateAnimation.setInterpolator(new AccelerateInterpolator());
		carTranslateAnimation.setAnimationListener(carTranslateAnimationListener);
	}

	private void startTopLampAnimations() {

		lampView.post(new Runnable() {

			@Override
			public void run() {
				initAnimations();
				lampView.startAnimation(topTranslateAnimation);
			}
		});
	}

	Animation.AnimationListener topTranslateAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			startLineAnimations();// 开始图形的渐变
		}
	};

	private void startLineAnimations() {
		ivLine.setVisibility(View.VISIBLE);
		ivLine.startAnimation(lineAlphaAnimation);
	}

	Animation.AnimationListener lineAlphaAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// LampView reports back through beforeLampTurnOff and afterLampTurnOff, registered in
			// initViews.
			lampView.startLampAnimation();
		}
	};

	@Override
	public void beforeLampTurnOff() {
		// The numbers start fading before the cars move.
		carAnimation.hideNumber();
	}

	@Override
	public void afterLampTurnOff() {
		carAnimation.startAnimation(carTranslateAnimation);
	}

	Animation.AnimationListener topTranslateAnimationListenerOut = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {

			linearCar.setVisibility(View.GONE);
			kjResultView.setVisibility(View.VISIBLE);
			kjResultView.startIn();
		}
	};
	Animation.AnimationListener lineAlphaAnimationListenerOut = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			lampView.startAnimation(topTranslateAnimationOut);
		}
	};

	Animation.AnimationListener carTranslateAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			// Brings the lamp to the front so the cars pass beneath it.
			lampView.bringToFront();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			ivLine.startAnimation(lineAlphaAnimationOut);
		}
	};

	@Override
	public void beforeClose() {

	}

	private void getIntents() {
		kjnum = getIntent().getStringArrayExtra("kjnum");
		qihaoString = getIntent().getStringExtra("qihao");
	}

	private void initViews() {
		setContentView(R.layout.betgpc_luckycat_kjanimationui);
		linearCar = (RelativeLayout) findViewById(R.id.linearCar);
		lampView = (LampView) findViewById(R.id.lampView);
		lampView.setLampOffCallback(this);
		ivLine = (ImageView) findViewById(R.id.ivLine);
		carAnimation = (CarAnimationView) findViewById(R.id.carAnimation);
		pass = (PassAnimationView) findViewById(R.id.pass);
		kjResultView = (KjResultView) findViewById(R.id.kjResultView);
		// The result view gets data only when both extras are present.
		if (kjnum != null && StringTool.isNotNull(qihaoString)) {
			// 期号只保留最后两位
			qihaoString = qihaoString.substring(qihaoString.length() > 2 ? (qihaoString.length() - 2) : 0);
			kjResultView.setKjnum(qihaoString, kjnum, this);
		}
	}

	@Override
	public void closeClick() {
		pass.setVisibility(View.INVISIBLE);
		finish();
	}

	@Override
	public void afterTextOut() {
		finish();
	}

	@Override
	public void afterTextIn() {
		// Keeps the result on screen for 2000 ms before it slides out.
		kjResultView.postDelayed(new Runnable() {

			@Override
			public void run() {
				kjResultView.startOut();
			}
		}, 2000);
	}

	@Override
	public void finish() {
		// Both closing paths end here, so the caller always sees result 99.
		setResult(99);
		super.finish();
	}
}

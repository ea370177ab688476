/*
 * Plays a dice-rolling animation for one draw result passed in the launching Intent, then closes
 * itself. onCreate reads the extras, loads a sound, binds and hides the views, and builds the
 * animations. onResume starts a chain in which each animation's end listener starts the next: the
 * title fades in, the dice wrap drops while its shadow grows, it shakes while the sound plays, the
 * three faces are set, and it lifts while the shadow shrinks. The result is then shown and the
 * screen finishes one second later. Separately, onStart requests a dealer image, with a bundled
 * drawable as fallback.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GetHgPicTool;
import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;
import com.cysabex.widget.betgpc.kuai3.bean.Kuai3HgBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.image.ImageTool;

import java.util.List;

public class Kuai3KjAnimationUI extends BaseUI {
	private TextView mBotomTitle;
	private View mBtnClose;
	private RotateAnimation mClose_Ra;
	private View mDicewrap_Shadow;
	private View mDicewrap;
	private View mKj_Container;

	private Animation mDicewrap_Ta_down;
	private Animation mDicewrap_Ta_up;
	private Animation mDicewrap_Shake;

	private ScaleAnimation mDicewrap_Shadow_Sa_Zoomin;
	private ScaleAnimation mDicewrap_Shadow_Sa_Zoomout;

	private AlphaAnimation mBottom_Aa;

	private TextView mKj_Qihao;

	private TextView mKj_Result;
	private TextView mHzValue;

	private TextView mDiceDownLeft;
	private TextView mDiceDownRight;
	private TextView mDiceUp;
	private View mDicewrapContainer;

	//表示结果
	private String[] mResults;

	/**
	 * Issue number from the "lastTermSimString" extra, used in the title and issue texts.
	 */
	private String mShowIssueNo;

	private SoundPool mSoundPool;
	private int mSoundId;
	/**
	 * Drawable ids of the three drawn faces, picked from dices; stays null when initView's check
	 * fails, and then the dice keep their layout backgrounds.
	 */
	private int[] selects;
	private int[] dices;

	private GpcBetInfoBean gpcBetInfoBean;
	//开奖动画界面荷官图片
	private ImageView hg_img;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView, which reads mShowIssueNo and mResults.
		getIntents();
		initSound();

		initView();
		initClickListener();
		initAnims();
	}

	private void initView() {
		setContentView(R.layout.betgpc_k3_kj_ui);

		mBtnClose = findViewById(R.id.btn_close);
		mKj_Container = findViewById(R.id.kj_container);
		mDicewrapContainer = findViewById(R.id.dicewrap_container);

		mKj_Qihao = (TextView) findViewById(R.id.kj_qihao);
		mKj_Result = (TextView) findViewById(R.id.kj_result);

		mDicewrap_Shadow = findViewById(R.id.dicewrap_shadow);
		mDicewrap = findViewById(R.id.dicewrap);

		mDiceUp = (TextView) findViewById(R.id.kj_dice_up);
		mDiceDownLeft = (TextView) findViewById(R.id.kj_dice_down_left);
		mDiceDownRight = (TextView) findViewById(R.id.kj_dice_down_right);

		mHzValue = (TextView) findViewById(R.id.hz_value);
		mBotomTitle = (TextView) findViewById(R.id.bottom_title);
		hg_img = (ImageView) findViewById(R.id.hg_img);

		//填充数据
		 dices = new int[]{R.drawable.betgpc_k3_dice_1,R.drawable.betgpc_k3_dice_2,R.drawable.betgpc_k3_dice_3,R.drawable.betgpc_k3_dice_4,R.drawable.betgpc_k3_dice_5,R.drawable.betgpc_k3_dice_6};

		// Needs a non-empty issue number and exactly three results, each parsing to an integer
		// from 1 to 6, since value minus one indexes dices. For results "2","5","6" the text is "2
		// 5 6", the sum label is "13点", and selects holds dices[1], dices[4] and dices[5].
		if (StringTool.isNotNull(mShowIssueNo) && mResults.length == 3) {
			mBotomTitle.setText(mShowIssueNo + "期正在开奖");
			mKj_Qihao.setText(mShowIssueNo + "期");
			mKj_Result.setText(mResults[0].trim() + " " + mResults[1].trim() + " " + mResults[2].trim());
			int no1 = Integer.parseInt(mResults[0].trim());
			int no2 = Integer.parseInt(mResults[1].trim());
			int no3 = Integer.parseInt(mResults[2].trim());
			mHzValue.setText((no1+no2+no3)+"点");
			selects = new int[3];
			selects[0] = dices[no1-1];
			selects[1] = dices[no2-1];
			selects[2] = dices[no3-1];
		}

		// Everything starts hidden so onResume and the animation listeners can reveal it in order.
		mBotomTitle.setVisibility(View.INVISIBLE);
		mKj_Container.setVisibility(View.INVISIBLE);
		mHzValue.setVisibility(View.INVISIBLE);
		mDicewrap_Shadow.setVisibility(View.INVISIBLE);
		mDicewrap.setVisibility(View.INVISIBLE);
	}

	private void initClickListener() {
		mBtnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initSound() {
		// Only one stream at a time. load runs asynchronously, and the returned id is played
		// later, when the shake starts.
		mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		mSoundId = mSoundPool.load(context, R.raw.k3dicemusic, 1);
	}

	private void getIntents() {
		Intent intent = getIntent();

		// Supplies the lotteryId for the dealer image request.
		gpcBetInfoBean = (GpcBetInfoBean) intent.getSerializableExtra("gpcBetInfoBean");

		mShowIssueNo = intent.getStringExtra("lastTermSimString");
		mResults = intent.getStringArrayExtra("kj_result");
	}


	@Override
	public void onStart() {
		super.onStart();
		// onStart runs on every return to the foreground, so the image is requested again each
		// time.
		getHgImage();

	}


	private GetHgPicTool getHgPicTool;
	public void getHgImage() {

		// Created lazily and reused across later onStart calls.
		if (getHgPicTool == null) {
			getHgPicTool = new GetHgPicTool();
		}
		// Only the first entry's picUrl is loaded; a null bitmap or a failed request shows the
		// bundled image, and an empty list leaves hg_img as it is.
		getHgPicTool.getHgPic(this, netConnect,gpcBetInfoBean.lotteryId,"1","2",new GetHgPicTool.GetK3HgImgCallback() {
			@Override
			public void getK3HgData(Kuai3HgBean k3HgData) {
				List<Kuai3HgBean.HgBean> hgData = k3HgData.resp;
				if (hgData != null && hgData.size() != 0) {
					Kuai3HgBean.HgBean hgBean = hgData.get(0);
					String picUrl = hgBean.getPicUrl();
					ImageTool.loadSDBitmap(Kuai3KjAnimationUI.this, picUrl, new ImageTool.SDCImageCallback() {
						public void imageLoad(Bitmap bitmap) {
							Log.d("yy", "开奖动画界面获取到荷官图片是否为null:" + (bitmap == null));
							if (bitmap != null) {
								hg_img.setImageBitmap(bitmap);
							} else {
								hg_img.setImageResource(R.drawable.betgpc_k3_hg_img);
							}
						}
					});
				}
			}

			@Override
			public void getK3HgDataFail() {
				Log.d("yy", "开奖动画界面获取荷官bean失败");
				hg_img.setImageResource(R.drawable.betgpc_k3_hg_img);
			}
		});
	}

	private void initAnims() {
		// 2500 ms fade of the bottom title; its end makes the dice wrap visible and starts the
		// drop.
		mBottom_Aa = new AlphaAnimation(0, 1);
		mBottom_Aa.setDuration(2500);
		mBottom_Aa.setAnimationListener(new SimpleAnimListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				mDicewrap.setVisibility(View.VISIBLE);
				mDicewrap.startAnimation(mDicewrap_Ta_down);
			}
		});

		// Grows the shadow from nothing to full size about its center over 800 ms; it is started
		// when the drop starts, so both run together.
		mDicewrap_Shadow_Sa_Zoomout = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mDicewrap_Shadow_Sa_Zoomout.setDuration(800);
		mDicewrap_Shadow_Sa_Zoomout.setAnimationListener(new SimpleAnimListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				mDicewrap_Shadow.setVisibility(View.VISIBLE);
			}
		});

		// Reverse of the grow, started together with the lift; its end hides the shadow again.
		mDicewrap_Shadow_Sa_Zoomin = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mDicewrap_Shadow_Sa_Zoomin.setDuration(800);
		mDicewrap_Shadow_Sa_Zoomin.setAnimationListener(new SimpleAnimListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				mDicewrap_Shadow.setVisibility(View.INVISIBLE);
			}
		});

		mDicewrap_Ta_down = AnimationUtils.loadAnimation(this, R.anim.betgpc_k3_dicewrap_in);
		// Drop start triggers the shadow growth; drop end starts the shake on the container.
		mDicewrap_Ta_down.setAnimationListener(new SimpleAnimListener(){

			@Override
			public void onAnimationStart(Animation animation) {
				mDicewrap_Shadow.startAnimation(mDicewrap_Shadow_Sa_Zoomout);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mDicewrapContainer.startAnimation(mDicewrap_Shake);
			}
		});

		mDicewrap_Ta_up = AnimationUtils.loadAnimation(this, R.anim.betgpc_k3_dicewrap_out);
		// Lift end shows the result views, hides the dice wrap, changes the title to the result
		// text and schedules the close.
		mDicewrap_Ta_up.setAnimationListener(new SimpleAnimListener(){

			@Override
			public void onAnimationStart(Animation animation) {
				mDicewrap_Shadow.startAnimation(mDicewrap_Shadow_Sa_Zoomin);
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				mKj_Container.setVisibility(View.VISIBLE);
				mHzValue.setVisibility(View.VISIBLE);
				mDicewrap.setVisibility(View.INVISIBLE);
				mBotomTitle.setText(mShowIssueNo+"期开奖结果");
				// Sleeping on a worker thread keeps the UI thread free; finish is posted back with
				// runOnUiThread.
				new Thread(){
					@Override
					public void run() {
						SystemClock.sleep(1000);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						});
					};
				}.start();
			}
		});
		// Shake listener: sound while shaking, then faces and lift.
		mDicewrap_Shake = AnimationUtils.loadAnimation(this, R.anim.betgpc_k3_kj_shake);
		mDicewrap_Shake.setAnimationListener(new SimpleAnimListener(){
			// Holds the stream id returned by play so the end callback stops that same stream.
			private int mStreamId;
			@Override
			public void onAnimationStart(Animation animation) {
				// Full volume on both channels, priority 0, no loop, normal rate: plays once.
				mStreamId = mSoundPool.play(mSoundId, 1, 1, 0, 0, 1);
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				mSoundPool.stop(mStreamId);
				// 800 ms pause after the shake before the faces change and the lift begins.
				new Thread(){
					@Override
					public void run() {
						SystemClock.sleep(800);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// Skipped when initView did not fill selects, so the faces are not
								// changed.
								if (selects!=null && selects.length==3) {
									mDiceUp.setBackgroundResource(selects[0]);
									mDiceDownLeft.setBackgroundResource(selects[1]);
									mDiceDownRight.setBackgroundResource(selects[2]);
								}

								// The lift begins even when the faces were not set.
								mDicewrap.startAnimation(mDicewrap_Ta_up);
							}
						});
					};
				}.start();

			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Made visible just before the fade so it is seen; since onResume runs on each resume, the
		// whole chain restarts each time.
		mBotomTitle.setVisibility(View.VISIBLE);
		mBotomTitle.startAnimation(mBottom_Aa);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops every animation in the chain, then frees the SoundPool and the base screen's
		// resources.
		mBottom_Aa.cancel();
		mDicewrap_Shadow_Sa_Zoomout.cancel();
		mDicewrap_Shadow_Sa_Zoomin.cancel();
		mDicewrap_Ta_down.cancel();
		mDicewrap_Ta_up.cancel();
		mDicewrap_Shake.cancel();
		mSoundPool.release();
		releaseBase();
	}


	/**
	 * No-op listener, so each anonymous subclass overrides only the callbacks it needs.
	 */
	private class SimpleAnimListener implements Animation.AnimationListener{
		@Override
		public void onAnimationStart(Animation animation) {

		}
		@Override
		public void onAnimationEnd(Animation animation) {

		}
		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}

}

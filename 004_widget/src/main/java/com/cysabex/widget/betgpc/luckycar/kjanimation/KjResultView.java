/*
 * Shows a result panel made of a title line and three rows, and animates it in and out. setKjnum
 * stores the period string, the three values and a callback, then fills each row's label and two
 * images, looking the images up by resource name. startIn fades the title in, then slides the rows
 * in from the right one after another. startOut fades the title out and slides the rows off to the
 * left. Both steps are driven by delayed Handler messages. The listener on the third row's
 * animation reports the end of each step through TextOutCallback.
 */
package com.cysabex.widget.betgpc.luckycar.kjanimation;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.velteren.common.util.StringTool;

public class KjResultView extends LinearLayout {

	private Context context;
	private Resources resources;
	private String packageName;
	private int width;
	private View view;
	/**
	 * Indexed by row 0..2 like flyLinear; both arrays are rebuilt on every startIn/startOut call.
	 */
	private TranslateAnimation firstAnimationIn[] = new TranslateAnimation[3], firstAnimationOut[] = new TranslateAnimation[3];
	private AlphaAnimation textAlphaAnimationIn, textAlphaAnimationOut;
	private String kjStrings[] = { "冠军  ", "亚军  ", "季军  " };
	/**
	 * inTime is both the gap between row starts and each row's slide-in duration. outTime is only
	 * the gap between starts, since slide-out lasts 500 ms.
	 */
	private static final int inTime = 400, outTime = 50;
	private LinearLayout flyLinear[] = new LinearLayout[3];

	private TextView tvTest;

	interface TextOutCallback {
		public void afterTextIn();

		public void afterTextOut();
	}

	/**
	 * Message codes: 0-2 slide row what in, 3-5 slide row what out, 7 fades the title in, 8 fades
	 * it out; any other code does nothing.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// event_Flyin_first
			case 1:// event_Flyin_second
			case 2:// event_Flyin_third
				flyLinear[msg.what].setVisibility(View.VISIBLE);
				flyLinear[msg.what].startAnimation(firstAnimationIn[msg.what]);
				break;

			case 3:// event_Flyout_first
			case 4:// event_Flyout_second
			case 5:// event_Flyout_third
				// what % 3 maps codes 3, 4 and 5 to rows 0, 1 and 2, e.g. 4 % 3 = 1 is the second
				// row.
				flyLinear[msg.what % 3].startAnimation(firstAnimationOut[msg.what % 3]);
				break;
			case 7:// textIn
				tvTest.setVisibility(View.VISIBLE);
				tvTest.startAnimation(textAlphaAnimationIn);
				break;
			case 8:// textOut
				tvTest.setVisibility(View.VISIBLE);
				tvTest.startAnimation(textAlphaAnimationOut);
				break;

			default:
				break;
			}
		}
	};

	private void initAnimationsIn() {
		for (int i = 0; i < 3; i++) {
			// Starts the row offset by the full width to the right and ends at its laid-out place;
			// fill-after keeps it there.
			firstAnimationIn[i] = new TranslateAnimation(width, 0, 0, 0);
			firstAnimationIn[i].setFillAfter(true);
			firstAnimationIn[i].setDuration(inTime);
			firstAnimationIn[i].setInterpolator(new AccelerateInterpolator());
		}
		textAlphaAnimationIn = new AlphaAnimation(0, 1);
		textAlphaAnimationIn.setFillAfter(true);
		textAlphaAnimationIn.setDuration(500);
		textAlphaAnimationIn.setInterpolator(new AccelerateInterpolator());

		// Only the third row gets a listener: it starts last, at 1200 ms, and ends at about 1600
		// ms, after the title fade (0-500 ms) and the other rows.
		firstAnimationIn[2].setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				if (textOutCallback != null)
					textOutCallback.afterTextIn();
			}
		});
	}

	private void initAnimationsOut() {
		for (int i = 0; i < 3; i++) {
			// Moves the row from its place to one width left; fill-after keeps it off to the left
			// once done.
			firstAnimationOut[i] = new TranslateAnimation(0, -width, 0, 0);
			firstAnimationOut[i].setFillAfter(true);
			firstAnimationOut[i].setDuration(500);
			firstAnimationOut[i].setInterpolator(new AccelerateInterpolator());
		}
		textAlphaAnimationOut = new AlphaAnimation(1, 0);
		textAlphaAnimationOut.setFillAfter(true);
		textAlphaAnimationOut.setDuration(500);
		textAlphaAnimationOut.setInterpolator(new AccelerateInterpolator());

		// The third row starts at 200 ms and ends at about 700 ms, the latest of all out
		// animations, so afterTextOut fires once everything has left.
		firstAnimationOut[2].setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				if (textOutCallback != null) {
					textOutCallback.afterTextOut();
				}
			}
		});
	}

	public KjResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.resources = this.context.getResources();
		this.packageName = this.context.getPackageName();
		// The cast throws ClassCastException if the view is inflated with a non-Activity context;
		// the first element of the returned array is used as the slide distance.
		width = GpcUtil.getScrParams((Activity) context)[0];
		initViews();
	}

	/**
	 * 开始进入动画
	 */
	public void startIn() {
		initAnimationsIn();
		// Title fade starts at once; rows follow at 400, 800 and 1200 ms.
		handler.sendEmptyMessage(7);
		handler.sendEmptyMessageDelayed(0, inTime);
		handler.sendEmptyMessageDelayed(1, inTime * 2);
		handler.sendEmptyMessageDelayed(2, inTime * 3);

	}

	/**
	 * 开始离开动画
	 */
	public void startOut() {
		// Runs before the out messages are queued, so a row whose delayed fly-in never ran is
		// still visible while it slides out.
		for (LinearLayout ll : flyLinear) {
			// Rows that have not flown in are shown, so each one still has something to slide out.
			if (ll.getVisibility() == View.INVISIBLE)
				ll.setVisibility(View.VISIBLE);
		}
		initAnimationsOut();
		// Title fade at 50 ms; rows at 100, 150 and 200 ms.
		handler.sendEmptyMessageDelayed(8, outTime);
		handler.sendEmptyMessageDelayed(3, outTime * 2);
		handler.sendEmptyMessageDelayed(4, outTime * 3);
		handler.sendEmptyMessageDelayed(5, outTime * 4);
	}

	private String kjnum[], qihaoString;
	private TextOutCallback textOutCallback;

	private void initResult() {
		// Needs at least three values and a non-empty period string, otherwise the panel keeps its
		// current content.
		if (kjnum == null || kjnum.length < 3 || !StringTool.isNotNull(qihaoString)) {
			return;
		}
		tvTest.setText(qihaoString + "期   比赛结果");
		for (int i = 0; i < 3; i++) {
			// An empty value skips only its own row, which keeps its earlier text and images.
			if (!StringTool.isNotNull(kjnum[i]))
				continue;
			// Drawable name is built from the value, e.g. value "7" gives
			// "betgpc_luckycar_kjcaricon_7"; getIdentifier returns 0 when no such drawable exists.
			int id = resources.getIdentifier("betgpc_luckycar_kjcaricon_" + kjnum[i], "drawable", packageName);
			// Row index i + 1 picks the order image 1, 2 or 3.
			int id1 = resources.getIdentifier("betgpc_luckycar_kjresult_" + (i + 1), "drawable", packageName);
			String text = kjStrings[i] + kjnum[i];
			((TextView) flyLinear[i].findViewById(R.id.tvText)).setText(text);
			((ImageView) flyLinear[i].findViewById(R.id.ivCarIcon)).setImageResource(id);
			((ImageView) flyLinear[i].findViewById(R.id.ivOrder)).setImageResource(id1);
		}
	}

	/**
	 * The callback is replaced on every call and is read by both listeners, so call this before
	 * startIn to be notified.
	 */
	public void setKjnum(String qihaoString, String[] kjnum, TextOutCallback textOutCallback) {
		this.qihaoString = qihaoString;
		this.kjnum = kjnum;
		this.textOutCallback = textOutCallback;
		initResult();
	}

	private void initViews() {
		// Inflated with no parent, so the layout root's own params are ignored and MATCH_PARENT is
		// applied on addView.
		view = LayoutInflater.from(context).inflate(R.layout.betgpc_luckycar_kjresults, null);
		flyLinear[0] = (LinearLayout) view.findViewById(R.id.firstLinear);
		flyLinear[1] = (LinearLayout) view.findViewById(R.id.secondLinear);
		flyLinear[2] = (LinearLayout) view.findViewById(R.id.thirdLinear);
		tvTest = (TextView) view.findViewById(R.id.tvTest);
		addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

}

/*
 * Shows one of two faces, front or reverse, and turns between them with one shared
 * Rotate3dAnimation about the layout's centre. curDegree holds the accumulated turn, and
 * showViewByDegree keeps only the face that angle selects attached. A horizontal drag turns 180
 * degrees per layout width and snaps to the nearer face on release; flipToFrontView and
 * flipToReverseView animate a turn and swap faces halfway. The listener hears only real face
 * changes.
 */
package com.cysabex.widget.betjc.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * 利用两个FrameLayout实现翻转的布局控件
 * 
 */
public class FlipLayout extends FrameLayout {
	/**
	 * 翻转控件当前的正面
	 */
	public final static int CURRENT_FACE_FRONT = 291;
	public final static int CURRENT_FACE_BACK = 292;

	private View mFrontView;
	private View mReverseView;
	boolean firstFlipReverseView=false;

	/**
	 * 是否使能翻转
	 */
	private boolean flipEnabled = true;

	/**
	 * 翻转监听回调接口
	 * 
	 * 
	 */
	public static interface OnFlipChangedListener {
		void onFlipChanged(int currentFace);
	}

	private OnFlipChangedListener mOnFlipChangedListener;
	private Rotate3dAnimation mRotate3dAnimation;

	private int mPreFace = CURRENT_FACE_FRONT;
	private float preX = 0f;
	/**
	 * Accumulated turn in degrees; it may go negative or past 360, so readers normalise it with
	 * parseDegree.
	 */
	private float curDegree = 0f;
	/**
	 * Degrees per millisecond: a 180-degree turn at 0.3 lasts 600 ms.
	 */
	private float rotateSpeed = 0.3f;

	private boolean isAnimating = false;

	public FlipLayout(Context context) {
		super(context);
		init();
	}

	public FlipLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FlipLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * add the front view and the reverse view while construct
	 */
	private void init() {
		// After both placeholder faces are added, showViewByDegree detaches the one not facing; at
		// 0 degrees that is the reverse. Exceptions are printed and swallowed.
		try {
			checkChildCount();
			removeAllViews();
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mFrontView = new FrameLayout(getContext());
			mFrontView.setBackgroundColor(Color.TRANSPARENT);
			mReverseView = new FrameLayout(getContext());
			mReverseView.setBackgroundColor(Color.TRANSPARENT);
			addView(mFrontView, lp);
			addView(mReverseView, lp);
			initRotate3dAnim();
			showViewByDegree();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void checkChildCount() {
		// Adding a third child throws; addView runs this check before each add.
		if (getChildCount() >= 2) {
			throw new IllegalStateException(
					"FlipLayout can't have more than 2 children");
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		checkChildCount();
		super.addView(child, index, params);
	}

	public void setFrontView(View v) {
		// showViewByDegree re-attaches only the face the current angle selects, so the new view
		// appears only while its side faces out.
		removeAllViews();
		mFrontView = v;
		showViewByDegree();
	}

	public void setReverseView(View v) {
		removeAllViews();
		mReverseView = v;
		showViewByDegree();
	}

	/**
	 * 移除正面view.
	 * 
	 */
	protected void removeFrontView() {
		if (mFrontView != null)
			removeView(mFrontView);
	}

	protected void removeReverseView() {
		if (mReverseView != null)
			removeView(mReverseView);
	}

	public long flipToFrontView(boolean smooth, boolean reverse) {
		if (isAnimating)
			return -1;

		float toDg = 0;
		if (curDegree >= 0 && curDegree <= 90) {
			toDg = 0;
		} else {
			toDg = 360;
		}

		// Turning the other way: target 0 becomes -360 and 360 becomes 0.
		if (reverse) { 
			toDg -= 360;
		}

		Animation anim = getRotate3dAnim(toDg);
		long duration = 0;
		if (smooth) {
			// From 180 to 360 at speed 0.3 this is 600 ms; without smooth it is 0, an instant
			// turn.
			duration = (long) (Math.abs(toDg - curDegree) / rotateSpeed);
		}
		anim.setDuration(duration);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				showViewByDegree();
			}
		}, anim.getDuration() / 2);
		// The animation has already taken curDegree as its start, so it can now hold the resting
		// angle that the delayed showViewByDegree and the callback read.
		curDegree = 0;
		isAnimating = true;
		startAnimation(anim);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				isAnimating = false;
			}
		}, anim.getDuration());
		flipChangedCallback();
		return duration;
	}

	public long flipToReverseView(boolean smooth, boolean reverse) {
		if (isAnimating)
			return -1;

		float toDg = 0;
		toDg = 180;
		if (reverse) {
			toDg -= 360;
		}

		Animation anim = getRotate3dAnim(toDg);
		long duration = 0;
		if (smooth) {
			duration = (long) (Math.abs(toDg - curDegree) / rotateSpeed);
		}
		anim.setDuration(duration);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				showViewByDegree();
			}
		}, anim.getDuration() / 2);
		curDegree = 180;
		isAnimating = true;
		startAnimation(anim);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				isAnimating = false;
			}
		}, anim.getDuration());

		flipChangedCallback();
		return duration;
	}

	public View getFrontView() {
		return mFrontView;
	}

	public View getReverseView() {
		return mReverseView;
	}

	private float parseDegree(float degree) {
		// Maps any angle onto 0 to 360: 450 gives 90, -90 gives 270, and -360 gives 360 rather
		// than 0, hence the checks that include 360.
		float parseDegree = Math.abs(degree) % 360;
		if (degree < 0) {
			parseDegree = 360 - parseDegree;
		}
		return parseDegree;
	}

	public void showViewByDegree() {
		float parseDegree = parseDegree(curDegree);
		if ((parseDegree >= 0 && parseDegree < 90)
				|| (parseDegree > 270 && parseDegree <= 360)) {
			removeReverseView();
			if (mFrontView.getParent() != this)
				addView(mFrontView);
		} else {
			removeFrontView();
			if (mReverseView.getParent() != this) {
				addView(mReverseView);
				// Each time the reverse face is attached again it is pre-turned 180 degrees.
				flipReverseView();
			}

		}
	}

	/**
	 * rotate to the 3d axis by the center of the <code>v</code>
	 * 
	 * @param v
	 *            the view that animate
	 */
	private void autoRotate(View v) {

		// After normalising, snaps to the nearer face: 45 goes to 0, 100 to 180, 300 to 360, and
		// at speed 0.3 the last takes 200 ms. curDegree takes the target at once, not when the
		// animation ends.
		curDegree = parseDegree(curDegree);

		float toDg = 0;
		if (curDegree >= 0 && curDegree <= 90) {
			toDg = 0;
		} else if (curDegree >= 90 && curDegree <= 180) {
			toDg = 180;
		} else if (curDegree >= 180 && curDegree <= 270) {
			toDg = 180;
		} else {
			toDg = 360;
		}

		Animation anim = getRotate3dAnim(toDg);
		anim.setDuration((long) (Math.abs(toDg - curDegree) / rotateSpeed));
		v.startAnimation(anim);
		curDegree = toDg;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (!flipEnabled)
			return super.onTouchEvent(event);

		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			preX = event.getX();
			break;

		case MotionEvent.ACTION_MOVE:

			float curX = event.getX();
			float distance = (curX - preX);

			// One full width is 180 degrees: 100 pixels on a 400-pixel layout adds 45.
			float toDegrees = distance / getWidth() * 180;

			Rotate3dAnimation anim = getRotate3dAnim(curDegree + toDegrees);
			anim.setDuration(0);
			startAnimation(anim);
			curDegree += toDegrees;
			// Moving the anchor makes each move add only the distance since the last event,
			// applied by a zero-duration animation.
			preX = curX;
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			autoRotate(this);
			preX = 0;
			flipChangedCallback();
			break;
		}
		// Runs after every event so the face swaps as a drag crosses 90 or 270.
		showViewByDegree();

		return true;
	}

	public int getCurrentFace() {
		float curDg = parseDegree(curDegree);
		// Front for normalised angles from 0 to 90 or 270 to 360 inclusive, back otherwise.
		if ((curDg >= 0 && curDg <= 90) || (curDg >= 270 && curDg <= 360)) {
			return CURRENT_FACE_FRONT;
		} else {
			return CURRENT_FACE_BACK;
		}
	}

	private void flipReverseView() {
		// A zero-duration 0-to-180 turn with fill-after holds the reverse face half turned while
		// attached.
		Rotate3dAnimation anim = new Rotate3dAnimation(0, 180, getWidth() / 2,
				getHeight() / 2, 0, false);
		anim.setFillAfter(true);
		anim.setDuration(0);
		mReverseView.startAnimation(anim);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		showViewByDegree();
		// 背面view的翻转需要有效宽高，首次得到尺寸后再翻转一次，避免背面内容显示为反向
		if(getWidth()>0&&getHeight()>0&&!firstFlipReverseView){
			firstFlipReverseView=true;
			flipReverseView();
		}
	}

	private void initRotate3dAnim() {
		mRotate3dAnimation = new Rotate3dAnimation(curDegree, 0f, getWidth()/2,
				getHeight()/2, 0f, false);
		mRotate3dAnimation.setFillAfter(true);
	}

	/**
	 * One instance is reused and reset each call; its start is the current curDegree, so callers
	 * fetch it before changing curDegree. The centre is refreshed because the size is still 0 at
	 * construction.
	 */
	private Rotate3dAnimation getRotate3dAnim(float toDgree) {
		int deepth_z = 0;
		if (mRotate3dAnimation == null) {
			initRotate3dAnim();
		}
		mRotate3dAnimation.setFromDegrees(curDegree);
		mRotate3dAnimation.setToDegrees(toDgree);
		mRotate3dAnimation.setCenterX(getWidth() / 2);
		mRotate3dAnimation.setCenterY(getHeight() / 2);
		mRotate3dAnimation.setDepthZ(deepth_z);
		mRotate3dAnimation.reset();
		return mRotate3dAnimation;
	}

	private void flipChangedCallback() {
		// Fires only when the face differs from the last one recorded, and mPreFace is recorded
		// only while a listener is set.
		if (mOnFlipChangedListener != null) {
			int curFace = getCurrentFace();
			if (mPreFace != curFace) {
				mOnFlipChangedListener.onFlipChanged(curFace);
			}
			mPreFace = curFace;
		}
	}

	public void setOnFlipChangedListener(
			OnFlipChangedListener mOnFlipChangedListener) {
		this.mOnFlipChangedListener = mOnFlipChangedListener;
	}

	public boolean isFlipEnabled() {
		return flipEnabled;
	}

	/**
	 * 是否使能触摸翻转
	 * 
	 * @param flipEnabled
	 */
	public void setFlipEnabled(boolean flipEnabled) {
		this.flipEnabled = flipEnabled;
	}

	public float getRotateSpeed() {
		return rotateSpeed;
	}

	/**
	 * 设置翻转动画速度
	 * 
	 * @param rotateSpeed
	 */
	public void setRotateSpeed(float rotateSpeed) {
		this.rotateSpeed = rotateSpeed;
	}

}

package com.garreno.android.ui.kjgg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class FlashListView extends ListView {
	private Context context;
	/** 是否处于下拉状态 **/
	public boolean toDown = false;
	/** 是否开始下拉状 **/
	public boolean toDowning = false;
	/** 拉动的具体距离 **/
	public int moveY;
	/** 当前第一个可见元素 **/
	public int firstPos;
	/** 可刷新的下拉高度 **/
	public final int isFlashHeight = 160;
	GestureDetector gestureDetector;

	public FlashListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(listener);
		this.context = context;
	}

	public FlashListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(listener);
		this.context = context;
	}

	public FlashListView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(listener);
		this.context = context;
	}

	public void setToDown(boolean td, boolean tding) {
		toDown = td;
		toDowning = tding;
	}

	public void resetListView() {
		toDown = false;
		toDowning = false;
		moveY = 0;
	}

	GestureDetector.OnGestureListener listener = new GestureDetector.OnGestureListener() {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			firstPos = getFirstVisiblePosition();
			View firstView = FlashListView.this.getChildAt(firstPos);
			float y_move = e2.getY() - e1.getY();
			if (firstPos == 0 && firstView != null && y_move > 10) {
				if (y_move > isFlashHeight) {
					setToDown(true, false);
				} else if (y_move < isFlashHeight && y_move > 10) {
					setToDown(false, true);
				} else {
					setToDown(false, false);
				}
				// The cast happens before the division, so a 201.7-pixel drag becomes 201 and then
				// 100.
				moveY = (int) y_move / 2;
				return true;
			}
			if (firstPos == 0 && firstView != null) {
				resetListView();
			}
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		// The detector's result is ignored, so the list still scrolls normally while the drag is
		// being tracked.
		return super.dispatchTouchEvent(ev);
	}
}

/*
 * A ListView with the same first-move direction locking as AdjustIndicatorExpandableListView, plus
 * a scroll callback that tells a listener whether an indicator should show. The indicator hides
 * only when row 0 is first and its top sits below the list's top edge; every other scroll position
 * shows it.
 */
package com.cysabex.widget.matchcenter.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class AdjustIndicatorListView extends ListView implements AbsListView.OnScrollListener {

  /**
   * IDLE, STANDBY on down, MOVING on the first move, then locked to VERTICAL or HORIZONTAL until
   * the gesture ends.
   */
  private int touchStatus;
  private final static int IDLE = -1;
  private final static int STANDBY = 0;
  private final static int MOVING = 1;
  private final static int VERTICAL = 2;
  private final static int HORIZONTAL = 3;

  private MotionPack motionPack;
  private OnGroupIndicatorShowListener onGroupIndicatorShowListener;

  public interface OnGroupIndicatorShowListener {
    public void OnGroupIndicatorShow(boolean show);
  }

  public AdjustIndicatorListView(Context context) {
    super(context);
    initAttr();
  }

  public AdjustIndicatorListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttr();
  }

  public AdjustIndicatorListView(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    initAttr();
  }

  private void initAttr() {
    touchStatus = IDLE;
    motionPack = new MotionPack();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {

    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN : {
        motionPack.startX = event.getRawX();
        motionPack.startY = event.getRawY();
        touchStatus = STANDBY;
        break;
      }
      case MotionEvent.ACTION_MOVE : {
        motionPack.endX = event.getRawX();
        motionPack.endY = event.getRawY();
        // Direction is decided once per gesture; later moves do not reclassify it.
        if (touchStatus == STANDBY) {
          touchStatus = MOVING;
        }
        break;
      }
      case MotionEvent.ACTION_UP : {
        touchStatus = IDLE;
        break;
      }
      default : {
        touchStatus = IDLE;
        break;
      }
    }

    if (touchStatus == MOVING) {
      float offsetMotionX = motionPack.endX - motionPack.startX;
      float offsetMotionY = motionPack.endY - motionPack.startY;

      float offsetMotionXAbs = Math.abs(offsetMotionX);
      float offsetMotionYAbs = Math.abs(offsetMotionY);
      // Ties are horizontal, so a first move with dx and dy both 0 is passed on to child views.
      if (offsetMotionXAbs >= offsetMotionYAbs) {
        touchStatus = HORIZONTAL;
      } else {
        touchStatus = VERTICAL;
      }
    }
    // 竖直滑动时拦截，水平滑动时交给子视图
    return touchStatus == VERTICAL ? true : (touchStatus == HORIZONTAL ? false : super.onInterceptTouchEvent(event));
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    boolean indicatorShow = true;

    // For example, first row 0 with top 12 hides the indicator; a top of 0 or -20, or any first
    // row other than 0, shows it. With no child views it shows.
    if (firstVisibleItem != 0) {
      indicatorShow = true;
    } else {
      if (getChildAt(firstVisibleItem) != null) {
        if (getChildAt(firstVisibleItem).getTop() > 0) {
          indicatorShow = false;
        } else {
          indicatorShow = true;
        }
      } else {
        indicatorShow = true;
      }
    }

    if (getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() > 0) {
      indicatorShow = false;
    }

    if (onGroupIndicatorShowListener != null) {
      onGroupIndicatorShowListener.OnGroupIndicatorShow(indicatorShow);
    }
  }

  private class MotionPack {
    public float startX;
    public float endX;
    public float startY;
    public float endY;
  }

  /**
   * Installs this view as its own scroll listener, replacing any earlier one, so the listener is
   * only called after this is set.
   */
  public void setOnGroupIndicatorShowListener(OnGroupIndicatorShowListener onGroupIndicatorShowListener) {
    this.setOnScrollListener(this);
    this.onGroupIndicatorShowListener = onGroupIndicatorShowListener;
  }
}

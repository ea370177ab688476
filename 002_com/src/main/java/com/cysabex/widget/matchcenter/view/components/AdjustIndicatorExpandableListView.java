/*
 * An ExpandableListView that picks a direction for each touch gesture from its first move. Once a
 * listener is set, it also reports on each scroll whether a pinned group indicator should show and
 * for which group. onInterceptTouchEvent keeps touchStatus and the MotionPack start and end points
 * across the events of one gesture. It intercepts vertical drags and leaves horizontal ones to
 * child views. onScroll compares the packed types of the first two visible rows, together with
 * indicatorHeight, to decide visibility.
 */
package com.cysabex.widget.matchcenter.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class AdjustIndicatorExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

  /**
   * IDLE, then STANDBY on down, MOVING on the first move, then VERTICAL or HORIZONTAL; the
   * direction holds until up or any other action.
   */
  private int touchStatus;
  private final static int IDLE = -1;
  private final static int STANDBY = 0;
  private final static int MOVING = 1;
  private final static int VERTICAL = 2;
  private final static int HORIZONTAL = 3;

  private MotionPack motionPack;
  private OnGroupIndicatorShowListener onGroupIndicatorShowListener;
  private int indicatorHeight;

  /**
   * 监听 如果需要Indicator，则需要传入Indicator的高度 如果没有则为-1
   *
   */
  public interface OnGroupIndicatorShowListener {
    public void OnGroupIndicatorShow(boolean show, int groupPosition);
  }

  public AdjustIndicatorExpandableListView(Context context) {
    super(context);
    initAttr();
  }

  public AdjustIndicatorExpandableListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttr();
  }

  public AdjustIndicatorExpandableListView(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    initAttr();
  }

  private void initAttr() {
    touchStatus = IDLE;
    motionPack = new MotionPack();
    indicatorHeight = -1;
  }

  public void setIndicatorHeight(int height) {
    indicatorHeight = height;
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
        // Only the first move after a down is classified; later moves update endX and endY but
        // keep the earlier direction.
        if (touchStatus == STANDBY) {
          touchStatus = MOVING;
        }
        break;
      }
      case MotionEvent.ACTION_UP : {
        touchStatus = IDLE;
        break;
      }
      // getAction is not masked, so cancel and multi-pointer actions land here and reset the
      // gesture.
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
      // Ties count as horizontal: a first move of dx 6, dy 6 is left to child views, while dx 3,
      // dy 10 is intercepted by the list.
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
    // Packed positions of the first two visible rows; groupId is the first row's group and is what
    // the listener receives.
    long posi = getExpandableListPosition(firstVisibleItem);
    int groupId = ExpandableListView.getPackedPositionGroup(posi);
    int mFirstVisibleItemType = ExpandableListView.getPackedPositionType(posi);
    long posiNext = getExpandableListPosition(firstVisibleItem + 1);
    int mTopCurrFirstVisibleItemType = ExpandableListView.getPackedPositionType(posiNext);

    boolean indicatorShow = true;

    // No indicator when the top row has no group or child type, such as a list header, or when a
    // group follows such a row.
    if (mFirstVisibleItemType == ExpandableListView.PACKED_POSITION_TYPE_NULL && mTopCurrFirstVisibleItemType == ExpandableListView.PACKED_POSITION_TYPE_NULL
        || (mFirstVisibleItemType == ExpandableListView.PACKED_POSITION_TYPE_NULL
            && mTopCurrFirstVisibleItemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP)) {
      indicatorShow = false;
    } else if (mFirstVisibleItemType == ExpandableListView.PACKED_POSITION_TYPE_CHILD
        && mTopCurrFirstVisibleItemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
      // A child followed by a group means the next group is about to reach the top. With
      // indicatorHeight 40, a first-row bottom of 30 hides the indicator and 45 keeps it.
      if (indicatorHeight != -1) {
        // 子视图下标相对于第一个可见项，而不是适配器位置
        if (getChildAt(0) == null) {
          indicatorShow = false;
        } else if (getChildAt(0).getBottom() < indicatorHeight) {
          indicatorShow = false;
        } else {
          indicatorShow = true;
        }
      } else {
        indicatorShow = false;
      }
    } else if (mFirstVisibleItemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP
        && mTopCurrFirstVisibleItemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
      // A group directly followed by another group has no visible children to pin a header over.
      indicatorShow = false;
    } else {
      indicatorShow = true;
    }

    // At the very top with a gap above the first row, nothing is scrolled under a header, so the
    // indicator hides whatever the branches above decided.
    if (getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() > 0) {
      indicatorShow = false;
    }

    if (onGroupIndicatorShowListener != null) {
      onGroupIndicatorShowListener.OnGroupIndicatorShow(indicatorShow, groupId);
    }
  }

  private class MotionPack {
    public float startX;
    public float endX;
    public float startY;
    public float endY;
  }

  /**
   * Registers this view as its own scroll listener, replacing any set before, so onScroll only
   * reports after this call.
   */
  public void setOnGroupIndicatorShowListener(OnGroupIndicatorShowListener onGroupIndicatorShowListener) {
    this.setOnScrollListener(this);
    this.onGroupIndicatorShowListener = onGroupIndicatorShowListener;
  }
}

/*
 * Vertical scroll container that sets the canMove flag of an attached PullDownScorllTouchLister,
 * so an outer pull-down is allowed only from the top of the scroll range. On each press it sets
 * canMove to whether the scroll offset is 0, and on lift it sets canMove back to true. With no
 * listener attached, it behaves as a plain ScrollView.
 */
package com.cysabex.widget.betgpc.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.cysabex.widget.betgpc.trend.PullDownScorllTouchLister;

import java.util.ArrayList;

public class CustomBallScroll2 extends ScrollView{
	private ArrayList<CustomBallPanel> listBallPanel=new ArrayList<CustomBallPanel>();
	private PullDownScorllTouchLister pullDownScorllTouchLister;
	public CustomBallScroll2(Context context) {
		super(context);
	}

	public CustomBallScroll2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomBallScroll2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 添加一个Observer到Observer列表中
	 */
	 public void addObserver(CustomBallPanel  obs){
		listBallPanel.add(obs);
	 }
	 
	 public void addPullDownScorllTouchLister(PullDownScorllTouchLister scorllTouchLister){
		 pullDownScorllTouchLister = scorllTouchLister;
	 }
	 
	 
	 /**
	  * 手指抬起时允许下拉
	  */
	 @Override
	 public boolean onTouchEvent(MotionEvent me) {
			 if (pullDownScorllTouchLister != null)
			 {
				 final int action = me.getAction();
			        switch ((action & MotionEvent.ACTION_MASK)) {
			        case MotionEvent.ACTION_UP:
			        	if (action == MotionEvent.ACTION_UP &&
						pullDownScorllTouchLister != null) {
			        		 pullDownScorllTouchLister.canMove = true;
						}
			            break;
			        default:
			            break;
			        }
			 }
		 // ScrollView still handles the event after the flag update, so scrolling is unaffected.
		 return super.onTouchEvent(me);
	 }
	 @Override
	 public boolean onInterceptTouchEvent(MotionEvent ev) {
		 // The superclass runs first so that normal drag detection still decides interception; the
		 // flag update is only a side effect.
		 final boolean result =  super.onInterceptTouchEvent(ev);
		 if (pullDownScorllTouchLister != null)
		 {
			 final int action = ev.getAction();
		        switch (action) {
		        case MotionEvent.ACTION_DOWN:
		        	// 只有滚动到顶部时才允许下拉
		        	pullDownScorllTouchLister.canMove = getScrollY() == 0;
		            break;
		        default:
		            break;
		        }
		 }
		 return result;
	 }
}

/*
 * Extends ScrollView to report the touch-down Y and reaching the bottom to an OnScrollListener.
 * After a finger lift, it polls the scroll offset every 100ms. While the offset keeps changing it
 * broadcasts a scrolling state, and once it is unchanged between polls it broadcasts stop, each
 * with the visible item range. Call setOnScrollDownlistener and init before touches or scrolling,
 * because both the listener and the child layout are used directly.
 */
package com.cysabex.widget.find.ui.control.content;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cysabex.widget.find.domain.content.ScrollStateBean;
import com.velteren.common.util.LocalLocalReceiverTool;

public class FindScrollView extends ScrollView {
	private OnScrollListener onScrollListener;
	private LinearLayout layoutSub;
	private String receiveAction;
	private int lastY = 0;
	private final int msgDelayTime = 100;//ms
	/**
	 * This count is subtracted from child indices, so reported positions start at the first list
	 * item.
	 */
	public int topChildCount = 0;//列表顶部的view个数
	public FindScrollView(Context context) {
		super(context);
    }
    public FindScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public FindScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			onScrollListener.onDownScrollView((int) ev.getY());
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_UP){
			actionUpHandler.sendMessageDelayed(actionUpHandler.obtainMessage(1), msgDelayTime);
		}
		return super.onTouchEvent(ev);
	}


	/**
	 * 判断是否滚动到底部</br>
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The bottom is reached when the view height plus the top offset covers the full content
		// height. This fires on every scroll change at the bottom, and the listener's own state
		// filters repeats.
		if(getHeight()+t>=computeVerticalScrollRange())
		{
			onScrollListener.onScrollToBottom();
		}
	}
	
	
	private Handler actionUpHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// An unchanged offset since the last poll means scrolling has stopped, so polling
			// ends.
			if(lastY == getScrollY()){
				ScrollStateBean bean = getBeanByScrollPosition(ScrollStateBean.SCROLL_STATE_STOP);
				LocalLocalReceiverTool.notifyegisMsg(getContext(), receiveAction, "scrollStateBean", bean);
			}else{
				actionUpHandler.sendMessageDelayed(actionUpHandler.obtainMessage(1), msgDelayTime);
				lastY = getScrollY();
				ScrollStateBean bean = getBeanByScrollPosition(ScrollStateBean.SCROLL_STATE_SCROLLING);
				LocalLocalReceiverTool.notifyegisMsg(getContext(), receiveAction, "scrollStateBean", bean);
			}
		}
	};
	
	
	public ScrollStateBean getBeanByScrollPosition(int state){
		ScrollStateBean bean = new ScrollStateBean(state);
		int screenStartY = getScrollY();
		int screenEndY = screenStartY + getHeight();
		int size = layoutSub.getChildCount();
		int totalH = 0;
		int itemH = 0;
		for (int i = 0; i < size; i++) {
			itemH = layoutSub.getChildAt(i).getHeight();
			totalH += itemH;
			// Running totals give each child's bottom edge. With 300px children, scrollY 400 and
			// height 800, the totals are 300, 600, 900 and 1200, so the start is index 1 and the
			// end is index 3, before subtracting topChildCount.
			if(bean.posStart<0&&totalH >= screenStartY){
				bean.posStart = i-topChildCount;
			}
			if(totalH >= screenEndY){
				bean.posEnd = i-topChildCount;
				break;
			}
		}
		// Negative results, from top views or no match, are clamped to 0.
		if(bean.posStart<0)
			bean.posStart=0;
		if(bean.posEnd<0)
			bean.posEnd=0;
		return bean;
	}
	
	
	//定义滚动监听接口
	public interface OnScrollListener{
		public void onDownScrollView(int y);
		public void onScrollToBottom();
	}
	

	
	
	
	/**设置滚动接口
	 * @param listener
	 */
	public void setOnScrollDownlistener(OnScrollListener listener){
		this.onScrollListener=listener;
	} 
	
	
	public void init(String receiveAction){
		this.layoutSub = (LinearLayout) getChildAt(0);
		this.receiveAction = receiveAction;
	}


	



}

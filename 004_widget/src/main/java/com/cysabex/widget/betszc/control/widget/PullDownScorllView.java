/*
 * Extends ScrollView to send a boolean flag through LocalLocalReceiverTool, under the action and
 * extra key declared below. The down event is caught in onInterceptTouchEvent, which Android calls
 * for every down even when a child later takes the touch. The up event is caught in onTouchEvent,
 * so the up flag goes out only when this view itself handles the gesture.
 */
package com.cysabex.widget.betszc.control.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.cysabex.widget.betgpc.common.GpcUtil;
import com.velteren.common.util.LocalLocalReceiverTool;

/**
 * ScrollView按下时广播是否处于顶部（scrollY为0），抬起时广播true
 */
public class PullDownScorllView extends ScrollView {

	/**
	 * Receivers must register for this exact action string and read the flag under the key below.
	 */
	public final static String ACTION_SZC_PULLDOWNFLAG = "action.betszc.pulldownflag";
	public final static String BOOLEAN_SZC_PULLDOWNFLAG = "boolean.betszc.pulldownflag";

	/**
	 * Kept from construction and used as the context for every broadcast.
	 */
	private Context context;

	public PullDownScorllView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		GpcUtil.logInfo("PullDownScorllView...1");
		this.context = context;
	}

	public PullDownScorllView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GpcUtil.logInfo("PullDownScorllView...2");
		this.context = context;
	}

	public PullDownScorllView(Context context) {
		super(context);
		GpcUtil.logInfo("PullDownScorllView...3");
		this.context = context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			GpcUtil.logInfo("PullDownScorllView....................onTouchEvent");
			// Sent on each up event reaching this view, whatever the scroll position.
			LocalLocalReceiverTool.notifyegisMsg(context, ACTION_SZC_PULLDOWNFLAG, BOOLEAN_SZC_PULLDOWNFLAG, true);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The base result is taken first and returned unchanged, so the broadcast never changes
		// whether the scroll view takes over the gesture.
		boolean ifIntercepter = super.onInterceptTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			GpcUtil.logInfo("PullDownScorllView...................onInterceptTouchEvent");
			// getScrollY() of 0 means the content sits at its top edge; any scrolled position
			// sends false.
			LocalLocalReceiverTool.notifyegisMsg(context, ACTION_SZC_PULLDOWNFLAG, BOOLEAN_SZC_PULLDOWNFLAG, getScrollY() == 0);
		}
		return ifIntercepter;
	}

}

package com.cysabex.widget.control.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a list (its child): pulled down at the list's top it asks for fresh data, pulled up at the
 * list's end for the next page, and shows the state in a header or footer line until told complete.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private final TextView header, footer;
	private final int threshold;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private float downY;
	private int pull;
	private boolean busy;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (50 * context.getResources().getDisplayMetrics().density);
		header = line(context, "下拉刷新");
		footer = line(context, "上拉加载更多");
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	private static TextView line(Context context, String text) {
		TextView line = new TextView(context);
		line.setGravity(Gravity.CENTER);
		line.setTextColor(Color.rgb(0x66, 0x66, 0x66));
		line.setText(text);
		return line;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void onHeaderRefreshComplete() {
		busy = false;
		header.setText("下拉刷新");
		setHeight(header, 0);
	}

	public void onFooterRefreshComplete() {
		busy = false;
		ensureFooter();
		footer.setText("上拉加载更多");
		setHeight(footer, 0);
	}

	private void ensureFooter() {
		if (footer.getParent() == null) {
			addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		}
	}

	private static void setHeight(View line, int height) {
		LayoutParams lp = (LayoutParams) line.getLayoutParams();
		lp.height = Math.max(0, height);
		line.setLayoutParams(lp);
	}

	private AbsListView list() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AbsListView) {
				return (AbsListView) getChildAt(i);
			}
		}
		return null;
	}

	private boolean atTop(AbsListView list) {
		return list == null || list.getChildCount() == 0
				|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	private boolean atEnd(AbsListView list) {
		return list != null && list.getChildCount() > 0 && list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = e.getRawY();
		} else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !busy) {
			float dy = e.getRawY() - downY;
			AbsListView list = list();
			return (dy > 10 && atTop(list)) || (dy < -10 && atEnd(list));
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (busy) {
			return false;
		}
		ensureFooter();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			pull = (int) ((e.getRawY() - downY) / 2);
			if (pull > 0) {
				setHeight(header, pull);
				header.setText(pull > threshold ? "松开刷新" : "下拉刷新");
			} else {
				setHeight(footer, -pull);
				footer.setText(-pull > threshold ? "松开加载" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pull > threshold && headerListener != null) {
				busy = true;
				header.setText("正在刷新...");
				setHeight(header, threshold);
				headerListener.onHeaderRefresh(this);
			} else if (-pull > threshold && footerListener != null) {
				busy = true;
				footer.setText("正在加载...");
				setHeight(footer, threshold);
				footerListener.onFooterRefresh(this);
			} else {
				setHeight(header, 0);
				setHeight(footer, 0);
			}
			pull = 0;
			return true;
		default:
			return true;
		}
	}
}

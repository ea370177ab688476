package com.cysabex.widget.matchcenter.ui.databank.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A layout around a Pullable view: pulling down while the content is at its top asks for a
 * refresh, pulling up at its bottom asks for more. The owner ends either with refreshFinish /
 * loadmoreFinish (result SUCCEED or FAIL).
 */
public class PullToRefreshLayout extends LinearLayout {

	public static final int SUCCEED = 0;
	public static final int FAIL = 1;

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private OnRefreshListener listener;
	private boolean refreshing, loading;
	private float downY;
	private final int slop;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		slop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	private Pullable pullable() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof Pullable) {
				return (Pullable) child;
			}
		}
		return null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
			float dy = ev.getY() - downY;
			Pullable content = pullable();
			if (dy > slop && !refreshing && !loading && (content == null || content.canPullDown())) {
				refreshing = true;
				listener.onRefresh(this);
			} else if (dy < -slop && !refreshing && !loading && content != null && content.canPullUp()) {
				loading = true;
				listener.onLoadMore(this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public void refreshFinish(int refreshResult) {
		refreshing = false;
	}

	public void loadmoreFinish(int loadResult) {
		loading = false;
	}
}

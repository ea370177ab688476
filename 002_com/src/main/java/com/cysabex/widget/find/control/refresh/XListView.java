package com.cysabex.widget.find.control.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with pull-down refresh and load-more at its end. Reaching the last row (with load-more
 * enabled) calls onLoadMore once, until stopLoadMore; a downward drag at the top (with refresh
 * enabled) calls onRefresh, until stopRefresh. The footer shows the load-more state.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();

		/** Told when the list leaves or comes back to its top. */
		default void onShowBottomBtn(boolean isShow) {
		}
	}

	private IXListViewListener listener;
	private AbsListView.OnScrollListener userScrollListener;
	private final TextView footer;
	private boolean pullLoadEnable, pullRefreshEnable, loading, refreshing, footerAdded;
	private boolean bottomBtnShown;
	private float downY;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 30, 0, 30);
		footer.setText("上拉加载更多");
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		userScrollListener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (enable && !footerAdded) {
			addFooterView(footer, null, false);
			footerAdded = true;
		}
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("上拉加载更多");
	}

	public void stopRefresh() {
		refreshing = false;
	}

	/** Shows text in the footer, e.g. that there is nothing more. */
	public void setFootNomal(String text) {
		footer.setVisibility(View.VISIBLE);
		footer.setText(text);
	}

	public void setFootGone() {
		footer.setVisibility(View.GONE);
	}

	public void setFooterViewGone() {
		setFootGone();
	}

	public void setFootTextColor(int color) {
		footer.setTextColor(color);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (pullLoadEnable && !loading && listener != null && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount && footer.getVisibility() == View.VISIBLE) {
			loading = true;
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
		boolean show = firstVisibleItem > 0;
		if (listener != null && show != bottomBtnShown) {
			bottomBtnShown = show;
			listener.onShowBottomBtn(show);
		}
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullRefreshEnable && !refreshing && listener != null
				&& getFirstVisiblePosition() == 0 && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4) {
			refreshing = true;
			listener.onRefresh();
		}
		return super.onTouchEvent(ev);
	}
}

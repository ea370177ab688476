package com.cysabex.widget.lotterycontrol.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.scorelive.R;

/**
 * List with pull-down refresh (a header that grows while the first row is pulled down) and load
 * more (a footer that loads the next page when it is tapped or the list is scrolled to its end).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** Called when the user asks for fresh data or for the next page. */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();

		/** Told to hide a screen's bottom button while the list scrolls, and to show it again. */
		void onShowBottomBtn(boolean show);
	}

	/** Scroll listener that is also told while the header or footer is being pulled. */
	public interface OnXScrollListener extends AbsListView.OnScrollListener {
		void onXScrolling(View view);
	}

	private static final float PULL_RATIO = 1.8f;

	private IXListViewListener listener;
	private AbsListView.OnScrollListener scrollListener;
	/** The load-more row at the end of the list. */
	public static class XListViewFooter extends LinearLayout {
		private final View content, progress;
		private final TextView hint;

		public XListViewFooter(Context context) {
			super(context);
			LayoutInflater.from(context).inflate(R.layout.control_xlistview_footer, this, true);
			content = findViewById(R.id.xlistview_footer_content);
			hint = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
			ImageView busy = (ImageView) findViewById(R.id.xlistview_footer_progressbar);
			busy.setImageResource(R.drawable.control_small_progress);
			progress = busy;
		}

		public void show() {
			content.setVisibility(View.VISIBLE);
		}

		public void hide() {
			content.setVisibility(View.GONE);
		}

		void setHint(String text, boolean busy) {
			show();
			hint.setText(text);
			progress.setVisibility(busy ? View.VISIBLE : View.GONE);
		}
	}

	public XListViewFooter mFooterView;
	private View header, headerContent, titLayout;
	private TextView headerHint, headerTime;
	private View headerArrow, headerProgress;
	private int headerHeight;
	private float lastY = -1;
	private boolean refreshEnable = true, refreshing, loadEnable, loading, loadDone;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.control_xlistview_header, this, false);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		ImageView arrow = (ImageView) header.findViewById(R.id.xlistview_header_arrow);
		arrow.setImageResource(R.drawable.control_n_load_arrow);
		headerArrow = arrow;
		ImageView busy = (ImageView) header.findViewById(R.id.xlistview_header_progressbar);
		busy.setImageResource(R.drawable.control_small_progress);
		headerProgress = busy;
		headerProgress.setVisibility(View.GONE);
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		setHeaderHeight(0);
		addHeaderView(header, null, false);

		mFooterView = new XListViewFooter(context);
		mFooterView.hide();
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// the footer goes in once, before the adapter, so it stays the last row
		if (getFooterViewsCount() == 0) {
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		scrollListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnable = enable;
		loadDone = false;
		loading = false;
		if (enable) {
			showFooter(getContext().getString(R.string.control_xlistview_footer_hint_normal), false);
		} else {
			mFooterView.hide();
		}
	}

	/** The header (e.g. a pinned section title) that is hidden while the list is pulled down. */
	public void setTitLayout(View layout) {
		titLayout = layout;
	}

	public void setRefreshTime(String time) {
		headerTime.setText(getContext().getString(R.string.control_xlistview_header_last_time) + time);
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			setHeaderState(false);
		}
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		if (loading) {
			loading = false;
			if (!loadDone) {
				showFooter(getContext().getString(R.string.control_xlistview_footer_hint_normal), false);
			}
		}
	}

	/** No more pages: the footer is hidden and no more pages are asked for. */
	public void setFootGone() {
		loading = false;
		loadDone = true;
		mFooterView.hide();
	}

	/** No more pages: the footer stays and shows the given text. */
	public void setFootNomal(String text) {
		loading = false;
		loadDone = true;
		showFooter(text, false);
	}

	/** Takes the footer out of the list; load more is off. */
	public void setFooterViewGone() {
		loadEnable = false;
		removeFooterView(mFooterView);
	}

	private void showFooter(String text, boolean busy) {
		mFooterView.setHint(text, busy);
	}

	private void startLoadMore() {
		if (!loadEnable || loading || loadDone || refreshing) {
			return;
		}
		loading = true;
		showFooter(getContext().getString(R.string.control_xlistview_header_hint_loading), true);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
		lp.height = Math.max(0, height);
		headerContent.setLayoutParams(lp);
		if (titLayout != null) {
			titLayout.setVisibility(height > 0 ? View.GONE : View.VISIBLE);
		}
	}

	private int getHeaderHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderState(boolean ready) {
		headerProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		headerArrow.setVisibility(refreshing ? View.GONE : View.VISIBLE);
		headerArrow.setRotation(ready ? 180 : 0);
		headerHint.setText(refreshing ? R.string.control_xlistview_header_hint_loading
				: ready ? R.string.control_xlistview_header_hint_ready : R.string.control_xlistview_header_hint_normal);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY < 0) {
				lastY = ev.getRawY();
			}
			float delta = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || delta > 0)) {
				setHeaderHeight(getHeaderHeight() + (int) (delta / PULL_RATIO));
				setHeaderState(getHeaderHeight() > headerHeight);
				if (scrollListener instanceof OnXScrollListener) {
					((OnXScrollListener) scrollListener).onXScrolling(this);
				}
				setSelection(0);
				return true;
			}
			break;
		default:
			lastY = -1;
			if (refreshEnable && !refreshing && getHeaderHeight() > 0) {
				if (getHeaderHeight() > headerHeight) {
					refreshing = true;
					setHeaderState(false);
					setHeaderHeight(headerHeight);
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (listener != null) {
			listener.onShowBottomBtn(scrollState == SCROLL_STATE_IDLE);
		}
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1
				&& getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
			startLoadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}

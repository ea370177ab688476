package com.cysabex.widget.query.control.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.velteren.common.util.DateTimeTool;

/**
 * Vertical layout around one list: pulled down at the list's top it shows a header and asks its
 * header listener to refresh; pulled up at the list's end it shows a footer and asks its footer
 * listener to load more. The header sits above the top edge (negative top margin) until pulled.
 */
public class PullToRefreshView extends LinearLayout {

	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = -1;
	/** 手指移动距离与视图移动距离的比例 */
	private static final float OFFSET_RADIO = 0.5f;

	private View headerView;
	private ImageView headerImage;
	private ProgressBar headerProgress;
	private TextView headerText;
	private TextView headerUpdated;
	private int headerHeight;
	private View footerView;
	private ImageView footerImage;
	private ProgressBar footerProgress;
	private TextView footerText;
	private int footerHeight;
	private AdapterView<?> adapterView;

	private float lastY;
	private int pullState;
	private boolean refreshing;
	private OnHeaderRefreshListener onHeaderRefreshListener;
	private OnFooterRefreshListener onFooterRefreshListener;

	public PullToRefreshView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		headerView = inflater.inflate(R.layout.control_refresh_header, this, false);
		headerImage = (ImageView) headerView.findViewById(R.id.refresh_image);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.refresh_progress);
		headerText = (TextView) headerView.findViewById(R.id.refresh_text);
		headerUpdated = (TextView) headerView.findViewById(R.id.refresh_updated);
		headerView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		params.topMargin = -headerHeight;
		addView(headerView, 0, params);
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) getChildAt(i);
			}
		}
		footerView = inflater.inflate(R.layout.control_refresh_footer, this, false);
		footerImage = (ImageView) footerView.findViewById(R.id.load_image);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.load_progress);
		footerText = (TextView) footerView.findViewById(R.id.load_text);
		footerView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		footerHeight = footerView.getMeasuredHeight();
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		onHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		onFooterRefreshListener = listener;
	}

	/** Hides the header again and notes the time of this refresh. */
	public void onHeaderRefreshComplete() {
		headerUpdated.setText(getContext().getString(R.string.control_last_update) + DateTimeTool.quickDateFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
		headerUpdated.setVisibility(VISIBLE);
		reset();
	}

	/** Hides the footer again. */
	public void onFooterRefreshComplete() {
		reset();
	}

	private void reset() {
		refreshing = false;
		setHeaderTopMargin(-headerHeight);
		headerImage.setVisibility(VISIBLE);
		headerImage.setRotation(0);
		headerProgress.setVisibility(GONE);
		headerText.setText(R.string.control_pull_to_refresh);
		footerImage.setVisibility(VISIBLE);
		footerImage.setRotation(0);
		footerProgress.setVisibility(GONE);
		footerText.setText(R.string.control_pull_to_refresh_footer);
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
	}

	/** Whether a drag of deltaY at the list's current scroll position pulls the header or footer. */
	private boolean isRefreshViewScroll(float deltaY) {
		if (refreshing || adapterView == null) {
			return false;
		}
		if (deltaY > 0 && onHeaderRefreshListener != null) {
			View first = adapterView.getChildAt(0);
			if (first == null || (adapterView.getFirstVisiblePosition() == 0
					&& first.getTop() >= adapterView.getPaddingTop())) {
				pullState = PULL_DOWN;
				return true;
			}
		} else if (deltaY < 0 && onFooterRefreshListener != null) {
			View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
			if (last == null || (adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
					&& last.getBottom() <= adapterView.getHeight())) {
				pullState = PULL_UP;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = e.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			return isRefreshViewScroll(e.getRawY() - lastY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (refreshing) {
			return true;
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = e.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = e.getRawY() - lastY;
			lastY = e.getRawY();
			int margin = (int) (getHeaderTopMargin() + deltaY * OFFSET_RADIO);
			if (pullState == PULL_DOWN) {
				setHeaderTopMargin(Math.max(margin, -headerHeight));
				headerImage.setRotation(getHeaderTopMargin() >= 0 ? 180 : 0);
			} else if (pullState == PULL_UP) {
				setHeaderTopMargin(Math.min(margin, -headerHeight));
				boolean ready = getHeaderTopMargin() <= -headerHeight - footerHeight;
				footerImage.setRotation(ready ? 180 : 0);
				footerText.setText(ready ? R.string.control_release_to_refresh_footer
						: R.string.control_pull_to_refresh_footer);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int topMargin = getHeaderTopMargin();
			if (pullState == PULL_DOWN && topMargin >= 0) {
				refreshing = true;
				setHeaderTopMargin(0);
				headerImage.setVisibility(GONE);
				headerProgress.setVisibility(VISIBLE);
				headerText.setText(R.string.control_refreshing);
				onHeaderRefreshListener.onHeaderRefresh(this);
			} else if (pullState == PULL_UP && topMargin <= -headerHeight - footerHeight) {
				refreshing = true;
				setHeaderTopMargin(-headerHeight - footerHeight);
				footerImage.setVisibility(GONE);
				footerProgress.setVisibility(VISIBLE);
				footerText.setText(R.string.control_refreshing_footer);
				onFooterRefreshListener.onFooterRefresh(this);
			} else {
				setHeaderTopMargin(-headerHeight);
			}
			pullState = 0;
			break;
		}
		return true;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}

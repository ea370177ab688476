package com.cysabex.widget.kj.tool.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.kj.R;

/**
 * ListView with a pull-down header that asks its listener to refresh, and a footer that asks it to
 * load more (tapped, or pulled up at the end of the list). The header is list position 0.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 拉动距离与头部/底部伸展的比例 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 底部上拉超过该距离（px）松手即加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private IXListViewListener listener;
	private View headerContent;
	private ImageView headerArrow;
	private ProgressBar headerProgress;
	private TextView headerHint;
	private TextView headerTime;
	private int headerContentHeight;
	private View footerView;
	private View footerContent;
	private ProgressBar footerProgress;
	private TextView footerHint;

	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;
	private boolean enablePullLoad = false;
	private boolean pullLoading = false;
	private boolean footerReady = false;
	private float lastY = -1;
	private float footerPullY = 0;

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
		super.setOnScrollListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.control_xlistview_header, this, false);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerArrow = (ImageView) header.findViewById(R.id.xlistview_header_arrow);
		headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		headerContent.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headerContentHeight = headerContent.getMeasuredHeight();
		setHeaderHeight(0);
		addHeaderView(header);

		footerView = inflater.inflate(R.layout.control_xlistview_footer, this, false);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);
		setPullLoadEnable(false);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		footerView.setClickable(enable);
		setFooterState(false, false);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	/** Ends the refresh the header started. */
	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			setHeaderHeight(0);
			setHeaderState(false);
		}
	}

	/** Ends the load the footer started. */
	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			setFooterState(false, false);
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		}
		lp.height = Math.max(0, height);
		headerContent.setLayoutParams(lp);
	}

	private int getHeaderHeight() {
		ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
		return lp == null ? 0 : lp.height;
	}

	private void setHeaderState(boolean ready) {
		headerArrow.setVisibility(pullRefreshing ? View.INVISIBLE : View.VISIBLE);
		headerProgress.setVisibility(pullRefreshing ? View.VISIBLE : View.INVISIBLE);
		headerHint.setText(pullRefreshing ? R.string.control_xlistview_header_hint_loading
				: ready ? R.string.control_xlistview_header_hint_ready : R.string.control_xlistview_header_hint_normal);
	}

	private void setFooterState(boolean ready, boolean loading) {
		footerReady = ready;
		footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		footerHint.setText(ready ? R.string.control_xlistview_footer_hint_ready
				: R.string.control_xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		if (enablePullLoad && !pullLoading) {
			pullLoading = true;
			setFooterState(false, true);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
				setHeaderState(getHeaderHeight() > headerContentHeight);
				setSelection(0);
			} else if (enablePullLoad && !pullLoading && getLastVisiblePosition() == getCount() - 1
					&& (footerPullY < 0 || deltaY < 0)) {
				footerPullY = Math.min(0, footerPullY + deltaY);
				setFooterState(-footerPullY / OFFSET_RADIO > PULL_LOAD_MORE_DELTA, false);
			}
			break;
		default:
			lastY = -1;
			footerPullY = 0;
			if (getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
				if (enablePullRefresh && getHeaderHeight() > headerContentHeight) {
					pullRefreshing = true;
					setHeaderHeight(headerContentHeight);
					setHeaderState(false);
					if (listener != null) {
						listener.onRefresh();
					}
				} else if (!pullRefreshing) {
					setHeaderHeight(0);
				}
			} else if (footerReady) {
				startLoadMore();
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
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/** 下拉刷新、上拉加载更多的回调 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();

		/** 列表停止滚动时为 true，滚动中为 false */
		void onShowBottomBtn(boolean isShow);
	}
}

package com.cysabex.widget.main.control.refresh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List of the lottery desk with pull-to-refresh (a header pulled down past its threshold asks the
 * listener for fresh data), an optional load-more footer, and a picture behind the header.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();

		/** Told to hide the screen's bottom button while the list scrolls, and to show it again. */
		void onShowBottomBtn(boolean show);
	}

	private static final int THRESHOLD_DP = 60;

	private IXListViewListener listener;
	private final FrameLayout header;
	private final ImageView headBG;
	private final TextView headerHint;
	private final TextView headerTime;
	/** The load-more row at the end of the list. */
	public final LinearLayout mFooterView;
	private final TextView footerHint;
	private boolean pullRefresh = true, pullLoad = true, refreshing, loading;
	private float lastY = -1;
	private final int threshold;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = (int) (THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
		header = new FrameLayout(context);
		headBG = new ImageView(context);
		headBG.setScaleType(ImageView.ScaleType.CENTER_CROP);
		header.addView(headBG, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER);
		headerHint = new TextView(context);
		headerHint.setTextColor(Color.rgb(0x66, 0x66, 0x66));
		headerHint.setText("下拉刷新");
		headerTime = new TextView(context);
		headerTime.setTextColor(Color.rgb(0x99, 0x99, 0x99));
		texts.addView(headerHint);
		texts.addView(headerTime);
		header.addView(texts, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		setHeaderHeight(0);
		addHeaderView(header, null, false);
		mFooterView = new LinearLayout(context);
		mFooterView.setGravity(Gravity.CENTER);
		footerHint = new TextView(context);
		footerHint.setText("查看更多");
		footerHint.setTextColor(Color.rgb(0x66, 0x66, 0x66));
		mFooterView.addView(footerHint);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setRefreshTime(String time) {
		headerTime.setText("最后更新：" + time);
	}

	/** The picture behind the header; null shows none. */
	public void setHeaderBG(Bitmap bitmap) {
		if (bitmap == null) {
			headBG.setImageDrawable(null);
		} else {
			headBG.setImageBitmap(bitmap);
		}
	}

	public ImageView getHeadBGImg() {
		return headBG;
	}

	public void stopRefresh() {
		refreshing = false;
		headerHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerHint.setText("查看更多");
	}

	private void startLoadMore() {
		if (pullLoad && !loading && listener != null) {
			loading = true;
			footerHint.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) header.getLayoutParams();
		lp.height = Math.max(0, height);
		header.setLayoutParams(lp);
		// a list measures a header of height 0 at the height of its views: a closed header shows none
		for (int i = 0; i < header.getChildCount(); i++) {
			header.getChildAt(i).setVisibility(lp.height > 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = lastY < 0 ? 0 : ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefresh && !refreshing && getFirstVisiblePosition() == 0 && (dy > 0 || header.getHeight() > 0)) {
				setHeaderHeight((int) (header.getHeight() + dy / 1.8f));
				headerHint.setText(header.getHeight() > threshold ? "松开刷新" : "下拉刷新");
				return true;
			}
			break;
		default:
			lastY = -1;
			if (pullRefresh && !refreshing && header.getHeight() > threshold) {
				refreshing = true;
				headerHint.setText("正在刷新...");
				setHeaderHeight(threshold);
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			if (pullLoad && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}

/*
 * Adds pull-to-refresh to a ScrollView by inserting a header view into a container and hiding it
 * with a negative top padding equal to its measured height. A touch listener on the ScrollView
 * grows that padding as the finger drags down from the top, moving the header between pull and
 * release states. Lifting the finger in the release state switches to refreshing and calls the
 * listener's onRefresh. The host must call init once before use, then call onRefreshComplete when
 * its refresh finishes to hide the header again.
 */
package com.cysabex.widget.query.control.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysabex.widget.query.R;

import java.util.Date;

/**
 * ScrollView下拉刷新
 */
public class ScrollViewRefresh {
	/**
	 * Header states; headerState starts at DONE, which means the header is hidden.
	 */
	private static final int RELEASE_To_REFRESH = 0;
	private static final int PULL_To_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private LayoutInflater inflater;
	private LinearLayout header;
	private int headerHeight;
	/**
	 * The header's current top padding. -headerHeight hides it fully, and any larger value means
	 * part of it shows.
	 */
	private int lastHeaderPadding;
	private int headerState = DONE;
	/**
	 * True while in the release state, so the flip animation plays only once on entering it and
	 * the reverse animation plays only when dropping back to pull.
	 */
	private boolean isBack;
	private ImageView arrowImg;
	private LinearLayout globleLayout;
	private ScrollView scrollView;
	private ProgressBar headProgress;
	private TextView tipsTxt;
	private TextView lastUpdateTxt;
	private ScrollViewRefreshListener listener;
	private RotateAnimation tipsAnimation;
	private RotateAnimation reverseAnimation;

	/**
	 * 构造方法
	 * 
	 * @param globleLayout
	 *            放置header的容器
	 */
	public ScrollViewRefresh(LinearLayout globleLayout, ScrollView scrollView) {
		this.globleLayout = globleLayout;
		this.scrollView = scrollView;
	}

	public void init(Context context) {
		// 构造监听器
		listener = (ScrollViewRefreshListener) context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 构造头部
		header = (LinearLayout) inflater.inflate(
				R.layout.control_pull_to_refresh_head, null);
		// Measuring before layout gives the natural height, say 120 px, so a padding of -120 hides
		// the header.
		measureView(header);// 测量header以取得高度
		headerHeight = header.getMeasuredHeight();
		lastHeaderPadding = -headerHeight;
		header.setPadding(0, lastHeaderPadding, 0, 0);
		header.invalidate();
		// Index 1 places the header right after the container's first child.
		globleLayout.addView(header, 1);

		headProgress = (ProgressBar) header.findViewById(R.id.head_progressBar);
		arrowImg = (ImageView) header.findViewById(R.id.head_arrowImageView);
		arrowImg.setMinimumHeight(50);
		arrowImg.setMinimumWidth(50);
		tipsTxt = (TextView) header.findViewById(R.id.head_tipsTextView);
		lastUpdateTxt = (TextView) header
				.findViewById(R.id.head_lastUpdatedTextView);

		// 箭头动画
		tipsAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		tipsAnimation.setInterpolator(new LinearInterpolator());
		tipsAnimation.setDuration(200);
		tipsAnimation.setFillAfter(true);
		// 箭头逆转动画
		reverseAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);

		// scrollView的触屏监听器
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			// 按下时Y坐标
			private int beginY;

			public boolean onTouch(View v, MotionEvent event) {
				// Each event updates the state first. The value returned afterwards consumes the
				// event while the header shows and no refresh runs, so the ScrollView does not
				// scroll during a pull.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 当屏幕被按下时，得到beginY值
					beginY = (int) ((int) event.getY() + scrollView
							.getScrollY() * 1.5);
					break;
				case MotionEvent.ACTION_UP:
					// 当屏幕被单击后，判断当前的状态来做相应处理
					if (headerState != REFRESHING) {
						switch (headerState) {
						case RELEASE_To_REFRESH:
							isBack = false;
							headerState = REFRESHING;
							changeHeaderViewByState();
							// The header now stays open at padding 0 until the host calls
							// onRefreshComplete.
							listener.onRefresh();
							break;
						case PULL_To_REFRESH:
							headerState = DONE;
							lastHeaderPadding = -headerHeight;
							header.setPadding(0, lastHeaderPadding, 0, 0);
							changeHeaderViewByState();
							break;
						default:
							break;
						}
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// ScrollView在顶端或header已露出
					if (scrollView.getScrollY() == 0
							|| lastHeaderPadding > -headerHeight) {
						// header的状态不在刷新过程中
						if (headerState != REFRESHING) {
							int dis = (int) (event.getY() - beginY);
							if (beginY > 0 && dis > 0) {
								// 减速效果
								dis = dis / 2;
								lastHeaderPadding = dis + (-headerHeight);
								header.setPadding(0, lastHeaderPadding, 0, 0);
								if (lastHeaderPadding > 0) {
									headerState = RELEASE_To_REFRESH;
									if (!isBack) {
										isBack = true;
										changeHeaderViewByState();
									}
								} else {
									headerState = PULL_To_REFRESH;
									changeHeaderViewByState();
								}
							}
						}
					}
					break;
				default:
					break;
				}

				// header可见时，就停止scrollView的触控事件，否则，就发送给scrollView处理
				return (lastHeaderPadding > -headerHeight && headerState != REFRESHING) ? true
						: false;
			}
		});

	}

	/**
	 * 根据当前的状态来改变界面中header部分的相应布局信息显示状态
	 * 
	 */
	private void changeHeaderViewByState() {
		switch (headerState) {
		// 当前状态为可释放刷新
		case RELEASE_To_REFRESH: {
			arrowImg.setVisibility(View.VISIBLE);
			headProgress.setVisibility(View.GONE);
			tipsTxt.setVisibility(View.VISIBLE);
			lastUpdateTxt.setVisibility(View.VISIBLE);
			arrowImg.clearAnimation();
			arrowImg.startAnimation(tipsAnimation);
			tipsTxt.setText("松开刷新");
			break;
		}
		// 当前状态为下拉刷新
		case PULL_To_REFRESH: {
			// The reverse rotation runs only when coming back from the release state; dragging
			// within pull just keeps the text.
			if (isBack) {
				isBack = false;
				arrowImg.startAnimation(reverseAnimation);
				tipsTxt.setText("下拉刷新");
			}
			tipsTxt.setText("下拉刷新");
			break;
		}
		// 当前状态为刷新中
		case REFRESHING:
			// Padding 0 shows the whole header while the refresh runs.
			lastHeaderPadding = 0;
			header.setPadding(0, lastHeaderPadding, 0, 0);
			header.invalidate();
			headProgress.setVisibility(View.VISIBLE);
			arrowImg.clearAnimation();
			arrowImg.setVisibility(View.INVISIBLE);
			tipsTxt.setText("正在刷新...");
			lastUpdateTxt.setVisibility(View.VISIBLE);
			break;
		// 当前状态为完成
		case DONE:
			// Resetting to -headerHeight hides the header again and clears any leftover arrow
			// rotation.
			lastHeaderPadding = -headerHeight;
			header.setPadding(0, lastHeaderPadding, 0, 0);
			header.invalidate();
			headProgress.setVisibility(View.GONE);
			arrowImg.clearAnimation();
			arrowImg.setVisibility(View.VISIBLE);
			tipsTxt.setText("下拉刷新");
			lastUpdateTxt.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新结束后调用此方法让布局回到初始状态
	 */
	public void onRefreshComplete() {
		headerState = DONE;
		// The timestamp uses the device locale's format, and it shows the next time the header is
		// pulled down.
		lastUpdateTxt.setText("最近更新:" + new Date().toLocaleString());
		changeHeaderViewByState();
	}

	/**
	 * 测量view
	 */
	private void measureView(View v) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The width spec comes from the layout params against an unspecified parent size of 0.
		int w = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int h;
		int tempHeight = params.height;
		// A fixed positive height is measured exactly. MATCH_PARENT or WRAP_CONTENT fall back to
		// unspecified, so the header reports its content height.
		if (tempHeight > 0) {
			h = View.MeasureSpec.makeMeasureSpec(tempHeight, View.MeasureSpec.EXACTLY);
		} else {
			h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		v.measure(w, h);
	}

	/**
	 * scrollView刷新监听器
	 * 
	 */
	public interface ScrollViewRefreshListener {
		// 刷新
		public void onRefresh();
	}
}

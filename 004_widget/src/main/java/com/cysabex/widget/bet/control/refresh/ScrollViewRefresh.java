/*
 * Adds a pull-down refresh header above a ScrollView's content by moving the header's top padding
 * between -headerHeight (hidden) and positive values. init inflates and measures the header,
 * inserts it into the outer layout and installs a touch listener that drives a four-state machine.
 * changeHeaderViewByState renders each state. Releasing past the threshold calls onRefresh, and
 * the header stays in REFRESHING until onRefreshComplete hides it.
 */
package com.cysabex.widget.bet.control.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;

import java.util.Date;

/**
 * 模仿ListView下拉刷新效果
 */
public class ScrollViewRefresh {
	//刷新监听
	private ScrollViewRefreshListener listener;
	private LinearLayout header;//（头部）刷新view
	private TextView tipsTxt;
	private TextView lastUpdateTxt;
	private ImageView arrowImg;
	private ProgressBar headProgress;
	/**
	 * Natural height of the header: a padding of -headerHeight hides it exactly, and 0 shows it
	 * fully.
	 */
	private int headerHeight; //（头部）刷新高度
	/**
	 * Kept in step with every setPadding call; the touch handler reads it to tell whether the
	 * header is partly visible.
	 */
	private int lastHeaderPadding; //下拉头部回滚的y
	
	private RotateAnimation tipsAnimation; //向上
	private RotateAnimation reverseAnimation; //向下
	
	private LayoutInflater inflater;
	private static final int RELEASE_To_REFRESH = 0;
	private static final int PULL_To_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	//记录当前刷新的状态
	private int headerState = DONE;
	//是否处于松开刷新状态，用于回到下拉状态时播放反向动画
	private boolean isBack;
	//最外层的LinearLayout，头部加入其中
	private LinearLayout globleLayout;
	private ScrollView scrollView;
	
	public ScrollViewRefresh(LinearLayout globleLayout, ScrollView scrollView){
		this.globleLayout = globleLayout;
		this.scrollView = scrollView;
	}
	
	public void init(final Context context) {
		// The context must implement ScrollViewRefreshListener, or this cast throws
		// ClassCastException.
		listener = (ScrollViewRefreshListener) context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		header = (LinearLayout) inflater.inflate(R.layout.control_pull_to_refresh_head, null);
		ScrollViewRefresh.this.measureView(header);
		// Measured by hand because the header has not been laid out yet, so its height would still
		// read 0.
		headerHeight = header.getMeasuredHeight();
		//用负的头部高度作为padding，将头部隐藏起来
		lastHeaderPadding = -headerHeight;
		header.setPadding(0, lastHeaderPadding, 0, 0);
		header.invalidate();
		//这里globleLayout为最外层的LinearLayout，自动加载到该LinearLayout中的2个位置
		globleLayout.addView(header, 1);

		headProgress = (ProgressBar) header.findViewById(R.id.head_progressBar);
		arrowImg = (ImageView) header.findViewById(R.id.head_arrowImageView);
		//设置箭头的最小宽高
		arrowImg.setMinimumHeight(50);
		arrowImg.setMinimumWidth(50);
		tipsTxt = (TextView) header.findViewById(R.id.head_tipsTextView);
		lastUpdateTxt = (TextView) header.findViewById(R.id.head_lastUpdatedTextView);

		// 向上
		tipsAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		tipsAnimation.setInterpolator(new LinearInterpolator());
		tipsAnimation.setDuration(200);
		tipsAnimation.setFillAfter(true);
		// 向下
		reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);

		scrollView.setOnTouchListener(new View.OnTouchListener() {
			private int beginY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// After the switch, the event is consumed while the header is pulled into view and
				// not refreshing, which stops the ScrollView from scrolling during the pull.
				switch (event.getAction()) {
				// 手指按下的事件
				case MotionEvent.ACTION_DOWN:
					// 此处获取Y的值，需要加上当前scrollView滚动的高度值，稍微比实际差值要多
					beginY = (int) ((int) event.getY() + (scrollView.getScrollY() * 1.5));
					break;
				// 手指抬起的事件
				case MotionEvent.ACTION_UP:
					// 非刷新状态
					if (headerState != REFRESHING) {
						switch (headerState) {
						// 完成状态
						case DONE:
							break;
						// 释放刷新状态
						case RELEASE_To_REFRESH:
							isBack = false;
							// changeHeaderViewByState pins the padding to 0, so the header stays
							// shown until onRefreshComplete.
							headerState = REFRESHING;
							changeHeaderViewByState();
							//刷新操作
							listener.onRefresh();
							break;
						// 下拉刷新状态
						case PULL_To_REFRESH:
							// Released before the threshold: the header snaps back to hidden with
							// no refresh.
							headerState = DONE;
							lastHeaderPadding = -headerHeight;
							header.setPadding(0, lastHeaderPadding, 0, 0);
							changeHeaderViewByState();
							break;
						}
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// 已滚动到顶部或头部已显示，且不是刷新状态
					if ((scrollView.getScrollY() == 0 || lastHeaderPadding > -headerHeight)
							&& headerState != REFRESHING) {
						// 手指移动的距离
						int moveY = (int) (event.getY() - beginY);
						// Only downward drags count; beginY stays 0 until a down event records it.
						if (beginY > 0 && moveY > 0) {
							// 以移动距离的一半作为头部显示的高度
							lastHeaderPadding = -headerHeight + moveY/2;
							// The header shows half the drag: with headerHeight 100, a 150 px drag
							// gives padding -25 (PULL_To_REFRESH), and a 260 px drag gives 30,
							// past 0 (RELEASE_To_REFRESH).
							header.setPadding(0, lastHeaderPadding, 0, 0);
							if (lastHeaderPadding > 0) {
								headerState = RELEASE_To_REFRESH;
								// isBack makes the up-flip play once per entry into the release
								// state, and marks that a later pull state must play the reverse
								// flip.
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
					break;
				}
				//头部下拉显示且不在刷新时消费事件，其他时候交给ScrollView滚动
				return lastHeaderPadding <= -headerHeight || headerState == REFRESHING ? false : true;
			}
		});
	}
	
	// 当状态改变时候，调用该方法，以更新界面
	private void changeHeaderViewByState() {
		switch (headerState) {
		case RELEASE_To_REFRESH:
			arrowImg.setVisibility(View.VISIBLE);
			headProgress.setVisibility(View.GONE);
			tipsTxt.setVisibility(View.VISIBLE);
			lastUpdateTxt.setVisibility(View.VISIBLE);

			arrowImg.clearAnimation();
			arrowImg.startAnimation(tipsAnimation);

			tipsTxt.setText("松开刷新");
			break;
		case PULL_To_REFRESH:
			// 是由RELEASE_To_REFRESH状态转变来的
			if (isBack) {
				isBack = false;
				arrowImg.startAnimation(reverseAnimation);
				tipsTxt.setText("下拉刷新");
			} else {
				tipsTxt.setText("下拉刷新");
			}
			break;
		case REFRESHING:
			// Padding 0 keeps the whole header visible, while the touch handler ignores moves in
			// this state.
			lastHeaderPadding = 0;
			header.setPadding(0, lastHeaderPadding, 0, 0);
			header.invalidate();

			headProgress.setVisibility(View.VISIBLE);
			arrowImg.clearAnimation();
			arrowImg.setVisibility(View.INVISIBLE);
			tipsTxt.setText("正在刷新...");
			lastUpdateTxt.setVisibility(View.VISIBLE);
			break;
		case DONE:
			// Shared by a short release and by onRefreshComplete: it hides the header and restores
			// the arrow and tip.
			lastHeaderPadding = -headerHeight;
			header.setPadding(0, lastHeaderPadding, 0, 0);
			header.invalidate();
			headProgress.setVisibility(View.GONE);
			arrowImg.clearAnimation();
			arrowImg.setVisibility(View.VISIBLE);
			tipsTxt.setText("下拉刷新");
			lastUpdateTxt.setVisibility(View.VISIBLE);
			break;
		}
	}

	public void onRefreshComplete() {
		// The owner must call this when its onRefresh work ends; until then every touch goes to
		// the ScrollView.
		headerState = DONE;
		lastUpdateTxt.setText("最近更新:" + new Date().toLocaleString());
		changeHeaderViewByState();
	}
	
	//用于判断view的宽高度所用
	private void measureView(View childView) {
		ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
		if (layoutParams == null) {
		layoutParams = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		//第三个参数是view自身的宽度枚举值，这里用的默认值
		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		// A positive fixed height is measured exactly; MATCH_PARENT and WRAP_CONTENT are negative
		// constants, so they get UNSPECIFIED and the natural content height.
		int headerSpec;
		int lpHeight = layoutParams.height;
		//有具体高度时按该高度测量，否则不限制高度
		if (lpHeight > 0) {
		headerSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
		} else {
		headerSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		childView.measure(widthSpec, headerSpec);
	}

	//回调函数
	public interface ScrollViewRefreshListener {
		public void onRefresh();
	}
}

/*
 * Builds a scrollable trend chart from a TrendBuilder. initView inflates one layout holding a top
 * button, a top header row, a left column, a middle grid and an optional bottom section; initTrend
 * then fills those containers with child views made from the builder and sizes everything through
 * reDraw. The top, middle and bottom horizontal scroll views are kept in step by listeners that
 * copy one view's scroll position onto another, and touches on the vertical middle ScrollView are
 * also fed to all three. initView must run before initTrend, and a builder must be set before
 * initTrend, setReversed or the scroll helpers are used.
 */
package com.cysabex.widget.betgpc.trend.trendctol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cysabex.widget.bet.R;

import java.util.ArrayList;

public class TrendView extends LinearLayout implements View.OnClickListener {

	/**
	 * Child views that are already set are reused; initLeft, initTop and initConfirm only create
	 * new ones when these fields are null.
	 */
	private TrendTopBtn topBtn;
	private TrendTopView topView;
	private TrendLeftView trendLeftView;
	private TrendMiddleView middleCustomView;

	private boolean isReversed = false;

	private LinearLayout trend_top_btn, trend_top_container;
	private TrendScrollView topTrendScrollView;
	public LinearContainer trend_left_container;
	public ScrollView middleView;
	public TrendScrollView middleScrollView;
	private TrendScrollView bottomScrollView;

	private LinearLayout trend_bottom_container;

	private LinearLayout bottomLeft; // 长期遗漏的左侧和底部的按钮
	private TrendBottomLeft trendBottomLeft;
	private TrendBottomView trendBottomView; // 如果需要底部注式显示，必须要初始化
	public LinearLayout trend_middle_container;

	public boolean isScroll = true; // 中间试图是否可以滚动，默认可以滚，如果为false，表示不能滚

	public TrendBuilder builder;

	public Context context;

	/**
	 * Set once addNewYiLou has added an extra row; otherH holds the summed height of those rows,
	 * which reDraw adds to the total height.
	 */
	boolean isAddOtherView = false;
	int otherH = 0;
	/**
	 * Stops the middle/bottom scroll links from being registered twice, since both
	 * initTouchListener and each initBottom call can add them.
	 */
	private boolean isBottomLinked = false;

	/**
	 * No builder is set here, so no chart content exists until setBuilder runs. Bottom scroll
	 * linking is wired later by initBottom when the bottom is shown.
	 */
	public TrendView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	/**
	 * Unlike the one-argument constructor, the builder is set before initView, so
	 * initTouchListener can already link the bottom scroll view when isShowBottom is true.
	 */
	public TrendView(Context context, TrendBuilder builder) {
		super(context);
		this.context = context;
		this.builder = builder;
		initView();
		initTrend();
	}

	/**
	 * 在已知道内部控件属性的情况下，需要用此属性
	 * 
	 * @param context
	 * @param builder
	 * @param trendTopBtn
	 * @param trendTopView
	 * @param trendLeftView
	 * @param trendMiddleView
	 */
	public TrendView(Context context, TrendBuilder builder, TrendTopBtn trendTopBtn, TrendTopView trendTopView,
			TrendLeftView trendLeftView, TrendMiddleView trendMiddleView) {
		// The given child views are kept, and initTrend builds only the ones passed as null.
		super(context);
		this.context = context;
		this.builder = builder;

		this.topBtn = trendTopBtn;
		this.topView = trendTopView;
		this.trendLeftView = trendLeftView;
		this.middleCustomView = trendMiddleView;

		initView();
		initTrend();
	}

	/**
	 * Child views are rebuilt with the new builder.
	 */
	public void setBuilder(TrendBuilder builder) {
		this.builder = builder;
		// Clearing the four fields makes the init methods build fresh views from the new builder
		// instead of re-adding the old ones.
		this.topBtn = null;
		this.topView = null;
		this.trendLeftView = null;
		this.middleCustomView = null;
		initTrend();
	}

	public void setBuilder(TrendBuilder builder, TrendTopBtn trendTopBtn, TrendTopView trendTopView,
			TrendLeftView trendLeftView, TrendMiddleView trendMiddleView) {
		this.builder = builder;
		// 如果初始化对象
		this.topBtn = trendTopBtn;
		this.topView = trendTopView;
		this.trendLeftView = trendLeftView;
		this.middleCustomView = trendMiddleView;

		initTrend();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true takes every touch away from the children, so the scroll views cannot move
		// while isScroll is false.
		if (!isScroll) { // 如果不可滚动
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private void initLeft() {
		trend_left_container.removeAllViews(); // 防止重复设置
		if (trendLeftView == null) {
			trendLeftView = new TrendLeftView(context, builder);
		}
		trend_left_container.addView(trendLeftView);
	}

	/**
	 *   设置正反向
	 */
	public void setReversed(boolean isReversed) {
		this.isReversed = isReversed;
		// All three child views must exist, which holds only after initTrend has run.
		topBtn.setReversed(isReversed);
		trendLeftView.setReversed(isReversed);
		middleCustomView.setReversed(isReversed);
	}

	/**
	 *  初始化第一排
	 */
	private void initTop() {
		trend_top_btn.removeAllViews();
		trend_top_container.removeAllViews();
		if (topBtn == null) {
			topBtn = new TrendTopBtn(context, builder);
		}
		trend_top_btn.addView(topBtn);
		if (topView == null) {
			topView = new TrendTopView(context, builder);
		}
		trend_top_container.addView(topView);

	}
 
	/**
	 *  初始化第底部注式部分
	 */
	private void initBottom() {
		if (!builder.isShowBottom) {
			bottomLeft.setVisibility(View.GONE);
			trend_bottom_container.setVisibility(View.GONE);
		} else {
			bottomLeft.setVisibility(View.VISIBLE);
			trend_bottom_container.setVisibility(View.VISIBLE);
			bottomLeft.removeAllViews();
			trend_bottom_container.removeAllViews();
			// Linking here covers a view built without a builder, where initTouchListener could
			// not yet check isShowBottom.
			if (!isBottomLinked) {
				middleScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(bottomScrollView));// 滚动联动
				bottomScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(middleScrollView));// 滚动联动
				isBottomLinked = true;
			}

			trendBottomLeft = new TrendBottomLeft(context, builder);
			bottomLeft.addView(trendBottomLeft);
			// trendBottomView is created only in this branch, so setChooseBoll needs the bottom to
			// have been shown; it is handed the container rather than added to it by this method.
			trendBottomView = new TrendBottomView(context, trend_bottom_container, builder);
		}
	}

	/**
	 *  键盘所需要的元素圆点图形
	 */
	public void initConfirm() {
		trend_middle_container.removeAllViews();
		if (middleCustomView == null) {
			middleCustomView = new TrendMiddleView(context, builder);
		}
		trend_middle_container.addView(middleCustomView);
	}

	/**
	 * 重新绘制
	 */
	public void reDraw() {
		// Width is the main width plus the period column width; height is one cell per period, one
		// extra cell and otherH, e.g. cellH_px 40, qishu 30, otherH 0 gives 40*30+40 = 1240.
		measure(builder.mainW_px + builder.qihaoW_px, builder.cellH_px * builder.qishu + builder.cellH_px + otherH);
		this.setMeasuredDimension(builder.mainW_px + builder.qihaoW_px, builder.cellH_px *builder.qishu+ builder.cellH_px + otherH);
		invalidate();

		// The left column and the grid take the builder's main size as their minimum size, so
		// layout cannot shrink them below it.
		trendLeftView.measure(builder.mainW_px, builder.mainH_px);
		trendLeftView.setMinimumWidth(builder.mainW_px);
		trendLeftView.setMinimumHeight(builder.mainH_px);
		trendLeftView.invalidate();

		if (middleCustomView != null) {
			middleCustomView.measure(builder.mainW_px, builder.mainH_px);
			middleCustomView.setMinimumWidth(builder.mainW_px);
			middleCustomView.setMinimumHeight(builder.mainH_px);
			middleCustomView.invalidate();
		}
		
	}

	/**
	 * otherH grows by the taller measured height of the two views, e.g. 80 and 120 add 120.
	 */
	public void addNewYiLou(View v1, View v2) {
		isAddOtherView = true;
		// An UNSPECIFIED spec with size 0 lets each view report its natural height.
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		v1.measure(spec, spec);
		v2.measure(spec, spec);
		otherH += v1.getMeasuredHeight() > v2.getMeasuredHeight() ? v1.getMeasuredHeight() : v2.getMeasuredHeight();
		// v1 goes under the left column and v2 under the grid, so the new row lines up across
		// both.
		this.trend_left_container.addView(v1);
		this.trend_middle_container.addView(v2);

		reDraw();
	}

	/**
	 *  初始化ScrollView
	 */
	private void initView() {
		// The inflated tree becomes this view's child in addView below; findViewById calls
		// elsewhere in the class search it from there.
		View view = LayoutInflater.from(context).inflate(R.layout.betgpc_trendmain, null);

		trend_top_btn = (LinearLayout) view.findViewById(R.id.trend_top_btn);
		trend_top_container = (LinearLayout) view.findViewById(R.id.trend_top_container);
		topTrendScrollView = (TrendScrollView) view.findViewById(R.id.trend_top_scrollview);
		trend_left_container = (LinearContainer) view.findViewById(R.id.trend_left_container);
		middleView = (ScrollView) view.findViewById(R.id.trend_main);
		middleScrollView = (TrendScrollView) view.findViewById(R.id.trend_middle_scrollview);
		trend_middle_container = (LinearLayout) view.findViewById(R.id.trend_middle_container);

		bottomScrollView = (TrendScrollView) view.findViewById(R.id.trend_bottom_scrollview);
		trend_bottom_container = (LinearLayout) view.findViewById(R.id.trend_bottom_container);
		bottomLeft = (LinearLayout) view.findViewById(R.id.bottomLeft);

		// Listeners are wired before the tree is attached; with the one-argument constructor
		// builder is still null here, so the bottom link is left to initBottom.
		initTouchListener();
		addView(view);
	}

	/**
	 * 初始化走势图
	 */
	private void initTrend() {
		// isByImage shows the three divider lines; otherwise they are removed from layout.
		if (builder.isByImage) {
			findViewById(R.id.topLine).setVisibility(View.VISIBLE);
			findViewById(R.id.middleLine).setVisibility(View.VISIBLE);
			findViewById(R.id.bottomLine).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.topLine).setVisibility(View.GONE);
			findViewById(R.id.middleLine).setVisibility(View.GONE);
			findViewById(R.id.bottomLine).setVisibility(View.GONE);
		}
		// The sections are filled before reDraw, so it measures the views just added.
		initLeft();
		initTop();
		initBottom();
		initConfirm();
		reDraw();
	}

	/**
	 *  初始三个滚动图层的关系
	 */
	private void initTouchListener() {
		// Vertical drags land on middleView; the listener also forwards them to the horizontal
		// scroll views.
		middleView.setOnTouchListener(new HeadViewTouchLinstener());

		// Top and middle are linked both ways, so scrolling either moves the other to the same
		// position.
		topTrendScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(middleScrollView));
		if (builder != null && builder.isShowBottom) {
			middleScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(bottomScrollView));// 滚动联动
			bottomScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(middleScrollView));// 滚动联动
			isBottomLinked = true;
		}
		middleScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(topTrendScrollView));

		trend_top_btn.setOnClickListener(this);
	}

	/**
	 * 滚动事件监听器
	 */
	class OnScrollChangedListenerImp implements TrendScrollView.OnScrollChangedListener {

		TrendScrollView mScrollViewArg;

		public OnScrollChangedListenerImp(TrendScrollView scrollView) {
			mScrollViewArg = scrollView;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// Copies the source's position onto the target; with both directions registered, each
			// linked pair stays aligned whichever side scrolls.
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}

	class HeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The same event goes to all three horizontal scroll views, so one drag on the grid
			// scrolls header, grid and bottom together.
			HorizontalScrollView headSrcrollView = (HorizontalScrollView) findViewById(R.id.trend_top_scrollview);
			HorizontalScrollView headSrcrollView2 = (HorizontalScrollView) findViewById(R.id.trend_bottom_scrollview);
			HorizontalScrollView headSrcrollView3 = (HorizontalScrollView) findViewById(R.id.trend_middle_scrollview);
			headSrcrollView.onTouchEvent(event);
			headSrcrollView2.onTouchEvent(event);
			headSrcrollView3.onTouchEvent(event);
			// Returning false leaves the event to middleView's own handling, so vertical scrolling
			// still works.
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.trend_top_btn) {
			isReversed = !isReversed;
			setReversed(isReversed);
		}
	}

	/**
	 *   移动到指定列，boll是一个指定的参数
	 */
	public void toBlue(final int boll) {
		System.out.println("toBlue()");
		// Posting runs the scroll after pending layout work, so getX reads column positions of a
		// laid-out grid; all three horizontal views move to the same x and the vertical view
		// returns to the top.
		middleScrollView.post(new Runnable() {
			@Override
			public void run() {
				topTrendScrollView.scrollTo(getX(boll), 0);
				bottomScrollView.scrollTo(getX(boll), 0);
				middleScrollView.scrollTo(getX(boll), 0);
				middleView.scrollTo(0, 0);
			}
		});
	}

	/**
	 *  移动到某一期
	 */
	public void toStage(final int qi) {
		middleScrollView.post(new Runnable() {
			@Override
			public void run() {
				// The horizontal position is kept; only the vertical offset changes.
				middleScrollView.scrollTo(middleScrollView.getScrollX(), getY(qi));
				middleView.scrollTo(0, getY(qi));
			}
		});
	}

	//=====================通用方法============================
	/**
	 *   获取Y坐标
	 */
	public int getY(int qi) {
		// Offset that puts the bottom of row qi at this view's bottom edge: cellH_px 40, qi 29 and
		// height 600 give 40*30-600 = 600.
		return builder.cellH_px * (qi + 1) - getHeight();
	}

	/**
	 *  获取X坐标
	 */
	public int getX(int boll) {
		int blueX = 0;
		// Gives 0 when no grid view exists, which scrolls to the left edge.
		if (middleCustomView != null) {
			blueX = middleCustomView.getX(boll);
		}
		return blueX;
	}

	public void clearAllChoose() {
		// Null until initBottom has run with the bottom shown.
		if (trendBottomView != null) {
			trendBottomView.clearAll();
		}
	}
	
	/** 是否画遗漏 */
	public void clearYiLou(boolean isYiLou){
		middleCustomView.setDrawYiLou(isYiLou);
	}
	
	public void clearLine(int[] isLine){
		middleCustomView.setBlueLine(isLine);
	}
	
	/**
	 *  设置预览中已选注数的高亮显示
	 */
	public void setChooseBoll(ArrayList<ArrayList<String>> chooseLists) {
		// Needs trendBottomView, which exists only once the bottom has been shown.
		trendBottomView.chooseBoll(chooseLists);
	}
 

	/**
	 *   开奖号变红下标
	 */
	int[] lines;

}

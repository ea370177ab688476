/*
 * Adds pull-to-refresh and load-more behaviour to an existing ScrollView. It puts an inflated
 * header into the ScrollView's parent and footer views into the scroll child. Build it with the
 * constructor, then call init before any touch or scroll callback arrives, since init inflates and
 * measures the header and installs the touch listener. Dragging moves the header's top padding
 * through the states pull, release and refreshing, and then fires onRefresh. Either
 * onRefreshComplete or a timeout thread of about ten seconds returns the header to done.
 * FindScrollView callbacks set the drag origin and start load-more, and footState stops a second
 * load while one is running or when no more data exists.
 */
package com.cysabex.widget.find.ui.control.content;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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

import com.cysabex.widget.find.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.UiTool;

import java.util.Date;

/**
 * 简单的实现了下拉刷新和加载更多的逻辑
 */
public class FindRefreshScrollView implements FindScrollView.OnScrollListener{
	private Context context;
	/**布局参数*/
	public ViewGroup.LayoutParams layoutParams;
	/**头部状态：松开刷新、下拉刷新、正在刷新、完成*/
	private final int HEAD_RELEASE_To_REFRESH = 0,HEAD_PULL_To_REFRESH = 1,HEAD_REFRESHING = 2,HEAD_DONE = 3;
	/**底部状态：加载中、完成、没有更多、数据不足一屏*/private final int FOOT_REFRESHING = 4,FOOT_DONE = 5,FOOT_NO_NEXT = 6,FOOT_DATA_SMALL = 7;
	/**头部与底部的当前状态*/ 
	private int headerState = HEAD_DONE,footState = FOOT_DONE;
	/**ScrollView的父布局、头部、加载中底部、没有更多底部*/
	private LinearLayout scrollParentLayout,layoutHead,layoutFoot,layoutFootNoNext;
	/**scrollview的孩子节点*/
	private LinearLayout scrollSubLayout;
	/**ScrollView控件*/
	private ScrollView scrollView;
	private TextView tvLastUpdate,tvHeadTips,tvNoNextInfo;
	private ImageView arrowImg;;
	private ProgressBar headProgress;
	/**
	 * These tags let the footer views be found again with findViewWithTag, even if they were
	 * already removed.
	 */
	private String tagFoot = "foot",tagNoNext = "noNext";
	private RotateAnimation tipsAnimation,reverseAnimation;
	/**头部高度、当前头部padding、没有更多提示的高度*/
	private int headerHeight,lastHeaderPadding,noNextHeight = 0,noNextMaxHeight = 0;;
	/**TouchEvent的触点*/
	private int beginY;
	/**LayoutInflater对象*/
	private LayoutInflater inflater;
	/**刷新监听接口*/
	private ScrollViewRefreshListener listener;
	/**
	 * Set when the arrow has been flipped for release-to-refresh. The flip then plays only once
	 * per crossing, and pulling back below the threshold plays the reverse animation.
	 */
	private boolean isBack;
	/**刷新超时线程*/
	public TimeOutThread timeThread;
	public int scrollHeight;
	/**刷新超时的消息*/
	private final int REFRESH_DONE_TAG = 1;
	/**刷新超时后结束刷新*/
	private Handler timeCountHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case REFRESH_DONE_TAG :
					// Only a message from the current timer ends the refresh. A message from a
					// timer that onRefreshComplete has already cleared to null, or replaced, is
					// ignored.
					if (msg.obj == timeThread)
						onRefreshComplete();
					break;
				default :
					break;
			}
		};
	};
	/**
	 * 构造函数
	 * @param scrollParentLayout ScrollView的父布局
	 * @param scrollView ScrollView
	 * @param scrollSubLayout ScrollView的孩子节点
	 * @param listener 刷新监听
	 */
	public FindRefreshScrollView(LinearLayout scrollParentLayout, ScrollView scrollView,LinearLayout scrollSubLayout, ScrollViewRefreshListener listener)
	{
		this.scrollParentLayout = scrollParentLayout;
		this.scrollSubLayout = scrollSubLayout;
		this.scrollView = scrollView;
		this.listener = listener;
		// These shared params are used each time a footer is added: full width and content height.
		this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT );
	}

	/**
	 * 初始化头部、底部布局及动画</br>
	 * @param context Context
	 */	
	public void init(Context context)
	{
		this.context = context;
		// 创建LayoutInflater对象
		 inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// foot
		layoutFoot = (LinearLayout) inflater.inflate( R.layout.find_scrollview_refresh_foot,null);
		layoutFoot.setTag(tagFoot);
		// nextNo
		layoutFootNoNext = (LinearLayout) inflater.inflate(R.layout.find_scrollview_refresh_foot_nonext,null);
		layoutFootNoNext.setTag(tagNoNext);
		tvNoNextInfo = (TextView) layoutFootNoNext.findViewById(R.id.tvInfo);
		// The no-more tip is 40dp high when items exist. When the list is empty, setBottomNextView
		// and setNoDataText use half the screen height from AcpConfig instead.
		noNextHeight = UiTool.dpToPx(context, 40);
		noNextMaxHeight = AcpConfig.S_scrHeight / 2;
		// head
		layoutHead = (LinearLayout) inflater.inflate( R.layout.find_scrollview_refresh_head,null);
		// The header is not attached yet, so it must be measured by hand. A negative top padding
		// equal to its height then hides it. For example, a height of 80 gives padding -80, which
		// is hidden, and padding 0 shows it fully.
		measureView(layoutHead);
		headerHeight = layoutHead.getMeasuredHeight();
		lastHeaderPadding = headerHeight * -1;
		layoutHead.setPadding(0, lastHeaderPadding, 0, 0);
		layoutHead.invalidate();
		// Index 0 puts the header above the ScrollView in the parent layout.
		scrollParentLayout.addView(layoutHead,0);
		// 初始化头部控件
		headProgress = (ProgressBar) layoutHead.findViewById(R.id.head_progressBar);
		arrowImg = (ImageView) layoutHead.findViewById(R.id.head_arrowImageView);
		arrowImg.setMinimumHeight(50);
		arrowImg.setMinimumWidth(50);
		tvHeadTips = (TextView) layoutHead.findViewById(R.id.head_tipsTextView);
		tvLastUpdate = (TextView) layoutHead.findViewById(R.id.head_lastUpdatedTextView);

		// 旋转动画
		tipsAnimation = new RotateAnimation(0, -180f,RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,0.5f);
		tipsAnimation.setInterpolator(new LinearInterpolator());
		tipsAnimation.setDuration(200);
		tipsAnimation.setFillAfter(true);
		// 旋转动画
		reverseAnimation = new RotateAnimation(-180f, 0, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);

		// 设置触摸监听
		setScrollViewOnTouch();
	}
	/**
	 * 处理下拉刷新的触摸事件</br>
	 */
	private void setScrollViewOnTouch()
	{		
		scrollView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
				// TouchEvent的触点事件开始
					case MotionEvent.ACTION_DOWN :
						// The scroll offset widens the drag origin. A touch at y 300 with scrollY
						// 40 gives beginY 360, so the finger must pass 360 before the header
						// moves.
						beginY = (int) ((int) event.getY() + scrollView.getScrollY()*1.5);
						break;
					// TouchEvent的触点UP
					case MotionEvent.ACTION_UP :
						// A release during a refresh changes nothing.
						if (headerState != HEAD_REFRESHING)
							switch (headerState)
							{
								case HEAD_RELEASE_To_REFRESH :
									isBack = false;
									headerState = HEAD_REFRESHING;
									changeHeaderViewByState();
									listener.onRefresh();
									break;
								// Released before the header was fully shown, so it collapses
								// without refreshing.
								case HEAD_PULL_To_REFRESH :
									headerState = HEAD_DONE;
									lastHeaderPadding = headerHeight* -1;
									layoutHead.setPadding(0, lastHeaderPadding, 0, 0);
									changeHeaderViewByState();
									break;
							}
						// Clearing the origin makes a later MOVE with no new DOWN fail the beginY
						// > 0 check.
						beginY = 0;
						break;
					// TouchEvent的触点在滑动过程中
					case MotionEvent.ACTION_MOVE :
						// Pulling works only at the top of the content, or while the header is
						// already partly out, and never during a refresh.
						if ((scrollView.getScrollY() == 0 || lastHeaderPadding > headerHeight *-1) && headerState != HEAD_REFRESHING)
						{
							// 下拉的距离
							int location = (int) (event.getY() - beginY);

							if (beginY > 0 && location > 0)
							{
								// 头部padding随下拉距离的一半变化
								lastHeaderPadding = location / 2 + headerHeight * -1;
								layoutHead.setPadding(0, lastHeaderPadding, 0, 0);
								if (lastHeaderPadding > 0)
								{// 头部完全露出，松开即可刷新
									headerState = HEAD_RELEASE_To_REFRESH;
									if (!isBack)
									{
										isBack = true;
										changeHeaderViewByState();
									} // if
								} else {
									// 继续下拉
									headerState = HEAD_PULL_To_REFRESH;
									changeHeaderViewByState();
								}
							}
						}
						break;
				}
				// 头部露出且不在刷新时消费触摸事件
				return lastHeaderPadding > headerHeight * -1 && headerState != HEAD_REFRESHING;
			}
		});
	}
	/**
	 * 根据头部状态更新头部控件
	 */
	private void changeHeaderViewByState()
	{
		switch (headerState)
		{
			case HEAD_RELEASE_To_REFRESH:
				arrowImg.setVisibility(View.VISIBLE);
				headProgress.setVisibility(View.GONE);
				tvHeadTips.setVisibility(View.VISIBLE);
				tvLastUpdate.setVisibility(View.VISIBLE);
				// The old animation is cleared so the flip restarts from 0 each time.
				arrowImg.clearAnimation();
				arrowImg.startAnimation(tipsAnimation);
				tvHeadTips.setText("松开刷新");
				break;
			case HEAD_PULL_To_REFRESH:
				// The reverse flip runs only if the arrow was flipped before.
				if (isBack)
				{
					isBack = false;
					arrowImg.startAnimation(reverseAnimation);
					tvHeadTips.setText("下拉刷新");
				}
				tvHeadTips.setText("下拉刷新");
				break;
	
			case HEAD_REFRESHING:
				// Refreshing pins the header fully open at padding 0 and starts the timeout
				// thread.
				lastHeaderPadding = 0;
				layoutHead.setPadding(0, lastHeaderPadding,0, 0);
				layoutHead.invalidate();
				headProgress.setVisibility(View.VISIBLE);
				arrowImg.clearAnimation();
				arrowImg.setVisibility(View.INVISIBLE);
				tvHeadTips.setText("正在刷新...");
				tvLastUpdate.setVisibility(View.VISIBLE);
				startTimeThread();
				break;
	
			case HEAD_DONE:
				lastHeaderPadding = headerHeight* -1;
				layoutHead.setPadding(0, lastHeaderPadding, 0, 0);
				layoutHead.invalidate();
				headProgress.setVisibility(View.GONE);
				arrowImg.clearAnimation();
				arrowImg.setVisibility(View.VISIBLE);
				tvHeadTips.setText("下拉刷新");
				tvLastUpdate.setVisibility(View.VISIBLE);
				break;
		}
	}
	/**
	 *测量</br>
	 * @param childView
	 */
	private void measureView(View childView)
	{
		ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
		if (layoutParams == null)
		{
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Width comes from the params against a zero parent spec. Height is exact if the params
		// give a positive height, and otherwise unspecified, so the view reports its natural
		// height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		int childHeightSpec;
		int childHeightSpecSize = layoutParams.height;
		if (childHeightSpecSize > 0)
		{
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(childHeightSpecSize, View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		childView.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public void onDownScrollView(int eventY) {
		// Uses the same origin formula as ACTION_DOWN, fed from FindScrollView's intercept step.
		beginY = (int) (eventY + scrollView.getScrollY()*1.5);
	}

	@Override
	public void onScrollToBottom() {
		DebugLog.logInfo("onScrollToBottom--footState:"+footState);
		// Load-more is skipped while a load is running, after no-more or short-data was shown, or
		// while the header is refreshing.
		if(footState == FOOT_REFRESHING || footState == FOOT_NO_NEXT || footState == FOOT_DATA_SMALL || headerState == HEAD_REFRESHING)
			return;
		footState = FOOT_REFRESHING;
		try {
			// The footer is added only if it has no parent, because adding a view that already has
			// a parent makes addView throw.
			if(layoutFoot.getParent() == null){
				scrollSubLayout.addView(layoutFoot,layoutParams);
			}
			// The scroll is posted so that it runs after the new footer has been laid out.
			scrollView.post(new Runnable() {		
				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
			listener.onLoadNext();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Checks isReturn once a second, up to 10 times. If the header is still refreshing after that,
	 * it posts a message carrying itself, which the handler compares against timeThread.
	 */
	class TimeOutThread extends Thread
	{
		// 简单的使用一个标志变量作为线程完成的控制
		public boolean isReturn = false;

		@Override
		public void run()
		{
			try
			{
				// 设置等待响应时间
				for (int i = 0; i < 10; i++)
				{
					if (isReturn)
					{
						DebugLog.logInfo("timeOutThread isReturn:" + isReturn);
						break;
					}
					Thread.sleep(1000);
				}

				// 超时标志
				if (headerState == HEAD_REFRESHING && timeCountHandler != null)
				{
					// The handler runs onRefreshComplete on the thread whose looper created it,
					// not on this worker thread.
					timeCountHandler
							.obtainMessage(REFRESH_DONE_TAG, this).sendToTarget();
				}
			} catch (Exception e)
			{}
		};
	};
	
	private void startTimeThread()
	{
		// Only one timer runs at a time. onRefreshComplete clears the reference so that the next
		// refresh starts a fresh one.
		if (timeThread == null)
		{
			timeThread = new TimeOutThread();
			timeThread.start();
		}
	}
	/**
	 * 刷新完成
	 */
	public void onRefreshComplete()
	{
		headerState = HEAD_DONE;
		if (timeThread != null)
		{
			// Stops the running timer's loop early. Dropping the reference also makes any message
			// it still posts be ignored.
			timeThread.isReturn = true;
			timeThread = null;
		}
		// tvLastUpdate is null before init, so header views are only touched after init.
		if (tvLastUpdate != null)
		{
			tvLastUpdate.setText("最近更新:" + new Date().toLocaleString());
			changeHeaderViewByState();
		}
	}
	/**加载更多完成*/
	public void onLoadNextComplete(){
		DebugLog.logInfo(" onLoadNextComplete--footState:"+footState);
		if(footState == FOOT_DONE  || footState == FOOT_NO_NEXT)
			return;
		footState = FOOT_DONE;
		try {
			//可能已经被隐藏掉了
			View lastView = scrollSubLayout.findViewWithTag(tagFoot);
			if(lastView != null)
				scrollSubLayout.removeView(lastView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 设置是否还有更多数据</br>
	 * @param hasNext
	 */
	public void setBottomNextView(boolean hasNext){
		DebugLog.logInfo("setBottomNextView--hasNext:"+hasNext);
		try {
			if(hasNext)
			{
				// With more data, footState returns to done so load-more can run again, and any
				// no-more tip is removed.
				footState = FOOT_DONE;
				View lastView = scrollSubLayout.findViewWithTag(tagNoNext);
				if(lastView != null)
					scrollSubLayout.removeView(lastView);
			}else{
				footState = FOOT_NO_NEXT;
				int childCount = scrollSubLayout.getChildCount();
				// For an empty list, the tip takes half the screen height so it fills the view.
				if(childCount==0){
					UiTool.setViewHeight(tvNoNextInfo, noNextMaxHeight);
				}else {
					UiTool.setViewHeight(tvNoNextInfo, noNextHeight);
				}
				// 显示没有更多的提示
				tvNoNextInfo.setText("暂无更多相关内容了");
				scrollSubLayout.addView(layoutFootNoNext,layoutParams);
				scrollView.post(new Runnable() {
					
					@Override
					public void run() {
						scrollView.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 设置无数据时的提示文字</br>
	 * @param type
	 */
	public void setNoDataText(int type){
		try {
			// Every type gets the tall tip. Only types 2, 3 and 4 change its text, and any other
			// type keeps the current text.
			UiTool.setViewHeight(tvNoNextInfo, noNextMaxHeight);
			if(type == 2){
				tvNoNextInfo.setText(	"将思想，用文字表达； 把热爱，与世界分享");
			}else if(type == 3){
				tvNoNextInfo.setText("TA太懒了，什么都没留下");
			}else if(type == 4){
				tvNoNextInfo.setText("TA太懒了，什么都没留下");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 数据不足一屏时补充底部提示
	 */
	public void setBottomByScrollViewHeight(int fragmemtHeight){
		int subHeight = 0;
		int childCount = scrollSubLayout.getChildCount();
		// Child heights are summed only when there are 1 to 9 children.
		if(childCount > 0 && childCount < 10){
			for (int i = 0; i < childCount; i++) {
				subHeight += scrollSubLayout.getChildAt(i).getHeight();
			}
			if(subHeight < fragmemtHeight){
				// The tip fills the gap and adds 50. For a height of 1000 with children totalling
				// 700, the tip is 350. FOOT_DATA_SMALL then blocks onScrollToBottom.
				int cha = fragmemtHeight - subHeight;
				if(layoutFootNoNext.getParent()==null){
					footState = FOOT_DATA_SMALL;
					UiTool.setViewHeight(tvNoNextInfo, cha+50);
					tvNoNextInfo.setText("暂无更多相关内容了");
					scrollSubLayout.addView(layoutFootNoNext,layoutParams);
				}
			}
		}
		
	}
	
	/**
	 * 移除位于列表首位的没有更多提示
	 */
	public void clearFirstView(int topChildCount){
		int childCount = scrollSubLayout.getChildCount();
		// Acts only when at least one child follows the index topChildCount, meaning the first
		// position after the top views.
		if(childCount > topChildCount + 1){
			View noInfoView = scrollSubLayout.getChildAt(topChildCount);
			if(noInfoView == null || noInfoView.getTag() == null)
				return;
			try {
				if(tagNoNext.equals((String)noInfoView.getTag())){
					scrollSubLayout.removeView(noInfoView);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}

	/**
	 * 下拉刷新与加载更多的回调</br>
	 */
	public static interface ScrollViewRefreshListener
	{
		/**
		 * onRefresh fires when a pulled header is released past the threshold. onLoadNext fires
		 * when a load-more starts at the bottom.
		 */
		public void onRefresh();
		public void onLoadNext();
	}

}

/*
 * Extends ListView with two behaviours driven by touch handling and its own scroll listener. At
 * the top, a downward drag stretches the one recorded header by a fifth of the drag and reports a
 * 0–1 pull ratio to a CustomListener. Releasing more than 300px lower can slide the list away with
 * goneLv, and showLv slides it back. Once openLoadMore has added a footer, reaching the end of the
 * content calls LoadMoreListener.loadMore, once per onLoadMoreComplete. The list's parent must be
 * a RelativeLayout, because its top margin is read and rewritten as RelativeLayout.LayoutParams.
 */
package com.cysabex.widget.find.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.velteren.common.util.DebugLog;

/**
 * 拉伸列表
 * 在顶部下拉时header像弹簧一样拉伸，下拉足够距离时可隐藏列表，支持上拉加载更多
 **/
public class StretchListView extends ListView {

	private String initLoadMoreText = "上拉加载更多";
	private String loadingText = "加载中...";
	private String loadMoreText = "释放加载更多";
	private String noMoreData = "没有更多内容啦";
	/**
	 * The footer views exist only after openLoadMore, and stopLoadMore, setFootContent,
	 * resumeLoadMore and onLoadMoreComplete all use them, so openLoadMore must come first.
	 */
	private TextView tv_footer_content;
	private ProgressBar pb_footer_loading;
	/**
	 * 加载更多的执行listener
	 */
	private LoadMoreListener loadMoreListener;
	private AbsListView.OnScrollListener mCusOnScrollListener;
	/**
	 * 第一个显示item位置索引
	 */
	private int firstPosition;
	/**
	 * 上拉加载更多的标识
	 */
	private boolean loadMore;
	/**
	 * 上一次加载更多是否已完成
	 */
	private boolean loadMoreFinish;

	private Context context;

	public StretchListView(Context context) {
		super(context);
		init(context);
	}

	public StretchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StretchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		loadMoreFinish = true;
		// This listener tracks firstPosition and drives load-more. Outside code should use
		// setCusOnScrollListener, because calling setOnScrollListener again would replace this
		// one.
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mCusOnScrollListener != null) {
					mCusOnScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				firstPosition = firstVisibleItem;
				if (mCusOnScrollListener != null) {
					mCusOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				// Fires when the list is away from its top and can scroll no further toward the
				// end. loadMoreFinish blocks repeat calls while a load is running, though the
				// footer shows loadingText on every such scroll event.
				if (canDownScroll() && canUpScroll() == false) {
					if (loadMore && loadMoreListener != null) {
						pb_footer_loading.setVisibility(VISIBLE);
						tv_footer_content.setText(loadingText);
						if (loadMoreFinish) {
							loadMoreFinish = false;
							loadMoreListener.loadMore();
						}
					}
				}
			}
			
		});
	}
	 
	/**
	 * 原始的headeview的高度
	 */
	private int orignalHeaderViewHeight;
	
	 
	private View headerView;
	 
	/**
	 * 记录header，并在布局完成后取得其原始高度
	 */
	@Override
	public void addHeaderView(View v) {
		// Only the last header passed in is tracked. Its height is captured once, after its first
		// global layout, and the listener then removes itself so stretched heights are never taken
		// as the original.
		headerView = v;
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				orignalHeaderViewHeight = headerView.getMeasuredHeight();
				DebugLog.logInfo("fxj", "orignalHeaderViewHeight:"+orignalHeaderViewHeight);
				headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
		super.addHeaderView(v);
	}
	
	public void openLoadMore(String initLoadMoreText, String loadingText, String loadMoreText, String noMoreData){
		loadMore = true;
		View footerView = View.inflate(context, R.layout.find_person_home_list_footer, null);
		tv_footer_content = (TextView) footerView.findViewById(R.id.tv_content);
		pb_footer_loading = (ProgressBar) footerView.findViewById(R.id.pb_loading);
		pb_footer_loading.setVisibility(GONE);
		// A colour of 0 counts as unset, so a colour given to setFootTextColor before this call is
		// applied to the new footer.
		if (foot_color != 0) {
			tv_footer_content.setTextColor(foot_color);
		}
		tv_footer_content.setText(initLoadMoreText);
		this.initLoadMoreText = initLoadMoreText;
		this.loadingText = loadingText;
		this.loadMoreText = loadMoreText;
		this.noMoreData = noMoreData;
		addFooterView(footerView);
	}
	
	private int foot_color;
	
	public void setFootTextColor(int foot_color) {
		this.foot_color = foot_color;
		if (tv_footer_content != null) {
			tv_footer_content.setTextColor(foot_color);
		}
	}
	
	public void stopLoadMore(){
		loadMore = false;
		tv_footer_content.setText(noMoreData);
		tv_footer_content.invalidate();
	}
	
	public void setFootContent(String content){
		tv_footer_content.setText(content);
		tv_footer_content.invalidate();
	}

	public void resumeLoadMore(){
		loadMore = true;
		tv_footer_content.setText(initLoadMoreText);
		tv_footer_content.invalidate();
	}

	public boolean canDownScroll(){
		boolean ret = false;
		int childCount = getChildCount();
		if(childCount==0){
			return false;
		}

		int top = 0;
		if(getChildCount()!=0){
			top = getChildAt(0).getTop();
		}
		if(firstPosition > 0 || top < getListPaddingTop()){
			ret = true;
		}
		return ret;
	}
	
	public int getFirstTop(){
		int top = 0;
		if(getChildCount()!=0){
			top = getChildAt(0).getTop();
		}
		return top;
	}

	public int getOrignalHeaderViewHeight(){
		return orignalHeaderViewHeight;
	}

	/**
	 * 判断listview是否能够继续向上滚动
	 * @return	true:content能够继续向上滚动
	 * 			false:content不能继续向上滚动
	 */
	public boolean canUpScroll(){
		boolean ret = false;
		int childCount = getChildCount();
		if(childCount!=0){
			int bottom = getChildAt(getChildCount() - 1).getBottom();
			// This is the position one past the last visible child. With firstPosition 10 and 5
			// children it is 15. If the adapter, which counts header and footer rows once added,
			// holds 15 items, the result rests on whether the last child's bottom reaches below
			// the bottom padding.
			int lastVisiblePosition =  getChildCount() + firstPosition;
			
			if (lastVisiblePosition < getAdapter().getCount()
					|| bottom > this.getHeight() - this.getListPaddingBottom()) {
				ret = true;
	        }
		}
		return ret;
	}
	 
	private float y, y2;
	
	private int oirginalTopMargin;
	
	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
    	case MotionEvent.ACTION_DOWN:
    		// The start Y is recorded only if the list is at its top. Otherwise Integer.MAX_VALUE
    		// marks the gesture so it never stretches the header. The current top margin is saved
    		// for showLv.
    		if (canHeaderViewLS || canHideAnim) {
    			if (!canDownScroll()) {
    				y = ev.getRawY();
    			} else {
    				// 按下时列表不在顶端，标记本次不拉伸header
    				y = Integer.MAX_VALUE;
    			}
    			DebugLog.logInfo("fxj", "y:"+y);
    			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
    			oirginalTopMargin = lp.topMargin;
    		}
    		break;
    	}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent ev) {  
        switch (ev.getAction()) {
        case MotionEvent.ACTION_MOVE:
          	// A gesture that began mid-list and has now reached the top is consumed, so it neither
          	// scrolls on nor stretches the header.
          	if (y == Integer.MAX_VALUE && !canDownScroll() && canHeaderViewLS) {
        		return true;
			} 
          	if (y != Integer.MAX_VALUE && !canDownScroll() && canHeaderViewLS) {
				float y3 = ev.getRawY();
				float v =y3 - y;
				DebugLog.logInfo("fxj", "y3:"+y3);
				DebugLog.logInfo("fxj", "distance:"+v);
				// The drag becomes a clamped ratio of MAX_LV_LENGTH: 150px gives 0.5, 450px gives
				// 1, and an upward drag gives 0.
				float f = v / MAX_LV_LENGTH;
 				if (f>1) {
					f = 1;
				}
				if (f<0) {
					f = 0;
				}
 				if (cuslistenr != null) {
 					DebugLog.logInfo("fxj", "value:"+f);
					cuslistenr.pulling(f);
				}
 				if (headerView != null) {
 					// The header grows by a fifth of the drag, so 100px adds 20px. An upward drag
 					// leaves the header at its original height.
 					int height = (int) (orignalHeaderViewHeight + (Math.max(v, 0) / 5));
					headerView.getLayoutParams().height = height;
					this.requestLayout();
				}
 				// Consuming a downward drag at the top keeps ListView from also scrolling; an
 				// upward drag falls through.
 				if (!canDownScroll() && v >= 0) {
					return true;
				}
			}
          	
          	// While content remains below, a move resets the footer from its loading look to the
          	// initial prompt; moves consumed above skip this.
          	if (canUpScroll() && loadMore) {
				pb_footer_loading.setVisibility(GONE);
				tv_footer_content.setText(initLoadMoreText);
          	}
          	
			break;
		case MotionEvent.ACTION_UP:
			y2 = ev.getRawY();
    		// Hiding needs a release more than 300px below the press point while at the top. With
    		// the MAX_VALUE marker the difference is hugely negative, so a gesture begun mid-list
    		// never hides the list.
    		if ((y2 - y) > 300 && canHideAnim && !canDownScroll()) {
				goneLv();
			} else {
	          	if (canHeaderViewLS && !canDownScroll()) {//处于最顶端
					if (cuslistenr != null) {
						cuslistenr.actionUp();
					}
					if (headerView != null && canHeaderViewLS) {
		    			headerView.getLayoutParams().height = orignalHeaderViewHeight;
		    			this.requestLayout();
					}
				}
			}
			break;
        }
        return super.onTouchEvent(ev);  
    }
	
	/**
	 * 拉动最大长度
	 */
	private final int MAX_LV_LENGTH = 300;
	
	/**
	 * 是否能头部滑动
	 */
	private boolean canHeaderViewLS;

	private boolean originCanHideAnim;
	/**
	 * 控制是否能隐藏
	 */
	private boolean canHideAnim;
	/**
	 * 初始化状态
	 */
	public void initState(boolean canHideList, boolean canHeaderViewLS){
		// The original hide flag is kept apart because goneLv clears canHideAnim and showLv
		// restores it from here.
		this.originCanHideAnim = canHideList;
		this.canHideAnim = originCanHideAnim;
		this.canHeaderViewLS = canHeaderViewLS;
	} 
	
	private CustomListener cuslistenr;
	
	/**
	 *加载更多监听器
	 */
	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}
	
	/**
	 *加载更多接口完成后回调
	 */	
	public void onLoadMoreComplete() {
		// Must be called when a load ends, or loadMoreFinish stays false and loadMore is not
		// called again.
		pb_footer_loading.setVisibility(GONE);
		tv_footer_content.setText(initLoadMoreText);
		loadMoreFinish = true;
	}
	 
	public void setCustomListener(CustomListener listener) {
		cuslistenr = listener;
	}
	
	public void setCusOnScrollListener(AbsListView.OnScrollListener listener) {
		mCusOnScrollListener = listener;
	}
 
	/**
	 * 显示listview
	 */
	public void showLv() {
		// Layout is restored first, using the margin saved at the last press and the header's
		// captured height. Then the list slides up from one own height below into place over
		// 600ms.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
		lp.topMargin = oirginalTopMargin;
		if (headerView != null) {
			headerView.getLayoutParams().height = orignalHeaderViewHeight;
		}
		this.requestLayout();
		
        Animation ta = new TranslateAnimation(  
                Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF,  
                0.f, Animation.RELATIVE_TO_SELF, 1.0f,  
                Animation.RELATIVE_TO_SELF, 0.f);  
        ta.setDuration(600);  
        ta.setFillAfter(true);  
        startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				if (cuslistenr != null) {
					cuslistenr.animVisiableStart();
				}
				canHideAnim = originCanHideAnim;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				if (cuslistenr != null) {
					cuslistenr.animVisiablEnd();
				}
			}
		});
	}

	/**
	 * 隐藏listview
	 */
	public void goneLv() {
        Animation ta = new TranslateAnimation(  
                Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF,  
                0.f, Animation.RELATIVE_TO_SELF, 0.f,  
                Animation.RELATIVE_TO_SELF, 1.f);  
        ta.setDuration(300);  
        ta.setFillAfter(true);  
        startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// Hiding is disabled as soon as this starts, so another release cannot start a
				// second hide before showLv re-enables it.
				canHideAnim = false;
				if (cuslistenr != null) {
					cuslistenr.animInvisiableStart();
				}
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
				// A fixed 3000px top margin keeps the list displaced in layout after the
				// animation; showLv puts back the margin saved at the last press.
				lp.topMargin = 3000;
				StretchListView.this.requestLayout();
				if (cuslistenr != null) {
					cuslistenr.animInvisiableEnd();
				}
			}
		});
	}
	
	public interface CustomListener {
		/**
		 * 下拉中，value为拉动比例(0~1)
		 */
		void pulling(float value);
		/**
		 * 放手
		 */
		void actionUp();
		/**
		 * 显示动画开始
		 */
		void animVisiableStart();
		/**
		 * 显示动画结束后回调
		 */
		void animVisiablEnd();
		/**
		 * 隐藏动画开始
		 */
		void animInvisiableStart();
		/**
		 * 隐藏动画结束后回调
		 */
		void animInvisiableEnd();
	}

	public interface LoadMoreListener {
		/**
		 * listview滚动到底部，加载更多
		 */
        void loadMore();
    }
}

/*
 * Container for the user's follows: a count label, a row of icon slots and an add button, all
 * inflated from one layout. All icons share a single LayoutParams. A one-shot global layout
 * listener widens that shared left margin once the row's real width is known, so the row fits
 * seven evenly spaced slots. initIconViews rebuilds the slots for a given follow count and hands
 * back the empty TextViews for the caller to fill.
 */
package com.cysabex.widget.find.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;

/**
 * 我的关注展示自定义容器
 */
public class AttentionLinearLayout extends LinearLayout {
	private Context mContext;
	private TextView tv_count;//关注的数量
	private LinearLayout icon_container;//图标容器	
	private ArrayList<View> icons;//图标集合
	private View attenBtn;//添加按钮
	/**
	 * Every icon and the more button share this object, so changing leftMargin in the layout
	 * listener respaces all of them at once.
	 */
	private LayoutParams params;//动态调整icon布局
	private final int MAX_DISPLAY=6;//最多显示的数目[前6个完整显示,然后加一个更多的图标]

	public AttentionLinearLayout(Context context) {
		super(context);
		init(context);
	}
	
	public AttentionLinearLayout(Context context,AttributeSet attributeSet) {
		super(context,attributeSet);
		init(context);
	}
	
	private void init(Context context){
		this.mContext=context;
		View root=View.inflate(mContext, R.layout.find_atten_container_layout,this);
		tv_count=(TextView) root.findViewById(R.id.tv_attenCount);
		icon_container=(LinearLayout) root.findViewById(R.id.ll_icon_container);
		attenBtn=root.findViewById(R.id.tv_addBtn);
		
		params=new LayoutParams(UiTool.dpToPx(mContext,25), UiTool.dpToPx(mContext,25));
		params.leftMargin=UiTool.dpToPx(mContext,5);
		params.gravity=Gravity.CENTER_VERTICAL;
		icons=new ArrayList<View>();
		// The listener waits until the container has a non-zero measured width, then removes
		// itself so it runs only once.
		icon_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            
            @SuppressWarnings("deprecation")
			@Override
            public void onGlobalLayout() {
	           int width = icon_container.getMeasuredWidth();
	           if(width!=0){
	        	   icon_container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	        	   // The width minus 10dp is split into 7 slots (6 icons plus more). For example,
	        	   // 710 px minus 20 px gives 98 px per slot, and subtracting the 50 px icon
	        	   // leaves a 48 px margin.
	        	   int perIocnWidth = (width-UiTool.dpToPx(mContext,10))/7;
	        	   params.leftMargin=perIocnWidth-UiTool.dpToPx(mContext,25);
	        	   icon_container.requestLayout();
	           }
            }
        });
	}
	
	/**
	 * 设置已关注的数量
	 * @param queryAttentionMatch
	 */
	public void setAttenCount(int queryAttentionMatch) {
	   tv_count.setText("已关注("+queryAttentionMatch+"):");
	}
	
	/**
	 * 初始化对应该关注数目的头像容器
	 * @param attenCount
	 */

	public ArrayList<View> initIconViews(int attenCount) {
		// Old slots and views are cleared, so each call rebuilds from scratch; the returned list
		// is this same field, so the next call also empties the caller's reference.
		this.icons.clear();
		icon_container.removeAllViews();
		// For example, 9 follows give 6 slots plus a more button that is not in the returned list,
		// 4 give 4 slots, and 0 gives none.
		if(attenCount> MAX_DISPLAY){
			for(int i=0;i< MAX_DISPLAY;i++){
				TextView textView = new TextView(mContext);
				icon_container.addView(textView,params);	
				icons.add(textView);
			}
			TextView moreBtn = new TextView(mContext);
			moreBtn.setGravity(Gravity.CENTER);
			moreBtn.setBackgroundResource(R.drawable.find_home_more);
			icon_container.addView(moreBtn,params);
		}else{
			for(int i=0;i<attenCount;i++){
				TextView textView = new TextView(mContext);
				icon_container.addView(textView,params);	
				icons.add(textView);
			}
		}
		return icons;
	}
	
	/**
	 * 添加按钮的点击事件
	 * @param click
	 */
	public void setAddBtnClick(OnClickListener click){
		attenBtn.setOnClickListener(click);
	}
	
	@Override
	protected void onDetachedFromWindow() {
	   super.onDetachedFromWindow();
	   // Drops the references to the slot views once the view leaves the window.
	   icons.clear();
	}
	

}

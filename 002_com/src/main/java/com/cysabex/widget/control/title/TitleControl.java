/*
 * Builds a title bar inside this LinearLayout from a TitleBean2 once bindView is called; the
 * constructors only keep the context. bindView inflates one of four layouts chosen by the bean's
 * style, looks up the shared child views and sets the title. It then adds the inflated view to
 * itself and wires the left area to finish the bean's activity. The other public methods act on
 * the views bindView found, so they need a prior bindView with a non-null bean.
 */
package com.cysabex.widget.control.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.user.AppResources;
import com.velteren.common.util.UiTool;

public class TitleControl extends LinearLayout {
	private View mTitleView;
	public TextView txtBack;
	public TextView txtTitle;
	public TextView txtcaidan;
	public TextView txtshaixuan;
	public TextView txtLine;
	public ImageView ivJian;
	public LinearLayout viewRoot,viewLeft,viewRight,viewCenter;
	private Context context;
	public TitleBean2 titleBean;
	public TitleControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	public TitleControl(Context context) {
		super(context);
		this.context = context;
	}
	/**
	 * A null bean is stored but builds nothing. Styles 3 and 2 also look up txtcaidan, style 1
	 * uses the black layout, and any other value, including 0, falls to the normal layout.
	 */
	public void bindView(final TitleBean2 bean){
		this.titleBean = bean;
		if(bean != null){
			LayoutInflater inflater = LayoutInflater.from(context);
			if(bean.style == TitleBean2.WITH_IMG_BUTTON_CHOOSE){
				mTitleView = inflater.inflate(AppResources.LayoutRes.title_choose, null);
				txtcaidan = (TextView) mTitleView.findViewById(AppResources.IdRes.txt_caidan);
			} else if (bean.style == TitleBean2.WITH_BUTTON){
				mTitleView = inflater.inflate(AppResources.LayoutRes.title_button, null);
				txtcaidan = (TextView) mTitleView.findViewById(AppResources.IdRes.txt_caidan);
			} else if (bean.style == TitleBean2.NORMAL_BLACK){
				mTitleView = inflater.inflate(AppResources.LayoutRes.title_black, null);
			} else {
				mTitleView = inflater.inflate(AppResources.LayoutRes.title_normal, null);
			}
			viewRoot = (LinearLayout)mTitleView.findViewById(AppResources.IdRes.view_root);
			viewLeft = (LinearLayout)mTitleView.findViewById(AppResources.IdRes.view_left);
			viewCenter = (LinearLayout)mTitleView.findViewById(AppResources.IdRes.view_center);
			viewRight = (LinearLayout)mTitleView.findViewById(AppResources.IdRes.view_right);
			txtTitle = (TextView) mTitleView.findViewById(AppResources.IdRes.txt_title);
			txtBack = (TextView) mTitleView.findViewById(AppResources.IdRes.txt_back);
			ivJian = (ImageView) mTitleView.findViewById(AppResources.IdRes.iv_jian);
			txtLine = (TextView) mTitleView.findViewById(AppResources.IdRes.txt_line);
			
			txtTitle.setText(bean.title);
			
			// The title view was inflated without a parent, so this add is what attaches it to the
			// control, filling the width.
			addView(mTitleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			// Finishes the bean's activity only when it has one; setLeftOnClicker replaces this
			// listener.
			viewLeft.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (bean.activity != null)
						bean.activity.finish();
				}
			});
			
			// Only true changes visibility; false leaves the layout's own setting for the arrow.
			if(bean.showArrow)
				ivJian.setVisibility(View.VISIBLE);
			
			// Without a right view, the right area is given a fixed width from title_right_width
			// instead.
			if(bean.rightView != null){
				viewRight.addView(bean.rightView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}else {
				UiTool.setViewWidth(viewRight, getResources().getDimensionPixelSize(AppResources.DimenRes.title_right_width));
			}
			
		}
		
	}
	/**
	 * Picks the black arrow drawables for NORMAL_BLACK and the other pair otherwise, with b
	 * choosing selected or normal. Reads titleBean.style, so bindView must have run with a bean.
	 */
	public void changeJiantouBg(boolean b){
		if(titleBean.style == TitleBean2.NORMAL_BLACK){
			UiTool.changeBG(ivJian, b ? AppResources.DrawableRes.jiantou_black_selected : AppResources.DrawableRes.jiantou_black_normal, context);
		} else {
			UiTool.changeBG(ivJian, b ? AppResources.DrawableRes.jiantou_selected : AppResources.DrawableRes.jiantou_normal, context);
		}
		
	}
	
	public void setTitleTxt(String str){
		txtTitle.setText(str);
	}
	
	public void setCenterOnClicker(OnClickListener l){
		viewCenter.setOnClickListener(l);
	}
	
	public void setLeftOnClicker(OnClickListener l){
		viewLeft.setOnClickListener(l);
	}
	
	public void setTitleBackgroundColor(int color){
		mTitleView.setBackgroundColor(color);
	}
}

/*
 * A LinearLayout title bar that stays empty until bindView receives a TitleBean2. bindView
 * inflates one of four layouts by type, caches its child views in the public fields, appends the
 * layout to this view and wires default behaviour. The other methods use those cached views or
 * titleBean, so they need an earlier bindView call with a non-null bean.
 */
package com.cysabex.widget.charge.control.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.charge.ChargeResources;
import com.velteren.common.util.UiTool;

public class TitleControl extends LinearLayout{

	private Context context;
	public TextView txtTitle;
	public TextView txtBack;
	public TextView txtLine;
	public TextView txtshaixuan;
	public ImageView ivJian;
	public TextView txtcaidan;
	public TitleBean2 titleBean;
	private View mTitleView;
	public LinearLayout viewLeft;
	public LinearLayout viewCenter;
	public LinearLayout viewRight;
	public LinearLayout viewRoot;
	
	public TitleControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	public TitleControl(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * With a null bean, only the field is cleared and nothing is inflated. Each non-null call
	 * appends another title view rather than replacing the previous one.
	 */
	public void bindView(final TitleBean2 titleBean){
		this.titleBean = titleBean;
		if(titleBean!=null){
			LayoutInflater _LayoutInflater = LayoutInflater.from(context);
			// Types 3 and 2 also fetch the menu text view. For type 1 and any other value,
			// txtcaidan keeps its previous value, which is null if it was never set.
			if(titleBean.type==3){
				this.mTitleView = _LayoutInflater.inflate(ChargeResources.LayoutIds.titleType3, null);
				this.txtcaidan = (TextView)mTitleView.findViewById(ChargeResources.ResourceIds.titleMenuText);
			}else if(titleBean.type==2){
				this.mTitleView = _LayoutInflater.inflate(ChargeResources.LayoutIds.titleType2, null);
				this.txtcaidan = (TextView)mTitleView.findViewById(ChargeResources.ResourceIds.titleMenuText);
			}else if(titleBean.type==1){
				this.mTitleView = _LayoutInflater.inflate(ChargeResources.LayoutIds.titleType1, null);
			}else{
				this.mTitleView = _LayoutInflater.inflate(ChargeResources.LayoutIds.titleDefault, null);
			}
			this.viewRoot = (LinearLayout)mTitleView.findViewById(ChargeResources.ResourceIds.titleRoot);
			this.viewLeft = (LinearLayout)mTitleView.findViewById(ChargeResources.ResourceIds.titleLeft);
			this.viewCenter = (LinearLayout)mTitleView.findViewById(ChargeResources.ResourceIds.titleCenter);
			this.viewRight = (LinearLayout)mTitleView.findViewById(ChargeResources.ResourceIds.titleRight);
			this.txtTitle = (TextView)mTitleView.findViewById(ChargeResources.ResourceIds.titleText);
			this.txtBack = (TextView)mTitleView.findViewById(ChargeResources.ResourceIds.titleBackText);
			this.ivJian = (ImageView)mTitleView.findViewById(ChargeResources.ResourceIds.titleArrow);
			this.txtLine = (TextView)mTitleView.findViewById(ChargeResources.ResourceIds.titleLineText);
			
			this.txtTitle.setText(titleBean.title);
			//添加到主界面
			this.addView(this.mTitleView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			
			//跳转通用
			this.viewLeft.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(titleBean.activity!=null){
						titleBean.activity.finish();
					}
				}
			});
			
			//箭头
			if(titleBean.showArrow){
				ivJian.setVisibility(View.VISIBLE);
			}
			//右侧控件
			if(titleBean.rightView != null){
				viewRight.addView(titleBean.rightView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			}else{
				UiTool.setViewWidth(viewRight, this.getResources().getDimensionPixelSize(ChargeResources.Dimens.titleRightWidth));
			}
		}
	}
	
	public void changeJiantouBg(boolean isDown){
		// Type 1 uses its own pair of arrow drawables, and every other type shares the default
		// pair; isDown chooses the down or up drawable.
		if(this.titleBean.type==1){
			UiTool.changeBG(ivJian, isDown?ChargeResources.Drawables.titleArrowDownType1:ChargeResources.Drawables.titleArrowUpType1, this.context);
		}else{
			UiTool.changeBG(ivJian, isDown?ChargeResources.Drawables.titleArrowDown:ChargeResources.Drawables.titleArrowUp, this.context);
		}
	}
	
	public void setTitleTxt(String title){
		this.txtTitle.setText(title);
	}
	
	public void setCenterOnClicker(View.OnClickListener listener){
		this.viewCenter.setOnClickListener(listener);
	}
	public void setLeftOnClicker(View.OnClickListener listener){
		this.viewLeft.setOnClickListener(listener);
	}
	public void setTitleBackgroundColor(int color){
		this.mTitleView.setBackgroundColor(color);
	}
	
	 
}

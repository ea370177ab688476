/*
 * A LinearLayout that builds a title bar from a TitleBean. bindView must run before the other
 * methods: it inflates one of four layouts chosen by titleType, looks up the left, centre and
 * right areas and the text and arrow views, fills in the title and appends the bar to this layout.
 * By default, tapping the left area finishes the bean's activity; setLeftOnClicker replaces that
 * handler, and setCenterOnClicker adds one to the centre. The remaining setters act on the views
 * that bindView stored.
 */
package com.cysabex.widget.query.control.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.velteren.common.util.UiTool;

public class TitleControl extends  LinearLayout{
	private Context context;
	private View mTitleView;
	public LinearLayout viewRoot;
	public LinearLayout viewLeft;
	public LinearLayout viewCenter;
	public LinearLayout viewRight;
	
	public TextView  txtBack;
	public TextView  txtTitle;
	public TitleBean titleBean;
	public ImageView ivJian;
	public TextView txtcaidan;
	public TextView txtshaixuan; 
	public TextView txtLine;
	
	public TitleControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	
	public TitleControl(Context context) {
		super(context);
		this.context=context;
	}
	

	/**
	 * Each call inflates and appends another bar without removing an earlier one; a null bean is
	 * stored but leaves every view field untouched.
	 */
	public void bindView(final TitleBean titleBean) {
		this.titleBean=titleBean;
		if(titleBean!=null){
			LayoutInflater i = LayoutInflater.from(context);
			
			// Only types 2 and 3 look up txtcaidan; for other types it keeps its previous value,
			// which is null on a first bind.
			if (titleBean.titleType==3) {
				mTitleView =  i.inflate(R.layout.control_title_guess_black, null);
				txtcaidan = (TextView) mTitleView.findViewById(R.id.txtcaidan);
			}
      else if(titleBean.titleType==2){
        mTitleView =  i.inflate(R.layout.control_title_guess, null);
  			txtcaidan = (TextView) mTitleView.findViewById(R.id.txtcaidan);
      }else if(titleBean.titleType==1){
				mTitleView =  i.inflate(R.layout.control_title_1, null);
			}else{
				mTitleView =  i.inflate(R.layout.control_title_0, null);
			}
			// These ids are looked up for every variant; findViewById returns null for a missing
			// id, so later calls such as setText would throw a NullPointerException.
			viewRoot = (LinearLayout) mTitleView.findViewById(R.id.linear_root);
			viewLeft = (LinearLayout) mTitleView.findViewById(R.id.viewLeft);
			viewCenter = (LinearLayout) mTitleView.findViewById(R.id.viewCenter);
			viewRight = (LinearLayout) mTitleView.findViewById(R.id.viewRight);
			txtTitle = (TextView) mTitleView.findViewById(R.id.txtTitle);
			txtBack = (TextView) mTitleView.findViewById(R.id.txtBack);
			ivJian = (ImageView) mTitleView.findViewById(R.id.ivJian);
			txtLine=(TextView) mTitleView.findViewById(R.id.txtLine);
			txtTitle.setText(titleBean.title);

			addView(mTitleView,new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));

			// The listener uses the bean passed to this call, not a later value of this.titleBean.
			viewLeft.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(titleBean.activity!=null){
						titleBean.activity.finish();
					}
				}
			});
			

			// Only shows the arrow; when the flag is false, the arrow keeps the visibility set in
			// the layout.
			if(titleBean.isShowJiantou){
				//显示尖头
				ivJian.setVisibility(View.VISIBLE);
			}
			
			// With no right content, the right area is set to the control_title_leftwidth
			// dimension, so it still takes up width.
			if(titleBean.rightContent!=null){
				viewRight.addView(titleBean.rightContent,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			}else{
				UiTool.setViewWidth(viewRight, getResources().getDimensionPixelSize(R.dimen.control_title_leftwidth));
			}
		}
		
	}
	
	/**
	 * Reads titleBean.titleType, so it needs a non-null bean from bindView. Type 1 uses the
	 * control_title pair and every other type uses the score-arrow pair; true selects the down
	 * drawable and false the up one.
	 */
	public void changeJiantouBg(boolean istrue){
		if (titleBean.titleType==1) {
			UiTool.changeBG(ivJian, istrue?R.drawable.control_title_down:R.drawable.control_title_up, context);
		} else {
			UiTool.changeBG(ivJian, istrue? R.drawable.control_score_arrow_down:R.drawable.control_score_arrow_up, context);
		}
	}
	
	public void setTitleTxt(String titleTxt){
		txtTitle.setText(titleTxt);
	}
	
	public void setCenterOnClicker(OnClickListener onClick){
		viewCenter.setOnClickListener(onClick);
		
	}
	
	public void setLeftOnClicker(OnClickListener onClick){
		viewLeft.setOnClickListener(onClick);
	}

	/**
	 * Passed straight to setBackgroundColor, which takes an ARGB colour value rather than a
	 * resource id.
	 */
	public void setTitleBackgroundColor(int colorid) {
		mTitleView.setBackgroundColor(colorid);
		
	}

}

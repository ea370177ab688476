/*
 * Builds a title bar inside this LinearLayout from a TitleBean. bindView inflates one of four
 * layouts chosen by titleType, looks up its parts into public fields and wires a default back
 * action. The other methods act on those fields, so bindView must first run with a non-null bean
 * or they hit null fields.
 */
package com.cysabex.widget.bet.control.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.common.util.UiTool;

public class TitleControl extends LinearLayout {
	private Context context;

	private View mTitleView;
	public LinearLayout viewRoot;
	public LinearLayout viewLeft;
	public LinearLayout viewCenter;
	public LinearLayout viewRight;
	public TextView txtTitle;
	public TextView txtBack;
	public ImageView ivJian;
	public TextView txtcaidan;
	public TextView txtshaixuan;
	public TextView txtLine;
	public TitleBean titleBean;
	public TitleControl(Context context) {
		super(context);
		this.context = context;
	}

	public TitleControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	/**
	 * A null bean clears titleBean and builds nothing. Each non-null call inflates and appends a
	 * new title view, and the public fields then refer to the newest one.
	 */
	public void bindView(final TitleBean titleBean) {
		this.titleBean = titleBean;
		if (titleBean != null) {
			LayoutInflater inflater = LayoutInflater.from(context);

			// Types 3 and 2 also look up txtcaidan. Type 1 uses control_title_1, and any other
			// value, such as 0 or 5, falls back to control_title_0 and leaves txtcaidan untouched.
			if (titleBean.titleType == 3) {
				mTitleView = inflater.inflate(R.layout.control_title_guess_black, null);
				txtcaidan=(TextView) mTitleView.findViewById(R.id.txtcaidan);
			} else if (titleBean.titleType == 2) {
				mTitleView = inflater.inflate(R.layout.control_title_guess, null);
				txtcaidan=(TextView) mTitleView.findViewById(R.id.txtcaidan);
			} else if (titleBean.titleType == 1) {
				mTitleView = inflater.inflate(R.layout.control_title_1, null);
			} else {
				mTitleView = inflater.inflate(R.layout.control_title_0, null);
			}
			viewRoot = (LinearLayout) mTitleView.findViewById(R.id.linear_root);
			viewLeft = (LinearLayout) mTitleView.findViewById(R.id.viewLeft);
			viewCenter = (LinearLayout) mTitleView.findViewById(R.id.viewCenter);
			viewRight = (LinearLayout) mTitleView.findViewById(R.id.viewRight);
			txtTitle = (TextView) mTitleView.findViewById(R.id.txtTitle);
			txtBack = (TextView) mTitleView.findViewById(R.id.txtBack);
			ivJian = (ImageView) mTitleView.findViewById(R.id.ivJian);
			txtLine = (TextView) mTitleView.findViewById(R.id.txtLine);

			txtTitle.setText(titleBean.title);
			addView(mTitleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// This is the default back action; setLeftOnClicker replaces this listener rather than
			// adding to it.
			viewLeft.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (titleBean.activity != null) {
						titleBean.activity.finish();
					}
				}
			});
			// This only ever shows ivJian; when the flag is false, its visibility stays whatever
			// the inflated layout gives it.
			if (titleBean.isShowJiantou) {
				ivJian.setVisibility(View.VISIBLE);
			}
			if (titleBean.rightContent != null) {
				viewRight.addView(titleBean.rightContent,
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			} else {
				// Without right content, viewRight gets the fixed width of the
				// control_title_leftwidth dimension.
				UiTool.setViewWidth(viewRight, getResources().getDimensionPixelSize(R.dimen.control_title_leftwidth));
			}
		}
	}

	/**
	 * isDown picks the down drawable, otherwise the up one. Type 1 uses the control_title arrows
	 * and every other type uses the control_score arrows. It reads titleBean.titleType, so a
	 * non-null bean must be bound first.
	 */
	public void changeJiantouBg(boolean isDown) {
		if (titleBean.titleType == 1) {
			UiTool.changeBG(ivJian, isDown?R.drawable.control_title_down: R.drawable.control_title_up, context);

		} else {
			UiTool.changeBG(ivJian, isDown?R.drawable.control_score_arrow_down: R.drawable.control_score_arrow_up, context);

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
	 * 　设置标题栏的背景色
	 * @param color
	 */
	public void setTitleBackgroundColor(int color){
		// Colors the inflated title view, not this container.
		mTitleView.setBackgroundColor(color);
	}

}

/*
 * Builds a title bar inside this LinearLayout from a TitleBean: bindView picks one of four layouts
 * by titleType, inflates it, looks up its parts, sets the title text and adds it as a child. The
 * left area closes the bean's Activity by default, the arrow is shown only when the bean asks, and
 * the right area either holds the bean's view or gets a fixed width. The other methods act on
 * views that bindView looked up, so bindView must run with a non-null bean before any of them.
 */
package com.cysabex.widget.lotterycontrol.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.UiTool;

/**
 * 标题控件
 */
public class TitleControl extends LinearLayout {
	/**
	 * The view inflated by bindView; null until then.
	 */
	private View mTitleView;// 根View
	public LinearLayout viewRoot;
	public LinearLayout viewLeft;// 左
	public LinearLayout viewCenter;// 中
	public LinearLayout viewRight;// 右

	public TextView txtTitle;// 标题
	public TextView txtBack;// 返回
	public ImageView ivJian;// 下拉箭头
	public TextView txtLine;// 线
	public TextView txtshaixuan; // 筛选
	public TextView txtcaidan;// 彩单
	public TitleBean titleBean;// 标题类型
	/**
	 * Kept from the constructor and used to inflate layouts and to change the arrow background.
	 */
	private Context context;// 上下文

	public TitleControl(Context context) {
		super(context);
		this.context = context;
	}

	public TitleControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * 绑定数据
	 * 
	 * @param titleBean
	 */
	public void bindView(final TitleBean titleBean) {
		// The bean is stored even when null, and changeJiantouBg reads its titleType later.
		this.titleBean = titleBean;
		if (titleBean != null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Types 3 and 2 use layouts that also hold txtcaidan, type 1 uses the arrow layout,
			// and any other value falls to control_title_0; for example titleType 5 gets
			// control_title_0 and txtcaidan is not looked up.
			if (titleBean.titleType == 3) {
				// 灰色投注标题
				mTitleView = inflater.inflate(
						R.layout.control_title_guess_black, null);
				txtcaidan = (TextView) mTitleView.findViewById(R.id.txtcaidan);
			} else if (titleBean.titleType == 2) {
				// 投注标题
				mTitleView = inflater
						.inflate(R.layout.control_title_guess, null);
				txtcaidan = (TextView) mTitleView.findViewById(R.id.txtcaidan);
			} else if (titleBean.titleType == 1) {
				// 带箭头标题
				mTitleView = inflater.inflate(R.layout.control_title_1, null);
			} else {
				// 其它标题
				mTitleView = inflater.inflate(R.layout.control_title_0, null);
			}
			// These ids are read from whichever layout was inflated, so each of the four layouts
			// must contain them; a missing id gives null and the calls below on it would throw.
			viewRoot = (LinearLayout) mTitleView.findViewById(R.id.linear_root);
			viewLeft = (LinearLayout) mTitleView.findViewById(R.id.viewLeft);
			viewCenter = (LinearLayout) mTitleView
					.findViewById(R.id.viewCenter);
			viewRight = (LinearLayout) mTitleView.findViewById(R.id.viewRight);
			txtTitle = (TextView) mTitleView.findViewById(R.id.txtTitle);
			txtBack = (TextView) mTitleView.findViewById(R.id.txtBack);
			ivJian = (ImageView) mTitleView.findViewById(R.id.ivJian);
			txtLine = (TextView) mTitleView.findViewById(R.id.txtLine);
			txtTitle.setText(titleBean.title);
			// The inflated view becomes a child that spans this control's width and keeps its own
			// height.
			addView(mTitleView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			// Default back action: a tap closes the bean's Activity, or does nothing when none was
			// given; setLeftOnClicker replaces this listener.
			viewLeft.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (titleBean.activity != null) {
						titleBean.activity.finish();
					}
				}
			});

			// The arrow is only ever made visible here and never hidden, so when the flag is false
			// its visibility is whatever the layout sets.
			if (titleBean.isShowJiantou) {
				ivJian.setVisibility(View.VISIBLE);
			}
			// With a right-hand view, that view fills viewRight's width; without one, viewRight is
			// set to the control_title_leftwidth dimension in pixels.
			if (titleBean.rightContent != null) {
				viewRight.addView(titleBean.rightContent,
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
			} else {
				// 设置加大左边比例
				UiTool.setViewWidth(
						viewRight,
						getResources().getDimensionPixelSize(
								R.dimen.control_title_leftwidth));

			}
		}
	}
	/**
	 * 改变箭头方向
	 * @param boo true 箭头向下 false 箭头向上
	 */
	public void changeJiantouBg(boolean boo) {
		// The arrow layout (type 1) uses the title arrow drawables and every other type uses the
		// score arrow drawables; titleBean and ivJian must already be set by bindView.
		if (titleBean.titleType == 1) {
			UiTool.changeBG(ivJian,
					boo ? R.drawable.control_title_down
							: R.drawable.control_title_up, context);
		} else {
			UiTool.changeBG(ivJian,
					boo ? R.drawable.control_score_arrow_down
							: R.drawable.control_score_arrow_up, context);
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param titleTxt
	 *            标题名称
	 */
	public void setTitleTxt(String titleTxt) {
		// Changes only the shown text; titleBean.title keeps the value bindView used.
		txtTitle.setText(titleTxt);
	}

	public void setCenterOnClicker(OnClickListener onClick) {
		viewCenter.setOnClickListener(onClick);
	}
	/**
	 * Replaces the default back action that bindView attached.
	 */
	public void setLeftOnClicker(OnClickListener onClick) {
		viewLeft.setOnClickListener(onClick);
	}
	/**
	 * 设置当前标题的背景的颜色
	 */
	public void setTitleBackgroundColor(int i) {
		// Colours the inflated title view, not this control itself, so it only works after
		// bindView.
		mTitleView.setBackgroundColor(i);
	}
}

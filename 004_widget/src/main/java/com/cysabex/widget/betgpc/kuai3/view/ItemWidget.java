/*
 * Shows one bet item as a value text and a percentage text, and marks rises of that percentage.
 * The first non-null BetItemBean fills both texts. Later beans are compared with the percentage
 * currently shown. A rise plays the arrow animation and turns the percentage red, unless
 * setUnShowAnim(true) was called. setHzTextColor must come before setInitValue to color the value
 * text.
 */
package com.cysabex.widget.betgpc.kuai3.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.kuai3.bean.BetItemBean;
import com.velteren.common.util.StringTool;

public class ItemWidget extends RelativeLayout {
	private Context mContext;
	private BetItemBean mItemBean;
	private TextView hz_value;
	private TextView bl_value;
	private TextView up_arrow;
	private View chouma_view;
	private Animation arrow_anim;
	private View main_view;

	private boolean unShowAnim;
	/**
	 * 0 stands for no color set, so the layout's own colors stay.
	 */
	private int hz_color;

	public ItemWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public ItemWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ItemWidget(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		main_view = View.inflate(context,
				R.layout.betgpc_k3_wr_betitem_view, this);
		hz_value = (TextView) main_view.findViewById(R.id.hz_value);
		bl_value = (TextView) main_view.findViewById(R.id.bl_value);
		up_arrow = (TextView) main_view.findViewById(R.id.iv_up_arrow);
		chouma_view = main_view.findViewById(R.id.chouma);
		// The chouma view starts hidden; showChouMa and unShowChouMa switch it between VISIBLE and
		// GONE.
		unShowChouMa();
		initAnimRes();
	}

	public void unShowChouMa() {
		chouma_view.setVisibility(View.GONE);
	}

	public void showChouMa() {
		chouma_view.setVisibility(View.VISIBLE);
	}

	private void initAnimRes() {
		arrow_anim = AnimationUtils.loadAnimation(mContext,
				R.anim.betgpc_k3_wr_up_arrow_anim);
		arrow_anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			// INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift
			// when the animation ends.
			public void onAnimationEnd(Animation animation) {
				up_arrow.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * 首次加载页面时 填充数据
	 */
	public void setInitValue(final BetItemBean itemBean) {
		// A null bean is ignored by both branches. Only the first non-null bean takes this path,
		// which sets the texts without any animation.
		if (itemBean != null && mItemBean == null) {
			mItemBean = itemBean;

			if(hz_color != 0){
				hz_value.setTextColor(hz_color);
			}

			hz_value.setText(itemBean.getItemValue());
			if (StringTool.isNotNull(itemBean.getBlValue())) {
				bl_value.setText(itemBean.getBlValue() + "%");
			}

		} else if (itemBean != null && mItemBean != null) {
			// 获取新的投注项
			mItemBean = itemBean;

			// 更新请求
			String old_bl_value = (String) bl_value.getText();
			String now_bl_value = "";

			// Strips the trailing percent sign added when the text was set, e.g. "12%" becomes
			// "12".
			if (StringTool.isNotNull(old_bl_value)) {
				now_bl_value = old_bl_value.substring(0,old_bl_value.length() - 1);
				}

			// -1 marks an empty percentage. Example: old text "12%" gives 12 and new "15" gives
			// 15, so updateBiLie sees a rise. A new empty value gives -1 and clears the text.
			int old_bl_value_int = -1;
			int now_bl_value_int = -1;

			if (StringTool.isNotNull(now_bl_value)) {
				old_bl_value_int = Integer.parseInt(now_bl_value);
			}

			if (StringTool.isNotNull(itemBean.getBlValue())) {
				now_bl_value_int = Integer.parseInt(itemBean.getBlValue());
			}

			updateBiLie(old_bl_value_int, now_bl_value_int);
		}
	}

	private void updateBiLie(final int oldValue, final int newValue) {
		// The color is reset first so the red mark from an earlier rise does not stick.
		bl_value.setTextColor(Color.WHITE);
		if(hz_color != 0){
			bl_value.setTextColor(hz_color);
		}
		// A change from empty (-1) to any value also counts as a rise.
		if (newValue > oldValue) {
			if (!unShowAnim) {
				showArrowAnim();
				bl_value.setTextColor(Color.parseColor("#ff5640"));
			}
		}
		if(newValue != -1){
			bl_value.setText(newValue + "%");
		}else{
			bl_value.setText("");
		}
	}

	private void showArrowAnim() {
		up_arrow.setVisibility(View.VISIBLE);
		up_arrow.startAnimation(arrow_anim);
	}

	public void setUnShowAnim(boolean flag) {
		unShowAnim = flag;
	}

	public void setHzTextColor(int color) {
		hz_color = color;
	}

	public BetItemBean getItemBean(){
		return mItemBean;
	}

}

/*
 * A bet button that inflates its layout, and a tap anywhere on it opens the lottery set through
 * setCaizhong. setCaizhongName writes "投注" plus the name into the button's label.
 */
package com.cysabex.widget.scorelive.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.scorelive.R;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

public class ToBetLinearLayout extends LinearLayout {
	Context context;
	private String caizhong;
	private String  caizhongName="";
	public ToBetLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ToBetLinearLayout(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	/**
	 * @Title: initView
	 * @Description: 添加投注按钮布局，点击后跳转到对应彩种
	 * @return void
	 */
	private void initView() {
		LinearLayout.LayoutParams bottomParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		View view = LayoutInflater.from(context).inflate(
				R.layout.score_live_kj_bottom_tobet, null);
		addView(view, bottomParam);
		// The context is cast to Activity only on click, so a non-Activity context fails there and
		// not at construction.
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Until setCaizhong is given a non-empty id, a tap does nothing.
				if(caizhong!=null&&!caizhong.equalsIgnoreCase("")){
			    LotteryTypeTool.toLotteryById((Activity) context,new ParamBean(caizhong, null));
				}
			}
		});
	}
	public void setCaizhong(String caizhong) {
		this.caizhong = caizhong;
	}
	public String getCaizhongName() {
		return caizhongName;
	}
	public void setCaizhongName(String caizhongName) {
		this.caizhongName = caizhongName;
		// This lookup succeeds because initView has already added the inflated layout that holds
		// tv_bet_name.
		TextView tv = (TextView) findViewById(R.id.tv_bet_name);
		tv.setText("投注"+ getCaizhongName());
	}

}

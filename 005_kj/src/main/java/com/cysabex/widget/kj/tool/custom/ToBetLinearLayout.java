/*
 * Inflates a bottom bar that opens the lottery named by caizhong through LotteryTypeTool when any
 * part of it is tapped. Its label reads 投注 followed by the name passed to setCaizhongName.
 */
package com.cysabex.widget.kj.tool.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.kj.R;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

public class ToBetLinearLayout extends LinearLayout {

	Context context;

	public ToBetLinearLayout(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		initView();
	}

	public ToBetLinearLayout(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.kj_bottom_tobet, null);
		addView(view, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps are ignored before setCaizhong is called or while the id is empty. The cast
				// needs the view to be created with an Activity context.
				if (caizhong == null || caizhong.equalsIgnoreCase("")) {
					return;
				}
				LotteryTypeTool.toLotteryById((Activity)context, new ParamBean(caizhong, null));
			}
		});
	}

	private String caizhong;

	public void setCaizhong(String caizhong) {
		this.caizhong = caizhong;
	}

	private String caizhongName = "";

	public String getCaizhongName() {
		return caizhongName;
	}

	public void setCaizhongName(String caizhongName) {
		this.caizhongName = caizhongName;
		// Both constructors inflate the layout that holds tv_bet_name before any setter can run,
		// so the lookup finds the label.
		TextView tv = (TextView) findViewById(R.id.tv_bet_name);
		tv.setText("投注"+getCaizhongName());
	}

}

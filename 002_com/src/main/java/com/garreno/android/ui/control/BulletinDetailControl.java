/*
 * Bottom bar with buy and more buttons, inflated from bulletindetail_bottom. The buy button
 * returns through Tool.backToPrevUI with mode 1, unlike the mode 0 that BuyTgResultUI uses. The
 * more button forwards srcClass to targetClass, passing lotteryId under name. bindLinearLayout
 * must run before moreBtn is used.
 */
package com.garreno.android.ui.control;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;

public class BulletinDetailControl extends LinearLayout {
	private Button buyBtn;
	public Button moreBtn;
	private View view;
	private Context context;
	public BulletinDetailControl(Context context) {
		super(context);
		this.context=context;
	}
	public BulletinDetailControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	public void bindLinearLayout(final Activity srcClass,
							final Class<?> targetClass,final String lotteryId, final String name) {
		view=LayoutInflater.from(context).inflate(R.layout.bulletindetail_bottom, null);
		// Each call adds another copy of the bar.
		addView(view,new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		buyBtn=(Button)view.findViewById(R.id.buybtn);
		moreBtn=(Button)view.findViewById(R.id.morebtn);
		buyBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires that this view was created with an Activity context.
				Tool.backToPrevUI((Activity)context, lotteryId, 1);
			}
		});
		moreBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Tool.forwardTarget(srcClass, lotteryId, name,targetClass);
			}
		});
	}
}

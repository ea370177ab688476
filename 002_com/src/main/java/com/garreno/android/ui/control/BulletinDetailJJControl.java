/*
 * Builds a bottom bar of buttons for a bulletin detail screen. bindLinearLayout inflates the bar
 * into this layout, picks a background by lottery id and wires the clicks: buy calls
 * Tool.backToPrevUI, and query opens BetQueryUI when AppData.userData is set or LoginUI otherwise.
 * The constructors only store the context, so no button exists until bindLinearLayout runs.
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
import com.garreno.android.data.AppData;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.user.operator.LoginUI;
import com.garreno.android.ui.user.query.BetQueryUI;

public class BulletinDetailJJControl extends LinearLayout {
	
	private View view;
	/**
	 * Used for inflating, changing the background and the buy click, which casts it to Activity.
	 */
	private Context context;
    /**
     * 刷新
     */
    public  Button flashBtn;

	public BulletinDetailJJControl(Context context) {
		super(context);
		this.context=context;
	}

	public BulletinDetailJJControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	
	/**
	 * Each call inflates and adds one more copy of the bar.
	 */
	public void bindLinearLayout(final Activity srcClass,final Class<?> targetClass,final String lotteryId,String name ) {
		view = LayoutInflater.from(context).inflate(R.layout.bulletindetailjj_bottom, null);
		addView(view,new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		Button buyBtn = (Button) view.findViewById(R.id.buybtn);
		Button queryBtn = (Button) view.findViewById(R.id.querybtn);
		// Only LCSF and JCZQSPF change the background; any other id keeps the layout's own.
		if(Config.LCSF.equals(lotteryId)) {
			Tool.changeBG(view,R.drawable.lc_menu_bg,context);
		} else if(Config.JCZQSPF.equals(lotteryId)) {
			Tool.changeBG(view,R.drawable.jclist_bottom,context);
		} 
		buyBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Tool.backToPrevUI((Activity) context,lotteryId,1);
			}
		});

		queryBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(AppData.userData != null) { // 已登录
					Tool.forwardTarget(srcClass, BetQueryUI.class);
				} else {
					Tool.forwardTarget(srcClass, "0", "lotterytype", LoginUI.class);
				}
			}
		});
		// A null name skips this block, since equals is called on the literal.
		if("nba".equals(name)){
			flashBtn=(Button) view.findViewById(R.id.flashbtn);
			flashBtn.setVisibility(VISIBLE);
			flashBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
		}
	}

}

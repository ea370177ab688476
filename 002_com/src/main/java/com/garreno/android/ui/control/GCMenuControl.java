/*
 * Builds the bottom menu of a betting screen. It has a play info button, a reset button and a bet
 * button. Each bindLinearLayout variant inflates gc_bottom into this container and stores the
 * three buttons in public fields for the host screen to wire up. It also picks backgrounds by
 * lottery type. Only the play info button gets a listener here; it opens the screen class mapped
 * to the lottery type in Config.CaizhongPlayInfo. Because it casts the context to Activity, the
 * control must be created with an Activity context. Each call adds another inflated menu to this
 * layout.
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
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class GCMenuControl extends LinearLayout {
	private View alertView;
	private Context context;
	/**
	 * Assigned on every bind, so they point at the most recently inflated menu.
	 */
	public Button playInfoBtn, resetBtn, bettingBtn;
	
	public GCMenuControl(Context context) {
		super(context);this.context=context;
	}
	public GCMenuControl(Context context, AttributeSet attrs) {
		super(context, attrs);this.context=context;
	}
	public void bindLinearLayout(final String ciaZhong) {
		alertView = LayoutInflater.from(context).inflate(R.layout.gc_bottom, null);
		addView(alertView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		playInfoBtn = (Button) alertView.findViewById(R.id.gc_playinfobtn);
		resetBtn = (Button) alertView.findViewById(R.id.gc_resetbtn);
		bettingBtn = (Button) alertView.findViewById(R.id.gc_betbtn);
		
		// This variant matches Config.GDX115 and Config.X115 ignoring case, while the two-argument
		// variant below matches them exactly.
		if(ciaZhong.equalsIgnoreCase(Config.GDX115)||ciaZhong.equalsIgnoreCase(Config.X115)){
			//更换背景
			alertView.setBackgroundDrawable(getResources().getDrawable(R.drawable.lc_menu_bg));
			resetBtn.setBackgroundResource(R.drawable.shuaxingnot);
		}
		
		playInfoBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The target screen is looked up when the button is clicked, which is why the
				// lottery type is captured as a final parameter.
				Tool.forwardTarget((Activity) context,(Class<?>) Config.CaizhongPlayInfo.get(ciaZhong));
			}
		});
	}
	/**
	 * 
	 * @param caiZhong
	 * @param bgImgId  底部的背景图片
	 */
	public void bindLinearLayout(final String caiZhong, int bgImgId) {
		alertView = LayoutInflater.from(context).inflate(R.layout.gc_bottom, null);
		addView(alertView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		playInfoBtn = (Button) alertView.findViewById(R.id.gc_playinfobtn);
		resetBtn = (Button) alertView.findViewById(R.id.gc_resetbtn);
		bettingBtn = (Button) alertView.findViewById(R.id.gc_betbtn);
		// For these two types bgImgId is ignored and the shared lc_menu_bg background is used
		// instead.
		if(caiZhong.equals(Config.GDX115)||caiZhong.equals(Config.X115)){
			//更换背景
			resetBtn.setBackgroundResource(R.drawable.shuaxingnot);
			alertView.setBackgroundResource(R.drawable.lc_menu_bg);
		}else{
			alertView.setBackgroundResource(bgImgId);
		}
		// For R9, SF14 and BJDC the play info button is restyled with the shuaxin image and gets
		// no listener here. The host must attach its own listener to playInfoBtn if that button
		// should act.
		if(Config.R9.equals(caiZhong)||Config.SF14.equals(caiZhong)||Config.BJDC.equals(caiZhong)){
			playInfoBtn.setBackgroundResource(R.drawable.shuaxin);
		}else{
			playInfoBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Tool.forwardTarget((Activity) context,(Class<?>) Config.CaizhongPlayInfo.get(caiZhong));
				}
			});
		}
	}
	/**
	 * This variant keeps the layout's default backgrounds and gives play info a listener that does
	 * nothing. The host can replace that listener on playInfoBtn afterwards.
	 */
	public void bindLinearLayout() {
		alertView = LayoutInflater.from(context).inflate(R.layout.gc_bottom, null);
		addView(alertView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		playInfoBtn = (Button) alertView.findViewById(R.id.gc_playinfobtn);
		resetBtn = (Button) alertView.findViewById(R.id.gc_resetbtn);
		bettingBtn = (Button) alertView.findViewById(R.id.gc_betbtn);		
		playInfoBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			}
		});
	}

}

/*
 * Hosts an x115 betting screen by inflating a layout with an optional two-tab title bar and
 * showing a sub-fragment chosen from the current bet info. When the bet info has a second level,
 * the two tabs switch its play type by index and a cursor label slides under the chosen tab. Each
 * switch rebuilds the sub-fragment and refreshes the bottom info. onCreateView must run first,
 * because it reads the bet info and inflates the view that the tab code looks up.
 */
package com.cysabex.widget.betgpc.x115;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.base.BaseGpcFragment;
import com.cysabex.widget.betgpc.base.BaseLottmatFragment;

public class X115BaseFragment extends BaseGpcFragment {

	private RelativeLayout layout_title_bar;
	private TextView t1,t2,cursor;
	/**
	 * Cursor offset in pixels: 0 under the left tab, avg_width under the right tab.
	 */
	private int startX = 0;
	private int avg_width;
	private BaseLottmatFragment baseLottmatFragment;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		gpcBetInfoBean = centerUI.gpcBetInfoBean;
		fragmentView = inflater.inflate(R.layout.betgpc_x115_xing, null);
		layout_title_bar =(RelativeLayout) fragmentView.findViewById(R.id.layout_title_bar);
		initTabButton();
		return fragmentView;
	}
	
	/**
	 * The specific sub-views are used only for the second tab (index 1) of a two-level play type;
	 * every other case gets X115PTSubView.
	 */
	private BaseLottmatFragment  initSubFragment(){
		BaseLottmatFragment baseLottmatFragment = null;
		//是否有第二层
		if(gpcBetInfoBean.hasSecend && gpcBetInfoBean.indexPlayType==1){
			if(gpcBetInfoBean.playType.equals("216")){			//前三直选
				baseLottmatFragment = new X115Q3ZXSubView();
			}else if(gpcBetInfoBean.playType.equals("220")){	//前二直选
				baseLottmatFragment = new X115Q2ZXSubView();
			}else{
				baseLottmatFragment = new X115DTSubView();
			}
		}else{
			baseLottmatFragment = new X115PTSubView();
		}
		return baseLottmatFragment;
	}
	
	private void initTabButton() {
		if (gpcBetInfoBean.hasSecend) {
			layout_title_bar.setVisibility(View.VISIBLE);
			t1 = (TextView) fragmentView.findViewById(R.id.titbtn1);
			t2 = (TextView) fragmentView.findViewById(R.id.titbtn2);
			t1.setOnClickListener(new MyOnClickListener(0));
			t2.setOnClickListener(new MyOnClickListener(1));
			// The cursor is avg_width wide and slides by that same amount, so the right position
			// lies one cursor width from the left.
			avg_width = dpToPx(80);
			cursor = new TextView(centerUI);
			cursor.setBackgroundResource(R.drawable.betgpc_n_zc_ls);
			cursor.setTextColor(Color.WHITE);
			cursor.setText(gpcBetInfoBean.playTypeStrings[gpcBetInfoBean.indexPlayType]);
			cursor.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(avg_width,
					dpToPx(30));
			param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			layout_title_bar.addView(cursor, param);
		} else {
			layout_title_bar.setVisibility(View.GONE);
		}
		setChooseGame();
	}
	
	private void setChooseGame() {
		// The else branch reads entries 0 and 1, so a two-level play type needs at least two
		// names; the sub-fragment is built in both branches.
		if (!gpcBetInfoBean.hasSecend || gpcBetInfoBean.playTypeStrings == null || gpcBetInfoBean.playTypeStrings.length <= 0) {
			layout_title_bar.setVisibility(View.GONE);
		} else {
			t1.setText(gpcBetInfoBean.playTypeStrings[0]);
			t2.setText(gpcBetInfoBean.playTypeStrings[1]);
			choose(gpcBetInfoBean.indexPlayType);
		}
		baseLottmatFragment = initSubFragment();
		setSubView(baseLottmatFragment);
	}
	
	public class MyOnClickListener implements android.view.View.OnClickListener {
		private int index = 0;
		public MyOnClickListener(int i) {
			index = i;
		}
		@Override
		public void onClick(View v) {
			choose(index);
			baseLottmatFragment = initSubFragment();
			setSubView(baseLottmatFragment);
			centerUI.hasDisablePlayType();
		}
	}
	
	/**
	 * 选择tab
	 * @param leftOrRight  0:左 1:右
	 */
	public void choose(int leftOrRight) {
		gpcBetInfoBean.setPlayTypeFromIndex(leftOrRight);
		switch (leftOrRight) {
		case 0:
			// The cursor moves back only when it sits on the right, so choosing the left tab at
			// setup plays no animation.
			if(startX==avg_width){
				moveFrontBg(cursor, avg_width, 0, 0, 0); // 平移动画
				startX = 0;
			}
			break;
		case 1:
			// This always animates from 0 to avg_width, so choosing the right tab again replays
			// the same move.
			moveFrontBg(cursor, 0, avg_width, 0, 0);
			startX = avg_width;
			break;
		}
		cursor.setText(gpcBetInfoBean.playTypeStrings[leftOrRight]);
		centerUI.setBottomInfo();
		
	}
	
	/**
	 * 背景动画效果
	 * 
	 * @param startX
	 * @param toX
	 * @param startY
	 * @param toY
	 */
	public void moveFrontBg(View v, int startX, int toX, int startY, int toY) {
		TranslateAnimation anim = new TranslateAnimation(startX, toX, startY, toY);
		// Zero duration with fillAfter makes the cursor jump to the end offset and stay there; the
		// offsets are measured from the cursor's laid-out position.
		anim.setDuration(0);
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}

}

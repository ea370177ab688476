/*
 * Shows a play-instructions screen made of six collapsible sections, each a LinearLayout paired
 * with an arrow ImageView. initView looks up the pairs and binds the back control, and each of the
 * six click methods opens or closes one pair. The back control's flashBtn collapses all six at
 * once. Throughout, an open section shows shanglalogo and a closed one shows xialalogo, so any
 * change to a section's visibility must also update its arrow.
 */
package com.garreno.android.ui.bet.jclq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.control.BackControl;

/**
 * <p>
 * Title:篮球二选一玩法简介UI类
 * </p>
 */
public class JclqPlayInfoUI extends Activity {

	/**
	 * Back control whose flashBtn is wired in setClickListener to collapse every section.
	 */
	private BackControl back;// 返回控件

	private ImageView lc_wfsmImg;// 我是新手
	private LinearLayout lc_wfsmlayout;
	private ImageView lc_bsImg;// 玩法说明
	private LinearLayout lc_bslayout;
	private ImageView lc_sfImg;// 胜负
	private LinearLayout lc_sflayout;
	private ImageView lc_rfImg;// 让分胜负
	private LinearLayout lc_rflayout;
	private ImageView lc_dxImg;// 大小分
	private LinearLayout lc_dxlayout;
	private ImageView lc_resultImg;// 即时赛果
	private LinearLayout lc_resultlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lcsf_playinfo);
		initView();
		// setClickListener must follow initView because it immediately dereferences back, which
		// initView assigns.
		setClickListener();
	}

	/**
	 * 初始化数据
	 */
	private void initView() {
		back = (BackControl) findViewById(R.id.lc_playinfo_back);
		// Passes JclqShengFUI.class, the sub-model read from the intent and Config.requestCode to
		// the back control.
		back.bindLinearLayout(this, JclqShengFUI.class, getSubModel(),
				Config.requestCode);
		lc_wfsmlayout = (LinearLayout) findViewById(R.id.lc_wfsmlayout);
		lc_wfsmImg = (ImageView) findViewById(R.id.lc_wfsmImg);
		lc_bslayout = (LinearLayout) findViewById(R.id.lc_bslayout);
		lc_bsImg = (ImageView) findViewById(R.id.lc_bsImg);
		lc_sflayout = (LinearLayout) findViewById(R.id.lc_sflayout);
		lc_sfImg = (ImageView) findViewById(R.id.lc_sfImg);
		lc_rflayout = (LinearLayout) findViewById(R.id.lc_rflayout);
		lc_rfImg = (ImageView) findViewById(R.id.lc_rfImg);
		lc_dxlayout = (LinearLayout) findViewById(R.id.lc_dxlayout);
		lc_dxImg = (ImageView) findViewById(R.id.lc_dxImg);
		lc_resultlayout = (LinearLayout) findViewById(R.id.lc_resultlayout);
		lc_resultImg = (ImageView) findViewById(R.id.lc_resultImg);
	}

	/**
	 * 获得模块名称
	 * 
	 * @return 模块名称
	 */
	private String getSubModel() {
		Intent intent = getIntent();
		// Returns null when the intent carries no string extra under Config.requestCode.
		return intent.getStringExtra(Config.requestCode);
	}

	/**
	 * 点击我是新手的响应事件
	 * 
	 * @param v
	 *            我是新手视图
	 */
	public void lc_wfsm_Click(View v) {

		// Only GONE counts as closed, so a section that is VISIBLE or INVISIBLE is collapsed by
		// this click.
		if (lc_wfsmlayout.getVisibility() == View.GONE) {
			lc_wfsmlayout.setVisibility(View.VISIBLE);
			lc_wfsmImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else {
			lc_wfsmlayout.setVisibility(View.GONE);
			lc_wfsmImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	/**
	 * 点击玩法说明的响应事件
	 * 
	 * @param v
	 *            玩法说明视图
	 */
	public void lc_bs_Click(View v) {
		// Same open/close toggle as lc_wfsm_Click, applied to the bs pair.
		if (lc_bslayout.getVisibility() == View.GONE) {
			lc_bslayout.setVisibility(View.VISIBLE);
			lc_bsImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else {
			lc_bslayout.setVisibility(View.GONE);
			lc_bsImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}

	}

	/**
	 * 点击胜负的响应事件
	 * 
	 * @param v
	 *            胜负视图控件
	 */
	public void lc_sf_Click(View v) {
		// Same toggle for the sf pair; the arrow always changes in the same branch as the layout.
		if (lc_sflayout.getVisibility() == View.GONE) {
			lc_sflayout.setVisibility(View.VISIBLE);
			lc_sfImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else {
			lc_sflayout.setVisibility(View.GONE);
			lc_sfImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}

	}

	/**
	 * 点击让分胜负的响应事件
	 * 
	 * @param v
	 *            让分胜负视图控件
	 */
	public void lc_rf_Click(View v) {
		// Same toggle for the rf pair.
		if (lc_rflayout.getVisibility() == View.GONE) {
			lc_rflayout.setVisibility(View.VISIBLE);
			lc_rfImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else {
			lc_rflayout.setVisibility(View.GONE);
			lc_rfImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}

	}

	/**
	 * 点击大小分的响应事件
	 * 
	 * @param v
	 *            点击大小分视图控件
	 */
	public void lc_dx_Click(View v) {
		// Same toggle for the dx pair.
		if (lc_dxlayout.getVisibility() == View.GONE) {
			lc_dxlayout.setVisibility(View.VISIBLE);
			lc_dxImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else {
			lc_dxlayout.setVisibility(View.GONE);
			lc_dxImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}

	}

	/**
	 * 点击即时赛果的响应事件
	 * 
	 * @param v
	 *            即时赛果视图控件
	 */
	public void lc_result_Click(View v) {

		// Same toggle for the result pair.
		if (lc_resultlayout.getVisibility() == View.GONE) {
			lc_resultlayout.setVisibility(View.VISIBLE);
			lc_resultImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else {
			lc_resultlayout.setVisibility(View.GONE);
			lc_resultImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}

	}

	/**
	 * 设置刷新按钮的响应事件
	 */
	private void setClickListener() {

		// Collapses every section and resets its arrow whatever its current state, so the order of
		// the six resets does not matter.
		back.flashBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lc_wfsmlayout.setVisibility(View.GONE);
				lc_wfsmImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				lc_bslayout.setVisibility(View.GONE);
				lc_bsImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				lc_dxlayout.setVisibility(View.GONE);
				lc_dxImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				lc_rflayout.setVisibility(View.GONE);
				lc_rfImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				lc_sflayout.setVisibility(View.GONE);
				lc_sfImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				lc_resultlayout.setVisibility(View.GONE);
				lc_resultImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// The back key finishes this activity and returns true so the event is consumed, while any
		// other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;

	}
}

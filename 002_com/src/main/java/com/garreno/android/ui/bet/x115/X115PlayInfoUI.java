/*
 * Shows play instructions as seven collapsible sections, each a LinearLayout paired with an arrow
 * ImageView. Each click handler flips its own section between GONE and VISIBLE and swaps the icon:
 * shanglalogo when open, xialalogo when closed. The back control is bound to X115CenterUI with the
 * sub-model id passed in the starting intent, and its flashBtn is rewired to collapse every
 * section. The hardware back key just finishes.
 */
package com.garreno.android.ui.bet.x115;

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

public class X115PlayInfoUI extends Activity {

	private BackControl back;

	private ImageView wfsmImg;

	private ImageView r1Img;

	private ImageView r3Img;

	private ImageView r5Img;

	private ImageView jxImg;

	private ImageView bsImg;

	private ImageView zhImg;

	private LinearLayout wfsmLayout;

	private LinearLayout r1Layout;
	
	private LinearLayout r3Layout;
	
	private LinearLayout r5Layout;

	private LinearLayout jxLayout;

	private LinearLayout bsLayout;

	private LinearLayout zhLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.x115_playinfo);
		// setClickListener needs back, the layouts and the images bound by initView, so the two
		// calls cannot be swapped.
		initView();
		setClickListener();
	}

	private void initView() {
		back = (BackControl) findViewById(R.id.x115playinfo_back);
		// getSubModel supplies the extra stored under the key Config.requestCode, which is null
		// when the caller set none.
		back.bindLinearLayout(this, X115CenterUI.class, getSubModel(),
				Config.requestCode);
		wfsmLayout = (LinearLayout) findViewById(R.id.x115_wfsmItem);
		r1Layout = (LinearLayout) findViewById(R.id.x115_r1Item);
		r3Layout = (LinearLayout) findViewById(R.id.x115_r3Item);
		r5Layout = (LinearLayout) findViewById(R.id.x115_r5Item);
		jxLayout = (LinearLayout) findViewById(R.id.x115_jxItem);
		bsLayout = (LinearLayout) findViewById(R.id.x115_btItem);
		zhLayout = (LinearLayout) findViewById(R.id.x115_zhItem);
		wfsmImg = (ImageView) findViewById(R.id.x115_wfsmImg);
		r1Img = (ImageView) findViewById(R.id.x115_r1Img);
		r3Img = (ImageView) findViewById(R.id.x115_r3Img);
		r5Img = (ImageView) findViewById(R.id.x115_r5Img);
		jxImg = (ImageView) findViewById(R.id.x115_jxImg);
		bsImg = (ImageView) findViewById(R.id.x115_btImg);
		zhImg = (ImageView) findViewById(R.id.x115_zhImg);
	}

	/**
	 * 设置返回按钮的监听，清除隐藏的内容
	 */
	private void setClickListener() {
		// setOnClickListener replaces any click listener BackControl may already have set on
		// flashBtn.
		back.flashBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves all seven sections in the GONE state the toggle handlers treat as closed,
				// each with the down icon.
				wfsmLayout.setVisibility(View.GONE);
				wfsmImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				r1Layout.setVisibility(View.GONE);
				r1Img.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				r3Layout.setVisibility(View.GONE);
				r3Img.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				r5Layout.setVisibility(View.GONE);
				r5Img.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				jxLayout.setVisibility(View.GONE);
				jxImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				bsLayout.setVisibility(View.GONE);
				bsImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				zhLayout.setVisibility(View.GONE);
				zhImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
			}
		});
	}

	/**
	 * 返回当前页面的子菜单ID
	 * 
	 * @return
	 */
	private String getSubModel() {
		Intent intent = getIntent();
		// Config.requestCode serves as the extra's key here and is also passed as a separate
		// argument to bindLinearLayout.
		return intent.getStringExtra(Config.requestCode);
	}

	/**
	 * 玩法说明下拉框
	 * 
	 * @param target
	 */
	public void x115_wfsm_Click(View target) {
		// Only GONE and VISIBLE are handled; a click leaves a section that is INVISIBLE as it is.
		if (wfsmLayout.getVisibility() == View.GONE) {
			wfsmLayout.setVisibility(View.VISIBLE);
			wfsmImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (wfsmLayout.getVisibility() == View.VISIBLE) {
			wfsmLayout.setVisibility(View.GONE);
			wfsmImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	/**
	 * Same toggle for the x115_r1Item section and its x115_r1Img icon.
	 */
	public void x115_r1_Click(View target) {
		if (r1Layout.getVisibility() == View.GONE) {
			r1Layout.setVisibility(View.VISIBLE);
			r1Img.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (r1Layout.getVisibility() == View.VISIBLE) {
			r1Layout.setVisibility(View.GONE);
			r1Img.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	/**
	 * Same toggle for x115_r3Item and x115_r3Img.
	 */
	public void x115_r3_Click(View target) {
		if (r3Layout.getVisibility() == View.GONE) {
			r3Layout.setVisibility(View.VISIBLE);
			r3Img.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (r3Layout.getVisibility() == View.VISIBLE) {
			r3Layout.setVisibility(View.GONE);
			r3Img.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	/**
	 * Same toggle for x115_r5Item and x115_r5Img.
	 */
	public void x115_r5_Click(View target) {
		if (r5Layout.getVisibility() == View.GONE) {
			r5Layout.setVisibility(View.VISIBLE);
			r5Img.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (r5Layout.getVisibility() == View.VISIBLE) {
			r5Layout.setVisibility(View.GONE);
			r5Img.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	/**
	 * Same toggle for x115_jxItem and x115_jxImg.
	 */
	public void x115_jx_Click(View target) {
		if (jxLayout.getVisibility() == View.GONE) {
			jxLayout.setVisibility(View.VISIBLE);
			jxImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (jxLayout.getVisibility() == View.VISIBLE) {
			jxLayout.setVisibility(View.GONE);
			jxImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	/**
	 * Toggles bsLayout, which initView bound to x115_btItem, with icon x115_btImg.
	 */
	public void x115_bt_Click(View target) {
		if (bsLayout.getVisibility() == View.GONE) {
			bsLayout.setVisibility(View.VISIBLE);
			bsImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (bsLayout.getVisibility() == View.VISIBLE) {
			bsLayout.setVisibility(View.GONE);
			bsImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	/**
	 * Same toggle for x115_zhItem and x115_zhImg.
	 */
	public void x115_zh_Click(View target) {
		if (zhLayout.getVisibility() == View.GONE) {
			zhLayout.setVisibility(View.VISIBLE);
			zhImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (zhLayout.getVisibility() == View.VISIBLE) {
			zhLayout.setVisibility(View.GONE);
			zhImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen without touching section state and consumes the key; other keys
		// go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

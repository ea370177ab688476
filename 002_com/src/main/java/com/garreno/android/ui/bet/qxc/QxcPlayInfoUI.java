/*
 * Shows a help screen with six collapsible sections. Each section is a LinearLayout paired with an
 * arrow ImageView. Each public click handler toggles its own section between GONE and VISIBLE and
 * swaps the arrow between shanglalogo (open) and xialalogo (closed), so the arrow always matches
 * the section's state. The back control's flashBtn collapses every section at once. The back key
 * simply finishes this activity. initView must assign the back control and all the section views
 * before setClickListener attaches the collapse-all listener, or that call fails on a null field.
 */
package com.garreno.android.ui.bet.qxc;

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

public class QxcPlayInfoUI extends Activity {
	private BackControl back;
	/**
	 * Section bodies, one per topic (wfsm, bz, jx, hm, bs, zh); each starts in whatever visibility
	 * the qxc_playinfo layout gives it.
	 */
	private LinearLayout qxc_play_wfsmlayout;
	private LinearLayout qxc_play_bzlayout;

	private LinearLayout qxc_play_jxlayout;
	private LinearLayout qxc_play_hmlayout;
	private LinearLayout qxc_play_bslayout;
	private LinearLayout qxc_play_zhlayout;

	/**
	 * Arrow images, one per section with the same prefix; each click handler and the collapse-all
	 * listener update them together with their section.
	 */
	private ImageView qxc_play_wfsmImg;
	private ImageView qxc_play_bzImg;

	private ImageView qxc_play_jxImg;
	private ImageView qxc_play_hmImg;
	private ImageView qxc_play_bsImg;
	private ImageView qxc_play_zhImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qxc_playinfo);
		initView();
		// setClickListener reads back.flashBtn, so it can only run after initView has assigned
		// back.
		setClickListener();
	}

	private void initView() {
		back = (BackControl) this.findViewById(R.id.qxc_playinfo_back);
		// The back control is handed QxcCenterUI as its target plus the sub-model string this
		// screen received, under the Config.requestCode key.
		back.bindLinearLayout(this, QxcCenterUI.class, getSubModel(),Config.requestCode);
		qxc_play_wfsmlayout = (LinearLayout) findViewById(R.id.qxc_play_wfsmlayout);
		qxc_play_bzlayout = (LinearLayout) findViewById(R.id.qxc_play_bzlayout);
		qxc_play_jxlayout = (LinearLayout) findViewById(R.id.qxc_play_jxlayout);
		qxc_play_hmlayout = (LinearLayout) findViewById(R.id.qxc_play_hmlayout);

		qxc_play_bslayout = (LinearLayout) findViewById(R.id.qxc_play_bslayout);
		qxc_play_zhlayout = (LinearLayout) findViewById(R.id.qxc_play_zhlayout);

		qxc_play_wfsmImg = (ImageView) findViewById(R.id.qxc_play_wfsmImg);
		qxc_play_bzImg = (ImageView) findViewById(R.id.qxc_play_bzImg);
		qxc_play_jxImg = (ImageView) findViewById(R.id.qxc_play_jxImg);
		qxc_play_hmImg = (ImageView) findViewById(R.id.qxc_play_hmImg);
		qxc_play_bsImg = (ImageView) findViewById(R.id.qxc_play_bsImg);
		qxc_play_zhImg = (ImageView) findViewById(R.id.qxc_play_zhImg);

	}

	/**
	 * 获取传递进来的二级模块
	 * 
	 * @return String 二级模块名称
	 */
	private String getSubModel() {
		Intent intent = this.getIntent();
		// getStringExtra returns null when the intent has no extra under Config.requestCode, so
		// the back control may receive null.
		return intent.getStringExtra(Config.requestCode);
	}

	private void setClickListener() {
		// Collapses all six sections and resets every arrow to xialalogo, whatever each one's
		// state was before.
		back.flashBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				qxc_play_wfsmlayout.setVisibility(View.GONE);
				qxc_play_wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				qxc_play_bzlayout.setVisibility(View.GONE);
				qxc_play_bzImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				qxc_play_jxlayout.setVisibility(View.GONE);
				qxc_play_jxImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				qxc_play_hmlayout.setVisibility(View.GONE);
				qxc_play_hmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				qxc_play_bslayout.setVisibility(View.GONE);
				qxc_play_bsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				qxc_play_zhlayout.setVisibility(View.GONE);
				qxc_play_zhImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
			}
		});
	}

	/**
	 * 玩法说明
	 * 
	 * @param v
	 */
	public void qxc_play_wfsm_Click(View v) {
		// Toggle: a GONE section becomes VISIBLE with the shanglalogo arrow, and a VISIBLE one
		// becomes GONE with xialalogo. A section set to INVISIBLE matches neither branch and stays
		// unchanged.
		if (qxc_play_wfsmlayout.getVisibility() == View.GONE) {
			qxc_play_wfsmlayout.setVisibility(View.VISIBLE);
			qxc_play_wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (qxc_play_wfsmlayout.getVisibility() == View.VISIBLE) {
			qxc_play_wfsmlayout.setVisibility(View.GONE);
			qxc_play_wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	/**
	 * 展开或收起说明项
	 * 
	 * @param v
	 */
	public void qxc_play_bz_Click(View v) {
		// Same toggle as qxc_play_wfsm_Click, applied to the bz section and its arrow.
		if (qxc_play_bzlayout.getVisibility() == View.GONE) {
			qxc_play_bzlayout.setVisibility(View.VISIBLE);
			qxc_play_bzImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (qxc_play_bzlayout.getVisibility() == View.VISIBLE) {
			qxc_play_bzlayout.setVisibility(View.GONE);
			qxc_play_bzImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	/**
	 * 机选
	 * 
	 * @param v
	 */
	public void qxc_play_jx_Click(View v) {

		// Same toggle applied to the jx section; clicking twice returns it to its starting state.
		if (qxc_play_jxlayout.getVisibility() == View.GONE) {
			qxc_play_jxlayout.setVisibility(View.VISIBLE);
			qxc_play_jxImg
					.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (qxc_play_jxlayout.getVisibility() == View.VISIBLE) {
			qxc_play_jxlayout.setVisibility(View.GONE);
			qxc_play_jxImg
					.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	/**
	 * 合买
	 * 
	 * @param v
	 */
	public void qxc_play_hm_Click(View v) {

		// Same toggle applied to the hm section and its arrow.
		if (qxc_play_hmlayout.getVisibility() == View.GONE) {
			qxc_play_hmlayout.setVisibility(View.VISIBLE);
			qxc_play_hmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (qxc_play_hmlayout.getVisibility() == View.VISIBLE) {
			qxc_play_hmlayout.setVisibility(View.GONE);
			qxc_play_hmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	/**
	 * 展开或收起说明项
	 * 
	 * @param v
	 */
	public void qxc_play_bs_Click(View v) {

		// Same toggle applied to the bs section and its arrow.
		if (qxc_play_bslayout.getVisibility() == View.GONE) {
			qxc_play_bslayout.setVisibility(View.VISIBLE);
			qxc_play_bsImg
					.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (qxc_play_bslayout.getVisibility() == View.VISIBLE) {
			qxc_play_bslayout.setVisibility(View.GONE);
			qxc_play_bsImg
					.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	/**
	 * 展开或收起说明项
	 * 
	 * @param v
	 */
	public void qxc_play_zh_Click(View v) {

		// Same toggle applied to the zh section and its arrow.
		if (qxc_play_zhlayout.getVisibility() == View.GONE) {
			qxc_play_zhlayout.setVisibility(View.VISIBLE);
			qxc_play_zhImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (qxc_play_zhlayout.getVisibility() == View.VISIBLE) {
			qxc_play_zhlayout.setVisibility(View.GONE);
			qxc_play_zhImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this help screen directly and consumes the event; every other key goes to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}

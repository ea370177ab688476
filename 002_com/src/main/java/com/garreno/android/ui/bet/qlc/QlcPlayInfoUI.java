/*
 * Shows a page of collapsible help sections for QLC: seven pairs, each an ImageView arrow and a
 * LinearLayout body. Each public click handler toggles one body between GONE and VISIBLE and swaps
 * its arrow between the shanglalogo drawable when open and xialalogo when closed. The back
 * control's flashBtn collapses all seven at once. The back control is given QlcCenterUI, the
 * sub-model string from the launching Intent and Config.requestCode. The hardware back key simply
 * finishes the activity.
 */
package com.garreno.android.ui.bet.qlc;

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

public class QlcPlayInfoUI extends Activity {
	/**
	 * Found in initView; setClickListener wires its flashBtn to collapse every section.
	 */
	private BackControl back;
	// 普通投注玩法提示
	private ImageView qlc_play_bzImg, qlc_play_wfsmImg, qlc_play_dtImg,
			qlc_play_jxImg, qlc_play_hmImg, qlc_play_bsImg,
			qlc_play_zhImg;
	// 普通投注玩法界面
	private LinearLayout qlc_play_wfsmlayout, qlc_play_bzlayout,
			qlc_play_dtlayout, qlc_play_jxlayout, qlc_play_hmlayout,
			qlc_play_bslayout, qlc_play_zhlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qlc_palyinfo);
		// initView must run first, because setClickListener reads back.flashBtn, which is
		// reachable only after back has been found.
		initView();
		setClickListener();

	}

	/**
	 * 初始化View
	 */
	private void initView() {
		back = (BackControl) findViewById(R.id.qlc_play_info_back);
		// getSubModel returns null when the Intent has no Config.requestCode extra, and that null
		// is passed on as is.
		back.bindLinearLayout(this, QlcCenterUI.class, getSubModel(),
				Config.requestCode);
		// 普通投注
		qlc_play_wfsmlayout = (LinearLayout) findViewById(R.id.qlc_play_wfsmlayout);
		qlc_play_bzlayout = (LinearLayout) findViewById(R.id.qlc_play_bzlayout);
		qlc_play_dtlayout = (LinearLayout) findViewById(R.id.qlc_play_dtlayout);
		qlc_play_jxlayout = (LinearLayout) findViewById(R.id.qlc_play_jxlayout);
		qlc_play_hmlayout = (LinearLayout) findViewById(R.id.qlc_play_hmlayout);
		qlc_play_bslayout = (LinearLayout) findViewById(R.id.qlc_play_bslayout);
		qlc_play_zhlayout = (LinearLayout) findViewById(R.id.qlc_play_zhlayout);
		qlc_play_wfsmImg = (ImageView) findViewById(R.id.qlc_play_wfsmImg);
		qlc_play_bzImg = (ImageView) findViewById(R.id.qlc_play_bzImg);
		qlc_play_dtImg = (ImageView) findViewById(R.id.qlc_play_dtImg);
		qlc_play_jxImg = (ImageView) findViewById(R.id.qlc_play_jxImg);
		qlc_play_hmImg = (ImageView) findViewById(R.id.qlc_play_hmImg);
		qlc_play_bsImg = (ImageView) findViewById(R.id.qlc_play_bsImg);
		qlc_play_zhImg = (ImageView) findViewById(R.id.qlc_play_zhImg);

	}

	/**
	 * 设置界面监听
	 */
	private void setClickListener() {
		// Collapses all seven sections whatever their state. Each body is hidden and its arrow
		// reset to xialalogo, so every arrow again matches its body.
		back.flashBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 普通投注
				qlc_play_wfsmlayout.setVisibility(View.GONE);
				qlc_play_wfsmImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));

				qlc_play_bzlayout.setVisibility(View.GONE);
				qlc_play_bzImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				qlc_play_dtlayout.setVisibility(View.GONE);
				qlc_play_dtImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				qlc_play_jxlayout.setVisibility(View.GONE);
				qlc_play_jxImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				qlc_play_hmlayout.setVisibility(View.GONE);
				qlc_play_hmImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				qlc_play_bslayout.setVisibility(View.GONE);
				qlc_play_bsImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));
				qlc_play_zhlayout.setVisibility(View.GONE);
				qlc_play_zhImg.setImageDrawable(getResources().getDrawable(
						R.drawable.xialalogo));

			}
		});
	}

	// 彩票游戏玩法说明
	public void qlc_play_wfsm_Click(View view) {
		// The arrow mirrors the body's visibility. A body that is INVISIBLE matches neither branch
		// and is left unchanged.
		if (qlc_play_wfsmlayout.getVisibility() == View.GONE) {
			qlc_play_wfsmlayout.setVisibility(View.VISIBLE);
			qlc_play_wfsmImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (qlc_play_wfsmlayout.getVisibility() == View.VISIBLE) {
			qlc_play_wfsmlayout.setVisibility(View.GONE);
			qlc_play_wfsmImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	// 普通投注提示
	public void qlc_play_bz_Click(View view) {
		// Same toggle as the one above, applied to its own layout and arrow pair; the remaining
		// handlers repeat the pattern.
		if (qlc_play_bzlayout.getVisibility() == View.GONE) {
			qlc_play_bzlayout.setVisibility(View.VISIBLE);
			qlc_play_bzImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (qlc_play_bzlayout.getVisibility() == View.VISIBLE) {
			qlc_play_bzlayout.setVisibility(View.GONE);
			qlc_play_bzImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	// 胆拖投注提示
	public void qlc_play_dt_Click(View view) {
		// Each handler touches only its own pair, so several sections can be open at once.
		if (qlc_play_dtlayout.getVisibility() == View.GONE) {
			qlc_play_dtlayout.setVisibility(View.VISIBLE);
			qlc_play_dtImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (qlc_play_dtlayout.getVisibility() == View.VISIBLE) {
			qlc_play_dtlayout.setVisibility(View.GONE);
			qlc_play_dtImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	// 机选投注提示
	public void qlc_play_jx_Click(View view) {
		if (qlc_play_jxlayout.getVisibility() == View.GONE) {
			qlc_play_jxlayout.setVisibility(View.VISIBLE);
			qlc_play_jxImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (qlc_play_jxlayout.getVisibility() == View.VISIBLE) {
			qlc_play_jxlayout.setVisibility(View.GONE);
			qlc_play_jxImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	// 合买投注提示
	public void qlc_play_hm_Click(View view) {
		if (qlc_play_hmlayout.getVisibility() == View.GONE) {
			qlc_play_hmlayout.setVisibility(View.VISIBLE);
			qlc_play_hmImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (qlc_play_hmlayout.getVisibility() == View.VISIBLE) {
			qlc_play_hmlayout.setVisibility(View.GONE);
			qlc_play_hmImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	// 彩票玩法介绍
	public void qlc_play_bs_Click(View view) {
		if (qlc_play_bslayout.getVisibility() == View.GONE) {
			qlc_play_bslayout.setVisibility(View.VISIBLE);
			qlc_play_bsImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (qlc_play_bslayout.getVisibility() == View.VISIBLE) {
			qlc_play_bslayout.setVisibility(View.GONE);
			qlc_play_bsImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	// 追号投注提示
	public void qlc_play_zh_Click(View view) {
		if (qlc_play_zhlayout.getVisibility() == View.GONE) {
			qlc_play_zhlayout.setVisibility(View.VISIBLE);
			qlc_play_zhImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (qlc_play_zhlayout.getVisibility() == View.VISIBLE) {
			qlc_play_zhlayout.setVisibility(View.GONE);
			qlc_play_zhImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}
	/**
	 * Looks the extra up twice, but the result equals a single getStringExtra call: the string, or
	 * null when the extra is absent.
	 */
	private String getSubModel() {
		String model = null;
		Intent intent = getIntent();
		if (intent.getStringExtra(Config.requestCode) != null)
			model = intent.getStringExtra(Config.requestCode);
		return model;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back finishes this activity directly and reports the key as handled, so the superclass
		// never sees it. Every other key goes to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}

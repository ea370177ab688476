/*
 * Shows play instructions as three collapsible sections, each a LinearLayout paired with an arrow
 * ImageView. Each click handler flips its section between GONE and VISIBLE and swaps the arrow to
 * match. The back control's flashBtn collapses all three sections at once. onCreate calls initView
 * before setClickListener, because the listener is attached to the BackControl that initView looks
 * up.
 */
package com.garreno.android.ui.bet.bjdc;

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

public class BdPlayinfoUI extends Activity {
	private BackControl back;
	/**
	 * 玩法说明 img and layout 定义
	 */
	private ImageView bd_play_wfsmImg;
	private LinearLayout bd_play_wfsmlayout;
	/**
	 * wu 项 img and layout 定义
	 */
	private ImageView bd_play_wuImg;
	private LinearLayout bd_play_wulayout;
	/**
	 * san 项 img and layout 定义
	 */
	private ImageView bd_play_sanImg;
	private LinearLayout bd_play_sanlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bd_playinfo);

		initView();
		setClickListener();
	}

	private void initView() {
		back = (BackControl) findViewById(R.id.bd_playinfo_back);
		// The back control is bound to BdShengPFUI and passed the caller's module string, which
		// may be null, together with Config.requestCode.
		back.bindLinearLayout(BdPlayinfoUI.this, BdShengPFUI.class, getSubModel(), Config.requestCode);
		bd_play_wfsmlayout = (LinearLayout) findViewById(R.id.bd_play_wfsmlayout);
		bd_play_wulayout = (LinearLayout) findViewById(R.id.bd_play_wulayout);
		bd_play_sanlayout = (LinearLayout) findViewById(R.id.bd_play_sanlayout);

		bd_play_wfsmImg = (ImageView) findViewById(R.id.bd_play_wfsmImg);
		bd_play_wuImg = (ImageView) findViewById(R.id.bd_play_wuImg);
		bd_play_sanImg = (ImageView) findViewById(R.id.bd_play_sanImg);
	}

	/**
	 * Takes a View so it fits the signature for click handlers. A section that is INVISIBLE
	 * matches neither branch, so nothing changes. Opening shows shanglalogo and closing shows
	 * xialalogo; the other two handlers follow the same rule for their own sections.
	 */
	public void bd_play_wfsm_Click(View view) {
		if (bd_play_wfsmlayout.getVisibility() == View.GONE) {
			bd_play_wfsmlayout.setVisibility(View.VISIBLE);
			bd_play_wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (bd_play_wfsmlayout.getVisibility() == View.VISIBLE) {
			bd_play_wfsmlayout.setVisibility(View.GONE);
			bd_play_wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	public void bd_play_wu_Click(View view) {
		if (bd_play_wulayout.getVisibility() == View.GONE) {
			bd_play_wulayout.setVisibility(View.VISIBLE);
			bd_play_wuImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (bd_play_wulayout.getVisibility() == View.VISIBLE) {
			bd_play_wulayout.setVisibility(View.GONE);
			bd_play_wuImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	public void bd_play_san_Click(View view) {
		if (bd_play_sanlayout.getVisibility() == View.GONE) {
			bd_play_sanlayout.setVisibility(View.VISIBLE);
			bd_play_sanImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (bd_play_sanlayout.getVisibility() == View.VISIBLE) {
			bd_play_sanlayout.setVisibility(View.GONE);
			bd_play_sanImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	private void setClickListener() {
		back.flashBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Puts all three sections back in the closed state, with each arrow set to the
				// same xialalogo icon that the toggles use for closed.
				bd_play_wfsmlayout.setVisibility(View.GONE);
				bd_play_wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				bd_play_wulayout.setVisibility(View.GONE);
				bd_play_wuImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				bd_play_sanlayout.setVisibility(View.GONE);
				bd_play_sanImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
			}
		});
	}

	//获得上层模块
	private String getSubModel() {
		// Returns the string extra stored under the Config.requestCode key, or null when the
		// intent does not carry it.
		Intent intent = getIntent();
		if (intent.getStringExtra(Config.requestCode) != null) {
			return intent.getStringExtra(Config.requestCode);
		}
		return null;
	}

	/**
	 * 处理键盘事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue;
		switch (keyCode) {
		// Back closes the activity and consumes the key; every other key goes to the default
		// handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			returnValue = true;
			break;
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}
		return returnValue;
	}
}

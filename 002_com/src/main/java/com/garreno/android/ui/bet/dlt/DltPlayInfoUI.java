/*
 * Rules help page with eight collapsible sections, each a LinearLayout body paired with an
 * ImageView arrow. Each public handler that takes a View toggles one section and swaps its arrow.
 * The back control is bound to DltCenterUI with the sub-model string from the intent, and its
 * flashBtn is wired to collapse every section at once. The hardware back key just finishes the
 * activity.
 */
package com.garreno.android.ui.bet.dlt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.control.BackControl;

/**
 * 大乐透-玩法介绍
 *
 */
public class DltPlayInfoUI extends Activity {

	private BackControl back;
	private LinearLayout wfsmLayout, bzLayout;
	private LinearLayout dtLayout, jxLayout;
	private LinearLayout hmLayout, bsLayout;
	private LinearLayout zhLayout, zjLayout;
	private ImageView wfsmImg, bzImg, dtImg, jxImg;
	private ImageView hmImg, bsImg, zhImg, zjImg;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		setContentView(R.layout.dlt_playinfo);
		initView();
		setClickListener();

	}

	/**
	 * Pairs share a prefix, so wfsmLayout goes with wfsmImg, bzLayout with bzImg, and so on for
	 * all eight.
	 */
	private void initView() {
		back = (BackControl) findViewById(R.id.dltplayinfo_back);
		// Passes the string read under Config.requestCode; it is null when the intent carries no
		// such extra.
		back.bindLinearLayout(this, DltCenterUI.class, getSubModel(), Config.requestCode);
		wfsmLayout = (LinearLayout) findViewById(R.id.dlt_wfsm_Item);
		bzLayout = (LinearLayout) findViewById(R.id.dlt_bz_Item);
		dtLayout = (LinearLayout) findViewById(R.id.dlt_dt_Item);
		jxLayout = (LinearLayout) findViewById(R.id.dlt_jx_Item);
		hmLayout = (LinearLayout) findViewById(R.id.dlt_hm_Item);
		bsLayout = (LinearLayout) findViewById(R.id.dlt_bs_Item);
		zhLayout = (LinearLayout) findViewById(R.id.dlt_zh_Item);
		zjLayout = (LinearLayout) findViewById(R.id.dlt_zj_Item);
		wfsmImg = (ImageView) findViewById(R.id.dlt_wfsm_Img);
		bzImg = (ImageView) findViewById(R.id.dlt_bz_Img);
		dtImg = (ImageView) findViewById(R.id.dlt_dt_Img);
		jxImg = (ImageView) findViewById(R.id.dlt_jx_Img);
		hmImg = (ImageView) findViewById(R.id.dlt_hm_Img);
		bsImg = (ImageView) findViewById(R.id.dlt_bs_Img);
		zhImg = (ImageView) findViewById(R.id.dlt_zh_Img);
		zjImg = (ImageView) findViewById(R.id.dlt_zj_Img);

	}

	private void setClickListener() {
		// flashBtn belongs to the back control, so this must run after initView has assigned back.
		back.flashBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapses all eight sections and resets each arrow to xialalogo, the image the
				// toggle handlers pair with the GONE state.
				wfsmLayout.setVisibility(View.GONE);
				wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				bzLayout.setVisibility(View.GONE);
				bzImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				dtLayout.setVisibility(View.GONE);
				dtImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				jxLayout.setVisibility(View.GONE);
				jxImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				hmLayout.setVisibility(View.GONE);
				hmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				bsLayout.setVisibility(View.GONE);
				bsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				zhLayout.setVisibility(View.GONE);
				zhImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				zjLayout.setVisibility(View.GONE);
				zjImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				
			}
			
		});
	}
	/**
	 * Returns null when the intent has no extra under Config.requestCode.
	 */
	private String getSubModel() {
		Intent intent = getIntent();
		String index = intent.getStringExtra(Config.requestCode);// 子布局制定的标识
		return index;
	}
	
	/**
	 * Toggle pattern shared by all eight handlers: GONE becomes VISIBLE with shanglalogo, and
	 * VISIBLE becomes GONE with xialalogo. A section left INVISIBLE matches neither branch and
	 * does not change.
	 */
	public void dlt_wfsm_Click(View v) {
 		if (wfsmLayout.getVisibility() == View.GONE) {
 			wfsmLayout.setVisibility(View.VISIBLE);
 			wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (wfsmLayout.getVisibility() == View.VISIBLE) {
			wfsmLayout.setVisibility(View.GONE);
 			wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	
	public void dlt_bz_Click(View v) {
 		if (bzLayout.getVisibility() == View.GONE) {
 			bzLayout.setVisibility(View.VISIBLE);
 			bzImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (bzLayout.getVisibility() == View.VISIBLE) {
			bzLayout.setVisibility(View.GONE);
			bzImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	
	public void dlt_dt_Click(View v) {
 		if (dtLayout.getVisibility() == View.GONE) {
 			dtLayout.setVisibility(View.VISIBLE);
 			dtImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (dtLayout.getVisibility() == View.VISIBLE) {
			dtLayout.setVisibility(View.GONE);
 			dtImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	
	public void dlt_jx_Click(View v) {
 		if (jxLayout.getVisibility() == View.GONE) {
 			jxLayout.setVisibility(View.VISIBLE);
 			jxImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (jxLayout.getVisibility() == View.VISIBLE) {
			jxLayout.setVisibility(View.GONE);
 			jxImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	
	public void dlt_hm_Click(View v) {
 		if (hmLayout.getVisibility() == View.GONE) {
 			hmLayout.setVisibility(View.VISIBLE);
 			hmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (hmLayout.getVisibility() == View.VISIBLE) {
			hmLayout.setVisibility(View.GONE);
 			hmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	
	/**
	 * Same toggle as dlt_wfsm_Click, applied to the bs section and its arrow.
	 */
	public void dlt_bs_Click(View v) {
 		if (bsLayout.getVisibility() == View.GONE) {
 			bsLayout.setVisibility(View.VISIBLE);
 			bsImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (bsLayout.getVisibility() == View.VISIBLE) {
			bsLayout.setVisibility(View.GONE);
 			bsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	
	public void dlt_zh_Click(View v) {
 		if (zhLayout.getVisibility() == View.GONE) {
 			zhLayout.setVisibility(View.VISIBLE);
 			zhImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (zhLayout.getVisibility() == View.VISIBLE) {
			zhLayout.setVisibility(View.GONE);
 			zhImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	
	public void dlt_zj_Click(View v) {
 		if (zjLayout.getVisibility() == View.GONE) {
 			zjLayout.setVisibility(View.VISIBLE);
 			zjImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		} else if (zjLayout.getVisibility() == View.VISIBLE) {
			zjLayout.setVisibility(View.GONE);
 			zjImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes this page and returns true to consume the event; other keys fall
		// through to the default handler.
		if(keyCode==KeyEvent.KEYCODE_BACK){
		    finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

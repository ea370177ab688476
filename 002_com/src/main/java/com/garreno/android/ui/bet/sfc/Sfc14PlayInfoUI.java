/*
 * Shows the SF14 play-info page. It has four collapsible sections, each with an arrow icon. A
 * section's handler toggles it between GONE and VISIBLE and swaps its icon: shanglalogo when open,
 * xialalogo when closed. The back control's flashBtn collapses every section. The back control and
 * the hardware back key both lead to Sfc14DetailUI and carry on the requestCode extra this
 * activity was started with.
 */
package com.garreno.android.ui.bet.sfc;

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
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.control.BackControl;

public class Sfc14PlayInfoUI extends Activity {
	private BackControl back;

	private LinearLayout wfsmLayout,bzLayout,hmLayout,bsLayout;
	private ImageView wfsmImg,bzImg,hmImg,bsImg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sfc_playinfo);
		// initView runs first because setClickListener reads back, which initView assigns.
		initView();
		setClickListener();
	}
	
	/**
	 * 事件初始化
	 */
	private void setClickListener(){
		back.flashBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Collapses all sections and resets their icons to xialalogo, matching the state
				// after a fresh open.
				wfsmLayout.setVisibility(View.GONE);
				wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				bzLayout.setVisibility(View.GONE);
				bzImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				bsLayout.setVisibility(View.GONE);
				bsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				hmLayout.setVisibility(View.GONE);
				hmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
			}
		});
	}
	private String getSubModel() {
		Intent intent = this.getIntent();
		// Returns null when the starting intent has no requestCode extra.
		return intent.getStringExtra(Config.requestCode);
	}
	private void initView() {
		back=(BackControl)findViewById(R.id.sfcplayinfo_back);
		// Binds the back control to Sfc14DetailUI, passing the request code read from the starting
		// intent under the same key.
		back.bindLinearLayout(this, Sfc14DetailUI.class, getSubModel(), Config.requestCode);
		wfsmLayout=(LinearLayout)findViewById(R.id.sfc_wfsmItem);
		bzLayout=(LinearLayout)findViewById(R.id.sfc_bzItem);
		hmLayout=(LinearLayout)findViewById(R.id.sfc_hmItem);
		bsLayout=(LinearLayout)findViewById(R.id.sfc_bsItem);
		
		wfsmImg=(ImageView)findViewById(R.id.sfc_wfsmImg);
		bzImg=(ImageView)findViewById(R.id.sfc_bzImg);
		hmImg=(ImageView)findViewById(R.id.sfc_hmImg);
		bsImg=(ImageView)findViewById(R.id.sfc_bsImg);

	}
	
	public void sfc_wfsm_Click(View view){
		// Only GONE and VISIBLE are handled; an INVISIBLE section stays as it is.
		if(wfsmLayout.getVisibility()==View.GONE){
			wfsmLayout.setVisibility(View.VISIBLE);
			wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(wfsmLayout.getVisibility()==View.VISIBLE){
			wfsmLayout.setVisibility(View.GONE);
			wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	public void sfc_bz_Click(View view){
		// The same toggle as the first section, applied to bzLayout and bzImg.
		if(bzLayout.getVisibility()==View.GONE){
			bzLayout.setVisibility(View.VISIBLE);
			bzImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(bzLayout.getVisibility()==View.VISIBLE){
			bzLayout.setVisibility(View.GONE);
			bzImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	public void sfc_hm_Click(View view){
		// The same toggle, applied to hmLayout and hmImg.
		if(hmLayout.getVisibility()==View.GONE){
			hmLayout.setVisibility(View.VISIBLE);
			hmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(hmLayout.getVisibility()==View.VISIBLE){
			hmLayout.setVisibility(View.GONE);
			hmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	public void sfc_bs_Click(View view){
		// The same toggle, applied to bsLayout and bsImg.
		if(bsLayout.getVisibility()==View.GONE){
			bsLayout.setVisibility(View.VISIBLE);
			bsImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(bsLayout.getVisibility()==View.VISIBLE){
			bsLayout.setVisibility(View.GONE);
			bsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode)
		{
			// The back key goes to Sfc14DetailUI with the incoming request code. It returns true
			// so the default back handling does not also run.
			case KeyEvent.KEYCODE_BACK:{
				Tool.forwardTarget(this, getSubModel(), Config.requestCode, Sfc14DetailUI.class);
				return true;
			}
		}
		// Any key other than back gets the standard Activity handling.
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Shows the FC3D play-rule page as eight collapsible sections, each a LinearLayout body paired
 * with an arrow ImageView. onCreate binds the views and wires the back control to Fc3dCenterUI
 * with the sub-model string from the launching intent. It then adds a listener that collapses
 * every section. Each fc3d_*_Click handler toggles one section between GONE and VISIBLE and swaps
 * its arrow to match: shanglalogo while open, xialalogo while closed.
 */
package com.garreno.android.ui.bet.fc3d;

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

public class Fc3dPlayInfoUI extends Activity {
	/**
	 * Each *Layout field pairs with the *Img field of the same prefix, and every handler changes
	 * both so the arrow and the body agree.
	 */
	private BackControl back;
	private LinearLayout wfsmLayout;
	private LinearLayout bzLayout;
	private LinearLayout z3Layout;
	private LinearLayout z6Layout;
	private LinearLayout jxLayout;
	private LinearLayout hmLayout;
	private LinearLayout bsLayout;
	private LinearLayout zhLayout;
	private ImageView wfsmImg;
	private ImageView bzImg;
	private ImageView z3Img;
	private ImageView z6Img;
	private ImageView jxImg;
	private ImageView hmImg;
	private ImageView bsImg;
	private ImageView zhImg;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects a window
		// feature requested after content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.fc3d_playinfo);
		initView();
		setClickListener();
	}
	/**
	 * Reads the string stored under Config.requestCode in the launching intent. It is null when
	 * the intent has no such extra.
	 */
	private String getSubModel(){
		Intent it=getIntent();
		return it.getStringExtra(Config.requestCode);
	}
	private void initView(){
		back=(BackControl) findViewById(R.id.fc3dplayinfo_back);
		// Passes the sub-model string and the same Config.requestCode key to the back control,
		// with Fc3dCenterUI as its target class.
		back.bindLinearLayout(this,Fc3dCenterUI.class,getSubModel(),Config.requestCode);
		wfsmLayout=(LinearLayout) findViewById(R.id.fc3d_wfsmItem);
		bzLayout=(LinearLayout) findViewById(R.id.fc3d_bzItem);
		z3Layout=(LinearLayout) findViewById(R.id.fc3d_z3Item);
		z6Layout=(LinearLayout) findViewById(R.id.fc3d_z6Item);
		jxLayout=(LinearLayout) findViewById(R.id.fc3d_jxItem);
		hmLayout=(LinearLayout) findViewById(R.id.fc3d_hmItem);
		bsLayout=(LinearLayout) findViewById(R.id.fc3d_bsItem);
		zhLayout=(LinearLayout) findViewById(R.id.fc3d_zhItem);
		
		wfsmImg=(ImageView) findViewById(R.id.fc3d_wfsmImg);
		bzImg=(ImageView) findViewById(R.id.fc3d_bzImg);
		z3Img=(ImageView) findViewById(R.id.fc3d_z3Img);
		z6Img=(ImageView) findViewById(R.id.fc3d_z6Img);
		jxImg=(ImageView) findViewById(R.id.fc3d_jxImg);
		hmImg=(ImageView) findViewById(R.id.fc3d_hmImg);
		bsImg=(ImageView) findViewById(R.id.fc3d_bsImg);
		zhImg=(ImageView) findViewById(R.id.fc3d_zhImg);
	} 
	private void setClickListener(){
		// flashBtn collapses all eight sections at once, setting each body to GONE and its arrow
		// to xialalogo. It is wired after initView because it uses back and every field bound
		// there.
		back.flashBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wfsmLayout.setVisibility(View.GONE);
				wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				bzLayout.setVisibility(View.GONE);
				bzImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				z3Layout.setVisibility(View.GONE);
				z3Img.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				z6Layout.setVisibility(View.GONE);
				z6Img.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				jxLayout.setVisibility(View.GONE);
				jxImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				hmLayout.setVisibility(View.GONE);
				hmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				bsLayout.setVisibility(View.GONE);
				bsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				zhLayout.setVisibility(View.GONE);
				zhImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
			}
		});
	}
	/**
	 * All eight handlers share one rule: GONE opens and VISIBLE closes. Because the else-if checks
	 * VISIBLE again instead of using a plain else, a body left INVISIBLE matches neither branch
	 * and the click does nothing. The handlers are public with a View parameter, the form a layout
	 * onClick attribute calls by name.
	 */
	public void fc3d_wfsm_Click(View v) {
		if(wfsmLayout.getVisibility()==View.GONE){
			wfsmLayout.setVisibility(View.VISIBLE);
			wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(wfsmLayout.getVisibility()==View.VISIBLE){
			wfsmLayout.setVisibility(View.GONE);
			wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	public void fc3d_bz_Click(View v) {
		if(bzLayout.getVisibility()==View.GONE){
			bzLayout.setVisibility(View.VISIBLE);
			bzImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(bzLayout.getVisibility()==View.VISIBLE){
			bzLayout.setVisibility(View.GONE);
			bzImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	public void fc3d_z3_Click(View v) {
		if(z3Layout.getVisibility()==View.GONE){
			z3Layout.setVisibility(View.VISIBLE);
			z3Img.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(z3Layout.getVisibility()==View.VISIBLE){
			z3Layout.setVisibility(View.GONE);
			z3Img.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	public void fc3d_z6_Click(View v) {
		if(z6Layout.getVisibility()==View.GONE){
			z6Layout.setVisibility(View.VISIBLE);
			z6Img.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(z6Layout.getVisibility()==View.VISIBLE){
			z6Layout.setVisibility(View.GONE);
			z6Img.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	public void fc3d_jx_Click(View v) {
		if(jxLayout.getVisibility()==View.GONE){
			jxLayout.setVisibility(View.VISIBLE);
			jxImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(jxLayout.getVisibility()==View.VISIBLE){
			jxLayout.setVisibility(View.GONE);
			jxImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}

	public void fc3d_hm_Click(View v) {
		if(hmLayout.getVisibility()==View.GONE){
			hmLayout.setVisibility(View.VISIBLE);
			hmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(hmLayout.getVisibility()==View.VISIBLE){
			hmLayout.setVisibility(View.GONE);
			hmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	public void fc3d_bs_Click(View v) {
		if(bsLayout.getVisibility()==View.GONE){
			bsLayout.setVisibility(View.VISIBLE);
			bsImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(bsLayout.getVisibility()==View.VISIBLE){
			bsLayout.setVisibility(View.GONE);
			bsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	/**
	 * This is the last of the eight toggles. Like the rest, it touches only its own section, so
	 * several sections can be open together.
	 */
	public void fc3d_zh_Click(View v) {
		if(zhLayout.getVisibility()==View.GONE){
			zhLayout.setVisibility(View.VISIBLE);
			zhImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(zhLayout.getVisibility()==View.VISIBLE){
			zhLayout.setVisibility(View.GONE);
			zhImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here: finish closes this screen, and returning true keeps the
		// event from the default handling. This path does not go through the BackControl bound in
		// initView.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			break;
		}
		// Every other key falls through to Activity's default handling.
		return super.onKeyDown(keyCode, event);
	}
}

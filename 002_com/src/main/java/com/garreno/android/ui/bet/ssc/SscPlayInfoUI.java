/*
 * Builds a help screen made of eight collapsible sections, each a LinearLayout paired with an
 * ImageView arrow. Each public click handler flips one section between GONE and VISIBLE and swaps
 * its arrow drawable to match. The refresh button on the BackControl header instead collapses all
 * eight at once. onCreate looks up every view in initView before setClickListener uses them, and
 * the back key simply finishes the activity.
 */
package com.garreno.android.ui.bet.ssc;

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

public class SscPlayInfoUI extends Activity{
	
	/**
	 * Section bodies whose visibility the handlers toggle; each is assigned in initView and stays
	 * null until then.
	 */
	private LinearLayout ssc_play_wfsmlayout,ssc_play_wulayout,ssc_play_sanlayout,ssc_play_erlayout,
	ssc_play_yilayout,ssc_play_dxdslayout,ssc_play_bslayout,ssc_play_zhlayout;
	
	/**
	 * Arrow icons, one per section: shanglalogo is shown while the matching section is expanded
	 * and xialalogo while it is collapsed.
	 */
	private ImageView ssc_play_wfsmImg,ssc_play_wuImg,ssc_play_sanImg,ssc_play_erImg,
	                  ssc_play_yiImg,ssc_play_dxdsImg,ssc_play_bsImg,ssc_play_zhImg;
	
	/**
	 * Header control; its flashBtn gets the collapse-all listener in setClickListener.
	 */
	private BackControl back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because Android throws once content has been set and a
		// window feature is then requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ssc_playinfo);
		// initView has to come first: setClickListener dereferences back, and the handlers
		// dereference the layout and image fields, all of which are null until looked up here.
		initView();	
		setClickListener();
	}
	
	
	
	private void initView(){
		this.back = (BackControl) this.findViewById(R.id.ssc_playinfo_back);
		// Hands the header this activity, SscCenterUI, the sub-model string from the launching
		// Intent (possibly null) and the Config.requestCode key; what it does with them is up to
		// BackControl.
		this.back.bindLinearLayout(this, SscCenterUI.class,getSubModel(), Config.requestCode);
		
		ssc_play_wfsmlayout = (LinearLayout) findViewById(R.id.ssc_play_wfsmlayout);
		ssc_play_wulayout = (LinearLayout) findViewById(R.id.ssc_play_wulayout);
		ssc_play_sanlayout = (LinearLayout) findViewById(R.id.ssc_play_sanlayout);	
		ssc_play_erlayout = (LinearLayout) findViewById(R.id.ssc_play_erlayout);	
		ssc_play_yilayout = (LinearLayout) findViewById(R.id.ssc_play_yilayout);	
		ssc_play_dxdslayout = (LinearLayout) findViewById(R.id.ssc_play_dxdslayout);	
		ssc_play_bslayout = (LinearLayout) findViewById(R.id.ssc_play_bslayout);
		ssc_play_zhlayout = (LinearLayout) findViewById(R.id.ssc_play_zhlayout);
		
		ssc_play_wfsmImg=(ImageView)findViewById(R.id.ssc_play_wfsmImg);
		ssc_play_wuImg = (ImageView) findViewById(R.id.ssc_play_wuImg);
		ssc_play_sanImg = (ImageView) findViewById(R.id.ssc_play_sanImg);	
		ssc_play_erImg = (ImageView) findViewById(R.id.ssc_play_erImg);	
		ssc_play_yiImg = (ImageView) findViewById(R.id.ssc_play_yiImg);	
		ssc_play_dxdsImg = (ImageView) findViewById(R.id.ssc_play_dxdsImg);	
		ssc_play_bsImg = (ImageView) findViewById(R.id.ssc_play_bsImg);
		ssc_play_zhImg = (ImageView) findViewById(R.id.ssc_play_zhImg);
	}
	
	
	/**
	 * Public with a single View parameter, the form Android needs for an android:onClick handler
	 * named in a layout; nothing in this class registers these handlers. Only GONE and VISIBLE are
	 * handled, so a section left INVISIBLE would ignore clicks.
	 */
	public void ssc_play_wfsm_Click(View v){	
		if(ssc_play_wfsmlayout.getVisibility()==View.GONE){
			ssc_play_wfsmlayout.setVisibility(View.VISIBLE);		
			ssc_play_wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(ssc_play_wfsmlayout.getVisibility()==View.VISIBLE){
			ssc_play_wfsmlayout.setVisibility(View.GONE);			
			ssc_play_wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	
	/**
	 * Same toggle as ssc_play_wfsm_Click, applied to the wu section and its arrow.
	 */
	public void ssc_play_wu_Click(View v){	
		if(ssc_play_wulayout.getVisibility()==View.GONE){
			ssc_play_wulayout.setVisibility(View.VISIBLE);		
			ssc_play_wuImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(ssc_play_wulayout.getVisibility()==View.VISIBLE){
			ssc_play_wulayout.setVisibility(View.GONE);			
			ssc_play_wuImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	
	/**
	 * Same toggle for the san section.
	 */
	public void ssc_play_san_Click(View v){	
		if(ssc_play_sanlayout.getVisibility()==View.GONE){
			ssc_play_sanlayout.setVisibility(View.VISIBLE);		
			ssc_play_sanImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(ssc_play_sanlayout.getVisibility()==View.VISIBLE){
			ssc_play_sanlayout.setVisibility(View.GONE);			
			ssc_play_sanImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	
	/**
	 * Same toggle for the er section.
	 */
	public void ssc_play_er_Click(View v){	
		if(ssc_play_erlayout.getVisibility()==View.GONE){
			ssc_play_erlayout.setVisibility(View.VISIBLE);		
			ssc_play_erImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(ssc_play_erlayout.getVisibility()==View.VISIBLE){
			ssc_play_erlayout.setVisibility(View.GONE);			
			ssc_play_erImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	
	/**
	 * Same toggle for the yi section.
	 */
	public void ssc_play_yi_Click(View v){	
		if(ssc_play_yilayout.getVisibility()==View.GONE){
			ssc_play_yilayout.setVisibility(View.VISIBLE);		
			ssc_play_yiImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(ssc_play_yilayout.getVisibility()==View.VISIBLE){
			ssc_play_yilayout.setVisibility(View.GONE);			
			ssc_play_yiImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	
	/**
	 * Same toggle for the dxds section.
	 */
	public void ssc_play_dxds_Click(View v){	
		if(ssc_play_dxdslayout.getVisibility()==View.GONE){
			ssc_play_dxdslayout.setVisibility(View.VISIBLE);		
			ssc_play_dxdsImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(ssc_play_dxdslayout.getVisibility()==View.VISIBLE){
			ssc_play_dxdslayout.setVisibility(View.GONE);			
			ssc_play_dxdsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	
	/**
	 * Same toggle for the bs section.
	 */
	public void ssc_play_bs_Click(View v){	
		if(ssc_play_bslayout.getVisibility()==View.GONE){
			ssc_play_bslayout.setVisibility(View.VISIBLE);		
			ssc_play_bsImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(ssc_play_bslayout.getVisibility()==View.VISIBLE){
			ssc_play_bslayout.setVisibility(View.GONE);			
			ssc_play_bsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	/**
	 * Same toggle for the zh section; like the others, it shares no state with its neighbours, so
	 * several sections can be open together.
	 */
	public void ssc_play_zh_Click(View v){	
		if(ssc_play_zhlayout.getVisibility()==View.GONE){
			ssc_play_zhlayout.setVisibility(View.VISIBLE);		
			ssc_play_zhImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
		}else if(ssc_play_zhlayout.getVisibility()==View.VISIBLE){
			ssc_play_zhlayout.setVisibility(View.GONE);			
			ssc_play_zhImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
		}
	}
	
	

	
	
	  /**
	   * Resets the screen to all sections collapsed, leaving every section in the state the
	   * toggles expect to find after a press of the header's flashBtn.
	   */
	  private void setClickListener(){
		  back.flashBtn.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				  // Each section is forced to GONE with the down arrow, whatever its current
				  // state, so pressing this twice has the same effect as pressing it once.
				  ssc_play_wfsmlayout.setVisibility(View.GONE);
				  ssc_play_wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				  
				  ssc_play_wulayout.setVisibility(View.GONE);
				  ssc_play_wuImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				  				  
				  ssc_play_sanlayout.setVisibility(View.GONE);
				  ssc_play_sanImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				  
				  ssc_play_erlayout.setVisibility(View.GONE);
				  ssc_play_erImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				  
				  ssc_play_yilayout.setVisibility(View.GONE);
				  ssc_play_yiImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				  
				  ssc_play_dxdslayout.setVisibility(View.GONE);
				  ssc_play_dxdsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				  
				  ssc_play_bslayout.setVisibility(View.GONE);
				  ssc_play_bsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
				  
				  ssc_play_zhlayout.setVisibility(View.GONE);
				  ssc_play_zhImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
			  }
			});
	  }
	
	
	  
	/**
	 * Returns the string extra stored under Config.requestCode, or null when the launching Intent
	 * has none; the null check only avoids assigning null over null.
	 */
	private String getSubModel(){
		Intent intent=this.getIntent();
		String subModel=null;
		if(null!=intent.getStringExtra(Config.requestCode)){
			subModel=intent.getStringExtra(Config.requestCode);
		}		
		return subModel;
	}
	
	/**
	 * Back closes this screen and reports the key as consumed; every other key goes to the default
	 * Activity handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result=true;
		} else {
			result= super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	
	
}

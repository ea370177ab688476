/*
 * Shows a play-info page of seven collapsible sections, each a layout paired with an icon. Each
 * section's click handler toggles its layout between GONE and VISIBLE and swaps the icon between
 * the xialalogo and shanglalogo drawables to match. The back control's flashBtn collapses all
 * seven sections at once. The back control is bound to X155CenterUI with the request code read
 * from the starting intent, and the hardware back key simply finishes the activity.
 */
package com.garreno.android.ui.bet.x155;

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

public class X155PlayInfoUI extends Activity {
	
	private BackControl back;
	
	private LinearLayout x155_play_wfsmlayout;
	private LinearLayout x155_play_bzlayout;
	private LinearLayout x155_play_dtlayout;
	private LinearLayout x155_play_jxlayout;
	private LinearLayout x155_play_hmlayout;
	private LinearLayout x155_play_bslayout;
	private LinearLayout x155_play_zhlayout;

	private ImageView x155_play_wfsmImg;
	private ImageView x155_play_bzImg;
	private ImageView x155_play_dtImg;
	private ImageView x155_play_jxImg;
	private ImageView x155_play_hmImg;
	private ImageView x155_play_bsImg;
	private ImageView x155_play_zhImg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.x155_playinfo);
		initView();
		// setClickListener reads back.flashBtn, so initView must run first to assign back.
		setClickListener();
	}
	
	public void initView(){
		back = (BackControl) findViewById(R.id.x155_playinfo_back);
		// getSubModel reads the string extra stored under Config.requestCode, so the back control
		// receives null when the starting intent lacks that extra.
		back.bindLinearLayout(this, X155CenterUI.class, getSubModel(), Config.requestCode);
		//绑定布局
		x155_play_wfsmlayout = (LinearLayout) findViewById(R.id.x155_play_wfsmlayout);
		x155_play_bzlayout = (LinearLayout) findViewById(R.id.x155_play_bzlayout);
		x155_play_dtlayout = (LinearLayout) findViewById(R.id.x155_play_dtlayout);
		x155_play_jxlayout = (LinearLayout) findViewById(R.id.x155_play_jxlayout);
		x155_play_hmlayout = (LinearLayout) findViewById(R.id.x155_play_hmlayout);
		x155_play_bslayout = (LinearLayout) findViewById(R.id.x155_play_bslayout);
		x155_play_zhlayout = (LinearLayout) findViewById(R.id.x155_play_zhlayout);
		//绑定小图标
		x155_play_wfsmImg = (ImageView) findViewById(R.id.x155_play_wfsmImg);
		x155_play_bzImg = (ImageView) findViewById(R.id.x155_play_bzImg);
		x155_play_dtImg = (ImageView) findViewById(R.id.x155_play_dtImg);
		x155_play_jxImg = (ImageView) findViewById(R.id.x155_play_jxImg);
		x155_play_hmImg = (ImageView) findViewById(R.id.x155_play_hmImg);
		x155_play_bsImg = (ImageView) findViewById(R.id.x155_play_bsImg);
		x155_play_zhImg = (ImageView) findViewById(R.id.x155_play_zhImg);
	}
	private void setClickListener(){
		// Collapses every section regardless of which ones are open. Each layout and its icon are
		// changed together so the two stay matched.
		back.flashBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				//隐藏布局
				x155_play_wfsmlayout.setVisibility(View.GONE);
				x155_play_wfsmImg.setImageDrawable(getResources().
						getDrawable(R.drawable.xialalogo));
				x155_play_bzlayout.setVisibility(View.GONE);
				x155_play_bzImg.setImageDrawable(getResources().
						getDrawable(R.drawable.xialalogo));
				x155_play_dtlayout.setVisibility(View.GONE);
				x155_play_dtImg.setImageDrawable(getResources().
						getDrawable(R.drawable.xialalogo));
				x155_play_jxlayout.setVisibility(View.GONE);
				x155_play_jxImg.setImageDrawable(getResources().
						getDrawable(R.drawable.xialalogo));
				x155_play_hmlayout.setVisibility(View.GONE);
				x155_play_hmImg.setImageDrawable(getResources().
						getDrawable(R.drawable.xialalogo));
				x155_play_bslayout.setVisibility(View.GONE);
				x155_play_bsImg.setImageDrawable(getResources().
						getDrawable(R.drawable.xialalogo));
				x155_play_zhlayout.setVisibility(View.GONE);
				x155_play_zhImg.setImageDrawable(getResources().
						getDrawable(R.drawable.xialalogo));
			}
		});
	}
	
	public void x155_play_wfsm_Click(View v){
		// Only GONE and VISIBLE are handled; a layout set to INVISIBLE matches neither branch, and
		// the click does nothing. Example: a first click on a collapsed section shows it with
		// shanglalogo, and a second click hides it again with xialalogo.
		if(x155_play_wfsmlayout.getVisibility()==View.GONE){
			x155_play_wfsmlayout.setVisibility(View.VISIBLE);
			x155_play_wfsmImg.setImageDrawable(getResources().
					getDrawable(R.drawable.shanglalogo));
		}else if(x155_play_wfsmlayout.getVisibility()==View.VISIBLE){
			x155_play_wfsmlayout.setVisibility(View.GONE);
			x155_play_wfsmImg.setImageDrawable(getResources().
					getDrawable(R.drawable.xialalogo));
		}
	}
	/**
	 * Same GONE/VISIBLE toggle for the bz layout and its icon.
	 */
	public void x155_play_bz_Click(View v){
		if(x155_play_bzlayout.getVisibility()==View.GONE){
			x155_play_bzlayout.setVisibility(View.VISIBLE);
			x155_play_bzImg.setImageDrawable(getResources().
					getDrawable(R.drawable.shanglalogo));
		}else if(x155_play_bzlayout.getVisibility()==View.VISIBLE){
			x155_play_bzlayout.setVisibility(View.GONE);
			x155_play_bzImg.setImageDrawable(getResources().
					getDrawable(R.drawable.xialalogo));
		}
	}
	
	/**
	 * Same GONE/VISIBLE toggle for the dt layout and its icon.
	 */
	public void x155_play_dt_Click(View v){
		if(x155_play_dtlayout.getVisibility()==View.GONE){
			x155_play_dtlayout.setVisibility(View.VISIBLE);
			x155_play_dtImg.setImageDrawable(getResources().
					getDrawable(R.drawable.shanglalogo));
		}else if(x155_play_dtlayout.getVisibility()==View.VISIBLE){
			x155_play_dtlayout.setVisibility(View.GONE);
			x155_play_dtImg.setImageDrawable(getResources().
					getDrawable(R.drawable.xialalogo));
		}
	}
	
	/**
	 * Same GONE/VISIBLE toggle for the jx layout and its icon.
	 */
	public void x155_play_jx_Click(View v){
		if(x155_play_jxlayout.getVisibility()==View.GONE){
			x155_play_jxlayout.setVisibility(View.VISIBLE);
			x155_play_jxImg.setImageDrawable(getResources().
					getDrawable(R.drawable.shanglalogo));
		}else if(x155_play_jxlayout.getVisibility()==View.VISIBLE){
			x155_play_jxlayout.setVisibility(View.GONE);
			x155_play_jxImg.setImageDrawable(getResources().
					getDrawable(R.drawable.xialalogo));
		}
	}
	
	/**
	 * Same GONE/VISIBLE toggle for the hm layout and its icon.
	 */
	public void x155_play_hm_Click(View v){
		if(x155_play_hmlayout.getVisibility()==View.GONE){
			x155_play_hmlayout.setVisibility(View.VISIBLE);
			x155_play_hmImg.setImageDrawable(getResources().
					getDrawable(R.drawable.shanglalogo));
		}else if(x155_play_hmlayout.getVisibility()==View.VISIBLE){
			x155_play_hmlayout.setVisibility(View.GONE);
			x155_play_hmImg.setImageDrawable(getResources().
					getDrawable(R.drawable.xialalogo));
		}
	}
	
	/**
	 * Same GONE/VISIBLE toggle for the bs layout and its icon.
	 */
	public void x155_play_bs_Click(View v){
		if(x155_play_bslayout.getVisibility()==View.GONE){
			x155_play_bslayout.setVisibility(View.VISIBLE);
			x155_play_bsImg.setImageDrawable(getResources().
					getDrawable(R.drawable.shanglalogo));
		}else if(x155_play_bslayout.getVisibility()==View.VISIBLE){
			x155_play_bslayout.setVisibility(View.GONE);
			x155_play_bsImg.setImageDrawable(getResources().
					getDrawable(R.drawable.xialalogo));
		}
	}
	
	/**
	 * Same GONE/VISIBLE toggle for the zh layout and its icon.
	 */
	public void x155_play_zh_Click(View v){
		if(x155_play_zhlayout.getVisibility()==View.GONE){
			x155_play_zhlayout.setVisibility(View.VISIBLE);
			x155_play_zhImg.setImageDrawable(getResources().
					getDrawable(R.drawable.shanglalogo));
		}else if(x155_play_zhlayout.getVisibility()==View.VISIBLE){
			x155_play_zhlayout.setVisibility(View.GONE);
			x155_play_zhImg.setImageDrawable(getResources().
					getDrawable(R.drawable.xialalogo));
		}
	}
	
	private String getSubModel() {
		Intent intent = getIntent();
		 // Read from the current intent on each call rather than cached in a field.
		 return intent.getStringExtra(Config.requestCode);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean flag = false;
	    // Back is consumed here by returning true after finish. All other keys fall through to the
	    // default handling in Activity.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	      finish();
	      flag = true;
	    } else {
	      flag = super.onKeyDown(keyCode, event);
	    }
	    return flag;
	}

}

/*
 * Shows four on/off settings, flips each one on a tap, and stores every setting through
 * SharedDataTool as a long 0 or 1. initview reads all four keys and gives each TextView the
 * checked or unchecked drawable. Each click handler flips its own key and then calls initview
 * again, so the screen is always redrawn from the stored values rather than from the view state.
 * onCreate must bind the views before initview and the listeners run.
 */
package com.cysabex.widget.guesslive.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.scorelive.R;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.SharedDataTool;

/**
 * 设置
 * 
 * 
 */
public class GuessSettingUI extends BaseUI{
	/**
	 * Toggle for key "default_guess_all_foucs". Unlike the other three, it counts as on when the
	 * key has never been written.
	 */
	private TextView checked_gz;
	private TextView checked_pl;
	private TextView checked_dxf;
	private TextView checked_rf;
	private TextView txtBack;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guess_live_user_setting);
		txtBack = (TextView) this.findViewById(R.id.txtBack);
		checked_gz = (TextView) this.findViewById(R.id.checked_gz);
		checked_pl = (TextView) this.findViewById(R.id.checked_pl);
		checked_dxf = (TextView) this.findViewById(R.id.checked_dxf);
		checked_rf = (TextView) this.findViewById(R.id.checked_rf);
		
		initview();
		
		setOnClickListener();
	}
	
	/**
	 * Any stored value other than 0 is drawn as checked, so a value such as 2 also shows the on
	 * drawable. The defaults decide the first picture: on a fresh install only checked_gz appears
	 * checked, because its default is 1L and the others default to 0L.
	 */
	private void initview(){
		
		
		if (SharedDataTool.getSharedData(context, "default_guess_all_foucs", 1L) == 0L) {
			checked_gz.setBackgroundResource(R.drawable.guess_live_check_no);
		} else {
			checked_gz.setBackgroundResource(R.drawable.guess_live_check_on);
		}
		if (SharedDataTool.getSharedData(context, "default_guess_all_odds", 0L) == 0L) {
			checked_pl.setBackgroundResource(R.drawable.guess_live_check_no);
		} else {
			checked_pl.setBackgroundResource(R.drawable.guess_live_check_on);
		}
		if (SharedDataTool.getSharedData(context, "default_guess_all_size", 0L) == 0L) {
			checked_dxf.setBackgroundResource(R.drawable.guess_live_check_no);
		} else {
			checked_dxf.setBackgroundResource(R.drawable.guess_live_check_on);
		}
		if (SharedDataTool.getSharedData(context, "default_guess_all_concede", 0L) == 0L) {
			checked_rf.setBackgroundResource(R.drawable.guess_live_check_no);
		} else {
			checked_rf.setBackgroundResource(R.drawable.guess_live_check_on);
		}
	}
	
	
	private void setOnClickListener(){
		txtBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.finish();
			}
		});
		
		checked_gz.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// same default as initview, so the first tap toggles what is shown
				if (SharedDataTool.getSharedData(context, "default_guess_all_foucs", 1L) == 0L) {
					SharedDataTool.setSharedData(context, "default_guess_all_foucs", 1L);
				}else{
					SharedDataTool.setSharedData(context, "default_guess_all_foucs", 0L);
				}
				initview();
			}
		});
		
		// These three handlers use the default 0L, matching initview. On a fresh install the first
		// tap writes 1 and the box turns checked.
		checked_pl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (SharedDataTool.getSharedData(context, "default_guess_all_odds", 0L) == 0L) {
					SharedDataTool.setSharedData(context, "default_guess_all_odds", 1L);
				}else{
					SharedDataTool.setSharedData(context, "default_guess_all_odds", 0L);
				}
				initview();
			}
		});
		
		checked_dxf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (SharedDataTool.getSharedData(context, "default_guess_all_size", 0L) == 0L) {
					SharedDataTool.setSharedData(context, "default_guess_all_size", 1L);
				}else{
					SharedDataTool.setSharedData(context, "default_guess_all_size", 0L);
				}
				initview();
			}
		});
		
		checked_rf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (SharedDataTool.getSharedData(context, "default_guess_all_concede", 0L) == 0L) {
					SharedDataTool.setSharedData(context, "default_guess_all_concede", 1L);
				}else{
					SharedDataTool.setSharedData(context, "default_guess_all_concede", 0L);
				}
				initview();
			}
		});
	}
}

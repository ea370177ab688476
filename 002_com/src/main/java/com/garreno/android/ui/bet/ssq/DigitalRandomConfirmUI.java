/*
 * Shows a confirmation of a bet passed in from another screen and sends it on to the shared
 * Shopping flow. onCreate inflates the layout, then getData unpacks a six-entry string list from
 * the Intent into fields, then setData writes those values into the text views and the title. The
 * bet button forwards the same values to startShopping.
 */
package com.garreno.android.ui.bet.ssq;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.control.GCTitleControl;

import java.util.ArrayList;

public class DigitalRandomConfirmUI extends Shopping {
	private GCTitleControl gctitle;
	private TextView select_jx_ball,all_jx_beishu,all_jx_zhuihao,all_jx_zhushu,all_jx_money;
	/**
	 * lotteryType comes from the Intent; playType is looked up from it in
	 * Config.RandomPlayTypeList.
	 */
	private String lotteryType,playType;
	private int beishu,zhuihao,zhushu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.all_jx_confirm);
		initView();
		getData();
		setData();
	}
	
	private void initView(){
		gctitle=(GCTitleControl) findViewById(R.id.all_jx_title);
		select_jx_ball=(TextView) findViewById(R.id.all_jx_ball);	
		all_jx_beishu = (TextView) findViewById(R.id.all_jx_beishu);	
		all_jx_zhuihao=(TextView) findViewById(R.id.all_jx_zhuihao);	
		all_jx_zhushu=(TextView) findViewById(R.id.all_jx_zhushu);
		all_jx_money=(TextView) findViewById(R.id.all_jx_money);
	}
	
	private void setData(){
		select_jx_ball.setText(content);
		all_jx_beishu.setText(String.valueOf(beishu));
		all_jx_zhuihao.setText(String.valueOf(zhuihao));
		all_jx_zhushu.setText(String.valueOf(zhushu));
		all_jx_money.setText(String.valueOf(money));
		
		// Configures the title bar for this lottery type; it receives null if the Intent carried
		// no list.
		gctitle.bindLinearLayoutConfrimUI(lotteryType);
	}
	

	public void all_jx_betClick(View v) {
		// The two literal arguments are fixed for every bet sent from this screen; the other
		// values are the ones getData loaded.
		startShopping(lotteryType, beishu, "", "0", zhuihao, playType , content);  
	}
	
	/**
	 * Reads a positional list: entry 0 is the lottery type, entries 1 to 4 are integer strings,
	 * and entry 5 is the content text. For example, entries "2", "3", "1" and "4" give beishu 2,
	 * zhuihao 3, zhushu 1 and money 4. A non-empty list needs all six entries, and entries 1 to 4
	 * must parse with Integer.parseInt or an exception is thrown. With no list, the fields keep
	 * their defaults.
	 */
	private void getData(){
		Intent intent=this.getIntent();
		ArrayList<String>list=intent.getStringArrayListExtra(Config.all_jx_flg);
		if(null!=list&&list.size()>0){		
			lotteryType=list.get(0);
			beishu=Integer.parseInt(list.get(1));
			zhuihao=Integer.parseInt(list.get(2));
			zhushu=Integer.parseInt(list.get(3));
			money=Integer.parseInt(list.get(4));
			content=(list.get(5));
			playType=Config.RandomPlayTypeList.get(lotteryType);
			
		}
	}
	
	/**
	 * Back finishes the activity without calling startShopping; other keys fall through to the
	 * superclass.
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

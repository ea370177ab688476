/*
 * Shows the basketball group-buy list on top of BuyTgUI, using its own layout and header controls.
 * onCreate reads the lottery type from the intent, restores the sort order saved for that type,
 * binds the views and starts loading the list. onPause saves the current sort order back under the
 * same key, so each lottery type keeps its own last sort.
 */
package com.garreno.android.ui.bet.jclq;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.buytg.BuyTgUI;
import com.garreno.android.ui.control.GCTitleControl;

/*************************************************************
 * @Description: 竞彩篮球合买列表
 *************************************************************/
public class JclqHmUI extends BuyTgUI {

	private GCTitleControl gcTitle; // 标题控件
	/**
	 * Intent extra key for the lottery type, read by getLotteryType.
	 */
	public static String Intent_lottery = "LotteryValue";
	/*
	 * （非 Javadoc）
	 * 
	 * @see com.garreno.android.ui.buytg.BuyTgUI#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lc_buytglist);
		comeFromBuyTgHall=false;
		lotteryType = getLotteryType();
		// The key is "bugTg_single_sort_" plus the lottery type, so a missing extra gives
		// "bugTg_single_sort_null". When nothing is saved, currentType keeps its existing value.
		String saveSortType = Tool.getSharedData(this,
				"bugTg_single_sort_" + lotteryType);
		if (Tool.isNotNull(saveSortType)) {
			currentType = saveSortType;
		}
		
		// initView binds the inherited view fields before the remaining setup calls run.
		initView();
		initListView();
		setClickListener();
		startNet(lotteryType);
		setImageColor();
	}

	private void initView() {
		gcTitle = (GCTitleControl) findViewById(R.id.lc_he_title);
		gcTitle.bindLinearLayoutHM(Config.LC,
				R.dimen.titleTxtSize);

		list = (ListView) findViewById(R.id.buytgLV);
		// The footer from buildFooter is attached while the list is first bound.
		list.addFooterView(buildFooter());

		jdBtn = (Button) findViewById(R.id.buytgheader_jd);
		rjBtn = (Button) findViewById(R.id.buytgheader_renqi);
		jeBtn = (Button) findViewById(R.id.buytgheader_je);
		jdleftTv = (TextView) findViewById(R.id.buytgheader_jdleft);
		jdrightTv = (TextView) findViewById(R.id.buytgheader_jdright);
		zjleftTv = (TextView) findViewById(R.id.buytgheader_zjleft);
		zjrightTv = (TextView) findViewById(R.id.buytgheader_zjright);
		jeleftTv = (TextView) findViewById(R.id.buytgheader_jeleft);
		jerightTv = (TextView) findViewById(R.id.buytgheader_jeright);

		buyTgCenterProgress = (ProgressBar) findViewById(R.id.progressBarLayout);// 中间进度条
	}
	
	/**
	 * 获取彩种类型
	 * 
	 * @Title: getLotteryType
	 * @return String
	 */
	private String getLotteryType() {
		Intent intent_ = getIntent();
		return intent_.getStringExtra(JclqHmUI.Intent_lottery);
	}
	
	
	@Override
	protected void onPause() {
		// Saved on every pause, under the same key onCreate reads.
		Tool.setSharedData(this, "bugTg_single_sort_"
				+ lotteryType, currentType);
		super.onPause();
	}
	

	/*
	 * （非 Javadoc）
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen directly and consumes the key; other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}

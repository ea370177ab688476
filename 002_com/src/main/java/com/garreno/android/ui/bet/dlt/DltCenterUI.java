/*
 * Hosts the lottery's four betting tabs inside one activity. onCreate sets the layout and the
 * lottery id, then initView binds the buttons and focus images and opens the tab chosen by the
 * inherited getSubModel. Every tab change goes through loadingView: it starts that tab's activity
 * through the local activity manager, places the activity window's decor view in the scroll
 * container, then calls setFocus to mark that tab.
 */
package com.garreno.android.ui.bet.dlt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetCenterUI;
import com.garreno.android.ui.bet.ssq.DigitalRandomUI;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.control.GCTitleControl;

/**
 * 大乐透-投注首页
 *
 */
public class DltCenterUI extends DigitalBetCenterUI {

	public Button zhiXuanBtn, danTuoBtn, jiXuanBtn, heMaiBtn;// 单复式、胆拖、机选、合买
	private ImageView dltzxfocusImg, dltdtfoucsImg, dltjxfocusImg, dlthmfocusImg;
	/**
	 * onResult matches the sub-model value against these codes; a value outside 0 to 3 loads no
	 * tab and highlights nothing.
	 */
	public static final int DLTHM = 0;
	public static final int DLTZX = 1;
	public static final int DLTDT = 2;
	public static final int DLTJX = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		setContentView(R.layout.dltcenter);
		setLotteryId(Config.DLT);
		// context must be set before initView, because loadingView and setFocus pass it on.
		context = this;
		initView();
		Tool.displaySellStatus(context, Config.DLT);
	}

	private void initView() {// 初始化控件
		
		gctitle = (GCTitleControl) findViewById(R.id.dlttitle);// 标题栏控件
		gctitle.bindLinearLayout(Config.DLT);
		
		zhiXuanBtn = (Button) findViewById(R.id.dltcenter_zx);
		danTuoBtn = (Button) findViewById(R.id.dltcenter_dt);
		jiXuanBtn = (Button) findViewById(R.id.dltcenter_jx);
		heMaiBtn = (Button) findViewById(R.id.dltcenter_hmgd);
		dltzxfocusImg = (ImageView) findViewById(R.id.dltcenter_zx_focus);
		dltdtfoucsImg = (ImageView) findViewById(R.id.dltcenter_dt_focus);
		dltjxfocusImg = (ImageView) findViewById(R.id.dltcenter_jx_focus);
		dlthmfocusImg = (ImageView) findViewById(R.id.dltcenter_hm_focus);
		container = (CustomScrollControl) findViewById(R.id.dltBody);
		// The value returned by getSubModel(DLTZX) picks the first tab. For example, 2 (DLTDT)
		// loads DltDanTUI and highlights the danTuo button.
		onResult(getSubModel(DLTZX));
	}

	/**
	 * 单式
	 */
	public void dlt_zx_click(View v) {
		loadingView(DltZhiXUI.class, dltzxfocusImg, zhiXuanBtn);
	}

	/**
	 * 胆拖
	 */
	public void dlt_dt_click(View v) {
		loadingView(DltDanTUI.class, dltdtfoucsImg, danTuoBtn);
	}

	/**
	 * 机选
	 *
	 */
	public void dlt_jx_click(View v) {
		loadingView(DigitalRandomUI.class, dltjxfocusImg, jiXuanBtn);
	}
 
	/**
	 * 合买
	 */
	public void dlt_hm_click(View v) {
		loadingView(BuyTgSingleUI.class, dlthmfocusImg, heMaiBtn);
		
	}
 
	private void loadingView(Class<?> loadClass, View view, View jyView) {
		// Old views are removed first, so only one embedded page is shown at a time.
		container.removeAllViews();

		// The lottery id goes along as an extra, so the shared pages BuyTgSingleUI and
		// DigitalRandomUI know which game they serve.
		Intent i = new Intent(context, loadClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(BuyTgSingleUI.Intent_lottery, Config.DLT);
		// Every tab starts under the same empty id, so the manager keeps a single record for
		// whichever tab is current.
		Window w = getLocalActivityManager().startActivity("", i);// 获取activity
		View view1 = w.getDecorView();// 将activity装换为view
		container.addView(view1);// 放到布局文件中

		 setFocus(view, jyView); 
	}

	private void onResult(int subModel) {
		switch (subModel) {
		case DLTHM:// 合买
			loadingView(BuyTgSingleUI.class, dlthmfocusImg, heMaiBtn);
			break;
		case DLTZX:// 单式
			loadingView(DltZhiXUI.class, dltzxfocusImg, zhiXuanBtn);
			break;
		case DLTDT:// 胆拖
			loadingView(DltDanTUI.class, dltdtfoucsImg, danTuoBtn);
			break;
		case DLTJX:// 机选
			loadingView(DigitalRandomUI.class, dltjxfocusImg, jiXuanBtn);
			break;
		}
	}
 
	/**
	 * All four focus images are hidden and all four labels reset to labelTxt, then view is shown
	 * and jyView is recolored. This leaves exactly one tab marked, as long as the pair passed in
	 * is one of the four image/button pairs.
	 */
	public void setFocus(View view, View jyView) {// 更改图片、文字颜色等焦点
			
		dltzxfocusImg.setVisibility(View.GONE);
		dltdtfoucsImg.setVisibility(View.GONE);
		dltjxfocusImg.setVisibility(View.GONE);
		dlthmfocusImg.setVisibility(View.GONE);

		view.setVisibility(View.VISIBLE);

		Tool.changeTxtlColor(zhiXuanBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(danTuoBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(jiXuanBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(heMaiBtn, R.color.labelTxt, context);

		Tool.changeTxtlColor(jyView, R.color.selectBallTxt, context);

	}
	

}

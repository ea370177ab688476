/*
 * Hosts one of five bet-entry screens inside a scrolling container and switches between them when
 * the user taps one of five tab buttons. onCreate binds the views, then initConView passes
 * ShiShiCai5 to getSubModel, and onResult maps the returned code to a child activity class. Each
 * switch, whether from a tab handler or from onResult, goes through loadingView. loadingView
 * replaces the container's content with the decor view of a child activity started by the local
 * activity manager, passes the lottery id, and then calls setFocus to highlight one indicator
 * image and one button.
 */
package com.garreno.android.ui.bet.ssc;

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
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.control.GCTitleControl;

public class SscCenterUI extends DigitalBetCenterUI {
	/**
	 * These five codes are the values onResult switches on; a code outside 1 to 5 matches no case,
	 * so nothing is loaded into the container.
	 */
	public static final int ShiShiCai5 = 1;
	public static final int ShiShiCai3 = 2;
	public static final int ShiShiCai2 = 3;
	public static final int ShiShiCai1 = 4;
	public static final int ShiShiCaiDXDS = 5;
	public Button wuXingButton, sanXingButton, erXingButton, yiXingButton, DXDSButton;
	private ImageView ssccenter_wu_focus, ssccenter_san_focus, ssccenter_er_focus, ssccenter_yi_focus, ssccenter_dxds_focus;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android throws if a window
		// feature is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sshicai);
		setLotteryId(Config.shiShicai);
		// context must be set before initConView, because loadingView builds each Intent and
		// recolours buttons with it.
		context = SscCenterUI.this;
		// initView must run before initConView, because loadingView and setFocus dereference the
		// container, the buttons and the focus images that initView binds.
		initView();
		initConView();
		Tool.displaySellStatus(context, Config.shiShicai);
	}

	private void initView() {
		gctitle = (GCTitleControl) findViewById(R.id.shishicaititle);
		gctitle.bindLinearLayout(Config.shiShicai);
		container = (CustomScrollControl) findViewById(R.id.sshicaiBody);
		wuXingButton = (Button) findViewById(R.id.sshicai_wu);
		sanXingButton = (Button) findViewById(R.id.sshicai_san);
		erXingButton = (Button) findViewById(R.id.sshicai_er);
		yiXingButton = (Button) findViewById(R.id.sshicai_yi);
		DXDSButton = (Button) findViewById(R.id.sshicai_dxds);

		ssccenter_wu_focus = (ImageView) findViewById(R.id.ssccenter_wu_focus);
		ssccenter_san_focus = (ImageView) findViewById(R.id.ssccenter_san_focus);
		ssccenter_er_focus = (ImageView) findViewById(R.id.ssccenter_er_focus);
		ssccenter_yi_focus = (ImageView) findViewById(R.id.ssccenter_yi_focus);
		ssccenter_dxds_focus = (ImageView) findViewById(R.id.ssccenter_dxds_focus);
	}

	// The wuXing button click event
	public void sshicai_wu_click(View v) {
		// Each tab handler calls loadingView directly, bypassing onResult, with the matching child
		// class, indicator image and button.
		loadingView(SscR5UI.class, ssccenter_wu_focus, wuXingButton);
	}

	// The sanXing button click event
	public void sshicai_san_click(View v) {
		loadingView(SscR3UI.class, ssccenter_san_focus, sanXingButton);
	}

	// The erXing button click event
	public void sshicai_er_click(View v) {
		loadingView(SscR2UI.class, ssccenter_er_focus, erXingButton);
	}

	// The yiXing button click event
	public void sshicai_yi_click(View v) {
		loadingView(SscR1UI.class, ssccenter_yi_focus, yiXingButton);
	}

	// The daxiaodanshuang button click event
	public void sshicai_dxds_click(View v) {
		loadingView(SscDaXiaoUI.class, ssccenter_dxds_focus, DXDSButton);
	}

	private void initConView() {
		// The first child shown depends on what getSubModel returns; for example, a return of 3
		// loads SscR2UI and highlights the er indicator and button.
		onResult(getSubModel(ShiShiCai5));
	}

	private void onResult(int modelCode) {
		switch (modelCode) {
		case ShiShiCai5:
			loadingView(SscR5UI.class, ssccenter_wu_focus, wuXingButton);
			break;
		case ShiShiCai3:
			loadingView(SscR3UI.class, ssccenter_san_focus, sanXingButton);
			break;
		case ShiShiCai2:
			loadingView(SscR2UI.class, ssccenter_er_focus, erXingButton);
			break;
		case ShiShiCai1:
			loadingView(SscR1UI.class, ssccenter_yi_focus, yiXingButton);
			break;
		case ShiShiCaiDXDS:
			loadingView(SscDaXiaoUI.class, ssccenter_dxds_focus, DXDSButton);
			break;
		}
	}

	/**
	 * Despite the parameter names, v is the indicator image that is made visible and focusView is
	 * the button whose text is recoloured; callers pass the image second and the button third.
	 */
	private void loadingView(Class<?> activityClass, View v, View focusView) {
		// Clearing the container first keeps only one child screen embedded at a time.
		container.removeAllViews();
		// Only the child's decor view is embedded here; the child receives the lottery id under
		// the BuyTgSingleUI.Intent_lottery key.
		container.addView(getLocalActivityManager().startActivity("", new Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(BuyTgSingleUI.Intent_lottery, Config.shiShicai)).getDecorView());
		setFocus(v, focusView);
	}

	public void setFocus(View v, View focusView) {
		// All five indicators are hidden and all five buttons are reset to labelTxt first, so
		// after the call only the chosen indicator is visible and only the chosen button is
		// recoloured.
		ssccenter_dxds_focus.setVisibility(View.GONE);
		ssccenter_yi_focus.setVisibility(View.GONE);
		ssccenter_er_focus.setVisibility(View.GONE);
		ssccenter_wu_focus.setVisibility(View.GONE);
		ssccenter_san_focus.setVisibility(View.GONE);

		v.setVisibility(View.VISIBLE);

		Tool.changeTxtlColor(wuXingButton, R.color.labelTxt, context);
		Tool.changeTxtlColor(sanXingButton, R.color.labelTxt, context);
		Tool.changeTxtlColor(erXingButton, R.color.labelTxt, context);
		Tool.changeTxtlColor(yiXingButton, R.color.labelTxt, context);
		Tool.changeTxtlColor(DXDSButton, R.color.labelTxt, context);

		Tool.changeTxtlColor(focusView, R.color.selectBallTxt, context);
	}
}

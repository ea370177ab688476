/*
 * Hosts three child screens inside one scroll container and switches between them when a tab
 * button is clicked. loadingView starts the chosen activity through the local activity manager,
 * embeds that activity's window into the container, then calls setFocus to highlight the matching
 * button and indicator image. onCreate binds the views first and only then loads the QXCZX screen
 * through initConView and onResult. The button and focus-image fields set in initView are shared
 * by every loading path.
 */
package com.garreno.android.ui.bet.qxc;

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

public class QxcCenterUI extends DigitalBetCenterUI {
	/**
	 * Codes that onResult maps to a child screen: QXCHM (0) loads BuyTgSingleUI, QXCZX (1) loads
	 * QxcZhiXUI and QXCJX (2) loads DigitalRandomUI.
	 */
	public static final int QXCHM 	=0;
	public static final int QXCZX 	=1;
	public static final int QXCJX 	=2;
	
	public Button zhiXuanBtn;
	public Button jiXuanBtn;
	public Button heMaiBtn;

	/**
	 * Indicator images under the three buttons; after each setFocus call, only the one belonging
	 * to the selected button is visible.
	 */
	private ImageView qxcqcenter_zx_focus;
	private ImageView qxcqcenter_jx_focus;
	private ImageView qxcqcenter_hm_focus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qxccenter);
		setLotteryId(Config.QXC);
		context = this;
		// initView must run before initConView, because loadingView uses the container, buttons
		// and focus images that initView assigns.
		initView();
		initConView();
		Tool.displaySellStatus(context,Config.QXC);
	}

	private void initView() {
		gctitle = (GCTitleControl) this.findViewById(R.id.qxctitle);
		gctitle.bindLinearLayout(Config.QXC);
		container = (CustomScrollControl) findViewById(R.id.qxcBody);
		// 三个按钮
		zhiXuanBtn = (Button) findViewById(R.id.qxccenter_zx);
		jiXuanBtn = (Button) findViewById(R.id.qxccenter_jx);
		heMaiBtn = (Button) findViewById(R.id.qxccenter_hm);

		qxcqcenter_zx_focus = (ImageView) findViewById(R.id.qxcqcenter_zx_focus);
		qxcqcenter_jx_focus = (ImageView) findViewById(R.id.qxcqcenter_jx_focus);
		qxcqcenter_hm_focus = (ImageView) findViewById(R.id.qxcqcenter_hm_focus);
	}

	private void initConView() {
		// 默认为直选
		onResult(getSubModel(QXCZX));
	}

	public void qxc_zx_click(View v) {
		loadingView(QxcZhiXUI.class, zhiXuanBtn, qxcqcenter_zx_focus);
	}

	public void qxc_jx_click(View v) {
		loadingView(DigitalRandomUI.class, jiXuanBtn,qxcqcenter_jx_focus);
	}

	public void qxc_hm_click(View v) {
		loadingView(BuyTgSingleUI.class, heMaiBtn,qxcqcenter_hm_focus);
	}

	private void loadingView(Class<?> loadclass, View btnView, View focusView) {
		// Clearing the container first keeps only the newly started screen's view inside it.
		container.removeAllViews(); // 移除当前视图
		Intent intent = new Intent(context, loadclass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(BuyTgSingleUI.Intent_lottery, Config.QXC);
		// Every child is started under the same empty id, so the manager holds one embedded
		// activity at a time, and its decor view is what gets shown.
		Window window = getLocalActivityManager().startActivity("", intent);
		container.addView(window.getDecorView());
		setFocus(btnView, focusView);
	}

	/**
	 * 改变焦点
	 * 
	 * @param btnView
	 *            文本控件
	 */
	public void setFocus(View btnView, View focusView) {
		// All three indicators are hidden before the chosen one is shown, so the previous
		// selection never stays lit.
		qxcqcenter_zx_focus.setVisibility(View.GONE);
		qxcqcenter_jx_focus.setVisibility(View.GONE);
		qxcqcenter_hm_focus.setVisibility(View.GONE);

		focusView.setVisibility(View.VISIBLE);

		// 改变之前的设置为原样
		Tool.changeTxtlColor(zhiXuanBtn, R.color.labelTxt, context);
		// All three labels are reset to the normal colour before the selected one is recoloured,
		// so exactly one label carries selectBallTxt.
		Tool.changeTxtlColor(jiXuanBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(heMaiBtn, R.color.labelTxt, context);

		// 设置获取焦点后的颜色
		Tool.changeTxtlColor(btnView, R.color.selectBallTxt, context);
	}

	/**
	 * A code other than 0, 1 or 2 matches no case, so nothing is loaded and the container keeps
	 * its current content.
	 */
	private void onResult(int requestCode) {
		switch (requestCode) {
		case QXCHM: // 合买
			loadingView(BuyTgSingleUI.class, heMaiBtn, qxcqcenter_hm_focus);
			break;
		case QXCZX: // 直选
			loadingView(QxcZhiXUI.class, zhiXuanBtn, qxcqcenter_zx_focus);
			break;
		case QXCJX: // 机选
			loadingView(DigitalRandomUI.class, jiXuanBtn,qxcqcenter_jx_focus);
			break;
		}
	}
}

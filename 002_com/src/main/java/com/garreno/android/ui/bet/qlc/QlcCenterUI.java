/*
 * Hosts the QLC bet screens inside one activity: four tabs each start a child activity through the
 * LocalActivityManager and place its decor view in the scroll container. onCreate sets the lottery
 * id, finds the tab buttons and focus markers, then opens the tab chosen by getSubModel(QLCZX) via
 * onResult. Every tab switch goes through loadingView, which swaps the container content and then
 * calls setFocus. setFocus leaves only the chosen tab's marker visible and only that tab's label
 * in the selected color.
 */
package com.garreno.android.ui.bet.qlc;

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
 * 七乐彩集合体
 */
public class QlcCenterUI extends DigitalBetCenterUI {
	public Button zhiXuanBtn, danTuoBtn, jiXuanBtn, heMaiBtn;
	/**
	 * Tab codes matched by onResult; a code outside 0 to 3 loads no tab.
	 */
	public static final int QLCHM = 0, QLCZX = 1, QLCDT = 2, QLCJX = 3;
	private ImageView qlccenter_zx_focus, qlccenter_dt_focus,
			qlccenter_jx_focus, qlccenter_hm_focus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qlccenter);

		setLotteryId(Config.QLC);
		// Must be set before initConView, because loadingView builds its Intent from context and
		// setFocus passes it to Tool.changeTxtlColor.
		context = this;
		initView();
		initConView();
		Tool.displaySellStatus(context, Config.QLC);
	}

	private void initView() {
		gctitle = (GCTitleControl) findViewById(R.id.qlctitle);
		gctitle.bindLinearLayout(Config.QLC);
		container = (CustomScrollControl) findViewById(R.id.qlcBody);

		zhiXuanBtn = (Button) findViewById(R.id.qlccenter_zx);
		danTuoBtn = (Button) findViewById(R.id.qlccenter_dt);
		jiXuanBtn = (Button) findViewById(R.id.qlccenter_jx);
		heMaiBtn = (Button) findViewById(R.id.qlccenter_hm);

		qlccenter_zx_focus = (ImageView) findViewById(R.id.qlccenter_zx_focus);
		qlccenter_dt_focus = (ImageView) findViewById(R.id.qlccenter_dt_focus);
		qlccenter_jx_focus = (ImageView) findViewById(R.id.qlccenter_jx_focus);
		qlccenter_hm_focus = (ImageView) findViewById(R.id.qlccenter_hm_focus);
	}

	/**
	 * Picks the first tab from getSubModel(QLCZX); onResult turns that code into the matching
	 * loadingView call.
	 */
	private void initConView() {
		onResult(getSubModel(QLCZX));
	}

	public void qlc_zx_click(View view) {
		loadingView(QlcZhiXUI.class, qlccenter_zx_focus, zhiXuanBtn);
	}

	public void qlc_dt_click(View view) {
		loadingView(QlcDanTUI.class, qlccenter_dt_focus, danTuoBtn);
	}

	public void qlc_jx_click(View view) {
		loadingView(DigitalRandomUI.class, qlccenter_jx_focus, jiXuanBtn);
	}

	public void qlc_hm_click(View view) {
		loadingView(BuyTgSingleUI.class, qlccenter_hm_focus, heMaiBtn);
	}

	/**
	 * removeAllViews comes first so the container holds only the newly started window. All tabs
	 * are started under the same empty id, each with FLAG_ACTIVITY_CLEAR_TOP and the Config.QLC
	 * lottery extra.
	 */
	private void loadingView(Class<?> loadClass, View focus, View tmp) {
		container.removeAllViews();
		container.addView((getLocalActivityManager().startActivity(
				"",
				new Intent(context, loadClass).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(
						BuyTgSingleUI.Intent_lottery, Config.QLC))
				.getDecorView()));
		setFocus(focus, tmp);
	}

	/**
	 * Resets all four markers and labels before highlighting one, so a previously chosen tab never
	 * stays marked. obj is the marker to show and obj2 the button whose text takes the selected
	 * color.
	 */
	public void setFocus(View obj, View obj2) {
		qlccenter_zx_focus.setVisibility(View.GONE);
		qlccenter_dt_focus.setVisibility(View.GONE);
		qlccenter_jx_focus.setVisibility(View.GONE);
		qlccenter_hm_focus.setVisibility(View.GONE);
		obj.setVisibility(View.VISIBLE);
		Tool.changeTxtlColor(zhiXuanBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(danTuoBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(jiXuanBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(heMaiBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(obj2, R.color.selectBallTxt, context);
	}

	/**
	 * Uses the same mapping as the four click handlers; QLCJX is the last case, so it needs no
	 * break.
	 */
	private void onResult(int requestCode) {
		switch (requestCode) {
		case QlcCenterUI.QLCHM:
			loadingView(BuyTgSingleUI.class, qlccenter_hm_focus, heMaiBtn);
			break;
		case QlcCenterUI.QLCZX:
			loadingView(QlcZhiXUI.class, qlccenter_zx_focus, zhiXuanBtn);
			break;
		case QlcCenterUI.QLCDT:
			loadingView(QlcDanTUI.class, qlccenter_dt_focus, danTuoBtn);
			break;
		case QlcCenterUI.QLCJX:
			loadingView(DigitalRandomUI.class, qlccenter_jx_focus, jiXuanBtn);
		}
	}
}

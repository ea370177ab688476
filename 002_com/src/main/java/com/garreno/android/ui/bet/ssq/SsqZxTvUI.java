package com.garreno.android.ui.bet.ssq;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.cysabex.main.R;
import com.garreno.android.business.logic.SsqLogic;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetTvUI;

import java.util.Vector;

/**
 * @Description: 双色球电视模式标准选号投注界面（MainHallUI 的第一个标签）：至少 6 个红球和 1 个蓝球，直接投注。
 */
public class SsqZxTvUI extends DigitalBetTvUI {

	private Vector<String> selectRed = new Vector<String>();
	private Vector<String> selectBlue = new Vector<String>();
	private Vector<View> redBalls;
	private Vector<View> blueBalls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.garreno_pick_tv);
		initControls(Config.SSQ);
		redBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_red), SsqZhiXUI.numbers(1, 33, true),
				new View.OnClickListener() {
					public void onClick(View v) {
						SsqZhiXUI.toggleBall(SsqZxTvUI.this, selectRed, v, R.drawable.ssqred);
						setResult();
					}
				});
		blueBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_blue), SsqZhiXUI.numbers(1, 16, true),
				new View.OnClickListener() {
					public void onClick(View v) {
						SsqZhiXUI.toggleBall(SsqZxTvUI.this, selectBlue, v, R.drawable.smallblueball);
						setResult();
					}
				});
		cleanCacheData();
	}

	@Override
	protected void setResult() {
		int red = selectRed.size();
		int blue = selectBlue.size();
		combCounts = 0;
		if (red >= Config.SSQ_Normal_MINRED && blue >= Config.SSQ_Normal_MINBLUE) {
			combCounts = SsqLogic.getNormal(red, blue);
		}
		money = combCounts * Config.PRICE * beishu.multiCounts * chase.chaseCounts;
		touzhuResultView.setValue(combCounts, money);
	}

	@Override
	protected void confirmResult() {
		startShopping(beishu.multiCounts, "", "0", chase.chaseCounts, Config.SSQ_PLAY_BZ,
				SsqLogic.getContent(selectRed, selectBlue));
	}

	@Override
	protected void displayErrorInf() {
		if (combCounts > 10000) {
			Tool.DisplayToast(this, getString(R.string.pick_too_many));
		} else if (selectRed.size() < Config.SSQ_Normal_MINRED) {
			Tool.DisplayToast(this, getString(R.string.pick_least, Config.SSQ_Normal_MINRED, getString(R.string.pick_red)));
		} else {
			Tool.DisplayToast(this, getString(R.string.pick_least, Config.SSQ_Normal_MINBLUE, getString(R.string.pick_blue)));
		}
	}

	@Override
	protected void cleanCacheData() {
		SsqZhiXUI.resetBalls(this, redBalls, selectRed);
		SsqZhiXUI.resetBalls(this, blueBalls, selectBlue);
		combCounts = 0;
		money = 0;
		touzhuResultView.clear();
	}

	/**
	 * 向左已无控件时，焦点回到左边的标签栏
	 */
	@Override
	public void doKeyDown(Button[] ids, View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && v != null && v.focusSearch(View.FOCUS_LEFT) == null) {
			ids[0].requestFocus();
		}
	}
}

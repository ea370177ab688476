package com.garreno.android.ui.bet.qlc;

import android.os.Bundle;
import android.view.View;

import com.cysabex.main.R;
import com.garreno.android.business.logic.SsqLogic;
import com.garreno.android.business.logic.CommonLogic;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetUI;
import com.garreno.android.ui.bet.ssq.SsqZhiXUI;

import java.util.ArrayList;
import java.util.Vector;

/**
 * @Description: 七乐彩直选选号界面：01-30 中至少选 7 个号码，复式按组合计注。
 */
public class QlcZhiXUI extends DigitalBetUI {

	/** 七乐彩每注 7 个号码 */
	private static final int QLC_MIN = 7;

	private Vector<String> selectBall = new Vector<String>();
	private Vector<View> balls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.garreno_pick);
		initView(Config.QLC);
		balls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_num), SsqZhiXUI.numbers(1, 30, true),
				new View.OnClickListener() {
					public void onClick(View v) {
						SsqZhiXUI.toggleBall(QlcZhiXUI.this, selectBall, v, R.drawable.ssqred);
						setResult();
					}
				});
		setClickListener(Config.QLC, 1);
		cleanCacheData();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		touzhuResultView.removeAllViews();
		touzhuResultView.bindLinearLayout(activity);
		touzhuResultView.setValue(combCounts, money);
	}

	@Override
	protected void setResult() {
		int num = selectBall.size();
		combCounts = num >= QLC_MIN ? CommonLogic.combination(num, QLC_MIN) : 0;
		money = combCounts * Config.PRICE * beishu.mulCounts * chase.chaseCounts;
		touzhuResultView.setValue(combCounts, money);
		Tool.getBallIsNo(num, 0, 0, 0, 0, 0, 0);
	}

	@Override
	protected void confirmResult() {
		// 顺序与 QlcZhiXConfirmUI 一致：期数、倍数、注数、金额、所选号码、投注内容
		ArrayList<String> values = new ArrayList<String>();
		values.add(String.valueOf(chase.chaseCounts));
		values.add(String.valueOf(beishu.mulCounts));
		values.add(String.valueOf(combCounts));
		values.add(String.valueOf(money));
		values.add(SsqLogic.getDisplayCon(selectBall, " "));
		values.add(SsqLogic.getDisplayCon(selectBall, ","));
		Tool.forwardTarget(this, QlcZhiXConfirmUI.class, "transferValueFlag", values);
	}

	@Override
	protected void displayErrorInf() {
		if (combCounts > 10000) {
			Tool.DisplayToast(this, getString(R.string.pick_too_many));
		} else {
			Tool.DisplayToast(this, getString(R.string.pick_least, QLC_MIN, getString(R.string.pick_num)));
		}
	}

	@Override
	protected void cleanCacheData() {
		SsqZhiXUI.resetBalls(this, balls, selectBall);
		beishu.clear();
		chase.clear();
		touzhuResultView.clear();
		combCounts = 0;
		money = 0;
		Tool.getBallIsNo(0, 0, 0, 0, 0, 0, 0);
	}
}

package com.garreno.android.ui.bet.x155;

import android.os.Bundle;
import android.view.View;

import com.cysabex.main.R;
import com.garreno.android.business.logic.SsqLogic;
import com.garreno.android.business.logic.X155Logic;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetUI;
import com.garreno.android.ui.bet.ssq.SsqDanTUI;
import com.garreno.android.ui.bet.ssq.SsqZhiXUI;

import java.util.ArrayList;
import java.util.Vector;

/**
 * @Description: 15选5胆拖选号界面：胆码 1-4 个，胆码加拖码至少 6 个。
 */
public class X155DanTUI extends DigitalBetUI {

	private static final int DAN_MAX = Config.X155_ZX_MIN - 1;

	private Vector<String> selectDan = new Vector<String>();
	private Vector<String> selectTuo = new Vector<String>();
	private Vector<View> danBalls;
	private Vector<View> tuoBalls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.garreno_pick);
		initView(Config.X155);
		danBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_dan), SsqZhiXUI.numbers(1, 15, true),
				new View.OnClickListener() {
					public void onClick(View v) {
						if (SsqDanTUI.toggleDanTuo(X155DanTUI.this, selectDan, selectTuo, v, DAN_MAX, R.drawable.ssqred)) {
							setResult();
						}
					}
				});
		tuoBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_tuo), SsqZhiXUI.numbers(1, 15, true),
				new View.OnClickListener() {
					public void onClick(View v) {
						if (SsqDanTUI.toggleDanTuo(X155DanTUI.this, selectTuo, selectDan, v, Integer.MAX_VALUE,
								R.drawable.ssqred)) {
							setResult();
						}
					}
				});
		setClickListener(Config.X155, 1);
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
		int dan = selectDan.size();
		int tuo = selectTuo.size();
		combCounts = 0;
		if (dan >= 1 && dan + tuo > Config.X155_ZX_MIN) {
			combCounts = X155Logic.getDT(dan, tuo);
		}
		money = combCounts * Config.PRICE * beishu.mulCounts * chase.chaseCounts;
		touzhuResultView.setValue(combCounts, money);
		Tool.getBallIsNo(dan, tuo, 0, 0, 0, 0, 0);
	}

	@Override
	protected void confirmResult() {
		// 顺序与 X155DanTConfirmUI 一致：期数、倍数、注数、金额、胆码、拖码、投注内容
		ArrayList<String> values = new ArrayList<String>();
		values.add(String.valueOf(chase.chaseCounts));
		values.add(String.valueOf(beishu.mulCounts));
		values.add(String.valueOf(combCounts));
		values.add(String.valueOf(money));
		values.add(SsqLogic.getDisplayCon(selectDan, " "));
		values.add(SsqLogic.getDisplayCon(selectTuo, " "));
		values.add(X155Logic.getDTContent(selectDan, selectTuo));
		Tool.forwardTarget(this, X155DanTConfirmUI.class, "transferValueFlag", values);
	}

	@Override
	protected void displayErrorInf() {
		if (combCounts > 10000) {
			Tool.DisplayToast(this, getString(R.string.pick_too_many));
		} else if (selectDan.size() < 1) {
			Tool.DisplayToast(this, getString(R.string.pick_least, 1, getString(R.string.pick_dan)));
		} else {
			Tool.DisplayToast(this, getString(R.string.pick_least, Config.X155_ZX_MIN + 1 - selectDan.size(),
					getString(R.string.pick_tuo)));
		}
	}

	@Override
	protected void cleanCacheData() {
		SsqZhiXUI.resetBalls(this, danBalls, selectDan);
		SsqZhiXUI.resetBalls(this, tuoBalls, selectTuo);
		beishu.clear();
		chase.clear();
		touzhuResultView.clear();
		combCounts = 0;
		money = 0;
		Tool.getBallIsNo(0, 0, 0, 0, 0, 0, 0);
	}
}

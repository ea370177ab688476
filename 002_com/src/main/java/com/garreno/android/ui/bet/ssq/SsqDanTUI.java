package com.garreno.android.ui.bet.ssq;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.business.logic.SsqLogic;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetUI;

import java.util.ArrayList;
import java.util.Vector;

/**
 * @Description: 双色球胆拖选号界面：红球胆码 1-5 个，胆码加拖码至少 7 个，蓝球至少 1 个。
 */
public class SsqDanTUI extends DigitalBetUI {

	private static final int DAN_MAX = Config.SSQ_Normal_MINRED - 1;

	private Vector<String> selectDan = new Vector<String>();
	private Vector<String> selectTuo = new Vector<String>();
	private Vector<String> selectBlue = new Vector<String>();
	private Vector<View> danBalls;
	private Vector<View> tuoBalls;
	private Vector<View> blueBalls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.garreno_pick);
		initView(Config.SSQ);
		danBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_red_dan), SsqZhiXUI.numbers(1, 33, true),
				new View.OnClickListener() {
					public void onClick(View v) {
						selectDanTuo(selectDan, selectTuo, v, DAN_MAX);
					}
				});
		tuoBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_red_tuo), SsqZhiXUI.numbers(1, 33, true),
				new View.OnClickListener() {
					public void onClick(View v) {
						selectDanTuo(selectTuo, selectDan, v, Integer.MAX_VALUE);
					}
				});
		blueBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_blue), SsqZhiXUI.numbers(1, 16, true),
				new View.OnClickListener() {
					public void onClick(View v) {
						SsqZhiXUI.toggleBall(SsqDanTUI.this, selectBlue, v, R.drawable.smallblueball);
						setResult();
					}
				});
		setClickListener(Config.SSQ, 1);
		cleanCacheData();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		touzhuResultView.removeAllViews();
		touzhuResultView.bindLinearLayout(activity);
		touzhuResultView.setValue(combCounts, money);
	}

	private void selectDanTuo(Vector<String> select, Vector<String> other, View ball, int max) {
		if (toggleDanTuo(this, select, other, ball, max, R.drawable.ssqred)) {
			setResult();
		}
	}

	/**
	 * 胆码与拖码不能相同，胆码最多 max 个；可选时切换球的选择并返回 true（也供其他胆拖界面使用）
	 */
	public static boolean toggleDanTuo(Activity act, Vector<String> select, Vector<String> other, View ball, int max,
			int selectedBg) {
		String value = ((TextView) ball).getText().toString();
		if (other.contains(value)) {
			Tool.DisplayToast(act, act.getString(R.string.pick_dan_tuo_same));
			return false;
		} else if (!select.contains(value) && select.size() >= max) {
			Tool.DisplayToast(act, act.getString(R.string.pick_dan_most, act.getString(R.string.pick_dan), max));
			return false;
		}
		SsqZhiXUI.toggleBall(act, select, ball, selectedBg);
		return true;
	}

	@Override
	protected void setResult() {
		int dan = selectDan.size();
		int tuo = selectTuo.size();
		int blue = selectBlue.size();
		combCounts = 0;
		if (dan >= 1 && dan + tuo > Config.SSQ_Normal_MINRED && blue >= Config.SSQ_Normal_MINBLUE) {
			combCounts = SsqLogic.getDT(tuo, dan, blue);
		}
		money = combCounts * Config.PRICE * beishu.mulCounts * chase.chaseCounts;
		touzhuResultView.setValue(combCounts, money);
		Tool.getBallIsNo(dan, tuo, blue, 0, 0, 0, 0);
	}

	@Override
	protected void confirmResult() {
		// 顺序与 SsqDanTConfirmUI.getSelectResult 一致：期数、倍数、注数、金额、胆码、拖码、蓝球、投注内容
		ArrayList<String> values = new ArrayList<String>();
		values.add(String.valueOf(chase.chaseCounts));
		values.add(String.valueOf(beishu.mulCounts));
		values.add(String.valueOf(combCounts));
		values.add(String.valueOf(money));
		values.add(SsqLogic.getDisplayCon(selectDan, " "));
		values.add(SsqLogic.getDisplayCon(selectTuo, " "));
		values.add(SsqLogic.getDisplayCon(selectBlue, " "));
		values.add(SsqLogic.getDTContent(selectDan, selectTuo, selectBlue));
		Tool.forwardTarget(this, SsqDanTConfirmUI.class, "transferValueFlag", values);
	}

	@Override
	protected void displayErrorInf() {
		if (combCounts > 10000) {
			Tool.DisplayToast(this, getString(R.string.pick_too_many));
		} else if (selectDan.size() < 1) {
			Tool.DisplayToast(this, getString(R.string.pick_least, 1, getString(R.string.pick_red_dan)));
		} else if (selectDan.size() + selectTuo.size() <= Config.SSQ_Normal_MINRED) {
			Tool.DisplayToast(this, getString(R.string.pick_least, Config.SSQ_Normal_MINRED + 1 - selectDan.size(),
					getString(R.string.pick_red_tuo)));
		} else {
			Tool.DisplayToast(this, getString(R.string.pick_least, Config.SSQ_Normal_MINBLUE, getString(R.string.pick_blue)));
		}
	}

	@Override
	protected void cleanCacheData() {
		SsqZhiXUI.resetBalls(this, danBalls, selectDan);
		SsqZhiXUI.resetBalls(this, tuoBalls, selectTuo);
		SsqZhiXUI.resetBalls(this, blueBalls, selectBlue);
		beishu.clear();
		chase.clear();
		touzhuResultView.clear();
		combCounts = 0;
		money = 0;
		Tool.getBallIsNo(0, 0, 0, 0, 0, 0, 0);
	}
}

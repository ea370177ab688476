package com.garreno.android.ui.bet.qxc;

import android.os.Bundle;
import android.view.View;

import com.cysabex.main.R;
import com.garreno.android.business.logic.SsqLogic;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetUI;
import com.garreno.android.ui.bet.ssq.SsqZhiXUI;

import java.util.ArrayList;
import java.util.Vector;

/**
 * @Description: 七星彩直选选号界面：七个位置各至少选 1 个号码（0-9），注数为各位选号个数之积。
 */
public class QxcZhiXUI extends DigitalBetUI {

	private static final int POSITIONS = 7;

	private ArrayList<Vector<String>> selects = new ArrayList<Vector<String>>();
	private ArrayList<Vector<View>> balls = new ArrayList<Vector<View>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.garreno_pick);
		initView(Config.QXC);
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				for (int i = 0; i < POSITIONS; i++) {
					if (balls.get(i).contains(v)) {
						SsqZhiXUI.toggleBall(QxcZhiXUI.this, selects.get(i), v, R.drawable.ssqred);
					}
				}
				setResult();
			}
		};
		for (int i = 0; i < POSITIONS; i++) {
			selects.add(new Vector<String>());
			balls.add(SsqZhiXUI.addBallArea(this, getString(R.string.pick_pos, i + 1), SsqZhiXUI.numbers(0, 9, false),
					listener));
		}
		setClickListener(Config.QXC, 1);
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
		combCounts = 1;
		for (Vector<String> select : selects) {
			combCounts *= select.size();
		}
		money = combCounts * Config.PRICE * beishu.mulCounts * chase.chaseCounts;
		touzhuResultView.setValue(combCounts, money);
		Tool.getBallIsNo(selects.get(0).size(), selects.get(1).size(), selects.get(2).size(), selects.get(3).size(),
				selects.get(4).size(), selects.get(5).size(), selects.get(6).size());
	}

	@Override
	protected void confirmResult() {
		// 顺序与 QxcZhiXConfirmUI 一致：期数、倍数、注数、金额、第 1-7 位、投注内容（位内逗号分隔，位间“|”）
		ArrayList<String> values = new ArrayList<String>();
		values.add(String.valueOf(chase.chaseCounts));
		values.add(String.valueOf(beishu.mulCounts));
		values.add(String.valueOf(combCounts));
		values.add(String.valueOf(money));
		StringBuilder content = new StringBuilder();
		for (int i = 0; i < POSITIONS; i++) {
			values.add(SsqLogic.getDisplayCon(selects.get(i), " "));
			content.append(i > 0 ? "|" : "").append(SsqLogic.getDisplayCon(selects.get(i), ","));
		}
		values.add(content.toString());
		Tool.forwardTarget(this, QxcZhiXConfirmUI.class, "transferValueFlag", values);
	}

	@Override
	protected void displayErrorInf() {
		if (combCounts > 10000) {
			Tool.DisplayToast(this, getString(R.string.pick_too_many));
		} else {
			Tool.DisplayToast(this, getString(R.string.qxc_str2));
		}
	}

	@Override
	protected void cleanCacheData() {
		for (int i = 0; i < POSITIONS; i++) {
			SsqZhiXUI.resetBalls(this, balls.get(i), selects.get(i));
		}
		beishu.clear();
		chase.clear();
		touzhuResultView.clear();
		combCounts = 0;
		money = 0;
		Tool.getBallIsNo(0, 0, 0, 0, 0, 0, 0);
	}
}

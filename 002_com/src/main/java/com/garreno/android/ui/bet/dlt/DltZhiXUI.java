package com.garreno.android.ui.bet.dlt;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.cysabex.main.R;
import com.garreno.android.business.logic.DltLogic;
import com.garreno.android.business.logic.SsqLogic;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetUI;
import com.garreno.android.ui.bet.ssq.SsqZhiXUI;

import java.util.ArrayList;
import java.util.Vector;

/**
 * @Description: 大乐透标准（直选）选号界面：前区至少 5 个，后区至少 2 个；可追加投注（每注 3 元）。
 */
public class DltZhiXUI extends DigitalBetUI {

	private Vector<String> selectFirst = new Vector<String>();
	private Vector<String> selectSecond = new Vector<String>();
	private Vector<View> firstBalls;
	private Vector<View> secondBalls;
	private CheckBox zhuiJia;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.garreno_pick);
		initView(Config.DLT);
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				SsqZhiXUI.toggleBall(DltZhiXUI.this, firstBalls.contains(v) ? selectFirst : selectSecond, v,
						firstBalls.contains(v) ? R.drawable.ssqred : R.drawable.smallblueball);
				setResult();
			}
		};
		firstBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_front), SsqZhiXUI.numbers(1, 35, true), listener);
		secondBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_back), SsqZhiXUI.numbers(1, 12, true), listener);
		zhuiJia = addZhuiJia(this);
		zhuiJia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setResult();
			}
		});
		setClickListener(Config.DLT, 1);
		cleanCacheData();
	}

	/**
	 * 在号码区下加入“追加投注”选项（也供大乐透胆拖界面使用）
	 */
	static CheckBox addZhuiJia(DigitalBetUI act) {
		CheckBox box = new CheckBox(act);
		box.setText(R.string.pick_add);
		((LinearLayout) act.findViewById(R.id.pick_area)).addView(box);
		return box;
	}

	/**
	 * 每注单价：追加投注 3 元，否则 Config.PRICE
	 */
	static int price(CheckBox zhuiJia) {
		return zhuiJia.isChecked() ? Config.PRICE + 1 : Config.PRICE;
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
		int first = selectFirst.size();
		int second = selectSecond.size();
		combCounts = 0;
		if (first >= Config.DLT_Normal_MINFIRST && second >= Config.DLT_Normal_MINSECOND) {
			combCounts = DltLogic.getZXCombination(first, second);
		}
		money = combCounts * price(zhuiJia) * beishu.mulCounts * chase.chaseCounts;
		touzhuResultView.setValue(combCounts, money);
		Tool.getBallIsNo(first, second, 0, 0, 0, 0, 0);
	}

	@Override
	protected void confirmResult() {
		// 顺序与 DltZhiXConfirmUI 一致：期数、倍数、注数、金额、追加（"1" 是）、前区、后区、投注内容
		ArrayList<String> values = new ArrayList<String>();
		values.add(String.valueOf(chase.chaseCounts));
		values.add(String.valueOf(beishu.mulCounts));
		values.add(String.valueOf(combCounts));
		values.add(String.valueOf(money));
		values.add(zhuiJia.isChecked() ? "1" : "0");
		values.add(SsqLogic.getDisplayCon(selectFirst, " "));
		values.add(SsqLogic.getDisplayCon(selectSecond, " "));
		values.add(SsqLogic.getContent(selectFirst, selectSecond));
		Tool.forwardTarget(this, DltZhiXConfirmUI.class, "transferValueFlag", values);
	}

	@Override
	protected void displayErrorInf() {
		if (combCounts > 10000) {
			Tool.DisplayToast(this, getString(R.string.pick_too_many));
		} else if (selectFirst.size() < Config.DLT_Normal_MINFIRST) {
			Tool.DisplayToast(this, getString(R.string.pick_least, Config.DLT_Normal_MINFIRST, getString(R.string.pick_front)));
		} else {
			Tool.DisplayToast(this, getString(R.string.pick_least, Config.DLT_Normal_MINSECOND, getString(R.string.pick_back)));
		}
	}

	@Override
	protected void cleanCacheData() {
		SsqZhiXUI.resetBalls(this, firstBalls, selectFirst);
		SsqZhiXUI.resetBalls(this, secondBalls, selectSecond);
		beishu.clear();
		chase.clear();
		touzhuResultView.clear();
		combCounts = 0;
		money = 0;
		Tool.getBallIsNo(0, 0, 0, 0, 0, 0, 0);
	}
}

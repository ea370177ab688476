package com.garreno.android.ui.bet.dlt;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cysabex.main.R;
import com.garreno.android.business.logic.DltLogic;
import com.garreno.android.business.logic.SsqLogic;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetUI;
import com.garreno.android.ui.bet.ssq.SsqDanTUI;
import com.garreno.android.ui.bet.ssq.SsqZhiXUI;

import java.util.ArrayList;
import java.util.Vector;

/**
 * @Description: 大乐透胆拖选号界面：前区胆码 1-4 个，后区胆码至多 1 个，拖码补足各区所需个数；可追加投注。
 */
public class DltDanTUI extends DigitalBetUI {

	private Vector<String> selectFirstDan = new Vector<String>();
	private Vector<String> selectFirstTuo = new Vector<String>();
	private Vector<String> selectSecondDan = new Vector<String>();
	private Vector<String> selectSecondTuo = new Vector<String>();
	private Vector<View> firstDanBalls, firstTuoBalls, secondDanBalls, secondTuoBalls;
	private CheckBox zhuiJia;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.garreno_pick);
		initView(Config.DLT);
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				boolean done;
				if (firstDanBalls.contains(v)) {
					done = SsqDanTUI.toggleDanTuo(DltDanTUI.this, selectFirstDan, selectFirstTuo, v,
							Config.DLT_Normal_MINFIRST - 1, R.drawable.ssqred);
				} else if (firstTuoBalls.contains(v)) {
					done = SsqDanTUI.toggleDanTuo(DltDanTUI.this, selectFirstTuo, selectFirstDan, v, Integer.MAX_VALUE,
							R.drawable.ssqred);
				} else if (secondDanBalls.contains(v)) {
					done = SsqDanTUI.toggleDanTuo(DltDanTUI.this, selectSecondDan, selectSecondTuo, v,
							Config.DLT_Normal_MINSECOND - 1, R.drawable.smallblueball);
				} else {
					done = SsqDanTUI.toggleDanTuo(DltDanTUI.this, selectSecondTuo, selectSecondDan, v, Integer.MAX_VALUE,
							R.drawable.smallblueball);
				}
				if (done) {
					setResult();
				}
			}
		};
		firstDanBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_front_dan), SsqZhiXUI.numbers(1, 35, true), listener);
		firstTuoBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_front_tuo), SsqZhiXUI.numbers(1, 35, true), listener);
		secondDanBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_back_dan), SsqZhiXUI.numbers(1, 12, true), listener);
		secondTuoBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_back_tuo), SsqZhiXUI.numbers(1, 12, true), listener);
		zhuiJia = DltZhiXUI.addZhuiJia(this);
		zhuiJia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setResult();
			}
		});
		setClickListener(Config.DLT, 1);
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
		int dFirst = selectFirstDan.size(), tFirst = selectFirstTuo.size();
		int dSecond = selectSecondDan.size(), tSecond = selectSecondTuo.size();
		combCounts = 0;
		// 至少一个胆码，且每区胆码加拖码够一注、两区合计多于一注
		if (dFirst + dSecond >= 1 && dFirst + tFirst >= Config.DLT_Normal_MINFIRST
				&& dSecond + tSecond >= Config.DLT_Normal_MINSECOND
				&& dFirst + tFirst + dSecond + tSecond > Config.DLT_Normal_MINFIRST + Config.DLT_Normal_MINSECOND) {
			combCounts = DltLogic.getDT(tFirst, dFirst, tSecond, dSecond);
		}
		money = combCounts * DltZhiXUI.price(zhuiJia) * beishu.mulCounts * chase.chaseCounts;
		touzhuResultView.setValue(combCounts, money);
		Tool.getBallIsNo(dFirst, tFirst, dSecond, tSecond, 0, 0, 0);
	}

	@Override
	protected void confirmResult() {
		// 顺序与 DltDanTConfirmUI 一致：期数、倍数、注数、金额、追加、前区胆、前区拖、后区胆、后区拖、投注内容
		ArrayList<String> values = new ArrayList<String>();
		values.add(String.valueOf(chase.chaseCounts));
		values.add(String.valueOf(beishu.mulCounts));
		values.add(String.valueOf(combCounts));
		values.add(String.valueOf(money));
		values.add(zhuiJia.isChecked() ? "1" : "0");
		values.add(SsqLogic.getDisplayCon(selectFirstDan, " "));
		values.add(SsqLogic.getDisplayCon(selectFirstTuo, " "));
		values.add(SsqLogic.getDisplayCon(selectSecondDan, " "));
		values.add(SsqLogic.getDisplayCon(selectSecondTuo, " "));
		values.add(DltLogic.getDTContent(selectFirstDan, selectFirstTuo, selectSecondDan, selectSecondTuo));
		Tool.forwardTarget(this, DltDanTConfirmUI.class, "transferValueFlag", values);
	}

	@Override
	protected void displayErrorInf() {
		if (combCounts > 10000) {
			Tool.DisplayToast(this, getString(R.string.pick_too_many));
		} else if (selectFirstDan.size() + selectSecondDan.size() < 1) {
			Tool.DisplayToast(this, getString(R.string.pick_least, 1, getString(R.string.pick_dan)));
		} else if (selectFirstDan.size() + selectFirstTuo.size() < Config.DLT_Normal_MINFIRST) {
			Tool.DisplayToast(this, getString(R.string.pick_least,
					Config.DLT_Normal_MINFIRST - selectFirstDan.size(), getString(R.string.pick_front_tuo)));
		} else if (selectSecondDan.size() + selectSecondTuo.size() < Config.DLT_Normal_MINSECOND) {
			Tool.DisplayToast(this, getString(R.string.pick_least,
					Config.DLT_Normal_MINSECOND - selectSecondDan.size(), getString(R.string.pick_back_tuo)));
		} else {
			Tool.DisplayToast(this, getString(R.string.pick_least, 1, getString(R.string.pick_front_tuo)));
		}
	}

	@Override
	protected void cleanCacheData() {
		SsqZhiXUI.resetBalls(this, firstDanBalls, selectFirstDan);
		SsqZhiXUI.resetBalls(this, firstTuoBalls, selectFirstTuo);
		SsqZhiXUI.resetBalls(this, secondDanBalls, selectSecondDan);
		SsqZhiXUI.resetBalls(this, secondTuoBalls, selectSecondTuo);
		beishu.clear();
		chase.clear();
		touzhuResultView.clear();
		combCounts = 0;
		money = 0;
		Tool.getBallIsNo(0, 0, 0, 0, 0, 0, 0);
	}
}

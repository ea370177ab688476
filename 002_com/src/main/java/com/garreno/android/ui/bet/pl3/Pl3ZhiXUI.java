package com.garreno.android.ui.bet.pl3;

import android.os.Bundle;
import android.view.View;

import com.cysabex.main.R;
import com.garreno.android.business.logic.FcLogic;
import com.garreno.android.business.logic.SsqLogic;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetUI;
import com.garreno.android.ui.bet.ssq.SsqZhiXUI;
import com.garreno.android.ui.buytg.BuyTgSingleUI;

import java.util.ArrayList;
import java.util.Vector;

/**
 * @Description: 排列3 / 福彩3D 直选选号界面（彩种由 BuyTgSingleUI.Intent_lottery 传入）：百、十、个位各至少选 1 个号码。
 */
public class Pl3ZhiXUI extends DigitalBetUI {

	private String lotteryType;
	private Vector<String> selectBai = new Vector<String>();
	private Vector<String> selectShi = new Vector<String>();
	private Vector<String> selectGe = new Vector<String>();
	private Vector<View> baiBalls, shiBalls, geBalls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.garreno_pick);
		lotteryType = getIntent().getStringExtra(BuyTgSingleUI.Intent_lottery);
		initView(lotteryType);
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				Vector<String> select = baiBalls.contains(v) ? selectBai : shiBalls.contains(v) ? selectShi : selectGe;
				SsqZhiXUI.toggleBall(Pl3ZhiXUI.this, select, v, R.drawable.ssqred);
				setResult();
			}
		};
		baiBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_bai), SsqZhiXUI.numbers(0, 9, false), listener);
		shiBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_shi), SsqZhiXUI.numbers(0, 9, false), listener);
		geBalls = SsqZhiXUI.addBallArea(this, getString(R.string.pick_ge), SsqZhiXUI.numbers(0, 9, false), listener);
		setClickListener(lotteryType, 1);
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
		int ge = selectGe.size(), shi = selectShi.size(), bai = selectBai.size();
		combCounts = 0;
		if (ge >= Config.FC_MIN && shi >= Config.FC_MIN && bai >= Config.FC_MIN) {
			combCounts = FcLogic.getFCNormal(ge, shi, bai);
		}
		money = combCounts * Config.PRICE * beishu.mulCounts * chase.chaseCounts;
		touzhuResultView.setValue(combCounts, money);
		Tool.getBallIsNo(ge, shi, bai, 0, 0, 0, 0);
	}

	@Override
	protected void confirmResult() {
		// 顺序与 Pl3ZhiXConfirmUI 一致：期数、倍数、注数、金额、彩种、玩法、百位、十位、个位、投注内容
		ArrayList<String> values = new ArrayList<String>();
		values.add(String.valueOf(chase.chaseCounts));
		values.add(String.valueOf(beishu.mulCounts));
		values.add(String.valueOf(combCounts));
		values.add(String.valueOf(money));
		values.add(lotteryType);
		values.add(FcLogic.getFCPlayType(lotteryType));
		values.add(SsqLogic.getDisplayCon(selectBai, " "));
		values.add(SsqLogic.getDisplayCon(selectShi, " "));
		values.add(SsqLogic.getDisplayCon(selectGe, " "));
		values.add(FcLogic.getFCContent(selectGe, selectShi, selectBai));
		Tool.forwardTarget(this, Pl3ZhiXConfirmUI.class, "transferValueFlag", values);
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
		SsqZhiXUI.resetBalls(this, baiBalls, selectBai);
		SsqZhiXUI.resetBalls(this, shiBalls, selectShi);
		SsqZhiXUI.resetBalls(this, geBalls, selectGe);
		beishu.clear();
		chase.clear();
		touzhuResultView.clear();
		combCounts = 0;
		money = 0;
		Tool.getBallIsNo(0, 0, 0, 0, 0, 0, 0);
	}
}

package com.garreno.android.ui.bet.pl3;

import android.os.Bundle;
import android.view.View;

import com.cysabex.main.R;
import com.garreno.android.business.logic.FcLogic;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetUI;
import com.garreno.android.ui.bet.ssq.SsqZhiXUI;
import com.garreno.android.ui.buytg.BuyTgSingleUI;

import java.util.ArrayList;
import java.util.Vector;

/**
 * @Description: 排列3 / 福彩3D 组三、组六选号界面。彩种由 BuyTgSingleUI.Intent_lottery、玩法由 playType
 *               (Z3Type / Z6Type) 传入；组三至少 2 个号码（每对号码 2 注），组六至少 3 个。
 */
public class Pl3Z36UI extends DigitalBetUI {

	/** 玩法的 Intent 键与取值 */
	public static final String playType = "z36PlayType";
	public static final String Z3Type = "3";
	public static final String Z6Type = "6";

	private String lotteryType;
	private boolean isZ3;
	private Vector<String> selectBall = new Vector<String>();
	private Vector<View> balls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.garreno_pick);
		lotteryType = getIntent().getStringExtra(BuyTgSingleUI.Intent_lottery);
		isZ3 = Z3Type.equals(getIntent().getStringExtra(playType));
		initView(lotteryType);
		balls = SsqZhiXUI.addBallArea(this, getString(isZ3 ? R.string.pick_z3 : R.string.pick_z6),
				SsqZhiXUI.numbers(0, 9, false), new View.OnClickListener() {
					public void onClick(View v) {
						SsqZhiXUI.toggleBall(Pl3Z36UI.this, selectBall, v, R.drawable.ssqred);
						setResult();
					}
				});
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

	private int minCount() {
		return isZ3 ? Config.FC_Z3MIN : Config.FC_Z6MIN;
	}

	/** 组三、组六的玩法编号，按彩种区分 */
	private String getPlayType() {
		if (Config.FC3D.equalsIgnoreCase(lotteryType)) {
			return isZ3 ? Config.FC3D_PLAY_Z3 : Config.FC3D_PLAY_Z6;
		}
		return isZ3 ? Config.PL3_PLAY_Z3 : Config.PL3_PLAY_Z6;
	}

	@Override
	protected void setResult() {
		int num = selectBall.size();
		combCounts = 0;
		if (num >= minCount()) {
			combCounts = isZ3 ? FcLogic.getFC3(num) : FcLogic.getFC6(num);
		}
		money = combCounts * Config.PRICE * beishu.mulCounts * chase.chaseCounts;
		touzhuResultView.setValue(combCounts, money);
		Tool.getBallIsNo(num, 0, 0, 0, 0, 0, 0);
	}

	@Override
	protected void confirmResult() {
		// 顺序与 Pl3Z3Z6ConfirmUI 一致：期数、倍数、注数、金额、彩种、玩法、显示号码、投注内容
		ArrayList<String> values = new ArrayList<String>();
		values.add(String.valueOf(chase.chaseCounts));
		values.add(String.valueOf(beishu.mulCounts));
		values.add(String.valueOf(combCounts));
		values.add(String.valueOf(money));
		values.add(lotteryType);
		values.add(getPlayType());
		values.add(FcLogic.getFC36Content(selectBall, " "));
		values.add(FcLogic.getFC36Content(selectBall, ","));
		Tool.forwardTarget(this, Pl3Z3Z6ConfirmUI.class, "transferValueFlag", values);
	}

	@Override
	protected void displayErrorInf() {
		if (combCounts > 10000) {
			Tool.DisplayToast(this, getString(R.string.pick_too_many));
		} else {
			Tool.DisplayToast(this, getString(R.string.pick_least, minCount(), getString(R.string.pick_num)));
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

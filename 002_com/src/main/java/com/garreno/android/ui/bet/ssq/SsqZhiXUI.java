package com.garreno.android.ui.bet.ssq;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.business.logic.SsqLogic;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetUI;

import java.util.ArrayList;
import java.util.Vector;

/**
 * @Description: 双色球标准（直选）选号界面：至少 6 个红球和 1 个蓝球，复式按组合计注。
 * 号码区的生成与选球的静态方法也供其他数字彩选号界面使用。
 */
public class SsqZhiXUI extends DigitalBetUI {

	/** 每行号码球个数 */
	private static final int BALLS_PER_LINE = 7;

	private Vector<String> selectRed = new Vector<String>();
	private Vector<String> selectBlue = new Vector<String>();
	private Vector<View> redBalls;
	private Vector<View> blueBalls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.garreno_pick);
		initView(Config.SSQ);
		redBalls = addBallArea(this, getString(R.string.pick_red), numbers(1, 33, true), new View.OnClickListener() {
			public void onClick(View v) {
				selectBall(selectRed, v, R.drawable.ssqred);
			}
		});
		blueBalls = addBallArea(this, getString(R.string.pick_blue), numbers(1, 16, true), new View.OnClickListener() {
			public void onClick(View v) {
				selectBall(selectBlue, v, R.drawable.smallblueball);
			}
		});
		setClickListener(Config.SSQ, 1);
		cleanCacheData();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从确认界面返回时重建投注结果栏
		touzhuResultView.removeAllViews();
		touzhuResultView.bindLinearLayout(activity);
		touzhuResultView.setValue(combCounts, money);
	}

	private void selectBall(Vector<String> select, View ball, int selectedBg) {
		toggleBall(this, select, ball, selectedBg);
		setResult();
		Tool.getBallIsNo(selectRed.size(), selectBlue.size(), 0, 0, 0, 0, 0);
	}

	@Override
	protected void setResult() {
		int red = selectRed.size();
		int blue = selectBlue.size();
		combCounts = 0;
		if (red >= Config.SSQ_Normal_MINRED && blue >= Config.SSQ_Normal_MINBLUE) {
			combCounts = SsqLogic.getNormal(red, blue);
		}
		money = combCounts * Config.PRICE * beishu.mulCounts * chase.chaseCounts;
		touzhuResultView.setValue(combCounts, money);
	}

	@Override
	protected void confirmResult() {
		// 顺序与 SsqZhiXConfirmUI.getSelectResult 一致：期数、倍数、注数、金额、红球、蓝球、投注内容
		ArrayList<String> values = new ArrayList<String>();
		values.add(String.valueOf(chase.chaseCounts));
		values.add(String.valueOf(beishu.mulCounts));
		values.add(String.valueOf(combCounts));
		values.add(String.valueOf(money));
		values.add(SsqLogic.getDisplayCon(selectRed, " "));
		values.add(SsqLogic.getDisplayCon(selectBlue, " "));
		values.add(SsqLogic.getContent(selectRed, selectBlue));
		Tool.forwardTarget(this, SsqZhiXConfirmUI.class, "transferValueFlag", values);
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
		resetBalls(this, redBalls, selectRed);
		resetBalls(this, blueBalls, selectBlue);
		beishu.clear();
		chase.clear();
		touzhuResultView.clear();
		combCounts = 0;
		money = 0;
		Tool.getBallIsNo(0, 0, 0, 0, 0, 0, 0);
	}

	/**
	 * 号码文字 from..to，twoDigits 时补足两位（01、02…）
	 */
	public static String[] numbers(int from, int to, boolean twoDigits) {
		String[] values = new String[to - from + 1];
		for (int i = from; i <= to; i++) {
			values[i - from] = (twoDigits && i < 10) ? "0" + i : String.valueOf(i);
		}
		return values;
	}

	/**
	 * 在布局的 R.id.pick_area 里加入一个号码区：标题加若干行号码球，球的文字即号码
	 */
	public static Vector<View> addBallArea(Activity act, String title, String[] values, View.OnClickListener listener) {
		LinearLayout area = (LinearLayout) act.findViewById(R.id.pick_area);
		TextView label = new TextView(act);
		label.setText(title);
		label.setTextColor(act.getResources().getColor(R.color.labelTxt));
		area.addView(label);
		Vector<View> balls = new Vector<View>();
		LinearLayout line = null;
		for (int i = 0; i < values.length; i++) {
			if (i % BALLS_PER_LINE == 0) {
				line = new LinearLayout(act);
				line.setWeightSum(BALLS_PER_LINE);
				area.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			Button ball = new Button(act);
			ball.setText(values[i]);
			ball.setGravity(Gravity.CENTER);
			ball.setMinWidth(0);
			ball.setMinimumWidth(0);
			ball.setPadding(0, 0, 0, 0);
			Tool.changeBallColor(ball, R.drawable.ssqun, R.color.ballTxt, act);
			ball.setOnClickListener(listener);
			line.addView(ball, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			balls.add(ball);
		}
		return balls;
	}

	/**
	 * 选中或取消一个球，号码记入 select
	 */
	public static void toggleBall(Activity act, Vector<String> select, View ball, int selectedBg) {
		String value = ((TextView) ball).getText().toString();
		if (select.contains(value)) {
			select.remove(value);
			Tool.changeBallColor(ball, R.drawable.ssqun, R.color.ballTxt, act);
		} else {
			select.add(value);
			Tool.changeBallColor(ball, selectedBg, R.color.selectBallTxt, act);
		}
		Tool.ballVolume(ball, act);
	}

	/**
	 * 取消一个号码区的全部选择
	 */
	public static void resetBalls(Activity act, Vector<View> balls, Vector<String> select) {
		for (View ball : balls) {
			Tool.changeBallColor(ball, R.drawable.ssqun, R.color.ballTxt, act);
		}
		select.clear();
	}
}

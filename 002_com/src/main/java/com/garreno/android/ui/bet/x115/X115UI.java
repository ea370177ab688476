package com.garreno.android.ui.bet.x115;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cysabex.main.R;

import java.util.Vector;

/**
 * 功能描述：11选5选号界面公用父类。三行号码球（第一位、第二位、第三位）点击后交给子类处理。
 */
public abstract class X115UI extends Activity {

	/** 第一位、第二位、第三位号码球的id，号码为球上的文字 */
	private static final int[] FIRST_BALLS = { R.id.gdx115_num0, R.id.gdx115_num1, R.id.gdx115_num2, R.id.gdx115_num3,
			R.id.gdx115_num4, R.id.gdx115_num5, R.id.gdx115_num6, R.id.gdx115_num7, R.id.gdx115_num8, R.id.gdx115_num9,
			R.id.gdx115_num10 };
	private static final int[] SECOND_BALLS = { R.id.gdx115_num20, R.id.gdx115_num21, R.id.gdx115_num22,
			R.id.gdx115_num23, R.id.gdx115_num24, R.id.gdx115_num25, R.id.gdx115_num26, R.id.gdx115_num27,
			R.id.gdx115_num28, R.id.gdx115_num29, R.id.gdx115_num210 };
	private static final int[] THREE_BALLS = { R.id.gdx115_num30, R.id.gdx115_num31, R.id.gdx115_num32,
			R.id.gdx115_num33, R.id.gdx115_num34, R.id.gdx115_num35, R.id.gdx115_num36, R.id.gdx115_num37,
			R.id.gdx115_num38, R.id.gdx115_num39, R.id.gdx115_num310 };

	/**
	 * 布局设置后，给三行号码球绑定点击事件
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		bindBalls(FIRST_BALLS, 1);
		bindBalls(SECOND_BALLS, 2);
		bindBalls(THREE_BALLS, 3);
	}

	private void bindBalls(int[] ids, final int row) {
		for (int i = 0; i < ids.length; i++) {
			View ball = findViewById(ids[i]);
			if (ball == null) {
				continue;
			}
			// 号码即球上的文字；没有文字的球按顺序标上 01-11
			if (((TextView) ball).getText().length() == 0) {
				((TextView) ball).setText(i < 9 ? "0" + (i + 1) : String.valueOf(i + 1));
			}
			changeBallColor(ball, R.drawable.ssqun, R.color.ballTxt);
			ball.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String value = ((TextView) v).getText().toString();
					if (row == 1) {
						displaySeletBall(value, v);
					} else if (row == 2) {
						displaySeletSecondBall(value, v);
					} else {
						displaySeletThreeBall(value, v);
					}
				}
			});
		}
	}

	/**
	 * 功能描述：改变球的背景和文字颜色
	 */
	protected void changeBallColor(View target, int drawableId, int colorId) {
		target.setBackgroundResource(drawableId);
		if (target instanceof TextView) {
			((TextView) target).setTextColor(getResources().getColor(colorId));
		}
	}

	protected void changeBallColor(Vector<View> targets, int drawableId, int colorId) {
		for (View target : targets) {
			changeBallColor(target, drawableId, colorId);
		}
	}

	/* 选第一位的球 */
	protected abstract void displaySeletBall(String value, View target);

	/* 选第二位的球（前三） */
	protected abstract void displaySeletSecondBall(String value, View target);

	/* 选第三位的球（前三） */
	protected abstract void displaySeletThreeBall(String value, View target);

	/* 计算注数和金额 */
	protected abstract void setResult();

	/* 提示选号错误 */
	protected abstract void displayErrorInf();

	/* 转到确认界面 */
	protected abstract void confirmResult();

	/* 清空选号 */
	protected abstract void cleanCacheData();

	/* 刷新期次 */
	protected abstract void refreshData();
}

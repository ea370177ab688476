/*
 * Base for number-picking bet fragments. It wires the shake-to-pick observer, builds the view,
 * loads the data list and, shortly after, the omission data from the betting center. It refreshes
 * the picked numbers on each resume. Shake is switched on or off per lottery from a saved setting
 * and is released on pause.
 */
package com.cysabex.widget.betgpc.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.betgpc.baseserver.LottmatServer;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betszc.common.shake.ShakeObserver;
import com.velteren.bet.math.RandomNumberGen;
import com.velteren.common.util.SharedDataTool;

public abstract class BaseLottmatFragment extends BaseGpcFragment implements
		LottmatServer {
	public RandomNumberGen ranGen = new RandomNumberGen();
	// 摇一摇
	protected ShakeObserver mShakeObserver;
	// 获取注数
	public int zhushu = 0;
	public int money = 0;

	// 初始化的控件
	protected abstract void initViews();// 所有控件

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mShakeObserver = ShakeObserver.getInstance(activity);
		mShakeObserver.setShakeLevel(15);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set before initViews and initDataList run, so both can read the bet info.
		gpcBetInfoBean = centerUI.gpcBetInfoBean;
		initViews();
		initDataList();
		// Posted to the current thread's looper and run 200 ms after the view is created, passing
		// the omission map held by centerUI.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				GpcUtil.logInfo("更新遗漏");
				updateyilou(centerUI.yilouHashMap);// 加载遗漏数据
			}
		}, 200);

		return fragmentView;
	}

	@Override
	public void onResume() {
		// Both run before super.onResume, so the picks and the shake state are restored each time
		// the fragment returns.
		getBetPicked();// 刷新界面的选择号码
		setNeedToUseShake(isNeedToUseShake());// 根据情况加载或去掉摇一摇功能
		super.onResume();
	}

	@Override
	public void onPause() {
		if (mShakeObserver != null)
			mShakeObserver.unregist();
		super.onPause();
	}

	@Override
	public void delayClearData() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 清除数据
				clearAllData();
			}
		}, 300);
	}

	// 摇一摇随机选号
	@Override
	public void setNeedToUseShake(boolean isNeed) {
		// Once registered, each shake calls getRandom to pick random numbers.
		if (isNeed) {
			mShakeObserver
					.regist(new ShakeObserver.OnShakeListerner() {
						@Override
						public void onShake() {

							getRandom();
						}

					});
		} else {
			if (mShakeObserver != null)
				mShakeObserver.unregist();
		}
	}

	public boolean isNeedToUseShake() {
		boolean isNeedToUseShake;
		// 读取保存的是否开启摇一摇的设置
		String touch = SharedDataTool.getSharedData(centerUI,
				centerUI.gpcBetInfoBean.lotteryId + "yao");

		// Any stored value other than "0", compared ignoring case, enables shake.
		if (touch.equalsIgnoreCase("0"))
			isNeedToUseShake = false;// 未开启摇一摇
		else
			isNeedToUseShake = true;
		return isNeedToUseShake;
	}

	/**
	 * 按id批量获取控件
	 */
	public void setViewArray(int[] ids, View[] views) {
		if (ids != null && views != null) {
			// Loops over views.length, so ids must have at least as many entries; each found view
			// is stored at the same index as its id.
			for (int i = 0; i < views.length; i++) {
				views[i] = (View) fragmentView.findViewById(ids[i]);
			}
		}

	}
}

/*
 * Builds a vertical LinearLayout holding the subclass's contentView, a centred loading TextView
 * and a one-pixel grey line, each as wide as the screen. As a PullDownCallBack it switches between
 * half mode, with dateInterval 5, and full mode, with dateInterval 10. Each switch calls the
 * subclass's bindResult and getDate, and the isHalf and isAll flags skip a reload when the
 * requested mode is already active.
 */
package com.cysabex.widget.betszc.control.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.trend.PullDownCallBack;
import com.velteren.common.ui.BaseFragment;

public abstract class SzcBasePullDownFragment extends BaseFragment implements PullDownCallBack, View.OnClickListener {
	public static final int G_qishu = 10;
	protected View fragmentView;
	/** 显示和不显示的容器 */
	protected View innerLayer, outerLayer;
	protected TextView textView;
	protected Activity centerUI;
	public int HALF_HIGHT;
	public int MAIN_HIGHT;
	protected int cellWH;
	protected int scrWidth;
	protected int buttonHight;
	protected View contentView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.centerUI = activity;
		// The screen width comes from index 0 of GpcUtil.getScrParams and is used as the width of
		// every child added in onCreateView.
		scrWidth = GpcUtil.getScrParams(activity)[0];
		GpcUtil.logInfo("屏幕宽" + "===================" + scrWidth);
	}

	protected int dateInterval = 5;

	protected boolean isHalf = false, isAll = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This relies on onAttach having set centerUI and scrWidth. initViews must assign
		// contentView before it is added below.
		fragmentView = new LinearLayout(centerUI);
		((LinearLayout) fragmentView).setOrientation(LinearLayout.VERTICAL);
		initViews();
		((LinearLayout) fragmentView).addView(contentView, scrWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		initTextView();
		initLine();
		setClickListener();
		return fragmentView;
	}

	private void initLine() {
		View lineView = new View(centerUI);
		lineView.setBackgroundColor(0xffc6c6c6);
		((LinearLayout) fragmentView).addView(lineView, scrWidth, 1);
	}

	protected void initTextView() {
		// The weight of 1 lets the loading text take the remaining height.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scrWidth, buttonHight, 1);
		textView = new TextView(centerUI);
		textView.setText("加载中,请稍候");
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
		textView.setTextColor(0xff2a2a2a);
		((LinearLayout) fragmentView).addView(textView, layoutParams);
	}

	protected void setClickListener() {
	}

	protected abstract void initViews();

	/* 显示一半 */
	@Override
	public void showHalfDate() {
		// isAll is cleared first so that a later showAllDate reloads. Repeated showHalfDate calls
		// do nothing until the mode has changed.
		isAll = false;
		if (!isHalf) {
			GpcUtil.logInfo("......showHalfDate");
			// 只在不显示一半数据的情况下才执行以下代码
			isHalf = true;
			dateInterval = 5;
			bindResult();
			getDate();
		}
	}

	/* 显示全部 */
	@Override
	public void showAllDate() {
		isHalf = false;
		if (!isAll) {
			GpcUtil.logInfo("......showAllDate");
			isAll = true;
			dateInterval = 10;
			bindResult();
			getDate();
		}
	}

	@Override
	public void afterActionUp_hide() {
		GpcUtil.logInfo("......afterActionUp_hide");
		// Unlike showHalfDate, this sets half mode without checking isHalf, and it calls getDate
		// before bindResult. It then brings outerLayer to the front.
		isHalf = true;
		dateInterval = 5;
		getDate();
		bindResult();
		if (outerLayer != null) {
			GpcUtil.logInfo("......outerLayer.bringToFront();");
			outerLayer.bringToFront();
		}
	}

	@Override
	public void afterActionUp_show() {
		GpcUtil.logInfo("......afterActionUp_show");
		// Expanding only rebinds the existing results without fetching new data, then brings
		// innerLayer to the front.
		bindResult();
		if (innerLayer != null) {
			GpcUtil.logInfo("......innerLayer.bringToFront");
			innerLayer.bringToFront();
		}
	}

	/**
	 * 获取数据
	 */
	public abstract void getDate();

	protected abstract void bindResult();
}

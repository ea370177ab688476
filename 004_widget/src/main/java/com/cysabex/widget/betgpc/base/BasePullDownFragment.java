/*
 * Base for pull-down trend panels. It builds a vertical layout at screen width holding the
 * subclass content, a loading label and a one-pixel divider. It switches between a half mode with
 * dateInterval 5 and a full mode with dateInterval 10. The pull-down callbacks set the interval,
 * rebind results, request data through getDate, and bring either the bet container or the
 * pull-down view to the front.
 */
package com.cysabex.widget.betgpc.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.trend.PullDownCallBack;

public abstract class BasePullDownFragment extends BaseGpcFragment implements
		PullDownCallBack, View.OnClickListener {
	public final static int G_qishu = 10;
	public int MAIN_HIGHT;
	public int HALF_HIGHT;
	protected int dateInterval = 5;
	protected TextView textView;
	protected int scrWidth;
	protected int cellWH;
	protected int buttonHight;
	protected View contentView;
	/**
	 * isHalf and isAll mark the current mode so that repeated show calls do not reload; each show
	 * method clears the other flag.
	 */
	boolean isHalf = false;
	boolean isAll = false;

	protected abstract void initViews();

	 protected abstract void bindResult();

	public abstract void getDate();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		int[] ints = getScrParams();
		// Only the width from getScrParams is kept; onCreateView sizes each child to it.
		scrWidth = ints[0];
		GpcUtil.logInfo("屏幕宽===================" + scrWidth);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = new LinearLayout(centerUI);
		((LinearLayout) fragmentView).setOrientation(LinearLayout.VERTICAL);

		// initViews must set contentView, because it is added to the layout right after.
		initViews();

		((LinearLayout) fragmentView).addView(contentView, scrWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The loading label gets buttonHight as its height and weight 1, so it also takes up any
		// spare vertical space.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scrWidth,
				buttonHight, 1.0f);
		textView = new TextView(centerUI);

		textView.setText("加载中,请稍候");
		textView.setGravity(Gravity.CENTER);
		((LinearLayout) fragmentView).addView(textView, layoutParams);

		View lineView = new View(centerUI);
		lineView.setBackgroundColor(0xFFC6C6C6);
		((LinearLayout) fragmentView).addView(lineView, scrWidth, 1);

		fragmentView.setOnClickListener(this);
		return fragmentView;
	}

	@Override
	public void showHalfDate() {
		centerUI.dismissMenu();
		isAll = false;
		if (!isHalf) {
			GpcUtil.logInfo("......showHalfDate");
			isHalf = true;
			dateInterval = 5;
			bindResult();

			getDate();

		}

	}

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
		isHalf = true;
		dateInterval = 5;
		getDate();
		bindResult();
		centerUI.fr_container.bringToFront();
	}

	@Override
	public void afterActionUp_show() {
		GpcUtil.logInfo("......afterActionUp_show");
		bindResult();
		centerUI.pulldownView.bringToFront();
	}

	
	/**
	 * Drops the first two characters of terms that start with "201", so "20150101" becomes
	 * "150101"; null is returned unchanged.
	 */
	public String dealTerm(String iTerm) {
		if (iTerm != null) {// 去掉期号中年份的前两位
			if (iTerm.startsWith("201"))
				iTerm = iTerm.substring(2);
		}
		return iTerm;
	}

}

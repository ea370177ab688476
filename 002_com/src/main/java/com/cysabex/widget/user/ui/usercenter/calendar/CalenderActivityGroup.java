/*
 * Hosts one child activity at a time inside the container view and switches between the calendar
 * screen and the reminder settings screen through two title tabs. initBase builds the title bar
 * and loads CalendarUI first. Every switch goes through setContainerView, which tears down the
 * current child before starting the next. CalendarUI fills the public gameCalendarListBean field
 * when its date list loads. releaseBase nulls shared fields, and both exit paths that call it do
 * so after finish.
 */
package com.cysabex.widget.user.ui.usercenter.calendar;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.domain.data.GameCalendarListBean;

/**
 * @description:彩票日历Activity组
 */
public class CalenderActivityGroup extends ActivityGroup implements
		OnClickListener {

	// 容器
	public ViewGroup container;
	/**
	 * Module name handed to the child as the extra named "curActName". The calendar tab passes the
	 * current value back on each switch.
	 */
	public String curActName = "彩票日历";// 当前被加载的模块名
	// 初始化默认加载模块
	public Class<?> className = CalendarUI.class;
	// 返回按钮
	private Button btn_back;
	// toolBar
	private LinearLayout layout;
	// 文字标题栏
	private TextView tv_tit_rili, tv_tit_tx;

	public LocalActivityManager localActManager;

	public String[] btnStrings = new String[] { "彩票日历", "日历提醒" };
	public static final String SUB_TYPE = "SUB_TYPE";
	public Activity context;

	public GameCalendarListBean gameCalendarListBean;
	protected CustomDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;

		// 初始化组件
		initBase();
	}

	/** 初始化组件 **/
	public void initBase() {
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AppResources.LayoutRes.calendar_group);

		layout = (LinearLayout) findViewById(AppResources.IdRes.title_layout);
		tv_tit_rili = (TextView) findViewById(AppResources.IdRes.tv_tit_rili);
		tv_tit_tx = (TextView) findViewById(AppResources.IdRes.tv_tit_tx);
		btn_back = (Button) findViewById(AppResources.IdRes.btn_back);
		container = (ViewGroup) findViewById(AppResources.IdRes.container);
		// 初始化监听器
		setClickListener();
		// 加载模块
		this.setContainerView("className", className, "curActName", curActName);
	}

	/**
	 * 初始化监听器
	 */
	public void setClickListener() {
		tv_tit_tx.setOnClickListener(this);
		tv_tit_rili.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}

	/** 设置显示模块 **/
	public void setContainerView(String ActName, Class<?> nextC,
			String paramName, String paramValue) {

		// curActName takes the module name passed as paramValue.
		curActName = paramValue;
		// Fetched on the first switch and reused afterwards.
		if (localActManager == null) {
			localActManager = this.getLocalActivityManager();
		}
		// Clearing views and activities first keeps a single child alive. Every shown call uses
		// the same id "className", so each new child replaces the old one under that id.
		container.removeAllViews();
		localActManager.removeAllActivities();
		localActManager.startActivity(ActName, initIntentByParam(nextC,
				paramName, paramValue));

		// The child's decor view fills the container, so its whole window shows inside this group.
		container.addView(
				localActManager.getActivity(ActName).getWindow().getDecorView(),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT));

	}

	public Intent initIntentByParam(Class<?> nextC, String paramName,
			String paramValue) {
		// SINGLE_TOP is always added. The extra is put only when both the name and the value are
		// non-null.
		Intent intent = new Intent(this, nextC).addFlags(
				Intent.FLAG_ACTIVITY_SINGLE_TOP);

		if (paramName != null && paramValue != null) {
			intent.putExtra(paramName, paramValue);
		}

		return intent;
	}

	/**
	 * Finishes with no confirmation. It does not use context, so a call after releaseBase is safe.
	 */
	public void backToPre() {
		finish();
		releaseBase();
	}

	public void exitWithAlert() {
		dialog = new CustomDialog(this, AppResources.StyleResources.custom_dialog);

		dialog.setTitleAndContent("离开提示", getString(AppResources.StringRes.exit_message));

		dialog.setLeftButton(getString(AppResources.StringRes.exit_cancel), new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setRightButton(getString(AppResources.StringRes.exit_confirm), new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// finish goes through context before releaseBase nulls it; the reverse order would
				// throw NullPointerException.
				context.finish();
				releaseBase();
			}

		});
		dialog.show();
	}

	public void releaseBase() {

		context = null;
		container = null;
		curActName = null;
		className = null;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean word = false;
		switch (keyCode) {
		// Back finishes at once with no confirmation dialog and returns true, so the key event
		// goes no further.
		case KeyEvent.KEYCODE_BACK:
			backToPre();
			word = true;
			break;
		default:
			word = super.onKeyDown(keyCode, event);
		}
		return word;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == AppResources.IdRes.tv_tit_rili) {
			layout.setBackgroundResource(AppResources.DrawableRes.title_bg_calendar);
			tv_tit_rili.setTextColor(getResources().getColor(AppResources.ColorRes.tab_text_selected));
			tv_tit_tx.setTextColor(getResources().getColor(AppResources.ColorRes.tab_text_normal));

			// Starts CalendarUI again, because setContainerView removed the old child. Its
			// onCreate then sends both network requests anew.
			setContainerView("className", className, "curActName", curActName);

		} else if (v.getId() == AppResources.IdRes.tv_tit_tx) {
			layout.setBackgroundResource(AppResources.DrawableRes.title_bg_alarm);

			tv_tit_rili.setTextColor(getResources().getColor(AppResources.ColorRes.tab_text_normal));
			tv_tit_tx.setTextColor(getResources().getColor(AppResources.ColorRes.tab_text_selected));

			// Loads AlarmSettingUI with the module name 日历提醒, which curActName then holds, so a
			// later calendar tab click passes that value on.
			setContainerView("className", AlarmSettingUI.class, "curActName",
					"日历提醒");

		} else if (v.getId() == AppResources.IdRes.btn_back) {
			// The back button only finishes the activity; releaseBase is not called on this path.
			this.finish();
		}

	}

}

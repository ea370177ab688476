/*
 * Settings screen for the gesture lock. onResume reads "lock_pwd" each time the screen shows and
 * sets the toggle image and the reset row's visibility from whether a pattern is stored. The
 * toggle clears the stored pattern, or opens DrawLockPatternUI when none is stored; reset always
 * opens it. Both hand-offs finish this screen, and DrawLockPatternUI starts a fresh one after
 * saving, so the state is read again.
 */
package com.cysabex.widget.security;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cysabex.widget.control.title.TitleBean2;
import com.cysabex.widget.control.title.TitleControl;
import com.cysabex.widget.user.AppResources;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;

/**
 * 手势解锁设置管理
 */
public class SetLockPatternUI extends BaseUI
{

	private Button btnToggle;
	private LinearLayout linearResetLock;
	private String flagToggleLock;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 不显示默认标题头
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(AppResources.LayoutRes.set_lock_pattern);
		initViews();
	}

	private void initViews()
	{
		TitleControl title = (TitleControl) this
				.findViewById(AppResources.IdRes.title_set_lock);

		title.bindView(new TitleBean2(0, this, this
				.getString(AppResources.StringRes.set_lock_pattern_title), null, false));
		btnToggle = (Button) findViewById(AppResources.IdRes.btn_toggle);
		linearResetLock = (LinearLayout) findViewById(AppResources.IdRes.linear_reset_lock);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reading in onResume rather than onCreate picks up a pattern saved or cleared while this
		// screen was away.
		flagToggleLock = SharedDataTool.getSharedData(SetLockPatternUI.this,
				"lock_pwd");
		if (StringTool.isNotNull(flagToggleLock))
		{
			btnToggle.setBackgroundResource(AppResources.DrawableRes.toggle_on);
			linearResetLock.setVisibility(View.VISIBLE);
		}
		else
		{
			btnToggle.setBackgroundResource(AppResources.DrawableRes.toggle_off);
			linearResetLock.setVisibility(View.GONE);
		}
	}

	/**
	 * 手势 解锁功能 开启/关闭
	 * 
	 * @param v
	 */
	public void toggleLock_click(View v)
	{
		flagToggleLock = SharedDataTool.getSharedData(SetLockPatternUI.this,
				"lock_pwd");
		if (StringTool.isNotNull(flagToggleLock))
		{
			btnToggle.setBackgroundResource(AppResources.DrawableRes.toggle_off);
			linearResetLock.setVisibility(View.GONE);
			// Writing an empty string turns the lock off. The toggle and reset row are updated
			// directly above, since onResume does not run again for this click.
			SharedDataTool.setSharedData(this, "lock_pwd", "");
		}
		else
		{
			ActivityTool.forwardTarget(this, DrawLockPatternUI.class);
			finish();
		}
	}

	/***
	 * 重设手势 解锁
	 * 
	 * @param v
	 */
	public void resetLock_click(View v)
	{
		// Reset uses the same two-pass drawing flow, and the stored pattern is replaced only when
		// both passes match.
		ActivityTool.forwardTarget(this, DrawLockPatternUI.class);
		finish();
	}
}

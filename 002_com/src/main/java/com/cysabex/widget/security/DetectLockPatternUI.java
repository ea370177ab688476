/*
 * Lock screen that checks a drawn gesture against the pattern saved under "lock_pwd". The listener
 * encodes each finished pattern with PatternStore.encodePattern and compares the string with the
 * stored value. On a match it lights the matching cells in a nine-cell grid preview, forwards to
 * the main screen and closes; otherwise it shows an error and clears the drawing. The grid adapter
 * fills the resID array the listener writes into, so the adapter has to exist before any pattern
 * is checked. The back key asks for confirmation and then ends the process.
 */
package com.cysabex.widget.security;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.user.AppResources;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;

import java.util.List;

/**
 * 手势解锁验证公用类
 */
public class DetectLockPatternUI extends BaseUI
{
	private LockPatternView lockPatternView;
	private TextView tvInputCount;
	/**
	 * Background drawable for each grid cell, indices 0 to 8, filled by the adapter constructor
	 * and updated by the listener.
	 */
	private int[] resID;
	private GridView grid;
	private DetectPatternGridAdapter adapter;
	/**
	 * Read once in onCreate, so a pattern saved while this screen is open is not seen here.
	 */
	private String strPreLockPwd;

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(AppResources.LayoutRes.detect_lock_pattern);

		grid = (GridView) findViewById(AppResources.IdRes.grid_detect_lock);
		// Building the adapter here also fills resID with the normal cell drawable, before the
		// listener below can write to it.
		adapter = new DetectPatternGridAdapter();
		grid.setAdapter(adapter);
		tvInputCount = (TextView) findViewById(AppResources.IdRes.tv_input_count);

		strPreLockPwd = SharedDataTool.getSharedData(this, "lock_pwd");
		lockPatternView = (LockPatternView) findViewById(AppResources.IdRes.lock_pattern_detect);// 绘制解锁图案
		lockPatternView.setOnPatternListener(new LockPatternView.PatternListener()
		{
			// 校验图形密码
			@Override
			public void onPatternDetected(List<LockPatternView.PatternCell> pattern)
			{
				// 校验长度不小于4
				if (pattern.size() < 4)
				{
					// Patterns of fewer than four cells are rejected before comparing, the same
					// minimum DrawLockPatternUI applies when saving.
					lockPatternView.clearPattern();
					tvInputCount.setText("密码太短，最少4位，请重新输入！");
					tvInputCount
							.setTextColor(getResources().getColor(AppResources.ColorRes.lock_text_error));
					return;
				}

				String currPwd = PatternStore.encodePattern(pattern);

				if (currPwd.equals(strPreLockPwd))// 与设定的密码一致
				{
					// The encoded form is Arrays.toString of cell indices, for example "[0, 1, 2,
					// 5]". Stripping the brackets and spaces and splitting on commas gives 0, 1, 2
					// and 5, and each of these cells is marked selected.
					String temp = currPwd.substring(1, currPwd.length() - 1);
					temp = temp.replace(" ", "");
					String[] array = temp.split(",");
					int tempSite = 0;
					for (int i = 0; i < array.length; i++)
					{
						tempSite = Integer.parseInt(array[i]);
						resID[tempSite] = AppResources.DrawableRes.lock_cell_selected;
					}
					// Redraws the grid so the highlighted cells and the success text show as the
					// screen hands off.
					adapter.notifyDataSetChanged();
					tvInputCount
							.setTextColor(getResources().getColor(AppResources.ColorRes.lock_text_success));
					tvInputCount.setText("图形密码输入正确，马上进入主界面！");
					// 直接进入主页面
					ActivityTool.forwardTarget(context, "uikey_main");
					// Finishing removes the lock screen from the back stack, so leaving the main
					// screen does not come back here.
					finish();
					return;
				}
				else
				{
					tvInputCount.setText("图形密码错误，请重新输入！");
					tvInputCount
							.setTextColor(getResources().getColor(AppResources.ColorRes.lock_text_error));
					lockPatternView.clearPattern();
				}
			}
		});
	}

	final class DetectPatternGridAdapter extends BaseAdapter
	{
		private LayoutInflater inflater = LayoutInflater
				.from(DetectLockPatternUI.this);

		public DetectPatternGridAdapter()
		{
			resID = new int[9];
			for (int i = 0; i < 9; i++)
			{
				resID[i] = AppResources.DrawableRes.lock_cell_normal;
			}
		}

		@Override
		public final Object getItem(int position)
		{
			return null;
		}

		@Override
		public final long getItemId(int position)
		{
			return 0;
		}

		@Override
		public final int getCount()
		{
			return 9;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent)
		{
			// Each call inflates a new cell view instead of reusing convertView, and only its
			// background, taken from resID, varies.
			convertView = inflater.inflate(AppResources.LayoutRes.lock_pattern_grid_item, null);
			TextView tv = (TextView) convertView.findViewById(AppResources.IdRes.tv_grid_cell);
			tv.setBackgroundResource(resID[position]);
			return convertView;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			final CustomDialog dialog = new CustomDialog(this,
					AppResources.StyleResources.custom_dialog);
			dialog.setTitleAndContent("提示信息", "您是否要退出示例应用");
			dialog.setLeftButton("取 消", new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
				}
			});

			dialog.setRightButton("确 认", new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
					finish();
					System.exit(0);
				}
			});
			dialog.show();
			// Returning true consumes the back key so the default handling does not close the
			// screen. Leaving happens only through the dialog's confirm button, which finishes and
			// exits the process.
			return true;
		}
		// Keys other than back go to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}

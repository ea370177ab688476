/*
 * Screen for setting a gesture pattern in two passes. The first valid drawing is encoded with
 * PatternStore.encodePattern, kept in firstLockPwd and shown as highlighted cells in the nine-cell
 * grid. The second drawing must encode to the same string; then PatternStore.savePattern writes it
 * under "lock_pwd" and control goes to SetLockPatternUI. flagFirst switches between the passes,
 * and resID is shared between the adapter, which fills it, and the listener, which marks cells.
 */
package com.cysabex.widget.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.control.title.TitleBean2;
import com.cysabex.widget.control.title.TitleControl;
import com.cysabex.widget.user.AppResources;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;

import java.util.List;

/**
 * 手势 密码设置/覆盖/修改 
 */
public class DrawLockPatternUI extends BaseUI
{
	private GridView gridLockPattern;
	private LockPatternView lockPatternView;
	private PatternStore lockPatternUtils;
	/**
	 * True until the first valid drawing is accepted and never set back, so after a mismatch the
	 * user redraws the confirmation against the same first pattern.
	 */
	private boolean flagFirst = true;
	/**
	 * Encoded first drawing that the second drawing must equal.
	 */
	private String firstLockPwd;
	private TextView tvLockPwd;
	private int[] resID;
	private DrawPatternGridAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(AppResources.LayoutRes.draw_lock_pattern);
		TitleControl title = (TitleControl) this.findViewById(AppResources.IdRes.title_draw_lock);
		title.bindView(new TitleBean2(0, this, "设置手势解锁",
				null, false));

		gridLockPattern = (GridView) findViewById(AppResources.IdRes.grid_lock_pattern);
		// The adapter constructor fills resID, which the listener writes into later.
		adapter = new DrawPatternGridAdapter();
		gridLockPattern.setAdapter(adapter);
		tvLockPwd = (TextView) findViewById(AppResources.IdRes.tv_lock_pwd);// 单纯用来
																													// 显示提示信息
		lockPatternView = (LockPatternView) findViewById(AppResources.IdRes.lock_pattern_draw);// 绘制解锁图案
		lockPatternUtils = new PatternStore(this);

		lockPatternView.setOnPatternListener(new LockPatternView.PatternListener()
		{
			// 设置手势图形
			@Override
			public void onPatternDetected(List<LockPatternView.PatternCell> pattern)
			{
				// 校验长度不小于4
				if (pattern.size() < 4)
				{
					// Fewer than four cells is rejected in either pass and does not advance to the
					// next pass.
					lockPatternView.clearPattern();
					tvLockPwd.setText("密码太短，最少4位，请重新输入！");
					tvLockPwd
							.setTextColor(getResources().getColor(AppResources.ColorRes.lock_text_error));
					return;
				}
				if (flagFirst)
				{
					firstLockPwd = PatternStore.encodePattern(pattern); // 记住首次输入
					// Uses the same parsing as the encoded string, for example "[3, 4, 5, 8]"
					// becomes cells 3, 4, 5 and 8. These are marked selected so the first pattern
					// stays visible while the user redraws.
					String temp = firstLockPwd.substring(1, firstLockPwd.length() - 1);
					temp = temp.replace(" ", "");
					String[] array = temp.split(",");
					int tempSite = 0;
					for (int i = 0; i < array.length; i++)
					{
						tempSite = Integer.parseInt(array[i]);
						resID[tempSite] = AppResources.DrawableRes.lock_cell_selected;
					}
					adapter.notifyDataSetChanged();
					tvLockPwd.setText("请再次绘制解锁图案");
					tvLockPwd.setTextColor(getResources().getColor(AppResources.ColorRes.lock_text_prompt));
					// Clearing the view lets the confirmation be drawn from scratch.
					lockPatternView.clearPattern();
					flagFirst = false;
					return;
				}
				// 两次输入完成，准备判断输入是否一致
				else
				{
					// Encoded strings are compared, so both the cells and their order must match.
					if (PatternStore.encodePattern(pattern).equals(firstLockPwd))
					// 成功
					{
						Toast.makeText(DrawLockPatternUI.this, "修改成功！",
								Toast.LENGTH_SHORT).show();
						// Saving happens only after both drawings agree; DetectLockPatternUI and
						// SetLockPatternUI read this value back from "lock_pwd".
						lockPatternUtils.savePattern(pattern);
						lockPatternView.clearPattern();
						ActivityTool.forwardTarget(DrawLockPatternUI.this,
								SetLockPatternUI.class);
						finish();
						return;
					}
					else
					{
						lockPatternView.clearPattern();
						tvLockPwd.setText("与上次输入不一致，请重新输入！");
						tvLockPwd.setTextColor(getResources().getColor(AppResources.ColorRes.lock_text_error));
						return;
					}
				}
			}
		});
	}

	final class DrawPatternGridAdapter extends BaseAdapter
	{
		private LayoutInflater inflater = LayoutInflater
				.from(DrawLockPatternUI.this);

		public DrawPatternGridAdapter()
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
			// As in the lock screen, each call inflates a fresh cell view whose background comes
			// from resID.
			convertView = inflater.inflate(AppResources.LayoutRes.lock_pattern_grid_item, null);
			TextView tv = (TextView) convertView.findViewById(AppResources.IdRes.tv_grid_cell);
			tv.setBackgroundResource(resID[position]);
			return convertView;
		}
	}
}

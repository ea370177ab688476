/*
 * Runs a trend screen made of a title bar, a single row of tab buttons in a grid, a bottom bar,
 * and a container that holds a fragment created from a class. Subclasses set curActName, className
 * and btnStrings and may call getIntentContent to read the intent extras; then initBase1 inflates
 * the layout, wires the listeners and installs the fragment. A tab click restyles the old and new
 * tab and passes both positions to eachItemClick. Fragments report their ball selections through
 * checkIsSelected, and the isSelected flag it sets decides whether leaving asks for confirmation
 * in a dialog or finishes at once.
 */
package com.cysabex.widget.bettrend;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;

public abstract class TrendBaseActivity extends BaseUI
{
	/**
	 * 当前玩法
	 */
	public String playType;

	public static final String SUB_TYPE = "SUB_TYPE";

	/**
	 * 上下文,也就是这个activity
	 */
	public Activity trendContext;

	/**
	 * 头部布局--标题布局
	 */
	public View titleCtl;
	/**
	 * 标题
	 */
	public TextView txtTitleTextView;
	/**
	 * 标题栏右侧按钮
	 */
	public View titleRight;

	public View bottomCtl;

	public TextView bottomLeft;

	public TextView bottomTextView;

	/**
	 * 容器
	 */
	public FrameLayout container;

	/**
	 * Held so that stopAmin, which releaseBase also calls, can cancel the rotation started by
	 * startAmin.
	 */
	public Animation anim;

	/**
	 * 标题
	 */
	public String curActName;

	/**
	 * 容器中Fragment的class
	 */
	public Class<?> className;

	/**
	 * 期号
	 */
	public String issueNo;

	/**
	 * 投注的彩种
	 */
	public String lotteryId;

	public ArrayList<SzcBetItemBean> mBetItemList;

	/**
	 * True while any zone has a chosen ball; only checkIsSelected sets it and backToPre reads it.
	 */
	public boolean isSelected = false;

	/**
	 * Built by a field initializer before any subclass code runs; the adapter reads btnStrings
	 * only when the grid asks for views, so btnStrings must be set before initBase1 attaches it.
	 */
	private BaseAdapter tbnAdapter = getBaseAdapter();

	public String[] btnStrings;

	public GridView tabGridView;

	public boolean isFirst = true;

	/**
	 * Index of the highlighted tab, starting at the first; it is updated only after eachItemClick
	 * returns, so the callback sees both the old and the new position.
	 */
	int xzPosition = 0;

	/**
	 * requestWindowFeature is accepted only before setContentView, so this must run before any
	 * content is set, and curActName, btnStrings and className must already hold values because
	 * the title, the column count and the fragment come from them.
	 */
	public Fragment initBase1()
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.betgpc_bet_ssqtrend2);
		titleCtl = findViewById(R.id.titleCtl);
		txtTitleTextView = (TextView)findViewById(R.id.txtTitle);
		txtTitleTextView.setText(curActName);
		titleRight = findViewById(R.id.btnRight);
		bottomCtl = findViewById(R.id.bottomCtlTrend);
		bottomLeft = (TextView)findViewById(R.id.txtYilou);
		bottomTextView = (TextView)findViewById(R.id.txtBottom);
		container = (FrameLayout)findViewById(R.id.container);
		setClickListener();
		tabGridView = (GridView)findViewById(R.id.tabGridView);
		// One column per label keeps every tab in one row; three labels give three columns.
		tabGridView.setNumColumns(btnStrings.length);
		tabGridView.setAdapter(tbnAdapter);
		return setContainerView("TrendSubUI", className, "Trend",
				curActName);
	}

	/**
	 * 判断布局是否可退出
	 * 
	 * @param count
	 */
	public void checkIsSelected(int[] count)
	{
		// Any positive zone count sets the flag and returns at once; a null, empty or all-zero
		// array clears it. For example, {0, 2} gives true and {0} gives false.
		if(count == null || count.length <= 0)
		{
			isSelected = false;
			return;
		}

		for(int i = 0; i <count.length; i++)
		{
			if(count[i] > 0)
			{
				isSelected = true;
				return;
			}
		}

		isSelected = false;
	}

	public void getIntentContent()
	{
		issueNo = getIntent().getStringExtra("issueNo");

		// The unchecked cast relies on the caller putting an ArrayList under this key; an absent
		// extra yields an empty list, so mBetItemList is never null after this call.
		mBetItemList = (ArrayList<SzcBetItemBean>)getIntent().getSerializableExtra("betitemlist_lottery"); // 得到上次已经确定的投注
		if(mBetItemList == null)
		{
			mBetItemList = new ArrayList<SzcBetItemBean>();
		}

	}

	/**
	 * 监听
	 */
	public void setClickListener()
	{
		// Tapping the bottom summary shows its current text again as a toast.
		bottomTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				UiTool.DisplayToast(that, ((TextView)(v)).getText().toString());
			}
		});

		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				backToPre();
			}
		});

		titleRight.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The cast assumes the container holds a TrendBetBaseFragment.
				TrendBetBaseFragment fragment = (TrendBetBaseFragment)fragmentManager
						.findFragmentById(R.id.container);
				fragment.getDate();
			}
		});

		findViewById(R.id.txtBet).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				System.out.println("投注按钮被点击");
				TrendBetBaseFragment fragment = (TrendBetBaseFragment)fragmentManager
						.findFragmentById(R.id.container);
				fragment.baiduStatistics();
				// Order matters: toBetDetail reads the current selection to build the bet item
				// before clearAllData wipes it.
				fragment.toBetDetail();
				fragment.clearAllData();
			}
		});
		
	}

	/**
	 * 设置容器布局
	 * 
	 * @param key
	 * @param cl
	 * @param argName
	 * @param argValue
	 */
	public Fragment setContainerView(String key,Class<?> cl, String argName, String argValue)
	{
		// Replaces whatever fragment the container held and tags the new one with argName.
		fragmentTransaction = fragmentManager.beginTransaction();
		Intent intent = initIntentByParam(cl, argName, argValue);
		Fragment fragment = null;
		// The activity intent is swapped before the fragment is created, so the fragment can read
		// argName from the activity; initBase1 uses this to pass the title under "Trend".
		setIntent(intent);
		try
		{
			// Reflection needs a public no-argument constructor on the fragment class.
			fragment = (Fragment)cl.newInstance();
		}
		catch(InstantiationException e)
		{
			e.printStackTrace();
		}
		catch(IllegalAccessException e)
		{
			e.printStackTrace();
		}
		fragmentTransaction.replace(R.id.container, fragment, argName);
		fragmentTransaction.commit();
		return fragment;
	}

	/**
	 * 通过参数生成Intent
	 * 
	 * @param cl
	 * @param argName
	 * @param argValue
	 */
	public Intent initIntentByParam(Class<?> cl, String argName, String argValue)
	{
		Intent intent = new Intent(this, cl);
		// 此标记用于启动Activity，在该Activity内的实例位于栈顶时，将要启动的Activity加载的是该Activity实例
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The extra is added only when both name and value are non-null.
		if(argName != null && argValue != null)
		{
			intent.putExtra(argName, argValue);
		}
		return intent;
	}

	public void backToPre()
	{
		// With balls chosen, leaving goes through the confirm dialog; otherwise the screen
		// finishes at once, and any exception thrown while finishing or releasing is caught and
		// ignored.
		if(isSelected)
		{
			exitWithAlert();
		}
		else
		{
			try
			{
				trendContext.finish();
				releaseBase();
			}
			catch(Exception e)
			{

			}
		}
	}

	public void exitWithAlert()
	{
		final CustomDialog dialog = new CustomDialog(getContext());
		// Cancel only dismisses the dialog, while confirm releases the held references before
		// finishing.
		dialog.bindLayout("提示", "退出后当前投注将清空，确定退出并返回主界面？");
		dialog.setLeftButton("取消", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		dialog.setRightButton("确认", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				releaseBase();
				finish();
			}
		});
		dialog.show();
	}

	@Override
	public void releaseBase()
	{
		// Only these references are dropped; mBetItemList, the title text and the tab views are
		// kept.
		trendContext = null;
		titleCtl = null;
		bottomCtl = null;
		container = null;
		curActName = null;
		className = null;
		issueNo = null;
		playType = null;
		stopAmin();

	}

	public void startAmin(View v)
	{
		// Spins the view a full turn around its centre every 500 ms, repeating until stopAmin
		// cancels it.
		anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(500);
		anim.setInterpolator(new LinearInterpolator());// 不停顿
		v.startAnimation(anim);

	};

	public void stopAmin()
	{
		if(anim != null)
		{
			anim.cancel();
			anim = null;
		}
	}

	/**
	 * 每项选项的点击事件
	 * 
	 * @param preCount
	 *            上一个点击项
	 * @param curCount
	 *            当前点击项
	 */
	public abstract void eachItemClick(int preCount, int curCount);

	private BaseAdapter getBaseAdapter()
	{
		BaseAdapter result = new BaseAdapter()
		{

			@Override
			public View getView(final int i, View view, ViewGroup viewGroup)
			{
				// A recycled row is reused, and a new one is inflated only when the grid passes
				// none.
				View inflaterView = view;
				if(inflaterView == null)
				{
					inflaterView = LayoutInflater.from(trendContext).inflate(
							R.layout.betgpc_ssqtrend_btn, null);
				}

				final TextView textView = (TextView)inflaterView.findViewById(R.id.btnItem);
				textView.setText(btnStrings[i]);
				// The selected tab shows white text on the pressed background and the others show
				// gray on the normal one.
				if(i == xzPosition)
				{
					textView.setTextColor(trendContext.getResources().getColor(
							R.color.betgpc_white));
					textView.setBackgroundResource(R.drawable.betgpc_trend_tbn_down);
				}
				else
				{
					textView.setTextColor(trendContext.getResources().getColor(
							R.color.betgpc_trend_gray1));
					textView.setBackgroundResource(R.drawable.betgpc_trend_tbn_up);
				}
				final int clickPos = i;
				textView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

						// getChildAt indexes visible children, which match adapter positions here
						// because the single row keeps every tab on screen.
						TextView btnPre = (TextView)tabGridView.getChildAt(xzPosition)
								.findViewById(R.id.btnItem);
						btnPre.setTextColor(trendContext.getResources().getColor(
								R.color.betgpc_trend_gray1));
						btnPre.setBackgroundResource(R.drawable.betgpc_trend_tbn_up);
						((TextView)v).setTextColor(trendContext.getResources().getColor(
								R.color.betgpc_white));
						v.setBackgroundResource(R.drawable.betgpc_trend_tbn_down);
						// Tapping tab 2 while tab 0 is selected calls eachItemClick(0, 2) and then
						// stores 2.
						eachItemClick(xzPosition, clickPos);
						xzPosition = clickPos;
					}
				});

				return inflaterView;
			}

			@Override
			public long getItemId(int i)
			{
				// Both the item and its id are simply the position.
				return i;
			}

			@Override
			public Object getItem(int i)
			{
				return i;
			}

			@Override
			public int getCount()
			{
				return btnStrings.length;
			}
		};

		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
	{
		// Returning true consumes the key, so the default handling cannot finish the activity
		// around the isSelected check.
		boolean flag = false;
		// Hardware back goes through the same exit check as the back button.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			backToPre();
			flag = true;
		}
		else
		{
			flag = super.onKeyDown(keyCode, keyEvent);
		}
		return flag;
	}
}

/*
 * Manual Dlt bet screen with two number panels, red 1–35 and blue 1–12, whose taps feed one
 * DltBzBetContent and refresh the count labels. Each tap goes through onNumberSelect to
 * updateRedBallSel or updateBlueBallSel. These add the number, undo it if the total money passes
 * 500000, and redraw the label. Two FilterBars select a chosen count of random red or blue
 * numbers, and onShake swaps in a random one-zhu content; a local confirm broadcast then logs that
 * shake was used. initView must run before anything that touches the panels or labels, because
 * they are only bound there.
 */
package com.cysabex.widget.betszc.control.fragment.dlt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.dlt.DltBzBetContent;
import com.cysabex.widget.betszc.module.playtype.IBzPlayType;
import com.cysabex.widget.betszc.view.FilterBar;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.baidu.mobstat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

/**
 * 大乐透 复式投注fragment
 * 
 */
public class DltBzFragment extends BaseDltFragment implements IBzPlayType
{
	/**
	 * Pool sizes: red numbers run 1–35 and blue 1–12. Both feed initBallPanel and the random draws
	 * in the filter bars.
	 */
	private static final int RED_BALL_COUNT = 35;
	private static final int BLUE_BALL_COUNT = 12;
	/**
	 * Bounds of the counts the filter bars offer: red 05–18 (14 entries) and blue 02–12 (11
	 * entries). Each maximum stays within its pool size, which keeps the draw loops in
	 * initFilterBar finite.
	 */
	private static final int RED_SEL_MIN = 5;
	private static final int RED_SEL_MAX = 18;
	private static final int BLUE_SEL_MIN = 2;
	private static final int BLUE_SEL_MAX = 12;
	private NumberSelectionPanel mRedBallSelPanel;
	private NumberSelectionPanel mBlueBallSelPanel;
	/**
	 * Replaced as a whole by onShake and updateByBetContent, so a reference taken earlier from
	 * getSzcBetContent no longer matches the screen after either call.
	 */
	private DltBzBetContent mBetContent = new DltBzBetContent();
	private TextView mTvRedBallSelMsg;
	private TextView mTvBlueBallSelMsg;
	private FilterBar mFbRedBall;
	private FilterBar mFbBlueBall;
	/**
	 * 是否用摇一摇选取数字
	 */
	private boolean mIsUseShake = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getActivity() != null)
		{
			// Registered here and removed in onDestroy through the same activity's
			// LocalBroadcastManager, and both steps are skipped when there is no activity. The
			// action string has to match the sender's spelling exactly.
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, new IntentFilter("aciton.tobetconfirm"));
		}
	}

	@Override
	public void onDestroy()
	{
		if (getActivity() != null)
		{
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Counts shake use once per confirm. The flag set by onShake is cleared before the event is
	 * logged, so a second confirm without a new shake logs nothing.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if ("aciton.tobetconfirm".equals(action))
			{
				if (mIsUseShake)
				{
					mIsUseShake = false;
					StatService.onEvent(getActivity(), "DLT_SHAKE", "大乐透摇一摇选号");
				}
			}
		}
	};

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View contentView = inflater.inflate(R.layout.betszc_ssq_bz_fragment, null);
		initRedBallPanel(contentView);
		initBlueBallPanel(contentView);
		initOtherView(contentView);
		initFilterBar(contentView);
		// Called with a null number to draw the starting labels. These calls must come after
		// initOtherView and the panel setup, because they write the label views and, for blue,
		// read mBlueBallSelPanel.
		updateRedBallSel(mRedBallSelPanel, null, false);
		updateBlueBallSel(mBlueBallSelPanel, null, false);
		return contentView;
	}

	/**
	 * 初始化筛选bar
	 * @param contentView
	 */
	private void initFilterBar(View contentView)
	{
		// Two-digit format for the filter entries, so 5 becomes 05.
		final DecimalFormat df = new DecimalFormat("00");
		mFbRedBall = (FilterBar) contentView.findViewById(R.id.fb_red_ball);
		// The tag counts calls to onFilterEffect. At 0 and 1 a call only raises it, so the random
		// selection starts with the third call: 0→1, 1→2, then a draw.
		mFbRedBall.setTag(0);
		mFbRedBall.setOnFilterSelectListener(new FilterBar.OnFilterSelectListener()
		{

			@Override
			public void onFilterItemSelect(FilterBar filterBar, int position, String value)
			{
				// parseInt drops the leading zero, so choosing 07 shows 7个. The choice then runs
				// the same path as onFilterEffect.
				filterBar.setCurrentFilterText(Integer.parseInt(value) + "个");
				this.onFilterEffect(filterBar, position, value);
			}

			@Override
			public void onFilterEffect(FilterBar filterBar, int position, String value)
			{
				int tag = (Integer) filterBar.getTag();
				if (tag >= 2)
				{
					// Draws until count distinct numbers exist. For example, value 07 needs 7
					// unique draws from 1–35, formatted 01–35. The TreeSet drops repeats, and only
					// a newly added number is marked on the panel.
					int count = Integer.parseInt(value);
					DecimalFormat df = new DecimalFormat("00");
					Random r = new Random();
					// Both the panel and the red set of the bet content are cleared first, so the
					// draw replaces the old selection instead of adding to it.
					mRedBallSelPanel.clearAllSelNumber();
					mBetContent.clearRedBall();
					Set<String> randomNums = new TreeSet<String>();
					while (randomNums.size() < count)
					{
						String num = df.format(r.nextInt(RED_BALL_COUNT) + 1);
						if (randomNums.add(num))
						{
							mRedBallSelPanel.setNumberSelected(num, true);
						}
					}
				}
				else
				{
					filterBar.setTag(tag + 1);
				}
				// Logged on every call, including the first calls that only advance the tag.
				StatService.onEvent(getActivity(), "DLT_RED_QUICK_JX", "大乐透投注界面“红球快速机选”按钮");
			}
		});
		List<String> redFilterStr = new ArrayList<String>();
		for (int i = RED_SEL_MIN; i <= RED_SEL_MAX; i++)
		{
			redFilterStr.add(df.format(i));
		}
		mFbRedBall.setFilterData(redFilterStr);

		mFbBlueBall = (FilterBar) contentView.findViewById(R.id.fb_blue_ball);
		mFbBlueBall.setTag(0);
		mFbBlueBall.setPopupItemBg(0xFFE8E8E8, this.getResources().getColor(R.color.betszc_ssq_blue));
		mFbBlueBall.setOnFilterSelectListener(new FilterBar.OnFilterSelectListener()
		{

			@Override
			public void onFilterItemSelect(FilterBar filterBar, int position, String value)
			{
				filterBar.setCurrentFilterText(Integer.parseInt(value) + "个");
				this.onFilterEffect(filterBar, position, value);
			}

			@Override
			public void onFilterEffect(FilterBar filterBar, int position, String value)
			{
				int tag = (Integer) filterBar.getTag();
				if (tag >= 2)
				{
					// Same scheme as the red bar, drawing from 1–12. With value 12 the loop keeps
					// drawing until every blue number has come up.
					int count = Integer.parseInt(value);
					DecimalFormat df = new DecimalFormat("00");
					Random r = new Random();
					mBlueBallSelPanel.clearAllSelNumber();
					mBetContent.clearBlueBall();
					Set<String> randomNums = new TreeSet<String>();
					while (randomNums.size() < count)
					{
						String num = df.format(r.nextInt(BLUE_BALL_COUNT) + 1);
						if (randomNums.add(num))
						{
							mBlueBallSelPanel.setNumberSelected(num, true);
						}
					}
				}
				else
				{
					filterBar.setTag(tag + 1);
				}
				StatService.onEvent(getActivity(), "DLT_BLUE_QUICK_JX", "大乐透投注界面“蓝球快速机选”按钮");
			}
		});
		List<String> blueFilterStr = new ArrayList<String>();
		for (int i = BLUE_SEL_MIN; i <= BLUE_SEL_MAX; i++)
		{
			blueFilterStr.add(df.format(i));
		}
		mFbBlueBall.setFilterData(blueFilterStr);
	}

	/**
	 * 初始化其他view
	 * @param contentView
	 */
	private void initOtherView(View contentView)
	{
		mTvRedBallSelMsg = (TextView) contentView.findViewById(R.id.tv_red_ball_sel_count);
		mTvBlueBallSelMsg = (TextView) contentView.findViewById(R.id.tv_blue_ball_sel_count);
	}

	/**
	 * 初始化蓝球池
	 * @param contentView
	 */
	private void initBlueBallPanel(View contentView)
	{
		mBlueBallSelPanel = (NumberSelectionPanel) contentView.findViewById(R.id.nsp_blue_ball);
		mBlueBallSelPanel.setPopupBgResId(R.drawable.betszc_n_zoomin_blue);
		mBlueBallSelPanel.setSelectItemBackground(R.drawable.betszc_ball_bg, R.drawable.betszc_ball_bg_blue);
		// The blue panel gets the blue popup and ball backgrounds; the red panel sets neither.
		initBallPanel(mBlueBallSelPanel, 1, BLUE_BALL_COUNT);
		mBlueBallSelPanel.setOnNumberSelectListener(this);
	}

	/**
	 * 初始化红球池
	 * @param contentView
	 */
	private void initRedBallPanel(View contentView)
	{
		mRedBallSelPanel = (NumberSelectionPanel) contentView.findViewById(R.id.nsp_red_ball);
		initBallPanel(mRedBallSelPanel, 1, RED_BALL_COUNT);
		mRedBallSelPanel.setOnNumberSelectListener(this);
	}

	@Override
	public void onNumberSelect(View v, String number, boolean isSel)
	{
		// Both panels share this listener, so the handler is chosen by the id of the panel that
		// fired. The base class then receives the same event.
		int id = v.getId();
		if (id == R.id.nsp_red_ball)
		{
			updateRedBallSel((NumberSelectionPanel) v, number, isSel);
		}
		else if (id == R.id.nsp_blue_ball)
		{
			updateBlueBallSel((NumberSelectionPanel) v, number, isSel);
		}
		super.onNumberSelect(v, number, isSel);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#getSzcBetContent()
	 */
	@Override
	public BaseSzcBetContent getSzcBetContent()
	{
		return mBetContent;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#getPlayType()
	 */
	@Override
	public String getPlayType()
	{
		// Fixed play-type code for this screen. DltDtFragment returns 114 and DltJxFragment
		// returns 111.
		return "115";
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#clearBetContent()
	 */
	@Override
	public void clearBetContent()
	{
		mRedBallSelPanel.clearAllSelNumber();
		mBlueBallSelPanel.clearAllSelNumber();
		mBetContent.clearBetContent();
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#isNeedToUseShake()
	 */
	@Override
	public boolean isNeedToUseShake()
	{
		return true;
	}

	/**
	 * 更新红球选择信息
	 * @param panel
	 * @param number
	 * @param isSel
	 */
	private void updateRedBallSel(NumberSelectionPanel panel, String number, boolean isSel)
	{
		// The number is added before the check because getTotalMoney is computed from the content.
		// Above 500000 the number is removed again and its panel cell is unticked, so content and
		// panel return to their earlier state.
		if (StringTool.isNotNull(number))
		{
			if (isSel)
			{
				mBetContent.addRedBall(number);
				if (mBetContent.getTotalMoney() > 500000)
				{
					mBetContent.removeRedBall(number);
					panel.setNumberSelected(number, false);
					showToastOverMax();
				}
			}
			else
			{
				mBetContent.removeRedBall(number);
			}
		}
		// Label example: 12 red numbers give 前区 已选12个(至少选择5个). Characters 0–2 and the digits at
		// 5–7 are coloured red, and the second span grows with the width of the count.
		int redBallCount = mBetContent.getRedBall().size();
		String head = "前区 已选";
		String txt = head + redBallCount + "个(至少选择5个)";
		SpannableString ss = SpannableString.valueOf(txt);
		ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.RED), head.length(), head.length() + ("" + redBallCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvRedBallSelMsg.setText(ss);
	}

	/**
	 * 更新蓝球选择信息
	 * @param panel
	 * @param number
	 * @param isSel
	 */
	private void updateBlueBallSel(NumberSelectionPanel panel, String number, boolean isSel)
	{
		if (StringTool.isNotNull(number))
		{
			if (isSel)
			{
				mBetContent.addBlueBall(number);
				if (mBetContent.getTotalMoney() > 500000)
				{
					mBetContent.removeBlueBall(number);
					panel.setNumberSelected(number, false);
					showToastOverMax();
				}
			}
			else
			{
				mBetContent.removeBlueBall(number);
			}
		}
		// The blue count is read from the panel, while the red label reads the bet content. The
		// colour comes from mBlueColor, not a fixed constant.
		int blueBallCount = mBlueBallSelPanel.getAllSelNumber().size();
		String head = "后区 已选";
		String txt = head + blueBallCount + "个(至少选择2个)";
		SpannableString ss = SpannableString.valueOf(txt);
		ss.setSpan(new ForegroundColorSpan(mBlueColor), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(mBlueColor), head.length(), head.length() + ("" + blueBallCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvBlueBallSelMsg.setText(ss);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#onShake()
	 */
	@Override
	public void onShake()
	{
		// Marks shake use for the confirm broadcast and clears both panels. It then swaps in a new
		// random content and ticks its red and blue numbers. The previous content object is
		// dropped, not cleared.
		mIsUseShake = true;
		mRedBallSelPanel.clearAllSelNumber();
		mBlueBallSelPanel.clearAllSelNumber();
		mBetContent = (DltBzBetContent) DltBzBetContent.getRandomOneZhu();
		for (String redBall : mBetContent.getRedBall())
		{
			mRedBallSelPanel.setNumberSelected(redBall, true);
		}
		for (String blueBall : mBetContent.getBlueBall())
		{
			mBlueBallSelPanel.setNumberSelected(blueBall, true);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#getPlayTypeName()
	 */
	@Override
	public String getPlayTypeName()
	{
		String playTypeName;
		// More than one zhu counts as 复式; one or zero zhu gets the 单式 name.
		if (mBetContent.getZhuCount() > 1)
		{
			playTypeName = "复式投注(手选)";
		}
		else
		{
			playTypeName = "单式投注(手选)";
		}
		return playTypeName;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#updateByBetContent(com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent)
	 */
	@Override
	public void updateByBetContent(BaseSzcBetContent betContent)
	{
		// The cast throws ClassCastException for any other content type. After the swap, both
		// panels are resynced from the new red and blue sets.
		mBetContent = (DltBzBetContent) betContent;
		// 前区球选择
		updateNSPanelByNumSet(mRedBallSelPanel, mBetContent.getRedBall());
		// 后区球选择
		updateNSPanelByNumSet(mBlueBallSelPanel, mBetContent.getBlueBall());
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#isBetContentLegalWithMsg()
	 */
	@Override
	public String isBetContentLegalWithMsg()
	{
		// Applies the same 500000 cap as the tap handlers before deferring to the base rules, so
		// content set through updateByBetContent or onShake is also bounded.
		if (getSzcBetContent().getTotalMoney() > 500000)
		{
			return "最大投注金额不能超过" + MathTool.parseNumToChinese(500000L);
		}
		return super.isBetContentLegalWithMsg();
	}
}

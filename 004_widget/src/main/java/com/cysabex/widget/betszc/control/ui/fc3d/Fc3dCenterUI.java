/*
 * Builds the 福彩3D betting screen on top of BaseSzcCenterUI: a three-tab TabHost whose tabs swap
 * fragments into one shared container, a two-line SlideBoard with the last draw result and the
 * current stop-sale time, a pull-down panel and a right-hand menu. onInitPlayTypeView fills
 * mUIWidgets first and then builds the tabs and the board from it, so the list order fixes the tab
 * indices. getTermInfo stores the fetched term info in mTermInfo, which the board's adapter reads
 * on each getView, and passes it to every fragment. Tab changes go through replaceFragment, which
 * finds the matching UIWidget to set the title.
 */
package com.cysabex.widget.betszc.control.ui.fc3d;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betszc.control.fragment.BaseSzcFragment;
import com.cysabex.widget.betszc.control.fragment.SzcBasePullDownFragment;
import com.cysabex.widget.betszc.control.fragment.fc3d.Fc3dPullDownFragment;
import com.cysabex.widget.betszc.control.fragment.fc3d.Fc3dZ3Fragment;
import com.cysabex.widget.betszc.control.fragment.fc3d.Fc3dZ6Fragment;
import com.cysabex.widget.betszc.control.fragment.fc3d.Fc3dZxFragment;
import com.cysabex.widget.betszc.control.ui.BaseSzcCenterUI;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.fc3d.Fc3d;
import com.cysabex.widget.betszc.module.fc3d.Fc3dBzBetContent;
import com.cysabex.widget.betszc.view.SlideBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * 福彩3D中心-入口
 */

public class Fc3dCenterUI extends BaseSzcCenterUI {

	private SlideBoard mSbTermInfo;
	/**
	 * Filled once by initFragment; entry i belongs to tab i, and both the tab-building loop and
	 * the tab listener index into it by position.
	 */
	private List<UIWidget> mUIWidgets = new ArrayList<UIWidget>();
	/**
	 * Holds the two TextViews built in initSlideBoard; the adapter hands back these same instances
	 * instead of creating new views.
	 */
	private List<View> mTermInfoViews = new ArrayList<View>();
	private TabHost mTabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPullDownView();
	}

	@Override
	public void setPullDownView() {
		super.setPullDownView();
		int cellWH = GpcUtil.dpToPx(this, 30);
		int buttonHight = GpcUtil.dpToPx(this, 25);
		// Sizes are whole cells plus one pixel: if dpToPx turns 30 into 60, main is 60*11+1 = 661
		// and half is 60*6+1 = 361.
		int main = cellWH * 11 + 1;
		int half = cellWH * 6 + 1;
		// initNet is called before netConnect is read in the next statement.
		initNet();
		final SzcBasePullDownFragment basePullDownFragment = Fc3dPullDownFragment
				.getPullDownFragment(netConnect, cellWH, main, half,
						buttonHight, null, null);
		initPullDown(main, half, basePullDownFragment);
	}

	@Override
	protected void onTitleBarInit(View titleBar) {
		super.onTitleBarInit(titleBar);
		TextView tvTitle = (TextView) titleBar.findViewById(R.id.tv_title);
		// Clears the title's compound drawables and zeroes its parent's padding; the cast throws
		// if that parent is not a LinearLayout.
		tvTitle.setCompoundDrawables(null, null, null, null);
		((LinearLayout) tvTitle.getParent()).setPadding(0, 0, 0, 0);
	}

	@Override
	protected View onInitPlayTypeView(LayoutInflater inflater) {
		View container = inflater
				.inflate(R.layout.betszc_fc3d_center_ui, null);

		// Order matters: initTabhost reads mUIWidgets, so initFragment must run first, and
		// initSlideBoard must run before any term info arrives because getTermInfo's callback uses
		// mSbTermInfo.
		initFragment();
		initTabhost(container);
		initSlideBoard(container);

		// The listener is attached after tab 0 is already current, so setCurrentTab(0) alone would
		// not fire it; stepping 2, 1, 0 fires onTabChanged on each change and ends with tab 0's
		// fragment and title shown.
		mTabHost.setCurrentTab(2);
		mTabHost.setCurrentTab(1);
		mTabHost.setCurrentTab(0);

		return container;
	}

	private void initTabhost(View container) {
		mTabHost = (TabHost) container.findViewById(android.R.id.tabhost);
		// 如果没有继承TabActivity时，通过该种方法加载启动tabHost
		mTabHost.setup();

		// The bound is fixed at 3, so mUIWidgets must hold at least three entries.
		for (int i = 0; i < 3; i++) {
			UIWidget uiw = mUIWidgets.get(i);
			// The label is the title without its prefix, e.g. "福彩3D-直选" shows as "直选"; each title
			// must start with that prefix or substring gives the wrong text.
			View indicator = LayoutInflater.from(getContext()).inflate(
					R.layout.betszc_tab, null);
			((TextView) indicator.findViewById(R.id.tv_tab_name))
					.setText(uiw.title.substring(("福彩3D-").length()));

			// The fragment's play type is the tab tag, and every tab points at the same container
			// id, since the content is swapped by replaceFragment.
			mTabHost.addTab(mTabHost.newTabSpec(uiw.szcFragment.getPlayType())
					.setIndicator(indicator).setContent(getFragmentContainerId()));
		}

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Shows the tab strip again if it was hidden before switching.
				if (!isTabHostVisible()) {
					showTabHost();
				}

				// tabId is ignored; the current index picks the UIWidget, which relies on tabs and
				// list sharing the same order.
				int idx = mTabHost.getCurrentTab();
				replaceFragment(mUIWidgets.get(idx).szcFragment);
			}
		});
	}

	@Override
	protected int getFragmentContainerId() {
		return R.id.fragment_container;
	}

	@Override
	protected void getTermInfo() {
		Fc3d fc3d = new Fc3d(this);
		fc3d.getTermInfo(new BaseSzc.OnTermInfoListener() {
			@Override
			public void onTermInfo(BaseSzc.SzcTermInfo termInfo, String errMsg) {
				// mTermInfo is set before the adapter is reassigned because getView reads it when
				// it builds the text.
				mTermInfo = termInfo;
				mSbTermInfo.setAdapter(mSbTermInfo.getAdapter());
				for (UIWidget uiw : mUIWidgets) {
					uiw.szcFragment.setTermInfo(termInfo);
				}
			}
		});
	}

	private void initFragment() {
		// The insertion order here is the tab order.
		mUIWidgets.add(new UIWidget(new Fc3dZxFragment(), "福彩3D-直选"));
		mUIWidgets.add(new UIWidget(new Fc3dZ3Fragment(), "福彩3D-组三"));
		mUIWidgets.add(new UIWidget(new Fc3dZ6Fragment(), "福彩3D-组六"));
	}

	private void initSlideBoard(View container) {
		mSbTermInfo = (SlideBoard) container.findViewById(R.id.sb_term_info);
		mSbTermInfo.setInterval(3000);
		// Two lines: position 0 shows the last draw, position 1 the stop-sale time.
		for (int i = 0; i < 2; i++) {
			TextView tv = new TextView(getContext());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			// Fixed height of 30dp, converted to pixels with the screen's display metrics.
			tv.setHeight((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 30, getResources()
							.getDisplayMetrics()));
			tv.setTextColor(Color.BLACK);
			tv.setPadding(dpToPx(this, 10), 0, 0, 0);
			mTermInfoViews.add(tv);
		}

		mSbTermInfo.setAdapter(new SlideBoard.SlideBoardAdapter() {
			@Override
			public View getView(int position) {
				TextView tv = (TextView) mTermInfoViews.get(position);
				// Until term info arrives, each line shows a loading placeholder instead.
				if (mTermInfo != null) {
					SpannableString ss;
					if (position == 0) {
						String termNoStr = mTermInfo.lastTermNo + "期: ";
						String ballKjStr = mTermInfo.lastTermKjDisplayResult;
						String content = termNoStr + ballKjStr;
						ss = SpannableString.valueOf(content);
						// The red span starts right after the prefix: for term "123" the prefix
						// "123期: " has 6 chars, so the result is colored from index 6 to 6 plus
						// its length.
						int kjStrIdx = termNoStr.length();
						ss.setSpan(new ForegroundColorSpan(Color.RED),
								kjStrIdx, kjStrIdx + ballKjStr.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						String headStr = "当前期停售时间: ";
						String endTime = mTermInfo.currentTermEndTime;
						ss = SpannableString.valueOf(headStr + endTime);
						int start = headStr.length();
						ss.setSpan(new ForegroundColorSpan(Color.RED), start,
								start + endTime.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					tv.setText(ss);
				} else {
					if (position == 0)
						tv.setText("开奖数据获取中...");
					else
						tv.setText("停售时间获取中...");
				}
				return tv;
			}

			@Override
			public int getCount() {
				// Always 2, matching the views created above.
				return mTermInfoViews.size();
			}
		});

		// Started only after the adapter is set, so the first view comes from it.
		mSbTermInfo.display();
	}

	@Override
	protected void replaceFragment(BaseSzcFragment szcFragment) {
		// indexOf yields -1 when no entry equals the new UIWidget; Math.max turns that into 0, so
		// an unknown fragment gets the first tab's title.
		UIWidget curUiw = mUIWidgets.get(Math.max(
				0,
				mUIWidgets.indexOf(new UIWidget(szcFragment))));
		// The title is updated before the base class swaps the fragment.
		updateTitle(curUiw.title);
		super.replaceFragment(szcFragment);
	}

	@Override
	public void onMenuOpen(ViewGroup menuContainer) {
		super.onMenuOpen(menuContainer);
		createRightMenuItem(menuContainer, "机选\n5注", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 随机生成5注单式投注
				Fc3dBzBetContent[] allBetContent = new Fc3dBzBetContent[5];
				// Fills all five slots, each with one random single bet.
				for (int i = 0; i < allBetContent.length; i++) {
					allBetContent[i] = (Fc3dBzBetContent) Fc3dBzBetContent.getRandomOneZhu();
				}
				// The codes are passed as they stand, together with the five bets.
				toBetConfirm("102", "131", "单式投注(机选)", allBetContent);
				closeMenu();
			}
		});

		createRightMenuItem(menuContainer, "参与\n合买", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toHmHall("102");
			}
		});

		createRightMenuItem(menuContainer, "玩法\n介绍", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toPlayInfo("102");
				closeMenu();
			}
		});
	}

	private boolean isTabHostVisible() {
		// Checks only the tab strip (android.R.id.tabs), not the whole TabHost; GONE also frees
		// its layout space.
		return mTabHost.findViewById(android.R.id.tabs).getVisibility() == View.VISIBLE;
	}

	private void hideTabHost() {
		mTabHost.findViewById(android.R.id.tabs).setVisibility(View.GONE);
	}

	private void showTabHost() {
		mTabHost.findViewById(android.R.id.tabs).setVisibility(View.VISIBLE);
	}

	@Override
	protected List<UIWidget> getUiWidgets() {
		// Returns the live list, not a copy, so changes by the caller alter tab lookup.
		return mUIWidgets;
	}

	@Override
	protected TabHost getTabHost() {
		return mTabHost;
	}

}

/*
 * Shows the user's currency record in four tabs (all, guess, task, exchange) plus a time-range
 * dropdown, with each tab being a static nested fragment. onCreate builds the fragment list, binds
 * views, wires the pager and tab strip, then attaches click handlers. The fragments share state
 * with the activity by casting baseUI back to it: mFragmentIndex decides which fragment may build
 * a request URL or refresh, and interval feeds every request. The summary TextViews at the top are
 * shared by all tabs, and each fragment's changebindData relabels and refills them.
 */
package com.cysabex.widget.guesslive.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.guesslive.bean.MypluseStateBean;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.guesslive.utils.GuessLiveConfig;
import com.cysabex.widget.livecontrol.PagerSlidingTabStrip;
import com.cysabex.widget.lotterycontrol.dialog.CommonPopControl;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.http.HttpParamTool;

import java.util.ArrayList;
import java.util.HashMap;

public class GuessMyPulseUI extends BaseUI {

	/**
	 * Used as the pager's offscreen limit; 4 pages on each side covers all four tabs, so the pager
	 * keeps every fragment alive.
	 */
	private static final int G_FRAGMENT_NUM = 4;

	/**
	 * Indexed by page position in getPageTitle, so the order must match the mFragments order set
	 * in initFragments.
	 */
	private String[] mTabStrings = { "全部", "竞猜", "任务", "兑换" };
	/**
	 * Dropdown entries; positions 0, 1 and 2 map to interval 1, 7 and 30 in meunItemClickLis, so
	 * the order must stay in step with that switch.
	 */
	private String[] timelist = { "近一天", "近七天", "近一月" };
	// 顶部tab容器
	private PagerSlidingTabStrip mTabStrip;
	// viewpager切换各页
	private ViewPager mViewPager;
	// 当前fragment索引
	private int mFragmentIndex = 0;
	
	/**
	 * Set while the dropdown popup is showing so a second tap cannot open another one; the popup's
	 * dismiss listener clears it.
	 */
	private boolean isClick = false;
	/**
	 * Sent as the interval request parameter; it starts at 1 to match the first dropdown entry,
	 * and it changes only when a dropdown item is picked.
	 */
	private int interval = 1;

	private ArrayList<BaseMyPluseRecordFragment> mFragments = new ArrayList<BaseMyPluseRecordFragment>();

	private TextView exchangecounttx;
	private TextView veluseleft;
	private TextView keyleft;
	private TextView velusecenter;
	private TextView keycenter;
	private TextView veluseright;
	private TextView keyright;
	private TextView line_2;
	private TextView mTvGoBack;
	private TextView pulsecounttx;
	private TextView mPullDownTxt;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guess_live_user_mypulse);
		// The order matters: the fragment list must exist before initViewPager hands it to the
		// adapter, and initview must assign mViewPager and mTabStrip before initViewPager uses
		// them.
		initFragments();
		initview();
		initViewPager();
		setOnClickListener();
	}

	private void initview() {
		veluseleft = (TextView) findViewById(R.id.veluseleft);
		keyleft = (TextView) findViewById(R.id.keyleft);
		velusecenter = (TextView) findViewById(R.id.velusecenter);
		keycenter = (TextView) findViewById(R.id.keycenter);
		veluseright = (TextView) findViewById(R.id.veluseright);
		keyright = (TextView) findViewById(R.id.keyright);
		line_2 = (TextView) findViewById(R.id.line_2);
		mTvGoBack = (TextView) findViewById(R.id.txtBack);
		pulsecounttx = (TextView) findViewById(R.id.pulsecounttx);
		exchangecounttx = (TextView) findViewById(R.id.exchangecounttx);
		mPullDownTxt = (TextView) findViewById(R.id.pull_down_list);
		mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_title);
		mViewPager = (ViewPager) (Object) findViewById(R.id.viewPager);
		// When no record bean is loaded, the two count fields keep their layout text.
		if(GuessAppDate.moneyrcordbean!=null){
		// The shown total is received plus won currency, e.g. 30 received + 20 won shows 50, while
		// the exchange field shows only the won part (20).
		int i = (GuessAppDate.moneyrcordbean.receiveCurrency+GuessAppDate.moneyrcordbean.winningCurrency);
		pulsecounttx.setText(""+i);
		exchangecounttx.setText(""+GuessAppDate.moneyrcordbean.winningCurrency);
		}
	}

	private void initViewPager() {
		mViewPager.setAdapter(new ScoreFragmentPagerAdapter(fragmentManager,
				mFragments));
		mViewPager.setOffscreenPageLimit(G_FRAGMENT_NUM);
		mTabStrip.setViewPager(mViewPager);
		mTabStrip.setOnPageChangeListener(new MyPageChangedListener());
	}

	private void initFragments() {
		// Positions 0 to 3 must match both mTabStrings and the mFragmentIndex value each fragment
		// checks before it loads.
		mFragments.add(0, new AllPluseFramgent());
		mFragments.add(1, new GuessofPluseFramgent());
		mFragments.add(2, new TaskofPluseFramgent());
		mFragments.add(3, new exchangeofPluseFramgent());
		// After recreation the pager reuses the fragments restored under its own tags.
		for (int i = 0; i < mFragments.size(); i++) {
			// This is the tag FragmentPagerAdapter gives a page under the default item id. Without
			// the swap, the list would hold fresh instances that are never attached, and refresh
			// calls would go to them instead of the visible pages.
			Fragment restored = fragmentManager.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
			if (restored instanceof BaseMyPluseRecordFragment) {
				mFragments.set(i, (BaseMyPluseRecordFragment) restored);
			}
		}
	}

	/**
	 * The index is stored before wholeFresh so the selected fragment's getRequestUrl and
	 * getQuizData pass their own index check instead of returning "" or doing nothing.
	 */
	private void onPageChanged(int position) {
		mFragmentIndex = position;
		mViewPager.setCurrentItem(position);
		mFragments.get(position).wholeFresh();
	}

	private class MyPageChangedListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			onPageChanged(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}

	/**
	 * Serves pages straight from the shared fragment list; titles come from mTabStrings at the
	 * same position.
	 */
	private class ScoreFragmentPagerAdapter extends FragmentPagerAdapter {

		ArrayList<BaseMyPluseRecordFragment> fragments;

		public ScoreFragmentPagerAdapter(FragmentManager fm,
				ArrayList<BaseMyPluseRecordFragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTabStrings[position];
		}
	}

	private void setOnClickListener() {
		mPullDownTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isClick) {
					isClick = true;
					CommonPopControl pop = new CommonPopControl(context);
					pop.bindLayout(timelist);
					pop.showAsDropDown(mPullDownTxt, 1, 2);
					pop.setOnItemClickLis(meunItemClickLis);
					pop.setWidth(-22);
					// Clearing isClick here, rather than when an item is picked, also re-enables
					// the dropdown when the popup is closed without a choice.
					pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							isClick = false;
						}
					});

				}
			}
		});

		mTvGoBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context.finish();
			}
		});

	}

	/**
	 * Picking an entry sets interval and the dropdown label, then reloads only the current tab.
	 * Other tabs read the new interval when they are next selected, because onPageChanged calls
	 * wholeFresh on them.
	 */
	CommonPopControl.OnItemClickLis meunItemClickLis = new CommonPopControl.OnItemClickLis() {

		@Override
		public void onItemClick(int position, String season) {
			switch (position) {
			case 0:
				interval =1;
				break;
			case 1:
				interval = 7;
				break;
			case 2:
				interval = 30;
				break;
			default:
				break;
			}
			mPullDownTxt.setText(timelist[position]);
			// The current fragment's index check always matches here, so its getQuizData reaches
			// onRefresh.
			mFragments.get(mFragmentIndex).getQuizData();
			
		}
	};

	/**
	 * Tab 0 requests actionType 99 and fills the summary with bet, win and task values.
	 */
	public static class AllPluseFramgent extends BaseMyPluseRecordFragment {

		@Override
		protected String getRequestUrl() {
			GuessMyPulseUI ui = (GuessMyPulseUI) baseUI;
			// Any other tab being current yields an empty URL, so only the visible page builds a
			// real request.
			if (ui.mFragmentIndex == 0) {
				return getRequestParam(ui.interval, PN, PS,99);
			}
			return "";
		}
		@Override
		protected void getQuizData() {
			GuessMyPulseUI ui = (GuessMyPulseUI) baseUI;
			if (ui.mFragmentIndex == 0) {
				onRefresh();
			}
		}
		@Override
		protected void changebindData(MypluseStateBean bean) {
			GuessMyPulseUI ui = (GuessMyPulseUI) baseUI;
			ui.keyleft.setText("已竞猜");
			ui.keycenter.setText("获胜");
			ui.keyright.setText("任务");
			ui.line_2.setVisibility(View.VISIBLE);
			ui.veluseleft.setText(bean.bet);
			ui.velusecenter.setText(bean.win);
			ui.veluseright.setText(bean.task);

		}

	}

	/**
	 * Tab 1 requests actionType 1; the summary's right column shows the rate instead of the task
	 * value.
	 */
	public static class GuessofPluseFramgent extends BaseMyPluseRecordFragment {

		@Override
		protected String getRequestUrl() {
			GuessMyPulseUI ui = (GuessMyPulseUI) baseUI;
			if (ui.mFragmentIndex == 1) {
				return getRequestParam(ui.interval, PN, PS,1);
			}
			return "";
		}
		@Override
		protected void getQuizData() {
			GuessMyPulseUI ui = (GuessMyPulseUI) baseUI;
			if (ui.mFragmentIndex == 1) {
				onRefresh();
			}
		}
		@Override
		protected void changebindData(MypluseStateBean bean) {
			GuessMyPulseUI ui = (GuessMyPulseUI) baseUI;
			ui.keyleft.setText("已竞猜");
			ui.keycenter.setText("获胜");
			ui.keyright.setText("盈利率");
			ui.line_2.setVisibility(View.VISIBLE);
			ui.veluseleft.setText(bean.bet);
			ui.velusecenter.setText(bean.win);
			ui.veluseright.setText(bean.rate);
		}

	}

	/**
	 * Tab 2 requests actionType 2, hides line_2 and blanks the right column because only login and
	 * share values are shown.
	 */
	public static class TaskofPluseFramgent extends BaseMyPluseRecordFragment {

		@Override
		protected String getRequestUrl() {
			GuessMyPulseUI ui = (GuessMyPulseUI) baseUI;
			if (ui.mFragmentIndex == 2) {
				return getRequestParam(ui.interval, PN, PS,2);
			}
			return "";
		}
		@Override
		protected void getQuizData() {
			GuessMyPulseUI ui = (GuessMyPulseUI) baseUI;
			if (ui.mFragmentIndex == 2) {
				onRefresh();
			}
		}
		@Override
		protected void changebindData(MypluseStateBean bean) {
			GuessMyPulseUI ui = (GuessMyPulseUI) baseUI;
			ui.keyleft.setText("登录获得");
			ui.keycenter.setText("分享获得");
			ui.keyright.setText("");
			ui.line_2.setVisibility(View.GONE);
			ui.veluseleft.setText(bean.login);
			ui.velusecenter.setText(bean.share);
			ui.veluseright.setText("");
		}

	}

	/**
	 * Tab 3 requests actionType 3, shows the exchange and count values, and hides the right column
	 * like the task tab.
	 */
	public static class exchangeofPluseFramgent extends BaseMyPluseRecordFragment {

		@Override
		protected String getRequestUrl() {
			GuessMyPulseUI ui = (GuessMyPulseUI) baseUI;
			if (ui.mFragmentIndex == 3) {
				return getRequestParam(ui.interval, PN, PS,3);
			}
			return "";
		}
		@Override
		protected void getQuizData() {
			GuessMyPulseUI ui = (GuessMyPulseUI) baseUI;
			if (ui.mFragmentIndex == 3) {
				onRefresh();
			}
		}
		@Override
		protected void changebindData(MypluseStateBean bean) {
			GuessMyPulseUI ui = (GuessMyPulseUI) baseUI;
			System.out.println("changebindData333");
			ui.keyleft.setText("兑换消耗");
			ui.keycenter.setText("获得礼品");
			ui.keyright.setText("");
			ui.line_2.setVisibility(View.GONE);
			ui.veluseleft.setText(bean.exchange);
			ui.velusecenter.setText(bean.count);
			ui.veluseright.setText("");
		}
	}

	/**
	 * Builds the record request from the configured server base plus the record path. When no
	 * record bean is loaded, the map stays empty and HttpParamTool gets only the base URL with no
	 * account, actionType, interval, pn or ps.
	 */
	public static String getRequestParam( int interval, int pn,int ps,int actionType) {
		String para_url = GuessLiveConfig.G_serverUrl
				+ GuessLiveConfig.S_guesslivegetmypluseUrl;
		HashMap<String, Object> business_hashMap = new HashMap<String, Object>();
		if(GuessAppDate.moneyrcordbean!=null){
		business_hashMap.put("account", GuessAppDate.moneyrcordbean.account);
		business_hashMap.put("actionType", actionType);
		business_hashMap.put("interval", interval);
		business_hashMap.put("pn", pn);
		business_hashMap.put("ps", ps);
		}
		return HttpParamTool.getResultUrl(para_url, business_hashMap);
	}

}

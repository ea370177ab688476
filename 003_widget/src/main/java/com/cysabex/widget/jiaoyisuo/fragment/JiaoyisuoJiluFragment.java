/*
 * Hosts three trade-record tabs in a ViewPager driven by a PagerSlidingTabStrip, each tab being a
 * static nested subclass of BaseJiaoyiJiluFragment. The static mFragmentIndex and interval are
 * shared with those nested tabs. Each tab loads and builds a request URL only while mFragmentIndex
 * equals its own position, and it passes interval as the last request parameter. Page selection
 * goes through onPageChanged, which records the new index and then clears and reloads that tab.
 * onChanged keeps the current tab but swaps the interval, resets the shared MAX_ID and reloads.
 */
package com.cysabex.widget.jiaoyisuo.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.jiaoyisuo.utils.JiaoyisuoInterfaceUtil;
import com.cysabex.widget.livecontrol.PagerSlidingTabStrip;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.ui.BaseFragment;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class JiaoyisuoJiluFragment extends BaseFragment  {
	
	
	private PagerSlidingTabStrip  tabTitleJilu; 

	public ViewPager viewPagerJilu;
	 /**
	  * Static so the static nested tab classes can read it; it decides which single tab may fetch
	  * and build a URL.
	  */
	 private static int mFragmentIndex = 0;//指示FragmentPager变换
	/**
	 * Titles by pager position; they must stay aligned with the insertion order in initFragments
	 * and with the index each nested tab checks.
	 */
	private String[] mTabStrings = {"全部","买入","卖出"};
	private static final int G_FRAGMENT_NUM_JILU = 3;
	private ArrayList<BaseJiaoyiJiluFragment> mJiluFragments = new ArrayList<BaseJiaoyiJiluFragment>();
	/**
	 * Static so every nested tab passes the same value as the last argument of its request; the
	 * default is 1.
	 */
	private static int interval = 1;
	/**
	 * Changes the interval for later requests only and does not reload; onChanged both sets it and
	 * reloads.
	 */
	public void setIntintervals(int intervals){
		interval = intervals;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// static, so that the record tabs (static member fragments) can read it; a new screen starts on tab 0
		mFragmentIndex = 0;
		View view = inflater.inflate(R.layout.jiaoyisuo_live_jilu_ui_fragment, container, false);
		initUI(view);
		return view;
	}
	
	private void initUI(View view){
		tabTitleJilu = (PagerSlidingTabStrip) view.findViewById(R.id.tab_title_jilu);
		viewPagerJilu = (ViewPager) view.findViewById(R.id.viewPager_jilu);
		initFragments();
		initViewPager();
	}

	private void initViewPager() {
		viewPagerJilu.setAdapter(new JiluFragmentPagerAdapter(fragmentManager,mJiluFragments));
		// A limit of 3 exceeds the two non-current pages, so all three tab fragments stay alive
		// once created.
		viewPagerJilu.setOffscreenPageLimit(G_FRAGMENT_NUM_JILU);
		tabTitleJilu.setViewPager(viewPagerJilu);
		// Routes selection through onPageChanged, which triggers the reload of the chosen tab.
		tabTitleJilu.setOnPageChangeListener(new MyPageChangedListener());
	}
	private void initFragments() {
		// Insertion order fixes each tab's position: 0 requests ALL, 1 requests BUY and 2 requests
		// SOLD, and the nested classes hard-code these indexes.
		mJiluFragments.add(0, new AllJiluFragment());
		mJiluFragments.add(1, new SoldJiluFragment());
		mJiluFragments.add(2, new BuyJiluFragment());
	}

	/**
	 * 全部记录
	 */
	public static class AllJiluFragment extends BaseJiaoyiJiluFragment{
		@Override
		protected void getJiluData() {
			// Only the tab matching mFragmentIndex loads on its own; the others wait until
			// onPageChanged selects them.
			if(mFragmentIndex!=0){
				return ;
			}else{
				isPull = false;
				getJiluTradeData();
			}
		}

		@Override
		protected String getJiluRequestUrl() {
			String url = "";
			if(mFragmentIndex!=0){
				url = "";
			}else{
				// When isPull is set and a cursor exists, the shared MAX_ID goes back to 0, so the
				// request is built from 0 rather than the last cursor.
				if (isPull&&MAX_ID!=0) {
					MAX_ID = 0;
				}
				url = JiaoyisuoInterfaceUtil.getJiluRequestParam(MAX_ID,PS,ALL,interval);
			}
			return url;
		}
	}
	/**
	 * 买入记录
	 */
	public static class SoldJiluFragment extends BaseJiaoyiJiluFragment{
		@Override
		protected void getJiluData() {
			// Same gate as the first tab, for position 1.
			if(mFragmentIndex!=1){
				return ;
			}else{
				isPull = false;
				getJiluTradeData();
			}
		}

		@Override
		protected String getJiluRequestUrl() {
			String url = "";
			if(mFragmentIndex!=1){
				url = "";
			}else{
				if (isPull&&MAX_ID!=0) {
					MAX_ID = 0;
				}
				// Tab 1 requests with the BUY constant.
				url = JiaoyisuoInterfaceUtil.getJiluRequestParam(MAX_ID,PS,BUY,interval);
			}
			return url;
		}
	}
	/**
	 * 卖出记录
	 */
	public static class BuyJiluFragment extends BaseJiaoyiJiluFragment{
		@Override
		protected void getJiluData() {
			if(mFragmentIndex!=2){
				return ;
			}else{
				isPull = false;
				getJiluTradeData();
			}
		}
		@Override
		protected String getJiluRequestUrl() {
			String url = "";
			if(mFragmentIndex!=2){
				url = "";
			}else{
				if (isPull&&MAX_ID!=0) {
					MAX_ID = 0;
				}
				// Tab 2 requests with the SOLD constant.
				url = JiaoyisuoInterfaceUtil.getJiluRequestParam(MAX_ID,PS,SOLD,interval);
			}
			return url;
		}
	}
	
	/**
	 *  ViewPager滑动监听
	 */
	private class MyPageChangedListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			 onPageChanged(position);
		}
	}
	
	/**
	 * Example: swiping to tab 2 shows its progress, sets mFragmentIndex to 2, clears its rows and
	 * starts its load. The index is set before loading because getJiluRequestUrl returns an empty
	 * string for any tab other than mFragmentIndex.
	 */
	public void onPageChanged(int position) {
		mJiluFragments.get(position).showProgress();
		mFragmentIndex = position;
		viewPagerJilu.setCurrentItem(position);
		mJiluFragments.get(position).isPull = false;
		mJiluFragments.get(position).clearDate();
		mJiluFragments.get(position).getJiluTradeData();
	}
	
	/**
	 * The parameter is the new interval, not a page: onChanged(3) sets interval to 3, resets the
	 * static MAX_ID to 0 and reloads the tab at mFragmentIndex.
	 */
	public void onChanged(int position) {
		mJiluFragments.get(mFragmentIndex).showProgress();
		interval = position;
		BaseJiaoyiJiluFragment.MAX_ID = 0;
		viewPagerJilu.setCurrentItem(mFragmentIndex);
		mJiluFragments.get(mFragmentIndex).isPull = false;
		mJiluFragments.get(mFragmentIndex).clearDate();
		mJiluFragments.get(mFragmentIndex).getJiluTradeData();
	}
	
	/**
	 * Serves the shared mJiluFragments list by reference, so getItem returns the pre-built
	 * instances instead of creating new ones.
	 */
	private class JiluFragmentPagerAdapter extends FragmentPagerAdapter{
		ArrayList<BaseJiaoyiJiluFragment> jiaoyisuoFragments;

		public JiluFragmentPagerAdapter(FragmentManager fm,ArrayList<BaseJiaoyiJiluFragment> fragments ) {
			super(fm);
			this.jiaoyisuoFragments = fragments;
		}

		@Override
		public int getCount() {
			return jiaoyisuoFragments.size();
		}

		@Override
		public Fragment getItem(int index) {
			return jiaoyisuoFragments.get(index);
		}

		
		@Override
		public CharSequence getPageTitle(int position) {
			// Indexes mTabStrings, so the fragment list and the titles must both hold three
			// entries.
			return  mTabStrings[position];
		}
	}
}

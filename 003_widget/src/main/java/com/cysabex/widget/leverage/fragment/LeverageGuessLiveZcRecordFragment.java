/*
 * Hosts three record tabs in a ViewPager with a tab strip. Each tab is a
 * BaseLeverageGuessLiveZcRecordFragment subclass that differs only in the record type code it
 * sends and the tab index it answers to. Selecting a page or calling onChanged sets the static
 * mFragmentIndex, clears that tab and asks it to reload. The tab then builds its URL from PN, PS,
 * its type code and the static interval. The nested classes are static, so they read the selected
 * index and interval through this class's static fields.
 */
package com.cysabex.widget.leverage.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.leverage.utils.LeverageGuessInterfaceUtil;
import com.cysabex.widget.livecontrol.PagerSlidingTabStrip;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.ui.BaseFragment;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class LeverageGuessLiveZcRecordFragment extends BaseFragment {

	/**
	 * Used as the offscreen limit, which keeps all three tab fragments alive while the user swipes
	 * between them.
	 */
	private static final int G_FRAGMENT_NUM_LEVERAGE = 3;

	private ViewPager viewPagerJilu;


	private ArrayList<BaseLeverageGuessLiveZcRecordFragment> mLeverageRecordFragments = new ArrayList<BaseLeverageGuessLiveZcRecordFragment>();

	/**
	 * Each nested tab sends a request only while this equals its own position, 0, 1 or 2.
	 */
	private static int mFragmentIndex = 0;

	private PagerSlidingTabStrip tabTitleJilu;

	private String[] mTabStrings = { 
			"全部", "已派奖", "待开奖" };

	

	/**
	 * Type codes sent per tab are 1 for position 0, 2 for position 1 and 3 for position 2.
	 * interval is static, so it keeps its last value after this fragment is recreated, unlike
	 * mFragmentIndex, which onCreateView resets.
	 */
	private static int ALL = 1;
	private static int SENDED_PRIZE = 2;
	private static int STAY_SEND_PRIZE = 3;
	private static int interval = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// static, so that the record tabs (static member fragments) can read it; a new screen starts on tab 0
		mFragmentIndex = 0;
		View view = inflater.inflate(
				R.layout.leverage_guess_live_record_fragment_ui, container,
				false);

		tabTitleJilu = (PagerSlidingTabStrip) view
				.findViewById(R.id.tab_title_leverage_record);
		viewPagerJilu = (ViewPager) view
				.findViewById(R.id.viewPager_leverage_record);
		
		initFragments();
		
		initViewPager();

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	

	private void initViewPager() {
		viewPagerJilu.setAdapter(new LeverageRecordFragmentPagerAdapter(
				fragmentManager, mLeverageRecordFragments));
		viewPagerJilu.setOffscreenPageLimit(G_FRAGMENT_NUM_LEVERAGE);
		tabTitleJilu.setViewPager(viewPagerJilu);
		tabTitleJilu.setOnPageChangeListener(new MyPageChangedListener());
	}

	private void initFragments() {
		// This order fixes each tab's position, which must match mTabStrings and the index that
		// each nested class checks.
		mLeverageRecordFragments.add(0, new AllLeverageRecordFragment());
		mLeverageRecordFragments.add(1, new SendedPrizeLeverageRecordFragment());
		mLeverageRecordFragments.add(2, new StaySendedPrizeLeverageRecordFragment());
	}


	/**
	 * Stores the interval for the next request but does not reload, unlike onChanged.
	 */
	public void setIntintervals(int intervals){
		interval = intervals;
	}
	
	private class MyPageChangedListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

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
	 * mFragmentIndex must be set before LeverageRecordRequest, because the tab's URL method
	 * returns an empty string unless the index matches its position; clearing the tab first makes
	 * the reply replace its old rows.
	 */
	private void onPageChanged(int position) {
		mLeverageRecordFragments.get(position).showProgress();
		mFragmentIndex = position;
		viewPagerJilu.setCurrentItem(position);
		mLeverageRecordFragments.get(position).isPull = false;;
		mLeverageRecordFragments.get(position).clearDate();
		mLeverageRecordFragments.get(position).LeverageRecordRequest();
	}

	/**
	 * Reloads the current tab with a new interval, which is stored before the request so that the
	 * URL uses it; for example, onChanged(7) on tab 1 requests type 2 with interval 7 from page 1.
	 */
	public void onChanged(int position) {
		mLeverageRecordFragments.get(mFragmentIndex).showProgress();
		interval = position;
		viewPagerJilu.setCurrentItem(mFragmentIndex);
		mLeverageRecordFragments.get(mFragmentIndex).isPull = false;;
		mLeverageRecordFragments.get(mFragmentIndex).clearDate();
		mLeverageRecordFragments.get(mFragmentIndex).LeverageRecordRequest();
		
	}

	private class LeverageRecordFragmentPagerAdapter extends
			FragmentPagerAdapter {
		ArrayList<BaseLeverageGuessLiveZcRecordFragment> leverageRecordFragments;

		public LeverageRecordFragmentPagerAdapter(FragmentManager fm,
				ArrayList<BaseLeverageGuessLiveZcRecordFragment> fragments) {
			super(fm);
			this.leverageRecordFragments = fragments;
		}

		@Override
		public int getCount() {
			return leverageRecordFragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return leverageRecordFragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTabStrings[position];
		}
	}

	
	
	
	
	/**
	 * Tab 0 requests ALL, but only while mFragmentIndex is 0; otherwise the base class gets an
	 * empty URL and just resets its list state. Its first-load request is gated the same way, so
	 * after onCreateView resets the index, only this tab loads on creation.
	 */
	public static class AllLeverageRecordFragment extends BaseLeverageGuessLiveZcRecordFragment{

		@Override
		protected String LeverageRecordRequestUrl() {
			if(mFragmentIndex == 0){
				if(isPull){}
				return LeverageGuessInterfaceUtil.getLeverageRecordRequestParam(PN, PS, ALL, interval);
			}
			return "";
		}

		@Override
		protected void LeverageRecordRequestData() {
			if(mFragmentIndex == 0){
				isPull = false;
				LeverageRecordRequest();
			}
		}
	}
	
	/**
	 * Tab 1 is gated the same way on index 1 and requests SENDED_PRIZE.
	 */
	public static class SendedPrizeLeverageRecordFragment extends BaseLeverageGuessLiveZcRecordFragment{

		@Override
		protected String LeverageRecordRequestUrl() {
			if(mFragmentIndex == 1){
				if(isPull){}
				return LeverageGuessInterfaceUtil.getLeverageRecordRequestParam(PN, PS, SENDED_PRIZE, interval);
			}
			return "";
		}

		@Override
		protected void LeverageRecordRequestData() {
			if(mFragmentIndex == 1){
				isPull = false;
				LeverageRecordRequest();
			}
		}
	}
	
	/**
	 * Tab 2 is gated the same way on index 2 and requests STAY_SEND_PRIZE.
	 */
	public static class StaySendedPrizeLeverageRecordFragment extends BaseLeverageGuessLiveZcRecordFragment{

		@Override
		protected String LeverageRecordRequestUrl() {
			if(mFragmentIndex == 2){
				if(isPull){}
				return LeverageGuessInterfaceUtil.getLeverageRecordRequestParam(PN, PS, STAY_SEND_PRIZE, interval);
			}
			return "";
		}

		@Override
		protected void LeverageRecordRequestData() {
			if(mFragmentIndex == 2){
				isPull = false;
				LeverageRecordRequest();
			}
		}
	}
	
	
	
	
	
	

}

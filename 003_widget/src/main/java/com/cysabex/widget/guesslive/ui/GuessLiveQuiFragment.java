/*
 * Hosts five quiz-record list pages in a ViewPager under a sliding tab strip, one page per result
 * filter: all, waiting for the draw, correct, wrong and invalid. The pages are static nested
 * subclasses of BaseQuizRecordFragment that read two static fields of the outer class:
 * mFragmentIndex, the selected page, and interval, the time range. Each page builds its request
 * URL only while it is the selected one and returns an empty string otherwise. Switching tab or
 * time range therefore goes through onPageChanged or onChanged, which update this shared state and
 * make the selected page load. getRequestParam assembles the URL for all of them.
 */
package com.cysabex.widget.guesslive.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.guesslive.utils.GuessLiveConfig;
import com.cysabex.widget.livecontrol.PagerSlidingTabStrip;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.http.HttpParamTool;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class GuessLiveQuiFragment extends BaseFragment{
	/**
	 * Used as the offscreen page limit; with five pages, a limit of four on each side of the
	 * current page keeps every page's fragment in memory.
	 */
	private static final int G_FRAGMENT_NUM = 4;

	/**
	 * Tab titles indexed by pager position; their order must match the order of the fragments
	 * added in initFragments.
	 */
	private String[] mTabStrings = new String[] { "全部", "待开奖","正确","不正确","无效"};
	public ViewPager viewPager;
	private PagerSlidingTabStrip mTabStrip;
	private ArrayList<BaseQuizRecordFragment> mJcFragments = new ArrayList<BaseQuizRecordFragment>();
	/**
	 * Static so the static nested pages can read it; it is shared by every instance of this class
	 * and reset to 0 in onCreateView.
	 */
	private static int mFragmentIndex = 0;
	private boolean isClick = false;
	/**
	 * Time range sent as the interval request parameter; static for the same reason, and set
	 * through setIntintervals or onChanged.
	 */
	private static int interval = 1;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guess_live_quiz_record_ui_fragment,
				container, false);

		mTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_title);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);

		// Clearing stops a recreated view from appending a second set of five pages; the index
		// returns to 0, the pager's first item.
		mJcFragments.clear();
		mFragmentIndex = 0;

		initFragments();
		initViewPager();

		return view;
	}

	public void setIntintervals(int intervals) {

		// Assigns the static field through this, so the value reaches every page and not only this
		// instance.
		this.interval = intervals;


	}

	private void initViewPager() {

		viewPager.setAdapter(new QuizRecordFragmentPagerAdapter(fragmentManager,
				mJcFragments));
		viewPager.setOffscreenPageLimit(G_FRAGMENT_NUM);
		mTabStrip.setViewPager(viewPager);
		mTabStrip.setOnPageChangeListener(new MyPageChangedListener());
	}

	private void initFragments() {

		// Positions 0 to 4 here are the values each page's getRequestUrl compares with
		// mFragmentIndex.
		mJcFragments.add(0, new AllRecordFragment());
		mJcFragments.add(1, new WaitingLotteryFragment());
		mJcFragments.add(2, new GuessCorrectFragment());
		mJcFragments.add(3, new GuessWrongFragment());
		mJcFragments.add(4, new GuessInvalidFragment());
	}


	public  ArrayList<BaseQuizRecordFragment> getJcFragments(){
		return mJcFragments;
	}
	private class MyPageChangedListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int pageIndex) {
			onPageChanged(pageIndex);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}
	/**
	 * Called on tab selection; the index is stored before getGuessQuizData, since the page's
	 * getRequestUrl returns a URL only when mFragmentIndex equals its own position.
	 */
	public  void onPageChanged(int pageIndex) {
		mJcFragments.get(pageIndex).showProgress();
		mFragmentIndex = pageIndex;
		viewPager.setCurrentItem(pageIndex);
		mJcFragments.get(pageIndex).isPull = false;
		mJcFragments.get(pageIndex).getGuessQuizData();

	}
	/**
	 * Same load as onPageChanged(int), but the page comes from the pager's current item instead of
	 * an argument.
	 */
	public  void onPageChanged() {


		mFragmentIndex = viewPager.getCurrentItem();

		mJcFragments.get(mFragmentIndex).showProgress();

		viewPager.setCurrentItem(mFragmentIndex);
		mJcFragments.get(mFragmentIndex).isPull = false;
		mJcFragments.get(mFragmentIndex).getGuessQuizData();
	}

	/**
	 * Used when the time range changes: reloads the current page with the new interval, with
	 * isPull set to true instead of false.
	 */
	public  void onChanged(int interval1) {

		mJcFragments.get(mFragmentIndex).showProgress();
		interval = interval1;

		viewPager.setCurrentItem(mFragmentIndex);
		mJcFragments.get(mFragmentIndex).isPull = true;
		mJcFragments.get(mFragmentIndex).getGuessQuizData();
	}

	private class QuizRecordFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<BaseQuizRecordFragment>  fragments;
		public QuizRecordFragmentPagerAdapter(FragmentManager fm,ArrayList<BaseQuizRecordFragment>  framgents) {
			super(fm);
			fragments=framgents;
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

	public static class AllRecordFragment extends BaseQuizRecordFragment {

		@Override
		protected String getRequestUrl() {
			// Example: with mFragmentIndex 0 and interval 7 this returns the URL for all records
			// with no isRight parameter; on any other tab it returns an empty string.
			return (mFragmentIndex == 0) ? getRequestParam(interval,PN, PS,ALL) : "";
		}

		@Override
		protected void getQuizData() {
			// Loads only while this is the selected page; the other pages skip the call.
			if(mFragmentIndex==0){
				isPull=true;



                getGuessQuizData();
			}
		}


	}

	public static class WaitingLotteryFragment extends BaseQuizRecordFragment {

		@Override
		protected String getRequestUrl() {
			return (mFragmentIndex == 1) ? getRequestParam(interval,PN, PS, WaitingLottery) : "";
		}

		@Override
		protected void getQuizData() {
			if(mFragmentIndex==1) {
				isPull = true;
				getGuessQuizData();
			}
		}



	}

	public static class GuessCorrectFragment extends BaseQuizRecordFragment {

		@Override
		protected String getRequestUrl() {
			return (mFragmentIndex == 2) ? getRequestParam(interval,PN, PS, IsCorrect) : "";
		}

		@Override
		protected void getQuizData() {
			if(mFragmentIndex==2) {
				isPull = true;
				getGuessQuizData();
			}
		}



	}

	public static class GuessWrongFragment extends BaseQuizRecordFragment {

		@Override
		protected String getRequestUrl() {
			return (mFragmentIndex == 3) ? getRequestParam(interval,PN, PS, IsWrong) : "";
		}

		@Override
		protected void getQuizData() {

			if(mFragmentIndex==3) {
				isPull = true;
				getGuessQuizData();
			}
		}



	}

	public static class GuessInvalidFragment extends BaseQuizRecordFragment {

		@Override
		protected String getRequestUrl() {
			return (mFragmentIndex == 4) ? getRequestParam(interval,PN, PS, IsInvalid) : "";
		}

		@Override
		protected void getQuizData() {
			if(mFragmentIndex==4) {
				isPull = true;
				getGuessQuizData();
			}
		}



	}


	/**
	 * Builds the record list URL; a status of 111 means no "isRight" filter (all records).
	 */
	public static String getRequestParam(int interval,int pn,int ps,int status) {

		// Example: interval 30 with status IsWrong puts interval=30, pn, ps and isRight=IsWrong
		// into the map; with status ALL only the first three keys are added.
		StringBuilder sb = new StringBuilder(GuessLiveConfig.G_serverUrl
				+ GuessLiveConfig.S_guessLiveQuizUrl);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("interval",interval);
		map.put("pn", pn);
		map.put("ps",ps);
		if (status!=BaseQuizRecordFragment.ALL){
			map.put("isRight", status);
		}
		return HttpParamTool.getResultUrl(sb.toString(), map);
	}



}

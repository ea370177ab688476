/*
 * Shows a three-page swipeable screen with a tab indicator and a post button. onCreate builds the
 * three child fragments and gives them to an inner FragmentPagerAdapter, which serves each
 * fragment by index with the title at the same index. It then binds the indicator to the pager.
 * The post button sends the user to login, to authentication or to the posting screen, depending
 * on the user's state.
 */
package com.cysabex.widget.find.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindFaTieUI;
import com.cysabex.widget.find.ui.fragment.bar.BarJhTopFragment;
import com.cysabex.widget.find.ui.fragment.homepage.FindHomeFragment;
import com.cysabex.widget.find.ui.fragment.homepage.FindHotFragment;
import com.cysabex.widget.find.ui.view.TabSlidingIndicator;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.member.util.UserTool;

public class FindHomeTestUI extends BaseUI
{

	// 标题
	private String[] titles =
	{ "关注", "热点", "聊吧" };
	// viewpager
	private ViewPager viewPager;
	// 分页指示器
	private TabSlidingIndicator vp_indicator;
	// viewpager的适配器
	private FindFragmentPageAdapter fragmentPageAdapter;
	// 多个fragment
	private BaseFragment[] childFragments;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_container_fragment);
		// Must run before the adapter is attached, because getCount and getItem read
		// childFragments; if it ran later, the pager would see zero pages.
		initFragment();
		vp_indicator = (TabSlidingIndicator) findViewById(R.id.vp_indicator);
		viewPager = (ViewPager) findViewById(R.id.lvp_container);
		fragmentPageAdapter = new FindFragmentPageAdapter(fragmentManager);
		// A limit of 3 is more than the two pages that can sit on either side of the current one,
		// so every page stays attached while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(fragmentPageAdapter);
		// Bound after setAdapter, so the pager already has its pages when the indicator attaches.
		vp_indicator.setViewPager(viewPager);
		setClickListener();
	}

	private void initFragment()
	{
		childFragments = new BaseFragment[3];
		childFragments[0] = new FindHomeFragment();
		childFragments[1] = new FindHotFragment();
		childFragments[2] = new BarJhTopFragment();
	}

	private void setClickListener()
	{
		findViewById(R.id.tv_fatie).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The checks run in order: a logged-out user goes to login, a logged-in but
				// unauthenticated user goes to authentication, and only a user who passes both
				// opens the posting screen.
				if(!UserTool.isLogin())
				{
					ActivityTool.toLoginUi(context);
				}else if(!UserTool.isAuthen()){
					FindTool.toAuthenUI(context);
				}
				else
				{
					Intent intent = new Intent(context, FindFaTieUI.class);
					startActivity(intent);
				}

			}
		});
	}

	class FindFragmentPageAdapter extends FragmentPagerAdapter
	{

		public FindFragmentPageAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			// Positions run from 0 to 2 here; null comes back only if initFragment has not run,
			// and getCount then reports zero pages.
			return childFragments == null ? null : childFragments[position];
		}

		@Override
		public int getCount()
		{
			return childFragments == null ? 0 : childFragments.length;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return titles[position];
		}

	}

}

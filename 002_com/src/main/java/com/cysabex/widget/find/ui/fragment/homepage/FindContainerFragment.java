/*
 * Top-level tabbed container: a ViewPager of five child fragments with a TabSlidingIndicator whose
 * tab labels come from titles. The children are built once in onCreate, while the adapter is
 * rebuilt on the child fragment manager each time the view is created. A CHANE_FIND_FRAGMENT local
 * broadcast switches to the tab named by its "index" extra. The post button leads to login,
 * authentication or the post screen depending on the user's state.
 */
package com.cysabex.widget.find.ui.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindFaTieUI;
import com.cysabex.widget.find.ui.fragment.bar.FindSpecialFragment;
import com.cysabex.widget.find.ui.view.TabSlidingIndicator;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.ui.BasePlatformFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.member.util.UserTool;
import com.baidu.mobstat.StatService;

/**
 * 内容流切换
 */
public class FindContainerFragment extends BasePlatformFragment {
    /**
     * Local broadcast action that selects a tab; the receiver reads the target position from the
     * int extra "index".
     */
    public static final String CHANE_FIND_FRAGMENT="find_container_fragment_change";
	private View viewFragment;
	private BaseFragment[] childFragments;
	private FindFragmentPageAdapter fragmentPageAdapter;
	private TabSlidingIndicator vp_indicator;
	private ViewPager viewPager;
	/**
	 * Indexes must line up with childFragments, since getPageTitle reads titles[position]
	 * directly.
	 */
	private String[] titles = { "首页", "热点","聊吧","名人","专题" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment();
		// Registered in onCreate and unregistered in onDestroy, so tab-switch broadcasts are
		// handled for the whole fragment lifetime.
		registerFragmentBroadcast(new String[]{CHANE_FIND_FRAGMENT});
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		viewFragment = inflater.inflate(R.layout.find_container_fragment, null);
		viewFragment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		vp_indicator = (TabSlidingIndicator)viewFragment.findViewById(R.id.vp_indicator);
		viewPager = (ViewPager) viewFragment.findViewById(R.id.lvp_container);
		fragmentPageAdapter = new FindFragmentPageAdapter(getChildFragmentManager());
		// A limit of 5 covers the four other pages, so all five children stay created once the
		// pager has loaded them.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setAdapter(fragmentPageAdapter);
		vp_indicator.setViewPager(viewPager);
		setClickListener();
		return viewFragment;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		unRegisterFragmentReceiver();
	}

	@Override
	public void onFragmentReceiveLocalBroadcast(Intent intent) {
		super.onFragmentReceiveLocalBroadcast(intent);
		if (intent != null) {
			String action = intent.getAction();
			if (CHANE_FIND_FRAGMENT.equals(action)) {
				// A broadcast without "index" selects the first tab.
				int index=intent.getIntExtra("index", 0);
				viewPager.setCurrentItem(index, true);
			}
		}
	}
	private void setClickListener(){
		viewFragment.findViewById(R.id.tv_fatie).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A logged-out user is sent to the host login screen with request code 1. A
				// logged-in but unauthenticated user is sent to authentication, and that branch
				// returns before the statistics event is recorded.
				if (!UserTool.isLogin()) {
					Intent intent = new Intent();
					intent.putExtra("LOGIN_BET", "2");
					ActivityTool.toHostNativeByUikeyForResult(context, "uikey_user_login", intent, 1);
				} else {
					if(!UserTool.isAuthen()) {
						FindTool.toAuthenUI(getActivity());
						return;
					}
					baseUI.startActivity(new Intent(context, FindFaTieUI.class));
				}
				StatService.onEvent(baseUI, "SQSY_FT", "社区首页—点击发帖");
			}
		});
	}

	class FindFragmentPageAdapter extends FragmentPagerAdapter {
		public FindFragmentPageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns null and a count of 0 when childFragments has not been built.
			return childFragments==null?null:childFragments[position];
		}

		@Override
		public int getCount() {
			return childFragments==null?0:childFragments.length;
		}
		@Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

	}

	private void initFragment() {
		// Order matches titles: home, hot, bar, celebrity, special.
		childFragments=new BaseFragment[5];
		childFragments[0] = new FindHomeFragment();
		childFragments[1] = new FindHotFragment();
		childFragments[2] = new FindBarFragment();
		childFragments[3] = new FindCelebrityFragment();
		childFragments[4] = new FindSpecialFragment();
	}


}

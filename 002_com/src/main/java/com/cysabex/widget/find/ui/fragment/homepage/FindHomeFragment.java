/*
 * Home tab: places an ExFindContentFragment in layout_container under a fixed tag, with a
 * FindHomeTopFragment header wired to it in both directions. A FIND_HOME_REFRESH local broadcast
 * makes the content list refresh.
 */
package com.cysabex.widget.find.ui.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cysabex.widget.find.R;
import com.velteren.common.ui.BaseFragment;
import com.velteren.find.domain.FindParamBean;

/**
 * 首页
 */
public class FindHomeFragment extends BaseFragment {
	/**
	 * Local broadcast action that triggers a home refresh; the action is compared without regard
	 * to case.
	 */
	public static final String FIND_HOME_REFRESH="com.find.home_refresh";
	private String FRAGMENT_TAG = "find_home_tag";
	private View viewFragmemt;
	public ExFindContentFragment findContentFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, so refresh broadcasts are handled
		// across view re-creation.
		registerFragmentBroadcast(new String[]{FIND_HOME_REFRESH});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewFragmemt = inflater.inflate(R.layout.find_homepage, null);
		viewFragmemt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return viewFragmemt;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initFragment();
	}

	private void initFragment() {
		// Reuses a content fragment already attached under FRAGMENT_TAG. Only a new one gets a
		// header and the wiring below.
		findContentFragment = (ExFindContentFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
		if (findContentFragment == null) {
			FindHomeTopFragment  ftf=new FindHomeTopFragment();
			FindParamBean findParamBean = new FindParamBean(0,
					"_state_homepage");
			findContentFragment = new ExFindContentFragment(findParamBean, ftf);
			// The header acts as the list's query callback and also keeps a reference back to the
			// list.
			findContentFragment.queryContentCallBack=ftf;
			ftf.findContentFragment=findContentFragment;
		}
		replaceChildFragment(R.id.layout_container, findContentFragment, FRAGMENT_TAG, false);
	}

	@Override
	public void onFragmentReceiveLocalBroadcast(Intent intent) {
		super.onFragmentReceiveLocalBroadcast(intent);
		if (intent != null) {
			String action = intent.getAction();
			if (FIND_HOME_REFRESH.equalsIgnoreCase(action)) {
				// findContentFragment is set in onActivityCreated, so this call relies on that
				// having run.
				findContentFragment.onRefresh();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unRegisterFragmentReceiver();
	}

}

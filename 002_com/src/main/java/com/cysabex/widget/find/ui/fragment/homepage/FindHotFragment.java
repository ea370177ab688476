package com.cysabex.widget.find.ui.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.ui.fragment.bar.HotPointTopFragment;
import com.velteren.common.ui.BaseFragment;
import com.velteren.find.domain.FindParamBean;

/**
 * 热点 tab of the find page: hot posts (pageType 1) under the hot-topics header.
 */
public class FindHotFragment extends BaseFragment {

	private static final String FRAGMENT_TAG = "_state_hot";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.find_homepage, null);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ExFindContentFragment contentFragment = (ExFindContentFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
		if (contentFragment == null) {
			contentFragment = new ExFindContentFragment(new FindParamBean(1, "_state_hot"), new HotPointTopFragment());
		}
		replaceChildFragment(R.id.layout_container, contentFragment, FRAGMENT_TAG, false);
	}
}

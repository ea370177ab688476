/*
 * Hosts a CelebrityContentFragment in layout_container under a fixed tag, reusing one already
 * registered under that tag. A notice view opens FindWhoFamousUI. Login and logout local
 * broadcasts each make the celebrity list refresh.
 */
package com.cysabex.widget.find.ui.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.ui.activity.homepage.FindWhoFamousUI;
import com.velteren.common.ui.BaseFragment;

/**
 * 发现名人Fragment
 */
public class FindCelebrityFragment extends BaseFragment {
	private String FRAGMENT_TAG = "find_celebrity_tag";
	private View viewFragment, noticeView;
	private CelebrityContentFragment celebrityContentFragment;
	private final String intent_loginsecced = "intent_loginsecced",
			intent_loginout = "intent_loginout";


	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		viewFragment = inflater.inflate(R.layout.find_celebrity_fragment, null);
		noticeView=viewFragment.findViewById(R.id.re_notice);
		// Registered in onCreateView and unregistered in onDestroyView, so there is one
		// registration for each view lifetime.
		registerFragmentBroadcast(new String[]{intent_loginsecced,
				intent_loginout});
		return viewFragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initFragment needs fragmentManager once the activity exists. setClickListener uses
		// noticeView found in onCreateView.
		initFragment();
		setClickListener();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unRegisterFragmentReceiver();
	}

	@Override
	public void onFragmentReceiveLocalBroadcast(Intent intent) {
		super.onFragmentReceiveLocalBroadcast(intent);
		// Only the two login actions trigger a refresh. The child may still be null if a broadcast
		// arrives before onActivityCreated.
		if (intent!=null&&(intent_loginsecced.equals(intent.getAction())||intent_loginout.equals(intent.getAction())))
			if(celebrityContentFragment!=null)
				celebrityContentFragment.onRefresh();
	}
	
	private void  setClickListener(){
		noticeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				baseUI.startActivity(new Intent(context, FindWhoFamousUI.class));
			}
		});
	}

	private void initFragment() {
		// Looking up by tag reuses a child already attached under FRAGMENT_TAG instead of creating
		// a second one.
		celebrityContentFragment = (CelebrityContentFragment) fragmentManager
				.findFragmentByTag(FRAGMENT_TAG);
		if (celebrityContentFragment == null)
			celebrityContentFragment = new CelebrityContentFragment();

		replaceChildFragment(R.id.layout_container,
				celebrityContentFragment, FRAGMENT_TAG, false);

	}

}

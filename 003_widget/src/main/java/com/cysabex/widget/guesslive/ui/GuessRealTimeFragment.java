/*
 * Real-time match list built on GuessScoreFragment; it asks ConnectInterfaceUtil for list type 1
 * with the given match ids, refreshes as soon as its list is set up, turns paging off, and
 * re-enables the title filter after each data change.
 */
package com.cysabex.widget.guesslive.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.guesslive.utils.ConnectInterfaceUtil;

import java.util.ArrayList;

public class GuessRealTimeFragment extends GuessScoreFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public GuessRealTimeFragment() {

	}

	@SuppressLint("ValidFragment")
	public GuessRealTimeFragment(GuessLiveUI ui, Context contexts) {
		getGuessLiveUI(ui, contexts);
	}

	@Override
	public void initSubFragmentState() {
		initTitleFilterListener();
		selectindex = 0;
	}

	/**
	 * The first load starts here; load-more is disabled and the footer is hidden, so the list
	 * shows a single page.
	 */
	@Override
	public void initListView() {
		super.initListView();
		wholeFresh();
		listView.setPullLoadEnable(false);
		listView.mFooterView.show();
		listView.setFootGone();
	}

	@Override
	protected String getUrlString(ArrayList<String> matchids) {
		return ConnectInterfaceUtil.getMatchlistURL(1, PN, PS,
				matchids);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public void onDataChanged() {
		super.onDataChanged();
		// viewRight may be null, so it is checked before being made visible.
		if (titCtrl.viewRight != null) {
			titCtrl.viewRight.setVisibility(View.VISIBLE);
		}

		initTitleFilterListener();
	}

	/**
	 * Left empty, so this list shows no bottom button.
	 */
	@Override
	public void onShowBottomBtn(boolean isShow) {

	}

}

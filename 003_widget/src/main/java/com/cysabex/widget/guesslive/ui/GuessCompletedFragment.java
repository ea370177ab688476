/*
 * Match list for finished games, built on GuessScoreFragment. It requests the match list with type
 * 2 for page PN, sets selectindex to 1, turns off load-more and hides the footer, and attaches the
 * title filter listener again after every data change.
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

public class GuessCompletedFragment extends GuessScoreFragment{
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	public GuessCompletedFragment(){
		
	}
	
    @SuppressLint("ValidFragment")
    public GuessCompletedFragment(GuessLiveUI uis, Context context) {
        // Gives the hosting UI and context to the parent through getGuessLiveUI.
        getGuessLiveUI(uis, context);
    }

	/**
	 * 初始化状态
	 */
	@Override
	public void initSubFragmentState(){
		PN=1;
		selectindex = 1;
	}

	/**
	 * 获取赛事的URL
	 * 
	 * @param matchids 赛事id集合
	 * @return 请求URL
	 */
	@Override
	protected String getUrlString(ArrayList<String> matchids) {
		// The first argument 2 chooses the list variant; PN and PS come from the parent, and
		// matchids is passed on unchanged.
		return ConnectInterfaceUtil.getMatchlistURL(2, PN, PS,
				matchids);
	}
	
	@Override
	public void initListView() {
		super.initListView();
		// Load-more is switched off and the footer is shown and then set gone, so no loading state
		// appears.
		listView.setPullLoadEnable(false);
		listView.mFooterView.show();
		listView.setFootGone();// 已结束因为不用刷新，不会出现，进行的显示状态
	}

	/**
	 * 数据改变的触发事件
	 */
	@Override
	public void onDataChanged() {
		// Set before super.onDataChanged so the parent works with index 1.
		selectindex = 1;
		super.onDataChanged();
		
		initTitleFilterListener();
		
	}

	@Override
	public void onShowBottomBtn(boolean isshow) {
		
	}


	@Override
	public Object[] getSections() {
		return null;
	}

}

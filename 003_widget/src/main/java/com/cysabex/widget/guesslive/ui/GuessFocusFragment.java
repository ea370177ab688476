/*
 * Followed-match list built on GuessScoreFragment. It sets selectindex to 2, requests the focus
 * match list for PN and PS without using matchids, and turns off load-more with its footer hidden.
 */
package com.cysabex.widget.guesslive.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import com.cysabex.widget.guesslive.utils.ConnectInterfaceUtil;

import java.util.ArrayList;

public class GuessFocusFragment extends GuessScoreFragment{
	
	/**
	 * 初始化状态
	 */
	@Override
	public void initSubFragmentState(){
		PN=1;
		selectindex = 2;
	}
	

	public GuessFocusFragment(){

	}
	

    @SuppressLint("ValidFragment")
    public GuessFocusFragment(GuessLiveUI uis, Context context) {
        // Gives the hosting UI and context to the parent through getGuessLiveUI.
        getGuessLiveUI(uis, context);
    }
    
	/**
	 * 初始化
	 */
	@Override
	public void initListView() {
		super.initListView();
		// Load-more is switched off and the footer is shown and then set gone.
		listView.setPullLoadEnable(false);
		listView.mFooterView.show();
		listView.setFootGone();
	}
	/**
	 * 获取赛事的URL
	 * 
	 * @param matchids 赛事id集合
	 * @return 请求URL
	 */
	@Override
	protected String getUrlString(ArrayList<String> matchids) {
		
		// The matchids argument is not used; only the page number and page size go into the URL.
		return ConnectInterfaceUtil.getFocusMatchlistURL(PN, PS);
	}

	/**
	 * 数据改变的触发事件
	 */
	@Override
	public void onDataChanged() {
		// Set before super.onDataChanged so the parent works with index 2.
		selectindex = 2;
		super.onDataChanged();
	}

	@Override
	public void onShowBottomBtn(boolean isshow) {
		
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}

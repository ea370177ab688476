/*
 * Lists the matches the logged-in user follows, reusing MatchListFragment's grouped list. Requests
 * go out only when the user is logged in; otherwise the no-data view is shown at once. Unfollowing
 * removes the match locally without a request, while following reloads the whole list through
 * refresh.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.member.util.UserTool;

import java.util.Iterator;

public class AttentMatchListFragment extends MatchListFragment{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Logged-out users get the placeholder immediately because requestData sends nothing for
		// them.
		if(!UserTool.isLogin())
			showIsHasData(false);
		return view;
	}
	
	@Override
	public void changeMatchFocusStatus(long betId, int focusType, int focus) {
		// A focus value of 0 removes the match locally; any other value reloads from the server.
		if(focus == 0){//减去关注
			deleteAttentMatchFromListById(betId);
		} else {//增加关注
			refresh();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		setUserVisibleHint(false);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void requestData(int pageNo, String startDate, String endDate){
		// Requests 30 matches per page and tags the response with result code 110.
		if(UserTool.isLogin())
			getMatchCenterServer().getAttentMatchList(pageNo, 30, startDate, endDate, 110);
	}
	
	@Override
	protected void onDataLoaded(int returnCode, BaseBean bean){
		super.onDataLoaded(returnCode, bean);
		// The list shows when a "0000" response has at least one group, and also on any non-"0000"
		// result. Only a successful but empty response turns on the no-match hint. For example,
		// result "0000" with 0 groups gives false, and result "9999" gives true.
		showIsHasData("0000".equals(lastResultCode) && mListGroupItems != null && mListGroupItems.size() > 0 || !"0000".equals(lastResultCode));//如果没有请求到关注的比赛则显示无关注比赛选择提示
	}
	
	@Override
	protected boolean isShowNoMatchGroup(){
		return false;
	}
	
	@Override
	protected boolean isShowNoMoreDataTips() {
		return false;
	}
	
	public boolean hasAttentMatch(){
		// Counts groups, not matches. deleteAttentMatchFromListById drops emptied groups, so a
		// nonzero count means at least one match remains after local deletions.
		return mListGroupItems.size() > 0;
	}
	
	public void deleteAttentMatchFromListById(long id){
		// Iterator.remove is used so entries can be removed while iterating without a
		// ConcurrentModificationException. Every child with the id is removed, in any group, and
		// each group left empty is dropped.
		Iterator<GroupItem> groupItemIterator = mListGroupItems.iterator();
		while(groupItemIterator.hasNext()){
			GroupItem groupItem = groupItemIterator.next();
			Iterator<ChildItem> ChildItemItera = groupItem.children.iterator();
			while(ChildItemItera.hasNext()){
				ChildItem childItem = ChildItemItera.next();
				if(childItem.matchItem.betId == id){
					ChildItemItera.remove();
				}
			}
			if(groupItem.children.size() == 0){
				groupItemIterator.remove();
			}
		}
		
		if(adapterExlv != null){
			adapterExlv.setListGroupItems(mListGroupItems);
		}
		
		// Only shows the placeholder when the list becomes empty; it does not hide it again.
		if(mListGroupItems == null || mListGroupItems.size() == 0){
			container_no_data.setVisibility(View.VISIBLE);
		}
	}
	
	/**子项中间文字**/
	@Override
	protected CharSequence getCenterText(ChildItem ci) {
		CharSequence centerTxt;
		// With a match number the text has three parts, otherwise two, each separated by three
		// spaces.
		if(StringTool.isNotNull(ci.matchItem.matchNo)){
			centerTxt = String.format("%s   %s   %s", ci.matchItem.matchNo, ci.matchItem.matchName, MatchUtil.getMatchTime(ci.matchItem));
		} else {
			centerTxt = String.format("%s   %s", ci.matchItem.matchName, MatchUtil.getMatchTime(ci.matchItem));
		}
		return centerTxt;
	}

}

/*
 * Builds a three-tab page: followed teams, followed matches and posted opinions. initData creates
 * the TabItem list in onCreate, and onCreateView inflates the layout and opens tab 1. changeTab
 * records the chosen index, and updateTab then rebinds the tab bar and swaps the content fragment
 * through the child FragmentManager. Events from the followed-match list and tab switches go out
 * through excuteOnEvent. changeTab is ignored until onCreate has built the list, and it needs
 * onCreateView to have set tab_container first.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.widget.OnEventListener;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseMatchCenterFragment {

	private ViewGroup tab_container;
	private List<TabItem> listTabItem;
	/**
	 * Index into listTabItem for the selected tab; the default of 1 opens the followed-matches
	 * tab.
	 */
	private int currentItem = 1;
	
	/**
	 * Only handed to the match list inside initData, so the setter reaches that fragment only if
	 * it is called before onCreate.
	 */
	private Handler attentStatusHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}
	
	/**
	 * Index 1 holds the AttentMatchListFragment because initData adds the tabs in a fixed order.
	 */
	public Fragment getAttentMatchFragment(){
		return listTabItem.get(1).fragment;		
	}
	
	
	public void setAttentStatusHandler(Handler attentStatusHandler) {
		this.attentStatusHandler = attentStatusHandler;
	}



	/**
	 * Tabs are added so that each one's list index equals its id (0, 1, 2);
	 * getAttentMatchFragment, updateAttentList and the default currentItem all rely on these
	 * positions.
	 */
	private void initData(){
		listTabItem = new ArrayList<>();
		listTabItem.add(new TabItem(0, PageType.ATTENT_TEAM, "关注的球队", R.drawable.matchcenter_tab_attent_team, new AttentTeamFragment()));
		AttentMatchListFragment attentMatchListFragment = new AttentMatchListFragment();
		Bundle attentBundle = new Bundle();
		listTabItem.add(new TabItem(1, PageType.ATTENT_MATCH, "关注的比赛", R.drawable.matchcenter_tab_attent_match, attentMatchListFragment));
		attentBundle.putInt("matchType", 3);
		attentMatchListFragment.setAttentStatusHandler(attentStatusHandler);
		attentMatchListFragment.setArguments(attentBundle);
		// Maps the list's DATA_LOADED and TO_ALL_MATCH_LIST events to this fragment's own Event
		// values and drops any other event.
		attentMatchListFragment.setOnEventListener(new OnEventListener() {
			
			@Override
			public void onEvent(Object event, Object data) {
				switch ((MatchListFragment.Event)event){
				case DATA_LOADED:
					excuteOnEvent(Event.ATTENT_MATCH_HAS_DATA, data);
					break;
				case TO_ALL_MATCH_LIST:
					excuteOnEvent(Event.TO_ALL_MATCH_LIST, data);
				}
				
			}
		});
		
		
		listTabItem.add(new TabItem(2, PageType.MY_OPINION, "发表的观点", R.drawable.matchcenter_tab_my_opnion, new OpinionFragment()));
		
	}
	
	
	@Override
	public void reset() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.matchcenter_mine, null);
		tab_container = (ViewGroup) view.findViewById(R.id.tab_container);
		// Builds the tab bar and attaches the followed-matches content as soon as the view exists.
		changeTab(1);
		return view;
	}
	
	private void updateTab(){
		int len = listTabItem.size();
		// The bar is cleared and re-inflated only when the tab count changes; otherwise the
		// existing tab views are reused and only rebound.
		if (tab_container.getChildCount() != len) {
			tab_container.removeAllViews();
		}
		for (int i = 0; i < len; i++) {
			View tab = tab_container.getChildAt(i);
			if (tab == null) {
				tab = (ViewGroup) View.inflate(baseUI.context, R.layout.matchcenter_mine_tab, null);
				// Zero width with weight 1 gives every tab an equal share of the bar.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
				lp.weight = 1;
				tab_container.addView(tab, lp);
			}
			// The click listener reads this index tag back to know which tab to open.
			tab.setTag(Integer.valueOf(i));
			TabItem ti = listTabItem.get(i);
			ImageView iv_tab_icon = (ImageView) tab.findViewById(R.id.iv_tab_icon);
			iv_tab_icon.setImageResource(ti.icon);
			// Only the current tab gets the selected background, so every call repaints all tabs.
			iv_tab_icon.setBackgroundResource(currentItem == i ? ti.icon_bg_select : ti.icon_bg_normal);
			TextView tv_tab_name = (TextView) tab.findViewById(R.id.tv_tab_name);
			tv_tab_name.setText(ti.title);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeTab(((Integer)v.getTag()).intValue());
				}
			});
		}
		// Runs on every rebind, including refresh; commitAllowingStateLoss does not throw if the
		// state was already saved.
		getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, listTabItem.get(currentItem).fragment).commitAllowingStateLoss();
	}
	
	
	
	/**
	 * 切换tab，越界时忽略
	 */
	public void changeTab(int tabItem){
		// Indices below 0 or past the last tab are ignored, as is any call made before initData
		// has run.
		if(tabItem < 0){
			return;
		}
		if(listTabItem == null){
			return;
		}
		if(tabItem >= listTabItem.size()){
			return;
		}
		currentItem = tabItem;
		updateTab();
		// TAB_CHANGE fires even when the same tab is chosen again, for example from refresh.
		excuteOnEvent(Event.TAB_CHANGE, listTabItem.get(currentItem).pageType);
	}
	
	/**
	 * A status of 0 removes that betId from the list locally, and any other status reloads the
	 * whole list from the server.
	 */
	public void updateAttentList(long betId,int oddsId,int status){
		//关注状态改变：取消关注则从列表删除，否则重新获取
		
		AttentMatchListFragment fragment=(AttentMatchListFragment) listTabItem.get(1).fragment;
		
		if (status == 0) {// 取消关注
			fragment.deleteAttentMatchFromListById(betId);
		} else {// 关注
			fragment.refresh();
		}
	}



	@Override
	public Fragment newInstance(Object... params) {
		return new MineFragment();
	}
	
	public void setCurrentPage(int page){
		if(page < 0 || page >= listTabItem.size()){
			return;
		}
		changeTab(page);
	}
	public int getCurrentItem(){
		return currentItem;
	}
	
	
	/**
	 * Returns null instead of throwing if the list is null or currentItem is out of range.
	 */
	public Fragment getCurrentShowFragment(){
		Fragment fragment=null;
		try{
		fragment=listTabItem.get(currentItem).fragment;
		}catch(Exception exp){
			
		}
		return fragment;
	}
	

	
	/**
	 * The five-argument constructor keeps the default normal and selected tab backgrounds.
	 */
	class TabItem{
		int id;
		PageType pageType;
		String title;
		int icon;
		int icon_bg_normal = R.drawable.matchcenter_mine_tab_bg_normal;
		int icon_bg_select = R.drawable.matchcenter_mine_tab_bg_select;
		Fragment fragment;
		public TabItem(int id, PageType pageType, String title, int icon, int icon_bg_normal, int icon_bg_select, Fragment fragment) {
			this.id = id;
			this.pageType = pageType;
			this.title = title;
			this.icon = icon;
			this.icon_bg_normal = icon_bg_normal;
			this.icon_bg_select = icon_bg_select;
			this.fragment = fragment;
		}
		
		public TabItem(int id, PageType pageType, String title, int icon, Fragment fragment) {
			this.id = id;
			this.pageType = pageType;
			this.title = title;
			this.icon = icon;
			this.fragment = fragment;
		}
		
		@Override
		public boolean equals(Object o) {
			TabItem other = (TabItem)o;
			// Two tabs count as equal only when their ids match; the titles and fragments are
			// ignored.
			return this.id == other.id;
		}
		
	}


	public enum Event{
		TAB_CHANGE, ATTENT_MATCH_HAS_DATA,TO_ALL_MATCH_LIST
	}
	public enum PageType{
		ATTENT_TEAM, ATTENT_MATCH, MY_OPINION
	}
	
	/**
	 * Rebinds the same tab, which replaces the content fragment again and fires TAB_CHANGE again.
	 */
	@Override
	public void refresh() {
		changeTab(currentItem);
	}

}

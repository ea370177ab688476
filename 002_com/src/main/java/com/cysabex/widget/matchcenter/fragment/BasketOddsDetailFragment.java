/*
 * Shows three basketball odds pages (European odds, point spread, over/under) in a ViewPager, with
 * a row of tab views that follows the current page. onCreate builds the page list and hands the
 * inherited matchItem to each child fragment. onCreateView wires the back button and title, sets
 * up the pager and its adapter, then calls updateIndicator. updateIndicator labels the tabs from
 * listPageItem and highlights the selected one, and it runs again on each page selection. The
 * pager and the tab row both read listPageItem, so its order decides page index and tab order
 * together.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球赔率详情
 *
 */
public class BasketOddsDetailFragment extends MatchAcceptFragment {
	private View title_bar;
	private ViewGroup indicator;
	private ViewPager vp;
	private FragmentPagerAdapter adapter;
	
	/**
	 * The order of entries fixes both the pager index and the tab label each page gets.
	 */
	private List<BasketOddsDetailFragment.PageItem> listPageItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//篮球指数
		listPageItem = new ArrayList<BasketOddsDetailFragment.PageItem>();
		BasketEuropeOddsFragment europeOddsFragment = new BasketEuropeOddsFragment();
		// matchItem comes from the parent class and is passed in before the children are attached,
		// so each page has its match when it first loads.
		europeOddsFragment.setMatchArg(matchItem);
		listPageItem.add(new PageItem("欧赔",europeOddsFragment));
		
		BasketGivePointOddsFragment basketGivePointOddsFragment = new BasketGivePointOddsFragment();
		basketGivePointOddsFragment.setMatchArg(matchItem);
		listPageItem.add(new PageItem("让分",basketGivePointOddsFragment));
		
		BasketOverunderOddsFragment basketOverunderOddsFragment = new BasketOverunderOddsFragment();
		basketOverunderOddsFragment.setMatchArg(matchItem);
		listPageItem.add(new PageItem("大小分",basketOverunderOddsFragment));

		// On a first creation adapter is still null because onCreateView assigns it later, so this
		// notify only runs when an adapter already exists.
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.matchcenter_odds_detail_bk, null);
		title_bar = view.findViewById(R.id.title_bar);
		
	    title_bar.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baseUI.finish();
			}
		});
	    TextView tv_title = (TextView)title_bar.findViewById(R.id.tv_title);
	    tv_title.setText("赔率");
	    
	    indicator = (ViewGroup)view.findViewById(R.id.indicator);
	    
	    
	    vp = (ViewPager)view.findViewById(R.id.vp);
	    // A limit of 2 keeps all three pages (the current one plus two neighbours) alive, so
	    // switching tabs does not rebuild them.
	    vp.setOffscreenPageLimit(2);
	    vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				updateIndicator();
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {		
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
				for(PageItem pi: listPageItem){//滑动状态变化时将所有页面设为可见
				    pi.getFragment().setUserVisibleHint(true);
				}					
			}
		});
	    
	    // The adapter is stored in the field in the same statement so that onCreate can notify it.
	    vp.setAdapter(adapter  = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public int getCount() {
				return listPageItem.size();
			}
			
			@Override
			public Fragment getItem(int i) {
				return listPageItem.get(i).getFragment();
			}
		});
	    
	    updateIndicator();
		return view;
	}
	
	
	  /**
	   * Only ViewGroup children of indicator count as tabs, and posOffset maps the nth such child
	   * to listPageItem[n]; for children [tab, divider, tab, divider, tab] the tabs get pages 0, 1
	   * and 2. Each call replaces the text, colours and click listener of every tab.
	   */
	  private void updateIndicator(){
	    	int curPos = vp.getCurrentItem();
	    	int posOffset = 0;;
	    	for(int i = 0 ; i < indicator.getChildCount(); i++){
	    		View tab = indicator.getChildAt(i);
	    		if(tab instanceof ViewGroup){
	    			TextView tv_title = (TextView)tab.findViewById(R.id.tv_title);
					// The click listener captures a final copy because posOffset keeps growing
					// during the loop.
					final int tabIndex = posOffset;
					tv_title.setText(listPageItem.get(posOffset).name);
	    			View underLine = tab.findViewById(R.id.v_underline);
	    			if(curPos ==  posOffset){
	    				int color = getResources().getColor(R.color.matchcenter_common_titlebar_bg);
	    				tv_title.setTextColor(color);
	    				underLine.setBackgroundColor(color);
	    			}else{
	    				tv_title.setTextColor(0xff666666);
	    				underLine.setBackgroundColor(Color.TRANSPARENT);
	    			}
	    			tab.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							vp.setCurrentItem(tabIndex);
						}
					});
					posOffset++;
	    		}
	    	}
	    }

	@Override
	public void reset() {
		
	}

	@Override
	public void refresh() {
		
	}
	
	 /**
	  * Pairs the tab label with the fragment shown on that page.
	  */
	 class PageItem{
		String name;
		
		Fragment fragment;
		
		public PageItem(String name,Fragment fragment){
			this.name = name;
			this.fragment = fragment;
		}

		public Fragment getFragment() {
			return fragment;
		}
	}
	

}

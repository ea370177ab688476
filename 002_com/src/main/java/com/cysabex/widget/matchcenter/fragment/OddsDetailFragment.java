/*
 * Hosts a swipeable odds screen of four child pages behind a row of tab views, and each page is a
 * fragment handed the inherited matchItem. onCreate builds the page list. onCreateView wires the
 * back button, the title, the ViewPager and its adapter, and updateIndicator keeps the tab row in
 * step with the pager. The adapter, the indicator and the scroll listener all read the same page
 * list, so its order fixes both the page order and the tab labels.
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

public class OddsDetailFragment extends MatchAcceptFragment {
    private View title_bar;
    private ViewGroup indicator;
    private ViewPager vp;
    private FragmentPagerAdapter adapter;
    /**
     * Page k in this list is shown as pager page k, and the k-th ViewGroup child of indicator is
     * labelled from its name.
     */
    private List<PageItem> listPageItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The label strings given here become the tab texts through updateIndicator.
        listPageItem = new ArrayList<PageItem>();
        EuropeOddsFragment europeOddsFragment = new EuropeOddsFragment();
        europeOddsFragment.setMatchArg(matchItem);
        listPageItem.add(new PageItem("欧赔", europeOddsFragment));
        AsiaOddsFragment asiaOddsFragment = new AsiaOddsFragment();
        asiaOddsFragment.setMatchArg(matchItem);
        listPageItem.add(new PageItem("亚赔", asiaOddsFragment));
        TotalOverunderFragment totalOverunderFragment = new TotalOverunderFragment();
        totalOverunderFragment.setMatchArg(matchItem);
        listPageItem.add(new PageItem("大小盘", totalOverunderFragment));
        BetfairFragment betfairFragment = new BetfairFragment();
        betfairFragment.setMatchArg(matchItem);
        listPageItem.add(new PageItem("必发", betfairFragment));
        // onCreate runs before onCreateView assigns adapter, so on a first creation this is
        // skipped; it only refreshes an adapter that already exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.matchcenter_odds_detail, null);

        title_bar = view.findViewById(R.id.title_bar);
        title_bar.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                baseUI.finish();
            }
        });
        ((TextView) title_bar.findViewById(R.id.tv_title)).setText("赔率");
        indicator = (ViewGroup) view.findViewById(R.id.indicator);
        vp = (ViewPager) view.findViewById(R.id.vp);
        // Keeps one page on each side of the current one, so with four pages at most three are
        // held at once.
        vp.setOffscreenPageLimit(1);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Every scroll-state change, whether dragging, settling or idle, marks each page
                // fragment user-visible, not only the selected one.
                for (PageItem pi : listPageItem) {
                    pi.getFragment().setUserVisibleHint(true);
                }
            }
        });
        // The child fragment manager makes the pages belong to this fragment, and the adapter
        // reads listPageItem directly, so its count and order follow that list.
        vp.setAdapter(adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return listPageItem.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return listPageItem.size();
            }
        });
        // Paints the tabs once for the starting page, because onPageSelected only fires on later
        // page changes.
        updateIndicator();
        return view;
    }

    /**
     * Walks the indicator's children and counts only ViewGroup children as tabs with posOffset, so
     * any other child is skipped without using up a page. Tab k gets the label of page k. When k
     * is the current item it gets the theme color on its text and underline; otherwise it gets
     * grey text and a transparent underline. It also gets a click listener that jumps to page k.
     * Example: current item 2 highlights the third ViewGroup child. The indicator must hold no
     * more ViewGroup children than listPageItem has entries, or get(posOffset) throws.
     */
    private void updateIndicator() {
        int curPos = vp.getCurrentItem();
        int posOffset = 0;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            View tab = indicator.getChildAt(i);
            if (tab instanceof ViewGroup) {
                TextView tv_title = (TextView) tab.findViewById(R.id.tv_title);
                tv_title.setText(listPageItem.get(posOffset).name);
                View underLine = tab.findViewById(R.id.v_underline);
                if (curPos == posOffset) {
                    int color = getResources().getColor(R.color.matchcenter_common_titlebar_bg);
                    tv_title.setTextColor(color);
                    underLine.setBackgroundColor(color);
                } else {
                    tv_title.setTextColor(0xff666666);
                    underLine.setBackgroundColor(Color.TRANSPARENT);
                }
                // Copied into a final local because posOffset keeps changing, and each listener
                // must capture its own tab's index.
                final int tabPosition = posOffset;
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(tabPosition);
                    }
                });
                posOffset++;
            }
        }
    }

    /**
     * Pairs a tab label with the fragment shown for it.
     */
    class PageItem {
        String name;
        Fragment fragment;

        public PageItem(String name, Fragment fragment) {
            this.name = name;
            this.fragment = fragment;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }

    @Override
    public void reset() {
        
    }

    @Override
    public void refresh() {
        
    }
}

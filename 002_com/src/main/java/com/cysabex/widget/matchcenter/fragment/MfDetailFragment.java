/*
 * Hosts a two-page pager for one match under a title bar whose back button finishes baseUI.
 * onCreate restores the match from the arguments if needed and builds the page list, pairing an
 * analysis page and a MfDjsjFragment with the same match. The pager adapter hands out those
 * prebuilt fragments by position. updateIndicator labels and highlights the tabs in the indicator
 * layout from the pager's current item; it runs once after the adapter is set and again on each
 * page change.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.velteren.bet.domain.JjcAgainstBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 魔方详情
 */
public class MfDetailFragment extends BaseMatchCenterFragment {

    private ViewGroup indicator;
    private ViewPager vp;
    private PagerAdapter adapter;

    private List<PageItem> listPageItem;

    private JjcAgainstBean.MatchBean matchBean;

    public MfDetailFragment() {
    }

    /**
     * Keeps the match in the field and in the arguments bundle, so a recreated fragment can
     * restore it in onCreate.
     */
    public MfDetailFragment(JjcAgainstBean.MatchBean matchBean) {
        this.matchBean = matchBean;
        Bundle arguments = new Bundle();
        arguments.putSerializable("matchBean", matchBean);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (matchBean == null && getArguments() != null) {
            matchBean = (JjcAgainstBean.MatchBean) getArguments().getSerializable("matchBean");
        }

        // The pages are built once per fragment creation. The tabs follow the order of this list.
        listPageItem = new ArrayList<>();
        listPageItem.add(new PageItem("情报分析", new MfAnalyFragment(this.matchBean)));
        listPageItem.add(new PageItem("独家视角", new MfDjsjFragment(this.matchBean)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.matchcenter_mf_detail, null);
        View titleBar = view.findViewById(R.id.title_bar);
        titleBar.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseUI.finish();
            }
        });
        TextView tv_title = (TextView) titleBar.findViewById(R.id.tv_title);
        tv_title.setText("魔方情报");

        indicator = (ViewGroup) view.findViewById(R.id.indicator);
        vp = (ViewPager) view.findViewById(R.id.vp_fragment);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // getItem returns the stored instances rather than creating new ones.
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return listPageItem.size();
            }

            @Override
            public Fragment getItem(int position) {
                return listPageItem.get(position).fragment;
            }

        };
        vp.setAdapter(adapter);

        // Called once here so the tabs show the right state before any page change fires.
        updateIndicator();
        return view;
    }

    /**
     * Treats only the ViewGroup children of the indicator as tabs. posOffset counts tabs, so other
     * children are skipped without shifting the mapping: children [tab, view, tab] map to pages 0
     * and 1. The indicator must hold no more ViewGroup children than there are pages, because each
     * tab reads listPageItem at its index.
     */
    private void updateIndicator() {
        final int curPos = vp.getCurrentItem();
        int posOffset = 0;

        for (int i = 0; i < indicator.getChildCount(); i++) {
            View tab = indicator.getChildAt(i);
            if (tab instanceof ViewGroup) {
                TextView tv_title = (TextView) tab.findViewById(R.id.tv_title);
                tv_title.setText(listPageItem.get(posOffset).title);
                View underLine = tab.findViewById(R.id.v_underline);

                // The selected tab gets the title bar colour on its text and underline; the other
                // tabs get fixed colours instead.
                if (curPos == posOffset) {
                    int activeColor = getResources().getColor(R.color.matchcenter_common_titlebar_bg);
                    tv_title.setTextColor(activeColor);
                    underLine.setBackgroundColor(activeColor);
                } else {
                    tv_title.setTextColor(0xFF666666);
                    underLine.setBackgroundColor(0x00000000);
                }

                // Copied to a final local so that each click listener keeps its own tab index.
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

    @Override
    public Fragment newInstance(Object... params) {
        // params are not used.
        return new MfDetailFragment(this.matchBean);
    }

    @Override
    public void reset() {

    }

    @Override
    public void refresh() {

    }

    /**
     * Pairs a tab label with the fragment shown for it.
     */
    class PageItem {
        String title;
        Fragment fragment;

        public PageItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }
}

/*
 * Shows basketball European odds for one bet in a two-page ViewPager: a per-company odds page and
 * a Kelly index page, each with an away-win column and a home-win column. onCreate builds both
 * pages and requests the data. onDataLoaded parses the JSON reply into oddsDetailBean and
 * listOddsItem, then refreshes the pager so that instantiateItem rebuilds each page's rows from
 * that shared state. Each page's analyze button opens a dialog of statistic rows, built by
 * getStatOddsEurope or getStatOddsKelly and turned into rows by initStatListItem. A tab strip
 * follows the pager's current page and switches pages on click.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.BasketMatchOddsEuropeBean;
import com.cysabex.widget.matchcenter.module.OddsDetailBean;
import com.cysabex.widget.matchcenter.ui.BasketOddsChangeDetailUI;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.util.MathUtil;
import com.cysabex.widget.matchcenter.util.ViewUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.UiTool;
import com.velteren.matchcenter.domain.OddsCompany;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球-欧赔
 */
public class BasketEuropeOddsFragment extends OddsFragment {

    /**
     * Pager holding the two pages of listPageItem; its position doubles as the tab index in
     * updatePageTab.
     */
    private ViewPager vp_odds_detail;
    private PagerAdapter pagerAdapter;
    /**
     * Tab strip whose children are TextViews, one per page, matched to listPageItem by index.
     */
    private ViewGroup page_tab;

    /**
     * Parsed reply; stays null until onDataLoaded parses one, and is read for avgEurop in
     * instantiateItem and getStatOddsKelly.
     */
    private BasketMatchOddsEuropeBean oddsDetailBean;
    /**
     * Fixed order: index 0 is the odds page and index 1 the Kelly page; instantiateItem branches
     * on position == 0.
     */
    private List<PageItem> listPageItem;

    /**
     * Maps each loaded item to an OddsCompany in list order; it reads the field directly, so the
     * list must already be set by onDataLoaded.
     */
    @Override
    protected List<OddsCompany> getListOddsCompany() {
        List<OddsCompany> listCompany = new ArrayList<>();
        for (BasketMatchOddsEuropeBean.BKEuropeItem oddsDetailItem : listOddsItem) {
            listCompany.add(new OddsCompany(oddsDetailItem.companyId, oddsDetailItem.companyName));
        }
        return listCompany;
    }

    /**
     * Company rows from the reply's europList, each with away and host initial and current odds as
     * strings, Kelly values and change states.
     */
    private List<BasketMatchOddsEuropeBean.BKEuropeItem> listOddsItem;

    public void setListOddsItem(List<BasketMatchOddsEuropeBean.BKEuropeItem> listOddsItem) {
        this.listOddsItem = listOddsItem;
    }

    public List<BasketMatchOddsEuropeBean.BKEuropeItem> getListOddsItem() {
        return listOddsItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared before adding so that a second onCreate on the same instance does not leave
        // duplicate pages.
        if (listPageItem == null) {
            listPageItem = new ArrayList<>();
        }
        listPageItem.clear();

        listPageItem.add(new PageItem("赔率数据", View.inflate(baseUI.context, R.layout.matchcenter_odds_data_page_odds, null)));
        listPageItem.add(new PageItem("凯利指数", View.inflate(baseUI.context, R.layout.matchcenter_odds_data_page_kl, null)));


        // The reply is handled in onDataLoaded when its returnCode equals RESULT_ODDS_DATA.
        getMatchCenterServer().getBKEuropeOddsDetail(betId, RESULT_ODDS_DATA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.matchcenter_odds_europe_data, null);
        page_tab = (ViewGroup) view.findViewById(R.id.page_tab);
        vp_odds_detail = (ViewPager) view.findViewById(R.id.vp_odds_detail);
        // The adapter is kept in a field so onDataLoaded can notify it once data arrives.
        vp_odds_detail.setAdapter(pagerAdapter = new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The PageItem's view is reused every time this position is instantiated again.
                final PageItem pageItem = listPageItem.get(position);
                // With no data yet the page is added with an empty list; it is filled when a later
                // notify re-instantiates it.
                if (getListOddsItem() != null && getListOddsItem().size() > 0) {
                    ListView lv = (ListView) pageItem.pageView.findViewById(R.id.lv);
                    List<BKListItem> listData = new ArrayList<>();

                    //  一、平均欧赔值
                    int len = listOddsItem.size();

                    double[] winOddsFirst = new double[len];
                    double[] loseOddsFirst = new double[len];
                    double[] winOdds = new double[len];
                    double[] loseOdds = new double[len];
                    for (int n = 0; n < len; n++) {
                        BasketMatchOddsEuropeBean.BKEuropeItem item = listOddsItem.get(n);
                        winOddsFirst[n] = Double.parseDouble(item.hostFirstOdd);
                        loseOddsFirst[n] = Double.parseDouble(item.awayFirstOdd);
                        winOdds[n] = Double.parseDouble(item.hostOdd);
                        loseOdds[n] = Double.parseDouble(item.awayOdd);
                    }

                    // Assumes oddsDetailBean is set whenever the odds list is non-empty. Without
                    // avgEurop the average row is left out.
                    if (position == 0 && oddsDetailBean.avgEurop != null) {
                        // In avgEurop the F fields pair with the initial column and the plain ones
                        // with the current column; BKListItem takes away initial, away current,
                        // host initial, host current, matching the header order set in PageItem.
                        String winAvgFirst =oddsDetailBean.avgEurop.avgFWinOdds;
                        String loseAvgFirst = oddsDetailBean.avgEurop.avgFLoseOdds;
                        String winAvg = oddsDetailBean.avgEurop.avgWinOdds;
                        String loseAvg = oddsDetailBean.avgEurop.avgLoseOdds;
                        // The average row's change states are computed by MatchUtil from the
                        // initial and current strings, while company rows use states sent by the
                        // server.
                        BKListItem avgEuropeOdds = new BKListItem(0,
                                "平均欧赔", "初赔", "即赔", loseAvgFirst, loseAvg, winAvgFirst, winAvg
                                , MatchUtil.getOddsChangeState(loseAvgFirst, loseAvg)
                                , MatchUtil.getOddsChangeState(winAvgFirst, winAvg), true);
                        // Only this average row is marked without change detail; company rows keep
                        // whatever the constructor sets.
                        avgEuropeOdds.hasChangeDetail = false;
                        listData.add(avgEuropeOdds);
                    }
                    for (int i = 0; i < getListOddsItem().size(); i++) {
                        BasketMatchOddsEuropeBean.BKEuropeItem oddsItem = getListOddsItem().get(i);
                        // On the odds page loseState and winState go through Integer.parseInt, so
                        // each must be an integer string.
                        if (position == 0) {
                            listData.add(new BKListItem(oddsItem.companyId, oddsItem.companyName, "初赔", "即赔", oddsItem.awayFirstOdd
                                    , oddsItem.awayOdd, oddsItem.hostFirstOdd, oddsItem.hostOdd, Integer.parseInt(oddsItem.loseState)
                                    , Integer.parseInt(oddsItem.winState), true));
                        } else {
                            // Kelly numbers become strings by concatenation, get state 0 on both
                            // sides, and pass false as the last flag where odds rows pass true.
                            BKListItem kelly = new BKListItem(oddsItem.companyId, oddsItem.companyName,
                                    "初始", "即时", oddsItem.awayFKelly + "", oddsItem.awayKelly + "",
                                    oddsItem.hostFKelly + "", oddsItem.hostKelly + "", 0, 0, false);
                            listData.add(kelly);
                        }
                    }


                    // Both are final so the click listener can capture them; they are computed at
                    // page build time, and fresh values appear only after the page is
                    // re-instantiated.
                    final String title;
                    final List<BKListItem> listStatItem;
                    if (position == 0) {
                        title = "欧赔";
                        listStatItem = initStatListItem("初赔", "即赔", getStatOddsEurope());
                    } else {
                        title = "凯利";
                        listStatItem = initStatListItem("初始", "即时", getStatOddsKelly());
                    }

                    TextView v_analyze = (TextView) pageItem.pageView.findViewById(R.id.tv_analyze);
                    v_analyze.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Translucent dialog without a title bar; a tap anywhere on its root
                            // view cancels it.
                            final Dialog dlg = new Dialog(baseUI.context, android.R.style.Theme_Translucent_NoTitleBar);
                            View dlgView = View.inflate(baseUI.context, R.layout.matchcenter_odds_data_stat, null);
                            TextView tv_analyze = (TextView) dlgView.findViewById(R.id.tv_analyze);
                            tv_analyze.setText(String.format("%s统计分析", title));
                            dlg.setContentView(dlgView);
                            dlgView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.cancel();
                                }
                            });
                            // Stat rows are laid out into container_stat at full width and 60dp
                            // height each.
                            ViewUtil.setupViewByAdapter((ViewGroup) dlgView.findViewById(R.id.container_stat)
                                    , new BKOddsCompanyAdapter(listStatItem) {
                                        @Override
                                        protected CharSequence handleGradient(int state, String txt) {
                                            SpannableString ss = new SpannableString(txt);
                                            int txtColor;
                                            if (state == 1) {
                                                txtColor = BasketEuropeOddsFragment.this.getColor(R.color.matchcenter_odds_txt_color_up);

                                            } else if (state == 2) {
                                                txtColor = BasketEuropeOddsFragment.this.getColor(R.color.matchcenter_odds_txt_color_down);
                                            } else {
                                                txtColor = BasketEuropeOddsFragment.this.getColor(R.color.matchcenter_odds_txt_color_normal);
                                            }
                                            ss.setSpan(new ForegroundColorSpan(txtColor), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            return ss;
                                        }
                                    }, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiTool.dpToPx(baseUI.context, 60)));
                            dlg.show();
                        }
                    });

                    // Stored on the PageItem so onDataLoaded can refresh this list later.
                    pageItem.adapterLv = initBKListViewAdapter(lv, listData);
                }

                // A view that still has a parent cannot be added again (addView throws
                // IllegalStateException), and pageView is reused, so it is detached first.
                if (pageItem.pageView.getParent() != null) {
                    ((ViewGroup) pageItem.pageView.getParent()).removeView(pageItem.pageView);
                }
                container.addView(pageItem.pageView);

                return pageItem.pageView;
            }

            // POSITION_NONE makes each notifyDataSetChanged destroy and re-instantiate every page,
            // which is how new data reaches the rows.
            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }

            @Override
            public int getCount() {
                // Always two pages, fixed in onCreate.
                return listPageItem.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // The page view itself is the key object returned by instantiateItem.
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; the PageItem keeps it for the next instantiateItem.
                container.removeView((View) object);
            }
        });

        // Only onPageSelected is used, to restyle the tabs.
        vp_odds_detail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updatePageTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Styles the tabs for the first page, since that page gets no selection event.
        updatePageTab();

        return view;
    }

    @Override
    protected void onDataLoaded(int returnCode, BaseBean bean) {
        super.onDataLoaded(returnCode, bean);

        // Other return codes are left to the base class call above.
        if (RESULT_ODDS_DATA == returnCode) {
            try {
                Log.i("odds result", bean.getRespMesg());
                // Any exception in this block, including a parse failure, ends in a stack trace
                // and a toast saying the server data is abnormal.
                oddsDetailBean = JSONObject.parseObject(bean.getRespMesg(), BasketMatchOddsEuropeBean.class);
                setListOddsItem(oddsDetailBean.europList);
                // Null when the view is not created yet; in that case onCreateView builds pages
                // straight from the loaded data.
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }

                // Refreshes list adapters of pages that were already built.
                for (int i = 0; i < listPageItem.size(); i++) {
                    PageItem pi = listPageItem.get(i);
                    if (pi.adapterLv != null) {
                        pi.adapterLv.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                UiTool.DisplayToast(baseUI.context, "服务器数据异常");
            }
        }
    }

    /**
     * Gives each tab its page name and colors: white text on the selected background for the
     * current page, 0xff666666 text on the normal background otherwise. It reads
     * listPageItem.get(i), so the strip must not have more children than there are pages.
     */
    private void updatePageTab() {
        int currentItem = vp_odds_detail.getCurrentItem();
        for (int i = 0; i < page_tab.getChildCount(); i++) {
            TextView tab = (TextView) page_tab.getChildAt(i);
            int txtColor;
            int bgId;
            String tabName = listPageItem.get(i).pageName;
            if (currentItem == i) {
                txtColor = 0xffffffff;
                bgId = R.drawable.matchcenter_odds_europe_tab_sel;
            } else {
                txtColor = 0xff666666;
                bgId = R.drawable.matchcenter_odds_europe_tab_normal;
            }
            tab.setText(tabName);
            tab.setTextColor(txtColor);
            tab.setBackgroundResource(bgId);
            // The tab's index is read back in its click listener to scroll smoothly to that page.
            tab.setTag(i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp_odds_detail.setCurrentItem((Integer) v.getTag(), true);
                }
            });
        }
    }

    /**
     * Holds one page's title, its reusable view and the list adapter built for it.
     */
    class PageItem {
        String pageName;
        View pageView;
        BaseAdapter adapterLv;
        List<OddsDetailBean.OddsDetailItem> listOddsItem = new ArrayList<>();

        public PageItem(String pageName, View pageView) {
            this.pageName = pageName;
            this.pageView = pageView;
            // Hides the middle header column and labels the left one away win (客胜) and the right
            // one home win (主胜), matching BKListItem's away-then-host value order.
            pageView.findViewById(R.id.tv_title_1).setVisibility(View.GONE);
            ((TextView) pageView.findViewById(R.id.tv_title_0)).setText("客胜");
            ((TextView) pageView.findViewById(R.id.tv_title_2)).setText("主胜");
        }
    }

    /**
     * Builds four series into rows 0 to 3: away initial, away current, host initial, host current.
     * initStatListItem reads column 0 as the average, 1 as the highest and 2 as the lowest, so
     * statValues[1][2] is shown as the lowest away current odd.
     */
    public String[][] getStatOddsEurope() {

        List<String> listFirstWinOdds = new ArrayList<>();
        List<String> listFirstLoseOdds = new ArrayList<>();
        List<String> listWinOdds = new ArrayList<>();
        List<String> listLoseOdds = new ArrayList<>();
        List<List<String>> allOddsData = new ArrayList<>();
        // The add order fixes the row indices that initStatListItem and the discrete fill in
        // getStatOddsKelly depend on.
        allOddsData.add(listFirstWinOdds);
        allOddsData.add(listWinOdds);

        allOddsData.add(listFirstLoseOdds);
        allOddsData.add(listLoseOdds);
        for (BasketMatchOddsEuropeBean.BKEuropeItem item : listOddsItem) {
            listFirstWinOdds.add(item.awayFirstOdd);
            listFirstLoseOdds.add(item.hostFirstOdd);
            listWinOdds.add(item.awayOdd);
            listLoseOdds.add(item.hostOdd);
        }
        return MathUtil.getStatDataStr(allOddsData);
    }

    /**
     * Same four-row layout as getStatOddsEurope, but built from the Kelly values.
     */
    public String[][] getStatOddsKelly() {

        List<String> listFirstWin = new ArrayList<>();
        List<String> listFirstLose = new ArrayList<>();
        List<String> listWin = new ArrayList<>();
        List<String> listLose = new ArrayList<>();

        List<BasketMatchOddsEuropeBean.BKEuropeItem> listOddsItem = getListOddsItem();
        for (BasketMatchOddsEuropeBean.BKEuropeItem item : listOddsItem) {
            listFirstWin.add(item.awayFKelly + "");
            listFirstLose.add(item.hostFKelly + "");
            listWin.add(item.awayKelly + "");
            listLose.add(item.hostKelly + "");
        }
        List<List<String>> allOddsData = new ArrayList<>();
        allOddsData.add(listFirstWin);
        allOddsData.add(listWin);
        allOddsData.add(listFirstLose);
        allOddsData.add(listLose);
        String[][] statValues = MathUtil.getStatDataStr(allOddsData);
        String[][] ss;
        // When avgEurop exists, each row is widened to four columns and column 3 takes the
        // server's discrete values; the lose fields go with the away rows 0 and 1, as in the
        // average row. The result needs at least four rows and three columns.
        if (oddsDetailBean != null && oddsDetailBean.avgEurop != null) {
            ss = new String[statValues.length][4];
            for (int i = 0; i < ss.length; i++) {
                // Only average, highest and lowest are copied; column 3 is filled from the server
                // below.
                for (int j = 0; j < 3; j++) {
                    ss[i][j] = statValues[i][j];
                }
            }
            ss[0][3] = oddsDetailBean.avgEurop.fLoseDiscrete;
            ss[1][3] = oddsDetailBean.avgEurop.loseDiscrete;
            ss[2][3] = oddsDetailBean.avgEurop.fWinDiscrete;
            ss[3][3] = oddsDetailBean.avgEurop.winDiscrete;
        } else {
            // Without avgEurop the array is returned as built, so a discrete row appears only if
            // MathUtil already returned four columns.
            ss = statValues;
        }
        return ss;
    }


    @Override
    protected boolean isShowOddsChangeBtn() {
        return true;
    }

    /**
     * Builds one dialog row per statistic, with ids 0 to 3. Each row pairs away initial and
     * current (rows 0 and 1) and host initial and current (rows 2 and 3), and its states come from
     * MatchUtil comparing initial to current; the highest row, for example, uses statValues[0][1]
     * and statValues[1][1] for the away side.
     */
    private List<BKListItem> initStatListItem(String firstTitle, String title, String[][] statValues) {
        List<BKListItem> listStatItem = new ArrayList<>();
        listStatItem.add(new BKListItem(0, "平均值", firstTitle, title, statValues[0][0], statValues[1][0]
                , statValues[2][0], statValues[3][0],
                MatchUtil.getOddsChangeState(statValues[0][0], statValues[1][0]),
                MatchUtil.getOddsChangeState(statValues[2][0], statValues[3][0]), false));
        listStatItem.add(new BKListItem(1, "最高值", firstTitle, title, statValues[0][1], statValues[1][1]
                , statValues[2][1], statValues[3][1],
                MatchUtil.getOddsChangeState(statValues[0][1], statValues[1][1]),
                MatchUtil.getOddsChangeState(statValues[2][1], statValues[3][1]), false));
        listStatItem.add(new BKListItem(2, "最低值", firstTitle, title, statValues[0][2], statValues[1][2]
                , statValues[2][2], statValues[3][2],
                MatchUtil.getOddsChangeState(statValues[0][2], statValues[1][2]),
                MatchUtil.getOddsChangeState(statValues[2][2], statValues[3][2]), false));
        // The discrete (离散值) row is added only when rows have a fourth column, as getStatOddsKelly
        // gives when avgEurop is present.
        if (statValues[0].length >= 4) {
            listStatItem.add(new BKListItem(3, "离散值", firstTitle, title, statValues[0][3], statValues[1][3]
                    , statValues[2][3], statValues[3][3],
                    MatchUtil.getOddsChangeState(statValues[0][3], statValues[1][3]),
                    MatchUtil.getOddsChangeState(statValues[2][3], statValues[3][3]), false));
        }

        return listStatItem;
    }

    /**
     * Supplies the base class with the activity class that shows one company's odds changes.
     */
    @Override
    protected Class getChangeDetailUIClass() {
        return BasketOddsChangeDetailUI.class;
    }

    @Override
    protected int getChangeDetailFlag() {
        return 5;
    }
}

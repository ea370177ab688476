/*
 * Shows one match's European odds in a two-page pager: the first page lists each company's opening
 * and current win/draw/lose odds, and the second lists its Kelly values. onCreate builds both
 * pages and requests the odds detail. onDataLoaded parses the reply into oddsDetailBean and
 * listOddsItem and forces the pager to rebuild, so instantiateItem fills each page's list from
 * that shared state. Each page also has an analysis button that opens a dialog of summary rows,
 * built by initStatListItem from getStatOddsEurope or getStatOddsKelly. The tab strip above the
 * pager is restyled by updatePageTab whenever the selected page changes.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.OddsDetailBean;
import com.cysabex.widget.matchcenter.ui.EuropeOddsChangeDetailUI;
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
 * 欧赔数据
 */
public class EuropeOddsFragment extends OddsFragment {
    /**
     * Pages in pager order. instantiateItem treats position 0 as the odds page and any other
     * position as the Kelly page, so the order of the two adds in onCreate must match.
     */
    private List<PageItem> listPageItem;
    private ViewPager vp_odds_detail;
    private PagerAdapter pagerAdapter;
    /**
     * The whole parsed reply, kept for its oddsStat block; it stays null until the first
     * successful onDataLoaded.
     */
    private OddsDetailBean oddsDetailBean;

    /**
     * Maps each company entry to an OddsCompany built from its id and name, keeping list order.
     */
    @Override
    protected List<OddsCompany> getListOddsCompany() {
        List<OddsCompany> listCompany = new ArrayList<>();
        for (OddsDetailBean.OddsDetailItem oddsDetailItem : listOddsItem) {
            listCompany.add(new OddsCompany(oddsDetailItem.companyId, oddsDetailItem.companyName));
        }
        return listCompany;
    }

    /**
     * Company entries taken from the reply's europOdds list. It is null until data arrives, and
     * the pages, the company list and both statistics builders all read from it.
     */
    private List<OddsDetailBean.OddsDetailItem> listOddsItem;

    public void setListOddsItem(List<OddsDetailBean.OddsDetailItem> listOddsItem) {
        this.listOddsItem = listOddsItem;
    }

    public List<OddsDetailBean.OddsDetailItem> getListOddsItem() {
        return listOddsItem;
    }

    /**
     * One pager page: its tab label, a view inflated once and reused each time the pager
     * instantiates the page, and the list adapter created for it, which onDataLoaded refreshes.
     */
    class PageItem {
        public PageItem(String pageName, View pageView) {
            this.pageName = pageName;
            this.pageView = pageView;
        }

        String pageName;
        View pageView;
        List<OddsDetailBean.OddsDetailItem> listOddsItem = new ArrayList<>();
        BaseAdapter adapterLv;
    }

    /**
     * The list is cleared before adding, so a repeated onCreate on the same instance yields two
     * pages rather than four. The request goes out before any view exists, which is why
     * onDataLoaded checks pagerAdapter for null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listPageItem == null) {
            listPageItem = new ArrayList<>();
        }
        listPageItem.clear();
        // Page views are inflated against baseUI.context with no parent; the pager attaches them
        // later in instantiateItem.
        listPageItem.add(new PageItem("赔率数据", View.inflate(baseUI.context, R.layout.matchcenter_odds_data_page_odds, null)));
        listPageItem.add(new PageItem("凯利指数", View.inflate(baseUI.context, R.layout.matchcenter_odds_data_page_kl, null)));
        // The reply comes back through onDataLoaded, matched by RESULT_ODDS_DATA as its return
        // code.
        getMatchCenterServer().getOddsDetail(betId, RESULT_ODDS_DATA);
    }

    /**
     * Container whose child TextViews act as tabs; child i is labelled from listPageItem.get(i).
     */
    private ViewGroup page_tab;

    /**
     * Builds the pager and tab strip. The adapter is stored in pagerAdapter so that onDataLoaded
     * can rebuild the pages when the reply arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.matchcenter_odds_europe_data, null);
        page_tab = (ViewGroup) view.findViewById(R.id.page_tab);
        vp_odds_detail = (ViewPager) view.findViewById(R.id.vp_odds_detail);
        vp_odds_detail.setAdapter(pagerAdapter = new PagerAdapter() {
            // Only detaches the view; the view stays in its PageItem and is added back on the next
            // instantiateItem.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every
            // page, so the lists are rebuilt from newly loaded data instead of keeping their
            // earlier state.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public int getCount() {
                return listPageItem.size();
            }

            // The key returned by instantiateItem is the page view itself, so an identity
            // comparison is enough.
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Before data arrives, while the list is null or empty, only the bare page view is
            // attached. Once data is loaded, the page's list gets an average row when oddsStat
            // exists, one row per company and the analysis dialog. Example: with two companies and
            // oddsStat present, each page's list has three rows.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PageItem pageItem = listPageItem.get(position);
                if (getListOddsItem() != null && getListOddsItem().size() > 0) {
                    ListView lv = (ListView) pageItem.pageView.findViewById(R.id.lv);
                    List<ListItem> listData = new ArrayList<>();
                    int len = listOddsItem.size();
                    double[] winOddsFirst = new double[len], drawOddsFirst = new double[len], loseOddsFirst = new double[len];
                    double[] winOdds = new double[len], drawOdds = new double[len], loseOdds = new double[len];
                    for (int n = 0; n < len; n++) {
                        OddsDetailBean.OddsDetailItem item = listOddsItem.get(n);
                        winOddsFirst[n] = Double.parseDouble(item.firstWinOdds);
                        drawOddsFirst[n] = Double.parseDouble(item.firstDrowOdds);
                        loseOddsFirst[n] = Double.parseDouble(item.firstLoseOdds);
                        winOdds[n] = Double.parseDouble(item.winOdds);
                        drawOdds[n] = Double.parseDouble(item.drowOdds);
                        loseOdds[n] = Double.parseDouble(item.loseOdds);
                    }
                    // The average row comes from the server's oddsStat, not from the per-company
                    // values, so oddsDetailBean must be loaded whenever the list is non-empty.
                    // Without oddsStat the row is left out.
                    if (oddsDetailBean.oddsStat != null) {
                        String winAvgFirst = oddsDetailBean.oddsStat.avgFWinOdds;
                        String drawAvgFirst = oddsDetailBean.oddsStat.avgFDrowOdds;
                        String loseAvgFirst = oddsDetailBean.oddsStat.avgFLoseOdds;
                        String winAvg = oddsDetailBean.oddsStat.avgWinOdds;
                        String drawAvg = oddsDetailBean.oddsStat.avgDrowOdds;
                        String loseAvg = oddsDetailBean.oddsStat.avgLoseOdds;

                        // The average row uses id 0 and gets its change states by comparing each
                        // initial average with its current one. It has no change detail and is
                        // placed first on both pages.
                        ListItem avgEuropeOdds = new ListItem(0,
                                "平均欧赔", "初赔", "即赔", winAvgFirst, drawAvgFirst, loseAvgFirst,
                                winAvg, drawAvg, loseAvg, MatchUtil.getOddsChangeState(winAvgFirst, winAvg), MatchUtil
                                .getOddsChangeState(drawAvgFirst, drawAvg), MatchUtil.getOddsChangeState(loseAvgFirst, loseAvg));
                        avgEuropeOdds.hasChangeDetail = false;
                        listData.add(avgEuropeOdds);
                    }
                    // Rows on position 0 carry the server's per-company change states. Kelly rows
                    // get state 0 for every cell and no change detail.
                    for (int i = 0; i < getListOddsItem().size(); i++) {
                        OddsDetailBean.OddsDetailItem oddsItem = getListOddsItem().get(i);

                        if (position == 0) {// 欧赔Odds
                            listData.add(new ListItem(oddsItem.companyId,
                                    oddsItem.companyName, "初赔", "即赔", oddsItem.firstWinOdds, oddsItem.firstDrowOdds,
                                    oddsItem.firstLoseOdds,
                                    oddsItem.winOdds, oddsItem.drowOdds, oddsItem.loseOdds
                                    , oddsItem.winState, oddsItem.drowState, oddsItem.loseState));
                        } else {// 凯利Odds
                            ListItem klItem = new ListItem(oddsItem.companyId,
                                    oddsItem.companyName, "初始", "即时", oddsItem.firstWinKelly, oddsItem.firstDrowKelly,
                                    oddsItem.firstLoseKelly,
                                    oddsItem.winKelly, oddsItem.drowKelly, oddsItem.loseKelly,
                                    0, 0, 0);
                            klItem.hasChangeDetail = false;
                            listData.add(klItem);
                        }
                    }
                    // Summary rows for the dialog are computed here from the current data, so the
                    // dialog shows the values as of this instantiation until the page is rebuilt.
                    String title;
                    List<ListItem> listStatItem;
                    if (position == 0) {
                        title = "欧赔";
                        listStatItem = initStatListItem("初赔", "即赔", getStatOddsEurope());
                    } else {
                        title = "凯利";
                        listStatItem = initStatListItem("初始", "即时", getStatOddsKelly());
                    }
                    final String titleFinal = title;
                    View v_analyze = (TextView) pageItem.pageView.findViewById(R.id.tv_analyze);
                    final List<ListItem> listStatItemFinal = listStatItem;

                    // Each tap creates a new full-screen translucent dialog, and tapping anywhere
                    // on its root view cancels it.
                    v_analyze.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog dlg = new Dialog(baseUI.context, android.R.style.Theme_Translucent_NoTitleBar);
                            final View dlgView = View.inflate(baseUI.context, R.layout.matchcenter_odds_data_stat, null);
                            TextView tv_analyze = (TextView) dlgView.findViewById(R.id.tv_analyze);
                            tv_analyze.setText(String.format("%s统计分析", titleFinal));
                            dlg.setContentView(dlgView);
                            dlgView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.cancel();
                                }
                            });
                            ViewUtil.setupViewByAdapter((ViewGroup) dlgView.findViewById(R.id.container_stat), new OddsCompanyAdapter(listStatItemFinal) {
                                // Colours the whole text by change state: 1 uses the up colour, 2
                                // the down colour, and any other value the normal colour.
                                @Override
                                protected CharSequence handleGradient(int state, String txt) {
                                    SpannableString spannable = new SpannableString(txt);
                                    int txtColor;
                                    if (state == 1) {
                                        txtColor = EuropeOddsFragment.this.getColor(R.color.matchcenter_odds_txt_color_up);
                                    } else if (state == 2) {
                                        txtColor = EuropeOddsFragment.this.getColor(R.color.matchcenter_odds_txt_color_down);
                                    } else {
                                        txtColor = EuropeOddsFragment.this.getColor(R.color.matchcenter_odds_txt_color_normal);
                                    }
                                    spannable.setSpan(new ForegroundColorSpan(txtColor), 0, spannable.length(), Spannable
                                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                                    return spannable;
                                }
                            }, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiTool.dpToPx
                                    (baseUI.context, 60)));
                            dlg.show();
                        }
                    });
                    // The adapter is kept in the PageItem so that onDataLoaded can notify it
                    // later.
                    pageItem.adapterLv = initListViewAdapter(lv, listData);
                }
                // The reused page view may still be attached to a parent from an earlier
                // instantiation. ViewGroup.addView throws if the child already has a parent, so
                // the view is detached first.
                if (pageItem.pageView.getParent() != null) {
                    ((ViewGroup) pageItem.pageView.getParent()).removeView(pageItem.pageView);
                }
                container.addView(pageItem.pageView);
                return pageItem.pageView;
            }
        });
        // Only selection matters here: each newly selected page restyles the tabs.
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
        // Styles the tabs once for the initial page, since no selection event fires for it.
        updatePageTab();
        return view;
    }

    /**
     * Replaces oddsDetailBean and listOddsItem, rebuilds the pager pages and refreshes any list
     * adapters that already exist. Any exception thrown in this block, such as a parse failure, is
     * printed and shown to the user as a server data error toast. Other return codes are handled
     * only by the base class.
     */
    @Override
    protected void onDataLoaded(int returnCode, BaseBean bean) {
        super.onDataLoaded(returnCode, bean);
        if (RESULT_ODDS_DATA == returnCode) {
            try {
                oddsDetailBean = JSONObject.parseObject(bean.getRespMesg(), OddsDetailBean.class);
                setListOddsItem(oddsDetailBean.europOdds);
                // This is null when the reply arrives before onCreateView has run; the pages then
                // pick up the data on their first instantiation.
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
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
     * Restyles every tab: the tab at the pager's current position gets white text and the selected
     * background, and the others get grey text and the normal background. Each tab stores its
     * index as a tag, so a tap scrolls smoothly to that page. Listeners are reassigned on every
     * call. listPageItem must have at least as many entries as page_tab has children.
     */
    private void updatePageTab() {
        int currentItem = vp_odds_detail.getCurrentItem();
        for (int i = 0; i < page_tab.getChildCount(); i++) {
            TextView tab = (TextView) page_tab.getChildAt(i);
            String tabName = listPageItem.get(i).pageName;
            int txtColor;
            int bgId;
            if (currentItem == i) {
                txtColor = 0xFFffffff;
                bgId = R.drawable.matchcenter_odds_europe_tab_sel;
            } else {
                txtColor = 0xFF666666;
                bgId = R.drawable.matchcenter_odds_europe_tab_normal;
            }
            tab.setText(tabName);
            tab.setTextColor(txtColor);
            tab.setBackgroundResource(bgId);
            tab.setTag(i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp_odds_detail.setCurrentItem((int) v.getTag(), true);
                }
            });
        }
    }

    //======================统计分析=====================

    /**
     * 欧赔统计数据
     */
    public String[][] getStatOddsEurope() {
        // 6列（2个价格 x 3个位置）
        List<String> listFirstWinOdds = new ArrayList<>();
        // There is one list per price and outcome, each filled with one value per company in
        // listOddsItem order.
        List<String> listFirstDrawOdds = new ArrayList<>();
        List<String> listFirstLoseOdds = new ArrayList<>();
        List<String> listWinOdds = new ArrayList<>();
        List<String> listDrawOdds = new ArrayList<>();
        List<String> listLoseOdds = new ArrayList<>();
        // Lists are added in the order first win, current win, first draw, current draw, first
        // lose, current lose. initStatListItem relies on this pairing and reads rows 0/1, 2/3 and
        // 4/5 as the initial and current values for win, draw and lose.
        List<List<String>> allOddsData = new ArrayList<>();
        allOddsData.add(listFirstWinOdds);
        allOddsData.add(listWinOdds);

        allOddsData.add(listFirstDrawOdds);
        allOddsData.add(listDrawOdds);

        allOddsData.add(listFirstLoseOdds);
        allOddsData.add(listLoseOdds);

        for (OddsDetailBean.OddsDetailItem item : listOddsItem) {
            listFirstWinOdds.add(item.firstWinOdds);
            listFirstDrawOdds.add(item.firstDrowOdds);
            listFirstLoseOdds.add(item.firstLoseOdds);

            listWinOdds.add(item.winOdds);
            listDrawOdds.add(item.drowOdds);
            listLoseOdds.add(item.loseOdds);
        }
        // The result goes to initStatListItem, which reads column 0 as the average, 1 as the
        // highest, 2 as the lowest and 3, when present, as the discrete value.
        return MathUtil.getStatDataStr(allOddsData);
    }

    /**
     * 凯利统计数据，有统计信息时加入第4列的离散值
     */
    public String[][] getStatOddsKelly() {
        // Uses the same six-list layout and row order as getStatOddsEurope, but takes the Kelly
        // fields and reads the entries through getListOddsItem.
        List<String> listFirstWin = new ArrayList<>();
        List<String> listFirstDraw = new ArrayList<>();
        List<String> listFirstLose = new ArrayList<>();
        List<String> listWin = new ArrayList<>();
        List<String> listDraw = new ArrayList<>();
        List<String> listLose = new ArrayList<>();
        List<OddsDetailBean.OddsDetailItem> listOddsItem = getListOddsItem();
        for (OddsDetailBean.OddsDetailItem item : listOddsItem) {
            listFirstWin.add(item.firstWinKelly);
            listFirstDraw.add(item.firstDrowKelly);
            listFirstLose.add(item.firstLoseKelly);
            listWin.add(item.winKelly);
            listDraw.add(item.drowKelly);
            listLose.add(item.loseKelly);
        }
        List<List<String>> allOddsData = new ArrayList<>();
        allOddsData.add(listFirstWin);
        allOddsData.add(listWin);

        allOddsData.add(listFirstDraw);
        allOddsData.add(listDraw);

        allOddsData.add(listFirstLose);
        allOddsData.add(listLose);
        String[][] statValues = MathUtil.getStatDataStr(allOddsData);
        logI(String.format("oddsDetailBean=%s, oddsDetailBean.oddsStat=%s", oddsDetailBean, oddsDetailBean.oddsStat));
        // When oddsStat is present, a four-column copy is made: columns 0 to 2 are copied for
        // every row, and column 3 is filled from the server's discrete values, so initStatListItem
        // adds a fourth row. Rows 0 to 5 are written directly, following the six lists in
        // allOddsData. Without oddsStat the computed array is returned unchanged.
        if (oddsDetailBean != null && oddsDetailBean.oddsStat != null) {
            String[][] finalValues = new String[statValues.length][4];
            int maxX = 3;
            for (int i = 0; i < finalValues.length; i++) {
                for (int j = 0; j < maxX; j++) {
                    finalValues[i][j] = statValues[i][j];
                }
            }
            finalValues[0][3] = oddsDetailBean.oddsStat.fWinDiscrete;
            finalValues[1][3] = oddsDetailBean.oddsStat.winDiscrete;
            finalValues[2][3] = oddsDetailBean.oddsStat.fDrowDiscrete;
            finalValues[3][3] = oddsDetailBean.oddsStat.drowDiscrete;
            finalValues[4][3] = oddsDetailBean.oddsStat.fLoseDiscrete;
            finalValues[5][3] = oddsDetailBean.oddsStat.loseDiscrete;
            return finalValues;
        }
        return statValues;
    }

    /**
     * Returns true here, so the base class's odds-change button option is on for this fragment.
     */
    @Override
    protected boolean isShowOddsChangeBtn() {
        return true;
    }

    /**
     * Builds the dialog rows: average, highest and lowest from columns 0, 1 and 2, plus a discrete
     * row from column 3 only when row 0 has at least four columns. Each row takes the initial win,
     * draw and lose values from rows 0, 2 and 4, and the current ones from rows 1, 3 and 5 of the
     * same column. Example: the highest row's draw cell shows statValues[2][1] as initial and
     * statValues[3][1] as current, and its change state comes from that pair.
     */
    private List initStatListItem(String firstTitle, String title, String[][] statValues) {
        List<ListItem> listStatItem = new ArrayList<>();
        listStatItem.add(new ListItem(0, "平均值", firstTitle, title, statValues[0][0], statValues[2][0], statValues[4][0],
                statValues[1][0], statValues[3][0], statValues[5][0],
                MatchUtil.getOddsChangeState(statValues[0][0], statValues[1][0]),
                MatchUtil.getOddsChangeState(statValues[2][0], statValues[3][0]),
                MatchUtil.getOddsChangeState(statValues[4][0], statValues[5][0]), false));
        listStatItem.add(new ListItem(1, "最高值", firstTitle, title, statValues[0][1], statValues[2][1], statValues[4][1],
                statValues[1][1], statValues[3][1], statValues[5][1],
                MatchUtil.getOddsChangeState(statValues[0][1], statValues[1][1]),
                MatchUtil.getOddsChangeState(statValues[2][1], statValues[3][1]),
                MatchUtil.getOddsChangeState(statValues[4][1], statValues[5][1]), false));
        listStatItem.add(new ListItem(2, "最低值", firstTitle, title, statValues[0][2], statValues[2][2], statValues[4][2],
                statValues[1][2], statValues[3][2], statValues[5][2],
                MatchUtil.getOddsChangeState(statValues[0][2], statValues[1][2]),
                MatchUtil.getOddsChangeState(statValues[2][2], statValues[3][2]),
                MatchUtil.getOddsChangeState(statValues[4][2], statValues[5][2]), false));
        if (statValues[0].length >= 4) {
            // 有第4列的“离散值”
            listStatItem.add(new ListItem(3, "离散值", firstTitle, title, statValues[0][3], statValues[2][3],
                    statValues[4][3],
                    statValues[1][3], statValues[3][3], statValues[5][3],
                    MatchUtil.getOddsChangeState(statValues[0][3], statValues[1][3]),
                    MatchUtil.getOddsChangeState(statValues[2][3], statValues[3][3]),
                    MatchUtil.getOddsChangeState(statValues[4][3], statValues[5][3]), false));
        }
        return listStatItem;
    }

    /**
     * Supplies EuropeOddsChangeDetailUI as the change-detail screen class for this fragment.
     */
    @Override
    protected Class getChangeDetailUIClass() {
        return EuropeOddsChangeDetailUI.class;
    }

    /**
     * Returns -1 as this fragment's change-detail flag; how the value is used is up to the base
     * class.
     */
    @Override
    protected int getChangeDetailFlag() {
        return -1;
    }
}

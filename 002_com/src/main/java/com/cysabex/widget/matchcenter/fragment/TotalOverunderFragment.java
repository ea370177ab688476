/*
 * Loads over/under odds for one bet and shows them as one row per company, plus an on-demand
 * statistics dialog. onCreate sends the request, and onDataLoaded parses the reply into
 * listOddsItem and refills listItem, the list that the adapter from onCreateView is bound to.
 * listOddsItem is shared by getListOddsCompany, the dialog, getStatOddsAsia and initStatListItem.
 * Each of these reads it without a null check, so each needs a successful load first. The dialog
 * gets its six statistic rows from getStatOddsAsia and turns them into display rows with
 * initStatListItem. It then colours each cell by its change state.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.OddsAllDetailBean;
import com.cysabex.widget.matchcenter.ui.TotalOverunderChangeDetailUI;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.util.MathUtil;
import com.cysabex.widget.matchcenter.util.ViewUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.UiTool;
import com.velteren.matchcenter.domain.OddsCompany;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 大小球赔率界面
 */
public class TotalOverunderFragment extends OddsFragment {
    /**
     * Request code passed to getOddsDetail; onDataLoaded compares against it to pick out this
     * fragment's reply.
     */
    private static final int RESULT_TOTAL_OVERUNDER = 2914;
    private BaseAdapter adapter;
    private ListView lv;
    private TextView tv_analyze;
    private List<ListItem> listItem;
    /**
     * Stays null until the first reply is parsed; the click listener checks for this, but the stat
     * and company methods iterate it directly.
     */
    private List<OddsAllDetailBean.TotalOverunderItem> listOddsItem;

    /**
     * Builds one OddsCompany per loaded odds item, in the same order, from its company id and
     * name.
     */
    @Override
    protected List<OddsCompany> getListOddsCompany() {
        List<OddsCompany> listCompany = new ArrayList<>();
        for (OddsAllDetailBean.TotalOverunderItem oddsDetailItem : listOddsItem)
            listCompany.add(new OddsCompany(oddsDetailItem.companyId, oddsDetailItem.companyName));
        return listCompany;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the request is sent so the adapter made in onCreateView and onDataLoaded
        // share this one instance; later loads clear and refill it rather than replace it.
        listItem = new ArrayList<>();
        // Sent before any view exists, so the reply can arrive before the adapter is created;
        // onDataLoaded allows for that with its null check.
        getMatchCenterServer().getOddsDetail(betId, 3, RESULT_TOTAL_OVERUNDER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.matchcenter_odds_data_page_odds, null);
        ViewGroup head = (ViewGroup) view.findViewById(R.id.head);
        String[] headText = {"大球", "盘口", "小球"};
        // i walks every child of the header, but textIndex advances only on TextViews, so non-text
        // children are skipped and the three labels go to the first three text children in order.
        for (int i = 0, textIndex = 0; i < head.getChildCount(); i++) {
            View vChild = head.getChildAt(i);
            if (vChild instanceof TextView) {
                TextView textView = (TextView) vChild;
                textView.setText(headText[textIndex++]);
            }
        }
        lv = (ListView) view.findViewById(R.id.lv);
        adapter = initListViewAdapter(lv, listItem);
        tv_analyze = (TextView) view.findViewById(R.id.tv_analyze);
        tv_analyze.setText("大小盘统计分析");
        tv_analyze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is loaded yet, so there is nothing to analyse and no dialog is shown.
                if (listOddsItem == null)
                    return;
                final Dialog dlg = new Dialog(baseUI.context, android.R.style.Theme_Translucent_NoTitleBar);
                View dlgView = View.inflate(baseUI.context, R.layout.matchcenter_odds_data_stat, null);
                ((TextView) dlgView.findViewById(R.id.tv_analyze)).setText("大小盘统计分析");
                dlg.setContentView(dlgView);
                // A tap anywhere on the dialog's content view cancels it.
                dlgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.cancel();
                    }
                });
                // Each statistic row is inflated by the adapter into container_stat with full
                // width and a fixed 60dp height.
                ViewUtil.setupViewByAdapter((ViewGroup) dlgView.findViewById(R.id.container_stat),
                        new OddsCompanyAdapter(initStatListItem("初赔", "即赔", getStatOddsAsia())) {
                            @Override
                            protected CharSequence handleGradient(int state, String txt) {
                                // State 1 picks the up colour and 2 the down colour; any other
                                // value, including 0, gets the normal colour, spanned over the
                                // whole text.
                                SpannableString ss = new SpannableString(txt);
                                int txtColor;
                                if (state == 1) {
                                    txtColor = getColor(R.color.matchcenter_odds_txt_color_up);
                                } else if (state == 2) {
                                    txtColor = getColor(R.color.matchcenter_odds_txt_color_down);
                                } else {
                                    txtColor = getColor(R.color.matchcenter_odds_txt_color_normal);
                                }
                                ss.setSpan(new ForegroundColorSpan(txtColor), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                return ss;
                            }
                        }, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                UiTool.dpToPx(baseUI.context, 60)));
                dlg.show();
            }
        });
        return view;
    }

    /**
     * statValues rows follow the order built by getStatOddsAsia: 0 first host, 1 host, 2 first
     * tape, 3 tape, 4 first away, 5 away. Column 1 feeds the first output row and column 2 the
     * second.
     */
    private List initStatListItem(String firstTitle, String title, String[][] statValues) {
        List<ListItem> listStatItem = new ArrayList<>();
        String firstMax = "", max = "", firstMin = "", min = "";
        // Finds the display string for the tape values that match the statistics by comparing
        // formatted numbers. When several items match, the last one wins; if none matches, the
        // string stays empty. A null or non-numeric tape makes parseDouble throw here.
        for (OddsAllDetailBean.TotalOverunderItem item : listOddsItem) {
            // The initial tape is formatted with 2 kept digits, while the current tape uses
            // getRetainBits' one-argument form, so the two comparisons may use different formats.
            String firstTape = "" + MathUtil.getRetainBits(Double.parseDouble(item.firstTape), 2);
            String tape = "" + MathUtil.getRetainBits(Double.parseDouble(item.tape));
            if (firstTape.equals(statValues[2][1])) {
                firstMax = item.firstTapeStr;
            }
            if (tape.equals(statValues[3][1])) {
                max = item.tapeStr;
            }
            if (firstTape.equals(statValues[2][2])) {
                firstMin = item.firstTapeStr;
            }
            if (tape.equals(statValues[3][2])) {
                min = item.tapeStr;
            }
        }
        // Middle change state is fixed at 0, so the tape column always gets the normal colour. The
        // side columns are coloured by comparing each initial value with its current one.
        listStatItem.add(new ListItem(1, "最高值", firstTitle, title,
                statValues[0][1], firstMax, statValues[4][1],
                statValues[1][1], max, statValues[5][1],
                MatchUtil.getOddsChangeState(statValues[0][1], statValues[1][1]),
                0, MatchUtil.getOddsChangeState(statValues[4][1], statValues[5][1]), false));
        listStatItem.add(new ListItem(2, "最低值", firstTitle, title,
                statValues[0][2], firstMin, statValues[4][2],
                statValues[1][2], min, statValues[5][2],
                MatchUtil.getOddsChangeState(statValues[0][2], statValues[1][2]),
                0, MatchUtil.getOddsChangeState(statValues[4][2], statValues[5][2]), false));
        return listStatItem;
    }

    /**
     * Gathers six parallel lists with one entry per company, in the order first host, host, first
     * tape, tape, first away, away. That insertion order, not the declaration order, fixes the row
     * indices of the returned array that initStatListItem reads.
     */
    public String[][] getStatOddsAsia() {
        List<String> listFirstWinOdds = new ArrayList<>();
        List<String> listFirstDrawOdds = new ArrayList<>();
        List<String> listFirstLoseOdds = new ArrayList<>();
        List<String> listWinOdds = new ArrayList<>();
        List<String> listDrawOdds = new ArrayList<>();
        List<String> listLoseOdds = new ArrayList<>();
        List<List<String>> allOddsData = new ArrayList<>();
        allOddsData.add(listFirstWinOdds);
        allOddsData.add(listWinOdds);
        allOddsData.add(listFirstDrawOdds);
        allOddsData.add(listDrawOdds);
        allOddsData.add(listFirstLoseOdds);
        allOddsData.add(listLoseOdds);
        for (OddsAllDetailBean.TotalOverunderItem item : listOddsItem) {
            listFirstWinOdds.add(item.firstHostOdds);
            listFirstDrawOdds.add(item.firstTape);
            listFirstLoseOdds.add(item.firstAwayOdds);
            listWinOdds.add(item.hostOdds);
            listDrawOdds.add(item.tape);
            listLoseOdds.add(item.awayOdds);
        }
        return MathUtil.getStatDataStr(allOddsData);
    }

    @Override
    protected void onDataLoaded(int returnCode, BaseBean bean) {
        super.onDataLoaded(returnCode, bean);
        // Replies for other request codes are left to the superclass call above.
        if (RESULT_TOTAL_OVERUNDER == returnCode) {
            try {
                OddsAllDetailBean oddsAllDetailBean = JSONObject.parseObject(bean.getRespMesg(), OddsAllDetailBean.class);
                // listOddsItem is replaced even when the new list is null or empty. In that case
                // listItem keeps its previous rows and the adapter is not notified.
                listOddsItem = oddsAllDetailBean.resp.daxiaoqiuOdd;
                if (listOddsItem != null && listOddsItem.size() > 0) {
                    listItem.clear();
                    for (OddsAllDetailBean.TotalOverunderItem item : listOddsItem)
                        listItem.add(new ListItem(
                                item.companyId, item.companyName, "初盘", "即盘",
                                item.firstHostOdds, item.firstTapeStr, item.firstAwayOdds,
                                item.hostOdds, item.tapeStr, item.awayOdds,
                                MathTool.parseIntSafely(item.hostOddsState), 0, MathTool.parseIntSafely(item.awayOddsState)));
                    // The reply may land before onCreateView has built the adapter. The rows are
                    // already in listItem, so the adapter will show them once it is created.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                // Any failure while parsing or building rows, including a missing resp, is logged
                // and reported with a toast. listItem may then be partly rebuilt.
                e.printStackTrace();
                UiTool.DisplayToast(baseUI.context, "数据解析错误");
            }
        }
    }

    @Override
    protected boolean isShowOddsChangeBtn() {
        return true;
    }

    @Override
    protected Class getChangeDetailUIClass() {
        return TotalOverunderChangeDetailUI.class;
    }

    @Override
    protected int getChangeDetailFlag() {
        return -1;
    }
}

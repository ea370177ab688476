/*
 * Shows a match's Betfair trading data: a summary table of prices and indices for home win, draw
 * and away win, plus a two-page pager with "all trades" and "large trades" views. onCreate builds
 * both page views once and sends the index request. onDataLoaded parses the response into
 * betfairBean, rebuilds the summary rows and tells the pager to redraw. The response may arrive
 * before or after onCreateView, so both paths null-check what the other creates and render
 * whatever betfairBean holds at that moment. Each pager page fills its circle chart, trend or
 * large-trade chart and detail dialog from the bean inside instantiateItem.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.BetfairBean;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.util.MathUtil;
import com.cysabex.widget.matchcenter.util.ViewUtil;
import com.cysabex.widget.matchcenter.view.BetfairLargeTradeChart;
import com.cysabex.widget.matchcenter.view.BetfairTradeCircleChart;
import com.cysabex.widget.matchcenter.view.BetfairTradeTrendChart;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.UiTool;
import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BetfairFragment extends MatchAcceptFragment {

    /**
     * Request code passed to getBetfairIndex in onCreate and matched again in onDataLoaded, so
     * only that response is parsed here.
     */
    private static final int RESULT_BETFAIR = 0x11C;

    private BaseAdapter adapterDataSummary;
    /**
     * Stays null until the first RESULT_BETFAIR response is parsed; the pager pages check it and
     * render empty layouts until then.
     */
    private BetfairBean betfairBean;
    private PagerAdapter adapterVp;
    private List<DataSummaryItem> listDataSummaryItem;
    /**
     * Holds the two pages, each with its tab title and a view inflated once in onCreate;
     * instantiateItem and the tab indicator both index into this list by page position.
     */
    private List<PageItem> listPageItem; // 全部交易，大额交易
    private ViewGroup container_data_summary;
    private ViewGroup container_vp_indicator;
    private ViewPager vp_trade;

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	// Both lists are created here, before onCreateView, because the summary adapter and the
    	// pager adapter read them as soon as they exist.
    	super.onCreate(savedInstanceState);
        listDataSummaryItem = new ArrayList<>();
        listPageItem = new ArrayList<>();
        // Page views are inflated with no parent and kept for the fragment's lifetime;
        // instantiateItem refills and reattaches these same views rather than inflating new ones.
        listPageItem.add(new PageItem("全部交易", View.inflate(baseUI.context, R.layout.matchcenter_betfair_page_all_deal, null)));
        listPageItem.add(new PageItem("大额交易", View.inflate(baseUI.context, R.layout.matchcenter_betfair_page_large_deal, null)));

        // The request goes out before any view exists; the reply comes back through onDataLoaded,
        // which copes with a missing view hierarchy.
        getMatchCenterServer().getBetfairIndex(betId, RESULT_BETFAIR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The three views found here are the targets that updateDataSummary, the pager and
        // updateViewPagerIndivator write into; they stay null until this method runs.
        View view = inflater.inflate(R.layout.matchcenter_betfair, null);
        container_data_summary = (ViewGroup) view.findViewById(R.id.container_data_summary);
        container_vp_indicator = (ViewGroup) view.findViewById(R.id.container_vp_indicator);
        vp_trade = (ViewPager) view.findViewById(R.id.vp_trade);

        // Supplies one row per DataSummaryItem; updateDataSummary calls getView directly and adds
        // the rows to a plain container rather than a list view.
        adapterDataSummary = new BaseAdapter() {

            @Override
            public int getCount() {
                return listDataSummaryItem.size();
            }

            @Override
            public Object getItem(int position) {
                return listDataSummaryItem.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // updateDataSummary always passes null here, so every row is freshly inflated on
                // each refresh.
                if(convertView == null) {
                    convertView = View.inflate(baseUI.context, R.layout.matchcenter_betfair_data_summary_item, null);
                }

                DataSummaryItem item = (DataSummaryItem) getItem(position);
                ViewGroup vg = (ViewGroup) convertView;
                // Every child of the row layout is cast to TextView; children 0 to 3 get title,
                // Betfair price, Betfair index and hundred-bookmaker odds, and any further child
                // only gets size and colour.
                for (int i = 0; i < vg.getChildCount(); i++) {

                    TextView tv = (TextView) vg.getChildAt(i);
                    // textSize is already in pixels (converted with dpToPx when the item is
                    // built), hence the PX unit here.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSize);
                    tv.setTextColor(item.dataTextColor);
                    switch (i) {
                        case 0:
                            tv.setText(item.title);
                            // The title column overrides the data colour set two lines above with
                            // its own titleColor.
                            tv.setTextColor(item.titleColor);
                            break;
                        case 1:
                            tv.setText(item.betfairPrice);
                            break;
                        case 2:
                            tv.setText(item.betfairIndex);
                            break;
                        case 3:
                            tv.setText(item.hundredEuropeOdds);
                            break;
                        default:
                            break;
                    }
                }

                int height;
                // Position 0 is always the header row added first in onDataLoaded, so it gets 35
                // dp while data rows get 30 dp.
                if(position == 0)
                    height = UiTool.dpToPx(baseUI.context, 35);
                else
                    height = UiTool.dpToPx(baseUI.context, 30);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                vg.setLayoutParams(lp);

                return convertView;
            }
        };
        // Draws whatever rows already exist, which covers a response that arrived before the view
        // was created.
        updateDataSummary();

        // Only page selection matters: each new selection restyles the tab indicator so the
        // highlighted tab follows swipes.
        vp_trade.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateViewPagerIndivator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Kept in adapterVp so onDataLoaded can call notifyDataSetChanged once the bean arrives.
        vp_trade.setAdapter(adapterVp = new PagerAdapter() {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                PageItem pi = listPageItem.get(position);
                final View v = pi.view;

                // 第一页,全部交易
                if(position == 0) {

                    // Before the bean arrives the page is attached with its layout unchanged.
                    if(betfairBean != null) {

                        // 交易总额
                        if(betfairBean.bfMatch != null) {
                            TextView tv_total_trade = (TextView) v.findViewById(R.id.tv_total_trade);
                            // The headline total is the sum of home, draw and away amounts; for
                            // example 1000, 500 and 1500 show as the text MathUtil.getDeviderText
                            // gives for 3000.
                            int total = betfairBean.bfMatch.homeAmount + betfairBean.bfMatch.drawAmount + betfairBean.bfMatch.awayAmount;
                            tv_total_trade.setText(MathUtil.getDeviderText(total));
                        }

                        final View container_circle_chart = v.findViewById(R.id.container_circle_chart);
                        final View no_data_circle_chart = v.findViewById(R.id.no_data_circle_chart);
                        BetfairBean.DataSummary dataSummary = betfairBean.bfMatch;

                        int amount;
                        // amount is only assigned when dataSummary is non-null, thanks to
                        // short-circuit evaluation; a zero total switches to the no-data
                        // placeholder instead of a chart of empty slices.
                        if(dataSummary != null && (amount = dataSummary.homeAmount + dataSummary.drawAmount + dataSummary.awayAmount) > 0) {
                            container_circle_chart.setVisibility(View.VISIBLE);
                            no_data_circle_chart.setVisibility(View.GONE);

                            BetfairTradeCircleChart chart_circle = (BetfairTradeCircleChart) v.findViewById(R.id.chart_circle);
                            List<BetfairTradeCircleChart.ChartItem> listCirleChartItem = new ArrayList<>();
                            int valueTxtColor = 0xFF000000;
                            // Slices go in home, draw, away order, each sized as its share of
                            // amount by createCircleChartItem.
                            BetfairTradeCircleChart.ChartItem winCi = createCircleChartItem(0xFFFE5977, dataSummary.homeAmount, valueTxtColor, amount);
                            listCirleChartItem.add(winCi);
                            BetfairTradeCircleChart.ChartItem drawCi = createCircleChartItem(0xFF59C58E, dataSummary.drawAmount, valueTxtColor, amount);
                            listCirleChartItem.add(drawCi);
                            BetfairTradeCircleChart.ChartItem loseCi = createCircleChartItem(0xFF5EB5E3, dataSummary.awayAmount, valueTxtColor, amount);
                            listCirleChartItem.add(loseCi);

                            chart_circle.setListChartItem(listCirleChartItem);
                        }
                        else {
                            container_circle_chart.setVisibility(View.GONE);
                            no_data_circle_chart.setVisibility(View.VISIBLE);
                        }


                        TextView tv_time = (TextView) v.findViewById(R.id.tv_match_time);
                        View container_trade_trend = v.findViewById(R.id.container_trade_trend);

                        // The trend section is shown if any of the three maps is present; with all
                        // three null the whole trend container is hidden.
                        if (betfairBean != null && (betfairBean.winMap != null || betfairBean.drawMap != null || betfairBean.loseMap != null))
                        {
                            final TextView tv_amount_sheng = (TextView) v.findViewById(R.id.tv_amount_sheng);
                            final TextView tv_amount_ping = (TextView) v.findViewById(R.id.tv_amount_ping);
                            final TextView tv_amount_fu = (TextView) v.findViewById(R.id.tv_amount_fu);
                            BetfairTradeTrendChart chart_trend = (BetfairTradeTrendChart) v.findViewById(R.id.chart_trend);
                            // The chart receives the bean first, and the win, draw, lose and
                            // create-time lists read below are then taken back from the chart.
                            chart_trend.setBetfairBean(betfairBean);

                            // Touching the chart reports a point index; the three amount labels
                            // and the time label are then filled from that index in each list.
                            chart_trend.setOnPointAtIndexListener(new BetfairTradeTrendChart.OnPointAtIndexListener() {
                                @Override
                                public void onPointAt(int index) {

                                    // A non-negative index is a touched point; a negative one
                                    // falls through to showing the latest point instead.
                                    if (index >= 0) {

                                        String winV, drawV, loseV;

                                        // Negative values in a list are shown as "-" rather than
                                        // formatted as an amount.
                                        if (chart_trend.getListWin().get(index) >= 0)
                                            winV = MathUtil.getDeviderText(chart_trend.getListWin().get(index));
                                        else
                                            winV = "-";

                                        if (chart_trend.getListDraw().get(index) >= 0)
                                            drawV = MathUtil.getDeviderText(chart_trend.getListDraw().get(index));
                                        else
                                            drawV = "-";

                                        if (chart_trend.getListLose().get(index) >= 0)
                                            loseV = MathUtil.getDeviderText(chart_trend.getListLose().get(index));
                                        else
                                            loseV = "-";

                                        tv_amount_sheng.setText(winV);
                                        tv_amount_ping.setText(drawV);
                                        tv_amount_fu.setText(loseV);
                                    }
                                    else {
                                        // With no point selected, the last index of the longest
                                        // list is used, so lists of 12 entries each give index 11,
                                        // the newest point.
                                        index = MathUtil.getMaxValue(new int[]{chart_trend.getListWin().size(),
                                                chart_trend.getListDraw().size(),
                                                chart_trend.getListLose().size()}) - 1;

                                        String winV, drawV, loseV;

                                        if(chart_trend.getListWin().get(index) >= 0)
                                            winV = MathUtil.getDeviderText(chart_trend.getListWin().get(index));
                                        else
                                            winV = "-";

                                        if(chart_trend.getListDraw().get(index) >= 0)
                                            drawV = MathUtil.getDeviderText(chart_trend.getListDraw().get(index));
                                        else
                                            drawV = "-";

                                        if(chart_trend.getListLose().get(index) >= 0)
                                            loseV = MathUtil.getDeviderText(chart_trend.getListLose().get(index));
                                        else
                                            loseV = "-";

                                        tv_amount_sheng.setText(winV);
                                        tv_amount_ping.setText(drawV);
                                        tv_amount_fu.setText(loseV);
                                    }

                                    // Any failure reading the create-time list, such as an index
                                    // past its end, blanks the time label instead of crashing the
                                    // touch handler.
                                    try
                                    {
                                        tv_time.setText(getCreateTimeShow(chart_trend.getListCreateTime().get(index)));
                                    }
                                    catch (Exception e)
                                    {
                                        tv_time.setText("");
                                    }
                                }
                            });

                            // Before any touch the labels show the newest point, worked out the
                            // same way as the negative-index case above.
                            int maxIndex = MathUtil.getMaxValue(new int[]{chart_trend.getListWin().size(),
                                    chart_trend.getListDraw().size(),
                                    chart_trend.getListLose().size()}) - 1;

                            String winV, drawV, loseV;

                            if (chart_trend.getListWin().get(maxIndex) >= 0)
                                winV = MathUtil.getDeviderText(chart_trend.getListWin().get(maxIndex));
                            else
                                winV = "-";

                            if (chart_trend.getListDraw().get(maxIndex) >= 0)
                                drawV = MathUtil.getDeviderText(chart_trend.getListDraw().get(maxIndex));
                            else
                                drawV = "-";

                            if (chart_trend.getListLose().get(maxIndex) >= 0)
                                loseV = MathUtil.getDeviderText(chart_trend.getListLose().get(maxIndex));
                            else
                                loseV = "-";

                            tv_amount_sheng.setText(winV);
                            tv_amount_ping.setText(drawV);
                            tv_amount_fu.setText(loseV);

                            try
                            {
                                // getCreateTimeShow reshapes the raw create-time text; any
                                // exception here leaves the label empty.
                                tv_time.setText(getCreateTimeShow(chart_trend.getListCreateTime().get(maxIndex)));
                            }
                            catch (Exception e)
                            {
                                tv_time.setText("");
                            }
                        }
                        else {
                            container_trade_trend.setVisibility(View.GONE);
                        }
                    }
                }
                // 第二页，大额交易
                else if(betfairBean != null) {

                        final View container_circle_chart = v.findViewById(R.id.container_circle_chart);
                        final View no_data_circle_chart = v.findViewById(R.id.no_data_circle_chart);
                        final View container_large_trade_detail = v.findViewById(R.id.container_large_trade_detail);
                        BetfairBean.DataSummary dataSummary = betfairBean.bfMatch;
                        if(dataSummary != null) {
                            TextView tv_total_trade = (TextView) v.findViewById(R.id.tv_total_trade);
                            // Unlike the first page, this total sums the big-trade fields, not the
                            // overall amounts.
                            int total = betfairBean.bfMatch.homeBigTrade + betfairBean.bfMatch.drawBigTrade + betfairBean.bfMatch.awayBigTrade;
                            tv_total_trade.setText(MathUtil.getDeviderText(total));
                        }

                        int amount;
                        // A positive big-trade total shows the circle chart and the detail section
                        // together; a zero total or missing bfMatch hides both and shows the
                        // placeholder.
                        if(dataSummary != null && (amount = dataSummary.homeBigTrade + dataSummary.drawBigTrade + dataSummary.awayBigTrade) > 0) {
                            container_circle_chart.setVisibility(View.VISIBLE);
                            no_data_circle_chart.setVisibility(View.GONE);
                            container_large_trade_detail.setVisibility(View.VISIBLE);

                            BetfairTradeCircleChart chart_circle = (BetfairTradeCircleChart) v.findViewById(R.id.chart_circle);
                            List<BetfairTradeCircleChart.ChartItem> listCirleChartItem = new ArrayList<>();
                            int valueTxtColor = 0xFF000000;
                            BetfairTradeCircleChart.ChartItem winCi = createCircleChartItem(0xFFFE5977, dataSummary.homeBigTrade, valueTxtColor, amount);
                            listCirleChartItem.add(winCi);
                            BetfairTradeCircleChart.ChartItem drawCi = createCircleChartItem(0xFF59C58E, dataSummary.drawBigTrade, valueTxtColor, amount);
                            listCirleChartItem.add(drawCi);
                            BetfairTradeCircleChart.ChartItem loseCi = createCircleChartItem(0xFF5EB5E3, dataSummary.awayBigTrade, valueTxtColor, amount);
                            listCirleChartItem.add(loseCi);

                            chart_circle.setListChartItem(listCirleChartItem);
                        }
                        else {
                            container_circle_chart.setVisibility(View.GONE);
                            no_data_circle_chart.setVisibility(View.VISIBLE);
                            container_large_trade_detail.setVisibility(View.GONE);
                        }

                        // The large-trade chart gets the bean whether or not the totals are
                        // positive.
                        BetfairLargeTradeChart largeTradeChart = (BetfairLargeTradeChart) v.findViewById(R.id.largeTradeChart);
                        largeTradeChart.setBetfairBean(betfairBean);

                        Button btn_large_deal_detail = (Button) v.findViewById(R.id.btn_large_deal_detail);
                        // Each tap builds a new full-screen translucent dialog listing the largest
                        // trades, with a toggle between amount and time order.
                        btn_large_deal_detail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                final Dialog dlgDetail = new Dialog(baseUI.context, android.R.style.Theme_Translucent_NoTitleBar);
                                String[] headTxt = {"成交额", "      属性", "价位", "占比", "时间"};
                                View detailView = View.inflate(baseUI.context, R.layout.matchcenter_betfair_large_deal_detail, null);
                                ViewGroup container_detail_head = (ViewGroup) detailView.findViewById(R.id.container_detail_head);
                                // Header children get labels by index, so the header layout may
                                // have at most five children or headTxt[i] runs past the array.
                                for (int i = 0; i < container_detail_head.getChildCount(); i++) {
                                    TextView tv_head_col = (TextView) container_detail_head.getChildAt(i);
                                    tv_head_col.setText(headTxt[i]);
                                }
                                final ViewGroup container_detail_list = (ViewGroup) detailView.findViewById(R.id.container_detail_list);
                                // This is the bean's own list, not a copy, so every sort below
                                // reorders betfairBean.bigtrade itself and the order persists
                                // until the next sort.
                                final List<BetfairBean.Trade> listLargeTrade = betfairBean.bigtrade;

                                Collections.sort(listLargeTrade, new Comparator<BetfairBean.Trade>() {
                                    @Override
                                    public int compare(BetfairBean.Trade lhs, BetfairBean.Trade rhs) {

                                        // Negating the difference sorts by amount, largest first:
                                        // amounts 300 and 800 give -(300 - 800) = 500, so 800
                                        // comes first.
                                        return -(lhs.amount - rhs.amount);
                                    }
                                });
                                final BaseAdapter adapter = new BaseAdapter() {
                                    @Override
                                    public int getCount() {
                                        // Only the first ten trades in the current order are
                                        // shown, so the amount sort shows the ten largest and the
                                        // time sort the ten earliest.
                                        return Math.min(10, listLargeTrade.size());
                                    }

                                    @Override
                                    public Object getItem(int position) {
                                        return listLargeTrade.get(position);
                                    }

                                    @Override
                                    public long getItemId(int position) {
                                        return position;
                                    }

                                    @Override
                                    public View getView(int position, View convertView, ViewGroup parent) {

                                        // A new row is inflated on every call; convertView is not
                                        // reused.
                                        View view = View.inflate(baseUI.context, R.layout.matchcenter_betfair_large_deal_detail_item, null);
                                        ViewGroup container = (ViewGroup) view;

                                        // 设置背景
                                        if (position % 2 == 0) {
                                            container.setBackgroundColor(0xFFF8F8F8);
                                        }
                                        else {
                                            container.setBackgroundColor(0xFFFFFFFF);
                                        }

                                        // The share column divides by the total of all trades from
                                        // bfMatch, not by the big-trade total, so bfMatch must be
                                        // non-null when this runs.
                                        int total = betfairBean.bfMatch.homeAmount + betfairBean.bfMatch.drawAmount + betfairBean.bfMatch.awayAmount;
                                        for (int i = 0; i < container.getChildCount(); i++) {
                                            TextView tv_col = (TextView) container.getChildAt(i);
                                            tv_col.setTextColor(0xFF666666);
                                            tv_col.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                                            CharSequence text = "";
                                            // getItem returns the same trade on every pass of the
                                            // column loop; only the column index changes what is
                                            // shown.
                                            BetfairBean.Trade trade = (BetfairBean.Trade) getItem(position);
                                            switch (i) {
                                                case 0:
                                                    text = trade.amount + "";
                                                    break;
                                                case 1:
                                                {
                                                    // The description column gets zero width with weight
                                                    // 90, so it takes its share of the row's leftover
                                                    // width and sits left-aligned and vertically
                                                    // centred.
                                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                    lp.weight = 90;
                                                    lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                                                    tv_col.setLayoutParams(lp);
                                                    text = MatchUtil.getTradeDesc(trade, baseUI.context, true);
                                                    break;
                                                }
                                                case 2:
                                                    text = trade.odds + "";
                                                    break;
                                                case 3:
                                                    try
                                                    {
                                                        // Share as a percentage of the total: an amount of
                                                        // 5000 against a total of 200000 gives 2.5, which
                                                        // the "0.00" pattern prints as "2.50%" once
                                                        // MathUtil.getRetainBits has been applied with 2.
                                                        float ratio = (float) (100.0 * ((double) trade.amount / total));
                                                        DecimalFormat df = new DecimalFormat("0.00");
                                                        text = df.format(MathUtil.getRetainBits(ratio, 2)) + "%";
                                                    }
                                                    catch (Exception e)
                                                    {
                                                        e.printStackTrace();
                                                    }

                                                    break;
                                                case 4:
                                                    try
                                                    {
                                                        // Keeps characters 5 to 15 of the trade date; with
                                                        // the "yyyy-MM-dd HH:mm:ss" layout parsed by the
                                                        // time sort, that drops the year and the seconds,
                                                        // leaving "MM-dd HH:mm". A null or shorter string
                                                        // throws and leaves the column empty.
                                                        text = trade.tradeDate.subSequence(5, 16);
                                                    }
                                                    catch (Exception e)
                                                    {

                                                    }

                                                    break;
                                                default:
                                                    break;
                                            }
                                            tv_col.setText(text);
                                        }

                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                UiTool.dpToPx(baseUI.context, 30));
                                        view.setLayoutParams(lp);
                                        return view;
                                    }
                                };
                                // Fills the list container from the adapter; the same call runs
                                // again after every re-sort.
                                ViewUtil.setupViewByAdapter(container_detail_list, adapter);

                                final RadioGroup rg_sort = (RadioGroup) detailView.findViewById(R.id.rg_sort);
                                // The amount button is checked before the listener is attached, so
                                // this initial check does not trigger a second sort; the list is
                                // already in amount order from the sort above.
                                rg_sort.check(R.id.rb_sort_amount);
                                rg_sort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                                        if(R.id.rb_sort_amount == checkedId) {
                                            Collections.sort(listLargeTrade, new Comparator<BetfairBean.Trade>() {

                                                @Override
                                                public int compare(BetfairBean.Trade lhs, BetfairBean.Trade rhs) {

                                                    return -(lhs.amount - rhs.amount);
                                                }
                                            });
                                        }
                                        else if(R.id.rb_sort_time == checkedId){
                                            Collections.sort(listLargeTrade, new Comparator<BetfairBean.Trade>() {

                                                @Override
                                                public int compare(BetfairBean.Trade lhs, BetfairBean.Trade rhs) {

                                                    // Dates are parsed as "yyyy-MM-dd HH:mm:ss" for an
                                                    // ascending, earliest-first order; a date that fails
                                                    // to parse keeps time 0 and so sorts before all
                                                    // parsed ones.
                                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                    long t1 = 0;
                                                    long t2 = 0;
                                                    try {
                                                        t1 = sdf.parse(lhs.tradeDate).getTime();
                                                    }
                                                    catch (ParseException e)
                                                    {
                                                        e.printStackTrace();
                                                    }

                                                    try {
                                                        t2 = sdf.parse(rhs.tradeDate).getTime();
                                                    }
                                                    catch (ParseException e)
                                                    {
                                                        e.printStackTrace();
                                                    }

                                                    return (int) (t1 - t2);
                                                }
                                            });
                                        }
                                        // After either sort the list is rebuilt so the visible top
                                        // ten match the new order.
                                        ViewUtil.setupViewByAdapter(container_detail_list, adapter);
                                    }
                                });
                                // Tapping dialog content that does not handle its own clicks
                                // closes the dialog.
                                detailView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        dlgDetail.cancel();
                                    }
                                });
                                dlgDetail.setContentView(detailView);
                                dlgDetail.show();
                            }
                        });
                }

                // A reused page view may still belong to the container from an earlier
                // instantiation; it is detached first because a view can only have one parent and
                // addView would otherwise throw.
                try {
                    if (v.getParent() instanceof ViewGroup)
                        ((ViewGroup) v.getParent()).removeView(v);
                }
                catch (Exception e) {}

                container.addView(v);
                // The view itself is the page key, which isViewFromObject relies on with its
                // identity check.
                return v;
            }

            @Override
            public int getCount() {
                return listPageItem.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as gone makes notifyDataSetChanged in onDataLoaded destroy
                // and re-instantiate both pages, so they are refilled from the new bean.
                return POSITION_NONE;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                try {
                    // Detaches the shared page view; instantiateItem will add it back when the
                    // page is needed again.
                    container.removeView((View) object);
                }
                catch (Exception e) {}
            }
        });
        // Styles the tabs once for the initial page, since onPageSelected only fires on later
        // changes.
        updateViewPagerIndivator();

        return view;
    }

    // [BEGIN]数据摘要
    class DataSummaryItem
    {
        /**
         * Text for column 0; the header row passes an empty string.
         */
        String title;
        /**
         * Default 0 is a fully transparent ARGB colour; the header row also uses 0 since its title
         * is empty.
         */
        int titleColor = 0;
        int dataTextColor = 0xFF000000;
        /**
         * Stored in pixels because getView applies it with COMPLEX_UNIT_PX; the initializer uses
         * the fragment's baseUI, so items must be built after baseUI is set.
         */
        int textSize = UiTool.dpToPx(baseUI.context, 14);
        public DataSummaryItem(String title) {
            this.title =  title;
        }

        public DataSummaryItem(String title, int titleColor){
            this.title = title;
            this.titleColor = titleColor;
        }

        public DataSummaryItem(String title, int titleColor, int dataTextColor, int textSize,
                               String betfairPrice, String betfairIndex, String hundredEuropeOdds)
        {
            this.title = title;
            this.titleColor = titleColor;
            this.dataTextColor = dataTextColor;
            this.textSize = textSize;
            this.betfairPrice = betfairPrice;
            this.betfairIndex = betfairIndex;
            this.hundredEuropeOdds = hundredEuropeOdds;
        }

        String betfairPrice;    // 必发价位
        String betfairIndex;    // 必发指数
        String hundredEuropeOdds;    // 百家欧赔
    }

    /**
     * Pairs a tab title with its page view; the title is shown by updateViewPagerIndivator and the
     * view is reused by instantiateItem.
     */
    class PageItem {
        String title;
        View view;

        public PageItem(String title, View view) {
            this.title = title;
            this.view = view;
        }
    }
    // [END]数据摘要
    @Override
    protected void onDataLoaded(int returnCode, final BaseBean bean) {
    	// Runs the base handling before this fragment checks for its own request code.
    	super.onDataLoaded(returnCode, bean);
    	
		if (RESULT_BETFAIR == returnCode) {
			// Clearing first keeps a repeated response from adding duplicate rows.
			listDataSummaryItem.clear();
            // The whole response text is parsed into a fresh bean, replacing any earlier one that
            // the pages and dialog read.
            betfairBean = JSONObject.parseObject(bean.getRespMesg(), BetfairBean.class);
            logI(String.format("onDataLoaded, betfairBean=%s", betfairBean));
            // The header row is always added: an empty title, grey 12 dp labels naming the price,
            // index and odds columns; without bfMatch the table shows this row alone.
            listDataSummaryItem.add(new DataSummaryItem("", 0, 0xFF999999, UiTool.dpToPx(baseUI.context, 12), "必发价位", "必发指数", "百家欧赔"));
            // Win, draw and loss rows read bfMatch directly, so they are added only when bfMatch is
            // in the response.
            if (betfairBean.bfMatch != null) {
            listDataSummaryItem.add(new DataSummaryItem("主胜", getResources().getColor(R.color.matchcenter_data_sheng),
                    0xFF333333, UiTool.dpToPx(baseUI.context, 14), betfairBean.bfMatch.homeOdds,
                    betfairBean.bfMatch.homeIndex, betfairBean.bfMatch.hundWinOdds));
            listDataSummaryItem.add(new DataSummaryItem("平局", getResources().getColor(R.color.matchcenter_data_ping),
                    0xFF333333, UiTool.dpToPx(baseUI.context, 14), betfairBean.bfMatch.drawOdds,
                    betfairBean.bfMatch.drawIndex, betfairBean.bfMatch.hundDrowOdds));
            listDataSummaryItem.add(new DataSummaryItem("主负", getResources().getColor(R.color.matchcenter_data_ke_sheng),
                    0xFF333333, UiTool.dpToPx(baseUI.context, 14), betfairBean.bfMatch.awayOdds,
                    betfairBean.bfMatch.awayIndex, betfairBean.bfMatch.hundLoseOdds));
            }

            // Does nothing if the view does not exist yet; onCreateView then draws these rows
            // itself.
            updateDataSummary();
            // adapterVp is null when the response beats onCreateView; the adapter set there reads
            // the bean when it first builds the pages.
            if(adapterVp != null)
                adapterVp.notifyDataSetChanged();
		}
    }

    /**
     * Builds one circle-chart slice whose percentage text uses the slice colour and whose value
     * text uses the given colour.
     */
    private BetfairTradeCircleChart.ChartItem createCircleChartItem(int chartColor, int value, int realValueTextColor,
			int amount) {
    	
    	BetfairTradeCircleChart.ChartItem chartItem = new BetfairTradeCircleChart.ChartItem();
    	chartItem.value = value;
    	chartItem.chartColor = chartColor;
    	chartItem.percentageTextColor = chartColor;
    	chartItem.valueTextColor = realValueTextColor;
    	// Stores the share as a fraction, not a percent: a value of 300 out of 1200 gives 0.25; a
    	// zero amount gives 0 instead of dividing by zero.
    	chartItem.percentage = (amount == 0 ? 0 : value / (float) amount);
    	logI(String.format("chartItem.value=%d, chartItem.percentage=%f", chartItem.value, chartItem.percentage));
    	return chartItem;
	}

	/**
	 * Left empty, so reset requests from the host leave the loaded data and views unchanged.
	 */
	@Override
	public void reset() {

	}

	/**
	 * Left empty; new data only comes from the request sent in onCreate.
	 */
	@Override
	public void refresh() {

	}
	
	/**
	 * Redraws the summary table by clearing the container and adding a freshly built row for each
	 * item; called from both onCreateView and onDataLoaded, whichever runs second fills the table.
	 */
	public void updateDataSummary() {

        if(container_data_summary == null)
            return;
        container_data_summary.removeAllViews();

        // Reached only after onCreateView has set the container, by which point the adapter
        // exists too.
        for(int i = 0; i < adapterDataSummary.getCount(); i++)
            container_data_summary.addView(adapterDataSummary.getView(i, null, null));

    }

    /**
     * Indicator children are matched to pages by position: the current page's tab gets green text
     * on white, the others grey text on the grey rectangle drawable, and each tab switches the
     * pager when tapped.
     */
    private void updateViewPagerIndivator() {

        if(container_vp_indicator != null) {
            int currentItem = vp_trade.getCurrentItem();
            for(int i = 0; i < container_vp_indicator.getChildCount(); i++) {
                // Reads listPageItem by the indicator's child index, so the indicator layout may
                // have no more children than there are pages.
                PageItem pi = listPageItem.get(i);
                TextView tv = (TextView) container_vp_indicator.getChildAt(i);
                // The tag stores the page index that the click handler below reads back.
                tv.setTag(i);
                tv.setText(pi.title);
                if(i == currentItem) {
                    tv.setTextColor(0xFF2EB670);
                    tv.setBackgroundColor(0xFFFFFFFF);
                }
                else {
                    tv.setTextColor(0xFF666666);
                    tv.setBackgroundResource(R.drawable.matchcenter_common_rect_gray);
                }

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scrolls smoothly to the tapped tab's page, which then fires
                        // onPageSelected and restyles the tabs.
                        vp_trade.setCurrentItem((Integer) v.getTag(), true);
                    }
                });
            }
        }
    }

    // ----------------------------------------------------------------------//

    /**
     * 获取趋势的时间显示
     */
    protected String getCreateTimeShow(String createTime)
    {
        // Splits on "-" and rebuilds the first three fields as "a-b c:00", so "03-15-20" becomes
        // "03-15 20:00"; null or fewer than three fields throw and return the empty string.
        String timeShow = "";
        try
        {
            String[] filed = createTime.split("-");
            timeShow = filed[0] + "-" + filed[1] + " " + filed[2] + ":00";
        }
        catch (Exception e)
        {

        }
        return timeShow;
    }

    // ----------------------------------------------------------------------//
}

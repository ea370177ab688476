/*
 * Activity that stacks one trend chart item for each lottery id in TrendChartConfig, separated by
 * blank 8 dp spacers, with a cancel view that closes it. onCreate must call initView before
 * setData, because setData adds rows to ll_chart_group.
 */
package com.cysabex.widget.bettrend;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bettrend.bean.TrendChartTypeBean;
import com.cysabex.widget.bettrend.view.TreadChartItem;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.UiTool;

public class TrendAggregationUI extends BaseUI {
    private View cancle;
    private LinearLayout ll_chart_group;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setData();
        setClickListener();
    }

    private void initView() {
        setContentView(R.layout.bettrend_aggregation_ui);
        cancle = findViewById(R.id.cancle);
        ll_chart_group = (LinearLayout) findViewById(R.id.ll_chart_group);
    }

    private void setClickListener() {
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setData(){
        // The order of lotteryIds sets the display order; an id missing from trendDatas passes
        // null to fillData.
        ArrayMap<String, TrendChartTypeBean> trendDatas = TrendChartConfig.trendDatas;
        String[] lotteryIds = TrendChartConfig.lotteryIds;
        int size = lotteryIds.length;
        TableLayout.LayoutParams params=new TableLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i=0;i<size;i++){
            TextView gapLine = new TextView(context);
            TreadChartItem treadChartItem = new TreadChartItem(this);
            treadChartItem.fillData(trendDatas.get(lotteryIds[i]));
            ll_chart_group.addView(treadChartItem,params);
            // Each chart is followed by an empty TextView 8 dp tall, converted to pixels for this
            // device, as the gap.
            ll_chart_group.addView(gapLine,LinearLayout.LayoutParams.MATCH_PARENT, UiTool.dpToPx(context,8));
        }
    }
}

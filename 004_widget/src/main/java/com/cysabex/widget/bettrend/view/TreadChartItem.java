/*
 * Builds a white vertical card for one lottery's trend charts: a title row inflated from a layout,
 * then a grid of chart names four to a row. Tapping the title, its icon or a chart name sends a
 * statistics event. If the network check passes, the tap then opens TrendCommonH5UI with that
 * chart's URL; otherwise it shows a toast. Nothing is built until fillData is called, and each
 * call appends another title and grid.
 */
package com.cysabex.widget.bettrend.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bettrend.TrendCommonH5UI;
import com.cysabex.widget.bettrend.bean.TrendChartTypeBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.HostTool;
import com.velteren.common.util.UiTool;
import com.baidu.mobstat.StatService;

import java.util.Calendar;

public class TreadChartItem extends LinearLayout {

    private Context mContext;

    private Activity mActivity;
    /**
     * Columns per grid row; fillData uses it for the row count, the flat cell index and the left
     * or right alignment.
     */
    private static final int PER_LINE_NUM = 4;

    /**
     * Row height in dp, converted to pixels in fillData.
     */
    private static final int PER_LINE_HEIGHT = 32;


    public TreadChartItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TreadChartItem(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The context must be an Activity, or this cast fails.
        mActivity = ActivityTool.getDlActivity((Activity) context, 0);
        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
    }

    private void setTitle(final TrendChartTypeBean chartTypeBeans) {
        //标题
        View title_view = View.inflate(mContext, R.layout.trend_chart_title, this);
        View tv_icon = (View) title_view.findViewById(R.id.tv_icon);
        final TextView tv_title = (TextView) title_view.findViewById(R.id.tv_title);
        TextView tv_kj = (TextView) title_view.findViewById(R.id.tv_kj);

        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK counts from Sunday as 1 to Saturday as 7. For lottery 101 the tv_kj label
        // stays only on Sunday, Tuesday and Thursday, and for 201 only on Monday, Wednesday and
        // Saturday. Any other id leaves the label as the layout sets it.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if ("101".equals(chartTypeBeans.lotteryId)) {
            if (dayOfWeek != 1 && dayOfWeek != 3 && dayOfWeek != 5) {
                tv_kj.setVisibility(View.GONE);
            }
        } else if ("201".equals(chartTypeBeans.lotteryId)) {
            if (dayOfWeek != 2 && dayOfWeek != 4 && dayOfWeek != 7) {
                tv_kj.setVisibility(View.GONE);
            }
        }

        tv_icon.setBackgroundResource(chartTypeBeans.icon);
        tv_title.setText(chartTypeBeans.lotteryName);
        // The title opens the first chart's URL, so charts must hold at least one entry.
        final TrendChartTypeBean.TrendChartBean bean = chartTypeBeans.charts.get(0);
        final String stateServiceId = chartTypeBeans.stateServiceId;
        final String stateLable = chartTypeBeans.stateLable;

        tv_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //百度统计
                StatService.onEvent(mActivity, stateServiceId, stateLable);

                if (HostTool.checkContected(mActivity)) {
                    // Launches from mContext here, while the chart cells launch from mActivity.
                    ActivityTool.forwardTarget((Activity) mContext, TrendCommonH5UI.class, "url", bean.trendUrl);
                } else {
                    UiTool.DisplayToast(mActivity, "网络链接错误,请稍后再试");
                }
            }
        });


        //标题
        tv_icon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The icon reuses the title's handler by simulating a click on the title.
                tv_title.performClick();
            }

        });

    }

    public void fillData(TrendChartTypeBean chartTypeBeans) {
        // A null bean or a null chart list leaves the view empty, without even a title.
        if (null == chartTypeBeans || null == chartTypeBeans.charts) {
            return;
        }

        setTitle(chartTypeBeans);

        LinearLayout linearLayout = null;
        TextView tvChartItem = null;
        int rowCount = chartTypeBeans.charts.size();
        // Rows needed for all charts, rounded up: 6 charts give ceil(6/4) = 2 rows.
        int row = (int) Math.ceil(rowCount * 1.0 / PER_LINE_NUM);
        //两个margin
        LayoutParams lp_single = new LayoutParams(LayoutParams.MATCH_PARENT, UiTool.dpToPx(mContext, PER_LINE_HEIGHT));
        lp_single.leftMargin = UiTool.dpToPx(mContext, 16);
        lp_single.rightMargin = UiTool.dpToPx(mContext, 16);

        // Zero width with weight 1 gives every cell an equal quarter of its row; this one params
        // object is shared by all cells.
        LinearLayout.LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < row; i++) {
            linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(HORIZONTAL);
            for (int j = 0; j < PER_LINE_NUM; j++) {
                // Flat index of this cell across rows; with 6 charts, the second cell of row 1 has
                // index 5.
                final int num = i * PER_LINE_NUM + j;
                if (num < rowCount) {
                    final TrendChartTypeBean.TrendChartBean bean = chartTypeBeans.charts.get(num);
                    tvChartItem = new TextView(mActivity);
                    tvChartItem.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    // The first column aligns left, the last aligns right, and the middle columns
                    // keep the centered gravity set just above.
                    if (num % PER_LINE_NUM == 0) {
                        tvChartItem.setGravity(Gravity.TOP | Gravity.LEFT);
                    } else if (num % PER_LINE_NUM == (PER_LINE_NUM - 1)) {
                        tvChartItem.setGravity(Gravity.TOP | Gravity.RIGHT);
                    }
                    tvChartItem.setTextColor(Color.parseColor("#666666"));
                    tvChartItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tvChartItem.setText(bean.treadChartName);
                    // The bean travels on the tag and is read back in onClick, and the click is
                    // ignored if the tag is of another type.
                    tvChartItem.setTag(bean);
                    tvChartItem.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Object obj = v.getTag();
                            if (obj instanceof TrendChartTypeBean.TrendChartBean) {
                                TrendChartTypeBean.TrendChartBean bean = (TrendChartTypeBean.TrendChartBean) obj;
                                //百度统计
                                StatService.onEvent(mActivity, bean.stateServiceId, bean.stateLable);

                                if (HostTool.checkContected(mActivity)) {
                                    ActivityTool.forwardTarget(mActivity, TrendCommonH5UI.class, "url", bean.trendUrl);
                                } else {
                                    UiTool.DisplayToast(mActivity, "网络链接错误,请稍后再试");
                                }
                            }
                        }
                    });

                } else {
                    // Empty filler cells pad the last row to four equal slots; with 6 charts row 1
                    // gets two fillers, so its two names still take a quarter width each.
                    tvChartItem = new TextView(mActivity);
                }
                linearLayout.addView(tvChartItem, lp);
            }
            addView(linearLayout, lp_single);
        }
        requestLayout();

    }

}

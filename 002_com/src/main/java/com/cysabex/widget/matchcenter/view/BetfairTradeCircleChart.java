/*
 * Draws a ring chart from a list of ChartItem fractions. Each sector gets a leader line ending in
 * a dot, with two stacked labels: a percentage and a formatted value. setListChartItem stores the
 * list and requests a redraw; onDraw then walks the items clockwise from 12 o'clock, calling
 * drawSector for each wedge before drawing its leader and text. Before the loop, the first three
 * fractions choose one layout case, which bends at most two leaders horizontally so labels of thin
 * neighbouring sectors do not collide. The percentage texts are made to total 100 by deriving the
 * last one from the others, and a background-coloured disc drawn last hollows out the centre.
 */
package com.cysabex.widget.matchcenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.cysabex.widget.matchcenter.util.MathUtil;
import com.velteren.common.util.UiTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BetfairTradeCircleChart extends View {

    /**
     * Outer radius in pixels. Leader ends sit 40dp beyond it, and the hollow centre drawn at the
     * end of onDraw has half this radius.
     */
    private int radius = UiTool.dpToPx(getContext(), 56);
    private int backgroundColor = Color.WHITE;

    /**
     * Shared by onDraw and drawSector. Each leader line and dot takes the colour drawSector last
     * set, and text size and colour are set again before every label.
     */
    private Paint mPaint = new Paint();

    private RectF rectF;
    private List<ChartItem> listChartItem = new ArrayList<>();

    public BetfairTradeCircleChart(Context context) {
        super(context);
        init();
    }

    public BetfairTradeCircleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        rectF = new RectF();
    }

    /**
     * Keeps the caller's list itself, not a copy. A null or empty list draws only the background.
     * Otherwise onDraw reads items 1 and 2 before its loop, so the list needs at least three
     * items, and the wedges close the circle only when the fractions sum to 1.
     */
    public void setListChartItem(List<ChartItem> listChartItem) {
        this.listChartItem = listChartItem;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }

        // draw background
        canvas.drawColor(backgroundColor);

        float oriCircleX = getWidth() / 2;
        float oriCircleY = getHeight() / 2;

        // The background is painted before this check so an empty chart still shows as a plain
        // fill.
        if (listChartItem == null || listChartItem.size() <= 0) {
            return;
        }

        // draw circle chart
        rectF.set(oriCircleX - radius, oriCircleY - radius, oriCircleX + radius, oriCircleY + radius);
        // -90 points to 12 o'clock and canvas arc angles grow clockwise, so sectors follow list
        // order clockwise from the top.
        float startAngle = -90;
        float dotR = UiTool.dpToPx(getContext(), 2);
        float textSize = UiTool.dpToPx(getContext(), 16);
        float textSizeValue = UiTool.dpToPx(getContext(), 14);

        float percentAmount = 0;

        // 相邻两个扇区占比之和不超过0.2时，其中一个扇区的引线先画到圆周，再水平延伸，避免文字重叠：
        /**
         * 如果 0% +1% <= 0.2, Item1->向右;
         * 否则如果 0% +2% <= 0.2, Item0->向右，Item2->向左;
         * 否则如果 1% +2% <= 0.2, Item1->向左;
         * 以上情况都不满足, 所有Item沿半径方向延伸;
         */
        float percentage0 = listChartItem.get(0).percentage;
        // The tests are checked in order and the first match wins. Example: fractions 0.12, 0.06,
        // 0.82 give 0.12 + 0.06 = 0.18 <= 0.2, so the pair is (false, false) and only item 1
        // bends, to the right.
        float percentage1 = listChartItem.get(1).percentage;
        Pair<Boolean, Boolean> specStat;
        if (percentage0 + percentage1 <= 0.2f) {
            specStat = new Pair<>(false, false);
        } else if (percentage0 + listChartItem.get(2).percentage <= 0.2f) {
            specStat = new Pair<>(false, true);
        } else if (percentage1 + listChartItem.get(2).percentage <= 0.2f) {
            specStat = new Pair<>(true, false);
        } else {
            specStat = new Pair<>(true, true);
        }

        for (int i = 0; i < listChartItem.size(); i++) {
            ChartItem chartItem = listChartItem.get(i);

            // draw sector item
            mPaint.setColor(chartItem.chartColor);
            mPaint.setStyle(Paint.Style.FILL);
            // A fraction of 0.25 sweeps 90 degrees.
            float sweepAngle = 360 * chartItem.percentage;
            drawSector(canvas, chartItem.chartColor, oriCircleX, oriCircleY, radius, startAngle, sweepAngle);

            // draw line item
            float lx0 = oriCircleX;
            float ly0 = oriCircleY;

            // The rim point (lxSur, lySur) and the far end (lx1, ly1) both lie on the ray through
            // the middle of the sector, 40dp apart.
            float outRadius = radius + UiTool.dpToPx(getContext(), 40);
            float lx1 = (float) (oriCircleX + outRadius * Math.cos(Math.toRadians(startAngle + 0.5f * sweepAngle)));
            float ly1 = (float) (oriCircleY + outRadius * Math.sin(Math.toRadians(startAngle + 0.5f * sweepAngle)));
            float lxSur = (float) (oriCircleX + radius * Math.cos(Math.toRadians(startAngle + 0.5f * sweepAngle)));
            float lySur = (float) (oriCircleY + radius * Math.sin(Math.toRadians(startAngle + 0.5f * sweepAngle)));

            if (specStat.first == false && specStat.second == false) {
                if (i == 1) {
                    // draw circle chart 在饼图线上的长度
                    canvas.drawLine(lx0, ly0, lxSur, lySur, mPaint);

                    // draw sub circle chart
                    float dis = (float) Math.sqrt((lxSur - lx1) * (lxSur - lx1) + (lySur - ly1) * (lySur - ly1));
                    // Since both points share one ray, dis equals outRadius minus radius, so the
                    // bent leader runs 40dp horizontally from the rim. Overwriting lx1 and ly1
                    // afterwards makes the labels anchor to this bent end instead of the radial
                    // one.
                    float endX = lxSur + dis;
                    float endY = lySur;
                    canvas.drawLine(lxSur, lySur, endX, endY, mPaint);
                    canvas.drawCircle(endX, endY, dotR, mPaint);

                    // replace coordinates
                    lx1 = endX;
                    ly1 = endY;
                } else {
                    canvas.drawLine(lx0, ly0, lx1, ly1, mPaint);
                    canvas.drawCircle(lx1, ly1, dotR, mPaint);
                }
            } else if (specStat.first == true && specStat.second == false) {
                if (i == 1) {
                    // draw circle chart 在饼图线上的长度
                    canvas.drawLine(lx0, ly0, lxSur, lySur, mPaint);

                    // draw sub circle chart
                    float dis = (float) Math.sqrt((lxSur - lx1) * (lxSur - lx1) + (lySur - ly1) * (lySur - ly1));
                    // Same bend as the first case, but extending left from the rim.
                    float endX = lxSur - dis;
                    float endY = lySur;
                    canvas.drawLine(lxSur, lySur, endX, endY, mPaint);
                    canvas.drawCircle(endX, endY, dotR, mPaint);

                    // replace coordinates
                    lx1 = endX;
                    ly1 = endY;
                } else {
                    canvas.drawLine(lx0, ly0, lx1, ly1, mPaint);
                    canvas.drawCircle(lx1, ly1, dotR, mPaint);
                }
            } else if (specStat.first == false && specStat.second == true) {
                // In this case item 0 bends right and item 2 bends left, pushing their labels
                // apart in opposite directions.
                if (i == 0) {
                    // draw circle chart 在饼图线上的长度
                    canvas.drawLine(lx0, ly0, lxSur, lySur, mPaint);

                    // draw sub circle chart
                    float dis = (float) Math.sqrt((lxSur - lx1) * (lxSur - lx1) + (lySur - ly1) * (lySur - ly1));
                    float endX = lxSur + dis;
                    float endY = lySur;
                    canvas.drawLine(lxSur, lySur, endX, endY, mPaint);
                    canvas.drawCircle(endX, endY, dotR, mPaint);

                    // replace coordinates
                    lx1 = endX;
                    ly1 = endY;
                } else if (i == 2) {
                    // draw circle chart 在饼图线上的长度
                    canvas.drawLine(lx0, ly0, lxSur, lySur, mPaint);

                    // draw sub circle chart
                    float dis = (float) Math.sqrt((lxSur - lx1) * (lxSur - lx1) + (lySur - ly1) * (lySur - ly1));
                    float endX = lxSur - dis;
                    float endY = lySur;
                    canvas.drawLine(lxSur, lySur, endX, endY, mPaint);
                    canvas.drawCircle(endX, endY, dotR, mPaint);

                    // replace coordinates
                    lx1 = endX;
                    ly1 = endY;
                } else {
                    canvas.drawLine(lx0, ly0, lx1, ly1, mPaint);
                    canvas.drawCircle(lx1, ly1, dotR, mPaint);
                }
            } else {
                // No pair among the first three items is small enough, so every leader is radial.
                canvas.drawLine(lx0, ly0, lx1, ly1, mPaint);
                canvas.drawCircle(lx1, ly1, dotR, mPaint);
            }

            /** draw percentage text **/
            mPaint.setTextSize(textSize);
            mPaint.setColor(chartItem.percentageTextColor);

            // 保留两位小数，避免浮点数显示多余的位数
            float percentF = (float) MathUtil.getRetainBits(chartItem.percentage * 100, 2);

            // 不足补0
            DecimalFormat df = new DecimalFormat("0.00");
            String textPercent = df.format(percentF) + "%";
            if (i != listChartItem.size() - 1) {
                // The running sum uses the same value that was formatted, so the last label
                // absorbs any difference. If two earlier labels show 33.33 each, the last shows
                // 100 - 66.66 = 33.34.
                percentAmount += percentF;
                Log.i("lkf", String.format("amount=%f", percentAmount));
            } else {
                // 最后一项用100减去前面各项之和，保证总和为100%
                double last = MathUtil.getRetainBits(100 - percentAmount, 2);
                // Stops a negative remainder, possible when earlier values sum past 100, from
                // printing below 0.00%.
                last = Math.max(0, last);
                textPercent = df.format(last) + "%";
                Log.i("lkf", String.format("last=%f", 100 - percentAmount));
            }

            // 文字水平居中于引线端点
            float txtX = lx1 - mPaint.measureText(textPercent) * 0.5f;
            float txtY;
            // Screen y grows downward, so a positive difference means the end point is below the
            // centre and both labels go beneath it; otherwise they go above. Either way the value
            // line sits under the percentage line; above the centre the baselines are ly1 - 1.5
            // textSize and ly1 - 0.5 textSize + 2dp.
            if (ly1 - oriCircleY > 0) {
                txtY = ly1 + textSize;
            } else {
                txtY = ly1 - textSize - 0.5f * textSize;
            }
            canvas.drawText(textPercent, txtX, txtY, mPaint);

            /** draw value text **/
            mPaint.setTextSize(textSizeValue);
            mPaint.setColor(chartItem.valueTextColor);
            String textValue = MathUtil.getDeviderText(chartItem.value);
            float valueX = lx1 - mPaint.measureText(textValue) * 0.5f;
            float valueY;
            if (ly1 - oriCircleY > 0) {
                valueY = ly1 + 2 * textSize;
            } else {
                valueY = ly1 - textSize / 2f + UiTool.dpToPx(getContext(), 2);
            }
            canvas.drawText(textValue, valueX, valueY, mPaint);

            Log.d("lkf", String.format("percentage=%f, startAngle=%f, sweepAngle=%f", chartItem.percentage, startAngle, sweepAngle));
            // The next sector starts where this one ended.
            startAngle += sweepAngle;
        }

        // draw background circle
        mPaint.setColor(backgroundColor);
        // Drawn after all sectors and leaders, this disc covers the inner half of every wedge and
        // the part of each leader that starts at the centre, leaving a ring. radius / 2 is integer
        // division.
        canvas.drawCircle(oriCircleX, oriCircleY, radius / 2, mPaint);
    }

    /**
     * Resets rectF to the same square onDraw set. useCenter true joins the arc to the centre, so
     * each sector is a filled wedge.
     */
    private void drawSector(Canvas canvas, int color, float cx, float cy, float radius, float startAngle, float sweepAngle) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(rectF, startAngle, sweepAngle, true, mPaint);
    }

    // 图表Item
    public static class ChartItem {
        public int chartColor;        // 饼状图颜色
        /**
         * A fraction of the circle, not a percent: 0.25 draws a quarter, and onDraw multiplies it
         * by 100 for its label.
         */
        public float percentage;        // 饼状图百分比
        public int percentageTextColor;// 百分比文字颜色
        public int value;            // 数值
        public int valueTextColor;    // 数值颜色
    }
}

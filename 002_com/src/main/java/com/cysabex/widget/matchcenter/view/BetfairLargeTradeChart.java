/*
 * Sums large trades into buy and sell totals for three outcomes and draws them as three pairs of
 * bars over a six-tick y scale. setBetfairBean does all the summing and scale building, filling
 * listChartItem and yScales, then asks for a redraw; onDraw only reads those results. Until a bean
 * with a non-null trade list has been set, onDraw paints just a white background. The paint field
 * is shared by onDraw and drawRectChart, so each drawing step has to set the colour and style it
 * needs.
 */
package com.cysabex.widget.matchcenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.cysabex.widget.matchcenter.module.BetfairBean;
import com.cysabex.widget.matchcenter.util.MathUtil;
import com.cysabex.widget.matchcenter.util.Utils;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class BetfairLargeTradeChart extends View {

    //y轴刻度个数
    public static final int Y_SCALE_COUNT = 6;

    //x轴刻度
    private String[] xScales = {"主胜", "平局", "主负"};

    //柱形图信息列表
    private List<ChartItem> listChartItem = new ArrayList<>();

    private BetfairBean betfairBean;

    //y轴刻度
    private int[] yScales;

    //坐标轴原点
    private float xAxisOri;
    private float yAxisOri;

    //坐标轴长度
    private float yAxisLen;
    private float xAxisLen;

    private Paint paint = new Paint();

    public void setBetfairBean(BetfairBean betfairBean) {
        this.betfairBean = betfairBean;

        // A null bean or trade list leaves the earlier bars and ticks as they were, yet a redraw
        // still follows.
        if (null != betfairBean && null != betfairBean.bigtrade) {
            listChartItem.clear();

            List<BetfairBean.Trade> listBigTrade = betfairBean.bigtrade;

            int homeBuyAmount = 0;
            int homeSellAmount = 0;
            int drawBuyAmount = 0;
            int drawSellAmount = 0;
            int awayBuyAmount = 0;
            int awaySellAmount = 0;
            for (int i = 0; i < listBigTrade.size(); i++) {
                BetfairBean.Trade trade = listBigTrade.get(i);
                // indexType 3, 1 and 0 select the home win, draw and away groups; tradeType 1 adds
                // to buy and 2 to sell. Trades with any other code are skipped.
                if (3 == trade.indexType) {                     //主胜
                    switch (trade.tradeType) {
                        case 1: //买入
                            homeBuyAmount += trade.amount;
                            break;
                        case 2: //卖出
                            homeSellAmount += trade.amount;
                            break;
                        default:
                            break;
                    }
                } else if (1 == trade.indexType) {              //平局
                    switch (trade.tradeType) {
                        case 1: //买入
                            drawBuyAmount += trade.amount;
                            break;
                        case 2: //卖出
                            drawSellAmount += trade.amount;
                            break;
                        default:
                            break;
                    }
                } else if (0 == trade.indexType) {              //主负
                    switch (trade.tradeType) {
                        case 1: //买入
                            awayBuyAmount += trade.amount;
                            break;
                        case 2: //卖出
                            awaySellAmount += trade.amount;
                            break;
                        default:
                            break;
                    }
                }

            }

            //准备ChartItem
            listChartItem.add(new ChartItem(homeBuyAmount, 0xffff5777, 0xffff5777));
            // The six items go in the order home buy, home sell, draw buy, draw sell, away buy,
            // away sell, which onDraw reads as buy/sell pairs. Buy bars are filled with their
            // outline colour; sell bars use a pale fill with the same outline.
            listChartItem.add(new ChartItem(homeSellAmount, 0xffffeaee, 0xffff5777));
            listChartItem.add(new ChartItem(drawBuyAmount, 0xff58c48d, 0xff58c48d));
            listChartItem.add(new ChartItem(drawSellAmount, 0xffe2f9ed, 0xff58c48d));
            listChartItem.add(new ChartItem(awayBuyAmount, 0xff379edb, 0xff379edb));
            listChartItem.add(new ChartItem(awaySellAmount, 0xffe1f3fe, 0xff379edb));

            //自动生成y轴刻度，并设置值
            int[] chartValue = new int[listChartItem.size()];
            chartValue[0] = homeBuyAmount;
            chartValue[1] = homeSellAmount;
            chartValue[2] = drawBuyAmount;
            chartValue[3] = drawSellAmount;
            chartValue[4] = awayBuyAmount;
            chartValue[5] = awaySellAmount;

            // The minimum skips zero totals so an outcome with no trades doesn't drag the scale
            // down; the maximum still uses all six.
            List<Integer> listValues = new ArrayList<>();
            for (int i = 0; i < chartValue.length; i++){
                if (chartValue[i] > 0 ){
                    listValues.add(chartValue[i]);
                }
            }
            int[] noZeroValues = new int[listValues.size()];
            for (int i = 0; i < noZeroValues.length; i++) {
                noZeroValues[i] = listValues.get(i);
            }
            int min = MathUtil.getMinValue(noZeroValues);
            int max = MathUtil.getMaxValue(chartValue);
            Log.d("lkf", String.format("values min=%d, max=%d", min, max));
            // Three integer steps cover min to max, with one tick below min and one spare above.
            // Example: nonzero totals from 10000 to 80000 give 70000 / 3 = 23333 and ticks -13333,
            // 10000, 33333, 56666, 79999, 103332. Equal min and max give a zero step, replaced by
            // 10000.
            int period = (max - min) / (Y_SCALE_COUNT - 3);
            if (period <= 0) {
                period = 10000;
            }
            yScales = new int[Y_SCALE_COUNT];
            int yScalesV = min - period;
            for (int i = 0; i < yScales.length; i++) {
                yScales[i] = yScalesV;
                yScalesV += period;
            }
        }

        invalidate();
    }

    public BetfairLargeTradeChart(Context context) {
        super(context);
    }

    public BetfairLargeTradeChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetfairLargeTradeChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //背景
        canvas.drawColor(Color.WHITE);

        if (null != betfairBean && null != yScales) {
            //画x轴，y轴
            paint.setAntiAlias(true);
            paint.setColor(0xffdddddd);//颜色
            paint.setStrokeWidth(UiTool.dpToPx(getContext(), 1));//线条粗细

            //x轴
            float oriX = UiTool.dpToPx(getContext(), 60);//坐标轴原点x
            // Plot area: origin 60dp from the left and 60dp above the bottom, x axis ending 16dp
            // from the right, y axis reaching up to 16dp from the top.
            float oriY = getHeight() - UiTool.dpToPx(getContext(), 60);//坐标轴原点y
            float xEndX = getWidth() - UiTool.dpToPx(16);
            float xLen = Math.abs(xEndX - oriX);
            xAxisLen = xLen;
            canvas.drawLine(oriX, oriY, xEndX, oriY, paint);//x轴

            //y轴
            float endY = UiTool.dpToPx(getContext(), 16);
            float yLen = Math.abs(endY - oriY);
            yAxisLen = yLen;
            // Five gaps for six ticks; tick i lies i gaps above the x axis.
            float gridSpaceHor = yLen / (yScales.length - 1);//横线间距
            canvas.drawLine(oriX, oriY, oriX, endY, paint);//y轴

            //记录原点
            xAxisOri = oriX;
            yAxisOri = oriY;

            //画网格线
            float lineWidth = Utils.dpToPx(getContext(), 0.5f);//线条粗细
            paint.setStrokeWidth(lineWidth);
            paint.setColor(0xFFF2F2F2);
            oriX = xAxisOri;
            oriY = yAxisOri - gridSpaceHor;
            for (int i = 0; i < yScales.length - 1; i++) {//横着画
                canvas.drawLine(oriX, oriY, oriX + xLen, oriY, paint);
                oriY -= gridSpaceHor;
            }

            //画刻度x
            paint.setTextSize(UiTool.dpToPx(getContext(),12));
            // drawRectChart leaves the shared paint in stroke style, so text drawing resets it to
            // fill here.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF999999);
            oriY = getHeight() - UiTool.dpToPx(30);
            // Each of the three outcome labels is centred in its third of the x axis, 30dp above
            // the bottom edge.
            float xPeriod = xLen / xScales.length;
            for (int i = 0; i < xScales.length; i++) {
                String scale = xScales[i];
                oriX = xAxisOri + xPeriod * i + (xPeriod - paint.measureText(scale)) / 2;
                canvas.drawText(scale, oriX, oriY, paint);
            }

            //画刻度y
            for (int i = 1; i < yScales.length; i++) {//忽略第0个刻度，不然会遮住x轴了
                String value = MathUtil.parseToChinese(yScales[i]);
                oriX = xAxisOri - paint.measureText(value) - UiTool.dpToPx(getContext(), 4);
                // yLen / 5 equals gridSpaceHor, so each label lines up with its grid line.
                oriY = yAxisOri - yLen / 5 * i;
                canvas.drawText(value, oriX, oriY, paint);
            }

            //三组矩形做图
            //1.计算相同参数
            //1.1x轴
            float chartW = UiTool.dpToPx(getContext(), 20);//柱形图宽
            float gap = UiTool.dpToPx(getContext(), 5);//买卖盘之间的间隔
            // Each pair is two 20dp bars with a 5dp gap, centred in its outcome's slot; the sell
            // bar starts right after the buy bar and the gap.
            float groupW = 2 * chartW + gap;//每组柱形图的总宽度
            int loopCount = listChartItem.size() / 2;//循环次数
            xPeriod = xLen / loopCount;//一组柱形图的x轴周期

            //1.2y轴
            float minScale = yScales[0];//最小刻度
            float maxScale = yScales[1];//第二个刻度
            float yPeriod = yLen / 5;//y轴周期
            // Bar heights count tick steps up from yScales[0], which lies on the x axis; as that
            // tick is one step below the smallest nonzero total, each nonzero bar is at least one
            // step tall.
            float yScalePeriod = maxScale - minScale;//每个刻度代表的金额差值
            //1.3画单组矩形图，需要知道买，卖的两组矩形条的长，颜色。


            //循环次数
            for (int i = 0; i < loopCount; i++) {
                //1.买方矩形
                //1.1获取买方矩形相关参数
                int index = i * 2;
                ChartItem chartItemBuy = listChartItem.get(index);
                //1.2矩形的x
                oriX = xAxisOri + xPeriod * i + Math.abs(xPeriod - groupW) * 0.5f;
                //1.3矩形的y
                float startDrawY = 0f;
                if (chartItemBuy.value == 0) {
                    startDrawY = 0;
                } else {
                    // Example: total 56666, bottom tick -13333, step 23333, step height 100px
                    // gives 69999 / 23333 = 3 steps, a 300px bar. A zero total gets zero height.
                    startDrawY = (chartItemBuy.value - minScale) / yScalePeriod * yPeriod;
                }
                // The rectangle's top is the bar height above the axis, so its bottom lands on the
                // axis.
                oriY = yAxisOri - startDrawY;
                //1.4画矩形
                drawRectChart(canvas, oriX, oriY, chartW, startDrawY, chartItemBuy.chartColor, chartItemBuy.chartStrokeColor);

                //2.卖方矩形
                //2.1获取卖方相关参数
                ChartItem chartItemSell = listChartItem.get(index + 1);
                //2.2矩形的x
                oriX = oriX + chartW + gap;
                //2.3矩形的y
                if (chartItemSell.value == 0) {
                    startDrawY = 0;
                } else {
                    startDrawY = (chartItemSell.value - minScale) / yScalePeriod * yPeriod;
                }
                oriY = yAxisOri - startDrawY;
                //2.4画矩形
                drawRectChart(canvas, oriX, oriY, chartW, startDrawY, chartItemSell.chartColor, chartItemSell.chartStrokeColor);
            }


        }
    }

    /**
     * Fills and then outlines the same rectangle; the paint is left in stroke style with the
     * outline colour.
     */
    private void drawRectChart(Canvas canvas, float x, float y, float chartW, float chartH, int chartColor, int strokeColor) {
        paint.setColor(chartColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + chartW, y + chartH, paint);

        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x, y, x + chartW, y + chartH, paint);
    }

    /**
     * One bar's total with its fill and outline colours.
     */
    public static class ChartItem {
        public int value;
        public int chartColor;
        public int chartStrokeColor;

        public ChartItem(int value, int chartColor, int chartStrokeColor) {
            this.value = value;
            this.chartColor = chartColor;
            this.chartStrokeColor = chartStrokeColor;
        }
    }
}

/*
 * Plots three integer series, taken from the bean's winMap, drawMap and loseMap, as coloured line
 * charts over eight time slots, and highlights the slot under the user's finger. setBetfairBean
 * turns each map into a list of at most eight values padded with -1, builds the time labels from
 * the longest map, reverses everything and derives six evenly spaced y scale values. onDraw lays
 * out the axes from the view size, stores that geometry in fields, and calls drawLineChart once
 * per series. drawLineChart and onTouchEvent both read the stored grid spacing, so they depend on
 * a completed draw. Touches set pointAtIndex, notify the listener and redraw.
 */
package com.cysabex.widget.matchcenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.BetfairBean;
import com.cysabex.widget.matchcenter.util.MathUtil;
import com.cysabex.widget.matchcenter.util.Utils;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BetfairTradeTrendChart extends View {
    private static final String TAG = "BetfairTradeTrendChart";

    private BetfairBean betfairBean;

    /**
     * Eight x slots give seven grid gaps; six y scale values give five.
     */
    public static final int X_SCALE_COUNT = 8;
    public static final int Y_SCALE_COUNT = 6;

    private String[] xScales;
    private int[] yScales;
    private List<Integer> listWin;
    private List<Integer> listDraw;
    private List<Integer> listLose;
    /**
     * Axis origin and lengths in pixels from the most recent onDraw. They stay 0 until the first
     * draw, and the public getters return them as they are.
     */
    private float xAxisOri;
    private float yAxisOri;

    private float xAxisLen;
    private float yAxisLen;
    /**
     * gridSpaceVertical is the pixel gap between neighbouring x slots, and gridSpaceHorizontal is
     * the pixel height of one y period.
     */
    private float gridSpaceVertical;
    private float gridSpaceHorizontal;

    /**
     * Selected x slot, or -1 when nothing is touched.
     */
    private int pointAtIndex = -1;
    private List<String> listCreateTime = new ArrayList<>();
    OnPointAtIndexListener onPointAtIndexListener;

    public void setOnPointAtIndexListener(OnPointAtIndexListener onPointAtIndexListener) {
        this.onPointAtIndexListener = onPointAtIndexListener;
    }

    public BetfairTradeTrendChart(Context context){
        super(context);
        init();
    }
    public BetfairTradeTrendChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public float getxAxisOri() {
        return xAxisOri;
    }

    public float getyAxisOri() {
        return yAxisOri;
    }

    public float getxAxisLen() {
        return xAxisLen;
    }

    public float getGridSpaceHorizontal() {
        return gridSpaceHorizontal;
    }

    public float getGridSpaceVertical() {
        return gridSpaceVertical;
    }

    public float getyAxisLen() {
        return yAxisLen;
    }

    private void init() {

    }

    /**
     * 设置数据
     */
    public void setBetfairBean(BetfairBean betfairBean) {
        this.betfairBean = betfairBean;

        // Only a bean with all three maps rebuilds the lists and scales. Otherwise the previous
        // ones are kept, and onDraw's own check skips drawing.
        if (betfairBean != null && betfairBean.winMap != null && betfairBean.drawMap != null && betfairBean.loseMap != null) {
            // setup data
            listWin = setupData(betfairBean.winMap);
            listDraw = setupData(betfairBean.drawMap);
            listLose = setupData(betfairBean.loseMap);

            // group total data
            int winMapLen = betfairBean.winMap.size();
            int drawMapLen = betfairBean.drawMap.size();
            int loseMapLen = betfairBean.loseMap.size();
            // When maps tie in length, the check order below prefers winMap, then drawMap, as the
            // source of the time labels.
            int maxMapLen =  MathUtil.getMaxValue(new int[]{winMapLen, drawMapLen, loseMapLen});

            // 数据不足X_SCALE_COUNT个时在前面补-1（不绘制）
            while (listWin.size() < X_SCALE_COUNT) {
                listWin.add(0, -1);
            }
            while (listDraw.size() < X_SCALE_COUNT) {
                listDraw.add(0, -1);
            }
            while (listLose.size() < X_SCALE_COUNT) {
                listLose.add(0, -1);
            }

            LinkedHashMap<String,Integer> tarTimeMap = null;
            if (maxMapLen == winMapLen) {
                tarTimeMap = betfairBean.winMap;
            } else if (maxMapLen == drawMapLen) {
                tarTimeMap = betfairBean.drawMap;
            } else {
                tarTimeMap = betfairBean.loseMap;
            }

            Set<String> keySet = tarTimeMap.keySet();
            xScales = new String[X_SCALE_COUNT];
            listCreateTime = new ArrayList<>();
            // Unlike setupData, this loop skips the "latestAmount" key, and it stops once eight
            // keys are taken.
            for (String key : keySet) {
                if (!"latestAmount".equals(key)) {
                    if (listCreateTime.size() >= xScales.length) {
                        break;
                    }
                    listCreateTime.add(key);
                }
            }
            // 如果listCreateTime过长, 则去除多余的
            if (listCreateTime.size() > X_SCALE_COUNT) {
                listCreateTime = listCreateTime.subList(0, X_SCALE_COUNT - 1);
            }

            // 反序处理
            Collections.reverse(listCreateTime);
            // Reversing the labels and all three series together keeps slot i aligned across them.
            Collections.reverse(listWin);
            Collections.reverse(listDraw);
            Collections.reverse(listLose);

            for (int i = 0; i < listCreateTime.size(); i++) {
                // Each label is the key from its seventh character on plus ":00", so keys need at
                // least six characters. Slots without a key stay null and are drawn as empty text.
                xScales[i] = listCreateTime.get(i).substring(6) + ":00";
            }

            // Y轴逻辑需要提供三个Map里的所有数字的最大值，最小值
            int min = MathUtil.getMinValue(true, MathUtil.getMinValue(true, toArray(listWin)), MathUtil.getMinValue(true, toArray(listDraw)), MathUtil.getMinValue(true, toArray(listLose)));
            int max = MathUtil.getMaxValue(new int[]{MathUtil.getMaxValue(toArray(listWin)), MathUtil.getMaxValue(toArray(listDraw)), MathUtil.getMaxValue(toArray(listLose))});
            // Integer division over three gaps, so a range of 0 to 2 yields 0 and falls back to
            // 10000. Example: min 1000 and max 4000 give period 1000 and scales 0, 1000, 2000,
            // 3000, 4000, 5000.
            int period = (max - min) / (Y_SCALE_COUNT - 3);
            period = period > 0 ? period : 10000;
            yScales = new int[Y_SCALE_COUNT];

            // Y轴用最小的刻度减去1个周期, 这样在底下多一个周期的底座，不和X轴重叠
            int value = min - period;
            for (int i = 0; i < yScales.length; i++) {
                yScales[i] = value;
                value += period;
            }
        }

        invalidate();
    }

    /**
     * Data 转 int[]
     */
    private int[] toArray(List<Integer> listData) {
        // Unboxes the list into an array for the MathUtil helpers and drawLineChart.
        int[] array = new int[listData.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = listData.get(i);
        }
        return array;
    }

    /**
     * 设置数据，最多取X_SCALE_COUNT个
     */
    private List<Integer> setupData(Map<String, Integer> dataMap) {
        // Takes the first values in the map's iteration order, at most X_SCALE_COUNT. A null map
        // yields an empty list.
        List<Integer> listData = new ArrayList<>();
        if (dataMap != null) {
            Set<String> keySet = dataMap.keySet();
            for (String key : keySet) {
                if (listData.size() < X_SCALE_COUNT) {
                    listData.add(dataMap.get(key));
                } else {
                    break;
                }
            }
        }
        return listData;
    }

    /**
     * This and the next two getters return the padded, reversed lists built by setBetfairBean, or
     * null before any complete bean has been set.
     */
    public List<Integer> getListWin() {
        return listWin;
    }

    public List<Integer> getListDraw() {
        return listDraw;
    }

    public List<Integer> getListLose() {
        return listLose;
    }

    public List<String> getListCreateTime() {
        return listCreateTime;
    }

    /**
     * 提示当前值
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // Touches within one slot gap beyond either axis end still count. Left of the
                // origin clamps to slot 0, past the end clamps to slot 7, and in between x rounds
                // to the nearest slot. With a 40px gap, 50px right of the origin gives 1.25 + 0.5,
                // truncated to 1; 65px gives 2.
                if (x >= xAxisOri - gridSpaceVertical && x <= xAxisOri + xAxisLen + gridSpaceVertical) {
                    pointAtIndex = x <= xAxisOri ? 0 : (x >= xAxisOri + xAxisLen ? 7 : (int) ((x - xAxisOri) / gridSpaceVertical + 0.5f));
                } else {
                    pointAtIndex = -1;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling clears the selection, so the listener receives -1 and the
                // highlight disappears.
                pointAtIndex = -1;
                break;
        }
        // Exceptions from the listener are discarded, and the finally block still redraws the
        // highlight.
        try {
            if (onPointAtIndexListener != null) {
                onPointAtIndexListener.onPointAt(pointAtIndex);
            }
        }catch (Exception e) {
        }finally {
            invalidate();
        }
        // Returning true keeps MOVE and UP events coming after DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // xScales and yScales exist only after setBetfairBean accepted a complete bean, and this
        // check mirrors that condition.
        if (betfairBean == null || betfairBean.winMap == null || betfairBean.drawMap == null || betfairBean.loseMap == null) {
            return;
        }

        // background
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        float lineWidth = Utils.dpToPx(getContext(), 0.5f);

        paint.setColor(0xffdddddd);
        paint.setStrokeWidth(lineWidth);

        // draw x label
        float oriX = UiTool.dpToPx(getContext(), 60);
        // The origin sits 60dp in from the left and 60dp up from the bottom. The x axis stops 16dp
        // short of the right edge and the y axis 16dp below the top.
        float oriY = getHeight() - UiTool.dpToPx(getContext(), 60);
        float xToX = getWidth() - UiTool.dpToPx(16);
        float xLen = Math.abs(xToX - oriX);
        xAxisLen = xLen;
        canvas.drawLine(oriX, oriY, xToX, oriY, paint);

        // draw y label
        float yToY = UiTool.dpToPx(getContext(), 16);
        float yLen = Math.abs(yToY - oriY);
        yAxisLen = yLen;
        canvas.drawLine(oriX, oriY, oriX, yToY, paint);

        // save orientation
        xAxisOri = oriX;
        yAxisOri = oriY;

        // draw x notes
        paint.setTextSize(UiTool.dpToPx(getContext(), 11));
        paint.setColor(0xff999999);
        // Label baselines sit 40dp above the bottom, 20dp under the x axis, each centred on its
        // slot at i times xLen / 7.
        oriY = getHeight() - UiTool.dpToPx(40);
        for (int i = 0; i < xScales.length; i++) {
            try {
                String s = xScales[i] == null ? "" : xScales[i];
                oriX = xAxisOri + (xLen / (X_SCALE_COUNT - 1)) * i - paint.measureText(s) * 0.5f;
                canvas.drawText(s, oriX, oriY, paint);
            } catch (Exception e) {

            }
        }

        // draw y notes
        for (int i = 1; i < yScales.length; i++) {
            // Index 0 is skipped because that value lies on the x axis. Value i sits i fifths of
            // yLen above the origin.
            String drawText = MathUtil.parseToChinese(yScales[i]);
            Log.d(TAG, String.format("yScales[%d]=%d, chineseTxt:%s", i, yScales[i], drawText));
            oriX = xAxisOri - paint.measureText(drawText) - UiTool.dpToPx(getContext(), 6);
            oriY = yAxisOri - i * yLen / (Y_SCALE_COUNT - 1);
            canvas.drawText(drawText, oriX, oriY, paint);
        }

        // draw y chart lines(水平方向格子)
        paint.setStrokeWidth(lineWidth);
        paint.setColor(0xfff2f2f2);
        // One gap per y period, so a value one period above yScales[0] plots exactly one grid line
        // up.
        float gridSpaceHor = yLen / (yScales.length - 1);
        gridSpaceHorizontal = gridSpaceHor;
        oriX = xAxisOri;
        oriY = yAxisOri - gridSpaceHor;
        for (int i = 0; i < yScales.length - 1; i++) {
            canvas.drawLine(oriX, oriY, oriX + xLen, oriY, paint);
            oriY -= gridSpaceHor;
        }

        // draw x chart lines (垂直方向格子)
        float gridSpaceVer = xLen / (xScales.length - 1);
        gridSpaceVertical = gridSpaceVer;
        oriX = xAxisOri + gridSpaceVer;
        oriY = yAxisOri;
        for (int i = 0; i < xScales.length - 1; i++) {
            // The loop starts one gap right of the origin, since slot 0 lies on the y axis. Line i
            // is therefore slot i + 1, and the selected slot's line is drawn darker.
            if (pointAtIndex - 1 == i) {
                paint.setColor(0xffdddddd);
                paint.setStrokeWidth(lineWidth);
            } else {
                paint.setColor(0xfff2f2f2);
                paint.setStrokeWidth(lineWidth);
            }
            canvas.drawLine(oriX, oriY, oriX, oriY - yLen, paint);
            oriX += gridSpaceVer;
        }

        // draw line chart
        float minYScale = yScales[0];
         float yScalePeriod = yScales[1] - yScales[0];

        MathUtil.getMaxValue(new int[]{listWin.size(), listDraw.size(), listLose.size()});

        // 胜
        int pointColor = getResources().getColor(R.color.matchcenter_data_sheng);
        drawLineChart(canvas, pointColor, toArray(listWin), xAxisOri, yAxisOri, minYScale, yScalePeriod);

        // 平
        pointColor = getResources().getColor(R.color.matchcenter_data_ping);
        drawLineChart(canvas, pointColor, toArray(listDraw), xAxisOri, yAxisOri, minYScale, yScalePeriod);

        // 负
        pointColor = getResources().getColor(R.color.matchcenter_data_ke_sheng);
        drawLineChart(canvas, pointColor, toArray(listLose), xAxisOri, yAxisOri, minYScale, yScalePeriod);
    }

    /**
     * 绘制折线图
     */
    private void drawLineChart(Canvas canvas, int pointColor, int[] data, float oriX, float oriY, float minYScale, float yScalePeriod) {
        // 绘制指定颜色的点和线段
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(UiTool.dpToPx(getContext(), 2));
        // Each non-negative value gets a dot at slot i. A -1 padding value gets neither a dot nor
        // any segment touching it.
        for (int i = 0; i < data.length; i++) {
            if (data[i] >= 0) {
                float fromX = oriX + i * gridSpaceVertical;
                float toX = fromX + gridSpaceVertical;
                // The value's height above yScales[0], in periods, times the period height,
                // measured up from the origin. With scales from 0 in steps of 1000, a value of
                // 2500 plots 2.5 grid gaps above the x axis.
                float fromY = oriY - (data[i] - minYScale) / yScalePeriod * gridSpaceHorizontal;

                // The last slot, and a slot followed by an empty one, has no segment to the right.
                if (i < data.length - 1 && data[i + 1] >= 0) {
                    float toY = oriY - (data[i + 1] - minYScale) / yScalePeriod * gridSpaceHorizontal;
                    // 线段
                    paint.setColor(pointColor);
                    canvas.drawLine(fromX, fromY, toX, toY, paint);
                }

                // The selected slot gets a larger 6dp dot plus a 16dp halo instead of the normal
                // 4dp dot.
                if (pointAtIndex != i) {
                    // point
                    paint.setColor(pointColor);
                    canvas.drawCircle(fromX, fromY, UiTool.dpToPx(getContext(), 4), paint);
                } else {
                    // selected point
                    paint.setColor(pointColor);
                    canvas.drawCircle(fromX, fromY, UiTool.dpToPx(getContext(), 6), paint);

                    // 半透明
                    int translucent = (pointColor & 0x00ffffff) + 0x30000000;
                    // Keeps the RGB of pointColor and sets its alpha to 0x30, about 19% opaque.
                    paint.setColor(translucent);
                    canvas.drawCircle(fromX, fromY, UiTool.dpToPx(getContext(), 16), paint);
                }
            }
        }
    }

    /** Indicate at which Index is selected **/
    public interface OnPointAtIndexListener {
        /**
         * Receives slot 0 to 7 on a down or move inside the touch band, and -1 when released,
         * cancelled or outside the band.
         */
        void onPointAt(int index);
    }
}

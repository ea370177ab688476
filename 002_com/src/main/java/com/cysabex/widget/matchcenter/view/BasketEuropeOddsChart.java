/*
 * Draws a line chart of at most nine odds entries, one column per entry, with a win series and a
 * lose series sharing one y scale. setListEuropeOdds stores the list and asks for a redraw. onDraw
 * trims the list, copies both series into arrays, builds the scales and records the axis origin,
 * lengths and grid spacing in fields. onTouchEvent reads those recorded fields to map a finger's x
 * position to a column, stores it in pointAtIndex, reports the matching entry to the listener and
 * redraws so that column and its points stand out. Touch mapping therefore depends on at least one
 * earlier draw with data.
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
import com.cysabex.widget.matchcenter.module.TrendEuropeOddsBean;
import com.cysabex.widget.matchcenter.util.MathUtil;
import com.cysabex.widget.matchcenter.util.Utils;
import com.velteren.common.util.UiTool;

import java.text.DecimalFormat;
import java.util.List;

public class BasketEuropeOddsChart extends View {

    private static final String TAG = "EuropeOddsChart";

    public static final int Y_SCALE_COUNT = 10;

    public static final int X_SCALE_COUNT = 9;

    /**
     * Vertical distance between horizontal grid lines, which is the height of one y scale step;
     * set in onDraw.
     */
    private float gridSpaceHorizontal;

    /**
     * Horizontal distance between columns (x axis length divided by eight); set in onDraw and used
     * both for touch mapping and for point x positions.
     */
    private float gridSpaceVertical;

    /**
     * Axis origin and lengths in pixels from the last onDraw; they stay zero until the view has
     * drawn with data.
     */
    private float xAxisOri;

    private float yAxisOri;

    private float yAxisLen;

    private float xAxisLen;


    EuropeOddsChart.OnPointAtIndexListener onPointAtIndexListener;

    /**
     * Selected column, or -1 when no finger is down or the touch is outside the chart; drawing
     * enlarges the points and thickens the grid line at this column.
     */
    private int pointAtIndex = -1;

    /**
     * Odds copied from the list on each draw, with indexes matching the list and the x columns.
     */
    private float[] winOdds;
    private float[] loseOdds;


    private List<TrendEuropeOddsBean.EuropeOdds> listEuropeOdds;

    public void setOnPointAtIndexListener(EuropeOddsChart.OnPointAtIndexListener onPointAtIndexListener) {
        this.onPointAtIndexListener = onPointAtIndexListener;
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

    public float[] getWinOdds() {
        return winOdds;
    }

    public float[] getLoseOdds() {
        return loseOdds;
    }

    public List<TrendEuropeOddsBean.EuropeOdds> getListEuropeOdds() {
        return listEuropeOdds;
    }

    /**
     * The list is kept by reference; onDraw deletes entries from this same list once it holds more
     * than nine.
     */
    public void setListEuropeOdds(List<TrendEuropeOddsBean.EuropeOdds> listEuropeOdds) {
        this.listEuropeOdds = listEuropeOdds;
        invalidate();
    }

    public BasketEuropeOddsChart(Context context) {
        super(context);
    }

    public BasketEuropeOddsChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float touchPointX = event.getX();
                // Touches count up to one column beyond each end of the x axis; outside that band
                // the selection clears. Example: origin 100, spacing 50, touch at 180 gives (80 /
                // 50) + 0.5 = 2.1, so column 2; the +0.5 rounds to the nearest column, and points
                // left of the origin or right of the axis end are pinned to column 0 or 8.
                if (touchPointX >= xAxisOri - gridSpaceVertical && touchPointX <= xAxisOri + xAxisLen + gridSpaceVertical) {
                    int index = touchPointX <= xAxisOri ? 0 : touchPointX >= xAxisOri + xAxisLen ? 8 : (int) (((touchPointX - xAxisOri) / gridSpaceVertical) + 0.5f);
                    pointAtIndex = index;
                } else {
                    pointAtIndex = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pointAtIndex = -1;
                break;
        }
        // With fewer than nine entries, an index past the list end snaps to the last entry.
        if (listEuropeOdds != null && pointAtIndex >= listEuropeOdds.size())
            pointAtIndex = listEuropeOdds.size() - 1;
        // An exception from the lookup or the listener is swallowed, and the redraw after it is
        // then skipped. Returning true consumes every event so later moves and the lift keep
        // arriving.
        try {
            if (onPointAtIndexListener != null) {
                if (pointAtIndex >= 0) {
                    onPointAtIndexListener.onPointAt(listEuropeOdds.get(pointAtIndex), pointAtIndex);
                } else {
                    onPointAtIndexListener.onPointAt(null, pointAtIndex);
                }
            }
            invalidate();
        } catch (Exception e) {

        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null == listEuropeOdds || listEuropeOdds.size() <= 0) {
            return;
        }

        // Deleting the second entry again and again keeps the first entry and the last eight, so
        // column 0 stays the opening entry while the rest are the newest; the caller's list is
        // changed.
        while (listEuropeOdds.size() > X_SCALE_COUNT){
            listEuropeOdds.remove(1);
        }

        int oddsCount = listEuropeOdds.size();
        winOdds = new float[oddsCount];
        loseOdds = new float[oddsCount];
        for (int i = 0; i < oddsCount; i++) {
            TrendEuropeOddsBean.EuropeOdds euroOdds = listEuropeOdds.get(i);
            winOdds[i] = euroOdds.winOdds;
            loseOdds[i] = euroOdds.loseOdds;
        }
        // A single min and max over both series, so the two lines share one scale.
        float min = MathUtil.getMinValue(MathUtil.getMinValue(winOdds), MathUtil.getMinValue(loseOdds));
        float max = MathUtil.getMaxValue(MathUtil.getMaxValue(winOdds), MathUtil.getMaxValue(loseOdds));
        Log.i("lkf", String.format("min=%f, max=%f", min, max));

        //自动生成x轴点信息
        String[] xScales = new String[X_SCALE_COUNT];
        for (int i = 0; i < xScales.length; i++) {
            try {
                // Cuts off the leading date part (11 characters) to leave the time; a missing
                // entry, or a null or too short time, lands in the catch and gets a blank label,
                // which leaves columns past the list end unlabelled.
                String createTime = listEuropeOdds.get(i).createTime;
                xScales[i] = createTime.substring("yyyy-MM-dd ".length());
            } catch (Exception e) {
                xScales[i] = "     ";
            }
        }
        // The first column gets a fixed label in place of its time.
        xScales[0] = "初赔";

        //自动生成y轴刻度
        float yScalePeriod = (max - min) / (Y_SCALE_COUNT - 3);
        // Seven steps span min to max, and the ten ticks leave three spare: one below min and two
        // above. Rounding to two decimals keeps labels exact, e.g. min 1.50, max 3.20 gives 1.70 /
        // 7 = 0.2428, rounded to 0.24, ticks 1.26, 1.50 ... 3.42. A range that rounds to zero,
        // such as equal min and max, falls back to 0.2.
        yScalePeriod = (float) Math.round(yScalePeriod * 100) / 100;
        if (yScalePeriod <= 0) {
            yScalePeriod = 0.2f;
        }
        float[] yScales = new float[Y_SCALE_COUNT];
        for (int i = 0; i < yScales.length; i++) {
            if (i == 0) {
                // The bottom tick is one step below min but never below zero.
                yScales[i] = min - yScalePeriod >= 0d ? min - yScalePeriod : 0f;
            } else {
                yScales[i] = yScales[i - 1] + yScalePeriod;
            }
        }

        //背景
        canvas.drawColor(Color.WHITE);

        //画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(UiTool.dpToPx(getContext(), 11));
        paint.setColor(0xFF999999);

        //参数
        float lineWidth = Utils.dpToPx(getContext(), 0.5f);//线条粗细
        // Plot area: origin 38dp from the left and 60dp above the bottom, x axis ending 16dp from
        // the right edge, y axis reaching up to 12dp from the top.
        float oriX = UiTool.dpToPx(getContext(), 38);//坐标轴原点x
        float oriY = getHeight() - UiTool.dpToPx(getContext(), 60);//坐标轴原点y
        float xEndX = getWidth() - UiTool.dpToPx(16);
        float xLen = Math.abs(xEndX - oriX);
        xAxisLen = xLen;
        float endY = UiTool.dpToPx(getContext(), 12);
        float yLen = Math.abs(endY - oriY);
        yAxisLen = yLen;

        //画坐标轴
        canvas.drawLine(oriX, oriY, xEndX, oriY, paint);//x轴
        canvas.drawLine(oriX, oriY, oriX, endY, paint);//y轴
        xAxisOri = oriX;
        yAxisOri = oriY;

        //画网格线
        paint.setStrokeWidth(lineWidth);
        paint.setColor(0xFFF2F2F2);
        // Nine gaps for ten ticks; the loop draws the nine lines above the x axis, which is
        // already drawn.
        float gridSpaceHor = yLen / (yScales.length - 1);//横线间距
        gridSpaceHorizontal = gridSpaceHor;
        oriX = xAxisOri;
        oriY = yAxisOri - gridSpaceHor;
        for (int i = 1; i < yScales.length; i++) {//横着画
            canvas.drawLine(oriX, oriY, oriX + xLen, oriY, paint);
            oriY -= gridSpaceHor;
        }

        // Eight gaps for nine columns; vertical lines go at columns 1 to 8 because column 0 is the
        // y axis, hence the pointAtIndex - 1 test below.
        float gridSpaceVer = xLen / (xScales.length - 1);//竖线间距
        gridSpaceVertical = gridSpaceVer;
        oriX = xAxisOri + gridSpaceVer;
        oriY = yAxisOri;
        for (int i = 0; i < xScales.length - 1; i++) {//竖着画
            if (pointAtIndex - 1 == i) {//如果是当前点
                paint.setColor(0xFFdddddd);
                paint.setStrokeWidth(UiTool.dpToPx(1));//将线条加粗
            } else {
                paint.setColor(0xFFF2F2F2);
                paint.setStrokeWidth(lineWidth);
            }
            canvas.drawLine(oriX, oriY, oriX, oriY - yLen, paint);
            oriX += gridSpaceVer;
        }

        paint.setColor(0xFF999999);
        paint.setStrokeWidth(lineWidth);
        //写刻度值-x
        oriY = getHeight() - UiTool.dpToPx(40);
        for (int i = 0; i < xScales.length; i++) {
            // Each x label is centred on its column by shifting it left by half its measured
            // width.
            canvas.drawText(xScales[i], xAxisOri + gridSpaceVer * i - paint.measureText(xScales[i]) / 2, oriY, paint);
        }

        //写刻度值-y
        oriX = 0;
        oriY = 0;
        // Y labels sit on the grid spacing, so label i is i grid steps above the x axis. The loop
        // writes the top scale first.
        float yScaleDistance = gridSpaceHorizontal;
        DecimalFormat df = new DecimalFormat("0.00");
        for (int i = yScales.length - 1; i >= 0; i--) {
            String drawTxt = df.format(MathUtil.getRetainBits(yScales[i], 2));
            // Labels end 28dp from the left edge, just left of the y axis at 38dp.
            canvas.drawText(drawTxt, oriX + UiTool.dpToPx(getContext(), 28) - paint.measureText(drawTxt), oriY + yAxisOri - yScaleDistance * i, paint);
        }

        float yAxisSectionDistance = Math.abs(yScales[yScales.length - 1] - yScales[0]);
        // Both series use the bottom tick as the value lying on the x axis.
        float minYScale = yScales[0];
        //画线
        drawLineChart(canvas, getResources().getColor(R.color.matchcenter_data_sheng), gridSpaceHorizontal, winOdds, xAxisOri, yAxisOri, minYScale, yScalePeriod);
        drawLineChart(canvas, getResources().getColor(R.color.matchcenter_data_ke_sheng), gridSpaceHorizontal, loseOdds, xAxisOri, yAxisOri, minYScale, yScalePeriod);
    }

    /**
     * 画赔率趋势图线条
     *
     * @param canvas               画布
     * @param color                颜色
     * @param gridSpaceHorizontal  一个刻度在y轴的相隔距离
     * @param data                 数据
     * @param oriX                 原点x
     * @param oriY                 原点y
     * @param minYScale            y轴最小刻度
     * @param yScalePeriod         y轴单位刻度所代表的赔率
     */
    private void drawLineChart(Canvas canvas, int color, float gridSpaceHorizontal, float[] data, float oriX, float oriY, float minYScale, float yScalePeriod) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        // With fill style the 2dp width still applies to the segments while the circles are
        // filled.
        paint.setStrokeWidth(UiTool.dpToPx(getContext(), 2));

        for (int i = 0; i < data.length; i++) {
            float startX = oriX + i * gridSpaceVertical;
            float endX = startX + gridSpaceVertical;
            // Height above the axis is the number of scale steps from the bottom tick times the
            // step height. Example: odds 1.50, bottom tick 1.26, step 0.24, step height 30px gives
            // 1 step, 30px above the axis.
            float startdDtaY = oriY - (data[i] - minYScale) / yScalePeriod * gridSpaceHorizontal;

            // Each point but the last draws the segment to the next one.
            if (i < data.length - 1) {
                float endDataY = oriY - (data[i + 1] - minYScale) / yScalePeriod * gridSpaceHorizontal;
                paint.setColor(color);
                canvas.drawLine(startX, startdDtaY, endX, endDataY, paint);
            }

            if (pointAtIndex != i) {
                paint.setColor(color);
                canvas.drawCircle(startX, startdDtaY, UiTool.dpToPx(getContext(), 4), paint);
            } else {
                //画大实心圆
                paint.setColor(color);
                canvas.drawCircle(startX, startdDtaY, UiTool.dpToPx(getContext(), 6), paint);
                //画半透明外圆
                int transparentColor = ((color) & 0x00ffffff) + 0x30000000;
                paint.setColor(transparentColor);
                canvas.drawCircle(startX, startdDtaY, UiTool.dpToPx(getContext(), 16), paint);

            }

        }

    }

}

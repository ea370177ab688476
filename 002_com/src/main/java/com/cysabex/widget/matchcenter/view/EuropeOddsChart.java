/*
 * Draws a line chart of up to nine rows of win, draw and lose odds on a ten-step value scale, and
 * highlights the column the user touches. setListEuropeOdds stores the list and asks for a redraw.
 * onDraw trims the list in place, copies the three series into arrays, derives the value scale,
 * lays out the axes and grid, and stores the axis origin, lengths and grid spacings in fields.
 * onTouchEvent reads those fields to turn a touch x into a point index, reports it to the listener
 * and redraws, so a touch before the first draw sees zero geometry.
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
import com.cysabex.widget.matchcenter.module.TrendEuropeOddsBean.EuropeOdds;
import com.cysabex.widget.matchcenter.util.MathUtil;
import com.cysabex.widget.matchcenter.util.Utils;
import com.velteren.common.util.UiTool;

import java.text.DecimalFormat;
import java.util.List;

public class EuropeOddsChart extends View {
    private static final String TAG = "EuropeOddsChart";
    /**
     * Ten value ticks leave nine gaps between the bottom and top of the Y axis.
     */
    public static final int Y_SCALE_COUNT = 10;
    /**
     * Number of columns and plotted points; onDraw trims the list to this many entries.
     */
    public static final int X_SCALE_COUNT = 9;
    /**
     * Receives the touched entry and its index, or null and -1 when no point is touched.
     */
    OnPointAtIndexListener onPointAtIndexListener;
    /**
     * Vertical pixel distance between horizontal grid lines (yAxisLen / 9), which is also the
     * pixel height of one value step.
     */
    private float gridSpaceHorizontal;
    /**
     * Horizontal pixel distance between vertical grid lines (xAxisLen / 8), which is also the x
     * step between plotted points.
     */
    private float gridSpaceVertical;

    /**
     * Pixel position of the axis corner (left, bottom), set by onDraw and read by touch handling
     * and drawLineChart.
     */
    private float xAxisOri;
    private float yAxisOri;

    private float xAxisLen;
    private float yAxisLen;

    /**
     * Rebuilt on every draw, one slot per list entry.
     */
    private float[] winOdds;
    private float[] drawOdds;
    private float[] loseOdds;
    private int pointAtIndex = -1; // 当前被触摸的折线点

    private List<EuropeOdds> listEuropeOdds;

    public void setOnPointAtIndexListener(
            OnPointAtIndexListener onPointAtIndexListener) {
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

    public float[] getDrawOdds() {
        return drawOdds;
    }

    public float[] getLoseOdds() {
        return loseOdds;
    }

    public List<EuropeOdds> getListEuropeOdds() {
        return listEuropeOdds;
    }

    /**
     * The list is kept as given, and onDraw removes entries from this same object.
     */
    public void setListEuropeOdds(List<EuropeOdds> listEuropeOdds) {
        this.listEuropeOdds = listEuropeOdds;
        invalidate();
    }

    public EuropeOddsChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EuropeOddsChart(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // Touches up to one column width beyond either end still select a point, clamped
                // at 110–114 to 0 or 8; farther out they select nothing. Otherwise x rounds to the
                // nearest column: with origin 100 and step 100, x 250 gives 1.5 + 0.5 = 2 and x
                // 240 gives 1.9, which truncates to 1.
                if (x < xAxisOri - gridSpaceVertical || x > xAxisOri + xAxisLen + gridSpaceVertical) {
                    pointAtIndex = -1;
                } else {
                    if (x <= xAxisOri)
                        pointAtIndex = 0;
                    else if (x >= xAxisOri + xAxisLen)
                        pointAtIndex = X_SCALE_COUNT - 1;
                    else
                        pointAtIndex = (int) ((x - xAxisOri) / gridSpaceVertical + 0.5f);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pointAtIndex = -1;
                break;
            default:
                break;
        }
        // With fewer than nine entries, an index past the list end snaps to the last entry.
        if (listEuropeOdds != null && pointAtIndex >= listEuropeOdds.size())
            pointAtIndex = listEuropeOdds.size() - 1;
        // An exception from the lookup or the listener is caught and ignored, and the invalidate
        // call is then skipped.
        try {
            if (onPointAtIndexListener != null) {
                // An empty list has already been turned into -1 above, so the listener gets null.
                if (pointAtIndex >= 0)
                    onPointAtIndexListener.onPointAt(listEuropeOdds.get(pointAtIndex), pointAtIndex);
                else
                    onPointAtIndexListener.onPointAt(null, pointAtIndex);
            }
            invalidate();
        } catch (Exception e) {
        }
        // The view always consumes the event, so it keeps receiving MOVE and UP for the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no data nothing is drawn, not even the white background.
        if (listEuropeOdds == null || listEuropeOdds.size() <= 0)
            return;

        // Removing at index 1 keeps entry 0 and drops the entries right after it. For example, 12
        // entries lose three and keep 0 and 4 to 11.
        while (listEuropeOdds.size() > X_SCALE_COUNT) {
            listEuropeOdds.remove(1);
        }

        int len = listEuropeOdds.size();
        winOdds = new float[len];
        drawOdds = new float[len];
        loseOdds = new float[len];
        EuropeOdds europeOdds;
        for (int i = 0; i < len; i++) {
            europeOdds = listEuropeOdds.get(i);
            winOdds[i] = europeOdds.winOdds;
            drawOdds[i] = europeOdds.drowOdds;
            loseOdds[i] = europeOdds.loseOdds;
        }
        float min = MathUtil.getMinValue(
                MathUtil.getMinValue(winOdds),
                MathUtil.getMinValue(drawOdds),
                MathUtil.getMinValue(loseOdds)
        );
        float max = MathUtil.getMaxValue(
                MathUtil.getMaxValue(winOdds),
                MathUtil.getMaxValue(drawOdds),
                MathUtil.getMaxValue(loseOdds)
        );
        Log.i("lkf", String.format("min=%f, max=%f", min, max));

        String[] xScales = new String[X_SCALE_COUNT];
        for (int i = 0; i < xScales.length; i++) {
            try {
                // Drops the first eleven characters, the length of a date plus a space. A slot
                // with no entry or a shorter string throws and gets five spaces instead.
                xScales[i] = listEuropeOdds.get(i).createTime.substring("yyyy-MM-dd ".length());
            } catch (Exception e) {
                xScales[i] = "     ";
            }
        }
        // The first column label is always this fixed text, whatever its entry holds.
        xScales[0] = "初赔";

        // Seven periods span the data, and the ticks start one period below min, so max sits below
        // the top tick. Example: min 1.50 and max 3.60 give a period of 0.30 and ticks from 1.20
        // to 3.90. Equal values, or a period that rounds to 0, fall back to 0.2.
        float yScalePeriod = (max - min) / 7;
        // Rounds the period to two decimals, so 0.304 becomes 0.30.
        yScalePeriod = Math.round(yScalePeriod * 100) / 100.0f;
        if(yScalePeriod <= 0)
            yScalePeriod = 0.2f;

        float[] yScales = new float[Y_SCALE_COUNT];
        for (int i = 0; i < yScales.length; i++) {
            if (i == 0)
                yScales[i] = (min - yScalePeriod >= 0) ? (min - yScalePeriod) : 0;
            else {
                yScales[i] = yScales[i - 1] + yScalePeriod;
            }
        }


        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(UiTool.dpToPx(getContext(), 11));
        paint.setColor(0xff999999);

        float left = 0;
        float top = 0;
        float minStrokeWidth = Utils.dpToPx(getContext(), 0.5f);
        float padding = UiTool.dpToPx(getContext(), 38);

        left = padding;
        // The X axis sits 60dp above the bottom edge and stops 16dp short of the right edge.
        top = getHeight() - UiTool.dpToPx(getContext(), 60);
        float rightX = getWidth() - UiTool.dpToPx(16);
        float xAsixLen = Math.abs(rightX - left);
        xAxisLen = xAsixLen;
        canvas.drawLine(left, top, rightX, top, paint);// X轴

        left = padding;
        top = UiTool.dpToPx(getContext(), 12);
        float bottomY = getHeight() - UiTool.dpToPx(getContext(), 60);
        float yAsixLen = Math.abs(top - bottomY);
        yAxisLen = yAsixLen;
        canvas.drawLine(left, bottomY, left, top, paint);// Y轴

        // These are stored only after both axes are laid out; touch mapping and the series drawing
        // depend on them.
        xAxisOri = left;
        yAxisOri = bottomY;

        // 画Y轴网格
        paint.setStrokeWidth(minStrokeWidth);
        paint.setColor(0xffF2F2F2);
        float x = xAxisOri;
        float y = yAxisOri;
        // Ten ticks give nine gaps.
        float spase = yAsixLen / (yScales.length - 1);
        gridSpaceHorizontal = spase;
        // Lines sit one to nine spacings above the X axis; the last is the top of the Y axis.
        y -= spase;
        for (int i = 1; i < yScales.length; i++) {
            canvas.drawLine(x, y, x + xAsixLen, y, paint);
            y -= spase;
        }

        // 画X轴网格
        x = xAxisOri + (spase = xAsixLen / (xScales.length - 1));
        gridSpaceVertical = spase;
        y = yAxisOri;
        for (int i = 0; i < xScales.length - 1; i++) {
            // Line i sits at column i + 1, so this thickens the touched column's line. Index 0
            // gets no extra line.
            if (pointAtIndex - 1 == i) {
                paint.setColor(0xffdddddd);
                paint.setStrokeWidth(UiTool.dpToPx(1));
            } else {
                paint.setColor(0xffF2F2F2);
                paint.setStrokeWidth(minStrokeWidth);
            }
            canvas.drawLine(x, y, x, y - yAsixLen, paint);
            x += spase;
        }

        paint.setColor(0xff999999);
        paint.setStrokeWidth(minStrokeWidth);
        // Labels sit 40dp above the bottom, 20dp below the X axis, each centred under its column.
        y = getHeight() - UiTool.dpToPx(40);
        for (int i = 0; i < xScales.length; i++) {
            canvas.drawText(xScales[i], xAxisOri + xAxisLen / (xScales.length - 1) * i - paint.measureText(xScales[i]) / 2, y, paint);
        }


        // 画Y坐标轴上的刻度值
        x = 0;
        y = 0;
        // Value labels are placed on the grid spacing, so label i sits i grid steps above the X axis.
        float spanch = gridSpaceHorizontal;
        DecimalFormat df = new DecimalFormat("0.00");
        // Value labels are right-aligned to end 28dp from the left edge, 10dp before the Y axis at
        // 38dp, and printed with two decimals.
        for (int i = yScales.length - 1; i >= 0; i--) {
            String drawTxt = df.format(MathUtil.getRetainBits(yScales[i], 2));
            canvas.drawText(
                    drawTxt,
                    x + UiTool.dpToPx(getContext(), 28)
                            - paint.measureText(drawTxt), y
                            + yAxisOri - spanch * i, paint);
        }

        float diffsh = Math.abs(yScales[yScales.length - 1] - yScales[0]);
        // From here on, top holds the value of the lowest tick, not a pixel position.
        top = yScales[0];
        float yHeight = yScalePeriod;

        // The series are drawn in the order win, draw, lose, so later lines cover earlier ones
        // where they overlap.
        int color = getResources().getColor(R.color.matchcenter_data_sheng);
        drawLineChart(canvas, color,
                gridSpaceHorizontal,
                winOdds, xAxisOri, yAxisOri, top, yHeight);

        color = getResources().getColor(R.color.matchcenter_data_ping);
        drawLineChart(canvas, color,
                gridSpaceHorizontal,
                drawOdds, xAxisOri, yAxisOri, top, yHeight);

        color = getResources().getColor(R.color.matchcenter_data_ke_sheng);
        drawLineChart(canvas, color,
                gridSpaceHorizontal,
                loseOdds, xAxisOri, yAxisOri, top, yHeight);
    }

    /**
     * Maps each value to y = yAxisOri - (value - top) / yHeight * step. For example, top 1.20,
     * period 0.30 and a 50px step put 3.60 eight steps up, 400px above the axis. The
     * gridSpaceHorizontal parameter shadows the field, and the x step uses the field
     * gridSpaceVertical.
     */
    private void drawLineChart(
            Canvas canvas, int color, float gridSpaceHorizontal, float[] datas, float xAxisOri, float yAxisOri,
            float top, float yHeight) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(UiTool.dpToPx(getContext(), 2));

        float startX, endX;
        float startY, endY;
        for (int i = 0; i < datas.length; i++) {
            startX = xAxisOri + i * gridSpaceVertical;
            endX = startX + gridSpaceVertical;
            startY = yAxisOri - (datas[i] - top) / yHeight * gridSpaceHorizontal;
            // Each point draws a segment to the next, so the last point gets only its dot.
            if (i < datas.length - 1) {
                endY = yAxisOri - (datas[i + 1] - top) / yHeight * gridSpaceHorizontal;
                paint.setColor(color);
                canvas.drawLine(startX, startY, endX, endY, paint);
            }
            // The touched point gets a 6dp dot under a 16dp translucent halo; the other points get
            // 4dp dots.
            if (pointAtIndex == i) {
                paint.setColor(color);
                canvas.drawCircle(startX, startY, UiTool.dpToPx(getContext(), 6), paint);
                // 同色半透明光圈
                int color0 = color;
                // Clearing the alpha byte and adding 0x30 keeps the series RGB at about 19%
                // opacity.
                color0 &= 0x00FFFFFF;
                color0 += 0x30000000;
                paint.setColor(color0);
                canvas.drawCircle(startX, startY, UiTool.dpToPx(getContext(), 16), paint);
            } else {
                paint.setColor(color);
                canvas.drawCircle(startX, startY, UiTool.dpToPx(getContext(), 4), paint);
            }
        }
    }

    /**
     * An index of -1 together with a null entry means no point is selected.
     */
    public interface OnPointAtIndexListener {
        void onPointAt(EuropeOdds europeOdds, int index);
    }

}

/*
 * Draws a line chart of average prices on a 0 to 100 vertical scale for a match, and lets a finger
 * drag pick a point on it. setDateBean stores a copy of the beans and chooses one of two layouts.
 * Before the match, every bean not of status 4 sits on one evenly spaced track; its slot count
 * comes from the time between the first bean's start time and kick-off, or from the number of
 * prices if that is larger. Once the match has started, beans of status 1, 2 and 3 go to three
 * bands that fill the first 3/8 of the width, the next 1/8 and the right half. onDraw stores the
 * axis geometry in fields and then paints shadow, line, dotted guides and a red end marker in that
 * order; the touch handlers read that geometry back to turn an x position into a highlighted index
 * and a bean id for the listener, so touches map correctly only after data is set and one draw has
 * run.
 */
package com.cysabex.widget.jiaoyisuo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoAvgPriceBean;
import com.velteren.common.util.UiTool;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 判断半场时间开关；
 * 设置X轴刻度值 XScales[0]和XScales[1]；
 * 根据时间开关绘制：折线+阴影+红圆圈+虚线；
 * 手触摸的时候绘制点
 *
 */

public class JiaoyisuoSparkLinesDraw extends View {

    /**
     * Axis origin and lengths in pixels. Each onDraw pass writes them, and the touch handlers and
     * shadow drawing read them back.
     */
    private float yAxisOri;
    private float xAxisOri;
    private float yAxisLen;
    private float xAxisLen;
    /**
     * Pixel width of one slot in each of the three in-play bands, computed in onDraw from the band
     * width and its slot count.
     */
    private float gridSpaceVerticalFirst;
    private float gridSpaceVerticalMiddle;
    private float gridSpaceVerticalSecond;
    private OnPointAtIndexListener onPointAtIndexListener;
    /**
     * Number of slots each in-play band, and the pre-match track (X_SCALE_COUNT), is divided into.
     * The pixel spacing is the band width divided by this count.
     */
    private long X_SCALE_COUNT_FIRST = 0L;
    private long X_SCALE_COUNT_MIDDLE = 0L;
    private long X_SCALE_COUNT_SECOND = 0L;
    private long X_SCALE_COUNT = 0L;
    /**
     * Divisor for the vertical scale: a value v is drawn v * yAxisLen / 102 above the axis, so 100
     * lands a little below the top edge. Example: a yAxisLen of 510 px gives 5 px per unit, and a
     * value of 100 sits 500 px up, 10 px under the top.
     */
    private int Y_SCALE_COUNT = 102;
    /**
     * Highlighted point index for the pre-match track and for each in-play band, where -1 means
     * none. The in-play touch handler sets at most one of the three band indices at a time.
     */
    private int pointAtIndex = -1;
    private int pointAtIndexFirst = -1;
    private int pointAtIndexMiddle = -1;
    private int pointAtIndexSecond = -1;
    /**
     * Id of the bean under the finger, which is reported to the listener together with
     * pointAtIndex; 0 when nothing is picked.
     */
    private int id = 0;
    private float gridSpaceVertical;
    private Paint paint = new Paint();
    /**
     * Axis labels: two for the pre-match layout (first data time and kick-off) and three for the
     * in-play layout.
     */
    private String[] xScalesBefore = new String[2];
    private String[] xScalesAfter = new String[3];
    /**
     * listItem holds the pre-match prices with status-4 beans left out. The First, Middle and
     * Second lists hold the in-play prices and beans split by status 1, 2 and 3, and each price
     * list stays index-aligned with its bean list.
     */
    private List<Float> listItem = new ArrayList<>();
    private List<Float> listItemFirst = new ArrayList<>();
    private List<Float> listItemMiddle = new ArrayList<>();
    private List<Float> listItemSecond = new ArrayList<>();
    private ArrayList<JiaoyisuoAvgPriceBean> avgPriceBean = new ArrayList<>();
    private ArrayList<JiaoyisuoAvgPriceBean> avgPriceBeanFirst = new ArrayList<>();
    private ArrayList<JiaoyisuoAvgPriceBean> avgPriceBeanMiddle = new ArrayList<>();
    private ArrayList<JiaoyisuoAvgPriceBean> avgPriceBeanSecond = new ArrayList<>();
    /**
     * Pixel position of the last drawn point. It is set while the shadow is built and used for the
     * red end circle.
     */
    private float markerY = 0;
    private float markerX = 0;
    private boolean isMatchStart = true;
    /**
     * Dash pattern of 5 px on and 5 px off, shifted by a phase of 1.
     */
    private PathEffect peDottedline = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
    private Paint paintDottedline = new Paint();
    private Path pathDottedline = new Path();
    /**
     * Parses the two times given to setMatchNoStartXScales. The pattern has no year.
     */
    private DateFormat df = new SimpleDateFormat("MM-dd HH:mm");

    private Paint paintLineChart = new Paint();
    /**
     * Paths are kept as fields and reset before each use, so drawing does not allocate new ones on
     * every pass. pathFirst1 and pathSecond1 fill the gap under the connector between two bands.
     */
    private Path pathFirst = new Path();
    private Path pathMiddle = new Path();
    private Path pathSecond = new Path();
    private Path pathNoStart = new Path();
    private Path pathFirst1 = new Path();
    private Path pathSecond1 = new Path();
    private Paint paintShadow = new Paint();

    public JiaoyisuoSparkLinesDraw(Context context) {
        super(context);
    }

    public JiaoyisuoSparkLinesDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JiaoyisuoSparkLinesDraw(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xfff1f2f2);
        paint.setAntiAlias(true);
        // The shared paint is set back to the axis colour and width at the start of each pass.
        // This undoes the colour and width changes made by the point highlight and the end circle
        // on the previous pass.
        float xyWidth = UiTool.dpToPx(getContext(), 1);
        paint.setColor(0xffd8d8d6);
        paint.setStrokeWidth(xyWidth);
        float xAxisOri = UiTool.dpToPx(getContext(), 16);
        // The horizontal axis sits 40 dp above the bottom edge to leave room for the x labels. The
        // top edge (y = 0) stands for the top of the scale, so yAxisLen equals yAxisOri.
        float yAxisOri = getHeight() - UiTool.dpToPx(getContext(), 40);
        float xToX = getWidth() - UiTool.dpToPx(16);
        float xAxisLen = Math.abs(xToX - xAxisOri);
        this.xAxisLen = xAxisLen;
        canvas.drawLine(xAxisOri, yAxisOri, xToX, yAxisOri, paint);
        float yToY = UiTool.dpToPx(getContext(), 0);
        float yAxisLen = Math.abs(yToY - yAxisOri);
        this.yAxisLen = yAxisLen;
        // The left edge and the top edge frame the plot together with the bottom axis.
        canvas.drawLine(xAxisOri, yAxisOri, xAxisOri, yToY, paint);
        canvas.drawLine(xAxisOri, yToY, xAxisOri + this.xAxisLen, yToY, paint);
        this.xAxisOri = xAxisOri;
        this.yAxisOri = yAxisOri;
        //画的y轴值
        paint.setTextSize(20);
        paint.setColor(0xff999999);
        canvas.drawText("0", xAxisOri + UiTool.dpToPx(getContext(), 5),
                yAxisOri - UiTool.dpToPx(getContext(), 5), paint);
        canvas.drawText("100(猜豆)", xAxisOri + UiTool.dpToPx(getContext(), 5),
                yToY + UiTool.dpToPx(getContext(), 15), paint);
        // In-play spacing: the first band spans 3/8 of the width, the middle band the 1/8 up to
        // the half-width mark, and the second band the right half. Example: an xAxisLen of 800 px
        // with the default 90, 30 and 90 slots gives 300/90 ≈ 3.33, 100/30 ≈ 3.33 and 400/90 ≈
        // 4.44 px per slot.
        if (isMatchStart) {
            gridSpaceVerticalFirst = xAxisLen * 3 / 8 / X_SCALE_COUNT_FIRST;
            gridSpaceVerticalMiddle = (xAxisLen / 2 - xAxisLen * 3 / 8) / X_SCALE_COUNT_MIDDLE;
            gridSpaceVerticalSecond = xAxisLen / 2 / X_SCALE_COUNT_SECOND;
        } else {
            // Pre-match spacing spreads X_SCALE_COUNT slots over the full width.
            gridSpaceVertical = xAxisLen / X_SCALE_COUNT;
        }
        //画的x轴值
        if (isMatchStart) {
            // These labels stay null until setMatchStartXScales has run with a non-empty list, and
            // null labels are skipped.
            if (xScalesAfter[0] != null) {
                canvas.drawText(xScalesAfter[0], xAxisOri + UiTool.dpToPx(getContext(), 5),
                        yAxisOri + UiTool.dpToPx(getContext(), 15), paint);
            }
            if (xScalesAfter[1] != null) {
                // Placed at the 3/8 and 1/2 marks, where the middle and second bands begin.
                canvas.drawText(xScalesAfter[1], xAxisOri + xAxisLen * 3 / 8,
                        yAxisOri + UiTool.dpToPx(getContext(), 15), paint);
            }
            if (xScalesAfter[2] != null) {
                canvas.drawText(xScalesAfter[2], xAxisOri + xAxisLen / 2,
                        yAxisOri + UiTool.dpToPx(getContext(), 15), paint);
            }
        } else {
            if (xScalesBefore[0] != null) {
                canvas.drawText(xScalesBefore[0], xAxisOri + UiTool.dpToPx(getContext(), 5),
                        yAxisOri + UiTool.dpToPx(getContext(), 18), paint);
            }
            if (xScalesBefore[1] != null) {
                // The kick-off label and the caption under it are placed relative to the axis
                // length, near the right end of the track.
                canvas.drawText(xScalesBefore[1], xAxisLen - 60,
                        yAxisOri + UiTool.dpToPx(getContext(), 18), paint);
            }
            canvas.drawText("(比赛开始)", xAxisLen - 55,
                    yAxisOri + UiTool.dpToPx(getContext(), 30), paint);
        }
        //画折线
        paintShadow(canvas);
        drawLineChart(canvas, 2, 0xff055497, xAxisOri, yAxisOri, yToY);
        //虚线
        drawDottedline(canvas, 0xfff29c9f, xAxisOri, yAxisLen / 2, xToX, yAxisLen / 2, true);
        drawDottedline(canvas, 0xffd8d8d6, xAxisOri + xAxisLen / 2, yAxisOri, xAxisOri + xAxisLen / 2, yToY, false);
        //红圆圈
        setEndCircle(canvas);
    }


    public void setOnPointAtIndexListener(OnPointAtIndexListener onPointAtIndexListener) {
        this.onPointAtIndexListener = onPointAtIndexListener;
    }

    /**
     * Receives pointAtIndex and the picked bean id after every touch event.
     */
    public interface OnPointAtIndexListener {
        void onPointAt(int index, int id);
    }

    /**
     * 设置赛前X轴刻度值
     */
    public void setMatchNoStartXScales(String matchStartTime, String avgStartTime) {
        // Converts the gap between the first data time and kick-off into whole 30-minute slots.
        // Both strings are parsed with the same yearless pattern, so they fall in the same default
        // year. Example: a gap of 2 days 3 hours 15 minutes gives 2*1440 + 3*60 + 15 = 3075
        // minutes, and 3075 / 30 = 102 slots.
        try {
            Date dmatchStartTime = df.parse(matchStartTime);
            Date davgStartTime = df.parse(avgStartTime);
            long diff = dmatchStartTime.getTime() - davgStartTime.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            // Days, hours and minutes are split off and then summed back into total minutes, so
            // any remainder below a minute is dropped.
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            int value = (int) (days * 24 * 60 + hours * 60 + minutes) / 30;
            // The track is never narrower than the number of plotted prices, so every price gets a
            // slot. This reads listItem, which therefore has to be filled before this call.
            if (listItem.size() > value) {
                X_SCALE_COUNT = Math.abs(listItem.size());
            } else {
                X_SCALE_COUNT = Math.abs(value);
            }
            xScalesBefore[0] = avgStartTime;
            xScalesBefore[1] = matchStartTime;
        } catch (ParseException e) {
            // On a parse failure the slot count and the labels keep their previous values.
            e.printStackTrace();
        }
    }

    /**
     * 设置赛中X轴刻度值
     */
    private void setMatchStartXScales(ArrayList<JiaoyisuoAvgPriceBean> bean) {
        try {
            // All six split lists are cleared first. An empty input then leaves no bands but keeps
            // the slot counts and labels from the previous call.
            listItemFirst.clear();
            listItemMiddle.clear();
            listItemSecond.clear();
            avgPriceBeanFirst.clear();
            avgPriceBeanMiddle.clear();
            avgPriceBeanSecond.clear();
            if (bean.size() == 0) {
                return;
            }
            // Beans are routed by matchStatus: 1 to the first band, 2 to the middle band and 3 to
            // the second band; any other status is dropped. Within a band, the input order is
            // kept.
            for (int i = 0; i < bean.size(); i++) {
                if (bean.get(i).matchStatus == 1) {
                    listItemFirst.add(bean.get(i).avgPrice);
                    avgPriceBeanFirst.add(bean.get(i));
                }
                if (bean.get(i).matchStatus == 2) {
                    listItemMiddle.add(bean.get(i).avgPrice);
                    avgPriceBeanMiddle.add(bean.get(i));
                }
                if (bean.get(i).matchStatus == 3) {
                    listItemSecond.add(bean.get(i).avgPrice);
                    avgPriceBeanSecond.add(bean.get(i));
                }
            }
            // The bands get at least 90, 30 and 90 slots and widen to their bean counts when there
            // are more, so extra beans compress the spacing instead of running past the band.
            // Example: 120 status-1 beans make X_SCALE_COUNT_FIRST 120.
            int valueFirst = 90;
            if (valueFirst < avgPriceBeanFirst.size()) {
                X_SCALE_COUNT_FIRST = avgPriceBeanFirst.size();
            } else {
                X_SCALE_COUNT_FIRST = valueFirst;
            }
            int valueMiddle = 30;
            if (valueMiddle < avgPriceBeanMiddle.size()) {
                X_SCALE_COUNT_MIDDLE = avgPriceBeanMiddle.size();
            } else {
                X_SCALE_COUNT_MIDDLE = valueMiddle;
            }
            int valueSecond = 90;
            if (valueSecond < avgPriceBeanSecond.size()) {
                X_SCALE_COUNT_SECOND = avgPriceBeanSecond.size();
            } else {
                X_SCALE_COUNT_SECOND = valueSecond;
            }
            xScalesAfter[0] = "0'";
            xScalesAfter[1] = "45'";
            xScalesAfter[2] = "46'";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置bean   设置是否是半场时间
     */
    public void setDateBean(ArrayList<JiaoyisuoAvgPriceBean> bean, boolean isMatchStarted, String matchStartTime) {
        // Clears the previous lists, then rebuilds the chart state for the chosen layout and
        // requests a redraw.
        avgPriceBean.clear();
        listItem.clear();
        this.isMatchStart = isMatchStarted;
        // The view keeps its own copy of the caller's list, so the clear() above never empties a
        // list the caller holds.
        this.avgPriceBean = bean == null ? null : new ArrayList<>(bean);
        // In-play mode splits the copy into three bands; pre-match mode plots every bean except
        // status 4 on one track.
        if (isMatchStart) {
            setMatchStartXScales(avgPriceBean);
        } else {
            for (int i = 0; i < avgPriceBean.size(); i++) {
                if (avgPriceBean.get(i).matchStatus == 4) {
                    continue;
                }
                listItem.add(avgPriceBean.get(i).avgPrice);
            }
            // Pre-match mode reads the first bean's start time, so it is skipped for an empty
            // list.
            if (avgPriceBean.size() > 0) {
                setMatchNoStartXScales(matchStartTime, avgPriceBean.get(0).startedTime);
            }
        }
        // Schedules a redraw so that onDraw picks up the new counts, lists and labels.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Down falls through to move, so a tap highlights a point at once and dragging keeps
        // updating it.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 按下
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                onTouchActionMove(x);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling the gesture clears the highlight and the id, so the point
                // disappears on the next draw.
                if (isMatchStart) {
                    pointAtIndexFirst = -1;
                    pointAtIndexMiddle = -1;
                    pointAtIndexSecond = -1;
                    id = 0;
                } else {
                    pointAtIndex = -1;
                    id = 0;
                }
                break;
            default:
                break;
        }
        // The listener is told after every event; after up or cancel the id it receives is 0. An
        // exception from the listener is swallowed, and the finally block still schedules a
        // redraw.
        try {
            if (onPointAtIndexListener != null) {
                onPointAtIndexListener.onPointAt(pointAtIndex, id);
            }
        } catch (Exception e) {
            return true;
        } finally {
            invalidate();
        }

        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    private void onTouchActionMove(float x) {
        if (isMatchStart) {
            onTouchActionMoveMatchStart(x);
        } else {
            onTouchActionMoveMatchNoStart(x);
        }
    }

    /**
     * 比赛开始前点击圆点
     */
    private void onTouchActionMoveMatchNoStart(float x) {
        // A touch more than one slot beyond either end of the track clears the selection.
        if (x < xAxisOri - gridSpaceVertical || x > xAxisOri + xAxisLen + gridSpaceVertical) {
            pointAtIndex = -1;
            id = 0;
            return;
        }
        long index = 0;
        // Touches at or left of the origin pick index 0 and the first bean. Touches at or past the
        // right end pick index X_SCALE_COUNT and the last bean.
        if (x <= xAxisOri) {
            index = 0;
            if (avgPriceBean == null || avgPriceBean.size() == 0) {
                id = 0;
            } else {
                id = avgPriceBean.get(0).id;
            }

        } else if (x >= xAxisOri + xAxisLen) {
            index = X_SCALE_COUNT;
            if (avgPriceBean == null || avgPriceBean.size() == 0) {
                id = 0;
            } else {
                id = avgPriceBean.get(avgPriceBean.size() - 1).id;
            }
        } else {
            // Rounds to the nearest slot by adding 0.5 before the int cast. Example: with a
            // spacing of 10 px, a touch 34 px in gives 3.9 and index 3, and a touch 36 px in gives
            // 4.1 and index 4.
            index = (int) ((x - xAxisOri) / gridSpaceVertical + 0.5f);
            if (avgPriceBean == null || avgPriceBean.size() == 0) {
                id = 0;
            } else {
                if (index < avgPriceBean.size()) {
                    // Looks the bean up by its plotted position, skipping status 4 as listItem
                    // does, so the id matches the highlighted point. When no bean matches, id
                    // keeps its previous value.
                    JiaoyisuoAvgPriceBean plotted = plottedBeanAt((int) index);
                    if (plotted != null) {
                        id = plotted.id;
                    }
                }
            }
        }
        pointAtIndex = (int) index;
    }

    /**
     * Returns the index-th bean whose status is not 4, or null when there are fewer such beans.
     * Example: statuses 1, 4, 1 with index 1 return the third bean.
     */
    private JiaoyisuoAvgPriceBean plottedBeanAt(int index) {
        int n = 0;
        for (JiaoyisuoAvgPriceBean b : avgPriceBean) {
            if (b.matchStatus == 4) {
                continue;
            }
            if (n == index) {
                return b;
            }
            n++;
        }
        return null;
    }

    /**
     * 比赛已经开始的点击手势
     */
    private void onTouchActionMoveMatchStart(float x) {
        // All three band indices are cleared first, so at most one band is highlighted after this
        // call.
        pointAtIndexFirst = -1;
        pointAtIndexMiddle = -1;
        pointAtIndexSecond = -1;
        // The allowed range reaches one first-band slot left of the origin and one second-band
        // slot right of the end.
        if (x < xAxisOri - gridSpaceVerticalFirst || x > xAxisOri + xAxisLen + gridSpaceVerticalSecond) {
            pointAtIndexFirst = -1;
            pointAtIndexMiddle = -1;
            pointAtIndexSecond = -1;
            id = 0;
            return;
        }
        long index;
        // At or beyond either end, id takes the first bean of the first band or the last bean of
        // the second band, and no point is highlighted.
        if (x <= xAxisOri) {
            if (avgPriceBeanFirst == null || avgPriceBeanFirst.size() == 0) {
                id = 0;
            } else {
                id = avgPriceBeanFirst.get(0).id;
            }
            pointAtIndexFirst = -1;
            pointAtIndexMiddle = -1;
            pointAtIndexSecond = -1;
        } else if (x >= xAxisOri + xAxisLen) {
            if (avgPriceBeanSecond == null || avgPriceBeanSecond.size() == 0) {
                id = 0;
            } else {
                id = avgPriceBeanSecond.get(avgPriceBeanSecond.size() - 1).id;
            }
            pointAtIndexFirst = -1;
            pointAtIndexMiddle = -1;
            pointAtIndexSecond = -1;
        } else {
            if (x > xAxisOri && x < xAxisOri + xAxisLen * 3 / 8) {
                // The first band starts at the origin, so the nearest point is found by rounding,
                // as on the pre-match track.
                index = (int) ((x - xAxisOri) / gridSpaceVerticalFirst + 0.5f);
                if (avgPriceBeanFirst == null || avgPriceBeanFirst.size() == 0) {
                    id = 0;
                } else {
                    if (index < avgPriceBeanFirst.size()) {
                        id = avgPriceBeanFirst.get((int) index).id;
                    }
                }
                pointAtIndexFirst = (int) index;
                pointAtIndexMiddle = -1;
                pointAtIndexSecond = -1;
            } else if (x >= xAxisOri + xAxisLen * 3 / 8 && x < xAxisOri + xAxisLen / 2) {
                float s = x - xAxisOri;
                // Middle points are drawn one slot after the band start, at (i + 1) * spacing, so
                // subtracting 0.5 and truncating picks the nearest one. Example: a spacing of 4 px
                // and an offset of 9 px into the band give 2.25 - 0.5 = 1.75, so index 1, whose
                // point is at 8 px.
                index = (int) ((s - xAxisLen * 3 / 8) / gridSpaceVerticalMiddle - 0.5f);
                if (avgPriceBeanMiddle == null || avgPriceBeanMiddle.size() == 0) {
                    id = 0;
                } else {
                    if (index < avgPriceBeanMiddle.size()) {
                        id = avgPriceBeanMiddle.get((int) index).id;
                    }
                }
                pointAtIndexFirst = -1;
                pointAtIndexMiddle = (int) index;
                pointAtIndexSecond = -1;
            } else if (x >= xAxisOri + xAxisLen / 2) {
                float s = x - xAxisOri;
                // Uses the same one-slot offset as the middle band, measured from the half-width
                // mark.
                index = (int) ((s - xAxisLen / 2) / gridSpaceVerticalSecond - 0.5f);
                if (avgPriceBeanSecond == null || avgPriceBeanSecond.size() == 0) {
                    id = 0;
                } else {
                    if (index < avgPriceBeanSecond.size()) {
                        id = avgPriceBeanSecond.get((int) index).id;
                    }
                }
                pointAtIndexFirst = -1;
                pointAtIndexMiddle = -1;
                pointAtIndexSecond = (int) index;
            }

        }
    }

    /**
     * 设置比赛走势图折线外围最后的圆圈
     */
    private void setEndCircle(Canvas canvas) {
        // The position (0,0) means no marker. paintShadow resets it before each pass, so it only
        // holds a point from the current data.
        if (markerX != 0 || markerY != 0) {
            // The circle radius of 6 is in pixels.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xffff0000);
            canvas.drawCircle(markerX, markerY, 6, paint);
        }
    }

    /**
     * 设置虚线
     *
     * @param color  虚线的颜色
     * @param startX x轴上y轴的位置
     * @param startY y轴的最高值
     * @param stopX  虚线往x轴的走向
     * @param stopY  y轴上的平的虚线位置
     * @param isHor  是否是水平线
     */
    private void drawDottedline(Canvas canvas, int color, float startX, float startY, float stopX, float stopY,
                                boolean isHor) {
        // Paint and path are reset on each call because the same objects draw both guides in
        // different colours.
        paintDottedline.reset();
        pathDottedline.reset();
        paintDottedline.setStyle(Paint.Style.STROKE);
        paintDottedline.setAntiAlias(true);
        paintDottedline.setStrokeWidth(1);
        paintDottedline.setColor(color);
        // Horizontal lines use stopY for both ends and ignore startY. Vertical lines use startX
        // for both ends and ignore stopX.
        if (isHor) {
            pathDottedline.moveTo(startX, stopY);
            pathDottedline.lineTo(stopX, stopY);
        } else {
            pathDottedline.moveTo(startX, startY);
            pathDottedline.lineTo(startX, stopY);
        }

        paintDottedline.setPathEffect(peDottedline);
        canvas.drawPath(pathDottedline, paintDottedline);
    }

    /**
     * 通过listItem画折线
     */
    private void drawLineChart(Canvas canvas, int rc, int color, float xAxisOri, float yAxisOri, float yToY) {
        // Exceptions thrown while plotting are caught and printed, so the rest of onDraw still
        // runs.
        try {
            paintLineChart.setAntiAlias(true);
            paintLineChart.setStrokeCap(Paint.Cap.ROUND);
            paintLineChart.setStyle(Paint.Style.FILL);
            // rc is the stroke width in pixels. The round cap smooths the joints between
            // consecutive segments.
            paintLineChart.setStrokeWidth(rc);

            if (isMatchStart) {
                drawLineChartMatchStart(canvas, rc, color, xAxisOri, yAxisOri, yToY);
            } else {
                drawLineChartMatchNoStart(canvas, rc, color, xAxisOri, yAxisOri, yToY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 比赛未开始绘制
     */
    private void drawLineChartMatchNoStart(Canvas canvas, int rc, int color, float xAxisOri, float yAxisOri, float yToY) {
        // Each step draws one segment from point i to point i + 1, so the loop stops one short of
        // the end. A segment whose starting price is negative is skipped.
        for (int i = 0; i < listItem.size() - 1; i++) {
            if (listItem.get(i) < 0) {
                continue;
            }
            float fromX = xAxisOri + gridSpaceVertical * i;
            float toX = xAxisOri + gridSpaceVertical * (i + 1);
            // Value to pixel: v * yAxisLen / Y_SCALE_COUNT above the axis.
            float fromY = yAxisOri - listItem.get(i) * (yAxisLen / Y_SCALE_COUNT);
            float toY = yAxisOri - listItem.get(i + 1) * (yAxisLen / Y_SCALE_COUNT);
            paintLineChart.setColor(color);
            canvas.drawLine(fromX,
                    fromY,
                    toX,
                    toY,
                    paintLineChart);
            // Checks the highlight at the segment start. The final point is checked separately
            // below because no segment starts there.
            paintPiontCircleLine(canvas, i, fromX, fromY, color, pointAtIndex, yToY);
        }
        int last = listItem.size() - 1;
        if (last >= 0 && listItem.get(last) >= 0) {
            paintPiontCircleLine(canvas, last, xAxisOri + gridSpaceVertical * last,
                    yAxisOri - listItem.get(last) * (yAxisLen / Y_SCALE_COUNT), color, pointAtIndex, yToY);
        }
    }

    /**
     * 比赛已经开始绘制
     */
    private void drawLineChartMatchStart(Canvas canvas, int rc, int color, float xAxisOri, float yAxisOri, float yToY) {
        // Bands are drawn left to right, and each needs the one before it: an empty first band
        // draws nothing, and an empty middle band stops before the second band.
        if (listItemFirst == null || listItemFirst.size() == 0) return;
        //第一部分
        for (int i = 0; i < listItemFirst.size() - 1; i++) {
            float fromX = xAxisOri + gridSpaceVerticalFirst * i;
            float toX = xAxisOri + gridSpaceVerticalFirst * (i + 1);
            float fromY = yAxisOri - listItemFirst.get(i) * (yAxisLen / Y_SCALE_COUNT);
            float toY = yAxisOri - listItemFirst.get(i + 1) * (yAxisLen / Y_SCALE_COUNT);
            paintLineChart.setColor(color);
            canvas.drawLine(fromX,
                    fromY,
                    toX,
                    toY,
                    paintLineChart);
            paintPiontCircleLine(canvas, i, fromX, fromY, color, pointAtIndexFirst, yToY);
        }
        //第一部分和第二部分连接线
        if (listItemMiddle == null || listItemMiddle.size() == 0) return;
        // The connector runs from the last first-band point to the first middle point, which sits
        // one middle slot past the 3/8 mark.
        float fromxFirst = xAxisOri + gridSpaceVerticalFirst * (listItemFirst.size() - 1);
        float toxMiddle = xAxisLen * 3 / 8 + xAxisOri + gridSpaceVerticalMiddle;
        float fromyFirst = yAxisOri - listItemFirst.get(listItemFirst.size() - 1) * (yAxisLen / Y_SCALE_COUNT);
        float toyMiddle = yAxisOri - listItemMiddle.get(0) * (yAxisLen / Y_SCALE_COUNT);
        canvas.drawLine(fromxFirst,
                fromyFirst,
                toxMiddle,
                toyMiddle,
                paintLineChart);
        //第二部分
        for (int i = 0; i < listItemMiddle.size() - 1; i++) {
            // Middle points are shifted one slot right of the band start, at 3/8 + (i + 1) *
            // spacing.
            float fromX = xAxisLen * 3 / 8 + xAxisOri + gridSpaceVerticalMiddle + gridSpaceVerticalMiddle * i;
            float toX = xAxisLen * 3 / 8 + xAxisOri + gridSpaceVerticalMiddle + gridSpaceVerticalMiddle * (i + 1);
            float fromY = yAxisOri - listItemMiddle.get(i) * (yAxisLen / Y_SCALE_COUNT);
            float toY = yAxisOri - listItemMiddle.get(i + 1) * (yAxisLen / Y_SCALE_COUNT);
            paintLineChart.setColor(color);
            canvas.drawLine(fromX,
                    fromY,
                    toX,
                    toY,
                    paintLineChart);
            paintPiontCircleLine(canvas, i, fromX, fromY, color, pointAtIndexMiddle, yToY);
        }
        //第二部分和第三部分连接线
        if (listItemSecond == null || listItemSecond.size() == 0) return;
        // size * spacing past the 3/8 mark equals the x of the last middle point, so this
        // connector starts exactly where the middle line ends.
        float fromxMiddle = xAxisLen * 3 / 8 + xAxisOri + gridSpaceVerticalMiddle * listItemMiddle.size();
        float toxSecond = xAxisLen / 2 + xAxisOri + gridSpaceVerticalSecond;
        float fromyMiddle = yAxisOri - listItemMiddle.get(listItemMiddle.size() - 1) * (yAxisLen / Y_SCALE_COUNT);
        float toySecond = yAxisOri - listItemSecond.get(0) * (yAxisLen / Y_SCALE_COUNT);
        canvas.drawLine(fromxMiddle,
                fromyMiddle,
                toxSecond,
                toySecond,
                paintLineChart);
        //第三部分
        for (int i = 0; i < listItemSecond.size() - 1; i++) {
            // Second-band points likewise start one slot after the half-width mark.
            float fromX = xAxisLen / 2 + xAxisOri + gridSpaceVerticalSecond + gridSpaceVerticalSecond * i;
            float toX = xAxisLen / 2 + xAxisOri + gridSpaceVerticalSecond + gridSpaceVerticalSecond * (i + 1);
            float fromY = yAxisOri - listItemSecond.get(i) * (yAxisLen / Y_SCALE_COUNT);
            float toY = yAxisOri - listItemSecond.get(i + 1) * (yAxisLen / Y_SCALE_COUNT);
            paintLineChart.setColor(color);
            canvas.drawLine(fromX,
                    fromY,
                    toX,
                    toY,
                    paintLineChart);
            paintPiontCircleLine(canvas, i, fromX, fromY, color, pointAtIndexSecond, yToY);
        }
    }

    /**
     * 生成点击时候的点
     */
    private void paintPiontCircleLine(Canvas canvas, int i, float fromX, float fromY, int color, int pointAtIndexFirst, float yToY) {
        // The parameter shadows the field of the same name; callers pass the pre-match index or
        // the index of the band being drawn. Nothing is drawn unless it equals this segment's
        // start index.
        if (pointAtIndexFirst == i) {
            paint.setColor(color);
            canvas.drawCircle(fromX, fromY, 10, paint);
            // The halo keeps the RGB of the line colour and sets its alpha to 0x30, about 19
            // percent opacity. Example: 0xff055497 becomes 0x30055497.
            int haloColour = color & 0x00ffffff;
            haloColour += 0x30_000_000;
            paint.setColor(haloColour);
            // The larger translucent halo (radius 16) is drawn over the solid inner dot (radius
            // 10).
            canvas.drawCircle(fromX, fromY, 16, paint);
            // A vertical guide runs from the axis to the top edge through the picked point. It
            // changes the shared paint's width, which onDraw resets on the next pass.
            paint.setColor(0xff396589);
            paint.setStrokeWidth(2);
            canvas.drawLine(fromX,
                    yAxisOri,
                    fromX,
                    yToY,
                    paint);
        }
    }

    private void paintShadow(Canvas canvas) {
        try {
            paintShadow.setColor(0xffe5eaed);
            paintShadow.setStyle(Paint.Style.FILL);
            paintShadow.setAntiAlias(true);
            paintShadow.setStrokeCap(Paint.Cap.ROUND);
            // The marker is cleared before every pass, so a position left from older data is never
            // circled.
            markerX = 0;
            markerY = 0;

            if (isMatchStart) {
                paintShadowMatchStart(canvas);
            } else {
                paintShadowMatchNoStart(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 比赛开始前绘制阴影
     */
    private void paintShadowMatchNoStart(Canvas canvas) {
        // Shadow polygon: it starts at the origin, rises through each price in order and drops
        // straight to the axis under the last price; the fill closes it back along the axis. The
        // last point becomes the marker.
        if (avgPriceBean == null || avgPriceBean.size() == 0) return;
        if (listItem.size() <= 0) {
            return;
        }
        pathNoStart.reset();
        pathNoStart.moveTo(xAxisOri, yAxisOri);
        for (int i = 0; i < listItem.size(); i++) {
            pathNoStart.lineTo(xAxisOri + i * gridSpaceVertical, yAxisOri - listItem.get(i) * (yAxisLen / Y_SCALE_COUNT));
            if (i == listItem.size() - 1) {
                markerX = xAxisOri + i * gridSpaceVertical;
                markerY = yAxisOri - listItem.get(i) * (yAxisLen / Y_SCALE_COUNT);
            }
        }
        pathNoStart.lineTo(xAxisOri + (listItem.size() - 1) * gridSpaceVertical, yAxisOri);
        canvas.drawPath(pathNoStart, paintShadow);
    }

    /**
     * 比赛已经开始绘制阴影
     */
    private void paintShadowMatchStart(Canvas canvas) {
        // Nothing is drawn when all three bands are empty. The marker then stays at (0,0), so no
        // circle appears.
        if (avgPriceBeanFirst.size() == 0 && avgPriceBeanMiddle.size() == 0 && avgPriceBeanSecond.size() == 0) {
            return;
        }
        //第一部分阴影
        if (listItemFirst.size() > 0) {
            // Each band's shadow sets the marker in turn, so it ends on the last point of the
            // rightmost band drawn.
            pathFirst.reset();
            pathFirst.moveTo(xAxisOri, yAxisOri);
            for (int i = 0; i < listItemFirst.size(); i++) {
                pathFirst.lineTo(xAxisOri + i * gridSpaceVerticalFirst, yAxisOri - listItemFirst.get(i) * (yAxisLen / Y_SCALE_COUNT));
                if (i == listItemFirst.size() - 1) {
                    markerX = xAxisOri + i * gridSpaceVerticalFirst;
                    markerY = yAxisOri - listItemFirst.get(i) * (yAxisLen / Y_SCALE_COUNT);
                }
            }
            pathFirst.lineTo(xAxisOri + (listItemFirst.size() - 1) * gridSpaceVerticalFirst, yAxisOri);
            canvas.drawPath(pathFirst, paintShadow);
        }
        //down界线阴影
        if (listItemMiddle.size() > 0) {
            pathMiddle.reset();
            // The middle shadow needs the first band's last point for its connector, so an empty
            // first band stops all further shadow.
            if (listItemFirst.size() == 0) return;
            float fromx = xAxisOri + gridSpaceVerticalFirst * (listItemFirst.size() - 1);
            float tox = xAxisOri + xAxisLen * 3 / 8 + gridSpaceVerticalMiddle;
            float fromy = yAxisOri - listItemFirst.get(listItemFirst.size() - 1) * (yAxisLen / Y_SCALE_COUNT);
            float toy = yAxisOri - listItemMiddle.get(0) * (yAxisLen / Y_SCALE_COUNT);
            // pathMiddle covers the area under the middle points. pathFirst1 is a separate
            // four-sided fill under the connector: it rises from the axis below the last
            // first-band point, crosses to the first middle point and drops back to the axis.
            pathMiddle.moveTo(tox, yAxisOri);
            pathFirst1.reset();
            pathFirst1.moveTo(fromx, yAxisOri);
            pathFirst1.lineTo(fromx, fromy);
            pathFirst1.lineTo(tox, toy);
            //第二部分阴影
            for (int i = 0; i < listItemMiddle.size(); i++) {
                pathMiddle.lineTo(xAxisOri + xAxisLen * 3 / 8 + gridSpaceVerticalMiddle + i * gridSpaceVerticalMiddle, yAxisOri - listItemMiddle.get(i) * (yAxisLen / Y_SCALE_COUNT));
                if (i == listItemMiddle.size() - 1) {
                    markerX = xAxisOri + xAxisLen * 3 / 8 + gridSpaceVerticalMiddle + i * gridSpaceVerticalMiddle;
                    markerY = yAxisOri - listItemMiddle.get(i) * (yAxisLen / Y_SCALE_COUNT);
                }
            }
            pathMiddle.lineTo(xAxisOri + xAxisLen * 3 / 8 + gridSpaceVerticalMiddle + (listItemMiddle.size() - 1) * gridSpaceVerticalMiddle, yAxisOri);
            pathFirst1.lineTo(tox, yAxisOri);
            canvas.drawPath(pathMiddle, paintShadow);
            canvas.drawPath(pathFirst1, paintShadow);
        }
        //down界限阴影
        if (listItemSecond.size() > 0) {
            pathSecond.reset();
            // The same rule holds for the second band: without middle data its connector has no
            // start, so the method returns.
            if (listItemMiddle.size() == 0) return;
            // fromx equals the x of the last middle point (3/8 + spacing + (size - 1) * spacing),
            // where the middle line ends.
            float fromx = xAxisOri + xAxisLen * 3 / 8 + gridSpaceVerticalMiddle * (listItemMiddle.size());
            float tox = xAxisOri + xAxisLen / 2 + gridSpaceVerticalSecond;
            float fromy = yAxisOri - listItemMiddle.get(listItemMiddle.size() - 1) * (yAxisLen / Y_SCALE_COUNT);
            float toy = yAxisOri - listItemSecond.get(0) * (yAxisLen / Y_SCALE_COUNT);
            pathSecond.moveTo(tox, yAxisOri);
            pathSecond1.reset();
            pathSecond1.moveTo(fromx, yAxisOri);
            pathSecond1.lineTo(fromx, fromy);
            pathSecond1.lineTo(tox, toy);
            //第三部分阴影
            for (int i = 0; i < listItemSecond.size(); i++) {
                pathSecond.lineTo(xAxisOri + xAxisLen / 2 + gridSpaceVerticalSecond + i * gridSpaceVerticalSecond, yAxisOri - listItemSecond.get(i) * (yAxisLen / Y_SCALE_COUNT));
                if (i == listItemSecond.size() - 1) {
                    markerX = xAxisOri + xAxisLen / 2 + gridSpaceVerticalSecond + i * gridSpaceVerticalSecond;
                    markerY = yAxisOri - listItemSecond.get(i) * (yAxisLen / Y_SCALE_COUNT);
                }
            }
            pathSecond.lineTo(xAxisOri + xAxisLen / 2 + gridSpaceVerticalSecond + (listItemSecond.size() - 1) * gridSpaceVerticalSecond, yAxisOri);
            pathSecond1.lineTo(tox, yAxisOri);
            canvas.drawPath(pathSecond, paintShadow);
            canvas.drawPath(pathSecond1, paintShadow);
        }
    }

}

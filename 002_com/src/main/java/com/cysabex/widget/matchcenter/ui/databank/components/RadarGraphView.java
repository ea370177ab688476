/*
 * Draws a radar chart in layers. In draw, a white fill, a filled polygon, five rings with spokes
 * and the axis titles are painted first. super.draw then calls onDraw for the value polygon and
 * its points, an optional centre ring with text, and two text lines per vertex. The constructor
 * reads sizes and colours from styled attributes, fixes the vertex count and angle step, and init
 * sizes the point arrays from that count. onSizeChanged then places the centre and vertices. The
 * data setters only store their arrays and do not invalidate, so a redraw must be triggered
 * separately after data changes.
 */
package com.cysabex.widget.matchcenter.ui.databank.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.cysabex.widget.matchcenter.R;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.UiTool;

public class RadarGraphView extends View {

    /**
     * Allocated once in init and reconfigured on each frame. Only the centre-ring paints are
     * created per draw.
     */
    private Paint radarFramePaint, titleTextPaint, valueShadowPaint,
            valueCirclePaint, backgroundPaint,
            contentFirTextPaint, contentSecTextPaint, valueLinePaint;
    private float angle;// 根据顶点个数计算相邻中心点边的夹角
    private Point[] pts;// 顶点边队列
    private Point[] value_pts;// 显示点队列
    private int centerX;// 雷达图的中心点
    private int centerY;
    private int radius;// 底图半径
    /**
     * One title per vertex, drawn by index. A null or short array falls back to "title" plus the
     * index in draw.
     */
    private String[] titles;
    private Path valueShadowPath, valueLinePath, backgroundPath;
    /**
     * One value per vertex, clamped to 0..10 in onDraw. Missing entries count as 0.
     */
    private float[] translateValues;
    /**
     * First-line and second-line labels per vertex, drawn near each value point. A missing entry
     * drops that label without failing the draw.
     */
    private String[] valuesFirText;
    private String[] valuesSecText;

    // Attrs
    private int count,// 顶点个数
            valueRulingCount,// 分组个数
            radarTitleTextSize,
            valuesFirTextSize,
            valuesSecTextSize,
            pointRadius,
            radarBackGroundColor,
            radarFrameLineColor,
            valueShadowColor,
            valuePointColor;

    /*
      * 最大值数据
      */
    private int maxValue = 10;

    /**
     * The centre ring and its text are drawn only when this is true and centerCircleAngle is
     * non-zero.
     */
    private boolean drawOrNotCenterCircle = false;
    /**
     * Sweep in degrees, drawn clockwise from the top of the ring.
     */
    private int centerCircleAngle;
    private String centerText;

    public RadarGraphView(Context context) {
        this(context, null);
    }

    public RadarGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each value falls back to the given default when the attribute is absent, and typeArray
        // must be recycled once all values are read.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.RadarGraphView);
        this.count = typeArray.getInteger(R.styleable.RadarGraphView_pointCount, 7);
        // Fixed at five rings; it is not read from attributes.
        this.valueRulingCount = 5;
        this.radarTitleTextSize = (int) typeArray.getDimension(R.styleable.RadarGraphView_radarTitleTextSize, 12);
        // Both text sizes read the same valuesTextSize attribute with different defaults, so
        // setting it in layout gives both lines the same size.
        this.valuesFirTextSize = (int) typeArray.getDimension(R.styleable.RadarGraphView_valuesTextSize, 13);
        this.valuesSecTextSize = (int) typeArray.getDimension(R.styleable.RadarGraphView_valuesTextSize, 8);
        this.pointRadius = (int) typeArray.getDimension(R.styleable.RadarGraphView_pointRadius, 4);
        this.radarBackGroundColor = typeArray.getColor(R.styleable.RadarGraphView_radarBackGroundColor, 0xfff5f5f5);
        this.radarFrameLineColor = typeArray.getColor(R.styleable.RadarGraphView_radarFrameLineColor, 0xffcccccc);
        this.valueShadowColor = typeArray.getColor(R.styleable.RadarGraphView_valueShadowColor, 0xffff4848);
        this.valuePointColor = typeArray.getColor(R.styleable.RadarGraphView_valuePointColor, 0xffff4848);
        typeArray.recycle();
        // This is float division, so the default 7 points give about 51.4 degrees per step. count
        // must be positive.
        angle = 360f / count;
        // Must run after count is set, because init sizes the vertex and value-point arrays from
        // it.
        init();
    }

    // 设置标签文字
    public void setTitle(String[] title) {
        this.titles = title;
    }

    // 设置内容值
    public void setTranslateValues(float[] translateValues) {
        this.translateValues = translateValues;
    }

    // 设置内容第一行文字
    public void setValuesTextFirLine(String[] valuesFir) {
        this.valuesFirText = valuesFir;
    }

    // 设置内容第二行文字
    public void setValuesTextSecLine(String[] valuesSec) {
        this.valuesSecText = valuesSec;
    }

    // 设置中央是否显示圆形进度条
    public void setCenterCircle(boolean drawOrNotCenterCircle, int centerCircleAngle, String centerText) {
        this.drawOrNotCenterCircle = drawOrNotCenterCircle;
        this.centerCircleAngle = centerCircleAngle;
        this.centerText = centerText;
    }

    // 初始化画笔
    private void init() {
        radarFramePaint = new Paint();
        valueShadowPaint = new Paint();
        titleTextPaint = new Paint();
        valueCirclePaint = new Paint();
        backgroundPaint = new Paint();
        contentFirTextPaint = new Paint();
        contentSecTextPaint = new Paint();
        valueLinePaint = new Paint();

        // count is fixed after construction, so every per-vertex array passed to the setters is
        // read by these indexes. Shorter arrays are absorbed by the try/catch blocks in draw and
        // onDraw.
        pts = new Point[count];
        value_pts = new Point[count];
        valueShadowPath = new Path();
        valueLinePath = new Path();
        backgroundPath = new Path();
        for (int i = 0; i < count; i++) {
            pts[i] = new Point();
            value_pts[i] = new Point();
        }
        // Keeps centerText non-null until setCenterCircle supplies a value.
        this.centerText = "";
        this.centerCircleAngle = 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        /*
        根据给出尺寸计算出半径，中心坐标
         */
        radius = w / 2 - UiTool.dpToPx(getContext(),radarTitleTextSize*4);//半径
        centerX = w / 2;
        centerY = h / 2;

        // 计算坐标点的位置
        for (int i = 0; i < count; i++) {
            // Angles start at 90 degrees and the y term is subtracted because screen y grows
            // downward. Vertex 0 therefore sits straight above the centre, at (centerX, centerY -
            // radius), and the others follow counterclockwise on screen. The int casts truncate
            // each coordinate.
            pts[i].x = centerX + (int) (radius * Math.cos(Math.toRadians(angle * i + 90)));
            pts[i].y = centerY - (int) (radius * Math.sin(Math.toRadians(angle * i + 90)));
        }

        // Vertex positions have changed, so a new frame is requested.
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions come from the width spec and the height spec is not used. The height is
        // 40 dp less than the width value.
        this.setMeasuredDimension(widthMeasureSpec, widthMeasureSpec - UiTool.dpToPx(this.getContext(), 40));
    }

    /**
     * 绘制结构（一层层绘制，上一层覆盖下一层）
     * 1.背景标签层
     * 2.雷达网状图层
     * 3.雷达图本体层
     * --1.数值线层
     * --2.数值填充层
     * --3.数值标注点层
     * --4.数值文本层
     * 4.文本标签层
     */
    @Override
    public void draw(Canvas canvas) {
        // 1.背景
        canvas.drawColor(Color.WHITE);

        // 2.背景标签绘制
        backgroundPath.reset();
        // The default Paint style is FILL, so this polygon is filled as the chart background.
        backgroundPaint.setColor(radarBackGroundColor);
        for (int i = 0; i < pts.length; i++) {
            if(i == 0) {
                backgroundPath.moveTo(pts[i].x, pts[i].y);
            } else {
                backgroundPath.lineTo(pts[i].x,pts[i].y);
            }
        }
        // The path returns to vertex 0 to close the outline.
        backgroundPath.lineTo(pts[0].x,pts[0].y);
        canvas.drawPath(backgroundPath,backgroundPaint);


        // 3.雷达网状图绘制
        // 计算顶点边及线的位置
        radarFramePaint.setAntiAlias(true);
        radarFramePaint.setColor(radarFrameLineColor);
        radarFramePaint.setStyle(Paint.Style.STROKE);

        // 画蜘蛛网
        for (int i = 0; i < count; i++) {
            // The last vertex pairs with vertex 0, so each ring closes.
            int endCount = 0;
            if ((i + 1) == count) {
                endCount = 0;
            } else {
                endCount = i + 1;
            }
            for (int j = 1; j <= valueRulingCount; j++) {
                // Ring j joins the points j/5 of the way along two neighbouring spokes, so the
                // rings sit at 20%, 40%, and so on up to 100% of the radius. For example, j = 2
                // puts a ring at 40%.
                canvas.drawLine(centerX + ((float) j / valueRulingCount) * (pts[i].x - centerX),
                        centerY + ((float) j / valueRulingCount) * (pts[i].y - centerY),
                        centerX + ((float) j / valueRulingCount) * (pts[endCount].x - centerX),
                        centerY + ((float) j / valueRulingCount) * (pts[endCount].y - centerY),
                        radarFramePaint);
            }
            // Spoke from the centre to the vertex, drawn once per vertex.
            canvas.drawLine(centerX, centerY, pts[i].x, pts[i].y, radarFramePaint);
        }

        // 4.雷达文字标签
        titleTextPaint.setColor(Color.parseColor("#333333"));
        titleTextPaint.setAntiAlias(true);
        titleTextPaint.setTextSize(UiTool.dpToPx(radarTitleTextSize));  //设置字体大小
        Paint.FontMetrics fm = titleTextPaint.getFontMetrics();   //获取字体度量对象
        //设置文字水平居中
        titleTextPaint.setTextAlign(Paint.Align.CENTER);
        float baselineY = -fm.ascent;

        for (int i = 0; i < count; i++) {
            titleTextPaint.setTextAlign(Paint.Align.CENTER);  //设置文字的位置与原点的关系，默认位置关系是水平左对齐，居中位置在原点处
            // Both offsets use the vertex's own angle to push the title outward. For vertex 0 the
            // sine is 0, so deltaX is 0 and deltaY is 5 dp minus 12 dp, placing the text 7 dp
            // above the top vertex. For a vertex on the left the sine is positive, so deltaX moves
            // the text further left.
            int deltaX = (int)(-UiTool.dpToPx(getContext(),22)*Math.sin(Math.toRadians(angle * i)));
            int deltaY = (int)(-UiTool.dpToPx(getContext(),12)*Math.cos(Math.toRadians(angle * i))+UiTool.dpToPx(getContext(),5));

            try {
                // A null titles array or one shorter than count throws here, and the catch draws a
                // placeholder label instead.
                canvas.drawText(titles[i], pts[i].x + deltaX, pts[i].y + deltaY, titleTextPaint);
            } catch (Exception e) {
                canvas.drawText("title" + i, pts[i].x + deltaX, pts[i].y + deltaY, titleTextPaint);
            }
        }
        // View.draw calls onDraw, so the value layers are painted over the background, web and
        // titles drawn above.
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DebugLog.logInfo("radarGraphOnDrawRun", "radarGraphOnDrawRun");
        // 计算显示点的位置
        for (int i = 0; i < count; i++) {
            float temp;
            try {
                // Values below 0 or above 10 are clamped. A null or short array throws and is
                // caught, giving 0.
                if (translateValues[i] < 0) {
                    temp = 0;
                } else if (translateValues[i] > 10) {
                    temp = 10;
                } else {
                    temp = translateValues[i];
                }
            } catch (Exception e) {
                temp = 0;
            }
            // A value is placed on the segment from the innermost ring (one fifth of the spoke, by
            // integer division) to the vertex, in proportion temp / maxValue. With centre x 500
            // and vertex x 900 the base is 580, and value 5 gives 580 + 320 * 5 / 10 = 740. A
            // value of 0 therefore sits on the inner ring, not at the centre.
            value_pts[i].x = (int) ((pts[i].x - centerX) / 5 + centerX + ((pts[i].x - (centerX + (pts[i].x - centerX) / 5)) * temp / maxValue));
            value_pts[i].y = (int) ((pts[i].y - centerY) / 5 + centerY + ((pts[i].y - (centerY + (pts[i].y - centerY) / 5)) * temp / maxValue));
        }

        // 5.多边形及点绘制
        valueLinePath.reset();
        // 绘制多边形线条
        valueLinePaint.setAntiAlias(true);
        valueLinePaint.setColor(valueShadowColor);
        valueLinePaint.setStyle(Paint.Style.STROKE);
        valueLinePaint.setStrokeWidth(UiTool.dpToPx(2));


        valueShadowPath.reset();
        // 绘制多边形阴影
        valueShadowPaint.setAntiAlias(true);
        valueShadowPaint.setColor(valueShadowColor);
        valueShadowPaint.setStyle(Paint.Style.FILL);
        // setAlpha must follow setColor, because setColor also sets the alpha. The result is a
        // translucent fill at 154 of 255.
        valueShadowPaint.setAlpha(154);

        // 设置valueCirclePaint
        valueCirclePaint.setColor(valuePointColor);
        valueCirclePaint.setAntiAlias(true);
        valueCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The points are drawn inside this loop, before the shadow and line paths. The translucent
        // fill and the outline drawn later are therefore painted over them.
        for (int i = 0; i < pts.length; i++) {
            if (i == 0) {
                valueLinePath.moveTo(value_pts[i].x, value_pts[i].y);
                valueShadowPath.moveTo(value_pts[i].x, value_pts[i].y);
            } else {
                valueLinePath.lineTo(value_pts[i].x, value_pts[i].y);
                valueShadowPath.lineTo(value_pts[i].x, value_pts[i].y);
            }
            canvas.drawCircle(value_pts[i].x, value_pts[i].y, UiTool.dpToPx(getContext(),pointRadius), valueCirclePaint);
        }
        // Both paths return to the first value point to close the polygon.
        valueLinePath.lineTo(value_pts[0].x, value_pts[0].y);
        valueShadowPath.lineTo(value_pts[0].x, value_pts[0].y);

        canvas.drawPath(valueShadowPath, valueShadowPaint);
        canvas.drawPath(valueLinePath, valueLinePaint);

        // 6.中央圆形进度条绘制
        //设置数据结束后再进行绘制
        if (this.drawOrNotCenterCircle && this.centerCircleAngle != 0) {
            //设置整体圆形大小
            int sizeOfRate = UiTool.dpToPx(20);
            //底部圆环
            Paint centerFirsCirclePaint = new Paint();
            centerFirsCirclePaint.setStyle(Paint.Style.STROKE);
            //抗锯齿
            centerFirsCirclePaint.setAntiAlias(true);
            //线宽
            centerFirsCirclePaint.setStrokeWidth(UiTool.dpToPx(getContext(), 2));
            //线的颜色
            centerFirsCirclePaint.setColor(Color.parseColor("#000000"));
            // A faint black full circle serves as the track under the white progress arc.
            centerFirsCirclePaint.setAlpha(48);
            //画圆弧
            canvas.drawArc(new RectF(centerX - sizeOfRate, centerY - sizeOfRate, centerX + sizeOfRate, centerY + sizeOfRate), 0, 360, false, centerFirsCirclePaint);

            // drawArc measures 0 degrees at three o'clock, so a start of 270 begins at the top.
            // The arc sweeps centerCircleAngle degrees clockwise; 180, for example, draws the
            // right half.
            Paint centerSecCirclePaint = new Paint();
            centerSecCirclePaint.setStyle(Paint.Style.STROKE);
            //抗锯齿
            centerSecCirclePaint.setAntiAlias(true);
            //线宽
            centerSecCirclePaint.setStrokeWidth(UiTool.dpToPx(getContext(), 2));
            //线的颜色
            centerSecCirclePaint.setColor(Color.parseColor("#ffffff"));
            //画圆弧
            canvas.drawArc(new RectF(centerX - sizeOfRate, centerY - sizeOfRate, centerX + sizeOfRate, centerY + sizeOfRate), 270, this.centerCircleAngle, false, centerSecCirclePaint);


            //画中央文字
            Paint centerTextPaint = new Paint();
            centerTextPaint.setColor(Color.parseColor("#ffffff"));
            centerTextPaint.setTextAlign(Paint.Align.CENTER);
            centerTextPaint.setTextSize(UiTool.dpToPx(getContext(), 13));
            centerTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The number's baseline sits 5 dp below the centre, raised by a third of its text
            // height. The smaller unit text below is lowered by half of its own height, which
            // keeps the two lines apart.
            canvas.drawText(this.centerText, centerX, centerY + UiTool.dpToPx(getContext(), 5) - (centerTextPaint.descent() - centerTextPaint.ascent()) / 3, centerTextPaint);

            //画分钟2个字
            Paint centerTextFenZhongPaint = new Paint();
            centerTextFenZhongPaint.setColor(Color.parseColor("#ffffff"));
            centerTextFenZhongPaint.setTextAlign(Paint.Align.CENTER);
            centerTextFenZhongPaint.setTextSize(UiTool.dpToPx(getContext(), 8));
            centerTextFenZhongPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            canvas.drawText("分钟", centerX, centerY + UiTool.dpToPx(getContext(), 5) + (centerTextFenZhongPaint.descent() - centerTextFenZhongPaint.ascent()) / 2, centerTextFenZhongPaint);
        }

        // 7.多边形内Value绘制
        contentFirTextPaint.setColor(Color.BLACK);
        contentFirTextPaint.setTextSize(UiTool.dpToPx(valuesFirTextSize));
        contentFirTextPaint.setTextAlign(Paint.Align.CENTER);
        contentFirTextPaint.setAntiAlias(true);
        contentSecTextPaint.setColor(Color.BLACK);
        // Alpha is set after the colour for the same reason as the shadow paint; it dims the
        // second line.
        contentSecTextPaint.setAlpha(144);
        contentSecTextPaint.setTextSize(UiTool.dpToPx(valuesSecTextSize));
        contentSecTextPaint.setTextAlign(Paint.Align.CENTER);
        contentSecTextPaint.setAntiAlias(true);

        for (int i = 0; i < pts.length; i++) {
            int deltaX;
            int deltaY = 0;
            try {
                // Values up to 2 keep the label on the point itself. Larger values move it (value
                // + 10) dp toward the centre, along the vertex's angle. For vertex 0 with value 6,
                // deltaX is 0 and deltaY is dpToPx of 16 downward. The int cast truncates, so 6.7
                // also gives 16.
                if (translateValues[i] <= 2) {
                    deltaX = 0;
                    deltaY = 0;
                } else {
                    deltaX = (int) (UiTool.dpToPx(getContext(), (int) translateValues[i] + 10) * Math.sin(Math.toRadians(angle * i)));
                    deltaY = (int) (UiTool.dpToPx(getContext(), (int) translateValues[i] + 10) * Math.cos(Math.toRadians(angle * i)));
                }
            } catch (Exception e) {
                // When translateValues is null or short, deltaX becomes 0 and deltaY keeps its
                // initial 0, so the label stays on the point.
                deltaX = 0;
            }
            try {
                // The second line's baseline is one first-line height (descent minus ascent) below
                // the first. If only valuesSecText fails, the first line has already been drawn
                // before the catch runs.
                canvas.drawText(valuesFirText[i], value_pts[i].x + deltaX, value_pts[i].y + deltaY, contentFirTextPaint);
                canvas.drawText(valuesSecText[i], value_pts[i].x + deltaX, value_pts[i].y + deltaY + contentFirTextPaint.descent() - contentFirTextPaint.ascent(), contentSecTextPaint);
            } catch (Exception e) {
                // In the fallback only empty text is drawn, so that vertex shows no label text.
                canvas.drawText("", value_pts[i].x + deltaX, value_pts[i].y + deltaY, contentFirTextPaint);
                canvas.drawText("", value_pts[i].x + deltaX, value_pts[i].y + deltaY + contentFirTextPaint.descent() - contentFirTextPaint.ascent(), contentSecTextPaint);
            }
        }
    }
}

package com.cysabex.widget.matchcenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * @description 扇形进度条控件
 */
public class FanSeekBar extends View {

    private Paint mPaint = new Paint();
    private RectF mRectF;

    /**
     * 有进度的颜色
     */
    private int progressColor;
    /**
     * 空进度的颜色
     */
    private int emptyProgressColor;
    /**
     * 进度
     */
    private float progress;
    /**
     * 最大进度
     */
    private float maxProgress = 100;

    /**
     * 文字颜色
     */
    private int textColor = 0xFF000000;
    /**
     * 文字大小
     */
    private int textSize = 30;
    /**
     * 文字背景颜色
     */
    private int textBackgroundColor = 0xFFFFFFFF;

    /**
     * 外圆的线条宽度
     */
    private int outsideStrokeWidth = 5;
    /**
     * 空进度的线条宽度
     */
    private int emptyStrokeWidth = 10;

    /**
     * <p>
     * Simple constructor to use when creating a view from code.
     * </p>
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public FanSeekBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    /**
     * <p>
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     * </p>
     * <p>
     * <p>
     * The method onFinishInflate() will be called after all children have been
     * added.
     * </p>
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     * @see #View(Context, AttributeSet, int)
     */
    public FanSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null, 0);
    }

    /**
     * <p>
     * Perform inflation from XML and apply a class-specific base style. This
     * constructor of View allows subclasses to use their own base style when
     * they are inflating. For example, a Button class's constructor would call
     * this version of the super class constructor and supply
     * <code>R.attr.buttonStyle</code> for <var>defStyle</var>; this allows the
     * theme's button style to modify all of the base view attributes (in
     * particular its background) as well as the Button class's attributes.
     * </p>
     *
     * @param context  The Context the view is running in, through which it can
     *                 access the current theme, resources, etc.
     * @param attrs    The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style
     *                 will be applied (beyond what is included in the theme). This may
     *                 either be an attribute resource, whose value will be retrieved
     *                 from the current theme, or an explicit style resource.
     * @see #View(Context, AttributeSet)
     */
    public FanSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
    }

    /**
     * Draws the whole disc in progressColor, then the unfilled wedge over it, then a center disc
     * with the percentage.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(getProgressColor());

        // Size comes from the laid-out view size, not the layout params, so MATCH_PARENT and
        // WRAP_CONTENT get a real size too.
        int w = getWidth();
        int h = getHeight();
        // Integer division: a width of 101 puts the center at 50.
        float centerX = w / 2;
        float centerY = h / 2;
        if (w > 0 && h > 0) { // 先画外圆
            canvas.drawCircle(centerX, centerY, w / 2, mPaint);
        }

        // 再画未完成的进度
        mPaint.setColor(getEmptyProgressColor());
        // Inset by outsideStrokeWidth, so a rim of progressColor stays visible around the unfilled
        // wedge.
        mRectF.set(outsideStrokeWidth, outsideStrokeWidth, w - outsideStrokeWidth,
                h - outsideStrokeWidth);
        // Angles run clockwise from 3 o'clock, and subtracting 90 starts at 12 o'clock. The sweep
        // ends at 270, which is 12 o'clock again. Example: progress 25 of 100 gives start 0 and
        // sweep 270, leaving the top-right quarter in progressColor.
        float start = ((float) getProgress()) / ((float) getMaxProgress())
                * 360 - 90;
        float sweep = 270 - start;
        canvas.drawArc(mRectF, start, sweep, true, mPaint);

        // 画中间背景
        mPaint.setColor(getTextBackgroundColor());
        // This radius leaves a ring emptyStrokeWidth wide inside the outer rim.
        canvas.drawCircle(centerX, centerY,
                (w / 2) - outsideStrokeWidth - emptyStrokeWidth, mPaint);

        // 画文字
        mPaint.setColor(getTextColor());
        mPaint.setTextSize(getTextSize());
        float textLen = mPaint.measureText(getProgressShowText());
        // Adding textSize / 2.5 to the baseline roughly centers the text vertically.
        canvas.drawText(getProgressShowText(), centerX - textLen / 2,
                (getTextSize() / 2.5f) + centerY, mPaint);
    }

    public int getProgressColor() {
        return progressColor;
    }

    /**
     * These setters do not call invalidate(), so callers must trigger the redraw.
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getEmptyProgressColor() {
        return emptyProgressColor;
    }

    public void setEmptyProgressColor(int unprogressColor) {
        this.emptyProgressColor = unprogressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    /**
     * 设置最大进度
     *
     * @param maxProgress
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getTextBackgroundColor() {
        return textBackgroundColor;
    }

    /**
     * 文字背景颜色
     *
     * @param textBackgroundColor
     */
    public void setTextBackgroundColor(int textBackgroundColor) {
        this.textBackgroundColor = textBackgroundColor;
    }

    /**
     * Truncates toward zero: 33.9 of 100 shows "33%".
     */
    public String getProgressShowText() {
        return ((int) (progress / maxProgress * 100)) + "%";
    }

    public int getOutsideStrokeWidth() {
        return outsideStrokeWidth;
    }

    /**
     * 外描线的宽度
     *
     * @param outsideStrokeWidth
     */
    public void setOutsideStrokeWidth(int outsideStrokeWidth) {
        this.outsideStrokeWidth = outsideStrokeWidth;
    }

    public int getEmptyStrokeWidth() {
        return emptyStrokeWidth;
    }

    /**
     * 空进度的线条宽度
     *
     * @param unprogressStrokeWidth
     */
    public void setEmptyStrokeWidth(int unprogressStrokeWidth) {
        this.emptyStrokeWidth = unprogressStrokeWidth;
    }
}

package com.cysabex.widget.matchcenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * @description 扇形进度条控件
 */
public class FanSeekBarNormal extends View {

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
     * 空进度的线条宽度
     */
    private int emptyStrokeWidth = 15;

    /**
     * <p>
     * Simple constructor to use when creating a view from code.
     * </p>
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public FanSeekBarNormal(Context context) {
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
    public FanSeekBarNormal(Context context, AttributeSet attrs) {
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
    public FanSeekBarNormal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
    }

    /**
     * Same ring as FanSeekBar, but the wedge runs to the outer edge and a thin grey line outlines
     * the center disc.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(getProgressColor());

        // Size comes from the laid-out view bounds, so a zero width or height skips the outer
        // disc.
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
        // One pixel past the view on each side, so the wedge covers the outer disc's edge and
        // leaves no progressColor rim.
        mRectF.set(-1, -1, w + 1, h + 1);
        // Starts at 12 o'clock and sweeps clockwise back to it. Example: progress 50 of 100 gives
        // start 90 and sweep 180.
        float start = ((float) getProgress()) / ((float) getMaxProgress()) * 360 - 90;
        float sweep = 270 - start;
        canvas.drawArc(mRectF, start, sweep, true, mPaint);

        // 画中间背景
        mPaint.setColor(getTextBackgroundColor());
        mPaint.setStyle(Paint.Style.FILL);
        // This radius leaves an unfilled band emptyStrokeWidth wide.
        canvas.drawCircle(centerX, centerY, (w / 2) - emptyStrokeWidth, mPaint);

        // 画中间背景线 添加背景线

        mPaint.setColor(0xfff0f0f0);
        // mPaint is kept across draws, so STROKE is used only for this outline.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        canvas.drawCircle(centerX, centerY, (w / 2) - emptyStrokeWidth - 1, mPaint);

        // 画文字
        mPaint.setColor(getTextColor());
        mPaint.setTextSize(getTextSize());
        // Restores FILL after the outline. The text, and the discs of the next onDraw, depend on
        // it.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);

        float textLen = mPaint.measureText(getProgressShowText());
        // Adding textSize / 2.5 to the baseline roughly centers the text vertically.
        canvas.drawText(getProgressShowText(), centerX - textLen / 2, (getTextSize() / 2.5f) + centerY, mPaint);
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

    /**
     * 空进度的线条宽度
     */
    public int getEmptyStrokeWidth() {
        return emptyStrokeWidth;
    }

    public void setEmptyStrokeWidth(int unprogressStrokeWidth) {
        this.emptyStrokeWidth = unprogressStrokeWidth;
    }
}

/*
 * Draws a circular progress dial: a disc in the progress colour, a pie wedge in the empty colour
 * over the part not yet reached, a smaller disc in the text background colour over the wedge's
 * middle, and a centred percentage. Progress runs clockwise from twelve o'clock as a fraction of
 * maxProgress. The setters only store values and do not invalidate, so a change shows on the next
 * redraw.
 */
package com.cysabex.widget.betjc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FanSeekBar extends View {

    private Paint mPaint = new Paint();

    private float progress;

    private float maxProgress = 100;
    
    /**
     * Defaults to 0, fully transparent in ARGB, until set, as does emptyProgressColor.
     */
    private int progressColor;
    
    private int emptyProgressColor;
    
    private int textColor = 0xFF000000;
    
    private int textSize = 30;
    
    private int textBackgroundColor = 0xFFFFFFFF;
    
    /**
     * Inset of the wedge's oval on each side, leaving a ring of the outer disc this wide around
     * it.
     */
    private int outsideStrokeWidth = 5;
    
    private int emptyStrokeWidth = 10;
    
    private RectF mRectF;
    
    public FanSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public FanSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null, 0);
    }

    public FanSeekBar(Context context) {
        super(context);
        init(context, null, 0);
    };
    

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
    }

    

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One paint serves every shape, so its colour is reset before each draw call.
        mPaint.setColor(getProgressColor());

        // Size comes from the laid-out view size, not the layout params, so MATCH_PARENT and
        // WRAP_CONTENT get a real size too.
        int w = getWidth();
        int h = getHeight();

        // Integer division runs before the float conversion: width 101 gives centre 50.0.
        float centerX = w / 2;
        float centerY = h / 2;

        if (w > 0 && h > 0)
            canvas.drawCircle(centerX, centerY, w / 2, mPaint);

        // 空白的扇面
        mPaint.setColor(getEmptyProgressColor());
        // The wedge's angles start at -90, twelve o'clock, and the sweep always ends at 270, also
        // twelve o'clock. Progress 25 of 100 gives start 0 and sweep 270, covering the unreached
        // three quarters; progress 0 sweeps a full 360 and full progress sweeps 0.
        mRectF.set(outsideStrokeWidth,outsideStrokeWidth,w-outsideStrokeWidth,h-outsideStrokeWidth);

        // 开始的角度
        float startAngle = (getProgress() / getMaxProgress()) * 360 - 90;
        // 扫描的角度
        float sweepAngle = 270 - startAngle;

        // arc方法相对onDraw调用时刻的canvas坐标系统进行扫描的。
        canvas.drawArc(mRectF, startAngle,
                sweepAngle, true, mPaint);

        // text背景圆
        mPaint.setColor(getTextBackgroundColor());
        // For width 200 the radius is 100 - 5 - 10 = 85, hiding the wedge's centre so only a
        // 10-pixel band of it shows.
        canvas.drawCircle(centerX, centerY, w / 2
                - outsideStrokeWidth
                - emptyStrokeWidth, mPaint);

        mPaint.setColor(getTextColor());
        mPaint.setTextSize(getTextSize());

        float textW = mPaint.measureText(getProgressShowText());

        // The baseline sits textSize/2.5 below centre, 12 pixels for size 30, to centre the digits
        // roughly; the measured width centres them horizontally.
        canvas.drawText(getProgressShowText(),
                centerX - (textW / 2), getTextSize() / 2.5f + centerY,
                mPaint);
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getEmptyProgressColor() {
        return emptyProgressColor;
    }

    public void setEmptyProgressColor(int emptyProgressColor) {
        this.emptyProgressColor = emptyProgressColor;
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

    public void setProgress(float progress) {
        this.progress = progress;

    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getTextBackgroundColor() {
        return textBackgroundColor;
    }

    public void setTextBackgroundColor(int textBackgroundColor) {
        this.textBackgroundColor = textBackgroundColor;
    }
    
    /**
     * The cast truncates: progress 37.9 of 100 gives "37%".
     */
    public String getProgressShowText(){
        return (int) (progress / maxProgress * 100) + "%";
    }

    public int getOutsideStrokeWidth() {
        return outsideStrokeWidth;
    }

    public void setOutsideStrokeWidth(int outsideStrokeWidth) {
        this.outsideStrokeWidth = outsideStrokeWidth;
    }

    public int getEmptyStrokeWidth() {
        return emptyStrokeWidth;
    }

    public void setEmptyStrokeWidth(int emptyStrokeWidth) {
        this.emptyStrokeWidth = emptyStrokeWidth;
    }

}

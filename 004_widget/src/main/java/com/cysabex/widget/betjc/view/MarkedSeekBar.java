/*
 * A SeekBar that draws a value label and short tick for each entry of mMarks, plus an over-range
 * label at the right end. Marks are in virtual units: the real max, default 110, exceeds the
 * virtual max of 100, so mark 100 sits at 100/110 of the track and the space past it is the
 * over-range. onDraw paints marks, then SeekBar draws track and thumb on top; the setters
 * invalidate.
 */
package com.cysabex.widget.betjc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import com.cysabex.widget.bet.R;

import java.text.DecimalFormat;

public class MarkedSeekBar extends SeekBar {

    public static final int DEFAULT_REAL_MAX = 110;
    public static final int DEFAULT_VIRTUAL_MAX = 100;

    private float[] mMarks = {10, 25, 50, 100};

    private Paint mPaint = new Paint();

    private int mMarkTxtColor = 0xff7b9193;

    private int mMarkLineColor = 0xffcccfd4;

    private int mVirtualMax = DEFAULT_VIRTUAL_MAX;

    private Drawable mThumb;
    private DecimalFormat mMarkFormat;

    private String mOverMarkText;

    public MarkedSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MarkedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarkedSeekBar(Context context) {
        super(context);
        init();
    }


    private void init() {
        setMax(DEFAULT_REAL_MAX);
        mPaint = new Paint();
        mPaint.setColor(0xFF000000);
        mPaint.setTextSize(dpToPx(12));

        mPaint.setAntiAlias(true);

        // set thumb image bounds
        mThumb = getResources().getDrawable(R.drawable.betjc_dgjh_seekbar_thumb);
        // The width of these bounds is the offset onDraw uses to place marks.
        mThumb.setBounds(0, 0, (int) dpToPx(20), (int) dpToPx(20));
        setThumb(mThumb);

        // Pattern "0" prints no decimals, so 25.0 shows as 25.
        mMarkFormat = new DecimalFormat("0");
        setThumbOffset(0);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int offsetWidth = mThumb.getBounds().width();
        int offsetHalfWidth = offsetWidth / 2;

        // Marks spread over the width less one thumb, starting half a thumb in.
        int w = getWidth() - offsetWidth;
        int h = getHeight();

        if (mMarks.length > 0) {
            for (int i = 0; i < mMarks.length; i++) {
                String textToDraw = mMarkFormat.format(mMarks[i]);

                // 需要画成文字的宽度,通过此宽度来居中显示
                float textW = mPaint.measureText(textToDraw);

                // 画文字x维度的偏移量：offsetHalfWidth，起到校准
                // 此处由于仅仅是文字居中，所以所有的标记文字都+0.5,让线居中，而seekbar的thumb自己处理居中
                // 而seekbar thumb宽度确定取决于seekbar.
                float normalTxtX = ((float) (mVirtualMax * w / getMax())) * ((float) mMarks[i] / (float) mVirtualMax) - 0.5f * textW;

                float txtOffsetX = offsetHalfWidth;

                float txtX = normalTxtX + txtOffsetX;

                // 处理y
                float txtY = h - mPaint.getTextSize();

                // 画固位的小标记
                mPaint.setColor(mMarkTxtColor);
                canvas.drawText(textToDraw, txtX, txtY, mPaint);

                // The tick is centred under its label and runs from mid-height down 10 dp; the
                // paint's colour alternates each pass.
                float lineX = txtX + textW / 2;
                float lineY1 = h / 2;
                float lineY2 = (h + dpToPx(20)) / 2;
                mPaint.setColor(mMarkLineColor);
                mPaint.setStrokeWidth(dpToPx(1));
                canvas.drawLine(lineX, lineY1, lineX, lineY2, mPaint);
            }
            // the last max mark
            if (null == mOverMarkText)
                mOverMarkText = mMarkFormat.format(mMarks[mMarks.length - 1]) + "+";
            // A null over-mark text was just built from the last mark plus "+", such as "100+",
            // and is kept; setMarks alone does not refresh it, setOverMarkText(null) does.
            mPaint.setColor(mMarkTxtColor);
            float tW = mPaint.measureText(mOverMarkText);
            // w plus offsetWidth is the full width, so the label ends 3 dp from the right edge;
            // its baseline is textSize minus 4 dp above mid-height.
            float tX = w - tW - dpToPx(3) + offsetWidth;
            float tY = h / 2 - mPaint.getTextSize() + dpToPx(4);
            canvas.drawText(mOverMarkText, tX, tY, mPaint);

        }

        // Padding of 30 dp above and below, set before SeekBar paints, leaves room for the labels.
        setPadding(0, (int) dpToPx(30), 0, (int) dpToPx(30));
        super.onDraw(canvas);
    }

    public void setRealMax(int rMax) {
        setMax(rMax);
        invalidate();
    }

    public void setVirtualMax(int vMax) {
        mVirtualMax = vMax;
        invalidate();
    }

    public int getVirtualMax() {
        return mVirtualMax;
    }

    public float[] getMarks() {
        return mMarks;
    }

    public void setMarks(float[] mMarks) {
        // The array is stored, not copied, so later edits to it show on the next draw.
        this.mMarks = mMarks;
        invalidate();
    }

    public void setMarkFormat(String pattern) {
        mMarkFormat = new DecimalFormat(pattern);
        invalidate();
    }

    public void setMarkTextColor(int color) {
        this.mMarkTxtColor = color;
        invalidate();
    }

    public void setMarkLineColor(int color) {
        this.mMarkLineColor = color;
        invalidate();
    }

    /**
     * when the number larger than max mark, then display it
     *
     * @param markStr
     */
    public void setOverMarkText(String markStr) {
        mOverMarkText = markStr;
        invalidate();
    }

    public String getOverMarkText() {
        return mOverMarkText;
    }

    private float dpToPx(float dp) {
        return TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void setThumb(Drawable thumb) {
        this.mThumb = thumb;
        super.setThumb(thumb);
    }
}

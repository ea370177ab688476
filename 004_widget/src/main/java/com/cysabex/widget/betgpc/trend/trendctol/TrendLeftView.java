/*
 * Draws the fixed left column of period labels for the trend chart, one cellH_px row per period,
 * reading all sizes, paints and bitmaps from the shared TrendBuilder. onDraw paints the row
 * backgrounds and labels first, then draws the horizontal separators over them. setReversed flips
 * the label order and triggers a redraw.
 */
package com.cysabex.widget.betgpc.trend.trendctol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class TrendLeftView extends CustomView {

    boolean isReversed = false;

    public TrendLeftView(Context context, TrendBuilder builder) {
        super(context, builder);
        setOrientation(VERTICAL);
    }

    public void setReversed(boolean isReversed) {
        this.isReversed = isReversed;
        invalidate();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size ignores the measure specs and uses qihaoW_px by mainH_px, both of which are set
        // once the builder has been built.
        setMeasuredDimension(builder.qihaoW_px,builder.mainH_px);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawView(canvas);

    }


    public void drawView(Canvas canvas) {
        drawQiHao(canvas);
        drawLines_H_QH(canvas);
    }


    public void drawLines_V_QH(Canvas canvas) {

        if (builder.isByImage) {
            // Tiles the period separator texture down the right edge at x = qihaoW_px, drawing
            // cellH_px / lineQHH_px + 1 copies starting at the top.
            for (int i = 0; i <= builder.cellH_px / builder.lineQHH_px; i++) {
                canvas.drawBitmap(builder.splitBitmapQH, builder.qihaoW_px, builder.lineVH_px * i, builder.paintLine);
            }

        }

    }
    public void drawLines_H_QH(Canvas canvas) {

        Paint p;
        if (builder.isByImage) {
            for (int j = 0; j < builder.qishu + 1; j++) {
                // Each line uses qihaoW_px / lineHW_px + 1 tiles, so 180 / 50 + 1 = 4 tiles cover
                // 200 px. The lines sit at the bottom edge of each row.
                for (int i = 0; i <= builder.qihaoW_px / builder.lineHW_px; i++) {
                    canvas.drawBitmap(builder.splitBitmapH, builder.lineHW_px * i, builder.cellH_px * (j + 1), builder.paintLine);

                }
            }
        } else {
            // Draws qishu + 1 lines from y = 0 to y = qishu × cellH_px, framing every row; the
            // last one lands on the extra pixel row of mainH_px.
            for (int j = 0; j < builder.qishu + 1; j++) {
                p = builder.getPaint(builder.lineColor);     //生成画笔
                //画横线
                canvas.drawLine(0, builder.cellH_px * j, builder.qihaoW_px, builder.cellH_px * j, p);

            }
        }

    }

    /**
     * 绘制期号
     *
     * @param canvas
     */
    public void drawQiHao(Canvas canvas) {
        Paint p;
        if (!builder.isByImage) {
            p = builder.getPaint(builder.middleBgColor);
            //绘制底图
            canvas.drawRect(0, 0, builder.qihaoW_px, builder.mainH_px, p);
            // When reversed, row i shows periods[qishu - 1 - i], so with 30 periods row 0 shows
            // periods[29]; a non-empty periods array needs at least qishu entries. The baseline
            // sits (cellH_px + textHQH_px - magin_px) / 2 into the row, so 120, 54 and 6 give 84.
            for (int i = 0; i < builder.qishu; i++) {


                //绘制期号
                if (builder.periods != null && builder.periods.length > 0 && builder.periods[isReversed ? builder.qishu - 1 - i : i] != null)
                    canvas.drawText(builder.periods[isReversed ? builder.qishu - 1 - i : i], builder.qihaoW_px / 2, (builder.cellH_px + builder.textHQH_px - builder.magin_px) / 2 + builder.cellH_px * i, builder.paintTextBlack);

            }

        } else {
            // The source rectangle is sized from qHBGBitmap_1 and used for both backgrounds, and
            // each is scaled to fill a full row.
            Rect srcRec = new Rect(0, 0, builder.qihaoCellRecW_px, builder.cellRecH_px);
            for (int i = 0; i < builder.qishu; i++) { Bitmap bimap;
                Rect desRec = new Rect(0, builder.cellH_px * i, builder.qihaoW_px, builder.cellH_px * (i + 1));
                // Even rows use qHBGBitmap_2 and odd rows qHBGBitmap_1. The label baseline here
                // leaves out magin_px and sits (cellH_px + textH_px) / 2 into the row.
                if(i%2==0)
                    bimap=builder.qHBGBitmap_2;
                else
                    bimap=builder.qHBGBitmap_1;
                canvas.drawBitmap(bimap, srcRec, desRec, builder.paintLine);
                //绘制期号
                if (builder.periods != null && builder.periods.length > 0 && builder.periods[isReversed ? builder.qishu - 1 - i : i] != null)
                    canvas.drawText(builder.periods[isReversed ? builder.qishu - 1 - i : i], builder.qihaoW_px / 2, (builder.cellH_px + builder.textH_px) / 2 + builder.cellH_px * (i), builder.paintTextBlack);
            }
        }

    }


}

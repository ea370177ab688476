/*
 * Draws the fixed header row above the main grid: one cell per column across maxNum columns, each
 * labelled with its number within its group. drawView paints the cell background first, then
 * vertical and bottom dividers, then the labels, so text ends up on top. Column x positions use
 * the same cellW_px and stateList offsets as the main grid, which keeps each header label above
 * its column. builder.isByImage chooses between plain-color and image drawing in each background
 * and line step.
 */
package com.cysabex.widget.betgpc.trend.trendctol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * implement top view 号码 背景
 */
public class TrendTopView extends CustomView {
    public TrendTopView(Context context, TrendBuilder builder) {
        super(context, builder);
    }
    private void drawBollTest(Canvas canvas) {
        for (int k = 0; k < builder.numCount; k++) {
            // Groups cycle through bollColors; with 3 colors, group 4 uses color index 1. The
            // shared paint is recolored before each group's labels.
            builder.paintTextBoll.setColor(builder.bollColors[k % builder.bollColors.length]);
            for (int i = 0; i < builder.bollCountList.get(k); i++) {
                // Labels run 01, 02, ... within each group, centred at i * cellW_px + cellW_px / 2
                // plus the group offset and vertically centred in the row.
                canvas.drawText(
                        String.format("%02d",i + 1) ,
                        (i * builder.cellW_px + builder.cellW_px / 2) + builder.stateList.get(k),
                        (builder.textH_px+builder.cellH_px)/2 - builder.magin_px,
                        builder.paintTextBoll);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is one cell per column (cellW_px * maxNum) and height is one row.
        setMeasuredDimension(builder.cellW_px * builder.maxNum, builder.cellH_px);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawView(canvas);
    }

    public void drawView(Canvas canvas) {
        drawNum(canvas);
        drawNumLines_V(canvas);
        drawNumLines_H(canvas);
        drawBollTest(canvas);
    }

    /**
     * 绘制底部横线
     */
    public void drawNumLines_H(Canvas canvas) {
        if (!builder.isByImage) {
            Paint paint = builder.getPaint(builder.lineColor);
            // Placed at cellH_px - 1 so the line is not clipped at the bottom edge.
            canvas.drawLine(0, builder.cellH_px - 1, builder.mainW_px, builder.cellH_px - 1, paint);
        } else {
            for (int j = 0; j <= builder.mainW_px / builder.lineHW_px; j++) {
                canvas.drawBitmap(builder.splitBitmapH, j * builder.lineHW_px, builder.cellH_px - builder.lineHH_px, builder.paintLine);
            }
        }
    }

    /**
     * 绘制竖线
     */
    public void drawNumLines_V(Canvas canvas) {
        if (!builder.isByImage) {
            Paint paint = builder.getPaint(builder.lineColor);
            // maxNum + 1 lines bound maxNum columns, each only one row tall.
            for (int i = 0; i < builder.maxNum + 1; i++) {
                canvas.drawLine(builder.cellW_px * i, 0, builder.cellW_px * i, builder.cellH_px, paint);
            }
        } else {
            for (int i = 0; i < builder.maxNum + 1; i++) {
                // The tile count uses mainH_px / lineVH_px, the main grid's height, matching the
                // main view's divider loop.
                for (int j = 0; j < builder.mainH_px / builder.lineVH_px; j++) {
                    canvas.drawBitmap(builder.splitBitmapV, builder.cellW_px * (i + 1), j * builder.lineVH_px, builder.paintLine);
                }
            }
        }
    }

    /**
     * 绘制上方号码背景
     *
     */
    public void drawNum(Canvas canvas) {
        if (!builder.isByImage) {
            Paint paint = builder.getPaint(builder.qihaoTopBgColor);
            canvas.drawRect(0, 0, builder.cellW_px * builder.maxNum, builder.cellH_px, paint);
            // A line in thickLineColor marks the top edge of the header.
            paint = builder.getPaint(builder.thickLineColor);
            canvas.drawLine(0, 0, builder.cellW_px * builder.maxNum, 0, paint);
        } else {
            // The whole topNumBGbBitmap is stretched into each cell separately, once per column.
            Rect source = new Rect(0, 0, builder.topNumBGbBitmap.getWidth(), builder.topNumBGbBitmap.getHeight());
            for (int i = 0; i < builder.maxNum; i++) {
                Rect target = new Rect(i * builder.cellW_px, 0, (i + 1) * builder.cellW_px, builder.cellH_px);
                canvas.drawBitmap(builder.topNumBGbBitmap, source, target, builder.paintLine);
            }
        }
    }

}

/*
 * Draws a grid of strings row by row, each centred in a cellW by cellH cell, with null entries
 * left blank. onMeasure sets the size to columns times cellW by rows times cellH, taking the
 * column count from the first row. Null or empty data keeps whatever size the default measure
 * gave.
 */
package com.cysabex.widget.betgpc.trend.trendctol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.cysabex.widget.betgpc.common.GpcUtil;

public class FindCountsView extends View {

	protected String[][] date;

	protected int cellW;

	protected int cellH;

	protected int textH_px;

	protected Paint paintTextGray;

	public FindCountsView(Context context, int cellW, int cellH, String[][] date) {
		super(context);
		this.date = date;
		this.cellW = cellW;
		this.cellH = cellH;
		this.textH_px = GpcUtil.dpToPx(context, 14);
		paintTextGray = new Paint();
		paintTextGray.setTextAlign(Paint.Align.CENTER);
		paintTextGray.setAntiAlias(true);
		paintTextGray.setTextSize(textH_px);
		paintTextGray.setColor(0xFF9F9F9F);
		paintTextGray.setDither(true);
		setBackgroundColor(0xFFF3F4F6);
	}

	public FindCountsView(Context context, int cellW, int cellH,
			String[][] date, int backgroundColor, int textColor) {
		super(context);
		this.date = date;
		this.cellW = cellW;
		this.cellH = cellH;
		this.textH_px = GpcUtil.dpToPx(context, 14);
		paintTextGray = new Paint();
		paintTextGray.setTextAlign(Paint.Align.CENTER);
		paintTextGray.setAntiAlias(true);
		paintTextGray.setTextSize(textH_px);
		paintTextGray.setColor(textColor);
		paintTextGray.setDither(true);
		setBackgroundColor(backgroundColor);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawYiLou(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Width comes from the first row only, while the draw loop uses each row's own length.
		if (date == null || date.length == 0 || date[0] == null) {
			return;
		}
		setMeasuredDimension(cellW * date[0].length, cellH * date.length);
	}

	public void drawYiLou(Canvas canvas) {
		if (date == null) {
			return;
		}
		for (int i = 0; i < date.length; i++) {
			for (int k = 0; k < date[i].length; k++) {
				if (date[i][k] == null) {
					continue;
				}
				// x is the cell's horizontal centre: cellW 80 in column 2 gives 80 * 2.5 = 200. y
				// is the cell middle plus half the text size, as in the single-column view.
				canvas.drawText(date[i][k], (float) (cellW * (k + 0.5)), (cellH + textH_px)
						/ 2 + cellH * i, paintTextGray);
			}
		}
	}

}

/*
 * Draws one column of strings, one per row, each centred in a cell mainW wide and cellH tall on a
 * flat background. Measurement sizes the view to exactly mainW by cellH times the row count,
 * ignoring the parent's specs. draw paints the text after the background, and null entries are
 * left blank.
 */
package com.cysabex.widget.betgpc.trend.trendctol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.cysabex.widget.betgpc.common.GpcUtil;

public class FindCountsLeftView extends View {

	protected String[] date;

	protected int mainW;

	protected int cellH;

	protected int textH_px;

	protected Paint paintTextGray;

	public FindCountsLeftView(Context context, int W, int H, String[] date) {
		super(context);
		this.date = date;
		this.mainW = W;
		this.cellH = H;
		// Text is 14 dp converted to pixels, and this size is also used to centre each line
		// vertically.
		this.textH_px = GpcUtil.dpToPx(context, 14);
		paintTextGray = new Paint();
		paintTextGray.setTextAlign(Paint.Align.CENTER);
		paintTextGray.setAntiAlias(true);
		paintTextGray.setTextSize(textH_px);
		paintTextGray.setColor(0xFF9F9F9F);
		paintTextGray.setDither(true);
		setBackgroundColor(0xFFF3F4F6);
	}
	
	public FindCountsLeftView(Context context, int W, int H, String[] date,
			int backgroundColor, int textColor) {
		super(context);
		this.date = date;
		this.mainW = W;
		this.cellH = H;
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
		drawQiHao(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Null data gives zero height; for example, 10 rows with cellH 60 measure 600 px tall.
		setMeasuredDimension(mainW, date == null ? 0 : cellH * date.length);
	}

	public void drawQiHao(Canvas canvas) {
		if (date == null) {
			return;
		}
		if (date.length > 0) {
			for (int i = 0; i < date.length; i++) {
				if (date[i] == null) {
					continue;
				}
				// The baseline is the cell middle plus half the text size. With cellH 60 and 28 px
				// text, row 0 gets (60 + 28) / 2 = 44 and row 1 gets 104.
				canvas.drawText(date[i], mainW / 2, (cellH + textH_px) / 2
						+ cellH * i, paintTextGray);
			}
		}
	}

}

/*
 * Draws the main scrolling grid of a trend chart from the shared TrendBuilder: one row per issue
 * (qishu rows) and one column per number, with each number group shifted right by its stateList
 * offset. onDraw paints in a fixed order so later layers cover earlier ones: background, grid
 * lines, connecting lines, filled circles for cells whose value is 0, then gray text for nonzero
 * values. isReversed flips which data row each screen row reads. The three setters change drawing
 * state and call invalidate so the next frame reflects it.
 */
package com.cysabex.widget.betgpc.trend.trendctol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 实现主视图、游览
 */
public class TrendMiddleView extends CustomView {
	public TrendMiddleView(Context context, TrendBuilder builder) {
		super(context, builder);
	}

	protected boolean isDrawYiLou = true;
	//是否反向
	protected boolean isReversed = false;
	/**
	 * Indices of the number groups whose hit positions are joined by lines; read from builder once
	 * when the view is constructed, and null skips drawBlueLine entirely.
	 */
	protected int[] isLine = builder.lines;

	public void setBlueLine(int[] blueLine) {
		this.isLine = blueLine;
		invalidate();
	}

	public void setDrawYiLou(boolean drawYiLou) {
		isDrawYiLou = drawYiLou;
		invalidate();
	}

	public void setReversed(boolean isReversed) {
		this.isReversed = isReversed;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and fixes the size to the builder's full grid width
		// and height.
		setMeasuredDimension(builder.mainW_px, builder.mainH_px);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawView(canvas);

	}

	/**
	 * 绘制背景 竖线 横线 gridview
	 *
	 * @param canvas
	 */
	public void drawView(Canvas canvas) {
		//绘制背景
		drawBG(canvas);
		//绘制横线
		drawLines_H(canvas);
		//绘制竖线
		drawLines_V(canvas);
		//绘制蓝线
		drawBlueLine(canvas);
		//绘制红球
		drawRedBoll(canvas);
		//绘制遗漏
		drawYiLou(canvas);
	}

	private void drawBG(Canvas canvas) {
		// Only the plain-color mode fills a background; image mode draws nothing here.
		if (!builder.isByImage) {
			Paint paint = builder.getPaint(builder.middleBgColor);
			canvas.drawRect(0, 0, builder.mainW_px, builder.mainH_px, paint);
		}
	}

	/**
	 * 画竖线
	 */
	public void drawLines_V(Canvas canvas) {
		if (!builder.isByImage) {
			Paint paint = builder.getPaint(builder.lineColor);
			// maxNum columns need maxNum + 1 boundaries, so the last line lands at x = cellW_px *
			// maxNum.
			for (int i = 0; i < builder.maxNum + 1; i++) {
				canvas.drawLine(builder.cellW_px * i, 0, builder.cellW_px * i, builder.mainH_px, paint);
			}
		} else {
			for (int i = 0; i < builder.maxNum + 1; i++) {
				// Tiles the vertical divider bitmap down the view; the count uses integer
				// division, e.g. mainH_px 1000 with lineVH_px 300 gives 3 tiles.
				for (int j = 0; j < builder.mainH_px / builder.lineVH_px; j++) {
					canvas.drawBitmap(builder.splitBitmapV, builder.cellW_px * (i + 1), j * builder.lineVH_px, builder.paintLine);
				}
			}
		}
	}

	/**
	 * 画横线
	 */
	public void drawLines_H(Canvas canvas) {
		if (!builder.isByImage) {
			Paint paint = builder.getPaint(builder.lineColor);
			for (int i = 0; i < builder.qishu + 1; i++) {
				canvas.drawLine(0, builder.cellH_px * i, builder.mainW_px, builder.cellH_px * i, paint);
			}
		} else {
			for (int i = 0; i < builder.qishu + 1; i++) {
				// The + 1 adds a partial tile to cover the remainder: mainW_px 1000 with lineHW_px
				// 300 gives 4 tiles spanning 1200 px.
				for (int j = 0; j < builder.mainW_px / builder.lineHW_px + 1; j++) {
					canvas.drawBitmap(builder.splitBitmapH, j * builder.lineHW_px, builder.cellH_px * (i + 1), builder.paintLine);
				}
			}
		}
	}

	/**
	 * 绘制开奖号码
	 *
	 */
	public void drawRedBoll(Canvas canvas) {
		for (int i = 0; i < builder.qishu; i++) {
			//是否判断反向
			int count = i;
			// Reversal maps screen row i to data row qishu - 1 - i; with 30 issues, the top row (i
			// = 0) shows data row 29.
			if (isReversed) {
				count = builder.qishu - 1 - i;
			}
			for (int k = 0; k < builder.numCount; k++) {
				for (int j = 0; j < builder.bollCountList.get(k); j++) {
					// A 0 in the group's matrix marks a drawn number; its circle centre is x = j *
					// cellW_px + cellW_px / 2 + group offset, e.g. cellW_px 40, j 2, offset 400
					// gives 500.
					if (builder.bollArrayList.get(k)[count][j] == 0) {
						canvas.drawCircle(
								(j * builder.cellW_px + builder.cellW_px / 2) + builder.stateList.get(k),
								i * builder.cellH_px + builder.cellH_px / 2,
								builder.cellW_px / 2 - builder.magin_px,
								builder.paints.get(k));
						// Baseline y = (cellH_px + textH_px) / 2 - magin_px + i * cellH_px centres
						// the label in row i; cellH_px 40, textH_px 20, magin_px 2, i 3 gives 148.
						canvas.drawText(String.format("%02d", j + 1),
								(j * builder.cellW_px + builder.cellW_px / 2) + builder.stateList.get(k),
								(builder.cellH_px + builder.textH_px) / 2 - builder.magin_px + i * builder.cellH_px,
								builder.paintTextWhite
						);
					}
				}
			}
		}
	}

	/**
	 * 绘制遗漏号码
	 *
	 */
	public void drawYiLou(Canvas canvas) {
		if (isDrawYiLou) {
			for (int i = 0; i < builder.qishu; i++) {
				//是否判断反向
				int count = i;
				if (isReversed) {
					count = builder.qishu - 1 - i;
				}
				for (int k = 0; k < builder.numCount; k++) {
					for (int j = 0; j < builder.bollCountList.get(k); j++) {
						// Nonzero values are printed at the same position a circle would use, so
						// each cell shows either a ball or its value.
						if (builder.bollArrayList.get(k)[count][j] != 0) {
							canvas.drawText(String.valueOf(builder.bollArrayList.get(k)[count][j]),
									(j * builder.cellW_px + builder.cellW_px / 2) + builder.stateList.get(k),
									(builder.cellH_px + builder.textH_px) / 2 - builder.magin_px + i * builder.cellH_px,
									builder.paintTextGray);
						}
					}
				}
			}
		}
	}


	/**
	 * 绘制蓝球蓝线
	 */
	public void drawBlueLine(Canvas canvas) {
		if (isLine == null) return;
		int size = builder.qishu;
		int[] xArray = new int[size];
		float[] blueLine = new float[4];
		// For each listed group, xArray collects per screen row the column of the group's 0 entry,
		// then segments are drawn row to row.
		for (int k = 0; k < isLine.length; k++) {
			int index = isLine[k];
			int count = 0;
			for (int i = 0; i < builder.qishu; i++) {
				int m = i;
				if (isReversed) {
					m = size - 1 - i;
				}
				for (int j = 0; j < builder.bollCountList.get(index); j++) {
					if (builder.bollArrayList.get(index)[m][j] == 0) {
						// If a row holds several 0 entries, the last column wins.
						xArray[i] = j;
					}
				}
			}
			// blueLine holds one segment as x1, y1, x2, y2; the first point is the centre of the
			// hit cell in row 0.
			blueLine[count++] = xArray[0] * builder.cellW_px + builder.cellW_px / 2 + builder.stateList.get(index);
			blueLine[count++] = builder.cellH_px / 2;
			for (int i = 1; i < size; i++) {
				blueLine[count++] = xArray[i] * builder.cellW_px + builder.cellW_px / 2 + builder.stateList.get(index);
				blueLine[count++] = i * builder.cellH_px + builder.cellH_px / 2;
				// Each drawLines call draws one segment from the previous row's centre to this
				// row's; e.g. columns 3 then 5 with 40 px cells and offset 0 join (140, 20) to
				// (220, 60).
				canvas.drawLines(blueLine, builder.paintLine);
				count = 0;

				// The end point is copied into the start slots so the next iteration continues the
				// polyline from here.
				blueLine[count++] = xArray[i] * builder.cellW_px + builder.cellW_px / 2 + builder.stateList.get(index);
				blueLine[count++] = i * builder.cellH_px + builder.cellH_px / 2;
			}
		}
	}
	public int getX(int num) {
		// Returns the x offset at which group num's columns begin, the same value added to every
		// cell x in the drawing methods.
		return builder.stateList.get(num);
	}
}

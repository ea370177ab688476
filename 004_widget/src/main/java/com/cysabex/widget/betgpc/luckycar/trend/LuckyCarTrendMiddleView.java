/*
 * Draws the body of the lucky-car trend grid: each cell whose value is 0 gets a tinted square
 * labelled with its 1-based column number. Rows are separated by horizontal lines in lineColor,
 * and no vertical lines are drawn. Tints cycle through twelve colours by column, or use one colour
 * when the play index is 1.
 */
package com.cysabex.widget.betgpc.luckycar.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.cysabex.widget.betgpc.trend.trendctol.TrendBuilder;
import com.cysabex.widget.betgpc.trend.trendctol.TrendMiddleView;

/**
 * 中层 走势布局 中间主体的初始化 包括 背景色 12个球
 *
 */
public class LuckyCarTrendMiddleView extends TrendMiddleView {

	// 12个球,(加防御空)
	int[] color = {0x33e74c3c, 0x33c0392b, 0x333498db, 0x332980b9, 0x332ecc71,
			0x3327ae60, 0x33f1c40f, 0x33f39c12, 0x33ecf0f1, 0x33bdc3c7,
			0x339b59b6, 0x338e44ad };

	public LuckyCarTrendMiddleView(Context context, TrendBuilder builder,int pTypeID) {
		super(context, builder);
		//猜位置只用一种颜色
		switch (pTypeID) {
		case 1:
			color = new int[] {0x33262828};
			break;
		default:
			break;
		}
	}



	/**
	 * 绘制球 需要自定义
	 */
	@Override
	public void drawRedBoll(Canvas canvas) {
		for (int i = 0; i < builder.qishu; i++) {
			int index;
			// When isReversed is set, screen row i shows data row qishu - 1 - i.
			if (isReversed)
				index = builder.qishu - 1 - i;
			else
				index = i;
			// 每行数据的背景色
			for (int k = 0; k < builder.numCount; k++) {
				for (int j = 0; j < builder.bollCountList.get(k); j++) {
					// Only zero cells are drawn. With cellW 77 and a group offset of 0, column 4
					// spans x 308 to 385 and shows "05".
					if (builder.bollArrayList.get(k)[index][j] == 0) {

						canvas.drawRect(j * builder.cellW_px
								+ builder.stateList.get(k) , i
								* builder.cellH_px, j * builder.cellW_px
								+ builder.stateList.get(k) + builder.cellW_px,
								i * builder.cellH_px + builder.cellH_px,
								builder.getPaint(color[j % color.length]));
						// 绘制数字
						String numberText=String.format("%02d", j + 1);
						canvas.drawText(
								numberText,
								j * builder.cellW_px + builder.cellW_px / 2
										+ builder.stateList.get(k),
								(builder.cellH_px + builder.textH_px) / 2
										- builder.magin_px + i
										* builder.cellH_px,
								builder.paintTextWhite);
					}
				}
			}
		}
	}

	/**
	 * 绘制纵向线条，此层不需要绘制纵向线
	 */
	@Override
	public void drawLines_V(Canvas canvas) {
	};

	/**
	 * 用线条颜色绘制横向线条
	 */
	@Override
	public void drawLines_H(Canvas canvas) {
		Paint paint = builder.getPaint(builder.lineColor);
		// Starts at 1, so no line is drawn along the top edge; 30 rows get 29 lines.
		for (int i = 1; i < builder.qishu; i++) {
			canvas.drawLine(0, i * builder.cellH_px, builder.mainW_px, i
					* builder.cellH_px, paint);
		}
	}
}

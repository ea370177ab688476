/*
 * Draws the grid body. Each of builder.qishu rows gets a stripe on even rows and the values of
 * every group k in bollArrayList, with bollCountList giving how many values group k holds.
 */
package com.cysabex.widget.betgpc.luckycar.prizecmp;

import android.content.Context;
import android.graphics.Canvas;

import com.cysabex.widget.betgpc.trend.trendctol.TrendBuilder;
import com.cysabex.widget.betgpc.trend.trendctol.TrendMiddleView;

public class MiddleView extends TrendMiddleView {

	public MiddleView(Context context, TrendBuilder trendBuilder) {
		super(context, trendBuilder);
	}

	@Override
	public void drawView(Canvas canvas) {
		// Total column count across the first numCount groups, used only for the stripe width.
		int cols = 0;
		for (int k = 0; k < builder.numCount; k++) {
			cols += builder.bollCountList.get(k);
		}
		for (int i = 0; i < builder.qishu; i++) {
			// 每隔一行画一个背景
			if (i % 2 == 0) {
				// Sets the shared paintLine to the stripe colour; the top views set their own
				// colour before drawing with it.
				builder.paintLine.setColor(0x33282828);
				canvas.drawRect(0, builder.cellH_px * i, builder.cellW_px * cols, builder.cellH_px * (i + 1),builder.paintLine);
			}
			
			for(int k = 0; k < builder.numCount; k++){
				for (int j = 0; j < builder.bollCountList.get(k); j++) {
					// Index order is group, then row, then position within the group.
					String data = String.valueOf(builder.bollArrayList.get(k)[i][j]);
					int x = builder.cellW_px / 2 + builder.cellW_px * j;
					int y = (builder.cellH_px + builder.textH_px) / 2 + builder.cellH_px * i;
					canvas.drawText(data, x, y, builder.paintTextWhite);
				}
			}
		}
	}
}

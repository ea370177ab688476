/*
 * Fixed top-left header cell of the prize table, one ninth of the screen wide and two cells tall.
 * It has no buttons and draws one label at half its width and one cell height down.
 */
package com.cysabex.widget.betgpc.luckycar.prizecmp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;

import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBuilder;
import com.cysabex.widget.betgpc.trend.trendctol.TrendTopBtn;

public class TopBtn extends TrendTopBtn {

	private int width;


	public TopBtn(Context context, TrendBuilder builder) {
		super(context, builder);
		// Matches the left ninth that initBuilder leaves out when it sizes the cells.
		width = GpcUtil.getScrParams((Activity)context)[0]/9;
	}

	@Override
	public void initButton() {

	}

	@Override
	public void drawView(Canvas canvas) {
		canvas.drawText("冠军", width / 2, builder.cellH_px*2 / 2, builder.paintTextWhite);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(width, builder.cellH_px*2);
	}

}

/*
 * Draws the fixed left column of period labels, one row per builder.qishu, each showing the period
 * value followed by 期.
 */
package com.cysabex.widget.betgpc.luckycar.prizecmp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;

import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBuilder;
import com.cysabex.widget.betgpc.trend.trendctol.TrendLeftView;

/**
 * 每期的期号
 * 
 */
public class LeftView extends TrendLeftView {
	private int width;
	
	/**
	 * Needs an Activity as context, since the constructor casts it to read the screen parameters.
	 */
	public LeftView(Context context, TrendBuilder builder) {
		super(context, builder);
		// 左边固定列的宽度为屏幕宽度的1/9
		width = GpcUtil.getScrParams((Activity) context)[0] / 9;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(width, builder.cellH_px * builder.qishu);//宽度，高度
	}

	@Override
	public void drawView(Canvas canvas) {
		for(int i=0;i<builder.qishu;i++){
			// Rows with a null entry, or with a null or empty periods array, stay blank; a
			// non-empty array must hold at least qishu entries. A baseline of (cellH_px +
			// textH_px)/2 centres the text in its row: cellH_px 60 and textH_px 20 give 40, plus
			// 60 per row.
			if(builder.periods != null && builder.periods.length > 0 && builder.periods[i] != null){
				canvas.drawText(builder.periods[i] + "期", width/2, (builder.cellH_px + builder.textH_px)/2 + builder.cellH_px*i, builder.paintTextWhite);
			}
		}
	}
}

/*
 * Draws a header strip of builder.maxNum columns, each with the same background image, a large
 * label from type and a row of three zero-padded numbers beneath it. init loads the image and sets
 * the asset font once. onMeasure fixes the size from the builder's cells, and drawView paints each
 * column, switching myPaint's size and skew between the label and the numbers.
 */
package com.cysabex.widget.betgpc.luckycar.prizecmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBuilder;
import com.cysabex.widget.betgpc.trend.trendctol.TrendTopView;

public class DxdsTopView extends TrendTopView {
	private Paint myPaint;
	/**
	 * Indexed by column in drawView, so column i takes type[i].
	 */
	private String[] type = {"小单","小双","大单","大双"};
	private Bitmap bitmap;
	
	private int bigTextHeight;//字体文字大小
	private int smallTextHeight;//数字字体大小

	public DxdsTopView(Context context, TrendBuilder builder) {
		super(context, builder);
		
		this.bigTextHeight = GpcUtil.dpToPx(context, 20);
		this.smallTextHeight = GpcUtil.dpToPx(context, 17);
		
		init();
	}

	private void init() {
		bitmap = builder.readBitMap(context, R.drawable.betgpc_prizecmp_bg);
		
		myPaint = new Paint();
		myPaint.setTextAlign(Paint.Align.CENTER);
		myPaint.setAntiAlias(true);
		myPaint.setColor(builder.paintColors[1]);
		myPaint.setDither(true);// 设置防抖动
		// 从assets中加载字体
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/font_reinforced.ttf");
		// 设置文字的样式
		myPaint.setTypeface(typeFace);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(builder.cellW_px * builder.maxNum, builder.cellH_px * 2);// 宽度，高度
	}

	@Override
	public void drawView(Canvas canvas) {
		for (int i = 0; i < builder.maxNum; i++) {
			// 图片，原区域(left,top,right,bottom)，画布区域(left,top,right,bottom)
			Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			Rect dst = new Rect(builder.cellW_px * i, 0, builder.cellW_px * (i + 1) - GpcUtil.dpToPx(context, 5), (int) (builder.cellH_px * 1.8));
			
			// paintLine belongs to the shared builder and other views change its colour, for
			// example MiddleView for its stripes, so it is reset before each use.
			builder.paintLine.setColor(builder.paintColors[0]);
			canvas.drawBitmap(bitmap, src, dst, builder.paintLine);

			// Shared centre x for the label and the middle number: the cell centre moved left by
			// dpToPx(4).
			int x = builder.cellW_px * i + builder.cellW_px / 2   - GpcUtil.dpToPx(context, 4);
			// The label baseline sits half the label size above the first cell row's bottom, and
			// the numbers' baseline is one small-text height below that boundary.
			int textY = builder.cellH_px - bigTextHeight / 2;
			int boll_start = builder.cellH_px + smallTextHeight;
			// Spacing between the three numbers; precedence makes dpToPx(5)/2 go first. With
			// cellW_px 200, dpToPx(5) 10 and dpToPx(2) 4: (200-5)/4 = 48, plus 4 gives 52.
			int boll_interval   =  (builder.cellW_px -GpcUtil.dpToPx(context, 5)/ 2) / 4  + GpcUtil.dpToPx(context, 2);
			
			myPaint.setTextSkewX(0.0f);// 使文字倾斜
			myPaint.setTextSize(bigTextHeight);// 设置字体大小
			canvas.drawText(type[i], x, textY, myPaint);
			
			myPaint.setTextSkewX(-0.3f);// 使文字倾斜
			myPaint.setTextSize(smallTextHeight);// 设置字体大小
			// Even columns show odd numbers 3i+1, +2 and +4 (i=0: 01 03 05; i=2: 07 09 11). Odd
			// columns start from the previous column's base plus one, giving even numbers (i=1: 02
			// 04 06; i=3: 08 10 12).
			if (i % 2 == 0) {
				canvas.drawText(String.format("%02d", i * 3 + 1), x - boll_interval, boll_start, myPaint);
				canvas.drawText(String.format("%02d", i * 3 + 1 + 2), x, boll_start, myPaint);
				canvas.drawText(String.format("%02d", i * 3 + 1 + 4), x + boll_interval, boll_start, myPaint);
			} else {
				canvas.drawText(String.format("%02d", (i - 1) * 3 + 2), x - boll_interval,boll_start, myPaint);
				canvas.drawText(String.format("%02d", (i - 1) * 3 + 2 + 2), x, boll_start,myPaint);
				canvas.drawText(String.format("%02d", (i - 1) * 3 + 2 + 4), x + boll_interval,boll_start, myPaint);
			}
		}
	}
}

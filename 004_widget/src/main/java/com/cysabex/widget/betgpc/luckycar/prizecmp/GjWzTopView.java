/*
 * Draws a header strip of builder.maxNum columns, each pairing an image looked up by column number
 * with that number printed zero-padded (01, 02, ...). Every number uses one style, so init sets
 * myPaint up fully once. drawView only positions text and images per column, and onMeasure fixes
 * the size at maxNum cells wide and two cells tall.
 */
package com.cysabex.widget.betgpc.luckycar.prizecmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBuilder;
import com.cysabex.widget.betgpc.trend.trendctol.TrendTopView;

public class GjWzTopView extends TrendTopView {

	private Paint myPaint;
	private Bitmap[] bitmaps;

	public GjWzTopView(Context context, TrendBuilder builder) {
		super(context, builder);
		bitmaps = new Bitmap[builder.maxNum];
		
		init();
	}

	private void init() {
		for (int i = 0; i < builder.maxNum; i++) {
			// Names run from betgpc_lucky_car_no1 to betgpc_lucky_car_no{maxNum}, so each column
			// needs a matching drawable.
			int resId = context.getResources().getIdentifier("betgpc_lucky_car_no" + (i + 1), "drawable", context.getPackageName());
			bitmaps[i] = builder.readBitMap(context, resId);
		}
		
		myPaint = new Paint();
		myPaint.setTextAlign(Paint.Align.CENTER);
		myPaint.setAntiAlias(true);
		myPaint.setTextSize(builder.textHQH_px);
		myPaint.setColor(builder.paintColors[1]);
		myPaint.setDither(true);// 设置防抖动
		// 从assets中加载字体
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/font_reinforced.ttf");
		// 设置文字的样式
		myPaint.setTypeface(typeFace);
		myPaint.setTextSkewX(-0.3f);// 使文字倾斜
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(builder.cellW_px * builder.maxNum, builder.cellH_px * 2);// 宽度，高度
	}

	@Override
	public void drawView(Canvas canvas) {
		for (int i = 0; i < builder.maxNum; i++) {
			
			// The number is centred dpToPx(14) in from the column's right edge, with its baseline
			// textHQH_px/2 plus dpToPx(5) above the strip's bottom.
			canvas.drawText(String.format("%02d", i + 1), 
					builder.cellW_px * (i + 1) - GpcUtil.dpToPx(context, 14),
					builder.cellH_px * 2 - builder.textHQH_px / 2 - GpcUtil.dpToPx(context, 5), myPaint);
			// 图片，原区域(left,top,right,bottom)，画布区域(left,top,right,bottom)
			Rect src = new Rect(0, 0, bitmaps[i].getWidth(), bitmaps[i].getHeight());
			// The image starts dpToPx(5) down, stops dpToPx(13) short of the right edge and ends
			// textHQH_px minus dpToPx(5) above the bottom. It is drawn after the number, so it
			// paints over it wherever the two overlap.
			Rect dst = new Rect(builder.cellW_px * i, GpcUtil.dpToPx(context, 5),
					builder.cellW_px * (i + 1) - GpcUtil.dpToPx(context, 13), builder.cellH_px * 2 - builder.textHQH_px + GpcUtil.dpToPx(context, 5));
			builder.paintLine.setColor(builder.paintColors[0]);
			canvas.drawBitmap(bitmaps[i], src, dst, builder.paintLine);
		}
	}
}

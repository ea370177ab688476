/*
 * Draws the header strip for a colour-based chart, with one column for each of builder.maxNum.
 * Each column shows a background image, a colour name from colors and two zero-padded numbers. The
 * constructor loads one drawable per column and sets up myPaint. onMeasure sizes the strip from
 * the builder's cell size, and drawView paints column by column using the shared TrendBuilder
 * paints and dimensions.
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

/**
 * 顶部色块
 * 
 */
public class ColorTopView extends TrendTopView {
	private Paint myPaint;
	private String[] colors = new String[] { "红", "蓝", "绿", "黄", "银", "紫" };
	private Bitmap[] bitmaps;
	private int smallTextHeight;// 数字高度

	public ColorTopView(Context context, TrendBuilder builder) {
		super(context, builder);
		bitmaps = new Bitmap[builder.maxNum];
		this.smallTextHeight = GpcUtil.dpToPx(context, 17);
		
		init();
	}

	private void init() {
		for (int i = 0; i < builder.maxNum; i++) {
			// Drawables are looked up by name as betgpc_luckycar_color_1, _2 and so on, so each
			// column needs a matching resource.
			int resId = context.getResources().getIdentifier("betgpc_luckycar_color_" + (i + 1), "drawable", context.getPackageName());
			bitmaps[i] = builder.readBitMap(context, resId);
		}
		myPaint = new Paint();
		myPaint.setTextAlign(Paint.Align.CENTER);
		myPaint.setAntiAlias(true);
		myPaint.setColor(builder.paintColors[1]);
		myPaint.setDither(true);// 设置防抖动
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs: cellW_px 120 with maxNum 6 gives 720 px wide, and
		// cellH_px 60 gives 120 px tall.
		setMeasuredDimension(builder.cellW_px * builder.maxNum, builder.cellH_px * 2);// 宽度，高度
	}

	@Override
	public void drawView(Canvas canvas) {
		for (int i = 0; i < builder.maxNum; i++) {
			// 图片，原区域(left,top,right,bottom)，画布区域(left,top,right,bottom)
			Rect src = new Rect(0, 0, bitmaps[i].getWidth(), bitmaps[i].getHeight());
			// The image fills 1.8 cell heights and stops dpToPx(5) short of the column's right
			// edge, which leaves a gap between neighbouring columns.
			Rect dst = new Rect(builder.cellW_px * i, 0, builder.cellW_px * (i + 1) - GpcUtil.dpToPx(context, 5), (int) (builder.cellH_px * 1.8));
			
			builder.paintLine.setColor(builder.paintColors[0]);
			// Drawn before the text, so the colour name and numbers stay on top of it.
			canvas.drawBitmap(bitmaps[i], src, dst, builder.paintLine);

			// myPaint is shared by the colour name and the numbers, so typeface, size and skew are
			// set again before each kind of text; the name uses the default face, upright.
			myPaint.setTypeface(Typeface.DEFAULT);// 设置Typeface对象
			myPaint.setTextSize(this.smallTextHeight);// 设置字体大小
			myPaint.setTextSkewX(0f);// 使文字倾斜 X 夹角0
			// x is the cell centre moved left by half the image gap, so the name is centred over
			// the image rather than the whole cell.
			canvas.drawText(colors[i], builder.cellW_px * i + builder.cellW_px / 2
					- GpcUtil.dpToPx(context, 5) / 2, builder.textH_px  + GpcUtil.dpToPx(context, 5), myPaint);

			// 设置Typeface对象
			Typeface typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/font_reinforced.ttf");// 从assets中加载字体
			myPaint.setTypeface(typeFace);// 设置文字的样式
			myPaint.setTextSize(this.smallTextHeight);// 设置字体大小
			myPaint.setTextSkewX(-0.2f);// 使文字倾斜 X 夹角0.2
			// Column i shows 2i+1 and 2i+2, so i=0 gives 01 and 02 and i=5 gives 11 and 12. Both
			// are drawn near the image's right edge, and the first baseline sits one textHQH_px
			// plus dpToPx(3) above the second.
			canvas.drawText(String.format("%02d", i * 2 + 1), 
					builder.cellW_px * (i + 1) - GpcUtil.dpToPx(context, 20),
					(int) (builder.cellH_px * 1.8 - builder.textHQH_px / 2 * 3 - GpcUtil.dpToPx(context, 3)), myPaint);
			canvas.drawText(String.format("%02d", i * 2 + 2),
					builder.cellW_px * (i + 1) - GpcUtil.dpToPx(context, 20),
					(int) (builder.cellH_px * 1.8 - builder.textHQH_px / 2 ), myPaint);
		}
	}
}

/*
 * Draws a vertical bar whose bottom sits on the bottom of a 140 by 60 dp view, with a text label
 * centred in a 20 dp band just above the bar's top. Callers set the bar's width and height in dp
 * with setSize, and set its colour, label and shadow through the other setters, each of which
 * calls invalidate. onDraw then rebuilds both rectangles from those values. When the height is
 * zero, no bar is drawn and only the label is shown, at the bottom of the view.
 */
package com.cysabex.widget.betgpc.klpoker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class TiaoXinTuView extends View {
	private Paint paint;
	private float HEIGHT = 140;
	private float WIDTH = 60;
	private Context mContext;
	private int text_size;
	private float size;
	private Paint txtPaint;
	private Paint.FontMetricsInt fontMetrics;
	private float _height;
	private int _color;
	private float _width;
	private String _text;
	private RectF rect;
	private Rect targetRect;

	public TiaoXinTuView(Context context) {
		super(context);
		init(context);
	}

	public TiaoXinTuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TiaoXinTuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressLint("NewApi")
	private void init(Context context) {
		mContext = context;
		float density = mContext.getResources().getDisplayMetrics().scaledDensity;

		// text size in sp, chosen by scaled density
		if (density < 2.0) {
			text_size = 13;
		} else if (density < 2.5) {
			text_size = 10;
		} else if (density < 3.0f) {
			text_size = 8;
		} else if (density < 3.5) {
			text_size = 8;
		} else {
			text_size = 8;
		}
		// The table gives 13 sp below scaled density 2.0, 10 sp below 2.5 and 8 sp otherwise;
		// multiplying by scaled density turns sp into pixels, so density 2.75 gives 8 × 2.75 = 22
		// px.
		size = text_size
				* mContext.getResources().getDisplayMetrics().scaledDensity;

		paint = new Paint();
		// _color is still 0, which is fully transparent, so the bar is invisible until setColor is
		// called.
		paint.setColor(_color);

		txtPaint = new Paint();
		txtPaint.setAntiAlias(true);
		txtPaint.setColor(Color.WHITE);
		txtPaint.setDither(true);
		fontMetrics = txtPaint.getFontMetricsInt();
		txtPaint.setStrokeWidth(dip2px(5f));
		txtPaint.setTextSize(size);

		if (Build.VERSION.SDK_INT >= 11) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(dip2px(WIDTH), dip2px(HEIGHT));
	}

	public void setSize(float width, float height) {
		_height = height;
		_width = width;
		invalidate();
	}

	public void setColor(int color) {
		_color = color;
		paint.setColor(_color);
		invalidate();
	}

	public void setTxt(String txt) {
		this._text = txt;
		invalidate();
	}

	/**
	 * With isClear true the bar gets a shadow of radius 2 shifted 1.5 dp right and no mask filter;
	 * with false the shadow radius is 0, which removes the shadow layer, and a 1 dp solid blur is
	 * applied instead.
	 */
	public void setShadowLayer(boolean isClear) {
		paint.setShadowLayer(isClear ? 2f:0f, dip2px(1.5f), 0f, Color.parseColor("#88444444"));
		paint.setMaskFilter(isClear?null:new BlurMaskFilter(dip2px(1f), BlurMaskFilter.Blur.SOLID));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The label band spans from 20 dp above the bar's top down to the bar's top. For _width 30
		// and _height 50 it runs from x 25 to 55 dp and from y 70 to 90 dp.
		if (targetRect == null) {
			targetRect = new Rect(dip2px(25), dip2px((HEIGHT - _height - 20)),
					dip2px((_width + 25)), dip2px((HEIGHT - _height)));
		} else {
			targetRect.set(dip2px(25),
					dip2px((HEIGHT - _height - 20)),
					dip2px((_width + 25)), dip2px((HEIGHT - _height)));
		}
		// fontMetrics.top is negative, so subtracting it moves the baseline down from the band's
		// top by the ascent plus half of the spare space, which centres the text vertically in the
		// band.
		int baseline = targetRect.top
				+ (targetRect.bottom - targetRect.top - fontMetrics.bottom + fontMetrics.top)
				/ 2 - fontMetrics.top;
		txtPaint.setTextAlign(Paint.Align.CENTER);
		// When _height is zero, the band's bottom equals the view's bottom, so the label's
		// baseline sits on the bottom edge.
		if (_height != 0) {
			if (rect == null) {
				rect = new RectF(dip2px(25), dip2px(HEIGHT - _height), dip2px(
						(_width + 25)), dip2px(HEIGHT));
			} else {
				rect.set(dip2px(25), dip2px(HEIGHT - _height), dip2px((_width + 25)), dip2px(HEIGHT));
			}

			canvas.drawRoundRect(rect, dip2px(2), dip2px(2), paint);
			canvas.drawText(_text, targetRect.centerX(), baseline, txtPaint);
		} else {
			canvas.drawText(_text, targetRect.centerX(), targetRect.bottom,
					txtPaint);
		}
	}

	public int dip2px(float dpValue) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}

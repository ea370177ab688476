/*
 * Draws one white rounded card with a grey drop shadow at a fixed size of 55 by 75 dp. The shadow
 * is shifted 2.5 dp to the right, so the measured width adds 2.5 dp to keep it inside the view. A
 * software layer is used because shadow layers on shapes only render with software drawing.
 */
package com.cysabex.widget.betgpc.klpoker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class PokerView extends View {
	private Paint paint;
	private Context mContext;
	private int WIDTH = 55;
	private int HEIGHT = 75;
	private RectF rect;

	public PokerView(Context context) {
		super(context);
		initData(context);
	}

	public PokerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public PokerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	@SuppressLint("NewApi")
	private void initData(Context context) {
		this.mContext = context;
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setShadowLayer(2f,  dip2px(2.5f), 0f, Color.parseColor("#66444444"));
		if (Build.VERSION.SDK_INT >= 11) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// For example, at density 2.0 the view measures dip2px(57.5) = 115 by dip2px(75) = 150
		// pixels, while the card itself is 110 pixels wide.
		setMeasuredDimension(dip2px(WIDTH + 2.5f), dip2px(HEIGHT));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (rect == null) {
			rect = new RectF(0, 0, dip2px(WIDTH), dip2px(HEIGHT));
		}
		canvas.drawRoundRect(rect, dip2px(4), dip2px(4), paint);
	}
	
	public int dip2px(float dpValue) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 55 dp at density 1.5 is 82.5
		// + 0.5, which gives 83.
		return (int) (dpValue * scale + 0.5f);
	}

}

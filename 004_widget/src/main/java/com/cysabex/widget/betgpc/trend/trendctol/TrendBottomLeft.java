/*
 * A fixed-size cell, qihaoW_px wide and cellH_px tall from the TrendBuilder, that holds one
 * centred TextView label. The label shows the given name or a built-in default string. In image
 * mode the builder's divider drawable sits above the text; otherwise the text size follows the
 * cell height. The setButtomName overloads later replace the text and can also set colour and
 * size.
 */
package com.cysabex.widget.betgpc.trend.trendctol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.common.util.StringTool;

public class TrendBottomLeft extends CustomView
{
	private TextView textView;
	private String name = "";

	public TrendBottomLeft(Context context, TrendBuilder builder)
	{
		super(context, builder);
		initButton();
	}

	public TrendBottomLeft(Context context, TrendBuilder builder, String name)
	{
		super(context, builder);
		this.name = name;
		initButton();
	}

	private void initButton()
	{
		setOrientation(LinearLayout.VERTICAL);
		this.textView = new TextView(super.context);
		this.textView.setGravity(Gravity.CENTER);
		// StringTool.isNotNull decides whether the name is used; otherwise the built-in default
		// label is shown.
		this.textView.setText(StringTool.isNotNull(this.name) ? this.name : "\u9009\u53F7");
		this.textView.setTextColor(super.context.getResources().getColor(R.color.betgpc_trend_left_qihao));
		if (super.builder.isByImage)
		{
			Drawable drawable = getResources().getDrawable(super.builder.splitBitmapBottomHRes);
			// The drawable is stretched to the column width but keeps its own minimum height.
			drawable.setBounds(0, 0, super.builder.qihaoW_px, drawable.getMinimumHeight());
			this.textView.setCompoundDrawables(null, drawable, null, null);
		}
		else
		{
			// The size in pixels is half the cell height minus 3. For example, cellH_px 60 gives
			// 27 px.
			this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, super.builder.cellH_px / 2 - 3);
		}
		// In image mode the label is a full cell tall; otherwise it wraps its text.
		this.textView.setLayoutParams(new LinearLayout.LayoutParams(super.builder.qihaoW_px, super.builder.isByImage ? super.builder.cellH_px : LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(this.textView);
		setGravity(Gravity.CENTER);
	}

	public void setButtomName(String name)
	{
		this.name = name;
		this.textView.setText(name);
	}

	public void setButtomName(String name, int colorId)
	{
		this.name = name;
		this.textView.setText(name);
		// colorId goes to setTextColor as a colour value, not a resource id.
		this.textView.setTextColor(colorId);
	}

	public void setButtomName(String name, int colorId, int textSizePX)
	{
		this.name = name;
		this.textView.setText(name);
		this.textView.setTextColor(colorId);
		this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePX);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the parent's specs and always measures one column width by one cell height.
		setMeasuredDimension(super.builder.qihaoW_px, super.builder.cellH_px);
	}

	public void drawLines_H_Top(Canvas canvas)
	{
		// Tiles the divider bitmap along the top edge every lineHW_px pixels. The loop exits once
		// i passes qihaoW_px / lineHW_px, so width 100 with step 30 draws i from 0 to 3, which is
		// four tiles.
		for (int i = 0; ; i++)
		{
			if (i > super.builder.qihaoW_px / super.builder.lineHW_px)
				return;
			canvas.drawBitmap(super.builder.splitBitmapBottomH, i * super.builder.lineHW_px, 0.0F , super.builder.paintLine);
		}
	}
}

/*
 * A ProgressBar that paints one line of text over the bar. Each constructor prepares a white,
 * anti-aliased, 18-pixel Paint, and onDraw lets ProgressBar draw first, then writes the current
 * label on top.
 */
package com.cysabex.widget.charge.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class Myprogress extends ProgressBar{
	Paint mPaint;
	public Myprogress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		System.out.println("2");
		initText();
	}
	public Myprogress(Context context) {
		super(context);
		System.out.println("1");
		initText();
	}
	/**
	 * Label painted by onDraw. setText replaces it, and the new value shows on the view's next
	 * redraw.
	 */
	String text="搜索中...";
	public Myprogress(Context context, AttributeSet atte) {
		super(context, atte);
		System.out.println("3");
		initText();
	}
	@Override 
	 	public synchronized void setProgress(int progress ) 
	 	{ 
	 	super.setProgress( progress ); 
	 	} 
	 	
	@Override
	 	protected synchronized void onDraw(Canvas canvas) 
	 	{ 
	 	super.onDraw(canvas);
	 	Rect rect = new Rect();
	 	this.mPaint.getTextBounds(text, 0, text.length(), rect);
	 	// The baseline sits 5 pixels below the vertical middle, so a 40-pixel-tall bar draws its
	 	// text at y = 25, with a fixed left inset of 20 pixels.
	 	int y = (getHeight() / 2)+5;
	 	int  x=20;
	 	canvas.drawText(this.text, x, y, this.mPaint);
	 	}
	 	private void initText()
	 	{ 
	 	this.mPaint = new Paint(); 
	 	this.mPaint.setColor(Color.WHITE); 
	 	this.mPaint.setTextSize(18); 
	 	this.mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
	 	} 
	 	
	 	public void setText(String str) { 
	 	this.text = str; 
	 	}
}

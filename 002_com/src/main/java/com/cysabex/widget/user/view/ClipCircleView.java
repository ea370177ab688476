/*
 * Circular image cropper: a bitmap is scaled so its shorter side matches the diameter of a 125 dp
 * circle, drawn under a dimmed mask with a clear circle in the centre, and can be dragged and
 * pinch-zoomed. setBitmap produces mBitmap and keeps the same object as srcBitmap, the base for
 * later zooms. onTouchEvent feeds ScaleListener and the drag math, where getWidthX and getHeightY
 * clamp the offset against the circle's edges. onDraw paints the image plus an offscreen ALPHA_8
 * mask, and getCircleBitmap copies the square behind the circle into a circle-masked bitmap.
 */
package com.cysabex.widget.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;

import com.velteren.common.util.UiTool;

public class ClipCircleView extends View {

	private Paint paint;
	private int radius;
	private Canvas mCanvas;
	private Bitmap bitmap;
	private PorterDuffXfermode clear;
	private PorterDuffXfermode dst_out;
	private Bitmap mBitmap;
	private ScaleGestureDetector scaleGestureDetector;
	private float mScaleFactor = 1.f;
	/** 起始位置 */
	private int startX;
	private int startY;
	private int widthX;
	private int heightY;
	private int distanceX;
	private int distanceY;
	private int view_width;
	private int view_height;
	private Bitmap srcBitmap;
	private int srcWidth;
	private int srcHeight;
	int x = 0;
	int y = 0;
	private int mActivePointerId = -1;
	private Paint circlePaint;

	public ClipCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public ClipCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ClipCircleView(Context context) {
		super(context);
		init(context);
	}
	
	private Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
		// 获取这个图片的宽和高
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 计算宽高缩放率
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 缩放图片动作
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width,
				(int) height, matrix, true);
		// Takes ownership of the input: once a new scaled bitmap exists, the input is recycled
		// unless it is the current srcBitmap, which later zooms still read from.
		if (bitmap != rotaBitmap) {
			if (bitmap != srcBitmap) {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}

		return rotaBitmap;
	}

	@SuppressWarnings("deprecation")
	public void setBitmap(Bitmap bitmap) {
		if (bitmap == null || (bitmap.isRecycled())) {
			return;
		}
		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();
		float valueScale = 1.f * bmpWidth / bmpHeight;
		float newWidth, newHeight;
		// The shorter side becomes the diameter D = radius*2 and the other keeps the ratio:
		// 400x800 gives D x 2D, 800x400 gives 2D x D.
		if (bmpWidth <= bmpHeight) {
			float x = radius * 2 / valueScale;
			newWidth = radius * 2;
			newHeight = (int) x;
			
		} else {
			float y = radius * 2 * valueScale;
			newWidth = (int) y;
			newHeight = radius * 2;
		}
		mBitmap = zoomImage(bitmap, newWidth, newHeight);
		srcBitmap = mBitmap;
		srcWidth = mBitmap.getWidth();
		srcHeight = mBitmap.getHeight();
		postInvalidate();
	}

	private void init(Context context) {
		radius = UiTool.dpToPx(context, 125); // 剪裁框的半径
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Runs once, after the first layout; restartCanvas and onDraw need the mask bitmap
				// and mCanvas created here, and centring uses whatever srcWidth and srcHeight hold
				// at that moment.
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
				view_width = getWidth();
				view_height = getHeight();
				startX = view_width / 2 - srcWidth / 2;
				startY = view_height / 2 - srcHeight / 2;
				widthX = startX;
				heightY = startY;
				bitmap = Bitmap.createBitmap(view_width, view_height,
						Bitmap.Config.ALPHA_8);
				mCanvas = new Canvas(bitmap);
			}
		});

		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
		paint.setAntiAlias(true);
		
		circlePaint = new Paint();
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(UiTool.dpToPx(context, 1));
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(Color.WHITE);
	
		scaleGestureDetector = new ScaleGestureDetector(context,
				new ScaleListener());
		
		clear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
		dst_out = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

	}

	private void restartCanvas() {
		paint.setXfermode(clear);
		mCanvas.drawPaint(paint);
		paint.setXfermode(dst_out);
		mCanvas.drawColor(Color.parseColor("#7F000000"));
	}
	
	private void getWidthX(){
		widthX = startX + distanceX;
		// The image's left edge may not move right of the circle's left edge, nor its right edge
		// left of the circle's right: with width 1080, radius 375 px and image width 1000, an
		// offset of -200 puts the right edge at 800 < 915, so it becomes -85.
		if (widthX > view_width/2-radius) {
			widthX = view_width/2-radius;
		}else if (widthX+mBitmap.getWidth() < view_width/2+radius) {
			widthX += (view_width/2+radius)-(widthX+mBitmap.getWidth());
		}
	}
	
	private void getHeightY(){
		/** 图片上下边界最值判断 */
		heightY = startY + distanceY;
		// 子图上边界 > 剪裁圆上边界   ||   子图下边界 < 剪裁圆下边界
		if (heightY > view_height/2-radius) {
			heightY = view_height/2-radius;
		}else if (heightY+mBitmap.getHeight() < view_height/2+radius) {
			heightY += (view_height/2+radius)-(heightY+mBitmap.getHeight());
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleGestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:{
			// Drag distance is measured from this down point and added to startX and startY, which
			// change only on ACTION_UP, so each drag continues from the last committed position.
			mActivePointerId = event.getPointerId(0);
			x = (int)event.getX();
			y = (int)event.getY();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			final int pointerIndex = event.findPointerIndex(mActivePointerId);
			if (pointerIndex != -1) {
				final float x = event.getX(pointerIndex);
				final float y = event.getY(pointerIndex);
				distanceX = (int)x - this.x;
				distanceY = (int)y - this.y;
				getWidthX();
				getHeightY();
				postInvalidate();
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			mActivePointerId = -1;
			startX = widthX;
			startY = heightY;
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			mActivePointerId = -1;
			break;
		}
		// getAction is not masked here, so this matches only when the pointer at index 0 lifts;
		// moves are then ignored until the next ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP: {
			mActivePointerId = -1;
			break;
		}
		}
		
		return true;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap != null) {
			// Clears the mask and refills it with a dim colour; it leaves paint set to DST_OUT, so
			// the white circle drawn next erases the mask over the crop area.
			restartCanvas();
			canvas.drawBitmap(mBitmap, widthX, heightY, null);
			mCanvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
			canvas.drawBitmap(bitmap, 0, 0, null);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, circlePaint);
		}
	}

	/**
	 * 剪切图片位置
	 * 
	 * @return bitmap
	 */
	public Bitmap getCircleBitmap() {
		Bitmap circleBitmap = Bitmap.createBitmap(radius * 2, radius * 2,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(circleBitmap);
		// Converts the circle's top-left corner into image coordinates: view centre 540, radius
		// 375 and startX 100 give 65.
		int wid = getWidth()/2 - radius - startX;
		int hei = getHeight()/2 - radius - startY;
		Rect src = new Rect(wid, hei, wid + radius * 2, hei + radius * 2);
		Rect dst = new Rect(0, 0, radius * 2, radius * 2);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		canvas.drawCircle(radius, radius, radius, mPaint);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// SRC_IN keeps image pixels only where the filled circle was just drawn, leaving the
		// corners transparent.
		canvas.drawBitmap(mBitmap, src, dst, mPaint);
		return circleBitmap;
	}

	public Bitmap getSrcBitmap() {
		return srcBitmap;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// mBitmap and srcBitmap may be the same object, so the isRecycled checks stop a second
		// recycle.
		if (mBitmap != null && !(mBitmap.isRecycled())) {
			mBitmap.recycle();
		}

		if (srcBitmap != null && !(srcBitmap.isRecycled())) {
			srcBitmap.recycle();
		}

		if (bitmap != null && !(bitmap.isRecycled())) {
			bitmap.recycle();
		}
	}

	private final class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			mScaleFactor *= detector.getScaleFactor();
			// The factor accumulates over gestures and stays between 0.1 and 3, but below 1 the
			// size limits below keep the image at least the diameter.
			mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 3.0f));
			// When the short side times the factor would fall under D, it is held at D and the
			// other side scaled in integer math: for a D x 2D source, factor 0.5 stays D x 2D and
			// 1.5 gives 1.5D x 3D.
			if (srcWidth <= srcHeight) {
				mBitmap = zoomImage(srcBitmap, srcWidth * mScaleFactor < radius * 2 ? radius * 2 : srcWidth
						* mScaleFactor, srcWidth * mScaleFactor < radius * 2 ? radius * 2 * srcHeight
						/ srcWidth : srcHeight * mScaleFactor);
			} else {
				mBitmap = zoomImage(srcBitmap, srcHeight * mScaleFactor < radius * 2 ? radius * 2 * srcWidth
						/ srcHeight : srcWidth * mScaleFactor, srcHeight
						* mScaleFactor < radius * 2 ? radius * 2 : srcHeight
						* mScaleFactor);
			}
			postInvalidate();
			return true;
		}
	}

}

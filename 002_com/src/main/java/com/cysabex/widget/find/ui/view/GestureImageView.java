package com.cysabex.widget.find.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that can be zoomed with two fingers (1x to 4x) and reset with a double tap.
 */
public class GestureImageView extends ImageView {

	private static final float MAX_SCALE = 4f;
	private float scale = 1f;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector tapDetector;

	public GestureImageView(Context context) {
		this(context, null);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				setZoom(scale * detector.getScaleFactor());
				return true;
			}
		});
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				setZoom(scale > 1f ? 1f : 2f);
				return true;
			}
		});
	}

	private void setZoom(float value) {
		scale = Math.max(1f, Math.min(MAX_SCALE, value));
		setScaleX(scale);
		setScaleY(scale);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		tapDetector.onTouchEvent(event);
		return true;
	}
}

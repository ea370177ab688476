/*
 * A FrameLayout subclass that adds nothing beyond the two standard view constructors.
 */
package com.garreno.android.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomScrollControl extends FrameLayout {

	public CustomScrollControl(Context context) {
		super(context);
	}

	public CustomScrollControl(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
}

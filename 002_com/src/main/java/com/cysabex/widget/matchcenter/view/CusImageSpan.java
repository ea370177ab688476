package com.cysabex.widget.matchcenter.view;

import android.graphics.drawable.Drawable;

/**
 * The chat room's emoji span: the community's centred image span.
 */
public class CusImageSpan extends com.cysabex.widget.find.ui.view.CusImageSpan {

	public CusImageSpan(Drawable drawable) {
		super(drawable);
	}
}

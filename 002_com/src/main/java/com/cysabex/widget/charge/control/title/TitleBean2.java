/*
 * Plain holder for the settings that TitleControl.bindView reads: type picks the layout, activity
 * is finished by the left area, and rightView and showArrow shape the right side.
 */
package com.cysabex.widget.charge.control.title;

import android.app.Activity;
import android.view.View;

public final class TitleBean2 {
	
	public Activity activity;
	public String title;
	public View rightView;
	public boolean showArrow;
	public int type = 0;
	
	public TitleBean2(int type, Activity activity, String title, View rightView, boolean showArrow) {
		super();
		this.type = type;
		this.activity = activity;
		this.title = title;
		this.rightView = rightView;
		this.showArrow = showArrow;
	}
}

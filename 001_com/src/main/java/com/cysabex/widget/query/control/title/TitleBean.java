/*
 * Carries the settings TitleControl.bindView reads: the layout variant, the activity the left area
 * finishes, the title text, an optional right-side view and the arrow flag.
 */
package com.cysabex.widget.query.control.title;

import android.app.Activity;
import android.view.View;

public class TitleBean {
	/**
	 * 1, 2 and 3 select dedicated layouts; any other value selects the default one.
	 */
	public int 	titleType = 0;//标题需要
	public Activity activity;
	public String title;
	public View    rightContent;
	public boolean isShowJiantou;
	
	public TitleBean(int titleType,Activity activity, String title, View rightContent,boolean isShowJiantou) {
		super();
		this.titleType = titleType;
		this.activity = activity;
		this.title = title;
		this.rightContent = rightContent;
		this.isShowJiantou = isShowJiantou;
	}
	
}

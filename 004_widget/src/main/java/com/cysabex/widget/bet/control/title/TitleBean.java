/*
 * Holds the values TitleControl.bindView reads: the layout type, the activity its left area
 * finishes, the title text, an optional view for viewRight, and whether ivJian is shown.
 */
package com.cysabex.widget.bet.control.title;

import android.app.Activity;
import android.view.View;

public class TitleBean {
	public int titleType;
	public Activity activity;
	public String title;
	public View rightContent;
	public boolean isShowJiantou;

	public TitleBean(int titleType, Activity activity, String title,View rightContent,boolean isShowJiantou){
		this.titleType = titleType;
		this.activity=activity;
		this.title = title;
		this.rightContent = rightContent;
		this.isShowJiantou = isShowJiantou;
	}

}

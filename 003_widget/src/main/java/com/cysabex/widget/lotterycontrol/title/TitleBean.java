/*
 * Carries what a title bar is built from: a layout type number, the title text, the Activity its
 * back area closes, an optional right-hand view and an arrow flag.
 */
package com.cysabex.widget.lotterycontrol.title;

import android.app.Activity;
import android.view.View;

/**
 * 标题实体类
 */
public class TitleBean {
	public int titleType;// 标题类型
	public String title;// 标题内容
	public Activity activity;// 当前的Activity
	public View rightContent;// 右边内容
	public boolean isShowJiantou;// 显示箭头

	public TitleBean(int titleType, Activity activity, String title,
			View rightContent, boolean isShowJiantou) {
		super();
		this.titleType = titleType;
		this.activity = activity;
		this.title = title;
		this.rightContent = rightContent;
		this.isShowJiantou = isShowJiantou;
	}

}

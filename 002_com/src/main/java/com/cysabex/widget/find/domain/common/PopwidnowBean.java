/*
 * Bundles text, button labels, item titles and callbacks typed by CommonPopwindow's listener
 * interfaces. Each constructor fills only the fields of one popup form and leaves the rest null.
 */
package com.cysabex.widget.find.domain.common;

import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;

public class PopwidnowBean {

	public String content;
	public String top0;
	public String top1;
	public String top2;
	public String top3;
	public String top4;
	public String top5;
	public String firstBtnName;
	public String secondBtnName;
	public CommonPopwindow.OnBtnClick onBtnClick;
	public CommonPopwindow.OnFloatPopDismiss onFloatPopDismiss;

	@Deprecated
	public CommonPopwindow.OnItemClick onItemClick;
	public CommonPopwindow.OnNewItemClick onNewItemClick;
	public String[] titles;


	/**
	 * Content with two button labels. No constructor sets the listeners, so they are assigned
	 * through the public fields.
	 */
	public PopwidnowBean(String content, String firstBtnName,
			String secondBtnName) {
		super();
		this.content = content;
		this.firstBtnName = firstBtnName;
		this.secondBtnName = secondBtnName;
	}

	/**
	 * @deprecated use {@link PopwidnowBean#PopwidnowBean(String[])}
	 */
	@Deprecated
	public PopwidnowBean(String top0, String top1, String top2, String top3,
						 String top4) {
		super();
		this.top0 = top0;
		this.top1 = top1;
		this.top2 = top2;
		this.top3 = top3;
		this.top4 = top4;
	}

	/**
	 * Replaces the five-string form, taking any number of titles; the array itself is stored, not
	 * copied.
	 */
	public PopwidnowBean(String[] titles) {
		this.titles = titles;
	}

	public PopwidnowBean(String content) {
		super();
		this.content = content;
	}

}

package com.cysabex.widget.main.domain;

import android.graphics.drawable.Drawable;

/** One lottery of the "more lotteries" grid: id, name and icon (a resource, or a loaded picture). */
public class LotteryBean {
	public String id;
	public String name;
	public int icon;
	public Drawable drawable;

	public LotteryBean(String id, String name, int icon) {
		this.id = id;
		this.name = name;
		this.icon = icon;
	}
}

/*
 * Carries the picture, link, type and button texts for CustomDialog's image dialog; the
 * constructor leaves type unset, so assign it afterwards.
 */
package com.cysabex.widget.lotterycontrol.dialog;

import android.graphics.Bitmap;

/**
 * 弹窗传递的数据
 * 
 */
public class DialogBean {
	// 确认字符串
	public String txtConfirm;
	// 取消字符串
	public String txtCancel;
	// 跳转路径
	public String url;
	// 弹窗类型
	public String type;
	// 图片
	public Bitmap bitmap;

	public DialogBean(String txtConfirm, String txtCancel, String url,
			Bitmap bitmap) {
		this.txtConfirm = txtConfirm;
		this.txtCancel = txtCancel;
		this.url = url;
		this.bitmap = bitmap;
	}
}

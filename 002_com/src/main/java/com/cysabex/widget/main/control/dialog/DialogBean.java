/*
 * Holds the confirm and cancel texts, image link and bitmap that a shared dialog shows; the
 * constructor leaves type null.
 */
package com.cysabex.widget.main.control.dialog;

import android.graphics.Bitmap;

// 公共dialog适用的model
public class DialogBean {

	public String txtConfirm;// 确定的前的text
	public String txtCancel;// 取消的前的text
	public String url;// 图片链接
	public String type;
	public Bitmap bitmap;


	public DialogBean(String txtConfirm, String txtCancel, String url, Bitmap bitmap) {
		this.txtConfirm = txtConfirm;
		this.txtCancel = txtCancel;
		this.url = url;
		this.bitmap = bitmap;
	}

}

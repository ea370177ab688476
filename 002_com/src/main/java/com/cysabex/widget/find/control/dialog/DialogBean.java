/*
 * Holds the bitmap, target url, type tag and button texts that CustomDialog.bindImgView reads. The
 * constructor leaves type null.
 */
package com.cysabex.widget.find.control.dialog;

import android.graphics.Bitmap;

public class DialogBean {
	public Bitmap bitmap;
	public String url;

	public String type;//标识类型

	public String txtConfirm;
	public String txtCancel;

	public DialogBean(String txtConfirm, String txtCancel, String url,
                      Bitmap bitmap) {
		super();
		this.txtConfirm = txtConfirm;
		this.txtCancel = txtCancel;
		this.url = url;
		this.bitmap = bitmap;
	}

	
}

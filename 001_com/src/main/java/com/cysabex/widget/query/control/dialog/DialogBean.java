/*
 * Carries the image popup's bitmap, tap link, type tag and button texts.
 */
package com.cysabex.widget.query.control.dialog;

import android.graphics.Bitmap;

public class DialogBean {

	public String txtConfirm;
	public String txtCancel;
	public Bitmap bitmap;
	public String type;
	public String url;

	/**
	 * type isn't set here; assign it before the popup's handlers compare it.
	 */
	public DialogBean(String txtConfirm,String txtCancel,String url,Bitmap bitmap){
		this.txtConfirm = txtConfirm;
		this.txtCancel = txtCancel;
		this.url = url;
		this.bitmap = bitmap;
	}

}

/*
 * Holds the image, link, button texts and type that CustomDialog.bindImgView reads; the
 * constructor leaves type unset.
 */
package com.cysabex.widget.find.control;

import android.graphics.Bitmap;

/**
 * 公共dialog的数据源
 */
public class DialogBean {
    public Bitmap bitmap;
    public String url;
    public String txtConfirm;
    public String txtCancel;
    public String type;

    public DialogBean(String txtConfirm, String txtCancel, String url, Bitmap bitmap) {
        this.txtConfirm = txtConfirm;
        this.txtCancel = txtCancel;
        this.url = url;
        this.bitmap = bitmap;
    }
}

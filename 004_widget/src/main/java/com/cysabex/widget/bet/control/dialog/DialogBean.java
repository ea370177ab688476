/*
 * Data holder for the image popup built by CustomDialog.bindImgView, which uses bitmap, url, type
 * and txtConfirm; type is not set by the constructor and must be assigned separately.
 */
package com.cysabex.widget.bet.control.dialog;

import android.graphics.Bitmap;

public class DialogBean {

    public Bitmap bitmap;
    //提示框左边的文字
    public String txtConfirm;
    //提示框右边的文字
    public String txtCancel;
    public String url;
    // 消息类型，如 huodong、newUserHd
    public String type;

    public DialogBean(String txtConfirm, String txtCancel, String url, Bitmap bitmap) {

        this.txtConfirm = txtConfirm;
        this.txtCancel = txtCancel;
        this.url = url;
        this.bitmap = bitmap;
    }
}

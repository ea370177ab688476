/*
 * Shows a modal alert with the given icon, title and message, whose single "确定" button simply
 * dismisses it.
 */
package com.cysabex.widget.charge.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * alert提示框辅助类
 */
public final class AlertHelper{
     public static void showAlert(Activity c,String title,String msg,int icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);

        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定",null);

        builder.show();
    }
}

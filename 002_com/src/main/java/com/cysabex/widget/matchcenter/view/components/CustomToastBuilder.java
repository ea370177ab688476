/*
 * Shows a long, centered toast that reports a switch to the anonymous or the real-name state,
 * using a layout the caller supplies.
 */
package com.cysabex.widget.matchcenter.view.components;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.matchcenter.R;

public class CustomToastBuilder {

    private Context context;
    private Toast toast;

    private View contentView;
    private ImageView ivIcon;
    private TextView tvContent;

    private String strToastAnonymous;
    private String strToastReal;

    private int imgAnonymous;
    private int imgRealUser;

    public CustomToastBuilder(Context reContext) {
        this.context = reContext;
        strToastAnonymous = "已切换到匿名状态";
        strToastReal = "已切换到实名状态";
        imgAnonymous = R.drawable.matchcenter_liveroom_chat_prompt_icon_anonymous;
        imgRealUser = R.drawable.matchcenter_liveroom_chat_prompt_icon_real;
    }

    /**
     * The layout given must contain the ivChatPageToast image and the tvChatPageToast text. Each
     * call inflates a fresh view and builds a new Toast, and isAnon picks the icon and text stored
     * by the constructor.
     */
    public void showToast(int resIdent, boolean isAnon) {
        contentView = LayoutInflater.from(context).inflate(resIdent, null);
        ivIcon = (ImageView)contentView.findViewById(R.id.ivChatPageToast);
        tvContent = (TextView)contentView.findViewById(R.id.tvChatPageToast);
        if(isAnon) {
            ivIcon.setImageResource(imgAnonymous);
            tvContent.setText(strToastAnonymous);
        } else {
            ivIcon.setImageResource(imgRealUser);
            tvContent.setText(strToastReal);
        }
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(contentView);
        toast.show();
    }
}

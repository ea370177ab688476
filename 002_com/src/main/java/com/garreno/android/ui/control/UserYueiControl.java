/*
 * Shows the logged-in user's balance. Either bind method inflates its layout, finds the money view
 * and writes getYuei into it once. The two differ only in which layout they inflate. Later balance
 * changes appear only through setValue, which needs one of the bind methods to have run first.
 */
package com.garreno.android.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.data.AppData;
import com.garreno.android.tool.Config;

/**
 * 业务投注
 * 包括：余额
 */
public class UserYueiControl extends LinearLayout{
    private View yueiView;
    private TextView yuerTV;
    private TextView yueiTv;
    private TextView yueryuanTV;

    public UserYueiControl(Context context) {
        super(context);
    }
    
    public UserYueiControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Writes into the view found by a bind method, so it must come after binding.
     */
    public void setValue(String money) {
        yueiTv.setText(money);
    }

    public void bindLinearLayout(Context context){
        // Inflated without a parent, so its size comes from the full-width, wrap-height
        // LayoutParams given to addView.
        yueiView = LayoutInflater
                     .from(context).inflate(R.layout.yuei_result, null);
        addView(yueiView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                   ViewGroup.LayoutParams.WRAP_CONTENT));

        yueiTv = (TextView)findViewById(R.id.yueiMoney);

        setValue(getYuei());
    }
    
    public void bindLinearLayout(Context context, String iCaiZhong){
        yueiView = LayoutInflater
                     .from(context).inflate(R.layout.yuei_result_sp, null);
        addView(yueiView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                   ViewGroup.LayoutParams.WRAP_CONTENT));

        yueiTv = (TextView)findViewById(R.id.yueiMoney);

        // The balance is read once here; this view does not follow later changes to
        // AppData.userData.
        setValue(getYuei());
    }

    /**
     * Returns "0" when there is no user data or the response code is not ok. Otherwise it returns
     * getYuE unchanged, so a logged-in balance of "12.50" is shown as "12.50".
     */
    public String getYuei() {
        String userinfo = "0";
        if(AppData.userData != null) {
            if(AppData.userData.getRespCode().equalsIgnoreCase(Config.respCode_ok)) {
                userinfo = AppData.userData.getYuE();
            }
        }

        return userinfo;
    }
}

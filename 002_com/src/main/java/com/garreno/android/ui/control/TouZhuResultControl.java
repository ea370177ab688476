/*
 * Shows the bet summary, made of the bet count and amount, together with the user's balance, and
 * in two of its layouts a recharge button. One of three bind methods must run first. Each inflates
 * a different layout, looks up the count and amount views and a nested UserYueiControl, and binds
 * that child with the same context. The x115 and sp variants also find chargeBtn and attach the
 * recharge handler, and only the sp variant finds maxBonusTV, so setValue with a maximum bonus
 * needs that variant.
 */
package com.garreno.android.ui.control;

import android.app.Activity;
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
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.user.money.ChargeCenterUI;
import com.garreno.android.ui.user.operator.LoginUI;

/**
 * 业务投注
 * 包括：W.投注结果：注数 + 金额
 *      J.余额
 */
public class TouZhuResultControl extends LinearLayout{
    private View touzhuView;
    private TextView zhuShuTV;
    private TextView moneyTV;
    private UserYueiControl yueiView;
    private TextView maxBonusTV;
    
    /**
     * Only set by x115_bindLinearLayout and the two-argument bindLinearLayout; the one-argument
     * variant leaves it null.
     */
    public TextView chargeBtn;

    public TouZhuResultControl(Context context) {
        super(context);
    }
    
    public TouZhuResultControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resets the count and amount to "0"; the maximum bonus text is left as it is.
     */
    public void clear() {
        zhuShuTV.setText("0");
        moneyTV.setText("0");
    }

    public void setValue(int zhushu, int money) {
        zhuShuTV.setText(String.valueOf(zhushu));
        moneyTV.setText(String.valueOf(money));
    }

    /**
     * The maximum bonus is shown exactly as passed, with no formatting, unlike the two numbers,
     * which go through String.valueOf.
     */
    public void setValue(int zhushu, int money,String maxBonus) {
        zhuShuTV.setText(String.valueOf(zhushu));
        moneyTV.setText(String.valueOf(money));
        maxBonusTV.setText(maxBonus);
    }
    /**
     * Plain layout with no recharge button and no maximum bonus view.
     */
    public void bindLinearLayout(Context context) {
        touzhuView = LayoutInflater
                     .from(context).inflate(R.layout.touzhu_result, null);
        addView(touzhuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                   ViewGroup.LayoutParams.WRAP_CONTENT));
        zhuShuTV = (TextView)findViewById(R.id.combCounts);
        moneyTV = (TextView)findViewById(R.id.combMoney);
        
        yueiView = (UserYueiControl)findViewById(R.id.yuei_result);

        // The nested control inflates its own content and writes the balance once here. Skipping
        // this call leaves it without a money view.
        yueiView.bindLinearLayout(context);
    }
    
    /**
     * X115固定高度
     */
    public void x115_bindLinearLayout(Context context,String caiZhong) {
        touzhuView = LayoutInflater
                     .from(context).inflate(R.layout.touzhu_result_x115, null);
        // The height is fixed at 80, which LayoutParams reads as pixels, instead of wrapping the
        // content as the other variants do.
        addView(touzhuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 80));
        zhuShuTV = (TextView)findViewById(R.id.combCounts);
        moneyTV = (TextView)findViewById(R.id.combMoney);
        
        yueiView = (UserYueiControl)findViewById(R.id.yuei_result);

        yueiView.bindLinearLayout(context,caiZhong);
        chargeBtn = (TextView)findViewById(R.id.confirm_Recharge);
        
        setClickListener(context,caiZhong);
    }
    
    /**
     * iCaiZhong is final because the click listener keeps it and passes it on to the login screen.
     */
    public void bindLinearLayout(Context context, final String iCaiZhong) {
        touzhuView = LayoutInflater
                     .from(context).inflate(R.layout.touzhu_result_sp, null);
        addView(touzhuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                   ViewGroup.LayoutParams.WRAP_CONTENT));
        zhuShuTV = (TextView)findViewById(R.id.combCounts);
        moneyTV = (TextView)findViewById(R.id.combMoney);
        maxBonusTV = (TextView)findViewById(R.id.maxBonus);
        
        yueiView = (UserYueiControl)findViewById(R.id.yuei_result);

        yueiView.bindLinearLayout(context,iCaiZhong);
        chargeBtn = (TextView)findViewById(R.id.confirm_Recharge);
        
        setClickListener(context, iCaiZhong);
    }
    
    
    /**
     * 投注区域余额【充值】按钮响应
     */
    private void setClickListener(final Context context, final String iCaiZhong) {
        // Login state is checked at click time, not at bind time, so logging in after binding
        // changes where the button leads.
        chargeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //充值
                if(AppData.userData != null
                		&& AppData.userData.getRespCode().equalsIgnoreCase(Config.respCode_ok)){
                    // context is cast to Activity for navigation, so it must be an Activity. A
                    // logged-in user, meaning non-null userData with an ok response code, goes to
                    // ChargeCenterUI. Anyone else goes to LoginUI, with iCaiZhong and the key
                    // "lotterytype" passed along.
                    Tool.forwardTarget((Activity)context, ChargeCenterUI.class);
                }else{
                    Tool.forwardTarget((Activity)context, iCaiZhong,
                            "lotterytype", LoginUI.class);
                }
            }
        });
    }
}

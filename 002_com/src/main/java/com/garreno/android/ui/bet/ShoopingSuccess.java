/*
 * Shows the bet-success screen. It reads a two-item string list from the launching Intent, puts
 * the term into a text view, and passes the lottery value to the title control and to the
 * continue-buying actions. The public click methods take a single View, the signature used by
 * handlers named in a layout's onClick attribute. The back key is swallowed, so the screen is left
 * only through these actions.
 */
package com.garreno.android.ui.bet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.buytg.BuyTgResultUI;
import com.garreno.android.ui.control.GCTitleControl;
import com.garreno.android.ui.user.money.ChargeCenterUI;
import com.garreno.android.ui.user.query.BetQueryUI;
import com.garreno.android.ui.DesktopUI;

import java.util.ArrayList;

/**
 * 投注成功界面
 * 
 * 
 */
public class ShoopingSuccess extends Activity {

    private GCTitleControl gctitle;

    private String lotteryValue;

    private TextView Success_term;

    /**
     * Intent key for the list; Shopping fills it with the lottery value at index 0 and the term at
     * index 1.
     */
    public static String Shooping_RESULT = "SPS_RESULT";

    private String term;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 无标题
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android rejects it once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shoppingsuccess);
        // getData must run before initView, because initView reads term and lotteryValue.
        getData();
        initView();
        // 销毁多余界面
        Tool.destroyAllActivity();
    }

    /* 投注号码传递 */
    private void getData() {
        Intent intent = this.getIntent();
        ArrayList<String> list = intent
                .getStringArrayListExtra(ShoopingSuccess.Shooping_RESULT);
        // A missing extra leaves list null and throws NullPointerException. A list shorter than
        // two items throws IndexOutOfBoundsException.
        lotteryValue = list.get(0);
        term = list.get(1);
    }

    private void initView() {
        Success_term = (TextView) this.findViewById(R.id.Success_term);
        Success_term.setText(term);
        // 初始化标题
        gctitle = (GCTitleControl) findViewById(R.id.shoppingsuccess_title);
        gctitle.bindLinearLayoutSuccessUI(lotteryValue);
    }

    /* 继续代购 */
    public void daigou_click(View target) {
        // Returns to the previous betting screen for this lottery value.
        Tool.backToPrevUI(ShoopingSuccess.this, lotteryValue, 1);
    }

    /* 团购成功后继续代购 */
    public void buytgsuc_daigou_click(View target) {

        BuyTgResultUI.backToPrevUI(ShoopingSuccess.this, lotteryValue);
    }

    /* 查询投注 */
    public void daigou_bet_click(View target) {
        Tool.forwardTarget(ShoopingSuccess.this, BetQueryUI.class);
    }

    /* 账户充值 */
    public void daigou_charge_click(View target) {
        Tool.forwardTarget(ShoopingSuccess.this, ChargeCenterUI.class);
    }

    /* 个人中心 */
    public void daigou_user_click(View target) {
        Tool.forwardTarget(ShoopingSuccess.this, DesktopUI.YH);
    }

    /* 分享 */
    public void daigou_fenxiang_click(View target) {

    }

    /* 按返回键，不能返回登陆和注册界面 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 当返回键按下时
        boolean isExit = false;
        // Returning true consumes back without any navigation. All other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExit = true;
        } else {
            isExit = super.onKeyDown(keyCode, event);
        }// if (keyCode == KeyEvent.KEYCODE_BACK)
        return isExit;
    }
}

/*
 * Shows the signed-in user's account name and three balance figures from the shared
 * AppData.userData, and sends each button to another screen through Tool.forwardTarget. A refresh
 * fetches the login data again over Net with request code 1. refreshHandler stores the returned
 * bean as the new shared user data and rebinds the text views. On success it also posts message 45
 * to the static handler that another screen registered through shuaxinTOP, so that handler must be
 * set before a refresh can succeed.
 */
package com.garreno.android.ui.user.operator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.LoginBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.DesktopUI;
import com.garreno.android.ui.explain.SettingUI;
import com.garreno.android.ui.user.money.ChargeCenterUI;
import com.garreno.android.ui.user.money.UserMoneyUI;
import com.garreno.android.ui.user.query.BetQueryUI;
import com.garreno.android.ui.user.query.ChaseQueryUI;
import com.garreno.android.ui.user.query.TradeQueryUI;
import com.garreno.android.xmlparser.user.operator.LoginParser;

public class UserCenterUI extends Activity {
    
    private Activity context;
    
    private TextView accountTV;
    private TextView keyongTV;
    private TextView caijinTV;
    private TextView dongjieTV;
    /**
     * Hidden once the views are looked up, and shown only while a refresh request is in flight.
     */
    private ProgressBar progressBarLayout;
    
    /**
     * initView must run before bindData, because bindData writes into the views that initView
     * looks up.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermore);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.slide_left_in);
        findViewById(R.id.usermorebody).startAnimation(animation);
        context = this;
        initView();
        bindData();
    }
    
    private void initView(){
        accountTV = (TextView)findViewById(R.id.usermore_account);
        keyongTV = (TextView)findViewById(R.id.usermore_keyong);
        caijinTV = (TextView)findViewById(R.id.usermore_caijin);
        dongjieTV = (TextView)findViewById(R.id.usermore_dongjie);
        progressBarLayout = (ProgressBar)findViewById(R.id.progressBarLayout);
        progressBarLayout.setVisibility(View.GONE);
    }
    
    /**
     * Reads directly from AppData.userData, which must be non-null here. It runs again after each
     * successful refresh so the screen shows the latest values.
     */
    private void bindData(){
        accountTV.setText( AppData.userData.getAccount());
        keyongTV.setText(AppData.userData.getYuE());
        caijinTV.setText(AppData.userData.getAbleGiftBalance());
        dongjieTV.setText(AppData.userData.getDongjieYuE());
    }
    
    public void ziliao_click(View view){
        Tool.forwardTarget(context, UserModifyUI.class);
    }
    
    public void userMoney_click(View view){
        Tool.forwardTarget(context, UserMoneyUI.class);
    }
    
    public void bet_click(View view){
        // Both query buttons open the same screen; only the QueryType extra differs, "0" here and
        // "1" in group_click.
        Tool.forwardTarget(context, "0", "QueryType", BetQueryUI.class);
    }
    
    public void group_click(View view){
        Tool.forwardTarget(context, "1", "QueryType", BetQueryUI.class);
    }
    
    public void smsset_click(View view){
        Tool.forwardTarget(context, SettingUI.class);
    }
    
    public void trans_click(View view){
        Tool.forwardTarget(context, TradeQueryUI.class);
    }
    
    public void gift_click(View view){
        Tool.forwardTarget(context, UserGiftUI.class);
    }
    
    public void zuihao_click(View view){
        Tool.forwardTarget(context, ChaseQueryUI.class);
    }
    
    public void reback_click(View view){
        Tool.forwardTarget(context, UserRebackUI.class);
    }
    
    public void charge_click(View view){
        Tool.forwardTarget(context, ChargeCenterUI.class);
    }
    
    public void tixian_click(View view){
        Tool.forwardTarget(context, UserWithdrawalUI.class);
    }
    
    /**
     * The close button's listener is empty because an AlertDialog button already dismisses the
     * dialog.
     */
    public void usermore_djInfoClick(View view){
        new AlertDialog.Builder(context)
        .setTitle(R.string.dongjie)
        .setMessage(R.string.usermore_dongjieInfo)
        .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        })
        .create()
        .show();
    }
    
    public void userRefresh_click(View view) {
        startLogin();
    }
    
    /**
     * The spinner is shown before the request starts, and refreshHandler hides it again. Request
     * code 1 is the only what value refreshHandler acts on.
     */
    private void startLogin() {
        progressBarLayout.setVisibility(View.VISIBLE);
        String url = LoginBean.getRefreshURL();
        LoginParser loginXmlHandler = new LoginParser();
        Net loginNet = new Net(context, url, loginXmlHandler, refreshHandler, 1);
        loginNet.start();
    }
    
    private Handler refreshHandler = new BaseNetHandler(this) {

        @Override
        public void handleBean(int what, BaseBean bean) {
            if (what == 1) {
                // The shared user data is replaced before any check. If the bean is null,
                // AppData.userData becomes null and refreshResult shows the network error toast.
                AppData.userData = (LoginBean) bean;
                refreshResult();
            }

        }

        @Override
        public void handleFirst() {
            progressBarLayout.setVisibility(View.GONE);
        }
    };
    
    private void refreshResult() {
        if (AppData.userData != null) {
            String respCode = AppData.userData.getRespCode();
            // respCode must be non-null. A code that matches neither ok nor fail leaves the screen
            // unchanged and shows no message.
            if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
                // 用户数据设置成功，界面数据值改变
                bindData();
                // Runs only after a successful refresh, so the other screen is told only once the
                // new balances have been bound here.
                notifyShuaXinTopUI();
            } else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {

                Tool.DisplayToast(context, AppData.userData.getRespMesg());
            }
        } else {
            // 显示网络有问题或者其他
            Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
        }
    }
    
    /**
     * Static, so all instances share it and it outlives any one of them; it is set only through
     * shuaxinTOP.
     */
    private static Handler handler;
    
    public static void shuaxinTOP(Handler hand){
        UserCenterUI.handler = hand;
    }
    
    private void notifyShuaXinTopUI(){
        Message msg = new Message();
        // 45 is the what value the registered handler receives; the receiving code decides what to
        // do with it.
        msg.what = 45;
        UserCenterUI.handler.sendMessage(msg);
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not close this screen. It forwards to DesktopUI and consumes the key by
        // returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Tool.forwardTarget(context, DesktopUI.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

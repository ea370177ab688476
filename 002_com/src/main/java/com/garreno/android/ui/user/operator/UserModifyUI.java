/*
 * Lets the signed-in user change the phone number or the password, and shows account details from
 * AppData.userData with the ID number masked. Each change is checked locally, then sent through
 * Net with a request code. Every reply arrives at modifyInfoHandler, which dispatches on that
 * code: 20 for the phone, 21 for the password, and 42 for the login reload that follows a password
 * change. A phone change updates the cached user data in place, while a password change fetches
 * the login data again. A logout reply switches the tab area to the login screen through the
 * inherited main object.
 */
package com.garreno.android.ui.user.operator;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.LoginBean;
import com.garreno.android.data.user.operator.MobileModifyBean;
import com.garreno.android.data.user.operator.PwdModifyBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;
import com.garreno.android.ui.user.LoginTVUI;
import com.garreno.android.ui.user.UsercenterTvUI;
import com.garreno.android.xmlparser.BeanParser;
import com.garreno.android.xmlparser.user.operator.LoginParser;

public class UserModifyUI extends BaseTvUI {

    /**
     * Extra key and values that UserModifySuccessUI compares, ignoring case, to choose its title.
     */
    public static String update_tel_pass = "update_tel_pass";
    public static String update_tel = "update_tel";
    public static String update_pass = "update_pass";

    private TextView accountTV;
    private TextView mobileTV;
    private TextView nameTV;
    private EditText newMobileET;
    private EditText oldPwdET;
    private EditText newPwdET;
    private EditText confirmPwdET;
    private BaseBean modifyBean;
    private TextView certNoTV;
    private ProgressBar progressBarLayout;
    /**
     * Holds the reason from the last failed check; the click handlers toast it whenever a check
     * returns false.
     */
    private String strmessage;

    /**
     * Selectors passed to update_login; only these two values do anything there.
     */
    private int updateTel = 1;
    private int updatePass = 2;

    private LinearLayout user_update;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.userinfo);
        // context is inherited and must be set before any click or network reply uses it.
        context = this;
        initView();
        // setValues needs the views from initView and a non-null AppData.userData.
        setValues();
        Tool.setViewFocusable(mobileTV);
    }

    private void initView() {
        mobileTV = (TextView) findViewById(R.id.user_oldmobile);
        accountTV = (TextView) findViewById(R.id.user_account);
        nameTV = (TextView) findViewById(R.id.user_name);
        newMobileET = (EditText) findViewById(R.id.user_newmobile);
        certNoTV = (TextView) findViewById(R.id.user_certNo);
        oldPwdET = (EditText) findViewById(R.id.userInfo_oldpwd);
        newPwdET = (EditText) findViewById(R.id.userInfo_newpwd);
        confirmPwdET = (EditText) findViewById(R.id.userInfo_confirmpwd);
        progressBarLayout = (ProgressBar) findViewById(R.id.progressBarLayout);
        progressBarLayout.setVisibility(View.GONE);
    }

    private void setValues() {
        accountTV.setText(AppData.userData.getAccount());
        nameTV.setText(AppData.userData.getName());
        // The new-number field starts with the current number, so submitting without editing sends
        // the old value again.
        newMobileET.setText(AppData.userData.getMobile());
        mobileTV.setText(AppData.userData.getMobile());
        certNoTV.setText(dealCertNo(AppData.userData.getCertNo()));
    }

    /**
     * Inputs are trimmed before checking, so surrounding spaces never count toward the 6 to 15
     * character limit.
     */
    public void userinfo_modifyPwd_click(View view) {
        if (checkPwdFormat(oldPwdET.getText().toString().trim(), newPwdET.getText().toString().trim(),
                confirmPwdET.getText().toString().trim())) {
            modifyPwd();
        } else {
            Toast.makeText(context, strmessage, Toast.LENGTH_SHORT).show();
        }
    }

    public void userinfo_modifyMobile_click(View view) {
        if (checkMobileFormat(newMobileET.getText().toString().trim())) {
            modifyMobile();
        } else {
            Toast.makeText(context, strmessage, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 修改手机号码
     */
    private void modifyMobile() {
        progressBarLayout.setVisibility(View.VISIBLE);
        String newMobile = newMobileET.getText().toString().trim();
        String modifyInfoURL = MobileModifyBean.getModifyInfoURL(newMobile, AppData.userData.getSessionId());
        BeanParser modifyInfoXmlHandler = new BeanParser();
        // Request code 20 sends the reply through modifyInfoHandler to modifyInfoResult.
        Net shoppingNet = new Net(context, modifyInfoURL, modifyInfoXmlHandler, modifyInfoHandler, 20);
        shoppingNet.start();
    }

    /**
     * 修改密码函数
     */
    private void modifyPwd() {
        progressBarLayout.setVisibility(View.VISIBLE);
        String newPwd = newPwdET.getText().toString();
        String oldPwd = oldPwdET.getText().toString();
        String modifyPwdURL = PwdModifyBean.getPwdModifyURL(oldPwd, newPwd, AppData.userData.getSessionId());
        BeanParser modifyPwdXmlHandler = new BeanParser();
        // Code 21 sends the reply to modifyPwdResult. The current session id goes with both kinds
        // of change.
        Net shoppingNet = new Net(context, modifyPwdURL, modifyPwdXmlHandler, modifyInfoHandler,
                21);
        shoppingNet.start();
    }

    /**
     * Length 6 to 15 is checked before the pattern, so each failure gets its own message. The new
     * password must match the confirmation exactly, including letter case. strmessage
     * holds the reason when this returns false.
     */
    private boolean checkPwdFormat(String oldPwd, String newPwd, String confirmPwd) {
        boolean flag = false;
        if (null == oldPwd || "".equals(oldPwd) || oldPwd.length() < 6 || oldPwd.length() > 15) {
            strmessage = this.getString(R.string.enterPwd6_15);
        } else if (!Tool.matchingText("^([a-zA-Z0-9]){6,15}$", oldPwd)) {
            strmessage = getString(R.string.only_enter_char_number);
        } else if (null == newPwd || "".equals(newPwd) || newPwd.length() < 6 || newPwd.length() > 15) {
            strmessage = this.getString(R.string.new_enterPwd6_15);
        } else if (!Tool.matchingText("^([a-zA-Z0-9]){6,15}$", newPwd)) {
            strmessage = getString(R.string.new_enterPwd_char_number);
        } else if (!newPwd.equals(confirmPwd)) {
            strmessage = getString(R.string.confirmPwd_dif);
        } else {
            flag = true;
        }
        return flag;
    }

    private boolean checkMobileFormat(String newMobile) {
        boolean flag = false;
        // Blank or whitespace-only input gets the enter_mobile11 message before the pattern is
        // tried.
        if (null == newMobile || "".equals(newMobile.trim())) {
            strmessage = getString(R.string.enter_mobile11);
        } else if (!Tool.matchingText("^1\\d{10}$", newMobile.trim())) {
            strmessage = getString(R.string.enter_rightMobile);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Masks the last four characters: a 9-character value such as "123456789" becomes "12345****".
     * Values of four characters or fewer come back unchanged. The argument must be non-null.
     */
    private String dealCertNo(String iCertNo) {
        String certNo = iCertNo;
        int len = certNo.length();
        if (len > 4) {
            certNo = certNo.substring(0, len - 4) + "****";
        }
        return certNo;
    }

    private void update_login(int updatePass_or_updateTel) {

        if (updatePass_or_updateTel == updateTel) {
            // A phone change is written into the cached bean straight from the field, with no
            // further request, so the cached number matches what was just sent.
            AppData.userData.setMobile(newMobileET.getText().toString().trim());
        } else if (updatePass_or_updateTel == updatePass) {
            // A password change reloads the whole login bean instead, and that reply comes back
            // with code 42.
            String url = LoginBean.getRefreshURL();
            LoginParser loginXmlHandler = new LoginParser();
            Net loginNet = new Net(context, url, loginXmlHandler, modifyInfoHandler,
                    42);
            loginNet.start();

        }

    }

    private Handler modifyInfoHandler = new BaseNetHandler(this) {

        @Override
        public void handleBean(int what, BaseBean bean) {
            // modifyBean is shared by codes 20 and 21, so it holds the latest reply of either
            // kind.
            switch (what) {
            case 20:
                modifyBean = bean;
                modifyInfoResult();
                break;
            case 21:
                modifyBean = bean;
                modifyPwdResult();
                break;

            case 42:
                // Replaces the shared user data with the reloaded login bean only when it is
                // valid. The password has already changed, so the success toast follows.
                if (bean != null && Config.respCode_ok.equalsIgnoreCase(bean.getRespCode())) {
                    AppData.userData = (LoginBean) bean;
                }
                upatePass_success();
                break;

            }
        }

        @Override
        public void handleFirst() {
            // Hides the spinner that modifyMobile or modifyPwd showed; the code 42 reload does not
            // show it again.
            progressBarLayout.setVisibility(View.GONE);
        }
    };

    private void modifyPwdResult() {
        if (modifyBean != null) {
            String respCode = modifyBean.getRespCode();
            // respCode must be non-null. Any code other than ok, fail or logout produces no
            // message.
            if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
                // 修改密码成功，刷新登录信息
                update_login(updatePass);
            } else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
                Tool.DisplayToast(this, modifyBean.getRespMesg());
            } else if (respCode.equalsIgnoreCase(Config.respCode_logout)) {
                main.initTabView(LoginTVUI.class);
            }
        } else {
            // 显示网络有问题或者其他
            Tool.DisplayToast(this, getString(R.string.modify_execption));
        }
    }

    private void upatePass_success() {
        Tool.DisplayToast(this, "密码修改成功！");
    }

    private void modifyInfoResult() {
        if (modifyBean != null) {
            String respCode = modifyBean.getRespCode();
            if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
                // 修改成功，用户电话号码修改
                update_login(updateTel);
                Toast.makeText(context, "电话号码修改成功！", Toast.LENGTH_SHORT).show();

            } else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
                Tool.DisplayToast(this, modifyBean.getRespMesg());
            } else if (respCode.equalsIgnoreCase(Config.respCode_logout)) {
                main.initTabView(LoginTVUI.class);
            }
        } else {
            // 显示网络有问题或者其他
            Tool.DisplayToast(this, getString(R.string.modify_execption));
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns to the user-center tab instead of finishing the activity, and consumes
            // the key.
            main.initTabView(UsercenterTvUI.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void doKeyDown(Button[] leftBtns, View curView, int keyCode, KeyEvent event) {
        // 如果是需要进入左边菜单的时候
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
            // D-pad left moves focus to the fourth button of the left menu, so leftBtns needs at
            // least four entries; other keys are ignored.
            leftBtns[3].requestFocus();
            break;
        default:

        }
    }
}
